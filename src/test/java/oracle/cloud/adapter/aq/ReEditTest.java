/*
 * Rebuilds an earlier endpoint on the business event queue WF_EVENT_Q from a filter carrying its
 * WSDL, optionally its XSD, and an operation mapping, then checks what the reopened wizard
 * restores. reopen is shared with GenerationTest, which generates artifacts from the same restored
 * state. The last test reopens an endpoint just configured through GenerationTest.configure
 * instead, so it sets the RAW/OBJECT queue flag around that work and clears it in finally.
 */
package oracle.cloud.adapter.aq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifact;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterArtifacts;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudOperationNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

import org.junit.jupiter.api.Test;

import standin.WizardDriver;

/**
 * Re-editing an endpoint restores the earlier choices from its operation mapping, artifacts and
 * data object references.
 */
class ReEditTest {
    /**
     * The single part names aq:Invoice with aq bound to urn:orders; the restored XSD_QNAME and
     * XSD_QNAMESPACE match these, Invoice and urn:orders.
     */
    static final String WSDL = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' name='OldEvents'"
                               + " targetNamespace='urn:old' xmlns:aq='urn:orders'>"
                               + "<message name='args_in_msg'><part name='parameter' element='aq:Invoice'/></message>"
                               + "</definitions>";

    /**
     * The wizard of an endpoint on the business event queue, configured by an earlier run that
     * left a WSDL and, when withSchema, the XSD it imports.
     */
    static WizardDriver reopen(boolean withSchema) throws Exception {
        CloudAdapterFilter filter = TestHost.filter(true, TestHost.AGENT);
        filter.setReferenceBindingName("OldEvents");
        CloudAdapterArtifacts artifacts = new CloudAdapterArtifacts();
        // Artifacts are added by kind: the WSDL under WSDL, and the XSD under MISC with the file
        // name that comes back as XSD_FILE_NAME.
        artifacts.addArtifact("WSDL", new CloudAdapterArtifact("REQUEST_WSDL", "OldEvents.wsdl", WSDL.getBytes()));
        if (withSchema) {
            artifacts.addArtifact("MISC", new CloudAdapterArtifact("REQUEST_MISC", "events.xsd",
                                                                   WizardTest.TWO_ELEMENTS.getBytes()));
        }
        filter.setCloudAdapterArtifacts(artifacts);
        // The property names match those the wizard writes when leaving the operations page, as
        // WizardTest's expected properties show.
        OperationMapping mapping = new OperationMapping(new CloudOperationNodeImpl());
        mapping.getOperationProperties().setProperty("QueueName", "WF_EVENT_Q");
        mapping.getOperationProperties().setProperty("DatabaseSchema", "AQUSER");
        mapping.getOperationProperties().setProperty("QueueType", "BES");
        mapping.getOperationProperties().setProperty("ConsumerType", "Multiple");
        mapping.getOperationProperties().setProperty("Consumer", "OLDCONSUMER");
        mapping.getOperationProperties().setProperty("ObjectFieldName", "EVENT_DATA");
        filter.getOperationMappings().add(mapping);
        return WizardDriver.open("aq", filter, Locale.ENGLISH);
    }

    @Test
    void schemaEndpointRestoresItsChoicesAndElement() throws Exception {
        WizardDriver wizard = reopen(true);
        AdapterPluginContext context = wizard.context();
        // A schema artifact sets REDIT_OLD_SCHEMA; without one, the next test sees
        // REDIT_OLD_OPAQUE instead.
        assertEquals(Boolean.TRUE, context.getContextObject("REDIT_OLD_SCHEMA"));
        assertEquals("Invoice", context.getContextObject("XSD_QNAME"));
        assertEquals("urn:orders", context.getContextObject("XSD_QNAMESPACE"));
        assertEquals("events.xsd", context.getContextObject("XSD_FILE_NAME"));
        // A reference binding name skips the welcome page, as WizardTest's page-list test also
        // shows.
        assertFalse(wizard.pages().containsKey("welcome"));

        wizard.show("operations");
        assertEquals("AQUSER", wizard.field("UI_DEQUEUE_OPERATIONS_SCHEMA").getValue());
        assertEquals("WF_EVENT_Q", wizard.field("UI_DEQUEUE_OPERATIONS_QUEUE").getValue());
        assertEquals("OLDCONSUMER", wizard.field("UI_DEQUEUE_OPERATIONS_CONSUMER_INPUT").getValue());
        assertEquals("Invoice", wizard.field("UI_DEQUEUE_OPERATIONS_XSD_NSSELECT").getValue());
        assertNull(wizard.field("UI_DEQUEUE_OPERATIONS_CORRELATION_INPUT"));
        // The restored choices validate without any error.
        assertNull(WizardTest.error(wizard));
    }

    @Test
    void endpointWithoutSchemaOrWrapperRestoresAnOpaquePayload() throws Exception {
        WizardDriver wizard = reopen(false);
        assertEquals(Boolean.TRUE, wizard.context().getContextObject("REDIT_OLD_OPAQUE"));
        wizard.show("operations");
        // With no MISC artifact the schema-file choice comes back as No and the import field is
        // not shown.
        assertEquals("fileSchemaRequiredNo", wizard.field("fileSchemaRequired").getValue());
        assertNull(wizard.field("UI_DEQUEUE_OPERATIONS_XSD_IMPORT"));
    }

    @Test
    void endpointConfiguredWithASchemaElementReopensWithIt() throws Exception {
        System.setProperty(WizardTest.FLAG, "true");
        try {
            // configure leaves the operations page, and reopen builds a new wizard from that
            // state; the chosen element must survive the round trip.
            WizardDriver again = GenerationTest.configure(true, TestHost.AGENT).reopen();
            again.show("operations");
            assertEquals("Invoice", again.field("UI_DEQUEUE_OPERATIONS_XSD_NSSELECT").getValue());
            // Leaving again rebuilds the mapping from the restored fields, so its properties show
            // Invoice and a non-opaque body.
            again.leave();
            Properties properties = WizardTest.mapping(again).getOperationProperties();
            assertEquals("Invoice", properties.getProperty("RequestElementName"));
            assertEquals("false", properties.getProperty("IsOpaque"));
            assertEquals(List.of("AQHeaders", "Invoice"), WizardTest.parameters(again));
        } finally {
            System.clearProperty(WizardTest.FLAG);
        }
    }
}
