// Stand-in for the platform SDK's application model: lists in the order things were added, each
// object at most once.
package oracle.tip.tools.ide.adapters.cloud.impl.metadata;

import java.util.ArrayList;
import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;

public class CloudApplicationModelImpl implements CloudApplicationModel {
    private final List<CloudDataObjectNode> dataObjects = new ArrayList<>();
    private final List<CloudOperationNode> operations = new ArrayList<>();
    private final List<CloudDataObjectReference> references = new ArrayList<>();

    private static <T> void addOnce(List<T> list, T item) {
        if (item != null && list.stream().noneMatch(existing -> existing == item)) {
            list.add(item);
        }
    }

    @Override
    public void addDataObject(CloudDataObjectNode dataObject) {
        addOnce(dataObjects, dataObject);
    }

    @Override
    public List<CloudDataObjectNode> getDataObjects() {
        return dataObjects;
    }

    @Override
    public void addOperation(CloudOperationNode operation) {
        addOnce(operations, operation);
    }

    @Override
    public List<CloudOperationNode> findOperations(String name) {
        List<CloudOperationNode> found = new ArrayList<>();
        for (CloudOperationNode operation : operations) {
            if (java.util.Objects.equals(operation.getName(), name)) {
                found.add(operation);
            }
        }
        return found;
    }

    @Override
    public void addDataObjectReference(CloudDataObjectReference reference) {
        addOnce(references, reference);
    }

    @Override
    public List<CloudDataObjectReference> getDataObjectReferences() {
        return references;
    }
}
