// Stand-in for the platform's UI binding: the wizard pages of a plug-in for one endpoint.
package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedHashMap;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public interface ICloudAdapterUIBinding {
    LinkedHashMap<String, ICloudAdapterPage> getEditPages(Object adapterConfiguration);

    String getWizardTitle();

    AdapterPluginContext getAdapterConfiguration();

    void preProcessGenerateMetadataArtifacts();

    String getFormattedInternalRefName(String refName, String key, String resourceType);
}
