// Stand-in for the platform SDK's completion handler, which loads a node's children on demand.
package oracle.tip.tools.ide.adapters.cloud.api.model;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface DataObjectCompletionHandler {
    void handleCompletion(CloudDataObjectNode dataObject) throws CloudApplicationAdapterException;
}
