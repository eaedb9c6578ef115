// Stand-in for the platform's summary page base class; the plug-in supplies its fields.
package oracle.tip.tools.adapters.cloud.impl;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public abstract class CloudAdapterSummaryPage extends CloudAdapterBasePage {
    protected CloudAdapterSummaryPage(AdapterPluginContext adapterPluginContext) {
        super(adapterPluginContext, "summary");
    }
}
