/*
 * Plugin factory called to create the adapter; each call returns a new AQCloudAdapter built on the
 * given plugin context, with nothing shared between them.
 */
package oracle.cloud.adapter.aq.plugin;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterFactory;

public class AQCloudAdapterFactory implements CloudApplicationAdapterFactory {
    public AQCloudAdapterFactory() {
    }

    @Override
    public CloudApplicationAdapter createAdapter(AdapterPluginContext context) {
        return new AQCloudAdapter(context);
    }
}
