// Stand-in for the XML grammar library's schema: its target namespace and global elements.
package oracle.bali.xml.grammar.schema;

import java.util.Collection;
import java.util.List;

import oracle.bali.xml.grammar.ElementDef;

public class OracleSchema {
    private final String targetNamespace;
    private final List<ElementDef> elementDefs;

    public OracleSchema(String targetNamespace, List<ElementDef> elementDefs) {
        this.targetNamespace = targetNamespace;
        this.elementDefs = elementDefs;
    }

    public String getTargetNamespace() {
        return targetNamespace;
    }

    public Collection<ElementDef> getElementDefs() {
        return elementDefs;
    }
}
