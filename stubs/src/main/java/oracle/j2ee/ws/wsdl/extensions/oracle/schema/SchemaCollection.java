// Stand-in for the web services toolkit's schema collection; the plug-in only puts a new, empty one
// into its context.
package oracle.j2ee.ws.wsdl.extensions.oracle.schema;

public class SchemaCollection {
}
