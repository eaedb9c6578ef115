// Stand-in for the platform SDK's adapter factory, the class a plug-in registers with the platform.
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

public interface CloudApplicationAdapterFactory {
    CloudApplicationAdapter createAdapter(AdapterPluginContext context);
}
