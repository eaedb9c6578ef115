/*
 * Entry point of the adapter plugin: each call hands out a new connection, metadata browser or
 * runtime metadata generator, all built around the same plugin context, and no query support is
 * offered. On activation it copies the user name, encrypted password and connection string from
 * newly supplied connection properties into the stored ones, so later connections use them.
 */
package oracle.cloud.adapter.aq.plugin;

import java.util.Properties;

import oracle.cloud.adapter.api.activation.HandlesActivation;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeMetadataGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.query.QuerySupport;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.AbstractCloudApplicationAdapter;

public class AQCloudAdapter extends AbstractCloudApplicationAdapter implements HandlesActivation {
    public AQCloudAdapter(AdapterPluginContext pluginContext) {
        super(pluginContext);
    }

    @Override
    public CloudConnection getConnection() {
        // A new connection object is built on every call, so no connector state is shared between
        // callers.
        return new AQCloudAdapterConnection(getPluginContext());
    }

    @Override
    public CloudMetadataBrowser getMetadataBrowser(CloudConnection connection) {
        return new AQCloudAdapterMetadataBrowser(connection, getPluginContext());
    }

    @Override
    public RuntimeMetadataGenerator getRuntimeMetadataGenerator() {
        return new AQCloudAdapterRuntimeMetadataGenerator(getPluginContext());
    }

    @Override
    public QuerySupport getQuerySupport(CloudConnection connection) {
        // Returning null means this adapter offers no query support.
        return null;
    }

    public String getName() {
        return getPluginContext().getReferenceBindingName();
    }

    @Override
    public void handleActivation(AdapterPluginContext adapterPluginContext) throws CloudApplicationAdapterException {
        
        // Both property sets are looked up in the plugin context by these keys; with no new
        // properties nothing below runs.
        Properties newConnectionProperties = (Properties) adapterPluginContext.getContextObject("newConnectionProperties");
        Properties connectionProperties = (Properties) adapterPluginContext.getContextObject("connectionProperties");

        if (null != newConnectionProperties) {
            try {
                // credentials are copied only when no CSF key is configured
                if (!connectionProperties.containsKey("csfkey") && !connectionProperties.containsKey("csfMap")) {
                   String userName =  newConnectionProperties.getProperty("username");
                   if (null != userName) {
                       connectionProperties.setProperty(AQCloudAdapterConnection.CONNECTION_USERNAME, userName);
                   }
                   String password =  newConnectionProperties.getProperty("password");
                   if (null != password) {
                       // The password is stored only in encrypted form, under the connection's
                       // Password key rather than the lowercase key it was read from.
                       connectionProperties.setProperty(AQCloudAdapterConnection.CONNECTION_PASSWORD, AQCloudAdapterUtils.encryptPassword(password));
                   }
                    // Set only inside the credential branch, so with a CSF key or map configured
                    // this flag is left as it was.
                    adapterPluginContext.setContextObject("generateInboundCredentials", "false");
                }
                // The connection string is rebuilt from the new properties whether or not
                // credentials were copied; a null result leaves the stored one unchanged.
                String connectionString = AQCloudAdapterUtils.getConnectionString(newConnectionProperties);
                if (null != connectionString) {
                    connectionProperties.setProperty(AQCloudAdapterConnection.CONNECTION_CONNECTIONSTRING, connectionString);
                }
            } catch (Exception ex) {
                // Any failure, including one from encryption, reaches the caller as a
                // CloudApplicationAdapterException.
                throw new CloudApplicationAdapterException(ex);
            }
        }
    }
}
