/*
 * Builds the final page of the AQ adapter wizard, which shows a read-only recap of the endpoint
 * just configured. `getPageEditFields` reads values that earlier pages or
 * `AQCloudAdapterUIBinding` stored in the shared plugin context and turns them into an ordered
 * list of fields. The order is: next-step instructions, description, schema and queue names,
 * optional queue type, correlation and payload rows, optional XSD viewer and element name, then
 * the consumer. Optional rows are left out when their context value is missing or empty, so the
 * page only shows settings that exist.
 */
package oracle.cloud.adapter.aq.wizard;

import java.util.LinkedList;
import java.util.Locale;

import oracle.cloud.adapter.aq.util.AQCloudAdapterConstants;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;
import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.impl.CloudAdapterSummaryPage;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.ILinkObject;
import oracle.tip.tools.presentation.uiobjects.sdk.IPopupDialog;
import oracle.tip.tools.presentation.uiobjects.sdk.ISeparatorObject;
import oracle.tip.tools.presentation.uiobjects.sdk.InstructionsObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextAreaObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TextBoxObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

/**
 * The summary page for the AQ Cloud Adapter
 */

public class AQCloudAdapterSummaryPage extends CloudAdapterSummaryPage {

	public AQCloudAdapterSummaryPage(AdapterPluginContext adapterPluginContext) {
		super(adapterPluginContext);
	}

	@Override
	public String getHelpId() {
		return "ICSAQ-GUID-B4590C36-078F-41A9-A670-345D21197835";
	}

