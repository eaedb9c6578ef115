// Stand-in for the platform SDK's metadata browser base class. Its model is the plug-in context's
// application model; loading runs the plug-in's parsers over it.
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.wsdl;

import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.MetadataParser;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public abstract class AbstractMetadataBrowser implements CloudMetadataBrowser {
    private final AdapterPluginContext context;

    protected AbstractMetadataBrowser(CloudConnection connection, AdapterPluginContext context) {
        this.context = context;
    }

    protected void preProcess() {
    }

    protected boolean filterByAPINodes() {
        return false;
    }

    protected abstract List<MetadataParser> getMetadataParsers();

    protected abstract void parseMetadata(MetadataParser parser, AdapterPluginContext context)
        throws CloudApplicationAdapterException;

    @Override
    public void loadMetadata(boolean useCache) throws CloudApplicationAdapterException {
        preProcess();
        for (MetadataParser parser : getMetadataParsers()) {
            parseMetadata(parser, context);
        }
    }

    public CloudApplicationModel getModel() {
        return context.getCloudApplicationModel();
    }

    public AdapterPluginContext getContext() {
        return context;
    }

    @Override
    public List<CloudDataObjectNode> getDataObjectNodes() {
        return getModel().getDataObjects();
    }

    /**
     * All data objects of the model; this browser keeps no per-operation scope.
     */
    public List<CloudDataObjectNode> getDataObjectNodes(CloudOperationNode scope) {
        return getDataObjectNodes();
    }

    @Override
    public CloudOperationNode getOperation(String operationName) {
        List<CloudOperationNode> operations = getModel().findOperations(operationName);
        return operations.isEmpty() ? null : operations.get(0);
    }
}
