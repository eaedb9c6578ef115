// Stand-in for the connectivity agent definitions: the version an agent registered with.
package oracle.cloud.connectivity.services;

import standin.Agents;

public class AgentDefinitionService {
    public String getAgentVersion(String agentName) throws Exception {
        return Agents.version(agentName);
    }
}
