// Stand-in for the platform SDK's type mapping of a request object.
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;

public class TypeMapping {
    private final CloudDataObjectNode type;
    private final boolean array;
    private final boolean optional;

    public TypeMapping(CloudDataObjectNode type) {
        this(type, false, true);
    }

    public TypeMapping(CloudDataObjectNode type, boolean array, boolean optional) {
        this.type = type;
        this.array = array;
        this.optional = optional;
    }

    public CloudDataObjectNode getType() {
        return type;
    }

    public boolean isArray() {
        return array;
    }

    public boolean isOptional() {
        return optional;
    }
}
