// Stand-in for the connectivity services' factory.
package oracle.cloud.connectivity.services;

import oracle.cloud.connectivity.ConnectivityServiceContext;

public class ConnectivityServiceFactory {
    public ConnectivityServiceFactory(ConnectivityServiceContext context) {
    }

    public AgentDefinitionService getAgentDefinitionService() {
        return new AgentDefinitionService();
    }
}
