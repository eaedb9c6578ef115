/*
 * Drives the wizard page by page as the platform would and checks field options, validation
 * messages and the operation mapping each configuration yields. The RAW/OBJECT queue flag is set
 * before and cleared after every test, so the queue-type list offers all types unless a test
 * clears the flag itself. The helpers build a wizard on TestHost's database through AGENT, read
 * select options and the first validation message, and pull the built operation mapping from the
 * context's model builder. GenerationTest and ReEditTest reuse FLAG, TWO_ELEMENTS and several of
 * these helpers.
 */
package oracle.cloud.adapter.aq;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import oracle.cloud.adapter.aq.wizard.l10n.AQCloudAdapterText;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.RequestParameter;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;
import oracle.tip.tools.presentation.uiobjects.sdk.SelectObject;
import oracle.tip.tools.presentation.uiobjects.sdk.TreeObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.WizardDriver;

/**
 * Configuring a new endpoint through the wizard's pages, as the platform drives them.
 */
class WizardTest {
    /**
     * System property that, when true, adds RAW and OBJECT to the queue types offered;
     * ConfigureEndpoint sets the same one.
     */
    static final String FLAG = "oic.cloudadapter.adapter.aq.rawobjectqueues";
    /**
     * Schema with two global elements, Order then Invoice, in urn:orders; the element choice lists
     * them in that order.
     */
    static final String TWO_ELEMENTS =
        "<schema xmlns='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:orders'>"
        + "<element name='Order' type='string'/>"
        + "<element name='Invoice'><complexType><sequence><element name='Id' type='int'/></sequence></complexType>"
        + "</element></schema>";

    @BeforeEach
    void flagOn() {
        System.setProperty(FLAG, "true");
    }

    @AfterEach
    void flagOff() {
        System.clearProperty(FLAG);
    }

    static WizardDriver open(boolean inbound, String agent) throws Exception {
        return WizardDriver.open("aq", TestHost.filter(inbound, agent), Locale.ENGLISH);
    }

    /**
     * The operations page with a queue of this type chosen in AQUSER.
     */
    static WizardDriver operations(boolean inbound, String queueType, String queue) throws Exception {
        WizardDriver wizard = open(inbound, TestHost.AGENT);
        wizard.show("operations");
        wizard.set("DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE", queueType);
        wizard.set("UI_DEQUEUE_OPERATIONS_SCHEMA", "AQUSER");
        wizard.set("UI_DEQUEUE_OPERATIONS_QUEUE", queue);
        return wizard;
    }

    static String[] options(WizardDriver wizard, String field) {
        return ((SelectObject) wizard.field(field)).getValues();
    }

    /**
     * Returns only the first message of the first entry the map yields, or null when every field
     * validates, so tests check one failure at a time.
     */
    static String error(WizardDriver wizard) {
        Map<String, UIError[]> errors = wizard.validate();
        return errors.isEmpty() ? null : errors.values().iterator().next()[0].getMessage();
    }

    static String text(String key) {
        return AQCloudAdapterText.getString(Locale.ENGLISH, key);
    }

    /**
     * Builds the model anew on each call from the builder held under _ui_ModelBuilder and takes
     * its first operation mapping.
     */
    static OperationMapping mapping(WizardDriver wizard) {
        TransformationModelBuilder builder =
            (TransformationModelBuilder) wizard.context().getContextObject("_ui_ModelBuilder");
        return builder.build().getOperationMappings().get(0);
    }

    /**
     * Local names of the request parameter types in order, for example [AQHeaders, Invoice]: the
     * header first, then the payload.
     */
    static List<String> parameters(WizardDriver wizard) {
        CloudOperationNode operation = mapping(wizard).getTargetOperation();
        return operation.getRequestParameters().stream().map(RequestParameter::getDataType)
                        .map(t -> t.getQualifiedName().getLocalPart()).toList();
    }

