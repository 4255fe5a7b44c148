/*
 * Builds the menu tree dialog on the event thread and compares its tree with seguridad.menus. The
 * root's child count must equal the number of top-level menu rows, and the first child of the
 * Configuracion node must be the currency maintenance item, as a leaf. The look and feel in force
 * when the test object is created is saved and put back after the test, on the event thread.
 */
package torriTo;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;
import org.junit.After;
import org.junit.Test;

/** The menu tree dialog: the menus of seguridad.menus with their items under them. */
public class NewJDialogTest {

    /**
     * Saved so that a look and feel changed while building the dialog does not carry into later
     * tests.
     */
    private LookAndFeel antes = UIManager.getLookAndFeel();

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        enEdt(() -> {
            try {
                UIManager.setLookAndFeel(antes);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
    }

    @Test
    public void muestraLosMenusConSusItems() throws Exception {
        NewJDialog[] d = new NewJDialog[1];
        enEdt(() -> d[0] = new NewJDialog(new JFrame(), false));
        JTree arbol = campo(d[0], "jTree1");
        TreeModel m = arbol.getModel();
        Object raiz = m.getRoot();
        // count(*) comes back as a Long, so the int child count is cast to long to box as the same
        // type.
        assertEquals(valor("select count(*) from seguridad.menus where menu_item and item_orden is null and fk_codmenu is null"),
                (long) m.getChildCount(raiz));
        Object configuracion = null;
        for (int i = 0; i < m.getChildCount(raiz); i++) {
            // Configuracion is found by its label rather than its position, and the loop keeps the
            // last match.
            if ("Configuracion".equals(m.getChild(raiz, i).toString())) {
                configuracion = m.getChild(raiz, i);
            }
        }
        assertNotNull(configuracion);
        Object moneda = m.getChild(configuracion, 0);
        assertEquals("Mantenimiento de Moneda", moneda.toString());
        assertTrue(m.isLeaf(moneda));
        // getIndexOfChild agrees with getChild, placing the item at index 0.
        assertEquals(0, m.getIndexOfChild(configuracion, moneda));
    }
}
