/*
 * Builds a check-box tree of every system menu for one user and, after editing, reads back the
 * rights to save. ReaderPermisos loads all menus in a single query, makes one node per menu and
 * hangs each node under its parent. GetSelectedPermisos later walks that same tree, as
 * CheckBoxNodeEditor has ticked it, and returns each menu that is ticked or has a ticked row below
 * it.
 */
package Security;

import amipro.layerdata.database.Datos;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import org.amipro.TableModel.ListTableModel;

/**
 * The rights tree of a user (by its login): every row of seguridad.menus under its parent menu, in menu order,
 * ticked where the user has the right (seguridad.roles.rol).
 */
public class ReaderPermisos extends Datos {

    public DefaultTreeModel ReaderPermisos(String id_usuario) {
        // The left join keeps menus the user has no role row for, and coalesce turns their missing
        // rol into false. The user is matched by camp2, the login, through a subquery.
        ListTableModel t = consultar("select m.codmenu, m.descripcion, m.fk_codmenu, coalesce(r.rol, false) from seguridad.menus m"
                + " left join seguridad.roles r on r.codmenu = m.codmenu and r.idusuario = (select idusuario from seguridad.usuarios"
                + " where camp2 = ?) order by m.item", id_usuario);
        DefaultMutableTreeNode raiz = new DefaultMutableTreeNode("Menus del sistema");
        // Maps codmenu to its node, so the second pass can find each row's parent.
        Map<Integer, DefaultMutableTreeNode> nodos = new LinkedHashMap<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            int codmenu = ((Number) t.getValueAt(i, 0)).intValue();
            nodos.put(codmenu, new DefaultMutableTreeNode(new EPermiso(t.getValueAt(i, 1).toString(), codmenu,
                    Boolean.TRUE.equals(t.getValueAt(i, 3)))));
        }
        // The nodes are linked in a second pass because, in item order, a child row may come
        // before its parent.
        for (int i = 0; i < t.getRowCount(); i++) {
            Object padre = t.getValueAt(i, 2);
            // A null parent, or a parent code missing from the result, puts the row at the top
            // level under the root.
            DefaultMutableTreeNode p = padre == null ? null : nodos.get(((Number) padre).intValue());
            (p == null ? raiz : p).add(nodos.get(((Number) t.getValueAt(i, 0)).intValue()));
        }
        return new DefaultTreeModel(raiz);
    }

    /** The ticked rows of the tree, with the menus above them (a right to an item shows its menu). */
    public List<EPermiso> GetSelectedPermisos(JTree tree) {
        List<EPermiso> lista = new ArrayList<>();
        // The preorder walk lists each menu before the items under it, in tree order.
        Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            if (n.getUserObject() instanceof EPermiso && (((EPermiso) n.getUserObject()).getRol() || tieneMarcado(n))) {
                EPermiso p = (EPermiso) n.getUserObject();
                // Returned as a fresh EPermiso with rol true, so the list states granted rights
                // and does not share the tree's nodes.
                lista.add(new EPermiso(p.getMenu(), p.getItem(), true));
            }
        }
        return lista;
    }

    private static boolean tieneMarcado(DefaultMutableTreeNode n) {
        // The walk also visits n itself, so a ticked node alone already returns true here.
        Enumeration<TreeNode> e = n.depthFirstEnumeration();
        while (e.hasMoreElements()) {
            Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
            if (o instanceof EPermiso && ((EPermiso) o).getRol()) {
                return true;
            }
        }
        return false;
    }
}
