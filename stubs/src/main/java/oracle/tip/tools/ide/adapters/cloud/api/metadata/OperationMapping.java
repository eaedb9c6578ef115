// Stand-in for the platform SDK's operation mapping: the operation an endpoint targets, the
// plug-in's operation properties and the request object mappings.
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;

public class OperationMapping {
    private CloudOperationNode targetOperation;
    private String newOperationName;
    private Properties operationProperties = new Properties();
    private List<TypeMapping> requestObjectMappings = new ArrayList<>();

    public OperationMapping(CloudOperationNode targetOperation) {
        this.targetOperation = targetOperation;
    }

    public CloudOperationNode getTargetOperation() {
        return targetOperation;
    }

    public void setTargetOperation(CloudOperationNode targetOperation) {
        this.targetOperation = targetOperation;
    }

    public String getNewOperationName() {
        return newOperationName;
    }

    public void setNewOperationName(String newOperationName) {
        this.newOperationName = newOperationName;
    }

    public Properties getOperationProperties() {
        return operationProperties;
    }

    public void setOperationProperties(Properties operationProperties) {
        this.operationProperties = operationProperties;
    }

    public List<TypeMapping> getRequestObjectMappings() {
        return requestObjectMappings;
    }

    public void setRequestObjectMappings(List<TypeMapping> requestObjectMappings) {
        this.requestObjectMappings = requestObjectMappings;
    }
}
