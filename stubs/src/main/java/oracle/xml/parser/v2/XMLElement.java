// Stand-in for the XML parser's DOM element: a Xerces DOM element that resolves namespace
// prefixes from its in-scope declarations.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementNSImpl;

public class XMLElement extends ElementNSImpl implements NSResolver {

    protected XMLElement(CoreDocumentImpl owner, String namespaceURI, String qualifiedName) {
        super(owner, namespaceURI, qualifiedName);
    }

    @Override
    public String resolveNamespacePrefix(String prefix) {
        return lookupNamespaceURI(prefix);
    }
}
