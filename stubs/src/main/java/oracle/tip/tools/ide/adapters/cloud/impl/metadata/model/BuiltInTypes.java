// Stand-in for the platform SDK's built-in XSD types: one shared data object per type name.
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public final class BuiltInTypes {
    public static final String BASE64B_TYPE = "base64Binary";
    public static final String STRING_TYPE = "string";

    private static final Map<String, CloudDataObjectNode> TYPES = new ConcurrentHashMap<>();

    private BuiltInTypes() {
    }

    public static CloudDataObjectNode getBuiltIn(String typeName) {
        return TYPES.computeIfAbsent(typeName, name -> {
            try {
                return new CloudDataObjectNodeImpl(null, new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, name),
                                                   ObjectCategory.BUILTIN, name, false);
            } catch (CloudApplicationAdapterException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
