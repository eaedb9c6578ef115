// Stand-in for the platform SDK's data object: a named type with fields and node attributes, and a
// browse-tree node whose children its completion handler loads.
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataObjectCompletionHandler;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public class CloudDataObjectNodeImpl implements CloudDataObjectNode {
    private QName qualifiedName;
    private CloudDataObjectNode parent;
    private ObjectCategory objectCategory = ObjectCategory.CUSTOM;
    private String dataType;
    private boolean anonymous;
    private String description;
    private boolean complete;
    private DataObjectCompletionHandler completionHandler;
    private final Map<String, Object> nodeAttributes = new HashMap<>();
    private final List<Field> fields = new ArrayList<>();
    private final List<CloudDataObjectNode> descendants = new ArrayList<>();

    public CloudDataObjectNodeImpl() {
    }

    public CloudDataObjectNodeImpl(QName qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    public CloudDataObjectNodeImpl(CloudDataObjectNode parent, QName qualifiedName, ObjectCategory objectCategory,
                                   String dataType, boolean anonymous) throws CloudApplicationAdapterException {
        if (qualifiedName == null) {
            throw new CloudApplicationAdapterException("A data object needs a qualified name");
        }
        this.parent = parent;
        this.qualifiedName = qualifiedName;
        this.objectCategory = objectCategory;
        this.dataType = dataType;
        this.anonymous = anonymous;
    }

    @Override
    public String getName() {
        return qualifiedName == null ? null : qualifiedName.getLocalPart();
    }

    @Override
    public QName getQualifiedName() {
        return qualifiedName;
    }

    @Override
    public CloudDataObjectNode getParent() {
        return parent;
    }

    @Override
    public void setParent(CloudDataObjectNode parent) {
        this.parent = parent;
    }

    @Override
    public ObjectCategory getObjectCategory() {
        return objectCategory;
    }

    @Override
    public String getDataType() {
        return dataType;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Map<String, Object> getNodeAttributes() {
        return nodeAttributes;
    }

    @Override
    public List<Field> getFields() {
        return fields;
    }

    @Override
    public void addFields(List<Field> newFields) {
        fields.addAll(newFields);
    }

    @Override
    public List<CloudDataObjectNode> getDescendants() {
        return descendants;
    }

    @Override
    public void addChild(CloudDataObjectNode child) {
        descendants.add(child);
    }

    @Override
    public void setCompletionHandler(DataObjectCompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    @Override
    public void complete() throws CloudApplicationAdapterException {
        if (completionHandler != null) {
            completionHandler.handleCompletion(this);
        }
    }
}
