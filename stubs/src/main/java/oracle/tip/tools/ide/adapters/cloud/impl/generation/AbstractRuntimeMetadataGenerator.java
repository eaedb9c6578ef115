// Stand-in for the platform SDK's generator base class: it builds the generation context from the
// plug-in context, lets the plug-in initialize it and name its generators, and runs them in order.
package oracle.tip.tools.ide.adapters.cloud.impl.generation;

import java.util.ArrayList;
import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.generation.ArtifactGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.generation.DefaultRuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.generation.ResourceCreationStrategy;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeMetadataGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public abstract class AbstractRuntimeMetadataGenerator implements RuntimeMetadataGenerator {
    protected final AdapterPluginContext config;

    protected AbstractRuntimeMetadataGenerator(AdapterPluginContext config) {
        this.config = config;
    }

    @Override
    public void generate(ResourceCreationStrategy output) throws CloudApplicationAdapterException {
        DefaultRuntimeGenerationContext context = new DefaultRuntimeGenerationContext(config);
        context.setContextObject("wsdlOutputStrategy", output);
        context.setContextObject("miscOutputStrategy", output);
        initializeContext(context);
        List<ArtifactGenerator> generators = new ArrayList<>();
        addArtifactGenerators(generators);
        for (ArtifactGenerator generator : generators) {
            generator.generate(context);
        }
    }

    public abstract void initializeContext(RuntimeGenerationContext context);

    protected abstract void addArtifactGenerators(List<ArtifactGenerator> generators);
}
