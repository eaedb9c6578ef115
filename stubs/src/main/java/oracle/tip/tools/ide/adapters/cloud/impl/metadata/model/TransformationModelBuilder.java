// Stand-in for the platform SDK's transformation model builder: it collects operation mappings and
// builds a new model from them on every call.
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.ArrayList;
import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;

public class TransformationModelBuilder {
    private final List<OperationMapping> operationMappings = new ArrayList<>();

    public void addOperationMapping(OperationMapping mapping) {
        operationMappings.add(mapping);
    }

    public TransformationModel build() {
        return new TransformationModel(operationMappings);
    }
}
