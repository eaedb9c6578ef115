// Stand-in for the platform's wizard filter: what the platform knows of the endpoint when it opens
// the wizard (binding name, direction, connection, user, an earlier run's artifacts and operation
// mappings, and the data object references the plug-in put into the endpoint's model).
package oracle.tip.tools.adapters.cloud.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;

public class CloudAdapterFilter {
    private String referenceBindingName;
    private boolean inbound;
    private boolean addConnection;
    private Properties connectionProperties = new Properties();
    private String userName;
    private CloudAdapterArtifacts cloudAdapterArtifacts;
    private ApplicationType applicationType = new ApplicationType(null);
    private final List<OperationMapping> operationMappings = new ArrayList<>();
    private final List<CloudDataObjectReference> dataObjectReferences = new ArrayList<>();

    public String getReferenceBindingName() {
        return referenceBindingName;
    }

    public void setReferenceBindingName(String referenceBindingName) {
        this.referenceBindingName = referenceBindingName;
    }

    public boolean isInbound() {
        return inbound;
    }

    public void setInbound(boolean inbound) {
        this.inbound = inbound;
    }

    public boolean isAddConnection() {
        return addConnection;
    }

    public void setAddConnection(boolean addConnection) {
        this.addConnection = addConnection;
    }

    public Properties getConnectionProperties() {
        return connectionProperties;
    }

    public void setConnectionProperties(Properties connectionProperties) {
        this.connectionProperties = connectionProperties;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public CloudAdapterArtifacts getCloudAdapterArtifacts() {
        return cloudAdapterArtifacts;
    }

    public void setCloudAdapterArtifacts(CloudAdapterArtifacts cloudAdapterArtifacts) {
        this.cloudAdapterArtifacts = cloudAdapterArtifacts;
    }

    public ApplicationType getApplicationType() {
        return applicationType;
    }

    public List<OperationMapping> getOperationMappings() {
        return operationMappings;
    }

    public List<CloudDataObjectReference> getDataObjectReferences() {
        return dataObjectReferences;
    }
}
