// Stand-in for the platform SDK's user name and password scheme; the plug-in only creates it.
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class UsernamePasswordScheme implements AuthenticationScheme {
    public UsernamePasswordScheme(AdapterPluginContext context, CloudConnection connection) {
    }
}
