// Stand-in for the platform SDK's checked adapter exception.
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

public class CloudApplicationAdapterException extends Exception {
    private static final long serialVersionUID = 1L;

    public CloudApplicationAdapterException(String message) {
        super(message);
    }

    public CloudApplicationAdapterException(Throwable cause) {
        super(cause);
    }

    public CloudApplicationAdapterException(String message, Throwable cause) {
        super(message, cause);
    }
}
