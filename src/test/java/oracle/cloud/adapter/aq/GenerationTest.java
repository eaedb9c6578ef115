/*
 * Configures an endpoint through the wizard, generates its artifacts into a per-test temporary
 * folder and checks the WSDL, JCA file and imported XSD that result. configure and generate build
 * new endpoints on RAW_MULTI_Q with the Invoice element, while generateReEdited reopens an
 * endpoint from earlier artifacts and an operation mapping through ReEditTest. The RAW/OBJECT
 * queue flag is a system property, so generate sets it only around configuration and clears it in
 * finally, keeping it out of other tests.
 */
package oracle.cloud.adapter.aq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import standin.WizardDriver;

/**
 * The runtime artifacts of a configured endpoint.
 */
class GenerationTest {
    /**
     * JUnit injects a fresh empty directory for each test, so the files counted and read there
     * come only from that test's generate call.
     */
    @TempDir
    Path folder;

    /**
     * Namespace-aware parsing is required for getElementsByTagNameNS to match elements by local
     * name whatever prefix the file uses.
     */
    static Document read(Path file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(file.toFile());
    }

    /**
     * Returns null when no element has this name, so a missing element fails the caller with
     * NullPointerException at getAttribute.
     */
    static Element first(Document document, String name) {
        return (Element) document.getElementsByTagNameNS("*", name).item(0);
    }

    /**
     * Configures an endpoint "OrderEvents" on RAW_MULTI_Q with the Invoice element (the RAW queue
     * flag must be on).
     */
    static WizardDriver configure(boolean inbound, String agent) throws Exception {
        CloudAdapterFilter filter = TestHost.filter(inbound, agent);
        // The reference binding name becomes the artifact file names, OrderEvents.wsdl and
        // OrderEvents.jca.
        filter.setReferenceBindingName("OrderEvents");
        WizardDriver wizard = WizardDriver.open("aq", filter, Locale.ENGLISH);
        wizard.show("operations");
        wizard.set("DEQUEUE_OPERATIONS_PAGE_QUEUE_TYPE", "RAW");
        wizard.set("UI_DEQUEUE_OPERATIONS_SCHEMA", "AQUSER");
        wizard.set("UI_DEQUEUE_OPERATIONS_QUEUE", "RAW_MULTI_Q");
        // Of the two uploaded elements, Invoice is chosen, so the WSDL's payload part ends with
        // :Invoice.
        wizard.upload("UI_DEQUEUE_OPERATIONS_XSD_IMPORT", "orders.xsd", WizardTest.TWO_ELEMENTS);
        wizard.set("UI_DEQUEUE_OPERATIONS_XSD_NSSELECT", "Invoice");
        wizard.leave();
        return wizard;
    }

    /**
     * Configures that endpoint and generates its artifacts.
     */
    Properties generate(boolean inbound, String agent) throws Exception {
        System.setProperty(WizardTest.FLAG, "true");
        try {
            WizardDriver wizard = configure(inbound, agent);
            wizard.generate(folder);
            // Operation properties are read from the same wizard so they can be compared with
            // those written into the JCA file.
            return WizardTest.mapping(wizard).getOperationProperties();
        } finally {
            System.clearProperty(WizardTest.FLAG);
        }
    }

    @Test
    void inboundEndpointGetsItsWsdlAndActivationSpec() throws Exception {
        Properties properties = generate(true, TestHost.AGENT);
        Document wsdl = read(folder.resolve("OrderEvents.wsdl"));
        assertEquals("Dequeue", first(wsdl, "operation").getAttribute("name"));
        NodeList parts = wsdl.getElementsByTagNameNS("*", "part");
        // Two parts: the header first, then the payload element, so index 1 is the Invoice part.
        assertEquals(2, parts.getLength());
        assertTrue(((Element) parts.item(1)).getAttribute("element").endsWith(":Invoice"));

        Document jca = read(folder.resolve("OrderEvents.jca"));
        assertEquals("oracle.tip.adapter.aq.inbound.AQDequeueActivationSpec",
                     first(jca, "activation-spec").getAttribute("className"));
        // Every property element of the JCA file is collected, so the equality check also fails on
        // any extra or missing property.
        Properties written = new Properties();
        NodeList jcaProperties = jca.getElementsByTagName("property");
        for (int i = 0; i < jcaProperties.getLength(); i++) {
            Element property = (Element) jcaProperties.item(i);
            written.setProperty(property.getAttribute("name"), property.getAttribute("value"));
        }
        assertEquals(properties, written);
        assertEquals("ics/AQAdapter", first(jca, "connection-factory").getAttribute("location"));
        // An agent at the supported version gets generateInboundCredentials true; with the older
        // agent the attribute is absent.
        assertEquals("true", first(jca, "connection-factory").getAttribute("generateInboundCredentials"));
    }

    @Test
    void outboundEndpointGetsTheEnqueueInteractionSpec() throws Exception {
        generate(false, TestHost.AGENT);
        assertEquals("oracle.tip.adapter.aq.outbound.AQEnqueueInteractionSpec",
                     first(read(folder.resolve("OrderEvents.jca")), "interaction-spec").getAttribute("className"));
    }

    @Test
    void olderAgentGetsNoInboundCredentials() throws Exception {
        generate(true, TestHost.OLD_AGENT);
        assertFalse(first(read(folder.resolve("OrderEvents.jca")), "connection-factory")
                    .hasAttribute("generateInboundCredentials"));
    }

    /**
     * Leaves the operations page of a re-edited endpoint and returns the WSDL it generates.
     */
    Document generateReEdited(boolean withSchema) throws Exception {
        // The reopened endpoint is only shown and left on the operations page, with no field
        // changed, before generation.
        WizardDriver wizard = ReEditTest.reopen(withSchema);
        wizard.show("operations");
        wizard.leave();
        wizard.generate(folder);
        return read(folder.resolve("OldEvents.wsdl"));
    }

    @Test
    void reEditedSchemaEndpointImportsItsXsd() throws Exception {
        Document wsdl = generateReEdited(true);
        // The XSD kept among the earlier artifacts is written back unchanged as events.xsd and
        // imported by the WSDL.
        assertEquals("events.xsd", first(wsdl, "import").getAttribute("schemaLocation"));
        assertEquals("aq:Invoice", first(wsdl, "part").getAttribute("element"));
        assertEquals(WizardTest.TWO_ELEMENTS, Files.readString(folder.resolve("events.xsd")));
    }

    @Test
    void reEditedOpaqueEndpointHasTheOpaqueElementAndNoXsd() throws Exception {
        Document wsdl = generateReEdited(false);
        assertEquals("opaqueElement", first(wsdl, "element").getAttribute("name"));
        assertEquals("aq:opaqueElement", first(wsdl, "part").getAttribute("element"));
        try (var files = Files.list(folder)) {
            // Exactly two files are written, so none of them is an XSD.
            assertEquals(2, files.count());
        }
    }
}
