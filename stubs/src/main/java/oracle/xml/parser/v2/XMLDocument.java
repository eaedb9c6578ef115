// Stand-in for the XML parser's DOM document: a Xerces DOM document whose elements are
// XMLElements, with XPath selection and a toString() that prints the XML.
package oracle.xml.parser.v2;

import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;

/**
 * Elements are created as XMLElement, so each one can serve as the NSResolver for selectNodes;
 * toString prints without the XML declaration.
 */
public class XMLDocument extends DocumentImpl {

    @Override
    public Element createElement(String tagName) {
        return new XMLElement(this, null, tagName);
    }

    @Override
    public Element createElementNS(String namespaceURI, String qualifiedName) {
        return new XMLElement(this, namespaceURI, qualifiedName);
    }

    /** Evaluates the XPath on this document, its prefixes resolved through the resolver. */
    public NodeList selectNodes(String xpath, NSResolver resolver) throws XSLException {
        javax.xml.xpath.XPath xp = XPathFactory.newInstance().newXPath();
        xp.setNamespaceContext(new NamespaceContext() {
            @Override
            public String getNamespaceURI(String prefix) {
                // Unbound prefixes get the empty namespace URI instead of null.
                String uri = resolver.resolveNamespacePrefix(prefix);
                return uri == null ? XMLConstants.NULL_NS_URI : uri;
            }

            @Override
            public String getPrefix(String namespaceURI) {
                return null;
            }

            @Override
            public Iterator<String> getPrefixes(String namespaceURI) {
                return null;
            }
        });
        try {
            return (NodeList) xp.evaluate(xpath, this, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            throw new XSLException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        LSSerializer out = ((DOMImplementationLS) getImplementation()).createLSSerializer();
        out.getDomConfig().setParameter("xml-declaration", false);
        return out.writeToString(this);
    }
}
