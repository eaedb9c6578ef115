// Stand-in for the XML grammar library's schema factory: it parses the schema file at a URL into
// its global element definitions, caching built schemas by URL until the cache is cleared.
package oracle.bali.xml.grammar.schema;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Element;

import standin.Xml;

public class OracleSchemaFactory {
    private final Map<String, OracleSchema[]> cache = new HashMap<>();

    public void clearCache() {
        cache.clear();
    }

    public OracleSchema[] buildSchemas(URL url) throws Exception {
        OracleSchema[] schemas = cache.get(url.toString());
        if (schemas == null) {
            Element root;
            try (InputStream in = url.openStream()) {
                root = Xml.parseSchema(in.readAllBytes());
            }
            String targetNamespace = root.getAttribute("targetNamespace");
            List<ElementDef> elements = new ArrayList<>();
            for (Element element : Xml.xsdChildren(root, "element")) {
                elements.add(new ElementDef(new QualifiedName(targetNamespace, element.getAttribute("name"))));
            }
            schemas = new OracleSchema[] { new OracleSchema(targetNamespace, elements) };
            cache.put(url.toString(), schemas);
        }
        return schemas;
    }
}
