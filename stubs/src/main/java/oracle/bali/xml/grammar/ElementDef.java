// Stand-in for the XML grammar library's element definition.
package oracle.bali.xml.grammar;

public class ElementDef {
    private final QualifiedName qualifiedName;

    public ElementDef(QualifiedName qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    public QualifiedName getQualifiedName() {
        return qualifiedName;
    }
}
