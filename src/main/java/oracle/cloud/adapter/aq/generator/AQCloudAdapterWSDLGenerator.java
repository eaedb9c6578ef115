/*
 * Builds the WSDL for the AQ adapter when a saved configuration is being re-edited; otherwise the
 * inherited WSDLGenerator does the work. In the re-edit path, generate reads the schema choice
 * from the context and builds a namespace-aware DOM. The DOM holds the definitions, the types, one
 * input message, a one-way port type and a partner link type. printDocument serializes it into a
 * byte buffer, which is logged and then written through the context's output strategy when one is
 * present. The request element, the port type and the WSDL URI are stored back in the context for
 * later steps.
 */
package oracle.cloud.adapter.aq.generator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.tip.tools.ide.adapters.cloud.api.generation.DefaultRuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.generation.ResourceCreationStrategy;
import oracle.tip.tools.ide.adapters.cloud.api.generation.RuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.generation.wsdl.WSDLGenerator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AQCloudAdapterWSDLGenerator extends WSDLGenerator {

  public static final String XSD_URI = "http://www.w3.org/2001/XMLSchema";

  public static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";

  public static final String WSDL_URI = "http://schemas.xmlsoap.org/wsdl/";

  public static final String WSDL_DEFINITIONS = "wsdl:definitions";

  public static final String WSDL_TYPES = "wsdl:types";

  public static final String WSDL_MESSAGE = "wsdl:message";

  public static final String WSDL_PART = "wsdl:part";

  public static final String WSDL_PORTTYPE = "wsdl:portType";

  public static final String WSDL_OPERATION = "wsdl:operation";

  public static final String WSDL_INPUT = "wsdl:input";

  public static final String PLTNS_URI = "http://schemas.xmlsoap.org/ws/2003/05/partner-link/";

  public static final String PLTNS_ROLE = "plt:role";

  public static final String PLTNS_PARTNERLINKTYPE = "plt:partnerLinkType";

  public static final String PLTNS_PORTTYPE = "plt:portType";

  /**
   * Used both as the wsdl:message name and in the operation input reference "tns:args_in_msg", so
   * the two stay in step.
   */
  public static final String IN_MSG_NAME = "args_in_msg";

  /**
   * Suffix for the input element name when XSD_QNAME is absent, e.g. binding "Enq" gives
   * "EnqInput".
   */
  public static final String IN_TYPE_NAME = "Input";

  public AQCloudAdapterWSDLGenerator() {
    super();
  }

  /**
     * Generate the WSDL file based on the information available in the runtime generation context.
     */
  public void generate(DefaultRuntimeGenerationContext context) throws CloudApplicationAdapterException {
    String schemaSelection =
      (String)context.getContextObject("SCHEMA_SELECTION_VALUE");
    // Only a Boolean.TRUE context value sets a flag; a missing value, or any other value such as
    // the string "true", leaves it false.
    Boolean reditOldSchema = Boolean.FALSE;
    Boolean reditOldOpaque = Boolean.FALSE;

    if ((context.getContextObject("REDIT_OLD_SCHEMA")) != null &&
      (context.getContextObject("REDIT_OLD_SCHEMA")).equals(Boolean.TRUE)) {
      reditOldSchema = Boolean.TRUE;
    }
    if ((context.getContextObject("REDIT_OLD_OPAQUE")) != null &&
      (context.getContextObject("REDIT_OLD_OPAQUE")).equals(Boolean.TRUE)) {
      reditOldOpaque = Boolean.TRUE;
    }

    // With neither re-edit flag set, the inherited generator produces the WSDL and none of the
    // code below runs.
    if (!(reditOldSchema) && !(reditOldOpaque)) {
      super.generate(context);
    }

    else {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      Element def = null;

      try {

        String bindingName = context.getReferenceBindingName();
        String pluginId = context.getPluginID();
        String spNamespace = null;
        String inputTypeName = null;
        String xsdFileName = null;
        String tns = "http://xmlns.oracle.com/cloud/adapter/" + pluginId + '/' + bindingName;

        // Get opaque schema and xsd file name details

        if (schemaSelection.equals("fileSchemaRequiredYes")) {
          // In the re-edit path schemaSelection must be set, since a null value ends in an
          // exception that is wrapped as CloudApplicationAdapterException.
          spNamespace =
              (String)context.getContextObject("XSD_QNAMESPACE");
          inputTypeName =
              (String)context.getContextObject("XSD_QNAME");
          xsdFileName =
              (String)context.getContextObject("XSD_FILE_NAME");
        } else {
          // Any other selection uses an opaque base64 element in a fixed namespace.
          spNamespace =
              "http://xmlns.oracle.com/pcbpel/adapter/opaque/";
          inputTypeName = "opaqueElement";
        }
        // Only the file-schema branch can leave this null, when XSD_QNAME is absent from the
        // context.
        if (null == inputTypeName) {
          inputTypeName = bindingName + IN_TYPE_NAME;
        }

        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        docFactory.setNamespaceAware(true);
        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
        Document doc = docBuilder.newDocument();

        def = doc.createElementNS(WSDL_URI, WSDL_DEFINITIONS);
        def.setAttribute("name", bindingName);
        def.setAttribute("targetNamespace", tns);
        // Prefixes are declared explicitly under the xmlns namespace, because tns, plt and aq
        // appear only inside attribute values, which the serializer does not scan for prefixes.
        def.setAttributeNS(XMLNS_URI, "xmlns:tns", tns);
        def.setAttributeNS(XMLNS_URI, "xmlns:plt", PLTNS_URI);
        def.setAttributeNS(XMLNS_URI, "xmlns:aq", spNamespace);
        doc.appendChild(def);

        Element types = doc.createElementNS(WSDL_URI, WSDL_TYPES);
        def.appendChild(types);
        Element schema = doc.createElementNS(XSD_URI, "schema");
        types.appendChild(schema);
        if (schemaSelection.equals("fileSchemaRequiredYes")) {
          // The inline schema only imports the external XSD, so xsdFileName must equal the
          // resource name the XSD generator writes.
          Element imp = doc.createElementNS(XSD_URI, "import");
          imp.setAttribute("namespace", spNamespace);
          imp.setAttribute("schemaLocation", xsdFileName);
          schema.appendChild(imp);
        } else {
          //create the opaque element
          Element imp = doc.createElementNS(XSD_URI, "element");
          imp.setAttribute("name", inputTypeName);
          imp.setAttribute("type", "base64Binary");
          schema.appendChild(imp);

          // Makes aq:opaqueElement resolve, because aq is bound to this same namespace on
          // definitions.
          schema.setAttribute("targetNamespace", spNamespace);
        }

        genMessage(IN_MSG_NAME, inputTypeName, def, doc);

        // The same namespace and element name as the message part are published as requestElement.
        QName requestElementQName = new QName(spNamespace, inputTypeName);
        context.setContextObject("requestElement", requestElementQName);


        // One operation, named after the binding, with input only, e.g. port type "Enq_ptt" and
        // operation "Enq".
        Element pt = doc.createElementNS(WSDL_URI, WSDL_PORTTYPE);
        pt.setAttribute("name", bindingName + "_ptt");
        def.appendChild(pt);
        String operationName = context.getReferenceBindingName();
        Element op = doc.createElementNS(WSDL_URI, WSDL_OPERATION);
        op.setAttribute("name", operationName);
        pt.appendChild(op);
        Element imsg = doc.createElementNS(WSDL_URI, WSDL_INPUT);
        imsg.setAttribute("message", "tns:" + IN_MSG_NAME);
        op.appendChild(imsg);

        // A single role whose portType refers back to tns:<binding>_ptt.
        Element plt = doc.createElementNS(PLTNS_URI, PLTNS_PARTNERLINKTYPE);
        plt.setAttribute("name", bindingName + "_plt");
        def.appendChild(plt);

        Element role = doc.createElementNS(PLTNS_URI, PLTNS_ROLE);
        role.setAttribute("name", bindingName + "_role");
        plt.appendChild(role);

        Element plpt = doc.createElementNS(PLTNS_URI, PLTNS_PORTTYPE);
        plpt.setAttribute("name", "tns:" + bindingName + "_ptt");
        role.appendChild(plpt);

        printDocument(doc, bos);

        LoggerService logger =
          (LoggerService)context.getServiceRegistry().getService(LoggerService.class);
        logger.logInfo("\n*** WSDL: " + getArtifactName(context) + ".wsdl" +
          "\n" + bos.toString());
        // The QName carries only a local part, with no namespace.
        context.setContextObject("generatedPortType",
          new QName(bindingName + "_ptt"));
        ResourceCreationStrategy rcs =
          (ResourceCreationStrategy)context.getContextObject("wsdlOutputStrategy");
        // Without an output strategy the WSDL is only logged, and no generatedWSDLURI is stored.
        if (rcs != null) {
          try {
            URI generatedWSDLURI =
              rcs.createResource(getArtifactName(context) + ".wsdl", bos.toByteArray());
            context.setContextObject("generatedWSDLURI",
              generatedWSDLURI);
          } catch (IOException e) {
            throw new CloudApplicationAdapterException(e);
          }
        }
      } catch (Exception ex) {
        // Also catches the CloudApplicationAdapterException thrown above for an IOException and
        // wraps it a second time.
        throw new CloudApplicationAdapterException(ex);
      }
    }
  }


  /**
   * The part's element uses the "aq:" prefix, so the caller must already have declared xmlns:aq on
   * def.
   */
  void genMessage(String msgName, String typeName, Element def, Document doc) {
    Element msg = doc.createElementNS(WSDL_URI, WSDL_MESSAGE);
    msg.setAttribute("name", msgName);
    def.appendChild(msg);
    Element part = doc.createElementNS(WSDL_URI, WSDL_PART);
    part.setAttribute("name", "parameter");
    part.setAttribute("element", "aq:" + typeName);
    msg.appendChild(part);
  }

  /**
   * Called twice by generate, once for the log and once for the resource, with ".wsdl" appended;
   * with no integrationWSDLName and binding "Enq" the result is "Enq.wsdl".
   */
  String getArtifactName(RuntimeGenerationContext context) {
    String artifactName =
      (String)context.getContextObject("integrationWSDLName");
    if (artifactName == null) {
      artifactName = context.getReferenceBindingName();
    }
    return artifactName;
  }

  /**
   * Serializes through an identity Transformer with indentation on. A TransformerException is
   * swallowed, so the caller goes on with whatever bytes reached bos.
   */
  void printDocument(Document doc,
    ByteArrayOutputStream bos)
  {
    try {
      TransformerFactory tfFactory = TransformerFactory.newInstance();
      Transformer transformer = tfFactory.newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      DOMSource source = new DOMSource(doc);
      StreamResult result = new StreamResult(bos);
      transformer.transform(source, result);
    } catch (TransformerException tfe) {
    }
  }
}
