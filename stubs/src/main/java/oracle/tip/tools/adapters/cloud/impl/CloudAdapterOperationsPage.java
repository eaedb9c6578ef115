// Stand-in for the platform's operations page base class; the plug-in supplies its fields and
// behaviour.
package oracle.tip.tools.adapters.cloud.impl;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public abstract class CloudAdapterOperationsPage extends CloudAdapterBasePage {
    protected CloudAdapterOperationsPage(AdapterPluginContext adapterPluginContext) {
        super(adapterPluginContext, "operations");
    }
}
