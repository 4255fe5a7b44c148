package torriTo;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of IconTreeModel's menu tree: its text, the path of its icon and its children in the
 * order they were added.
 */
public class TreeEntry {

    private final String nombre;
    private final String icono;
    private final List<TreeEntry> hijos = new ArrayList<TreeEntry>();

    public TreeEntry(String nombre, String icono) {
        this.nombre = nombre;
        this.icono = icono;
    }

    public void add(TreeEntry hijo) {
        hijos.add(hijo);
    }

    public TreeEntry get(int index) {
        return hijos.get(index);
    }

    public int size() {
        return hijos.size();
    }

    /**
     * Matches with equals, which this class doesn't override, so only the same instance is found;
     * -1 when absent.
     */
    public int indexOf(Object hijo) {
        return hijos.indexOf(hijo);
    }

    public String getIcono() {
        return icono;
    }

    @Override
    public String toString() {
        // The text the tree draws for this node.
        return nombre;
    }
}
