// Stand-in for the platform's plain tree node.
package oracle.tip.tools.presentation.uiobjects.sdk;

public class TreeNode extends AbstractTreeNode {
    public TreeNode(String name, String displayName, TreeNode parent) {
        super(name, displayName, parent);
    }
}
