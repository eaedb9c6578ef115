// Stand-in for the platform SDK's plug-in context: a map of named objects plus the plug-in id,
// reference binding name, services and application model of one endpoint.
package oracle.tip.tools.ide.adapters.cloud.impl.plugin;

import java.util.HashMap;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;

/**
 * Hands back each value it was built with unchanged, and keeps context objects in one HashMap that
 * getContextObjectsMap exposes directly, so a put through that map is seen by getContextObject.
 */
public class DefaultAdapterPluginContext implements AdapterPluginContext {
    private final Map<String, Object> contextObjects = new HashMap<>();
    private final String pluginId;
    private final ServiceRegistry serviceRegistry;
    private final CloudApplicationModel model;
    private String referenceBindingName;

    public DefaultAdapterPluginContext(String pluginId, String referenceBindingName,
                                       ServiceRegistry serviceRegistry, CloudApplicationModel model) {
        this.pluginId = pluginId;
        this.referenceBindingName = referenceBindingName;
        this.serviceRegistry = serviceRegistry;
        this.model = model;
    }

    @Override
    public Object getContextObject(String key) {
        return contextObjects.get(key);
    }

    @Override
    public void setContextObject(String key, Object value) {
        contextObjects.put(key, value);
    }

    public Map<String, Object> getContextObjectsMap() {
        return contextObjects;
    }

    @Override
    public String getReferenceBindingName() {
        return referenceBindingName;
    }

    public void setReferenceBindingName(String referenceBindingName) {
        this.referenceBindingName = referenceBindingName;
    }

    @Override
    public String getPluginID() {
        return pluginId;
    }

    @Override
    public ServiceRegistry getServiceRegistry() {
        return serviceRegistry;
    }

    @Override
    public CloudApplicationModel getCloudApplicationModel() {
        return model;
    }
}
