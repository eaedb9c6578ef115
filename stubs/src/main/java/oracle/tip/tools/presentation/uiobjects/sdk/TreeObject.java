// Stand-in for the platform's tree widget: a root node, the disclosed nodes and the nodes the user
// selected. Its value is the path of the first selected node; setting a value selects the node with
// that path or name.
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * showRoot, expandAll and selectable are ignored, and the disclosed nodes are stored but never
 * read.
 */
public class TreeObject implements ITreeObject {
    private final AbstractTreeNode root;
    private final RowSelection rowSelection;
    private List<AbstractTreeNode> disclosedNodes = new ArrayList<>();
    private final List<AbstractTreeNode> selectedNodes = new ArrayList<>();

    public TreeObject(AbstractTreeNode root, boolean showRoot, boolean expandAll, boolean selectable,
                      RowSelection rowSelection) {
        this.root = root;
        this.rowSelection = rowSelection;
    }

    public AbstractTreeNode getRoot() {
        return root;
    }

    public void setDisclosedNodes(List<AbstractTreeNode> disclosedNodes) {
        this.disclosedNodes = disclosedNodes;
    }

    public List<AbstractTreeNode> getSelectedNodes() {
        return selectedNodes;
    }

    @Override
    public String getValue() {
        return selectedNodes.isEmpty() ? null : selectedNodes.get(0).getNodePath();
    }

    @Override
    public void setValue(String pathOrName) {
        // In SINGLE mode, or for null, each call clears the selection first; MULTIPLE adds the
        // first depth-first match, repeats included.
        if (rowSelection == RowSelection.SINGLE || pathOrName == null) {
            selectedNodes.clear();
        }
        AbstractTreeNode node = find(root, pathOrName);
        if (node != null) {
            selectedNodes.add(node);
        }
    }

    private static AbstractTreeNode find(AbstractTreeNode node, String pathOrName) {
        if (pathOrName == null) {
            return null;
        }
        if (pathOrName.equals(node.getNodePath()) || pathOrName.equals(node.getName())) {
            return node;
        }
        if (node.getChildren() != null) {
            for (AbstractTreeNode child : node.getChildren()) {
                AbstractTreeNode found = find(child, pathOrName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("tree ");
        describe(root, "", text);
        return text.append("\n    selected: ").append(getValue()).toString();
    }

    private static void describe(AbstractTreeNode node, String indent, StringBuilder text) {
        text.append('\n').append(indent).append("  ").append(node.getName()).append(node.isNodeDisabled() ? " (disabled)" : "");
        if (node.getChildren() != null) {
            for (AbstractTreeNode child : node.getChildren()) {
                describe(child, indent + "  ", text);
            }
        }
    }
}
