// Stand-in for the platform SDK's schema helper: the global elements of an uploaded XSD as data
// object references keyed by element name, in document order. A schema without a target namespace
// gets a surrogate one built from the context's "surrogateNamespaceSuffix".
package oracle.tip.tools.ide.adapters.cloud.impl.util.rest;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.MetadataParserException;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.wsdl.XSDMetadataParser;

public final class RESTHelper {
    private RESTHelper() {
    }

    public static Map<String, CloudDataObjectReference> parseSchema(byte[] xsd, AdapterPluginContext context)
        throws MetadataParserException {
        String surrogate = "urn:" + context.getPluginID() + context.getContextObject("surrogateNamespaceSuffix");
        Map<String, CloudDataObjectReference> references = new LinkedHashMap<>();
        for (CloudDataObjectNode node : new XSDMetadataParser(context).parseElements(xsd, surrogate)) {
            references.put(node.getName(), new CloudDataObjectReference(node.getName(), node.getQualifiedName(), node));
        }
        return references;
    }
}