    @Test
    void welcomePageNeedsASupportedAgentForANewIntegration() throws Exception {
        WizardDriver wizard = open(true, TestHost.AGENT);
        wizard.show("welcome");
        wizard.set("welcomePageName", "OrderEvents");
        assertNull(error(wizard));
        wizard.leave();
        // Leaving the welcome page stores the name as the reference binding name and adds an
        // operation by that name to the application model.
        assertEquals("OrderEvents", wizard.context().getReferenceBindingName());
        assertFalse(wizard.context().getCloudApplicationModel().findOperations("OrderEvents").isEmpty());

        WizardDriver old = open(true, TestHost.OLD_AGENT);
        old.show("welcome");
        // An agent at 17.4.5.0.0 fails the welcome page with the feature-not-supported message.
        assertEquals(text("aq.welcome.featurenotsupported"), error(old));
    }

    @Test
    void pagesFollowTheFilter() throws Exception {
        CloudAdapterFilter filter = TestHost.filter(true, TestHost.AGENT);
        // Adding a connection puts the connection page after welcome; a reference binding name
        // drops both, leaving operations and summary, in this order.
        filter.setAddConnection(true);
        assertEquals(List.of("welcome", "connection", "operations", "summary"),
                     List.copyOf(WizardDriver.open("aq", filter, Locale.ENGLISH).pages().keySet()));
        filter.setAddConnection(false);
        filter.setReferenceBindingName("OrderEvents");
        assertEquals(List.of("operations", "summary"),
                     List.copyOf(WizardDriver.open("aq", filter, Locale.ENGLISH).pages().keySet()));
    }

    @Test
    void inboundRawQueueWithAnImportedSchemaElement() throws Exception {
        WizardDriver wizard = open(true, TestHost.AGENT);
        wizard.show("operations");
        // The first option is the localized select-one placeholder, so a fresh select holds no
        // real choice.
        assertArrayEquals(new String[] { text("generic.option.selectone"), "ALL", "RAW", "OBJECT", "Business Event System" },
                          options(wizard, "DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE"));
        wizard.set("DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE", "RAW");
        assertArrayEquals(new String[] { text("generic.option.selectone"), "AQUSER", "HR" },
                          options(wizard, "UI_DEQUEUE_OPERATIONS_SCHEMA"));
        wizard.set("UI_DEQUEUE_OPERATIONS_SCHEMA", "AQUSER");
        assertArrayEquals(new String[] { text("generic.option.selectone"), "RAW_MULTI_Q", "RAW_SINGLE_Q" },
                          options(wizard, "UI_DEQUEUE_OPERATIONS_QUEUE"));
        wizard.set("UI_DEQUEUE_OPERATIONS_QUEUE", "RAW_MULTI_Q");
        // Choosing a multiple-consumer queue generates a consumer name; only its prefix
        // ICSCONSUMER_ is fixed, so it is read back for the expected properties.
        String consumer = wizard.field("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT").getValue();
        assertTrue(consumer.startsWith("ICSCONSUMER_"), consumer);
        // A RAW queue defaults to requiring a schema file.
        assertEquals("fileSchemaRequiredYes", wizard.field("fileSchemaRequired").getValue());
        wizard.set("UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT", "ORDERS");
        wizard.upload("UI_DEQUEUE_OPERATIONS_XSD_IMPORT", "orders.xsd", TWO_ELEMENTS);
        // Uploading the schema fills the element choice with its global elements in document
        // order.
        assertArrayEquals(new String[] { "Order", "Invoice" }, options(wizard, "UI_DEQUEUE_OPERATIONS_XSD_NSSELECT"));
        wizard.set("UI_DEQUEUE_OPERATIONS_XSD_NSSELECT", "Invoice");
        assertNull(error(wizard));
        wizard.leave();

        Properties expected = new Properties();
        // Map.of accepts at most ten pairs, and there are exactly ten here, so Correlation is
        // added separately; Properties equality also fails on any extra entry.
        expected.putAll(Map.of("QueueName", "RAW_MULTI_Q", "DatabaseSchema", "AQUSER", "QueueType", "RAW",
                               "ConsumerType", "Multiple", "Consumer", consumer, "ReceiverThreads", "5",
                               "UseLocalWorkManager", "true", "WrapperRootElement", "true", "IsOpaque", "false",
                               "RequestElementName", "Invoice"));
        expected.setProperty("Correlation", "ORDERS");
        assertEquals(expected, mapping(wizard).getOperationProperties());
        assertEquals(List.of("AQHeaders", "Invoice"), parameters(wizard));
        assertEquals("urn:orders", wizard.context().getContextObject("XSD_QNAMESPACE"));
        // An inbound endpoint gets no Enqueue operation.
        assertTrue(wizard.context().getCloudApplicationModel().findOperations("Enqueue").isEmpty());
    }

