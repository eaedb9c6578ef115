// Stand-in for the XML parser's XPath/XSL failure, thrown by XMLDocument.selectNodes.
package oracle.xml.parser.v2;

public class XSLException extends Exception {

    public XSLException(String message, Throwable cause) {
        super(message, cause);
    }
}
