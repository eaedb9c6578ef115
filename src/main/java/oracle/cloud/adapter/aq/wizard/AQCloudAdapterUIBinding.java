/*
 * Wires the AQ adapter into the cloud adapter wizard: it chooses the pages, the wizard title and
 * how internal artifact names are formatted. When an existing endpoint is edited, the constructor
 * reads its generated XSD and WSDL artifacts and the first operation mapping's properties. It
 * copies them into the shared plugin context under the keys the operations and summary pages read.
 * Among these is a schema-selection value that decides whether the summary shows schema details or
 * treats the payload as opaque. `parseWSDL` supplies the element name and namespace when only a
 * WSDL/XSD pair is available.
 */
package oracle.cloud.adapter.aq.wizard;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.wsdl.Definition;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifact;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifacts;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.AbstractCloudAdapterUIBinding;
import oracle.tip.tools.adapters.cloud.impl.CloudAdapterConnectionPage;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The UIBinding class for the AQ Cloud Adapter.
 */
public class AQCloudAdapterUIBinding extends AbstractCloudAdapterUIBinding {

	public AQCloudAdapterUIBinding(CloudAdapterFilter cloudAdapterFilter, Locale locale)
			throws CloudAdapterException {
		super(cloudAdapterFilter, locale, "aq");

		// A new endpoint has no artifacts, so the context is left untouched and pages start from
		// defaults.
		CloudAdapterArtifacts artifacts = cloudAdapterFilter.getCloudAdapterArtifacts();
		if (artifacts != null) {
			String xsdFileName = null;
			Boolean xsdAvailable = false;

			String miscKey = "REQUEST_MISC";
			byte[] xsdBytes = null;
			if (artifacts.getGeneratedArtifacts() != null) {
				if (artifacts.getGeneratedArtifacts().get("MISC") != null) {
					// Prefers the `REQUEST_MISC` artifact whose internal name ends in `.xsd`. If
					// none matches, the first MISC artifact's bytes are taken, but `xsdAvailable`
					// stays false and `xsdFileName` stays null.
					List<CloudAdapterArtifact> oList = (List) artifacts.getGeneratedArtifacts()
							.get("MISC");
					if (oList != null && !oList.isEmpty()) {
						for (CloudAdapterArtifact caa : oList) {
							if (miscKey.equals(caa.getKeyName()) && caa.getInternalRefName().endsWith(".xsd")) {
								xsdBytes = caa.getBytes();
								xsdFileName = caa.getInternalRefName();
								xsdAvailable = true;
								break;
							}

						}
						if (xsdBytes == null) {
							xsdBytes = oList.get(0).getBytes();
						}
					}
				}
			}

			String wsdlKey = "REQUEST_WSDL";
			byte[] wsdlBytes = null;
			if (artifacts.getGeneratedArtifacts() != null) {
				if (artifacts.getGeneratedArtifacts().get("WSDL") != null) {
					// Prefers the `REQUEST_WSDL` artifact and otherwise falls back to the first
					// WSDL artifact.
					List<CloudAdapterArtifact> oList = (List) artifacts.getGeneratedArtifacts()
							.get("WSDL");
					if (oList != null && !oList.isEmpty()) {
						for (CloudAdapterArtifact caa : oList) {
							if (wsdlKey.equals(caa.getKeyName())) {
								wsdlBytes = caa.getBytes();
								break;
							}
						}
						if (wsdlBytes == null) {
							wsdlBytes = oList.get(0).getBytes();
						}
					}
				}
			}
			context.getReferenceBindingName();
			CloudAdapterUtils.getMetadataBrowser(context);

			// The model builder must already be in the context under `_ui_ModelBuilder`. Only the
			// first operation mapping is read, so later mappings are ignored.
			TransformationModelBuilder modelBuilder = (TransformationModelBuilder) context
					.getContextObject("_ui_ModelBuilder");
			TransformationModel model = modelBuilder.build();
			if (null != model && null != model.getOperationMappings()
					&& model.getOperationMappings().size() > 0) {
				OperationMapping mapping = (OperationMapping) model.getOperationMappings().get(0);
				Properties props = mapping.getOperationProperties();
				String consumer = props.getProperty("Consumer");
				String correlationId = props.getProperty("Correlation");
				String queueName = props.getProperty("QueueName");
				String databaseSchema = props.getProperty("DatabaseSchema");
				String useLocalWorkManager = props.getProperty("UseLocalWorkManager");
				String consumerType = props.getProperty("ConsumerType");
				String queueType = props.getProperty("QueueType");
				String objectFieldName = props.getProperty("ObjectFieldName");
				context.setContextObject("DatabaseSchema", databaseSchema);
				context.setContextObject("QueueName", queueName);
				context.setContextObject("Consumer", consumer);

				context.setContextObject("ConsumerType", consumerType);
				context.setContextObject("Correlation", correlationId);
				// Stores the display form of the queue type, not the raw property. The OBJECT
				// comparison below still uses the raw value.
				if (queueType != null) {
					context.setContextObject("QueueType",
							AQCloudAdapterUtils.getDisplayListQueueType(queueType));

					// Get ADT info
					if (queueType != null && queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString())) {
						// A non-null `ObjectFieldName` marks field mode; its absence means the
						// whole object is the payload.
						if (objectFieldName != null) {
							context.setContextObject("ADTFieldName",
									objectFieldName);
							context.setContextObject("ADT_PAYLOAD_TYPE_VALUE",
									"ADT_OBJECT_FIELD_YES");
						} else {
							context.setContextObject("ADT_PAYLOAD_TYPE_VALUE",
									"ADT_OBJECT_WHOLE_YES");
						}
					}
				}
				context.setContextObject("UseLocalWorkManager",
						useLocalWorkManager);
				context.setContextObject("WrapperRootElement",
						props.get("WrapperRootElement"));
				context.setContextObject("IsOpaque",
						props.get("IsOpaque"));
				context.setContextObject("RequestElementName",
						props.get("RequestElementName"));

				List<CloudDataObjectReference> dataObjectReferences = context.getCloudApplicationModel().getDataObjectReferences();
				Map<String, CloudDataObjectReference> map = new HashMap<String, CloudDataObjectReference>();
				// The map is keyed by object name, so a later reference with a duplicate name
				// replaces the earlier one.
				for(CloudDataObjectReference o: dataObjectReferences) {
					map.put(o.getName(), o);
				}
				context.setContextObject("cloudDataObjectReferenceRequest", map);
				
				// The four branches are tried in order. Wrapper plus `IsOpaque` "false" takes the
				// element from `RequestElementName`; wrapper plus "true" marks opaque. Next comes
				// a found XSD artifact, then no wrapper at all. If a wrapper exists but `IsOpaque`
				// is missing or another value and no XSD was found, `SCHEMA_SELECTION_VALUE` stays
				// unset.
				if (props.containsKey("WrapperRootElement")
						&& props.containsKey("IsOpaque")
						&& props.getProperty("IsOpaque").equals("false")) {
					context.setContextObject("SCHEMA_SELECTION_VALUE",
							"fileSchemaRequiredYes");
					context.setContextObject("XSD_QNAME",
							props.get("RequestElementName"));
				} else if (props.containsKey("WrapperRootElement")
						&& props.containsKey("IsOpaque")
						&& props.getProperty("IsOpaque").equals("true")) {
					context.setContextObject("SCHEMA_SELECTION_VALUE",
							"fileSchemaRequiredNo");
				} else if (xsdAvailable) {
					// Only this branch parses the WSDL and stores the XSD text and file name,
					// which the summary page needs for its XSD viewer.
					parseWSDL(wsdlBytes);
					context.setContextObject("SCHEMA_SELECTION_VALUE",
							"fileSchemaRequiredYes");
					context.setContextObject("XSD_STRING",
							new String(xsdBytes));
					context.setContextObject("XSD_FILE_NAME", xsdFileName);
					context.setContextObject("REDIT_OLD_SCHEMA",
							Boolean.TRUE);
				} else if (!props.containsKey("WrapperRootElement")) {
					// No WrapperRootElement property: treat the payload as opaque
					context.setContextObject("SCHEMA_SELECTION_VALUE",
							"fileSchemaRequiredNo");
					context.setContextObject("REDIT_OLD_OPAQUE",
							Boolean.TRUE);
				}
			}
		}

	}

	/**
	 * The `LinkedHashMap` keeps insertion order: welcome, connection, operations, summary.
	 */
	@Override
	public LinkedHashMap<String, ICloudAdapterPage> getEditPages(Object adapterConfiguration) {
		LinkedHashMap<String, ICloudAdapterPage> editPages = new LinkedHashMap<String, ICloudAdapterPage>();
		CloudAdapterFilter filter = (CloudAdapterFilter) context
				.getContextObject("UICloudAdapterFilter");
		String referenceName = context.getReferenceBindingName();
		// The welcome page is included only when the reference binding name is null or blank.
		// Connection is included only when the filter asks to add a connection.
		if (referenceName == null || referenceName.trim().length() == 0) {
			editPages.put("welcome", new AQCloudAdapterWelcomePage(context));
		}
		if (filter.isAddConnection()) {
			editPages.put("connection", new CloudAdapterConnectionPage(context));
		}
		editPages.put("operations", new AQCloudAdapterOperationsPage(context));
		editPages.put("summary", new AQCloudAdapterSummaryPage(context));
		return editPages;
	}

	public AdapterPluginContext getAdapterConfiguration() {
		return context;
	}

	@Override
	public String getWizardTitle() {
		return AQCloudAdapterText.getString(CloudAdapterUtils.getLocale(context),
				"aq.wizard.title.text");
	}

	@Override
	public void preProcessGenerateMetadataArtifacts() {
		// Call function in abstract parent class. Nothing custom
		super.preProcessGenerateMetadataArtifacts();
	}

	@Override
	public String getFormattedInternalRefName(String refName, String key, String resourceType) {
		if (refName != null) {
			// Trims the name, then replaces whitespace, periods and the listed punctuation with
			// underscores; for example, "my queue.in" becomes "my_queue_in". A null `refName`
			// skips this step and is appended as the text "null".
			refName = refName.trim().replaceAll("[\\x2e\\s\\n\\r!\"#$%&'()*+,-./:;<=>?@[\\\\]^_`{|}~]", "_");
			if (CloudAdapterUtils.isNCName(refName)) {
			}
		}
		StringBuffer internalName = new StringBuffer();
		internalName.append(refName);
		return internalName.toString();
	}

	/**
	 * Reads the element of the first WSDL message part and the "aq" namespace
	 * into the context. Always returns null.
	 *
	 * @param wsdl
	 * @return
	 */
	private Definition parseWSDL(byte[] wsdl) {
		Definition definition = null;
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is required for the `getElementsByTagNameNS` lookups and the
			// `getAttributeNS` lookup below.
			docFactory.setNamespaceAware(true);
			// No external entities or DTDs
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			docFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(new ByteArrayInputStream(wsdl));
			// `getElementsByTagName` matches the qualified tag name, so this finds a root written
			// as plain `definitions`.
			Element def = (Element) doc.getElementsByTagName("definitions").item(0);

			// Only the first WSDL message and its first part are read.
			Element msg = (Element) def.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "message").item(0);
			Element part = (Element) msg.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "part").item(0);

			// `substring(3)` drops the first three characters of the `element` attribute; for
			// example, "aq:Payload" becomes "Payload".
			context.setContextObject("XSD_QNAME",
					part.getAttribute("element").substring(3));
			context.setContextObject("XSD_QNAMESPACE",
					def.getAttributeNS("http://www.w3.org/2000/xmlns/", "aq"));

		} catch (Exception e) {
			// Any failure, including a missing element, is printed and swallowed. Context keys not
			// reached before the failure keep their earlier values, and the constructor goes on to
			// set the schema selection anyway.
			e.printStackTrace();
		}
		return definition;
	}
}
