/*
 * Supplies the AQ-specific settings and artifact generators to the base runtime metadata
 * generator. initializeContext fills the generation context with the connection factory location,
 * runtime class names and a flag allowing distinct anonymous types. It adds inbound credential
 * generation only when AQCloudAdapterUtils reports the feature version as supported.
 * addArtifactGenerators appends WSDL, XSD and CAC file generators in that order.
 */
package oracle.cloud.adapter.aq.plugin;

import java.util.List;

import oracle.cloud.adapter.aq.generator.AQCloudAdapterWSDLGenerator;
import oracle.cloud.adapter.aq.generator.AQCloudAdapterXSDGenerator;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.generation.ArtifactGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.generation.AbstractRuntimeMetadataGenerator;
import oracle.tip.tools.ide.adapters.cloud.impl.generation.jca.CACFileGenerator;

public class AQCloudAdapterRuntimeMetadataGenerator extends AbstractRuntimeMetadataGenerator {

    public AQCloudAdapterRuntimeMetadataGenerator(final AdapterPluginContext config) {
        super(config);
    }

    @Override
    public void initializeContext(RuntimeGenerationContext context) {
        // All values are plain strings stored under fixed keys; the class names are only recorded
        // in the context, not loaded here.
        context.setContextObject("connectionFactoryLocation", "ics/AQAdapter");
        context.setContextObject("runtimeConnectionFactory",
                "oracle.tip.adapter.aq.v2.jca.AQManagedConnectionFactory");
        context.setContextObject("interactionSpecClass",
                "oracle.tip.adapter.aq.outbound.AQEnqueueInteractionSpec");
        context.setContextObject("activationSpecClass",
                "oracle.tip.adapter.aq.inbound.AQDequeueActivationSpec");
        context.setContextObject("allowDistinctAnonymousTypes", "true");

        boolean newIntegrationSupported = AQCloudAdapterUtils.isFeatureSupported(config,AQCloudAdapterConstants.RAW_OBJECT_SUPPORTED_VERSION);
        //Enable inbound credentials generation when the 18.3.1.0.0 feature set is supported
        if(newIntegrationSupported) {
        	context.setContextObject("generateInboundCredentials", "true");
        }

    }

    @Override
    protected void addArtifactGenerators(List<ArtifactGenerator> generators) {
        AQCloudAdapterWSDLGenerator wsdlGenerator = new AQCloudAdapterWSDLGenerator();
        AQCloudAdapterXSDGenerator xsdGenerator = new AQCloudAdapterXSDGenerator();
        CACFileGenerator cacGenerator = new CACFileGenerator();
        // Generators are appended in WSDL, XSD, CAC order to the list the base class passes in.
        generators.add(wsdlGenerator);
        generators.add(xsdGenerator);
        generators.add(cacGenerator);

    }

}
