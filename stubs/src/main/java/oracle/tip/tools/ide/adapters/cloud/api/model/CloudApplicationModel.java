// Stand-in for the platform SDK's application model: the data objects, operations and data object
// references that a plug-in's browser finds.
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;

public interface CloudApplicationModel {
    void addDataObject(CloudDataObjectNode dataObject);

    List<CloudDataObjectNode> getDataObjects();

    void addOperation(CloudOperationNode operation);

    List<CloudOperationNode> findOperations(String name);

    void addDataObjectReference(CloudDataObjectReference reference);

    List<CloudDataObjectReference> getDataObjectReferences();
}
