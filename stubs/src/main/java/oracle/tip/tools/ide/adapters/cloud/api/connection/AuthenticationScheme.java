package oracle.tip.tools.ide.adapters.cloud.api.connection;

/**
 * Stand-in for the platform SDK's authentication scheme of a connection.
 */
public interface AuthenticationScheme {
    String getName();
}
