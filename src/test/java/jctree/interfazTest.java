/*
 * Starts the tree demo's main on the event thread and waits for its window. It then reads the
 * JTree's model to check the root against the department rows of the database, and checks the
 * first department, province and municipalities. Selecting a four-level path must append two lines
 * to the window's log area. Closing every window after each test keeps the next test from finding
 * this one.
 */
package jctree;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import org.junit.After;
import org.junit.Test;

/** The departamento / provincia / municipio tree read from the database. */
public class interfazTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraElArbolDeLaBaseYAnotaLaSeleccion() throws Exception {
        enEdt(() -> Main.main(new String[0]));
        interfaz f = esperar(interfaz.class, w -> true);
        JTree arbol = campo(f, "jTree1");
        TreeModel m = arbol.getModel();
        Object pais = m.getRoot();
        // The root's child count must equal the number of department rows; the count comes back as
        // a long, so the int is widened to compare equal objects.
        assertEquals(valor("select count(*) from jctree.departamento"), (long) m.getChildCount(pais));
        Object laPaz = m.getChild(pais, 0);
        assertEquals("La Paz", laPaz.toString());
        Object murillo = m.getChild(laPaz, 0);
        assertEquals("Murillo", murillo.toString());
        assertEquals(2, m.getChildCount(murillo));
        Object elAlto = m.getChild(murillo, 1);
        assertEquals("El Alto", elAlto.toString());

        // The selection is set inside invokeAndWait, so the tree's selection listeners have run
        // before the log is read; the path begins with the root object itself.
        enEdt(() -> arbol.setSelectionPath(new TreePath(new Object[]{pais, laPaz, murillo, elAlto})));
        JTextArea log = campo(f, "jTextArea1");
        // The first log line lists every node of the path, each followed by " | ", trailing
        // separator included; the second names only the last node.
        assertEquals("Path seleccionado: Bolivia | La Paz | Murillo | El Alto | \n"
                + "-> Accion para Nodo Seleccionado [El Alto]\n", log.getText());
    }
}
