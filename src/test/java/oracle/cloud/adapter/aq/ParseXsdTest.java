/*
 * Checks that parseXSD returns each top-level element of a schema with its targetNamespace, in
 * document order, leaving out the Id element declared inside Invoice's complex type.
 */
package oracle.cloud.adapter.aq;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import oracle.cloud.adapter.aq.model.CloudQualifiedName;
import oracle.cloud.adapter.aq.util.AQCloudAdapterUtils;

import org.junit.jupiter.api.Test;

/**
 * The global elements of an XSD text.
 */
class ParseXsdTest {
    @Test
    void globalElementsComeWithTheirNamespace() {
        String xsd = "<schema xmlns='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:orders'>"
                     + "<element name='Order' type='string'/>"
                     + "<element name='Invoice'><complexType><sequence><element name='Id' type='int'/></sequence>"
                     + "</complexType></element></schema>";
        List<CloudQualifiedName> names = AQCloudAdapterUtils.parseXSD(xsd);
        assertEquals(List.of("Order@urn:orders", "Invoice@urn:orders"),
                     names.stream().map(n -> n.getName() + "@" + n.getNamespace()).toList());
    }
}
