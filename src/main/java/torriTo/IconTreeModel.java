/*
 * Builds a three-level menu tree once, in the constructor, from three ListTableModel results
 * loaded through LogItemMenu with different where-clause conditions. It then serves the tree to a
 * JTree through the TreeModel methods. Top-level entries come from rows with no parent menu. Each
 * is linked to second-level rows whose column 5 equals its column 0, and those to third-level rows
 * the same way, with each level given its own icon path. Every navigation method casts nodes to
 * TreeEntry, and editing a value through the model throws UnsupportedOperationException.
 */
package torriTo;

import amipro.layeridentidad.sistema.IdItemMenu;
import amipro.layerlogic.sistema.LogItemMenu;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.amipro.TableModel.ListTableModel;

public class IconTreeModel
        implements TreeModel {

    private TreeEntry root;
    protected EventListenerList listenerList = new EventListenerList();

    LogItemMenu clsItem;
    IdItemMenu IdItem = new IdItemMenu();

    ListTableModel tblPadre;
    ListTableModel tblHijo;
    ListTableModel tblItem;

    public IconTreeModel() {
        clsItem = new LogItemMenu();

        root = new TreeEntry("_ROOT_", null);
        // IdItem is reused for all three queries, so each condition must be set right before its
        // ListarMenus call.
        IdItem.setCondicion(" where  menu_item= true and item_orden is null  and fk_codmenu is null order by item");
         tblPadre = clsItem.ListarMenus(IdItem);
         IdItem.setCondicion(" where   item_orden is not null  and fk_codmenu is not null order by item");
         tblHijo = clsItem.ListarMenus(IdItem);
         // This is the same condition as the previous query, so the second and third levels are
         // drawn from the same rows.
         IdItem.setCondicion(" where   item_orden is not null  and fk_codmenu is not null order by item");
         tblItem = clsItem.ListarMenus(IdItem);
        
         TreeEntry proyectos;
         TreeEntry p1;
         TreeEntry l1;
         
         

        for (int i = 0; i < tblPadre.getRowCount(); i++) {
              root.add(proyectos = new TreeEntry(tblPadre.getValueAt(i, 1).toString(), "/resources/add.png"));

            for (int y = 0; y < tblHijo.getRowCount(); y++) {
               // Column 0 of a parent row is compared numerically with column 5 of each child row,
               // and non-numeric text throws NumberFormatException. For example, a parent whose
               // column 0 is 4 gets every child row whose column 5 is 4, labelled by that row's
               // column 1.
               if (Integer.valueOf(tblPadre.getValueAt(i, 0).toString()).equals(Integer.valueOf(tblHijo.getValueAt(y, 5).toString()))) {
                       proyectos.add(p1 = new TreeEntry(tblHijo.getValueAt(y, 1).toString(), "/resources/folder_new.gif"));
                    
                    for (int n = 0; n < tblItem.getRowCount(); n++) {
                    
           				// The item loop runs only for children that matched, comparing the child's
           				// column 0 with each item row's column 5.
           				if (Integer.valueOf(tblHijo.getValueAt(y, 0).toString()).equals(Integer.valueOf(tblItem.getValueAt(n, 5).toString()))) {
           					 p1.add(l1 = new TreeEntry(tblItem.getValueAt(n, 1).toString(), "/resources/Calc.png"));
           				}
           				}
                 
                }
            }

        }

    }

    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public Object getChild(Object parent, int index) {
        return ((TreeEntry) parent).get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return ((TreeEntry) parent).size();
    }

    /**
     * Any entry without children counts as a leaf, including a top-level menu with no matching
     * rows.
     */
    @Override
    public boolean isLeaf(Object node) {
        //Discern between the children and the leaves
        return ((TreeEntry) node).size() == 0;
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        //Not supported
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        return ((TreeEntry) parent).indexOf(child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        //Register the Model Listener
        listenerList.add(TreeModelListener.class, l);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        //Remove the Model Listener
        listenerList.remove(TreeModelListener.class, l);
    }

}
