/*
 * Checks the connection that the plug-in context creates: ping results with good and bad
 * passwords, with no database at the port and with an unknown agent; the agent-version check for
 * new integrations; and what activation copies into the connection properties. Each helper builds
 * a new filter and context from TestHost, which starts the database on first use, and fetches the
 * connection from that context. Ping failures are judged by the status's cause message or, for a
 * missing agent, by its localized message.
 */
package oracle.cloud.adapter.aq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.Locale;
import java.util.Properties;

import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.PingStatus;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.DefaultAdapterPluginContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

import standin.Agents;
import standin.Plugins;

/**
 * Testing a connection directly and through the agent, and activating one.
 */
class ConnectionTest {

    /**
     * The context holds the connection under CA_UI_connection; the cast assumes a CloudConnection
     * is stored there.
     */
    private static CloudConnection connection(CloudAdapterFilter filter) throws Exception {
        return (CloudConnection) TestHost.context(filter).getContextObject("CA_UI_connection");
    }

    /**
     * Overrides only the password in TestHost's filter, so host, port, SID and user stay those of
     * the test database.
     */
    private static PingStatus ping(String password, String agent) throws Exception {
        CloudAdapterFilter filter = TestHost.filter(true, agent);
        filter.getConnectionProperties().setProperty("Password", password);
        return connection(filter).ping();
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = TestHost.AGENT)
    void pingSucceedsWithGoodCredentialsAndCarriesTheDriverMessageWithABadPassword(String agent) throws Exception {
        assertTrue(ping("aqpass", agent).isSuccess());
        CloudConnection pingedTwice = connection(TestHost.filter(true, agent));
        // The first ping's result is ignored; the assertion is that a second ping on the same
        // connection still succeeds.
        pingedTwice.ping();
        assertTrue(pingedTwice.ping().isSuccess());
        PingStatus failed = ping("wrong", agent);
        assertFalse(failed.isSuccess());
        // The cause message is also the assertion message, so a failure shows the driver's actual
        // text.
        assertTrue(failed.getCause().getMessage().contains("Wrong user name or password"),
                   failed.getCause().getMessage());
    }

    @Test
    void pingFailsWhenNoDatabaseListensAtThePort() throws Exception {
        int freePort;
        // Binding port 0 and closing the socket gives a port that was free a moment ago, where no
        // database is expected to listen during the ping.
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        CloudAdapterFilter filter = TestHost.filter(true, null);
        filter.getConnectionProperties().setProperty("Port", String.valueOf(freePort));
        PingStatus status = connection(filter).ping();
        assertFalse(status.isSuccess());
        assertTrue(status.getCause().getMessage().contains("Connection"), status.getCause().getMessage());
    }

    @Test
    void pingThroughAnAgentThatIsNotThereReportsTheAgentDown() throws Exception {
        PingStatus status = ping("aqpass", "no-such-agent");
        assertFalse(status.isSuccess());
        // An unknown agent gives the localized agent-down text as the status message rather than a
        // driver error.
        assertEquals(AQCloudAdapterText.getString(Locale.ENGLISH, "aq.connection.test.agent.down"), status.getMessage());
    }

    @Test
    void newIntegrationsNeedAnAgentOfTheSupportedVersion() throws Exception {
        // The check passes for agents at 18.3.1.0.0 and 18.10.1.0.0 and fails for 17.4.5.0.0 and
        // for no agent; 18.10 passing shows the parts compare as numbers, since as text "10" sorts
        // before "3".
        assertTrue(AQCloudAdapterUtils.isFeatureSupported(TestHost.context(TestHost.filter(true, TestHost.AGENT)),
                                                          "18.3.1.0.0"));
        assertFalse(AQCloudAdapterUtils.isFeatureSupported(TestHost.context(TestHost.filter(true, TestHost.OLD_AGENT)),
                                                           "18.3.1.0.0"));
        assertFalse(AQCloudAdapterUtils.isFeatureSupported(TestHost.context(TestHost.filter(true, null)), "18.3.1.0.0"));
        Agents.register("agent-18-10", "18.10.1.0.0", "aq");
        assertTrue(AQCloudAdapterUtils.isFeatureSupported(TestHost.context(TestHost.filter(true, "agent-18-10")),
                                                          "18.3.1.0.0"));
    }

    /**
     * Settings in the shape activation reads: lower-case username and password plus Host, Port and
     * ServiceName.
     */
    private static Properties newSettings() {
        Properties settings = new Properties();
        settings.setProperty("username", "HR");
        settings.setProperty("password", "hrpass");
        settings.setProperty("Host", "dbhost");
        settings.setProperty("Port", "1521");
        settings.setProperty("ServiceName", "ORCLPDB");
        return settings;
    }

    @Test
    void activationCopiesCredentialsEncryptedAndTheConnectionString() throws Exception {
        DefaultAdapterPluginContext context = TestHost.context(TestHost.filter(true, null));
        Plugins.activate(context, newSettings());
        Properties properties = ((CloudConnection) context.getContextObject("CA_UI_connection")).getConnectionProperties();
        // Activation maps username to UserName and stores the password in a form other than the
        // plain value.
        assertEquals("HR", properties.getProperty("UserName"));
        assertNotNull(properties.getProperty("Password"));
        assertNotEquals("hrpass", properties.getProperty("Password"));
        // ConnectionString is built as jdbc:oracle:thin:@Host:Port/ServiceName, here dbhost, 1521
        // and ORCLPDB.
        assertEquals("jdbc:oracle:thin:@dbhost:1521/ORCLPDB", properties.getProperty("ConnectionString"));
        // Set to the string false when the credentials were copied from the settings.
        assertEquals("false", context.getContextObject("generateInboundCredentials"));
    }

    @Test
    void activationWithACsfKeyCopiesOnlyTheConnectionString() throws Exception {
        CloudAdapterFilter filter = TestHost.filter(true, null);
        filter.getConnectionProperties().setProperty("csfkey", "aq-credentials");
        DefaultAdapterPluginContext context = TestHost.context(filter);
        Plugins.activate(context, newSettings());
        Properties properties = ((CloudConnection) context.getContextObject("CA_UI_connection")).getConnectionProperties();
        // With csfkey present, UserName and Password stay those from TestHost's filter and the
        // settings' HR credentials are ignored; only ConnectionString is replaced and
        // generateInboundCredentials stays unset.
        assertEquals("AQUSER", properties.getProperty("UserName"));
        assertEquals("aqpass", properties.getProperty("Password"));
        assertEquals("jdbc:oracle:thin:@dbhost:1521/ORCLPDB", properties.getProperty("ConnectionString"));
        assertNull(context.getContextObject("generateInboundCredentials"));
    }
}
