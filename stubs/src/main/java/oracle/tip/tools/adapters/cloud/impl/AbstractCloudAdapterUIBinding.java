// Stand-in for the platform's UI binding base class: it builds the plug-in context from the wizard
// filter, as the platform does when it opens the wizard.
package oracle.tip.tools.adapters.cloud.impl;

import java.util.Locale;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

import standin.Plugins;

public abstract class AbstractCloudAdapterUIBinding implements ICloudAdapterUIBinding {
    protected AdapterPluginContext context;

    protected AbstractCloudAdapterUIBinding(CloudAdapterFilter filter, Locale locale, String pluginId)
        throws CloudAdapterException {
        try {
            context = Plugins.createContext(filter, locale, pluginId);
        } catch (Exception e) {
            throw new CloudAdapterException(e);
        }
    }

    @Override
    public AdapterPluginContext getAdapterConfiguration() {
        return context;
    }

    @Override
    public void preProcessGenerateMetadataArtifacts() {
    }
}
