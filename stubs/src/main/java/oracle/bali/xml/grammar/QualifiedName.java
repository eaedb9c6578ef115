// Stand-in for the XML grammar library's qualified name: a namespace and a local name.
package oracle.bali.xml.grammar;

public class QualifiedName {
    private final String namespace;
    private final String name;

    public QualifiedName(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }
}
