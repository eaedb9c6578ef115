package oracle.tip.tools.ide.adapters.cloud.api.generation;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

/**
 * Stand-in for the platform SDK's generator of one runtime artifact.
 */
public interface ArtifactGenerator {
    void generate(DefaultRuntimeGenerationContext context) throws CloudApplicationAdapterException;
}
