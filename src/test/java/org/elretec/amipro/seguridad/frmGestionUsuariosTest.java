/*
 * Tests the user management screen and holds the helpers that frmGestionUsuarios1Test shares. A
 * user is made by nuevo, then llenar, then Aceptar, and checked straight in the database: the user
 * row, its box and warehouse rows, and one role per menu with every role switched off. A duplicate
 * login or a mismatched repeated password must save nothing. The last test grants one menu item
 * through the rights tabs, then logs in as that user and checks that only that item shows.
 */
package org.elretec.amipro.seguridad;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import org.amipro.TableModel.StringEncrypter;
import org.elretec.amipro.Menus.frmPrincipal;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Seguridad > GESTION DE USUARIOS: a new user with its box and warehouse, and the rights it is given. */
public class frmGestionUsuariosTest {

    @After
    public void cerrar() throws Exception {
        borrarUsuarios();
    }

    /**
     * Deletes from roles, boxes and warehouses before users, because each subquery finds its rows
     * through seguridad.usuarios, and deleting the users first would leave the other rows
     * unmatched. Only logins starting with "prueba" are touched, so admin stays.
     */
    static void borrarUsuarios() throws Exception {
        cerrarVentanas();
        for (String t : new String[]{"seguridad.roles", "seguridad.usuario_caja", "configuracion.almacen_usuario", "seguridad.usuarios"}) {
            // Each delete is wrapped with a count so that valor always gets one row back, even
            // when nothing is deleted.
            valor("with d as (delete from " + t + " where idusuario in (select idusuario from seguridad.usuarios"
                    + " where camp2 like 'prueba%') returning 1) select count(*) from d");
        }
    }

    /** Opens the screen and presses Nuevo, which loads its lists; the document combos load last. */
    static <T extends JInternalFrame> T nuevo(String item) throws Exception {
        T f = Pantallas.abrir("Seguridad", item);
        pulsar(f, "btnNuevo");
        JComboBox boletas = campo(f, "cboBtv");
        // The lists count as loaded once cboBtv shows BVT, with up to 200 waits of 50 ms.
        for (int i = 0; i < 200 && !"BVT".equals(boletas.getSelectedItem()); i++) {
            Thread.sleep(50);
        }
        // An empty event-thread task runs after whatever the loading queued, so the form is
        // settled before it is returned.
        enEdt(() -> { });
        return f;
    }

    static void llenar(Object f, String usuario) throws Exception {
        escribir(f, "txtUsuario", usuario);
        escribir(f, "txtClave", "clave1");
        escribir(f, "txtRepclave", "clave1");
        escribir(f, "txtNroSerie_fac", "F001");
        escribir(f, "txtNroSerie_btv", "B001");
        escribir(f, "txtNroSerie_rbo", "R001");
        for (String combo : new String[]{"cmbVendedor", "cmbTipoCargo", "cmbCaja", "cmbTurno", "cmbAlmacen"}) {
            JComboBox c = campo(f, combo);
            // Each combo takes its first entry. c is a fresh local on each pass, so every lambda
            // sets its own combo.
            enEdt(() -> c.setSelectedIndex(0));
        }
        // Both buttons are pressed after the combos are set, so they act on the box and warehouse
        // just chosen.
        pulsar(f, "btnAgregar");
        pulsar(f, "btnAddAlm");
    }

