/*
 * Builds the design-time metadata model for the AQ adapter. loadMetadata runs the base loading and
 * then adds a Dequeue data object served by a lazily created completion handler, while the base
 * parser hooks are overridden to supply no parsers and to do nothing.
 * setRequestParametersOnOperationNode is the main entry point: it empties an operation node's
 * request parameters and rebuilds them from values the UI left in the plugin context, choosing an
 * object-type payload, a raw base64 body or a schema element. Each of those paths first adds one
 * header parameter parsed from a bundled XSD and then the payload, on the Enqueue or Dequeue
 * operation selected by the UIIsInbound flag. Finally, any existing operation mapping has its
 * request type mappings rebuilt from its target operation.
 */
package oracle.cloud.adapter.aq.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.cloud.adapter.aq.model.CloudDataObject;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants;
import oracle.cloud.adapter.aq.util.CloudObjectCompletionHandler;
import oracle.j2ee.ws.wsdl.extensions.oracle.schema.SchemaCollection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.DefaultMetadataDataSource;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.MetadataParser;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.TypeMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.InvocationStyle;
import oracle.tip.tools.ide.adapters.cloud.api.model.RequestParameter;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.CloudApplicationModelImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.BuiltInTypes;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudDataObjectNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudOperationNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.RequestParameterImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.wsdl.AbstractMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.wsdl.XSDMetadataParser;

public class AQCloudAdapterMetadataBrowser extends AbstractMetadataBrowser {

    /**
     * Stays null when the context has no service registry.
     */
    private LoggerService logger = null;
    /**
     * Created on the first call to getCompletionHandler and reused afterwards, so every Dequeue
     * data object added by loadMetadata shares one handler.
     */
    private CloudObjectCompletionHandler mHandler;
    private AQCloudAdapterConnection connection;

    public AQCloudAdapterMetadataBrowser(final CloudConnection connection,
                                         final AdapterPluginContext context) {
        super(connection, context);
        if (context.getServiceRegistry() != null) {
            this.logger = (LoggerService) context.getServiceRegistry().getService(LoggerService.class);
        }
        // The constructor requires an AQCloudAdapterConnection; any other CloudConnection fails
        // this cast. The same object is kept under its AQ type so it can be handed to the
        // completion handler.
        this.connection = (AQCloudAdapterConnection) connection;
    }


    @Override
    protected void preProcess() {
        super.preProcess();
    }

    protected String getVersion() {
        return "1.0";
    }

    @Override
    public List<CloudDataObjectNode> getDataObjectNodes(final CloudOperationNode scope) {
        return super.getDataObjectNodes(scope);

    }

    @Override
    public void loadMetadata(boolean useCache) throws CloudApplicationAdapterException {
        // Base loading runs first so that the Dequeue object is added to the model it has just
        // filled; each call creates a new Dequeue object and passes it to addDataObject.
        super.loadMetadata(useCache);
        //Add a data object backed by the completion handler
        CloudDataObject dataObject = new CloudDataObject("Dequeue");
        dataObject.setDescription("Dequeue");
        dataObject.setCompletionHandler(getCompletionHandler());
        getModel().addDataObject(dataObject);
    }

    public CloudObjectCompletionHandler getCompletionHandler() {
        // Lazy creation: the handler is built from the AQ connection on first use, and the same
        // instance is returned thereafter.
        if (mHandler == null) {
            mHandler = new CloudObjectCompletionHandler(connection);
        }
        return mHandler;
    }


    /**
     * Creates a new placeholder operation node and adds it to the model
     * @param name  The name of the operation node
     * @return  The new operation node
     */
    private CloudOperationNode getCloudOperationNode(String name) {
        CloudOperationNodeImpl opNode = new CloudOperationNodeImpl();
        opNode.setName(name);
        opNode.setInvocationStyle(InvocationStyle.ONEWAY);
        // Registering the node here lets a later getOperation call with the same name find this
        // node instead of creating another one.
        getModel().addOperation(opNode);
        return opNode;
    }

