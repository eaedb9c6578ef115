// Stand-in for the platform SDK's generation context: it starts with a copy of the plug-in
// context's objects; what the generators set stays in this context.
package oracle.tip.tools.ide.adapters.cloud.api.generation;

import java.util.HashMap;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.DefaultAdapterPluginContext;

public class DefaultRuntimeGenerationContext implements RuntimeGenerationContext {
    private final AdapterPluginContext pluginContext;
    private final Map<String, Object> objects = new HashMap<>();

    public DefaultRuntimeGenerationContext(AdapterPluginContext pluginContext) {
        this.pluginContext = pluginContext;
        objects.putAll(((DefaultAdapterPluginContext) pluginContext).getContextObjectsMap());
    }

    @Override
    public Object getContextObject(String key) {
        return objects.get(key);
    }

    @Override
    public void setContextObject(String key, Object value) {
        objects.put(key, value);
    }

    @Override
    public String getReferenceBindingName() {
        return pluginContext.getReferenceBindingName();
    }

    @Override
    public String getPluginID() {
        return pluginContext.getPluginID();
    }

    @Override
    public ServiceRegistry getServiceRegistry() {
        return pluginContext.getServiceRegistry();
    }
}
