// Part of the stand-in platform: the DOM reading and writing its generators and schema parsers
// share.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Xml {
    public static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    private Xml() {
    }

    public static Document newDocument() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().newDocument();
    }

    public static Document parse(byte[] bytes) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
    }

    /**
     * The root element of an XML schema document; anything else is refused.
     */
    public static Element parseSchema(byte[] bytes) throws Exception {
        Element root = parse(bytes).getDocumentElement();
        if (!XSD_NS.equals(root.getNamespaceURI()) || !"schema".equals(root.getLocalName())) {
            throw new IllegalArgumentException("Not an XML schema: " + root.getNodeName());
        }
        return root;
    }

    public static byte[] toBytes(Document document) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(document), new StreamResult(out));
        return out.toByteArray();
    }

    /**
     * The child elements of parent in the XSD namespace with the given local name.
     */
    public static List<Element> xsdChildren(Element parent, String localName) {
        List<Element> children = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && XSD_NS.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName())) {
                children.add((Element) n);
            }
        }
        return children;
    }
}
