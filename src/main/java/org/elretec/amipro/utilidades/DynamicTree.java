package org.elretec.amipro.utilidades;

import java.awt.GridLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** A panel with a tree that grows as nodes are added to it. */
public class DynamicTree extends JPanel {

    /**
     * Nodes added with a null parent go under this root, shown as "Root Node".
     */
    private final DefaultMutableTreeNode raiz = new DefaultMutableTreeNode("Root Node");
    private final DefaultTreeModel modelo = new DefaultTreeModel(raiz);
    private final JTree arbol = new JTree(modelo);

    public DynamicTree() {
        super(new GridLayout(1, 0));
        add(new JScrollPane(arbol));
    }

    /** Adds a node with the given object under parent (the root when parent is null) and shows it. */
    public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child) {
        DefaultMutableTreeNode padre = parent != null ? parent : raiz;
        DefaultMutableTreeNode nodo = new DefaultMutableTreeNode(child);
        // Inserting through the model notifies the tree so it repaints. The node goes last among
        // the parent's children.
        modelo.insertNodeInto(nodo, padre, padre.getChildCount());
        // Scrolling to the path also expands the new node's parents.
        arbol.scrollPathToVisible(new TreePath(nodo.getPath()));
        return nodo;
    }
}
