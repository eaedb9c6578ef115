// Stand-in for the platform SDK's data object field: a name, its type and whether it repeats.
package oracle.tip.tools.ide.adapters.cloud.api.model;

public class Field {
    private final String name;
    private final CloudDataObjectNode fieldType;
    private final boolean array;

    public Field(String name, CloudDataObjectNode fieldType, boolean array) {
        this.name = name;
        this.fieldType = fieldType;
        this.array = array;
    }

    public String getName() {
        return name;
    }

    public CloudDataObjectNode getFieldType() {
        return fieldType;
    }

    public boolean isArray() {
        return array;
    }
}
