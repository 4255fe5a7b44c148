package Components.JTreeExtendedV2;

import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/** Paints each node whose value is a CheckBoxNode as a check box with its text; other nodes as plain text. */
public class CheckBoxNodeRenderer implements TreeCellRenderer {

    /**
     * Package-visible so that CheckBoxNodeEditor can listen to this same check box. One box serves
     * every row, so each call sets all of its state.
     */
    final JCheckBox check = new JCheckBox();
    private final DefaultTreeCellRenderer plain = new DefaultTreeCellRenderer();

    public CheckBoxNodeRenderer() {
        // Transparent, so the tree's background shows through behind the box.
        check.setOpaque(false);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        CheckBoxNode node = nodo(value);
        if (node == null) {
            // Rows without a CheckBoxNode, such as a root that holds plain text, are drawn as
            // usual.
            return plain.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        }
        check.setText(node.getText());
        check.setSelected(node.isSelected());
        check.setFont(tree.getFont());
        check.setForeground(UIManager.getColor(selected ? "Tree.selectionForeground" : "Tree.textForeground"));
        // The box is greyed while the tree is disabled.
        check.setEnabled(tree.isEnabled());
        return check;
    }

    /** The CheckBoxNode that a tree value holds (itself or a DefaultMutableTreeNode's user object), else null. */
    static CheckBoxNode nodo(Object value) {
        // Accepts either a tree node or a user object passed directly.
        Object v = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
        return v instanceof CheckBoxNode ? (CheckBoxNode) v : null;
    }
}
