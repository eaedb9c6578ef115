// Stand-in for the on-premises connectivity agents: each is registered by name with its version
// and the ids of the plug-ins deployed on it. A command crosses to the agent and back as serialized
// bytes; on the agent, the plug-in builds its own connection from the sender's connection
// properties and runs the command through its remoteCall.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import oracle.tip.tools.ide.adapters.cloud.api.connection.AbstractOnPremisesConnection;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.CloudApplicationModelImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.DefaultAdapterPluginContext;

public final class Agents {
    private static final Map<String, Agent> AGENTS = new ConcurrentHashMap<>();

    private record Agent(String version, List<String> pluginIds) {
    }

    private Agents() {
    }

    public static void register(String name, String version, String... pluginIds) {
        AGENTS.put(name, new Agent(version, List.of(pluginIds)));
    }

    public static String version(String name) throws Exception {
        return agent(name).version();
    }

    private static Agent agent(String name) throws Exception {
        Agent agent = name == null ? null : AGENTS.get(name);
        if (agent == null) {
            throw new Exception("The connectivity agent " + name + " is not available");
        }
        return agent;
    }

    /**
     * Sends a command of a plug-in to the named agent and returns the agent's reply.
     */
    public static Object send(String agentName, String pluginId, Properties connectionProperties, String command,
                              Map<String, Object> input) throws Exception {
        byte[] request = toBytes(new Object[] { pluginId, connectionProperties, command, new HashMap<>(input) });
        return fromBytes(receive(agentName, request));
    }

    /**
     * The agent's side of a command.
     */
    private static byte[] receive(String agentName, byte[] request) throws Exception {
        Agent agent = agent(agentName);
        Object[] message = (Object[]) fromBytes(request);
        String pluginId = (String) message[0];
        if (!agent.pluginIds().contains(pluginId)) {
            throw new Exception("The plug-in " + pluginId + " is not deployed on agent " + agentName);
        }
        Properties input = new Properties();
        input.putAll((Map<?, ?>) message[3]);
        DefaultAdapterPluginContext context =
            new DefaultAdapterPluginContext(pluginId, null, Plugins.services(), new CloudApplicationModelImpl());
        AbstractOnPremisesConnection connection =
            (AbstractOnPremisesConnection) Plugins.factory(pluginId).createAdapter(context).getConnection();
        connection.getConnectionProperties().putAll((Properties) message[1]);
        return toBytes(connection.remoteCall((String) message[2], input));
    }

    private static byte[] toBytes(Object object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }

    private static Object fromBytes(byte[] bytes) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }
}
