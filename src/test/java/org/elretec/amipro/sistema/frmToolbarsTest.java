/*
 * Tests the toolbar chooser reached from the main window's menu after logging in as admin.
 * Unticking the first option and saving clears the toolbar flag in seguridad.roles for user '001'
 * and menu code 2. The @After hook sets that flag back to true.
 */
package org.elretec.amipro.sistema;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import org.elretec.amipro.Menus.frmPrincipal;
import org.junit.After;
import org.junit.Test;

/** The main window's toolbar popup: choose the items that stand on the toolbar. */
public class frmToolbarsTest {

    @After
    public void cerrar() throws Exception {
        valor("update seguridad.roles set toolbar = true where idusuario = '001' and codmenu = 2 returning 1");
        cerrarVentanas();
    }

    @Test
    public void quitaUnaOpcionDelToolbar() throws Exception {
        frmPrincipal p = ingresar("admin", "admin");
        JMenuItem agregar = campo(p, "jMenuItem1");
        enEdt(agregar::doClick);
        // The chooser is read as the first internal frame of the main window's desktop pane.
        frmToolbars t = (frmToolbars) frmPrincipal.fondo.getAllFrames()[0];
        assertTrue(t.isShowing());
        JTable tabla = campo(t, "tblOpciones");
        assertEquals("Mantenimiento de Moneda", tabla.getValueAt(0, 1));
        assertEquals(true, tabla.getValueAt(0, 0));
        // Column 0 holds the on-toolbar flag and column 1 the option name. The test expects row 0,
        // Mantenimiento de Moneda, to be the roles row with codmenu 2.
        enEdt(() -> tabla.setValueAt(false, 0, 0));
        JButton grabar = campo(t, "btnGrabar");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals(false, valor("select toolbar from seguridad.roles where idusuario = '001' and codmenu = 2"));
    }
}
