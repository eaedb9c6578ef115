// Stand-in for the platform SDK's on-premises connection: a connection whose "agent" property names
// the connectivity agent through which its commands run. The agent calls remoteCall on its own
// connection built from the same properties.
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import java.util.Map;

import standin.Agents;

public abstract class AbstractOnPremisesConnection extends AbstractCloudConnection {
    public static final String AGENT = "agent";

    private boolean cloudContext = true;

    protected AbstractOnPremisesConnection(String name) {
        super(name);
    }

    public boolean isOnPremise() {
        return getConnectionProperties().getProperty(AGENT) != null;
    }

    public boolean isCloudContext() {
        return cloudContext;
    }

    public void setCloudContext(boolean cloudContext) {
        this.cloudContext = cloudContext;
    }

    /**
     * Sends a command to the agent named by the "agent" property and returns its reply; a failure,
     * including an agent that is not there, is returned as the Exception, not thrown.
     */
    public Object sendCommandToAgent(String pluginId, String command, Map<String, Object> input) {
        try {
            return Agents.send(getConnectionProperties().getProperty(AGENT), pluginId, getConnectionProperties(),
                               command, input);
        } catch (Exception ex) {
            return ex;
        }
    }

    /**
     * Runs a command on the agent's side; the input arrives as Properties.
     */
    public abstract Object remoteCall(String command, Object input);
}
