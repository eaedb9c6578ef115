// Stand-in for the platform's JCA file generator: the connection factory location and class, the
// activation spec (inbound) or interaction spec (outbound) with the operation mapping's
// properties, and the inbound-credentials flag when the context sets it to "true".
package oracle.tip.tools.ide.adapters.cloud.impl.generation.jca;

import java.util.Map;
import java.util.TreeMap;

import oracle.tip.tools.ide.adapters.cloud.api.generation.ArtifactGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.generation.DefaultRuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.generation.ResourceCreationStrategy;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.impl.generation.wsdl.WSDLGenerator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import standin.Xml;

public class CACFileGenerator implements ArtifactGenerator {
    @Override
    public void generate(DefaultRuntimeGenerationContext context) throws CloudApplicationAdapterException {
        OperationMapping mapping = WSDLGenerator.firstOperationMapping(context);
        boolean inbound = Boolean.TRUE.equals(context.getContextObject("UIIsInbound"));
        String artifactName = WSDLGenerator.artifactName(context);
        try {
            Document doc = Xml.newDocument();
            Element config = doc.createElement("adapter-config");
            config.setAttribute("name", context.getReferenceBindingName());
            config.setAttribute("adapter", context.getPluginID());
            config.setAttribute("wsdlLocation", artifactName + ".wsdl");
            doc.appendChild(config);

            Element factory = doc.createElement("connection-factory");
            factory.setAttribute("location", (String) context.getContextObject("connectionFactoryLocation"));
            factory.setAttribute("managedConnectionFactory", (String) context.getContextObject("runtimeConnectionFactory"));
            if ("true".equals(context.getContextObject("generateInboundCredentials"))) {
                factory.setAttribute("generateInboundCredentials", "true");
            }
            config.appendChild(factory);

            Element endpoint = doc.createElement(inbound ? "endpoint-activation" : "endpoint-interaction");
            endpoint.setAttribute("operation", mapping.getTargetOperation().getName());
            config.appendChild(endpoint);
            Element spec = doc.createElement(inbound ? "activation-spec" : "interaction-spec");
            spec.setAttribute("className", (String) context.getContextObject(inbound ? "activationSpecClass"
                                                                                     : "interactionSpecClass"));
            endpoint.appendChild(spec);
            for (Map.Entry<Object, Object> property : new TreeMap<>(mapping.getOperationProperties()).entrySet()) {
                Element element = doc.createElement("property");
                element.setAttribute("name", (String) property.getKey());
                element.setAttribute("value", (String) property.getValue());
                spec.appendChild(element);
            }

            ResourceCreationStrategy output = (ResourceCreationStrategy) context.getContextObject("miscOutputStrategy");
            output.createResource(artifactName + ".jca", Xml.toBytes(doc));
        } catch (Exception e) {
            throw new CloudApplicationAdapterException(e);
        }
    }
}