    @Test
    void rawQueueWithoutASchemaFileHasAnOpaqueBody() throws Exception {
        WizardDriver wizard = operations(true, "RAW", "RAW_SINGLE_Q");
        // RAW_SINGLE_Q has a single consumer, so no consumer field is shown.
        assertNull(wizard.field("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT"));
        // Answering No removes the import field and makes the body opaque: a base64Binary
        // parameter named body follows the header.
        wizard.set("fileSchemaRequired", "fileSchemaRequiredNo");
        assertNull(wizard.field("UI_DEQUEUE_OPERATIONS_XSD_IMPORT"));
        assertNull(error(wizard));
        wizard.leave();
        assertEquals("true", mapping(wizard).getOperationProperties().getProperty("IsOpaque"));
        assertEquals(List.of("AQHeaders", "base64Binary"), parameters(wizard));
        assertEquals("body", mapping(wizard).getTargetOperation().getRequestParameters().get(1).getName());
    }

    @Test
    void withTheFeatureFlagOffOnlyBusinessEventQueuesAreOffered() throws Exception {
        // Clears the flag the BeforeEach set; with it off, only the business event type is offered
        // and no placeholder precedes it, so the type needs no setting.
        System.clearProperty(FLAG);
        WizardDriver wizard = open(true, TestHost.AGENT);
        wizard.show("operations");
        assertArrayEquals(new String[] { "Business Event System" }, options(wizard, "DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE"));
        wizard.set("UI_DEQUEUE_OPERATIONS_SCHEMA", "AQUSER");
        assertArrayEquals(new String[] { text("generic.option.selectone"), "WF_EVENT_Q" },
                          options(wizard, "UI_DEQUEUE_OPERATIONS_QUEUE"));
        wizard.set("UI_DEQUEUE_OPERATIONS_QUEUE", "WF_EVENT_Q");
        wizard.set("fileSchemaRequired", "fileSchemaRequiredNo");
        wizard.leave();
        // A BES endpoint records EVENT_DATA as ObjectFieldName although no field was chosen.
        assertEquals("EVENT_DATA", mapping(wizard).getOperationProperties().getProperty("ObjectFieldName"));
        assertEquals("BES", mapping(wizard).getOperationProperties().getProperty("QueueType"));
    }

