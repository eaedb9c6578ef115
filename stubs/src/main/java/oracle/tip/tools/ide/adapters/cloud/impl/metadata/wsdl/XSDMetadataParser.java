// Stand-in for the platform SDK's XSD parser: each global element of a schema becomes a data object
// named by its qualified name, with the fields of its type (named or inline complex types, nested
// ones too, and built-in types).
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.wsdl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.DefaultMetadataDataSource;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.MetadataParser;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.MetadataParserException;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudApplicationModel;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.BuiltInTypes;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudDataObjectNodeImpl;

import org.w3c.dom.Element;

import standin.Xml;

public class XSDMetadataParser implements MetadataParser {
    /** Option: the namespace given to the elements of a schema without a target namespace. */
    public static final String SURROGATE_NAMESPACE = "surrogateNamespace";

    public XSDMetadataParser(AdapterPluginContext context) {
    }

    @Override
    public void parse(DefaultMetadataDataSource source, CloudApplicationModel model, Map<String, Object> options)
        throws CloudApplicationAdapterException {
        String surrogate = options == null ? null : (String) options.get(SURROGATE_NAMESPACE);
        for (CloudDataObjectNode node : parseElements(source.getBytes(), surrogate)) {
            model.addDataObject(node);
        }
    }

    /**
     * The global elements of the schema, in document order.
     */
    public List<CloudDataObjectNode> parseElements(byte[] xsd, String surrogateNamespace)
        throws MetadataParserException {
        Element schema;
        try {
            schema = Xml.parseSchema(xsd);
        } catch (Exception e) {
            throw new MetadataParserException("The schema cannot be parsed: " + e.getMessage(), e);
        }
        String tns = schema.getAttribute("targetNamespace");
        if (tns.isEmpty() && surrogateNamespace != null) {
            tns = surrogateNamespace;
        }
        try {
            return new SchemaReader(schema, tns).globalElements();
        } catch (CloudApplicationAdapterException e) {
            throw new MetadataParserException(e.getMessage(), e);
        }
    }

    private static class SchemaReader {
        private final Element schema;
        private final String tns;
        private final Map<String, CloudDataObjectNode> namedTypes = new HashMap<>();

        SchemaReader(Element schema, String tns) {
            this.schema = schema;
            this.tns = tns;
        }

        List<CloudDataObjectNode> globalElements() throws CloudApplicationAdapterException {
            List<CloudDataObjectNode> nodes = new ArrayList<>();
            for (Element element : Xml.xsdChildren(schema, "element")) {
                String name = element.getAttribute("name");
                List<Element> inline = Xml.xsdChildren(element, "complexType");
                String type = element.getAttribute("type");
                Element named = inline.isEmpty() ? namedComplexType(element, type) : null;
                String dataType = inline.isEmpty() ? localName(type.isEmpty() ? "string" : type) : null;
                CloudDataObjectNodeImpl node =
                    new CloudDataObjectNodeImpl(null, new QName(tns, name), ObjectCategory.CUSTOM, dataType,
                                                !inline.isEmpty());
                if (!inline.isEmpty()) {
                    node.addFields(fields(inline.get(0)));
                } else if (named != null) {
                    node.addFields(fields(named));
                }
                nodes.add(node);
            }
            return nodes;
        }

        private List<Field> fields(Element complexType) throws CloudApplicationAdapterException {
            List<Field> fields = new ArrayList<>();
            for (String group : new String[] { "sequence", "all", "choice" }) {
                for (Element particle : Xml.xsdChildren(complexType, group)) {
                    fields.addAll(fields(particle));
                    for (Element element : Xml.xsdChildren(particle, "element")) {
                        fields.add(field(element));
                    }
                }
            }
            return fields;
        }

        private Field field(Element element) throws CloudApplicationAdapterException {
            String name = element.hasAttribute("ref") ? localName(element.getAttribute("ref"))
                                                      : element.getAttribute("name");
            String maxOccurs = element.getAttribute("maxOccurs");
            boolean array = maxOccurs.equals("unbounded") || (!maxOccurs.isEmpty() && Integer.parseInt(maxOccurs) > 1);
            List<Element> inline = Xml.xsdChildren(element, "complexType");
            CloudDataObjectNode type;
            if (!inline.isEmpty()) {
                CloudDataObjectNodeImpl anonymous =
                    new CloudDataObjectNodeImpl(null, new QName(tns, name), ObjectCategory.CUSTOM, null, true);
                anonymous.addFields(fields(inline.get(0)));
                type = anonymous;
            } else {
                type = typeNode(element, element.getAttribute("type"));
            }
            return new Field(name, type, array);
        }

        private CloudDataObjectNode typeNode(Element context, String type) throws CloudApplicationAdapterException {
            Element named = namedComplexType(context, type);
            if (named == null) {
                return BuiltInTypes.getBuiltIn(Xml.XSD_NS.equals(namespace(context, type)) ? localName(type)
                                                                                             : BuiltInTypes.STRING_TYPE);
            }
            String name = named.getAttribute("name");
            CloudDataObjectNode node = namedTypes.get(name);
            if (node == null) {
                CloudDataObjectNodeImpl created =
                    new CloudDataObjectNodeImpl(null, new QName(tns, name), ObjectCategory.CUSTOM, name, false);
                namedTypes.put(name, created);
                created.addFields(fields(named));
                node = created;
            }
            return node;
        }

        /**
         * The complexType of this schema that a type reference names, or null.
         */
        private Element namedComplexType(Element context, String type) {
            if (type.isEmpty() || Xml.XSD_NS.equals(namespace(context, type))) {
                return null;
            }
            for (Element complexType : Xml.xsdChildren(schema, "complexType")) {
                if (complexType.getAttribute("name").equals(localName(type))) {
                    return complexType;
                }
            }
            return null;
        }

        private static String namespace(Element context, String qualified) {
            int colon = qualified.indexOf(':');
            return context.lookupNamespaceURI(colon < 0 ? null : qualified.substring(0, colon));
        }

        private static String localName(String qualified) {
            return qualified.substring(qualified.indexOf(':') + 1);
        }
    }
}
