// Stand-in for the platform's WSDL generator: a WSDL for the mapped operation, with one one-way
// operation whose input message has a part per request parameter of the operation node.
package oracle.tip.tools.ide.adapters.cloud.impl.generation.wsdl;

import java.util.List;

import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.generation.ArtifactGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.generation.DefaultRuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.generation.ResourceCreationStrategy;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;
import oracle.tip.tools.ide.adapters.cloud.api.model.RequestParameter;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import standin.Xml;

public class WSDLGenerator implements ArtifactGenerator {
    private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
    private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

    @Override
    public void generate(DefaultRuntimeGenerationContext context) throws CloudApplicationAdapterException {
        OperationMapping mapping = firstOperationMapping(context);
        String binding = context.getReferenceBindingName();
        String tns = "urn:" + context.getPluginID() + ":" + binding;
        String operationName = mapping.getNewOperationName() != null ? mapping.getNewOperationName()
                                                                     : mapping.getTargetOperation().getName();
        try {
            Document doc = Xml.newDocument();
            Element definitions = doc.createElementNS(WSDL_NS, "definitions");
            definitions.setAttributeNS(XMLNS_NS, "xmlns", WSDL_NS);
            definitions.setAttribute("name", binding);
            definitions.setAttribute("targetNamespace", tns);
            definitions.setAttributeNS(XMLNS_NS, "xmlns:tns", tns);
            definitions.setAttributeNS(XMLNS_NS, "xmlns:xsd", Xml.XSD_NS);
            doc.appendChild(definitions);
            Element schema = doc.createElementNS(Xml.XSD_NS, "xsd:schema");
            definitions.appendChild(doc.createElementNS(WSDL_NS, "types")).appendChild(schema);

            Element message = doc.createElementNS(WSDL_NS, "message");
            message.setAttribute("name", operationName + "_request");
            definitions.appendChild(message);
            List<RequestParameter> parameters = mapping.getTargetOperation().getRequestParameters();
            for (int i = 0; i < parameters.size(); i++) {
                CloudDataObjectNode type = parameters.get(i).getDataType();
                QName qName = parameters.get(i).getQualifiedName() != null ? parameters.get(i).getQualifiedName()
                                                                           : type.getQualifiedName();
                Element part = doc.createElementNS(WSDL_NS, "part");
                part.setAttribute("name", parameters.get(i).getName() != null ? parameters.get(i).getName()
                                                                              : qName.getLocalPart());
                if (type.getObjectCategory() == ObjectCategory.BUILTIN) {
                    part.setAttribute("type", "xsd:" + type.getDataType());
                } else {
                    String prefix = "ns" + i;
                    definitions.setAttributeNS(XMLNS_NS, "xmlns:" + prefix, qName.getNamespaceURI());
                    part.setAttribute("element", prefix + ":" + qName.getLocalPart());
                    Element schemaImport = doc.createElementNS(Xml.XSD_NS, "xsd:import");
                    schemaImport.setAttribute("namespace", qName.getNamespaceURI());
                    schema.appendChild(schemaImport);
                }
                message.appendChild(part);
            }

            Element portType = doc.createElementNS(WSDL_NS, "portType");
            portType.setAttribute("name", binding + "_ptt");
            definitions.appendChild(portType);
            Element operation = doc.createElementNS(WSDL_NS, "operation");
            operation.setAttribute("name", operationName);
            portType.appendChild(operation);
            Element input = doc.createElementNS(WSDL_NS, "input");
            input.setAttribute("message", "tns:" + operationName + "_request");
            operation.appendChild(input);

            ResourceCreationStrategy output = (ResourceCreationStrategy) context.getContextObject("wsdlOutputStrategy");
            context.setContextObject("generatedWSDLURI",
                                     output.createResource(artifactName(context) + ".wsdl", Xml.toBytes(doc)));
        } catch (Exception e) {
            throw new CloudApplicationAdapterException(e);
        }
    }

    /**
     * The first operation mapping of the transformation model in "_ui_ModelBuilder".
     */
    public static OperationMapping firstOperationMapping(RuntimeGenerationContext context)
        throws CloudApplicationAdapterException {
        TransformationModelBuilder builder = (TransformationModelBuilder) context.getContextObject("_ui_ModelBuilder");
        List<OperationMapping> mappings = builder.build().getOperationMappings();
        if (mappings.isEmpty()) {
            throw new CloudApplicationAdapterException("The endpoint has no operation mapping");
        }
        return mappings.get(0);
    }

    /**
     * "integrationWSDLName" when set, else the reference binding name.
     */
    public static String artifactName(RuntimeGenerationContext context) {
        String name = (String) context.getContextObject("integrationWSDLName");
        return name != null ? name : context.getReferenceBindingName();
    }
}