    static void presionar(java.awt.Component c) throws Exception {
        // Sends a one-click press at (5,5) directly to every mouse listener on the event thread.
        // It is used on the user grid, the tab pane and the item table.
        enEdt(() -> {
            for (MouseListener m : c.getMouseListeners()) {
                m.mousePressed(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
            }
        });
    }

    @Test
    public void registraUnUsuarioConSuCajaYSuAlmacen() throws Exception {
        frmGestionUsuarios f = nuevo("GESTION DE USUARIOS");
        llenar(f, "pruebavendedor");
        JButton aceptar = campo(f, "btnAceptar");
        assertEquals("Proceso efectu con exito", responder(aceptar::doClick, null));
        // The password is encrypted the same way before comparing, and doc_fac "FAV,F001" joins
        // the invoice type with the series typed in.
        Object id = valor("select idusuario from seguridad.usuarios where camp2 = 'pruebavendedor' and estado = 'A' and doc_fac = 'FAV,F001'"
                + " and idpersonal = '001' and camp1 = ?", new StringEncrypter("").encrypt("clave1"));
        assertNotNull(id);
        assertEquals(1L, valor("select count(*) from seguridad.usuario_caja where idusuario = ? and idturno = '01'", id));
        assertEquals(1L, valor("select count(*) from configuracion.almacen_usuario where idusuario = ?", id));
        // rol stands alone as the boolean condition, so the new user has no role switched on, yet
        // the next line requires one role row per menu.
        assertEquals(0L, valor("select count(*) from seguridad.roles where idusuario = ? and rol", id));
        assertEquals(valor("select count(*) from seguridad.menus"), valor("select count(*) from seguridad.roles where idusuario = ?", id));
    }

    @Test
    public void unUsuarioRepetidoNoSeGraba() throws Exception {
        frmGestionUsuarios f = nuevo("GESTION DE USUARIOS");
        llenar(f, "admin");
        JButton aceptar = campo(f, "btnAceptar");
        // admin already exists, so the save fails on the unique key usuarios_camp2_key and the
        // message names it.
        String mensaje = responder(aceptar::doClick, null);
        assertTrue(mensaje, mensaje.contains("usuarios_camp2_key"));
        // Both counts stay at 1, admin's own rows, so the failed save left no partial user or box
        // row.
        assertEquals(1L, valor("select count(*) from seguridad.usuarios"));
        assertEquals(1L, valor("select count(*) from seguridad.usuario_caja"));
    }

    @Test
    public void unaClaveMalRepetidaNoSeGraba() throws Exception {
        frmGestionUsuarios f = nuevo("GESTION DE USUARIOS");
        llenar(f, "pruebavendedor");
        // Only the repeat field changes, so the mismatch is the only reason left for the save to
        // fail.
        escribir(f, "txtRepclave", "clave2");
        JButton aceptar = campo(f, "btnAceptar");
        assertNotEquals("Proceso efectu con exito", responder(aceptar::doClick, null));
        assertEquals(0L, valor("select count(*) from seguridad.usuarios where camp2 = 'pruebavendedor'"));
    }

    @Test
    public void losPermisosAsignadosSeVenAlIngresar() throws Exception {
        // A user inserted directly, with a role row for every menu and each one false, so the
        // rights granted below are the only ones on.
        valor("insert into seguridad.usuarios (idusuario, idpersonal, camp1, camp2, idtienda, estado, doc_fac, doc_bvt, doc_rbo)"
                + " values ('900', '002', ?, 'pruebacajero', '001', 'A', 'FAV,F001', 'BVT,B001', 'RBO,R001') returning 1",
                new StringEncrypter("").encrypt("clave1"));
        valor("insert into seguridad.roles (idusuario, codmenu, rol) select '900', codmenu, false from seguridad.menus returning 1");
        frmGestionUsuarios f = nuevo("GESTION DE USUARIOS");
        JTable usuarios = campo(f, "tblGrid");
        int fila = -1;
        for (int i = 0; i < usuarios.getRowCount(); i++) {
            // The last matching row wins, and fila stays -1 when none matches.
            fila = "pruebacajero".equals(usuarios.getValueAt(i, 0)) ? i : fila;
        }
        int elegida = fila;
        enEdt(() -> usuarios.setRowSelectionInterval(elegida, elegida));
        presionar(usuarios);

        JTabbedPane menus = campo(f, "tbMenus");
        enEdt(() -> menus.setSelectedIndex(menus.indexOfTab("Configuracion")));
        // The press on the tab pane fills the table "tabla" with the items of the selected tab.
        presionar(menus);
        JTable items = campo(f, "tabla");
        int moneda = -1;
        for (int i = 0; i < items.getRowCount(); i++) {
            moneda = "Mantenimiento de Moneda".equals(items.getValueAt(i, 1)) ? i : moneda;
        }
        int item = moneda;
        // a click on the check box: the table starts editing it, the screen lists the item's sub items
        enEdt(() -> {
            ((JCheckBox) menus.getSelectedComponent()).setSelected(true);
            // The tab's component is cast to a JCheckBox and ticked, which marks the Configuracion
            // menu itself.
            items.setRowSelectionInterval(item, item);
            items.editCellAt(item, 0);
        });
        presionar(items);
        // The click goes to the cell editor, the check box that editCellAt set up, so the cell
        // value becomes true.
        enEdt(() -> ((JCheckBox) items.getEditorComponent()).doClick());
        assertEquals(true, items.getValueAt(item, 0));
        JButton asignar = campo(f, "btnAginarPermiso");
        assertEquals("Permisos Asignados", responder(asignar::doClick, null));
        // Two rights are on: the Configuracion menu and Mantenimiento de Moneda.
        assertEquals(2L, valor("select count(*) from seguridad.roles where idusuario = '900' and rol"));

        // The windows are closed before logging in again as the new user.
        cerrarVentanas();
        frmPrincipal p = ingresar("pruebacajero", "clave1");
        JMenu configuracion = null;
        for (int i = 0; i < p.getJMenuBar().getMenuCount(); i++) {
            JMenu m = p.getJMenuBar().getMenu(i);
            if (m.isVisible()) {
                // Fails as soon as a second visible menu appears.
                assertNull("only Configuracion shows: " + m.getText(), configuracion);
                configuracion = m;
            }
        }
        assertEquals("Configuracion", configuracion.getText());
        int visibles = 0;
        for (int i = 0; i < configuracion.getItemCount(); i++) {
            if (configuracion.getItem(i).isVisible()) {
                visibles++;
                assertEquals("Mantenimiento de Moneda", configuracion.getItem(i).getText());
            }
        }
        assertEquals(1, visibles);
    }
}
