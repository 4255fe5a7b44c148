/*
 * End-to-end tests of the security management dialog, run against a live database. Each test logs
 * in with Pantallas helpers, opens the dialog from the main menu, drives its fields, buttons and
 * rights tree as a user would, and checks what responder returns and the rows written to the
 * seguridad and configuracion schemas. Every user the tests create has camp2 'pruebaseguridad',
 * which is how the @After step finds it and removes it with its dependent rows. Waits are polling
 * loops of at most 100 × 50 ms = 5 s, because the dialog fills its lists after it appears.
 */
package Security;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.Collections;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.elretec.amipro.Menus.frmPrincipal;
import org.junit.After;
import org.junit.Test;

/** Seguridad > GESTION DE SEGURIDAD: a user's rights ticked in the menu tree. */
public class frmGestionseguridadTest {

    /** The catalogs that Main loads before the login (processes, documents). */
    @org.junit.BeforeClass
    public static void catalogos() {
        layerlogic.common.LProceso.LProceso();
        layerlogic.common.LComprobantes.LComprobantes();
    }

    @After
    public void cerrar() throws Exception {
        // The windows are closed before the rows are deleted.
        cerrarVentanas();
        // One statement with data-modifying CTEs. PostgreSQL runs each of them exactly once
        // whether or not the main query uses it, so the user's roles, boxes, warehouses, series
        // and branches all go together with the user row. When no test user exists, nothing is
        // deleted.
        valor("with u as (select idusuario from seguridad.usuarios where camp2 = 'pruebaseguridad'),"
                + " r as (delete from seguridad.roles where idusuario in (select * from u)),"
                + " c as (delete from seguridad.usuario_caja where idusuario in (select * from u)),"
                + " a as (delete from configuracion.almacen_usuario where idusuario in (select * from u)),"
                + " s as (delete from seguridad.series_usuario where idusuario in (select * from u)),"
                + " t as (delete from seguridad.usuario_sucursal where idusuario in (select * from u))"
                + " delete from seguridad.usuarios where camp2 = 'pruebaseguridad' returning 1");
    }

    /** Opens the dialog from the main window's menu, as the user does, once its lists have loaded. */
    static frmGestionseguridad abrir(frmPrincipal p) throws Exception {
        JMenuItem item = item(p, "Seguridad", "GESTION DE SEGURIDAD");
        assertTrue("menu item shown", item.isVisible());
        // doClick is queued on the event thread so that this thread stays free to wait, through
        // esperar, for the dialog window to appear.
        SwingUtilities.invokeLater(item::doClick);
        frmGestionseguridad f = esperar(frmGestionseguridad.class, w -> true);
        // Polls at most 100 times, 50 ms apart, until campo finds both cboPerfil and
        // tblUssSucursal set.
        for (int i = 0; i < 100 && (campo(f, "cboPerfil") == null || campo(f, "tblUssSucursal") == null); i++) {
            Thread.sleep(50);
        }
        // the last of its chained loads (the documents) empties its grid when done: let it finish
        Thread.sleep(500);
        // An empty task sent to the event thread after the pause, so that events already queued
        // are handled before the dialog is returned.
        enEdt(() -> { });
        return f;
    }