    @Test
    void validationRejectsMissingChoicesAndBadNames() throws Exception {
        WizardDriver wizard = open(true, TestHost.AGENT);
        wizard.show("operations");
        wizard.set("DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE", "RAW");
        String invalid = text("aq.operations.generic.validation.error");
        // Messages are the generic invalid text, a space and the field's label; with only the type
        // set, the schema is reported first.
        assertEquals(invalid + " " + text("aq.operations.dequeue.page.schema.name"), error(wizard));
        // HR holds no queues, so choosing it adds a message field and the schema is still reported
        // invalid.
        wizard.set("UI_DEQUEUE_OPERATIONS_SCHEMA", "HR");
        assertTrue(wizard.field("UI_DEQUEUE_OPERATIONS_MSG") != null);
        assertEquals(invalid + " " + text("aq.operations.dequeue.page.schema.name"), error(wizard));
        wizard.set("UI_DEQUEUE_OPERATIONS_SCHEMA", "AQUSER");
        assertEquals(invalid + " " + text("aq.operations.dequeue.page.queue.name"), error(wizard));
        wizard.set("UI_DEQUEUE_OPERATIONS_QUEUE", "RAW_MULTI_Q");
        // Once the queue is set the missing XSD upload is reported, and answering No clears the
        // last error.
        assertEquals(invalid + " " + text("aq.operations.dequeue.page.xsd.import.name"), error(wizard));
        wizard.set("fileSchemaRequired", "fileSchemaRequiredNo");
        assertNull(error(wizard));

        String consumerLabel = " " + text("aq.operations.dequeue.page.consumer.name");
        // Empty fails as invalid, a leading digit breaks the start-character rule, a hyphen the
        // special-character rule, and 31 characters the length rule; each key is the assertion
        // message, so a failing case names itself.
        Map<String, String> consumers = Map.of("", invalid + consumerLabel,
                                               "1ORDERS", text("aq.operations.consumer.validation.startchar.error") + consumerLabel,
                                               "ORDERS-1", text("aq.operations.consumer.validation.specialchar.error") + consumerLabel,
                                               "C".repeat(31), text("aq.operations.consumer.validation.error") + consumerLabel);
        for (Map.Entry<String, String> consumer : consumers.entrySet()) {
            wizard.field("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT").setValue(consumer.getKey());
            assertEquals(consumer.getValue(), error(wizard), consumer.getKey());
        }
        // ORDERS_1 passes: an underscore and digits after the first character are accepted.
        wizard.field("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT").setValue("ORDERS_1");
        // Correlation accepts 30 characters; 31 fail with the generic message.
        wizard.field("UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT").setValue("C".repeat(31));
        assertEquals(invalid + " " + text("aq.operations.dequeue.page.correlation.name"), error(wizard));
        wizard.field("UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT").setValue("C".repeat(30));
        assertNull(error(wizard));
    }

    @Test
    void wholeObjectPayloadIsTheTypeElementOfTheQueueSchema() throws Exception {
        WizardDriver wizard = operations(true, "OBJECT", "ORDERS_Q");
        // OBJECT queues default to the whole-object payload, which shows no schema-file choice.
        assertEquals("ADT_OBJECT_WHOLE_YES", wizard.field("DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE").getValue());
        assertNull(wizard.field("fileSchemaRequired"));
        assertNull(error(wizard));
        wizard.leave();
        assertEquals(List.of("AQHeaders", "ORDER_T"), parameters(wizard));
        // The payload element takes the namespace the queue's XSD declares for AQUSER.
        assertEquals("http://xmlns.oracle.com/xdb/AQUSER",
                     mapping(wizard).getTargetOperation().getRequestParameters().get(1).getQualifiedName().getNamespaceURI());
        assertNull(mapping(wizard).getOperationProperties().getProperty("ObjectFieldName"));
    }

