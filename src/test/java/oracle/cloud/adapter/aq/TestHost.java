package oracle.cloud.adapter.aq;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.DefaultAdapterPluginContext;

import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;

import standin.Agents;
import standin.Plugins;
import standin.QueueDatabase;

/**
 * The tests' host: the stand-in queue database loaded with aq-test-data.sql (started once), two
 * registered agents with the plug-in deployed, and the platform's objects built over them.
 */
public final class TestHost {
    public static final String AGENT = "agent-18";
    public static final String OLD_AGENT = "agent-17";

    private static QueueDatabase database;

    private TestHost() {
    }

    public static synchronized int port() throws Exception {
        if (database == null) {
            database = QueueDatabase.start(0, "ORCL", TestHost.class.getResource("/aq-test-data.sql"));
            Agents.register(AGENT, "18.3.1.0.0", "aq");
            Agents.register(OLD_AGENT, "17.4.5.0.0", "aq");
        }
        return database.getPort();
    }

    /**
     * AQUSER's connection to the test database, through the agent when one is named.
     */
    public static Properties connection(String password, String agent) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("Host", "localhost");
        properties.setProperty("Port", String.valueOf(port()));
        properties.setProperty("SID", "ORCL");
        properties.setProperty("UserName", "AQUSER");
        properties.setProperty("Password", password);
        if (agent != null) {
            properties.setProperty("agent", agent);
        }
        return properties;
    }

    public static CloudAdapterFilter filter(boolean inbound, String agent) throws Exception {
        CloudAdapterFilter filter = new CloudAdapterFilter();
        filter.setInbound(inbound);
        filter.setUserName("designer");
        filter.setConnectionProperties(connection("aqpass", agent));
        return filter;
    }

    public static DefaultAdapterPluginContext context(CloudAdapterFilter filter) throws Exception {
        return Plugins.createContext(filter, Locale.ENGLISH, "aq");
    }

    /**
     * The child of a browse node with this name.
     */
    public static CloudDataObjectNode child(CloudDataObjectNode node, String name) {
        return node.getDescendants().stream().filter(n -> n.getName().equals(name)).findFirst().orElseThrow();
    }

    public static List<String> names(List<CloudDataObjectNode> nodes) {
        return nodes.stream().map(CloudDataObjectNode::getName).toList();
    }

    /**
     * The metadata browser's "Dequeue" node of a new context, completed: its children are the
     * schemas.
     */
    public static CloudDataObjectNode dequeueNode(String agent) throws Exception {
        DefaultAdapterPluginContext context = context(filter(true, agent));
        CloudDataObjectNode dequeue = AQCloudAdapterUtils.getMetadataBrowser(context).getDataObjectNodes().stream()
                                                         .filter(n -> n.getName().equals("Dequeue")).findFirst()
                                                         .orElseThrow();
        dequeue.complete();
        return dequeue;
    }
}
