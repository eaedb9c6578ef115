package oracle.cloud.adapter.aq.generator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import oracle.tip.tools.ide.adapters.cloud.api.generation.ArtifactGenerator;
import oracle.tip.tools.ide.adapters.cloud.api.generation.DefaultRuntimeGenerationContext;
import oracle.tip.tools.ide.adapters.cloud.api.generation.ResourceCreationStrategy;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;

// This class is used to generate XSD

public class AQCloudAdapterXSDGenerator implements ArtifactGenerator {

  public AQCloudAdapterXSDGenerator() {
    super();
  }

  /**
     * Generate the XSD file based on the schema present in the runtime generation
     * context.
     */
  public void generate(DefaultRuntimeGenerationContext context) throws CloudApplicationAdapterException {
    // Missing context keys raise runtime exceptions here, which the catch below wraps.
    try {
      context.getReferenceBindingName();
      Boolean reditOldSchema = Boolean.FALSE; 
      Boolean reditOldOpaque = Boolean.FALSE;
      // Same flag rule as the WSDL generator: only Boolean.TRUE counts.
      if((context.getContextObject("REDIT_OLD_SCHEMA")) != null 
                                && (context.getContextObject("REDIT_OLD_SCHEMA")).equals(Boolean.TRUE)){
          reditOldSchema = Boolean.TRUE;
      }
      if((context.getContextObject("REDIT_OLD_OPAQUE")) != null 
                                && (context.getContextObject("REDIT_OLD_OPAQUE")).equals(Boolean.TRUE)){
        reditOldOpaque = Boolean.TRUE;
      }   
      
      String schemaSelection =
        (String)context.getContextObject("SCHEMA_SELECTION_VALUE");

      // Write the xsd only when re-editing an existing schema-based configuration
      if ((reditOldSchema || reditOldOpaque) && 
        schemaSelection.equals("fileSchemaRequiredYes")) {
        // An opaque selection writes no XSD; only a file schema does.
        String xsdString =
          (String)context.getContextObject("XSD_STRING");

        String xsdFileName =
          (String)context.getContextObject("XSD_FILE_NAME");

        LoggerService logger =
          (LoggerService)context.getServiceRegistry().getService(LoggerService.class);
        logger.logInfo("\n*** XSD: " + xsdFileName + ".xsd" + "\n" +
          xsdString);
        ResourceCreationStrategy res =
          (ResourceCreationStrategy)context.getContextObject("miscOutputStrategy");
        if (res != null) {
          try {
            // The resource name is XSD_FILE_NAME unchanged, matching the WSDL schemaLocation.
            // The bytes are UTF-8, the default encoding of an XML file.
            res.createResource(xsdFileName, xsdString.getBytes(StandardCharsets.UTF_8));
          } catch (IOException e) {
            throw new CloudApplicationAdapterException(e);
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      // The stack trace is printed before the wrapped exception is thrown.
      throw new CloudApplicationAdapterException(ex);
    }
  }


}
