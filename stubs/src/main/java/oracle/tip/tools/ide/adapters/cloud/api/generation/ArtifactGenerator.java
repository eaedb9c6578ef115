// Stand-in for the platform SDK's generator of one runtime artifact.
package oracle.tip.tools.ide.adapters.cloud.api.generation;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface ArtifactGenerator {
    void generate(DefaultRuntimeGenerationContext context) throws CloudApplicationAdapterException;
}
