// Stand-in for the platform SDK's connection base class: a named connection holding the
// properties that the platform fills in.
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import java.util.Properties;

public abstract class AbstractCloudConnection implements CloudConnection {
    private final String name;
    private final Properties connectionProperties = new Properties();

    protected AbstractCloudConnection(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public Properties getConnectionProperties() {
        return connectionProperties;
    }
}
