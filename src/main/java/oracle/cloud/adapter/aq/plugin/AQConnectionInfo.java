/*
 * Read-only view of connection settings: connect string, credentials, driver class, plugin id,
 * host, port, SID and service name.
 */
package oracle.cloud.adapter.aq.plugin;

public interface AQConnectionInfo {
    String getConnectString();

    String getUserName();

    String getPassword();

    String getDriverClassName();

    String getPluginId();

    String getHost();

    String getPort();

    String getSID();

    String getServiceName();
}
