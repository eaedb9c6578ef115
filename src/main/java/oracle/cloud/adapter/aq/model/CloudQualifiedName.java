package oracle.cloud.adapter.aq.model;

/**
 * A global element of an XSD: its name and the namespace it is declared in.
 */
public class CloudQualifiedName {
    
    private String name;
    private String namespace;
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
    
    public String getNamespace() {
        return namespace;
    }
}
