/*
 * Static helpers for a queue adapter's design-time wizard. They read and write the first operation
 * mapping of the transformation model, keep an ordered list of edit fields, and parse XSD text
 * into element names. They also build Oracle thin JDBC URLs, compare dotted agent versions to gate
 * features, map queue-type strings to enum values, look up a queue's table over JDBC, and turn an
 * object type's attributes into a tree. The class keeps no state of its own; shared objects such
 * as the model builder, metadata browser, connection and filter are read from or cached in the
 * AdapterPluginContext under string keys, so the wizard must have stored them there before these
 * methods run.
 */
package oracle.cloud.adapter.aq.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.schema.OracleSchema;
import oracle.bali.xml.grammar.schema.OracleSchemaFactory;
import oracle.cloud.adapter.aq.metadata.AdtNode;
import oracle.cloud.adapter.aq.metadata.AdtTypeTreeNode;
import oracle.cloud.adapter.aq.metadata.Attribute;
import oracle.cloud.adapter.aq.metadata.DbObjectNode;
import oracle.cloud.adapter.aq.metadata.PrimitiveNode;
import oracle.cloud.adapter.aq.model.CloudQualifiedName;
import oracle.cloud.adapter.aq.model.CloudQueueObject;
import oracle.cloud.adapter.aq.plugin.AQCloudAdapterConnection;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants.ConsumerType;
import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants.QueueType;
import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.cloud.connectivity.ConnectivityServiceContext;
import oracle.cloud.connectivity.services.AgentDefinitionService;
import oracle.cloud.connectivity.services.ConnectivityServiceFactory;
import oracle.ide.net.URLFactory;
import oracle.tip.adapter.fw.security.EncryptionUtil;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AbstractCloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.AbstractCloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.DefaultAdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

public class AQCloudAdapterUtils {
	
	/**
	 * Builds the model from the builder stored under "_ui_ModelBuilder" and reads the property
	 * from the first operation mapping only; with no mappings the result is null. A missing
	 * builder in the context fails with a NullPointerException.
	 */
	public static String getPropertyFromTransformationModel(AdapterPluginContext adapterPluginContext,String propertyName){
		String propertyValue = null;
		TransformationModelBuilder modelBuilder = (TransformationModelBuilder) adapterPluginContext.getContextObject("_ui_ModelBuilder");
		TransformationModel model =modelBuilder.build(); 
		
		if(model.getOperationMappings().size() > 0){
			OperationMapping mapping = (OperationMapping)model.getOperationMappings().get(0);
			propertyValue = mapping.getOperationProperties().getProperty(propertyName);
		}
		
		return propertyValue;	
	}
	
	
	/**
	 * Reuses the model's first operation mapping if one exists, pointing it at the selected
	 * operation and renaming it to match; otherwise it adds a new mapping, so the model ends up
	 * with at most one mapping created here. The props object replaces the mapping's operation
	 * properties, and the operation path is cleared.
	 */
	public static void setOperationMappingsForGenerator(TransformationModelBuilder modelBuilder,
			AbstractCloudConnection connection, AdapterPluginContext context,
			Map<String, UIObject> map, Properties props,
			OperationMapping opMapping,
			CloudOperationNode selectedOperationNode) {
		// The opMapping argument is replaced here, so only the mapping found in or added to the
		// builder is changed.
		opMapping = getExistingOperationMapping(modelBuilder);
		if (opMapping == null) {
			opMapping = new OperationMapping(selectedOperationNode);
			modelBuilder.addOperationMapping(opMapping);
		} else {
			opMapping.setTargetOperation(selectedOperationNode);
			opMapping.setNewOperationName(selectedOperationNode.getName());
		}
		
		opMapping.setOperationProperties(props);
		opMapping.getTargetOperation().setOperationPath(null);
		
		((DefaultAdapterPluginContext) context).getContextObjectsMap().remove(
				"connectionFactoryLocation");
		((DefaultAdapterPluginContext) context).getContextObjectsMap().remove(
				"interactionSpecClass");
		((DefaultAdapterPluginContext) context).getContextObjectsMap().remove(
				"activationSpecClass");
	}
	/**
	 * Builds a fresh model on each call and returns its first mapping, or null when it has none.
	 */
	private static OperationMapping getExistingOperationMapping(
			TransformationModelBuilder modelBuilder) {

		TransformationModel model = modelBuilder.build();
		if (model.getOperationMappings().size() > 0) {
			return (OperationMapping) model.getOperationMappings().get(0);
		}
		return null;
	}
	