	@Override
	public String getPageTitle() {
		// The title and welcome text come from the AQ message bundle, in the locale derived from
		// the plugin context.
		return AQCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
				"aq.summary.page.title.text");
	}

	@Override
	public String getWelcomeText() {
		return AQCloudAdapterText.getString(CloudAdapterUtils.getLocale(adapterPluginContext),
				"aq.summary.page.welcome.text");
	}

	/**
	 * Each call builds a new list from the current context state, so it reflects any values
	 * changed since the last call.
	 */
	@Override
	public LinkedList<EditField> getPageEditFields() {

		Locale locale = CloudAdapterUtils.getLocale(adapterPluginContext);

		LinkedList<EditField> fields = new LinkedList<>();
		// The context must already hold the adapter filter; its application type supplies the
		// small icon shown beside the instructions box.
		CloudAdapterFilter filter = (CloudAdapterFilter) adapterPluginContext
				.getContextObject("UICloudAdapterFilter");
		String iconUrl = null;
		String refName = adapterPluginContext.getReferenceBindingName();
		// With no icon set, `iconUrl` stays null and the instructions object is built without an
		// icon.
		if (filter.getApplicationType().getIconSet() != null) {
			iconUrl = filter.getApplicationType().getIconSet().getSmall().getIconURL();
		}
		// The unboxing requires a `Boolean` under `UIIsInbound`: an inbound endpoint gets five
		// instruction lines, any other gets three.
		boolean isInbound = (Boolean) adapterPluginContext
				.getContextObject("UIIsInbound");

		/*
		 * Build the common next steps; inbound endpoints get a 4th and 5th line.
		 */
		LinkedList<String> instructions = new LinkedList<>();
		instructions.add(AQCloudAdapterText.getString(locale, "aq.summary.nextsteps.cont.line1"));
		instructions.add(AQCloudAdapterText.getString(locale, "aq.summary.nextsteps.cont.line2"));
		instructions.add(AQCloudAdapterText.getString(locale, "aq.summary.nextsteps.cont.line3"));
		if (isInbound) {
			instructions.add(AQCloudAdapterText.getString(locale, "aq.summary.nextsteps.cont.line4"));
			instructions.add(AQCloudAdapterText.getString(locale, "aq.summary.nextsteps.cont.line5"));
		}

		// The reference binding name is passed twice, once in each of the two name positions of
		// the instructions object.
		InstructionsObject instObj = new InstructionsObject(iconUrl, refName, refName,
				AQCloudAdapterText.getString(locale, "aq.summary.nextsteps.label"),
				AQCloudAdapterText.getString(locale, "aq.summary.nextsteps.desc"),
				AQCloudAdapterText.getString(locale, "aq.summary.nextsteps.box.heading"), instructions);
		AQCloudAdapterUtils.createOrUpdateField(fields, "UI_SUMMARY_PAGE_NEXTSTEP", null,
				AQCloudAdapterText.getString(locale, "aq.summary.nextsteps.head.desc"), false, false, instObj,
				EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);

		// Separator
		ISeparatorObject separator = UIFactory.createSeparatorObject();
		// One separator instance serves both divider rows, the one after the instructions and the
		// one after the description.
		AQCloudAdapterUtils.createOrUpdateField(fields,
				"DEQUEUE_SUMMARY_SEP1", "", "", false, false,
				separator, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

		// Description
		String description = (String) adapterPluginContext.getContextObject("cloudAdapterDescriptionArtifact");
		// The description is whatever the context holds under `cloudAdapterDescriptionArtifact`,
		// and it may be null.
		TextBoxObject textBoxObj = UIFactory.createTextBox(description, true);
		AQCloudAdapterUtils.createOrUpdateField(fields,
				"DEQUEUE_SUMMARY_ADAPTER_DESCRIPTION",
				AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.description"), null, false, false,
				textBoxObj, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

		// Separator
		AQCloudAdapterUtils.createOrUpdateField(fields,
				"DEQUEUE_SUMMARY_SEP2", "", "", false, false,
				separator, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, EditField.LabelFieldAlignment.LEFT_LEFT);

		// Schema Name
		String schema = (String) adapterPluginContext.getContextObject("DatabaseSchema");
		// Queue Name
		String queue = (String) adapterPluginContext.getContextObject("QueueName");
		// XSD String
		String xsdSchema = (String) adapterPluginContext.getContextObject("XSD_STRING");
		// Details
		AQCloudAdapterUtils.createOrUpdateField(fields,
				"UI_DEQUEUE_SUMMARY_SCHEMA",
				AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.schema.name"), null, false, false,
				UIFactory.createTextBox(schema, true), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);
		// Schema and queue names are always shown, even when null, unlike the optional rows below.
		AQCloudAdapterUtils.createOrUpdateField(fields,
				"UI_DEQUEUE__SUMMARY_QUEUE",
				AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.queue.name"), null, false, false,
				UIFactory.createTextBox(queue, true), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);

		// Fields for queue type, correlation and payload field
		String schemaSelection = (String) adapterPluginContext
				.getContextObject("SCHEMA_SELECTION_VALUE");
		// These four keys are filled by the `AQCloudAdapterUIBinding` constructor when an existing
		// endpoint is re-edited.
		String adtPayloadType = (String) adapterPluginContext
				.getContextObject("ADT_PAYLOAD_TYPE_VALUE");
		String queueType = (String) adapterPluginContext
				.getContextObject("QueueType");
		String correlation = (String) adapterPluginContext
				.getContextObject("Correlation");
		// QUEUETYPE
		if (queueType != null && !queueType.isEmpty()) {
			// A null or empty queue type omits this row; the same rule applies to correlation
			// below.
			AQCloudAdapterUtils.createOrUpdateField(fields, "UI_DEQUEUE__SUMMARY_QUEUE_TYPE_INPUT",
					AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.queuetype.name"), null, false, false,
					UIFactory.createTextBox(queueType, true), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);
		}
		// CORRELATION
		if (correlation != null && !correlation.isEmpty()) {
			AQCloudAdapterUtils.createOrUpdateField(fields, "UI_DEQUEUE__SUMMARY_CORRELATION_INPUT",
					AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.correlation.name"), null, false,
					false, UIFactory.createTextBox(correlation, true), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);
		}
		// Payload field
		if (queueType != null && queueType.equals(AQCloudAdapterConstants.QueueType.OBJECT.toString())
				&& adtPayloadType != null) {
			// PAYLOAD FIELD
			if (adtPayloadType.equals("ADT_OBJECT_FIELD_YES")) {
				// Shows the single object attribute used as the payload.
				String adtFieldName = (String) adapterPluginContext
						.getContextObject("ADTFieldName");
				AQCloudAdapterUtils.createOrUpdateField(fields,
						"UI_DEQUEUE_SUMMARY_ADT_PAYLOAD_FIELD_INPUT",
						AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.adt.payloadfield.name"), null,
						false, false, UIFactory.createTextBox(adtFieldName, true), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null,
						-1, null);
			} else { // WHOLE OBJECT ENTIRE MESSAGE
				// Any mode other than `ADT_OBJECT_FIELD_YES` shows the whole-object element name
				// instead.
				String elementName = (String) adapterPluginContext
						.getContextObject("ObjectQueueElement");
				AQCloudAdapterUtils.createOrUpdateField(fields,
						"UI_DEQUEUE__SUMMARY_ADT_WHOLE_INPUT",
						AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.adt.whole.name"), null,
						false, false, UIFactory.createTextBox(elementName, true), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null,
						-1, null);
			}
		}

		// Schema details unless the payload is opaque; the consumer is shown either way
		if (schemaSelection != null && !schemaSelection
				.equals("fileSchemaRequiredNo")) {

			// XSD FILE
			String xsdFileName = (String) adapterPluginContext
					.getContextObject("XSD_FILE_NAME");
			// The XSD viewer is added only when a file name is stored. In the binding, that
			// happens only where an XSD artifact was found among the MISC artifacts.
			if (xsdFileName != null) {
				// The file name becomes a link; clicking it opens a popup whose only content is
				// the stored XSD text in a text area, closed by a Done button.
				UIObject schemaLinkObject = ILinkObject.Factory.createLinkObject(xsdFileName, null,
						ILinkObject.LinkPosition.RIGHT);
				EditField dialogLaunchField = UIFactory.createEditField(
						"UI_DEQUEUE_SUMMARY_DIALOGUE_LAUNCH_FIELD", null,
						AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.xsd.filename"),
						schemaLinkObject);
				LinkedList<EditField> popupDialogFields = new LinkedList<>();
				TextAreaObject textBoxObj1 = UIFactory.createTextArea(xsdSchema, 120, 30, true);
				popupDialogFields.add(
						UIFactory.createEditField(
								"UI_DEQUEUE_SUMMARY_DIALOGUE_TEXT_AREA", null,
								null, textBoxObj1));
				EditField doneField = UIFactory.createEditField("DIALOG_OK", null, null, false, false,
						UIFactory.createButtonObject(true,
								AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.xsd.button.done")));
				// The same localized file-name string serves as the launch field label, the popup
				// title and the outer field label.
				IPopupDialog popup = IPopupDialog.Factory.createPopupDialogObject(dialogLaunchField, popupDialogFields,
						doneField, null,
						AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.xsd.filename"), true, 130,
						IPopupDialog.Alignment.CENTER);
				AQCloudAdapterUtils.createOrUpdateField(fields, "SCHEMA_DIALOG",
						AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.xsd.filename"), null, false,
						false, popup, EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);
			}

			// Element name
			String elementName = (String) adapterPluginContext.getContextObject("XSD_QNAME");
			// `XSD_QNAME` comes either from the `RequestElementName` property or from the first
			// WSDL message part, depending on which branch of the binding ran.
			AQCloudAdapterUtils.createOrUpdateField(fields,
					"DEQUEUE_SUMMARY_PAGE_ELEMENT_NAME",
					AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.element.name"), null, false, false,
					UIFactory.createTextBox(elementName, true), EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, -1, null);

			// The consumer row is added last in both branches, so it always follows any schema
			// rows.
			populateConsumer(fields, locale);

		} else {
			// A null selection lands here too, so a missing value is shown like an opaque payload,
			// with no schema rows.
			populateConsumer(fields, locale);
		}

		return fields;
	}

	/**
	 * Adds the consumer row with a description and help text, and only when the consumer name is
	 * non-empty.
	 */
	private void populateConsumer(LinkedList<EditField> fields, Locale locale) {
		String consumer = (String) adapterPluginContext.getContextObject("Consumer");
		if (consumer != null && !consumer.isEmpty()) {
			AQCloudAdapterUtils.createOrUpdateField(fields, "UI_DEQUEUE__SUMMARY_CONSUMER_INPUT",
					AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.consumer.name"), AQCloudAdapterText
							.getString(locale, "aq.summary.dequeue.page.consumer.desc"),
					false, false, UIFactory.createTextBox(consumer, true), EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
					AQCloudAdapterText.getString(locale, "aq.summary.dequeue.page.consumer.help"), -1, null);
		}
	}
}
