// Stand-in for the platform SDK's metadata parser, which adds what a document holds to a model.
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface MetadataParser {
    void parse(DefaultMetadataDataSource source, CloudApplicationModel model, Map<String, Object> options)
        throws CloudApplicationAdapterException;
}
