/*
 * Draws each tree node with the default renderer, then, for a TreeEntry, swaps the icon for one
 * loaded as a class-path resource from the entry's path. The default icon stays when the path is
 * null or the resource is not found.
 */
package torriTo;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows each TreeEntry with its text and the icon whose path it holds.
 */
public class IconTreeRenderer extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof TreeEntry && ((TreeEntry) value).getIcono() != null) {
            // getResource reads a path without a leading slash relative to this class's package.
            URL url = getClass().getResource(((TreeEntry) value).getIcono());
            if (url != null) {
                setIcon(new ImageIcon(url));
            }
        }
        return this;
    }
}
