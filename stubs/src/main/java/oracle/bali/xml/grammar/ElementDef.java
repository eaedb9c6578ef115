package oracle.bali.xml.grammar;

/**
 * Stand-in for the XML grammar library's element definition.
 */
public class ElementDef {
    private final QualifiedName qualifiedName;

    public ElementDef(QualifiedName qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    public QualifiedName getQualifiedName() {
        return qualifiedName;
    }
}
