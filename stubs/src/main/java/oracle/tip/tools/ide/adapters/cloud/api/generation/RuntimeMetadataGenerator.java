// Stand-in for the platform SDK's runtime artifact generator of a plug-in; the platform calls
// generate once the wizard is done, with where the artifacts go.
package oracle.tip.tools.ide.adapters.cloud.api.generation;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface RuntimeMetadataGenerator {
    void generate(ResourceCreationStrategy output) throws CloudApplicationAdapterException;
}
