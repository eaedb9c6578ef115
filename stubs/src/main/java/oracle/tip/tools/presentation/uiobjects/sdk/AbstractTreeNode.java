// Stand-in for the platform's tree node: a name, a parent and children.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.List;

public abstract class AbstractTreeNode {
    private final String name;
    private final AbstractTreeNode parent;
    private List<AbstractTreeNode> children;
    private boolean nodeDisabled;

    protected AbstractTreeNode(String name, String displayName, AbstractTreeNode parent) {
        this.name = name;
        this.parent = parent;
    }

    public String getName() {
        return name;
    }

    public List<AbstractTreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<AbstractTreeNode> children) {
        this.children = children;
    }

    public boolean isNodeDisabled() {
        return nodeDisabled;
    }

    public void setNodeDisabled(boolean nodeDisabled) {
        this.nodeDisabled = nodeDisabled;
    }

    /**
     * The names from the root down to this node, joined by "/".
     */
    public String getNodePath() {
        return parent == null ? name : parent.getNodePath() + "/" + name;
    }
}