    @Override
    protected boolean filterByAPINodes() {
        return false;
    }


    @Override
    protected List<MetadataParser> getMetadataParsers() {
        // A fresh empty list, so this browser supplies no metadata parser; parseMetadata below
        // likewise does nothing.
        return new ArrayList<MetadataParser>();
    }

    @Override
    protected void parseMetadata(MetadataParser parser, AdapterPluginContext context) throws CloudApplicationAdapterException {
        //no-op
    }

    public CloudOperationNode getOperationNode(){
        // A missing UIIsInbound value counts as outbound, so Enqueue is returned; only a true
        // value selects Dequeue.
        boolean isInbound = false;
        CloudOperationNode opNode = null;
        Object contextObject = getContext().getContextObject("UIIsInbound");
        if(contextObject != null ) {
        	isInbound = (Boolean) contextObject;
        }
        if(!isInbound) {
        	opNode = getOperation("Enqueue");
        }else {
        	opNode = getOperation("Dequeue");
        }
        return opNode;
    }

    @Override
    public CloudOperationNode getOperation(final String operationName) {
        List<CloudOperationNode> operations = getModel().findOperations(operationName);

        // Returns the first operation with that name. When there is none, a new one-way node is
        // created, registered and returned, so the result is never null.
        return operations.size() > 0 ? operations.get(0) : getCloudOperationNode(operationName);
    }

    public void setRequestParametersOnOperationNode(final CloudOperationNode opNode) {
    	List<RequestParameter> requestParameters = opNode.getRequestParameters();
        // The list is emptied in place, so each call rebuilds the parameters from scratch instead
        // of accumulating headers and payloads from earlier selections.
        while (requestParameters.size() > 0) {
            requestParameters.remove(0);
        }
        String requestElementName = (String) getContext().getContextObject("XSD_QNAME");
        String queueType = (String) getContext().getContextObject("QueueType");
        String adtPayloadType = (String) getContext().getContextObject("ADT_PAYLOAD_TYPE_VALUE");

        // Path choice, for example: QueueType equal to the OBJECT constant's string together with
        // ADT_OBJECT_WHOLE_YES takes the object payload path. Otherwise SCHEMA_SELECTION_VALUE of
        // fileSchemaRequiredNo gives a base64 body. Any other combination uses the element named
        // by XSD_QNAME. The first two paths also store a fresh empty SchemaCollection in the
        // context.
        if(queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString()) &&
        		adtPayloadType.equals("ADT_OBJECT_WHOLE_YES")) {
        	getContext().setContextObject("schemaCollection", new SchemaCollection());
        	configureObjectPayload();

        }else if(getContext().getContextObject("SCHEMA_SELECTION_VALUE").equals("fileSchemaRequiredNo")) {
        	/*
        	 * for scenario where no schema is selected
        	 */
        	getContext().setContextObject("schemaCollection", new SchemaCollection());
        	updateModelWithNoSchema();
        }else {
        	updateModelWithSchema(requestElementName);
        }

        // The UI's model builder provides any mapping already made, whose request mappings are
        // rebuilt below.
        TransformationModelBuilder modelBuilder = (TransformationModelBuilder)getContext().getContextObject("_ui_ModelBuilder");

    	OperationMapping mapping = getExistingOperationMapping(modelBuilder);

