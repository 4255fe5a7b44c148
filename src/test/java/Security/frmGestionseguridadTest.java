package Security;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.Collections;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.elretec.amipro.Menus.frmPrincipal;
import org.junit.After;
import org.junit.Test;

/** Seguridad > GESTION DE SEGURIDAD: a new user with the rights ticked in the menu tree. */
public class frmGestionseguridadTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("with r as (delete from seguridad.roles where idusuario in (select idusuario from seguridad.usuarios"
                + " where camp2 = 'p4seguridad')) delete from seguridad.usuarios where camp2 = 'p4seguridad' returning 1");
    }

    /** Opens the dialog from the main window's menu, as the user does, once its lists have loaded. */
    static frmGestionseguridad abrir(frmPrincipal p) throws Exception {
        JMenuItem item = null;
        for (int i = 0; i < p.getJMenuBar().getMenuCount(); i++) {
            JMenu m = p.getJMenuBar().getMenu(i);
            for (int j = 0; m != null && "Seguridad".equals(m.getText()) && j < m.getItemCount(); j++) {
                item = "GESTION DE SEGURIDAD".equals(m.getItem(j).getText()) ? m.getItem(j) : item;
            }
        }
        assertTrue("menu item shown", item != null && item.isVisible());
        SwingUtilities.invokeLater(item::doClick);
        frmGestionseguridad f = esperar(frmGestionseguridad.class, w -> true);
        for (int i = 0; i < 100 && campo(f, "cboPerfil") == null; i++) {
            Thread.sleep(50);
        }
        return f;
    }

    private static String grabar(frmGestionseguridad f, String usuario) throws Exception {
        escribir(f, "txtUsuario", usuario);
        escribir(f, "txtClave", "clave1");
        JButton grabar = campo(f, "jButton4");
        return responder(grabar::doClick, null);
    }

    @Test
    public void daAlNuevoUsuarioLosMenusMarcadosQueVeAlIngresar() throws Exception {
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        JTree tree = campo(f, "treeMenu");
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) tree.getModel().getRoot();
        DefaultMutableTreeNode moneda = Collections.list(raiz.depthFirstEnumeration()).stream().map(n -> (DefaultMutableTreeNode) n)
                .filter(n -> n.getUserObject() instanceof EPermiso && ((EPermiso) n.getUserObject()).getItem() == 2).findFirst().get();
        enEdt(() -> {
            tree.startEditingAtPath(new TreePath(moneda.getPath()));
            for (java.awt.Component c : tree.getComponents()) { // the editor's check box (the renderer's sits in a CellRendererPane)
                if (c instanceof JCheckBox) {
                    ((JCheckBox) c).doClick();
                }
            }
        });
        assertEquals("Proceso efectuado con exito", grabar(f, "p4seguridad"));
        cerrarVentanas();

        frmPrincipal p = ingresar("p4seguridad", "clave1");
        JMenu configuracion = null;
        for (int i = 0; i < p.getJMenuBar().getMenuCount(); i++) {
            JMenu m = p.getJMenuBar().getMenu(i);
            configuracion = m != null && m.isVisible() ? m : configuracion;
            assertTrue("only Configuracion shows", m == null || !m.isVisible() || m.getText().equals("Configuracion"));
        }
        assertTrue(configuracion.getItem(0).isVisible());
        assertEquals("Mantenimiento de Moneda", configuracion.getItem(0).getText());
    }

    @Test
    public void noGrabaUnUsuarioConElNombreDeOtro() throws Exception {
        long usuarios = (Long) valor("select count(*) from seguridad.usuarios");
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        assertNotEquals("Proceso efectuado con exito", grabar(f, "admin"));
        assertEquals(usuarios, valor("select count(*) from seguridad.usuarios"));
    }
}
