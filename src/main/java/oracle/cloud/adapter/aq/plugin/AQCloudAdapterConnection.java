/*
 * Supplies the connection values the adapter's connectors use and manages one cached IAQConnector.
 * Values come from the stored connection properties; getConnector creates the connector lazily,
 * remote when an on-premise connection is used from the cloud and local otherwise, and logs a
 * cached local one back in if it has disconnected. ping and remoteCall each obtain a connector,
 * use it, then call logoff, which clears the cache so the next call builds a new one.
 */
package oracle.cloud.adapter.aq.plugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AbstractOnPremisesConnection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AuthenticationScheme;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.api.connection.UsernamePasswordScheme;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class AQCloudAdapterConnection extends AbstractOnPremisesConnection implements AQConnectionInfo {
    private AdapterPluginContext context;
    private UsernamePasswordScheme authenticationScheme;
    
    public static String CONNECTION_CONNECTIONSTRING = "ConnectionString";
    public static String CONNECTION_USERNAME = "UserName";
    public static String CONNECTION_PASSWORD = "Password";
    public static String CONNECTION_DRIVERCLASSNAME = "DriverClassName";
    public static String CONNECTION_HOST = "Host";
    public static String CONNECTION_PORT = "Port";
    public static String CONNECTION_SID = "SID";
    public static String CONNECTION_SERVICENAME = "ServiceName";

    /**
     * getDriverClassName returns only the first entry; the XA data source class is listed but not
     * returned.
     */
    public static String[] CONNECTION_DRIVERS = {"oracle.jdbc.OracleDriver", "oracle.jdbc.xa.client.OracleXADataSource"};
    
    protected String pluginId;
    
    protected IAQConnector connector = null;

    public AQCloudAdapterConnection(AdapterPluginContext context) {
        super(context.getReferenceBindingName());
        this.context = context;
    }

    /**
     * Only these four keys are reported as persistent; host, port, SID and service name are read
     * but not in this set.
     */
    public Set<String> getPersistentPropertyNames() {
        Set propertyNames = new HashSet();
        propertyNames.add(CONNECTION_CONNECTIONSTRING);
        propertyNames.add(CONNECTION_USERNAME);
        propertyNames.add(CONNECTION_PASSWORD);
        propertyNames.add(CONNECTION_DRIVERCLASSNAME);
        return propertyNames;
    }

    @Override
    public AuthenticationScheme getAuthenticationScheme() {
        if (authenticationScheme == null)
            authenticationScheme = new UsernamePasswordScheme(context, this);
        return authenticationScheme;
    }
 
    
    public PingStatus ping() {
        
        String eMsg = "Unknown Error";
        // The status stays null unless the ping branch below runs.
        PingStatus status = null;
       
        // A ping only runs when no connector is cached; otherwise null is returned.
        if(connector == null) {
            try {
                status = getConnector().ping();
            } catch ( Exception ex) {
                    // Walks the cause chain while each cause is an Exception, so the message kept
                    // is that of the deepest such cause, which can be null.
                    for (Throwable tx = ex; tx instanceof Exception; tx = tx.getCause())
                            eMsg = tx.getMessage();
                    status =  new PingStatus(eMsg, "ConnectorFailed");
            } finally {
                // logoff in finally drops the connector even after a failed ping, so the next ping
                // starts fresh.
                logoff();
            }
            return status;
        } else {
            return status;
        }
    }
    
    public Object remoteCall(String command, Object input) {
        // Clearing the cloud context makes a newly created connector the local one that the cast
        // on the next call needs.
        setCloudContext(false );

        Map result = new HashMap();
        try {
            result = ((AQLocalConnector)getConnector()).invokeCommand(command, input);
        } catch ( Exception ex) {
            // On any failure the empty map is returned in place of an error.
            return result;
        } finally {
            logoff();
        }
        return result;
    }
    

    /**
     * Errors are printed, not thrown. The connector reference is cleared, so a later getConnector
     * (and so a later ping) creates a new one.
     */
    public void logoff() {
        
        if(connector!= null){
        try {
                 connector.logoff();
            
          } catch ( Exception ex) {
            ex.printStackTrace();
        } 
        connector = null;
        }
    }

public String getConnectString() {
    // Built from the stored properties by the same utility that handleActivation applies to new
    // properties.
    return AQCloudAdapterUtils.getConnectionString(getConnectionProperties());
}
    
    public String getUserName() {
        String un = getConnectionProperties().getProperty(CONNECTION_USERNAME);
        if (un == null) {
            // Falls back to the lowercase key "username", the key handleActivation reads from new
            // properties.
            un = getConnectionProperties().getProperty(CONNECTION_USERNAME.toLowerCase());
        }
        return un;
    }

    public String getPassword() {
        String pd = getConnectionProperties().getProperty(CONNECTION_PASSWORD);
        if (pd == null) {
            // Likewise falls back to the lowercase key "password".
            pd = getConnectionProperties().getProperty(CONNECTION_PASSWORD.toLowerCase());
        }
        return pd;
    }

    public String getDriverClassName() {
        return CONNECTION_DRIVERS[0];
    }

    public String getHost() {
        return getConnectionProperties().getProperty(CONNECTION_HOST);
    }

    public String getPort() {
        return getConnectionProperties().getProperty(CONNECTION_PORT);
    }

    public String getSID() {
        return getConnectionProperties().getProperty(CONNECTION_SID);
    }

    public String getServiceName() {
        return getConnectionProperties().getProperty(CONNECTION_SERVICENAME);
    }
    
    public IAQConnector getConnector() {
        if (connector == null) {
            try {
                // an on-premise connection used from the cloud goes through the remote connector
                if (isOnPremise() && isCloudContext()) {
                    connector = new AQRemoteConnector(this);
                } else {
                    connector = new AQLocalConnector(this);        
                }
            }catch(Exception ex) {
                // A failure while creating the connector is only printed, and null is returned.
                ex.printStackTrace();
            }
        } else {
            //ensure the connection is still open before responding to the getConnector request
            if (connector instanceof AQLocalConnector) {
                // A cached local connector that has lost its connection logs in again before being
                // returned; a cached remote one is returned as is.
                if (!((AQLocalConnector)connector).isConnected()){
                    ((AQLocalConnector)connector).login();
                }
            }
        }
        return connector;
    }
    
    public String getPluginId(){
        return context.getPluginID();
    }
}
