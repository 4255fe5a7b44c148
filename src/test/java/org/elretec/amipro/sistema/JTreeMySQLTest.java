/*
 * Starts the menu tree program through its main method, waits for its window and reads the JTree's
 * model directly. The first test joins the root's children, which are the top menus, and the
 * second test joins the items of the Sistema menu. The item list is compared exactly, so both
 * order and content matter.
 */
package org.elretec.amipro.sistema;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import org.junit.After;
import org.junit.Test;

/** The menu tree program lists the top menus of the database. */
public class JTreeMySQLTest {

    /**
     * Closes the tree program's windows after each test, so the next main call is the only window
     * found.
     */
    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void listaLosMenusPrincipales() throws Exception {
        JTreeMySQL.main(new String[0]);
        JTreeMySQL v = esperar(JTreeMySQL.class, w -> true);
        JTree arbol = campo(v, "jTree1");
        TreeModel m = arbol.getModel();
        StringBuilder hijos = new StringBuilder();
        // Each child's toString is joined with '|' so a failed assertion prints the whole list.
        // Configuracion must come first, and Sistema must appear anywhere.
        for (int i = 0; i < m.getChildCount(m.getRoot()); i++) {
            hijos.append(m.getChild(m.getRoot(), i)).append('|');
        }
        assertTrue(hijos.toString(), hijos.toString().startsWith("Configuracion|"));
        assertTrue(hijos.toString(), hijos.toString().contains("Sistema|"));
    }

    @Test
    public void cadaMenuMuestraSusItems() throws Exception {
        JTreeMySQL.main(new String[0]);
        JTreeMySQL v = esperar(JTreeMySQL.class, w -> true);
        TreeModel m = ((JTree) campo(v, "jTree1")).getModel();
        Object sistema = null;
        // If several roots are named Sistema, the loop keeps the last one.
        for (int i = 0; i < m.getChildCount(m.getRoot()); i++) {
            if ("Sistema".equals(m.getChild(m.getRoot(), i).toString())) {
                sistema = m.getChild(m.getRoot(), i);
            }
        }
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < m.getChildCount(sistema); i++) {
            items.append(m.getChild(sistema, i)).append('|');
        }
        assertEquals("Definir fecha del Sistema|Mantenimiento de Igv|Items de Menu|Transferencia a Contabilidad Amicont|",
                items.toString());
    }
}
