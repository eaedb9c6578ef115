// Stand-in for the platform SDK's generation context: named objects shared by the generators.
package oracle.tip.tools.ide.adapters.cloud.api.generation;

import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;

public interface RuntimeGenerationContext {
    Object getContextObject(String key);

    void setContextObject(String key, Object value);

    String getReferenceBindingName();

    String getPluginID();

    ServiceRegistry getServiceRegistry();
}