    @Test
    void fieldPayloadIsChosenOnTheChildPage() throws Exception {
        WizardDriver wizard = operations(true, "OBJECT", "ORDERS_Q");
        wizard.set("DEQUEUE_OPERATIONS_ADT_PAYLOAD_TYPE", "ADT_OBJECT_FIELD_YES");
        // Before a field is picked the input holds NONE, and validation reports the generic text
        // followed by null.
        assertEquals("NONE", wizard.field("UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT").getValue());
        assertEquals(text("aq.operations.generic.validation.error") + " null", error(wizard));

        wizard.update("UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT_LINK");
        assertEquals("DEQUEUE_PAYLOAD_FIELDS_PAGE_ID", wizard.page().getPageId());
        TreeObject tree = (TreeObject) wizard.field("PAYLOAD_FIELD_TREE");
        assertEquals("AQUSER.ORDER_T", tree.getRoot().getName());
        // Only DESCRIPTION and NOTES appear under the root, whereas BrowseTest's tree for the same
        // type also holds SHIP_TO and ITEMS.
        assertEquals(List.of("DESCRIPTION", "NOTES"), tree.getRoot().getChildren().stream().map(n -> n.getName()).toList());
        String treeLabel = " " + text("aq.operations.adt.object.tree.structure");
        // No selection and the root, which has children, each fail with their own message; a leaf
        // such as NOTES passes.
        assertEquals(text("aq.operations.adt.field.validation.null.error") + treeLabel, error(wizard));
        tree.setValue("AQUSER.ORDER_T");
        assertEquals(text("aq.operations.adt.field.validation.children.error") + treeLabel, error(wizard));
        tree.setValue("NOTES");
        assertNull(error(wizard));
        wizard.leave();

        // Leaving the child page returns to operations with ADTFieldName and the field input both
        // set to NOTES.
        assertEquals("operations", wizard.page().getPageId());
        assertEquals("NOTES", wizard.context().getContextObject("ADTFieldName"));
        assertEquals("NOTES", wizard.field("UI_DEQUEUE_OPERATIONS_PAGE_ADT_FIELD_INPUT").getValue());
        wizard.set("fileSchemaRequired", "fileSchemaRequiredNo");
        assertNull(error(wizard));
        wizard.leave();
        assertEquals("NOTES", mapping(wizard).getOperationProperties().getProperty("ObjectFieldName"));
        // A field payload without a schema file is opaque.
        assertEquals("true", mapping(wizard).getOperationProperties().getProperty("IsOpaque"));
    }

    @Test
    void outboundHasNoConsumerAndTheOutboundHeader() throws Exception {
        WizardDriver wizard = operations(false, "RAW", "RAW_MULTI_Q");
        // Outbound has no consumer field, so no Consumer property follows, and AQOutboundHeader
        // replaces AQHeaders as the first parameter.
        assertNull(wizard.field("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT"));
        wizard.set("fileSchemaRequired", "fileSchemaRequiredNo");
        wizard.leave();
        assertNull(mapping(wizard).getOperationProperties().getProperty("Consumer"));
        assertEquals("AQOutboundHeader", parameters(wizard).get(0));
    }

    @Test
    void summaryListsTheChoices() throws Exception {
        WizardDriver wizard = operations(true, "RAW", "RAW_MULTI_Q");
        wizard.set("UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT", "ORDERS");
        wizard.upload("UI_DEQUEUE_OPERATIONS_XSD_IMPORT", "orders.xsd", TWO_ELEMENTS);
        wizard.leave();
        // The consumer name is generated, so it is read from the context to build the expected
        // summary.
        String consumer = (String) wizard.context().getContextObject("Consumer");
        wizard.show("summary");
        // No element was picked, and the summary shows Order, the first element of TWO_ELEMENTS.
        Map<String, String> expected = Map.of("UI_DEQUEUE_SUMMARY_SCHEMA", "AQUSER", "UI_DEQUEUE__SUMMARY_QUEUE",
                                              "RAW_MULTI_Q", "UI_DEQUEUE__SUMMARY_QUEUE_TYPE_INPUT", "RAW",
                                              "UI_DEQUEUE__SUMMARY_CORRELATION_INPUT", "ORDERS",
                                              "DEQUEUE_SUMMARY_PAGE_ELEMENT_NAME", "Order",
                                              "UI_DEQUEUE__SUMMARY_CONSUMER_INPUT", consumer);
        expected.forEach((field, value) -> assertEquals(value, wizard.field(field).getValue(), field));
        // The schema dialog is checked only through its toString, which must mention the uploaded
        // file name.
        assertTrue(wizard.field("SCHEMA_DIALOG").toString().contains("orders.xsd"));
    }
}
