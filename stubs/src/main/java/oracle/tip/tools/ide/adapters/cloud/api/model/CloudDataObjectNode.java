// Stand-in for the platform SDK's data object: a named type with fields, and a node of the browse
// tree whose children a completion handler loads on demand.
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public interface CloudDataObjectNode {
    String getName();

    QName getQualifiedName();

    CloudDataObjectNode getParent();

    void setParent(CloudDataObjectNode parent);

    ObjectCategory getObjectCategory();

    /**
     * The XSD type name behind this object, or null for an anonymous type.
     */
    String getDataType();

    boolean isAnonymous();

    Map<String, Object> getNodeAttributes();

    List<Field> getFields();

    void addFields(List<Field> fields);

    List<CloudDataObjectNode> getDescendants();

    void addChild(CloudDataObjectNode child);

    void setCompletionHandler(DataObjectCompletionHandler handler);

    boolean isComplete();

    void setComplete(boolean complete);

    /**
     * Lets the completion handler, if any, load this node's children.
     */
    void complete() throws CloudApplicationAdapterException;
}
