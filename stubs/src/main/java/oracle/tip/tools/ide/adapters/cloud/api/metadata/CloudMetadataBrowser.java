// Stand-in for the platform SDK's metadata browser of a plug-in.
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface CloudMetadataBrowser {
    void loadMetadata(boolean useCache) throws CloudApplicationAdapterException;

    List<CloudDataObjectNode> getDataObjectNodes();

    CloudOperationNode getOperation(String operationName);
}
