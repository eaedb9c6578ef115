// Stand-in for the platform SDK's connection: its properties, its test and its credentials.
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import java.util.Properties;

public interface CloudConnection {
    Properties getConnectionProperties();

    PingStatus ping();

    AuthenticationScheme getAuthenticationScheme();
}