    	// With no existing mapping, or a target operation without a parameter list, the mappings
    	// are left as they are.
    	if(mapping == null) {
    		return ;
    	}
    	List<RequestParameter> requestParametersData = mapping.getTargetOperation().getRequestParameters();
    	if(requestParametersData == null) {
    		return;
    	}
    	List<TypeMapping> typeMappings = new ArrayList<TypeMapping>();
    	for(RequestParameter requestParameterData : requestParametersData) {
    		TypeMapping typeMapping = null;
    		// Header types are mapped as single, required values. Every other parameter gets the
    		// one-argument TypeMapping built from its data type.
    		if(requestParameterData != null && requestParameterData.getDataType() != null &&
    				(requestParameterData.getDataType().getName().equals("AQHeaders") ||
    				requestParameterData.getDataType().getName().equals("AQOutboundHeader"))) {
    			typeMapping = new TypeMapping(requestParameterData.getDataType(), false/*array*/, false/*optional*/);
    			typeMappings.add(typeMapping);
				continue;
    		}
			typeMapping = new TypeMapping(requestParameterData.getDataType());
			typeMappings.add(typeMapping);
    	}
    	// The rebuilt list replaces the mapping's request object mappings, in the same order as
    	// the target operation's parameters.
    	mapping.setRequestObjectMappings(typeMappings);
    }

    /**
     * Looks up the chosen element's reference in the map the UI stored under
     * cloudDataObjectReferenceRequest, registers it in the model, and adds it after the header as
     * an array-typed request parameter.
     */
    public void updateModelWithSchema(String requestElementName) {
    	CloudOperationNode opNode = getOperationNode();
    	configureHeaders(opNode);

        //now process and add the data object of the requested element
        final Map<String, CloudDataObjectReference> elementNameVsCloudObjectRefs = (Map<String, CloudDataObjectReference>)
                getContext().getContextObject("cloudDataObjectReferenceRequest");

        CloudDataObjectReference ref = elementNameVsCloudObjectRefs.get(requestElementName);
        getModel().addDataObjectReference(ref);
        RequestParameterImpl parameter = new RequestParameterImpl();
        parameter.setArray(true);
        // A named type is wrapped in an anonymous copy named after the element; a type that is
        // already anonymous is used as it is.
        if(!ref.getDataObject().isAnonymous()) {
	        CloudDataObjectNode newNode = createAnonymousTypeFromReference(ref);
	        parameter.setDataType(newNode);
        }else {
        	parameter.setDataType(ref.getDataObject());
        }
        opNode.getRequestParameters().add(parameter);
    }

    /**
     * Without a schema, the payload is a single parameter named body of the built-in base64 type,
     * added after the header.
     */
    public void updateModelWithNoSchema() {
        /*
         * for scenario where no schema is selected
         */
    	CloudOperationNode opNode = getOperationNode();
    	 configureHeaders(opNode);
    	 CloudDataObjectNode dataObject = BuiltInTypes.getBuiltIn(BuiltInTypes.BASE64B_TYPE);
         getModel().addDataObject(dataObject);
         RequestParameterImpl param = new RequestParameterImpl();
         param.setName("body");
         param.setDataType(dataObject);
         opNode.getRequestParameters().add(param);
    }

    /**
     * Copies the parent, category, data type and fields of the referenced type into a new node
     * carrying the reference's qualified name. The anonymousTypeElement attribute records that
     * name, and the checked exception is rethrown unchecked.
     */
    private CloudDataObjectNode createAnonymousTypeFromReference(CloudDataObjectReference ref) {
        CloudDataObjectNode newNode = null;
        try {
			CloudDataObjectNode dataObjectNode = ref.getDataObject();
			newNode = new CloudDataObjectNodeImpl(dataObjectNode.getParent(), ref.getQualifiedName(),
			        dataObjectNode.getObjectCategory(), dataObjectNode.getDataType(), true);
			newNode.getNodeAttributes().put("anonymousTypeElement", ref.getQualifiedName());
			newNode.addFields(dataObjectNode.getFields());
		} catch (CloudApplicationAdapterException exp) {
			throw new RuntimeException(exp);
		}
        return newNode;
    }

    /**
     * Builds the transformation model on every call and returns only its first operation mapping,
     * or null when it has none.
     */
    public OperationMapping getExistingOperationMapping(TransformationModelBuilder modelBuilder) {
        TransformationModel model = modelBuilder.build();
        if(model.getOperationMappings().size() > 0) {
        	return (OperationMapping) model.getOperationMappings().get(0);
        }
        return null;
    }

    /**
     * Parses the bundled xsd/AQHeaders.xsd from this class's class loader into a throwaway model
     * and adds one header parameter: AQHeaders for inbound, AQOutboundHeader for outbound,
     * including when UIIsInbound is absent. If the resource is not found, nothing is added.
     */
    private void configureHeaders(CloudOperationNode opNode) {
    	 String fileName = "xsd/AQHeaders.xsd";

         InputStream inStream = null;
         Boolean isInbound = false;
         Object contextObject = getContext().getContextObject("UIIsInbound");
         if(contextObject != null ) {
        	isInbound = (Boolean) contextObject;
         }
         try {
             ClassLoader classLoader = getClass().getClassLoader();
             inStream = classLoader.getResourceAsStream(fileName);
             byte[] bytes = null;
             if (inStream != null) {
                 bytes = inStream.readAllBytes();

                 XSDMetadataParser parser = new XSDMetadataParser(getContext());
                 CloudApplicationModelImpl applicationModel = new CloudApplicationModelImpl();
                 DefaultMetadataDataSource dataSource = new DefaultMetadataDataSource(bytes);
                 parser.parse(dataSource, applicationModel, null);
                 // The loop stops at the first matching node, so at most one header parameter is
                 // added per call.
                 for(CloudDataObjectNode node : applicationModel.getDataObjects()) {
                	 if(isInbound && node.getName().equals("AQHeaders")) {
                		 RequestParameterImpl parameter = new RequestParameterImpl();
                         parameter.setQualifiedName(node.getQualifiedName());
                         parameter.setDataType(node);
                         opNode.getRequestParameters().add(parameter);
                         break;
                	 }else if(!isInbound && node.getName().equals("AQOutboundHeader")) {
                		 RequestParameterImpl parameter = new RequestParameterImpl();
                         parameter.setQualifiedName(node.getQualifiedName());
                         parameter.setDataType(node);
                         opNode.getRequestParameters().add(parameter);
                         break;
                	 }
                 }
             }
         } catch(Exception ex) {
        	 ex.printStackTrace();
         }finally {
        	 // The stream is closed on every path, including after a parse failure; a failure
        	 // while closing is ignored.
        	 try {
        	 if (inStream != null) {

                 inStream.close();
             }
        	 }catch(Exception ex) {

        	 }
         }
         return ;

    }

    /**
     * Adds the header, then parses the XSD text from ObjectQueueXSD and adds the data object named
     * by ObjectQueueElement as the payload parameter. If either context value is missing, only the
     * header is added.
     */
    private void configureObjectPayload() {
        CloudOperationNode opNode = getOperationNode();
        configureHeaders(opNode);
    	/*
    	 * add the payload element of the object type queue from its XSD
    	 */
        final String xsd = (String) getContext().getContextObject("ObjectQueueXSD");
        final String elementName = (String) getContext().getContextObject("ObjectQueueElement");
        if(xsd != null && elementName != null) {
	        try {
		        XSDMetadataParser parser = new XSDMetadataParser(getContext());
		        CloudApplicationModelImpl applicationModel = new CloudApplicationModelImpl();
		        DefaultMetadataDataSource dataSource = new DefaultMetadataDataSource(xsd.getBytes());
		        parser.parse(dataSource, applicationModel, null);
		        for(CloudDataObjectNode node : applicationModel.getDataObjects() ) {
		       	 // Matching is by simple name, and only the first node with that name is used.
		       	 if(node.getName().equals(elementName)) {
		       		 RequestParameterImpl parameter = new RequestParameterImpl();
		                parameter.setQualifiedName(node.getQualifiedName());
		                parameter.setDataType(node);
		                opNode.getRequestParameters().add(parameter);
		                break;
		        	 }
		        }
		    } catch(Exception ex) {
		   	 ex.printStackTrace();
		   	 // Wrapped unchecked, as in createAnonymousTypeFromReference, so the failure is not lost.
		   	 throw new RuntimeException(ex);
		    }
       }
    }

}
