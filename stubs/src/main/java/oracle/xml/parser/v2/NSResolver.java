// Stand-in for the XML parser's namespace prefix resolver, as used by XMLDocument.selectNodes.
package oracle.xml.parser.v2;

public interface NSResolver {

    /** The namespace URI bound to the prefix, or null when it is not bound. */
    String resolveNamespacePrefix(String prefix);
}
