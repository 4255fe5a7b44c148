/*
 * Shows the working folder as a tree table whose nodes are the File objects themselves. The
 * Carpetas model answers each of JXTreeTable's questions about children and cells by listing the
 * folder again, so what is shown follows the disk at the moment each node is asked about. Column 0
 * holds the name and column 1 the size, which is empty for folders.
 */
package solvivo;

import java.awt.Image;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/**
 * A tree table: the working folder as a tree of folders and files, with each file's size.
 */
public class TreeTableDemo extends JFrame {

    public TreeTableDemo(Image icon) {
        super("Tree Table");
        getContentPane().add(new JScrollPane(new JXTreeTable(new Carpetas(new File(".").getAbsoluteFile()))));
        setIconImage(icon);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(500, 350);
        setVisible(true);
    }

    private static class Carpetas extends AbstractTreeTableModel {

        Carpetas(File raiz) {
            super(raiz);
        }

        /**
         * getChild, getChildCount and getIndexOfChild all list through here with the same sort, so
         * an index taken from one matches the others. A plain file or an unreadable folder gives
         * an empty array and so has no children.
         */
        private static File[] hijos(Object nodo) {
            File[] h = ((File) nodo).listFiles();
            if (h == null) {
                return new File[0];
            }
            Arrays.sort(h);
            return h;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Nombre" : "Bytes";
        }

        @Override
        public Object getValueAt(Object node, int column) {
            File f = (File) node;
            return column == 0 ? f.getName() : f.isDirectory() ? "" : f.length();
        }

        @Override
        public Object getChild(Object parent, int index) {
            return hijos(parent)[index];
        }

        @Override
        public int getChildCount(Object parent) {
            return hijos(parent).length;
        }

        @Override
        public int getIndexOfChild(Object parent, Object child) {
            // Gives -1, as List.indexOf does, when the child is no longer in the folder.
            return Arrays.asList(hijos(parent)).indexOf(child);
        }

        @Override
        public boolean isLeaf(Object node) {
            return !((File) node).isDirectory();
        }
    }
}
