// Stand-in for the platform SDK's transformation model: the operation mappings of an endpoint.
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.ArrayList;
import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;

public class TransformationModel {
    private final List<OperationMapping> operationMappings;

    public TransformationModel(List<OperationMapping> operationMappings) {
        this.operationMappings = new ArrayList<>(operationMappings);
    }

    public List<OperationMapping> getOperationMappings() {
        return operationMappings;
    }
}
