// Stand-in for the platform SDK's plug-in context: the named objects a plug-in shares with the
// platform while one endpoint is configured.
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;

public interface AdapterPluginContext {
    Object getContextObject(String key);

    void setContextObject(String key, Object value);

    String getReferenceBindingName();

    String getPluginID();

    ServiceRegistry getServiceRegistry();

    CloudApplicationModel getCloudApplicationModel();
}
