// Stand-in for the platform's activation hook: an adapter that implements it is called when a
// connection is activated, with "newConnectionProperties" and "connectionProperties" in the context.
package oracle.cloud.adapter.api.activation;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface HandlesActivation {
    void handleActivation(AdapterPluginContext context) throws CloudApplicationAdapterException;
}
