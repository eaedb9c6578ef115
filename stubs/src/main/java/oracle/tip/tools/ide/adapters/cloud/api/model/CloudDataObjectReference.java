// Stand-in for the platform SDK's reference from a schema element to its data object.
package oracle.tip.tools.ide.adapters.cloud.api.model;

import javax.xml.namespace.QName;

public class CloudDataObjectReference {
    private final String name;
    private final QName qualifiedName;
    private final CloudDataObjectNode dataObject;

    public CloudDataObjectReference(String name, QName qualifiedName, CloudDataObjectNode dataObject) {
        this.name = name;
        this.qualifiedName = qualifiedName;
        this.dataObject = dataObject;
    }

    public String getName() {
        return name;
    }

    public QName getQualifiedName() {
        return qualifiedName;
    }

    public CloudDataObjectNode getDataObject() {
        return dataObject;
    }
}
