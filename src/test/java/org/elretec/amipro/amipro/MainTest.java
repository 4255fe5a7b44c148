/*
 * Starts the application and logs in. The tests check the catalogs loaded at start, the session
 * values kept in frmIngreso's static fields, and the menu and toolbar built from the seeded user's
 * rights. The failed-login test builds frmIngreso directly. unMenuSinDerechoQuedaOculto changes
 * one right in seguridad.roles and restores it afterwards.
 */
package org.elretec.amipro.amipro;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Component;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import org.elretec.amipro.Menus.frmPrincipal;
import org.elretec.amipro.seguridad.frmIngreso;
import org.junit.After;
import org.junit.Test;

/** The start: catalogs, login and the main window with the user's menu from the database. */
public class MainTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void elUsuarioSembradoEntraYVeSuMenu() throws Exception {
        Main.main(new String[0]);
        frmIngreso ing = esperar(frmIngreso.class, w -> true);
        // The catalogs are already loaded before login: one exchange-rate row with 3.75 in column
        // 3, 18% tax first in the list, and at least one document type.
        assertEquals(1, layerlogic.common.LTipoCambio.getTCambio.getRowCount());
        assertEquals(3.75, ((Number) layerlogic.common.LTipoCambio.getTCambio.getValueAt(0, 3)).doubleValue(), 0.0001);
        assertEquals(18.0, layerlogic.common.LIgv.Impuestos().iterator().next().getImp_igv(), 0.0001);
        assertFalse(layerlogic.common.LComprobantes.Documentos().isEmpty());
        escribir(ing, "txtUsuario", "ADMIN");
        escribir(ing, "txtClave", "admin");
        pulsar(ing, "btnIngresar");
        frmPrincipal p = esperar(frmPrincipal.class, w -> true);

        // After login the session is read from static fields of frmIngreso: user 001, its store
        // name, ruc, and RBO as the first entry of doc_rbo.
        assertEquals("001", frmIngreso.IdUsuario);
        assertEquals("TIENDA CENTRAL", frmIngreso.NombreTienda);
        assertEquals("20123456789", frmIngreso.ruc);
        assertEquals("RBO", frmIngreso.doc_rbo[0]);
        JMenuBar barra = p.getJMenuBar();
        assertEquals("Configuracion", barra.getMenu(0).getText());
        JMenuItem item = barra.getMenu(0).getItem(0);
        assertEquals("Mantenimiento de Moneda", item.getText());
        assertTrue(item.isVisible());
        JToolBar toolbar = campo(p, "toolBarmain");
        boolean boton = false;
        // The check passes if any toolbar button carries the menu item's text as its tooltip.
        for (Component c : toolbar.getComponents()) {
            boton |= c instanceof JButton && "Mantenimiento de Moneda".equals(((JButton) c).getToolTipText());
        }
        assertTrue("the toolbar shows the seeded toolbar item", boton);
    }

    @Test
    public void unaClaveErradaSeRechaza() throws Exception {
        frmIngreso ing = new frmIngreso();
        enEdt(() -> ing.setVisible(true));
        escribir(ing, "txtUsuario", "admin");
        escribir(ing, "txtClave", "otra");
        JButton b = campo(ing, "btnIngresar");
        assertEquals("Usuario o clave incorrectos", responder(b::doClick, null));
        assertTrue(ing.isShowing());
        // Every window is checked, so a showing main window from any source fails the test.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            assertFalse(w instanceof frmPrincipal && w.isShowing());
        }
    }

    @Test
    public void unMenuSinDerechoQuedaOculto() throws Exception {
        enEdt(() -> { });
        // Saves the current right of user 001 on menu 2 so the finally block can put it back even
        // when an assertion fails.
        Object antes = valor("select rol from seguridad.roles where idusuario = '001' and codmenu = 2");
        try {
            valor("update seguridad.roles set rol = false where idusuario = '001' and codmenu = 2 returning rol");
            frmPrincipal p = ingresar("admin", "admin");
            JMenu menu = p.getJMenuBar().getMenu(0);
            // With that right set to false, the first item of the first menu must be hidden.
            assertFalse(menu.getItem(0).isVisible());
        } finally {
            valor("update seguridad.roles set rol = ? where idusuario = '001' and codmenu = 2 returning rol", antes);
        }
    }
}
