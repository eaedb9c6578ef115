/*
 * A UI tree node that also stores a key name, set separately from the name and display name passed
 * to TreeNode.
 */
package oracle.cloud.adapter.aq.metadata;

import oracle.tip.tools.presentation.uiobjects.sdk.TreeNode;

public class AttributeNode extends TreeNode {
    
    String keyName;
    
    public AttributeNode(String name, String displayName, TreeNode parent) {
        super(name, displayName, parent);
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}