    /** Clicks the check box of the menu row codmenu in the rights tree, as the user does. */
    private static void marcar(frmGestionseguridad f, int codmenu) throws Exception {
        JTree tree = campo(f, "treeMenu");
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) tree.getModel().getRoot();
        // Searches the whole tree depth-first for the node whose EPermiso item equals codmenu. get
        // throws NoSuchElementException when no row has that code, which fails the test.
        DefaultMutableTreeNode nodo = Collections.list(raiz.depthFirstEnumeration()).stream().map(n -> (DefaultMutableTreeNode) n)
                .filter(n -> n.getUserObject() instanceof EPermiso && ((EPermiso) n.getUserObject()).getItem() == codmenu).findFirst().get();
        enEdt(() -> {
            // Starting an edit at the node's path adds the editor's component to the tree, so the
            // loop can find its check box among the tree's children.
            tree.startEditingAtPath(new TreePath(nodo.getPath()));
            for (java.awt.Component c : tree.getComponents()) { // the editor's check box (the renderer's sits in a CellRendererPane)
                if (c instanceof JCheckBox) {
                    ((JCheckBox) c).doClick();
                }
            }
        });
    }

    /**
     * Fills in the user name and a matching password and confirmation, clicks jButton4 and returns
     * what responder gives back, which the tests compare with the success message.
     */
    private static String grabar(frmGestionseguridad f, String usuario) throws Exception {
        escribir(f, "txtUsuario", usuario);
        escribir(f, "txtClave", "clave1");
        escribir(f, "txtConfirmar", "clave1");
        JButton grabar = campo(f, "jButton4");
        return responder(grabar::doClick, null);
    }

    @Test
    public void daAlNuevoUsuarioLosMenusMarcadosQueVeAlIngresar() throws Exception {
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        marcar(f, 2);
        assertEquals("Proceso efectuado con exito", grabar(f, "pruebaseguridad"));
        cerrarVentanas();

        frmPrincipal p = ingresar("pruebaseguridad", "clave1");
        JMenu configuracion = null;
        for (int i = 0; i < p.getJMenuBar().getMenuCount(); i++) {
            JMenu m = p.getJMenuBar().getMenu(i);
            // Keeps the last visible menu. Since the next check passes only when every visible
            // menu is Configuracion, this ends as Configuracion, or stays null if nothing shows,
            // and then getItem throws.
            configuracion = m != null && m.isVisible() ? m : configuracion;
            assertTrue("only Configuracion shows", m == null || !m.isVisible() || m.getText().equals("Configuracion"));
        }
        assertTrue(configuracion.getItem(0).isVisible());
        assertEquals("Mantenimiento de Moneda", configuracion.getItem(0).getText());
    }

    @Test
    public void cambiaLosPermisosDelUsuarioQueCarga() throws Exception {
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        marcar(f, 2);
        assertEquals("Proceso efectuado con exito", grabar(f, "pruebaseguridad"));
        cerrarVentanas();
        frmGestionseguridad g = abrir(ingresar("admin", "admin"));
        JTextField usuario = campo(g, "txtUsuario");
        JTree tree = campo(g, "treeMenu");
        // The model in place before loading is kept so that the loop below, comparing by identity,
        // waits until the dialog installs the loaded user's tree.
        Object vacio = tree.getModel();
        enEdt(() -> {
            usuario.setText("pruebaseguridad");
            usuario.dispatchEvent(new KeyEvent(usuario, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        for (int i = 0; i < 100 && tree.getModel() == vacio; i++) {
            Thread.sleep(50);
        }
        marcar(g, 1); // unticks Configuracion with its items
        // Ticking code 4000 is expected to also store its item 4010 as true, as the last check
        // shows.
        marcar(g, 4000);
        assertEquals("Proceso efectuado con exito", grabar(g, "pruebaseguridad"));
        // A count of 1 shows that the second save updated the loaded user instead of inserting
        // another one with the same name.
        assertEquals(1L, valor("select count(*) from seguridad.usuarios where camp2 = 'pruebaseguridad'"));
        String rol = "select rol from seguridad.roles join seguridad.usuarios using (idusuario) where camp2 = 'pruebaseguridad' and codmenu = ?";
        // Code 2 was ticked in the first save and unticked here through its parent 1. Comparing
        // with false, not null, shows its row is kept with rol false instead of being deleted.
        assertEquals(false, valor(rol, 2));
        assertEquals(true, valor(rol, 4010));
    }

    /** Types a code in the field and presses Enter, as the user picks a box or a warehouse. */
    private static void elegir(frmGestionseguridad f, String campo, String texto, String nombre) throws Exception {
        JTextField t = campo(f, campo);
        enEdt(() -> {
            t.setText(texto);
            t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        JTextField n = campo(f, nombre);
        // The name field filling in is the sign that the typed code was looked up.
        for (int i = 0; i < 100 && n.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void grabaLasCajasYAlmacenesDelUsuario() throws Exception {
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        elegir(f, "txtIdCaja", "1", "txtCaja");
        pulsar(f, "jButton6");
        elegir(f, "txtIdAlmacen", "1", "txtAlmacen");
        pulsar(f, "jButton7");
        // Warehouse 1 is picked a second time, so the next click of jButton7 must be refused with
        // the duplicate message, and only one almacen_usuario row is saved.
        elegir(f, "txtIdAlmacen", "1", "txtAlmacen");
        JButton agregar = campo(f, "jButton7");
        assertEquals("Ya existe el almacen seleccionado", responder(agregar::doClick, null));
        assertEquals("Proceso efectuado con exito", grabar(f, "pruebaseguridad"));
        Object id = valor("select idusuario from seguridad.usuarios where camp2 = 'pruebaseguridad'");
        assertEquals(1L, valor("select count(*) from seguridad.usuario_caja where idusuario = ? and idcaja = 1", id));
        assertEquals(1L, valor("select count(*) from configuracion.almacen_usuario where idusuario = ? and idalmacen = 1", id));
    }

    @Test
    public void quitaUnAlmacenDelUsuarioQueCarga() throws Exception {
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        elegir(f, "txtIdAlmacen", "1", "txtAlmacen");
        pulsar(f, "jButton7");
        assertEquals("Proceso efectuado con exito", grabar(f, "pruebaseguridad"));
        cerrarVentanas();
        frmGestionseguridad g = abrir(ingresar("admin", "admin"));
        JTextField usuario = campo(g, "txtUsuario");
        javax.swing.JTable almacenes = campo(g, "tblGridalmacen");
        enEdt(() -> {
            usuario.setText("pruebaseguridad");
            usuario.dispatchEvent(new KeyEvent(usuario, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        // The user's warehouses load only after Enter, so this waits until the grid has a row to
        // select.
        for (int i = 0; i < 100 && almacenes.getRowCount() == 0; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> almacenes.setRowSelectionInterval(0, 0));
        JButton quitar = campo(g, "jButton9");
        // Answers YES to the removal confirmation. The following responder call, with an empty
        // action, reads the message that comes after it.
        responder(quitar::doClick, javax.swing.JOptionPane.YES_OPTION);
        assertEquals("El Registro ha sido eliminado", responder(() -> { }, null));
        assertEquals(0L, valor("select count(*) from configuracion.almacen_usuario a join seguridad.usuarios u using (idusuario)"
                + " where camp2 = 'pruebaseguridad'"));
    }

    @Test
    public void daYQuitaUnaTiendaAlUsuario() throws Exception {
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        // Store "2" as typed is checked below as idtienda '002', so the saved code is padded to
        // three digits.
        elegir(f, "txtIdTienda", "2", "txtNomTienda");
        pulsar(f, "jButton14");
        assertEquals("Proceso efectuado con exito", grabar(f, "pruebaseguridad"));
        String tiendas = "select count(*) from seguridad.usuario_sucursal s join seguridad.usuarios u using (idusuario)"
                + " where camp2 = 'pruebaseguridad' and s.idtienda = '002'";
        assertEquals(1L, valor(tiendas));
        cerrarVentanas();
        frmGestionseguridad g = abrir(ingresar("admin", "admin"));
        JTextField usuario = campo(g, "txtUsuario");
        javax.swing.JTable lista = campo(g, "tblGridSucursal");
        enEdt(() -> {
            usuario.setText("pruebaseguridad");
            usuario.dispatchEvent(new KeyEvent(usuario, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        });
        for (int i = 0; i < 100 && lista.getRowCount() == 0; i++) {
            Thread.sleep(50);
        }
        enEdt(() -> lista.setRowSelectionInterval(0, 0));
        JButton quitar = campo(g, "jButton13");
        // Unlike the warehouse, removing a store is not confirmed with YES: the first message read
        // is already the result.
        assertEquals("El permiso de la sucrusal ha sido eliminado", responder(quitar::doClick, null));
        assertEquals(0L, valor(tiendas));
    }

    /** Chooses, in the combo, the row whose value is valor, as the user does (the combo fires its action). */
    private static void elegirValor(frmGestionseguridad f, String combo, Object valor) throws Exception {
        javax.swing.JComboBox<?> c = campo(f, combo);
        enEdt(() -> {
            // Selects each index in turn until the model's selected value, compared as text,
            // equals valor, so 2 matches "2". Each setSelectedIndex fires the combo's action, as a
            // user's pick would. When nothing matches, the last item stays selected.
            for (int i = 0; i < c.getItemCount(); i++) {
                c.setSelectedIndex(i);
                if (String.valueOf(((org.amipro.TableModel.ComboBoxDataModel) c.getModel()).getSelectedValue()).equals(String.valueOf(valor))) {
                    return;
                }
            }
        });
    }

    @Test
    public void habilitaAlUsuarioUnaSerieDeComprobante() throws Exception {
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        escribir(f, "txtId_Tienda", "1");
        elegirValor(f, "cmbComprobante", "01");
        elegirValor(f, "cmbSerie", "F001");
        elegirValor(f, "cmbAuxillar", 2);
        pulsar(f, "jButton11");
        assertEquals("Proceso efectuado con exito", grabar(f, "pruebaseguridad"));
        // idproceso = 2 is the value picked in cmbAuxillar, and store "1" is stored as '001'.
        assertEquals(1L, valor("select count(*) from seguridad.series_usuario s join seguridad.usuarios u using (idusuario)"
                + " where camp2 = 'pruebaseguridad' and s.idtienda = '001' and idproceso = 2 and s.idtipcomprobante = '01' and serie = 'F001'"));
    }

    @Test
    public void noGrabaUnaClaveQueNoCoincideConSuConfirmacion() throws Exception {
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        escribir(f, "txtUsuario", "pruebaseguridad");
        escribir(f, "txtClave", "clave1");
        escribir(f, "txtConfirmar", "clave2");
        JButton grabar = campo(f, "jButton4");
        // Any answer other than success passes. The count then proves that nothing was written for
        // the mismatched password.
        assertNotEquals("Proceso efectuado con exito", responder(grabar::doClick, null));
        assertEquals(0L, valor("select count(*) from seguridad.usuarios where camp2 = 'pruebaseguridad'"));
    }

    @Test
    public void noGrabaUnUsuarioConElNombreDeOtro() throws Exception {
        // Counted over the whole table beforehand, so saving under the existing name "admin" must
        // add no row at all.
        long usuarios = (Long) valor("select count(*) from seguridad.usuarios");
        frmGestionseguridad f = abrir(ingresar("admin", "admin"));
        assertNotEquals("Proceso efectuado con exito", grabar(f, "admin"));
        assertEquals(usuarios, valor("select count(*) from seguridad.usuarios"));
    }
}
