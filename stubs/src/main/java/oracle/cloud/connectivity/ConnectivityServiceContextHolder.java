// Stand-in for the holder of the connectivity service context that the host set.
package oracle.cloud.connectivity;

public final class ConnectivityServiceContextHolder {
    private static volatile ConnectivityServiceContext context;

    private ConnectivityServiceContextHolder() {
    }

    public static ConnectivityServiceContext getContext() {
        return context;
    }

    public static void setContext(ConnectivityServiceContext newContext) {
        context = newContext;
    }
}
