/*
 * Lets a click tick or untick a check-box row of a JTree and carries that state down to every row
 * beneath it. The tree asks isCellEditable whether a click may edit, then
 * getTreeCellEditorComponent loads the clicked node into a shared CheckBoxNodeRenderer's box. When
 * the user toggles that box, its item listener calls marcar on the stored node and ends the edit
 * so the renderer repaints the rows.
 */
package Components.JTreeExtendedV2;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.EventObject;
import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Ticks or unticks a CheckBoxNode with a click on it; the nodes under it take the same state, so
 * that a menu is granted or taken away with its items.
 */
public class CheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {

    private final JTree tree;
    private final CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
    private DefaultMutableTreeNode editado;
    /**
     * True while the box is being loaded with a node's state. Loading can fire an item event, and
     * without this guard merely opening a node for edit would re-mark its whole subtree.
     */
    private boolean cargando;

    public CheckBoxNodeEditor(JTree tree) {
        this.tree = tree;
        renderer.check.addItemListener(e -> {
            if (!cargando) {
                marcar(editado, e.getStateChange() == ItemEvent.SELECTED);
                // Ending the edit at once drops the editor component, so the tree repaints the
                // changed rows through its renderer.
                stopCellEditing();
            }
        });
    }

    @Override
    public Object getCellEditorValue() {
        return editado.getUserObject();
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // A null event is an edit started from code, such as startEditingAtPath, and is always
        // allowed.
        if (event == null) {
            return true;
        }
        if (!(event instanceof MouseEvent)) {
            return false;
        }
        MouseEvent e = (MouseEvent) event;
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        // Only a mouse press on a row holding a CheckBoxNode starts an edit; plain rows and empty
        // space below the last row return false.
        return path != null && CheckBoxNodeRenderer.nodo(path.getLastPathComponent()) != null;
    }

    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row) {
        editado = (DefaultMutableTreeNode) value;
        // The node is stored before loading, because the listener reads it once the user clicks.
        cargando = true;
        Component c = renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
        cargando = false;
        return c;
    }

    /** Sets the state of the node and of every node under it, and repaints them. */
    private void marcar(DefaultMutableTreeNode node, boolean estado) {
        // The depth-first walk visits the node itself last, after all its descendants, so the
        // clicked row is set too.
        Enumeration<?> nodos = node.depthFirstEnumeration();
        while (nodos.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodos.nextElement();
            CheckBoxNode c = CheckBoxNodeRenderer.nodo(n);
            if (c != null) {
                c.setSelected(estado);
                // Each row is reported as changed only when the model is a DefaultTreeModel; other
                // models get no event from here.
                if (tree.getModel() instanceof DefaultTreeModel) {
                    ((DefaultTreeModel) tree.getModel()).nodeChanged(n);
                }
            }
        }
    }
}
