// Part of the stand-in platform: it finds a plug-in by id through the registration the plug-in
// ships (META-INF/cloudadapter/ID.properties naming its "factory" and "uiProvider" classes), builds
// the plug-in context from a wizard filter as the platform does, and runs connection activation.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.cloud.adapter.api.activation.HandlesActivation;
import oracle.cloud.connectivity.ConnectivityServiceContext;
import oracle.cloud.connectivity.ConnectivityServiceContextHolder;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterUIProvider;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterFactory;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.api.service.ServiceRegistry;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.CloudApplicationModelImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.DefaultAdapterPluginContext;

public final class Plugins {
    private Plugins() {
    }

    private static Object create(String pluginId, String role) throws Exception {
        Properties registration = new Properties();
        try (InputStream in = Plugins.class.getClassLoader()
                                           .getResourceAsStream("META-INF/cloudadapter/" + pluginId + ".properties")) {
            if (in == null) {
                throw new IOException("No plug-in is registered under id " + pluginId);
            }
            registration.load(in);
        }
        return Class.forName(registration.getProperty(role)).getDeclaredConstructor().newInstance();
    }

    public static CloudApplicationAdapterFactory factory(String pluginId) throws Exception {
        return (CloudApplicationAdapterFactory) create(pluginId, "factory");
    }

    public static CloudAdapterUIProvider uiProvider(String pluginId) throws Exception {
        return (CloudAdapterUIProvider) create(pluginId, "uiProvider");
    }

    /**
     * The platform's services: a logger writing to java.util.logging.
     */
    public static ServiceRegistry services() {
        ServiceRegistry registry = new ServiceRegistry();
        Logger logger = Logger.getLogger("platform");
        registry.register(LoggerService.class, logger::info);
        return registry;
    }

    /**
     * The plug-in context of the endpoint the filter describes, with the plug-in's adapter and its
     * connection (holding the filter's connection properties) in it, and the filter's data object
     * references in its model.
     */
    public static DefaultAdapterPluginContext createContext(CloudAdapterFilter filter, Locale locale, String pluginId)
        throws Exception {
        if (ConnectivityServiceContextHolder.getContext() == null) {
            ConnectivityServiceContextHolder.setContext(new ConnectivityServiceContext(filter.getUserName(), locale));
        }
        CloudApplicationModelImpl model = new CloudApplicationModelImpl();
        filter.getDataObjectReferences().forEach(model::addDataObjectReference);
        DefaultAdapterPluginContext context =
            new DefaultAdapterPluginContext(pluginId, filter.getReferenceBindingName(), services(), model);
        context.setContextObject("UICloudAdapterFilter", filter);
        context.setContextObject("UIIsInbound", filter.isInbound());
        context.setContextObject("UILocale", locale);
        TransformationModelBuilder builder = new TransformationModelBuilder();
        filter.getOperationMappings().forEach(builder::addOperationMapping);
        context.setContextObject("_ui_ModelBuilder", builder);
        CloudApplicationAdapter adapter = factory(pluginId).createAdapter(context);
        context.setContextObject("applicationAdapter", adapter);
        CloudConnection connection = adapter.getConnection();
        connection.getConnectionProperties().putAll(filter.getConnectionProperties());
        context.setContextObject("CA_UI_connection", connection);
        context.setContextObject("adapterConnection", connection);
        return context;
    }

    /**
     * Activates the context's connection with new settings: the adapter, if it handles activation,
     * moves what it keeps from the new properties into the connection's properties.
     */
    public static void activate(AdapterPluginContext context, Properties newConnectionProperties)
        throws CloudApplicationAdapterException {
        CloudConnection connection = (CloudConnection) context.getContextObject("CA_UI_connection");
        context.setContextObject("connectionProperties", connection.getConnectionProperties());
        context.setContextObject("newConnectionProperties", newConnectionProperties);
        Object adapter = context.getContextObject("applicationAdapter");
        if (adapter instanceof HandlesActivation) {
            ((HandlesActivation) adapter).handleActivation(context);
        }
    }
}
