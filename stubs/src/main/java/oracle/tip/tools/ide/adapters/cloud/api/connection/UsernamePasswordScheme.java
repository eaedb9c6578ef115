// Stand-in for the platform SDK's user name and password scheme.
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class UsernamePasswordScheme implements AuthenticationScheme {
    private final CloudConnection connection;

    public UsernamePasswordScheme(AdapterPluginContext context, CloudConnection connection) {
        this.connection = connection;
    }

    @Override
    public String getName() {
        return "USERNAME_PASSWORD";
    }

    public CloudConnection getConnection() {
        return connection;
    }
}
