package oracle.cloud.connectivity.services;

import standin.Agents;

/**
 * Stand-in for the connectivity agent definitions: the version an agent registered with.
 */
public class AgentDefinitionService {
    public String getAgentVersion(String agentName) throws Exception {
        return Agents.version(agentName);
    }
}