	/**
	 * Creates the browser once and caches it in the context under "UIMetadataBrowser", so later
	 * calls share the loaded metadata. Any exception is printed and swallowed. If loadMetadata
	 * throws, the new browser is returned unloaded and is not cached, so the next call builds
	 * another.
	 */
	public static CloudMetadataBrowser getMetadataBrowser(AdapterPluginContext context) {

		CloudMetadataBrowser browser = null;
		try {
			browser = (CloudMetadataBrowser) context
					.getContextObject("UIMetadataBrowser");
			if (browser == null) {
				AbstractCloudApplicationAdapter cloudApplicationAdapter = (AbstractCloudApplicationAdapter) context
						.getContextObject("applicationAdapter");

				browser = cloudApplicationAdapter
						.getMetadataBrowser((AbstractCloudConnection) context
								.getContextObject("CA_UI_connection"));
				browser.loadMetadata(false);
				context.setContextObject("UIMetadataBrowser", browser);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return browser;
	}
	
	/**
	 * Keeps field order stable: an existing field with the same name is replaced at its current
	 * index, and a new name is appended at the end. For a list [a, b, c], updating "b" gives [a,
	 * b', c], while adding "d" gives [a, b, c, d].
	 */
	public static void createOrUpdateField(LinkedList<EditField> editFields,String fieldName,String fieldLabel,String desc,boolean isRequired,boolean isDisabled,UIObject object,EditField.LabelFieldLayout labelFieldLayout,String helpText,EditField.LabelFieldAlignment labelFieldAlignment) {
		
		EditField editField = null;
		// The lookup map is rebuilt from the current list on every call, so it always reflects
		// earlier additions and removals.
		Map<String, EditField> fieldsMap = EditField.getFieldMap(editFields
				.toArray(new EditField[editFields.size()]));
		if (fieldsMap != null) {
			editField = fieldsMap.get(fieldName);
		}

		if (editField != null) {
			int index = editFields.indexOf(editField);
			 editFields.remove(index);
			 editFields.add(index,
					 UIFactory.createEditField(fieldName, fieldLabel, desc,
								isRequired, isDisabled, object, labelFieldLayout,
								helpText, labelFieldAlignment));

		} else {
			editFields.add(UIFactory.createEditField(fieldName, fieldLabel, desc,
					isRequired, isDisabled, object, labelFieldLayout,
					helpText, labelFieldAlignment));

		}
	
    }
	
	/**
	 * Removes the field with the given name if it is present; an unknown name leaves the list
	 * unchanged.
	 */
	public static void removeField(LinkedList<EditField> editFields,String fieldName) {
		
		EditField editField = null;
		Map<String, EditField> fieldsMap = EditField.getFieldMap(editFields
				.toArray(new EditField[editFields.size()]));
		if (fieldsMap != null) {
			editField = fieldsMap.get(fieldName);
		}

		if (editField != null) {
			int index = editFields.indexOf(editField);
			 editFields.remove(index);
		}
	}
	
	/**
	 * The schema is written to a temp file in UTF-8 because getSchemaElements loads schemas from a
	 * URL. The file is deleted when the JVM exits. A file that cannot be written gives an empty list.
	 */
	public static List<CloudQualifiedName> parseXSD(String xsd) {

		// Starts empty so that a failed write or parse still yields an empty result rather than
		// null.
		List<QualifiedName> qualifiedNames = new ArrayList<QualifiedName>(0);

		try {
			File temp = File.createTempFile("AQ"+Calendar.getInstance().getTimeInMillis(), ".xsd");
			temp.deleteOnExit();

			try (BufferedWriter out = new BufferedWriter(new FileWriter(temp, StandardCharsets.UTF_8))) {
				out.write(xsd);
			}
			qualifiedNames = getSchemaElements(temp.getPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Copies each parsed name and namespace into the adapter's own CloudQualifiedName type,
		// keeping the schema order.
		List<CloudQualifiedName> qNames = new ArrayList<CloudQualifiedName>();
		CloudQualifiedName qName = null;
		for (QualifiedName qualifiedName : qualifiedNames) {
			qName = new CloudQualifiedName();
			qName.setName(qualifiedName.getName());
			qName.setNamespace(qualifiedName.getNamespace());
			qNames.add(qName);
		}
		return qNames;
	}

	/**
	 * Collects the qualified names of the element definitions from every schema built from the
	 * URL, in schema order. A build failure is printed and gives an empty list.
	 */
	public static List<QualifiedName> getSchemaElements(String xsdUrl) {

		List<QualifiedName> elementNames = new ArrayList<QualifiedName>(0);
		URL url = URLFactory.newURL(xsdUrl);
		OracleSchema[] xsdSchema = null;
		String targetNamespace = null;
		try {
			OracleSchemaFactory orclSchemaFactory = new OracleSchemaFactory();

			// The factory's cache is cleared before building, so a changed schema at the same URL
			// is parsed again rather than served from cache.
			orclSchemaFactory.clearCache();
			xsdSchema = orclSchemaFactory.buildSchemas(url);
		} catch (Exception ex) {
			ex.printStackTrace();
			return elementNames;
		}

		for (int j = 0; j < xsdSchema.length; j++) {

			Collection col = xsdSchema[j].getElementDefs();
			if (targetNamespace == null) {
				targetNamespace = xsdSchema[j].getTargetNamespace();
			}

			for (Iterator it = col.iterator(); it.hasNext();) {
				ElementDef elementDef = (ElementDef) it.next();
				elementNames.add(elementDef.getQualifiedName());
			}
		}
		return elementNames;
	}
	/**
	 * Names are unique only down to the millisecond, so two calls in the same millisecond return
	 * the same value.
	 */
	public static String generateUniqueConsumer() {
		
		Date dNow = new Date();
		// A 24-hour clock with milliseconds: "ICSCONSUMER_" and 15 digits, within the 30 characters
		// that the operations page allows.
		SimpleDateFormat ft = new SimpleDateFormat ("yyMMddHHmmssSSS");

		String datetime = ft.format(dNow);
		return "ICSCONSUMER_"+datetime;
	}
	
	public static String getConnectionString(Properties props) {
		boolean useServiceName = false;
		String host = props.getProperty(AQCloudAdapterConnection.CONNECTION_HOST);
		String port = props.getProperty(AQCloudAdapterConnection.CONNECTION_PORT);
		String sid = null;
		if(props.containsKey(AQCloudAdapterConnection.CONNECTION_SID)) {
			sid = props.getProperty(AQCloudAdapterConnection.CONNECTION_SID);
		}
		
		if((sid == null || sid.length() <1 ) && props.containsKey(AQCloudAdapterConnection.CONNECTION_SERVICENAME)) {
			sid = props.getProperty(AQCloudAdapterConnection.CONNECTION_SERVICENAME);
			useServiceName = true;
		}
		
		String url = null;
		if (useServiceName)
			url = "jdbc:oracle:thin:@" + host + ":" + port + "/" + sid;
		else
			url = "jdbc:oracle:thin:@" + host + ":" + port + ":" + sid;
		return url;
	}
	
	/**
	 * Delegates to the adapter framework's encryption utility; any exception from it propagates to
	 * the caller.
	 */
	public static String encryptPassword(String password) throws Exception {
		
		return EncryptionUtil.staticEncryptPassword(password);
		
	}

	/**
	 * Same replace-in-place or append rule as the other overload, but the new field also carries a
	 * row identifier and a one-row label alignment.
	 */
	public static void createOrUpdateField(LinkedList<EditField> editFields,
			String fieldName, String fieldLabel, String description,
			boolean isRequired, boolean isDisabled, UIObject uiObj,
			EditField.LabelFieldLayout labelFieldLayout, String helpText,
			int rowIdentifier, EditField.LabelFieldAlignment oneRowLabelFieldAlignment) {
		
		EditField editField = null;
		Map<String, EditField> fieldsMap = EditField.getFieldMap(editFields
				.toArray(new EditField[editFields.size()]));
		if (fieldsMap != null) {
			editField = fieldsMap.get(fieldName);
		}

		if (editField != null) {
			int index = editFields.indexOf(editField);
			editFields.remove(index);
			editFields
					.add(index, UIFactory.createEditField(fieldName, fieldLabel, description,
									isRequired, isDisabled, uiObj,
									labelFieldLayout, helpText,
									rowIdentifier,
									oneRowLabelFieldAlignment));

		} else {
			editFields.add(UIFactory.createEditField(fieldName, fieldLabel, description,
					isRequired, isDisabled, uiObj, labelFieldLayout,
					helpText, rowIdentifier, oneRowLabelFieldAlignment));

		}

	}	
	/**
	 * Returns true when either the "REDIT_OLD_SCHEMA" or the "REDIT_OLD_OPAQUE" context entry
	 * equals Boolean.TRUE. Missing entries, and values of any other type such as the string
	 * "true", count as false.
	 */
	public static boolean isOldIntegration(AdapterPluginContext context) {

        Boolean reditOldSchema = Boolean.FALSE;
        Boolean reditOldOpaque = Boolean.FALSE;
        if (context.getContextObject("REDIT_OLD_SCHEMA") != null && context.getContextObject("REDIT_OLD_SCHEMA").equals(Boolean.TRUE))
        {
            reditOldSchema = Boolean.TRUE;
        }
        if (context.getContextObject("REDIT_OLD_OPAQUE") != null &&  context.getContextObject("REDIT_OLD_OPAQUE").equals(Boolean.TRUE))
        {
            reditOldOpaque = Boolean.TRUE;
        }

        if (reditOldOpaque || reditOldSchema)
            return true;
        else
            return false;

	}
	
	/**
	 * Versions are compared in a TreeSet, their dot-separated parts numerically. Equal versions
	 * collapse to one entry and return true. With featureVersion "1.9" and minimumAgentVersion
	 * "1.10", "1.9" sorts first, so the result is true. Null or empty input on either side returns
	 * false.
	 */
	public static Boolean isFeatureSupported(String featureVersion, String minimumAgentVersion) {

        boolean equal;
        Boolean flag = false;
        if ((featureVersion == null || featureVersion.isEmpty())  || (minimumAgentVersion == null || minimumAgentVersion.isEmpty()))
        {
            return flag;
        }
        List<String> list = new ArrayList<String>();
        list.add(featureVersion);
        list.add(minimumAgentVersion);

        // Ordered part by part, a longer number part after a shorter one, so "18.10" follows "18.9".
        SortedSet<String> uniqueVersions = new TreeSet<String>((a, b) -> Arrays.compare(a.split("\\."), b.split("\\."),
                Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder())));
        uniqueVersions.addAll(list);
        // The set's first element is the lower version, so the result is true when featureVersion
        // is at or below minimumAgentVersion. For "2.0" against "1.10", the first parts "2" and
        // "1" have equal length and "1" sorts first, so the result is false. A prefix sorts first:
        // "1.9" against "1.9.1" gives true.
        equal = uniqueVersions.iterator().next().equals(featureVersion);
        if (equal)
        {
            flag = true;
               return flag;
        }
        else
            return false;

    }
	
	/**
	 * Returns false when there is no adapter connection, the connection has no "agent" property,
	 * or the agent version lookup throws. Otherwise the agent's version is used as the minimum in
	 * the version comparison.
	 */
	public static Boolean isFeatureSupported(AdapterPluginContext adapterPluginContext,String featureVersion){
	    Boolean flag = false;
	    // The agent version is looked up under the user name of the filter stored as
	    // "UICloudAdapterFilter". If that filter is missing, the resulting exception is caught and
	    // the result stays false.
	    CloudConnection connection = (CloudConnection)adapterPluginContext.getContextObject("adapterConnection");
	    Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);
		if (connection != null) 
            { 
                String agentName = connection.getConnectionProperties().getProperty("agent"); 
				 try { 
					if (agentName != null) 
			                     { 
			                     CloudAdapterFilter filter = (CloudAdapterFilter)adapterPluginContext.getContextObject("UICloudAdapterFilter"); 
			                     ConnectivityServiceContext serviceContext = new ConnectivityServiceContext(filter.getUserName(), 
			                     locale); 
			                     ConnectivityServiceFactory factory = new ConnectivityServiceFactory(serviceContext); 
			                     AgentDefinitionService ads = factory.getAgentDefinitionService(); 
                                String minimumAgentVersion = ads.getAgentVersion(agentName);
                                flag = isFeatureSupported(featureVersion,minimumAgentVersion);
               
            }
			 } catch (Exception ex) { 
                ex.printStackTrace();
            } 
		    }
		return flag;
	}
	
	
	/**
	 * Matches the enum names exactly and case-sensitively; null, empty or unknown input falls back
	 * to ALL.
	 */
	public static QueueType getQueueType(String type){
		if(type != null && !type.isEmpty()){
			if(type.equals(QueueType.ALL.toString()))
				return QueueType.ALL;
			if(type.equals(QueueType.RAW.toString()))
				return QueueType.RAW;
			if(type.equals(QueueType.OBJECT.toString()))
				return QueueType.OBJECT;
			if(type.equals(QueueType.BES.toString()))
				return QueueType.BES;
			return QueueType.ALL;
		}
		return QueueType.ALL;
	}
	
	/**
	 * Matches exactly and case-sensitively; any other input, including null or empty, gives
	 * Multiple.
	 */
	public static ConsumerType getConsumerType(String type){
		if(type != null && !type.isEmpty()){
			if(type.equals(ConsumerType.Single.toString()))
				return ConsumerType.Single;
			if(type.equals(ConsumerType.Multiple.toString()))
				return ConsumerType.Multiple;
			return ConsumerType.Multiple;
		}
		return ConsumerType.Multiple;
	}
	
	
	/**
	 * Index 0 is the localized "select one" prompt, followed by the four queue types. The BES
	 * entry uses the display label "Business Event System", which getQueueTypeFromDisplayType maps
	 * back to BES.
	 */
	public static String[] getNewSupportedQueuesList(Locale locale){
		
		String selectOne = AQCloudAdapterText.getString(locale, "generic.option.selectone");
		 String[] array = {selectOne,
				 "ALL","RAW","OBJECT","Business Event System"
				};
		return array;
		
	}
	
	/**
	 * Offers only the Business Event System label, using the same display text as the full list.
	 */
	public static String[] getOldSupportedQueuesList(Locale locale){
		
		 String[] array = {"Business Event System"
				};
		return array;
		
	}
	
	/**
	 * Like getQueueType, except that BES is recognised by its display label rather than its enum
	 * name. Null, empty or unknown input gives ALL.
	 */
	public static QueueType getQueueTypeFromDisplayType(String type){
		if(type != null && !type.isEmpty()){
			if(type.equals(QueueType.ALL.toString()))
				return QueueType.ALL;
			if(type.equals(QueueType.RAW.toString()))
				return QueueType.RAW;
			if(type.equals(QueueType.OBJECT.toString()))
				return QueueType.OBJECT;
			if(type.equals("Business Event System"))
				return QueueType.BES;
			return QueueType.ALL;
		}
		return QueueType.ALL;
	}
	
	/**
	 * Converts an enum name to its display label and is the inverse of
	 * getQueueTypeFromDisplayType. Only BES changes its text, and unknown, null or empty input
	 * gives "ALL".
	 */
	public static String getDisplayListQueueType(String type){
		if(type != null && !type.isEmpty()){
			if(type.equals(QueueType.ALL.toString()))
				return QueueType.ALL.toString();
			if(type.equals(QueueType.RAW.toString()))
				return QueueType.RAW.toString();
			if(type.equals(QueueType.OBJECT.toString()))
				return QueueType.OBJECT.toString();
			if(type.equals(QueueType.BES.toString()))
				return "Business Event System";
			return QueueType.ALL.toString();
		}
		return QueueType.ALL.toString();
	}
	
	 public static String getQueueTableName(Connection connection,CloudQueueObject queueObject) {
	     // Matches only normal queues owned by the given schema, whose queue table is RAW or is
	     // OBJECT with an object type not matching the '%.AQ$_JMS_%' pattern. The queue and its
	     // table must share the same owner.
	     String query = "select aq.queue_table from all_queues aq, all_queue_tables qt "
	             + "where aq.name=? and aq.owner=? and qt.owner=? and aq.queue_table=qt.queue_table "
	             + "and aq.queue_type='NORMAL_QUEUE' and "
	             + "(qt.type='RAW' or (qt.type='OBJECT' and qt.object_type not like '%.AQ$_JMS_%'))";
	     
	     ResultSet rs = null;
	     String queueTable = null;
	     PreparedStatement pstmt = null;
	     try {
	         pstmt = connection.prepareStatement(query);
	         pstmt.setString(1, queueObject.getName());
	         // The schema name is bound twice, once for the queue's owner and once for the queue
	         // table's owner.
	         pstmt.setString(2, queueObject.getSchemaName());
	         pstmt.setString(3, queueObject.getSchemaName());
	         
	         rs = pstmt.executeQuery();
	         // Only the first row is read. No match, or any SQL error (which is printed), returns
	         // null.
	         if (rs.next()) {
	             queueTable = rs.getString("QUEUE_TABLE");
	         }
	     } catch (Exception ex) {
	         ex.printStackTrace();
	     } finally {
	         // Closes the result set and then the statement; errors while closing are ignored so
	         // that they do not hide the result.
	         try {
	             if (rs != null) rs.close();
	             if (pstmt != null) pstmt.close();
	         } catch (Exception e) {
	         }
	     }
	     return queueTable;
	 }
	 
	 /**
	  * The node must be an AdtNode, or the cast throws. The root is labelled with the full type
	  * name, and each top-level attribute is added when it is non-primitive or listed as a
	  * possible XML container. A primitive attribute that is not in that list is left out.
	  */
	 public static AdtTypeTreeNode createNodes(DbObjectNode dbnode) {
         String fnodetext =  ((AdtNode) dbnode).getFullType();
         AdtTypeTreeNode root = new AdtTypeTreeNode(fnodetext);
         AdtNode adtn = (AdtNode) dbnode;
         Vector attrs = adtn.getAttributes();
         Vector XMLattrs = adtn.getPossibleXMLContainerAttributes();
         for(int i=0; i<attrs.size(); i++) {
             Attribute attr = (Attribute)attrs.elementAt(i);
             DbObjectNode dbnode2 =  attr.getDbObjectNode();
             // The primitive test here checks the attribute's node type, whereas addNodes calls
             // attr.isPrimitive() for nested attributes.
             if (!(dbnode2 instanceof PrimitiveNode) || XMLattrs.contains(attr))
                 addNodes(root, attr);
         }
         return root;
     }
     
     /**
      * Adds a child labelled with the attribute name and carrying its FullName, FullType and Type
      * properties. For a non-primitive attribute it then recurses into that type's attributes with
      * the same inclusion rule, so the tree's depth follows how the types are nested.
      */
     private static void addNodes(AdtTypeTreeNode parentNode, Attribute attr) {
         DbObjectNode dbnode =  attr.getDbObjectNode();
         AdtTypeTreeNode childNode = new AdtTypeTreeNode(attr.getName());
         childNode.setProperty("FullName", attr.getFullName());
         childNode.setProperty("FullType", attr.getFullType());
         childNode.setProperty("Type", attr.getType());
         parentNode.add(childNode);
         if(!(dbnode instanceof PrimitiveNode)) {
             AdtNode adtn = (AdtNode) dbnode;
             Vector attrs = adtn.getAttributes();
             Vector XMLattrs = adtn.getPossibleXMLContainerAttributes();
             for(int i=0; i<attrs.size(); i++) {
                 Attribute next_attr = (Attribute)attrs.elementAt(i);
                 if(!(next_attr.isPrimitive()) || XMLattrs.contains(next_attr))
                     addNodes(childNode, next_attr);
             }
         }
     }
	 
	 
	 
}
