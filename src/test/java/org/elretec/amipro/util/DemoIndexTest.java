/*
 * Starts the header demo through its main method and walks its focus traversal policy forward
 * twelve steps from the header panel. Each step must land on a component that is neither the panel
 * nor a label. That component must sit at or after the previous one in reading order: lower down,
 * or on the same row and not to the left. The serie field must be met on the way.
 */
package org.elretec.amipro.util;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The header demo: from the panel the cursor goes through the fields row by row, past the labels. */
public class DemoIndexTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void elCursorRecorreLosCamposPorFilas() throws Exception {
        DemoIndex.main(new String[0]);
        DemoIndex f = esperar(DemoIndex.class, w -> true);
        FocusTraversalPolicy p = f.getFocusTraversalPolicy();
        JPanel cabecera = campo(f, "tblCabecera");
        assertSame(cabecera, p.getFirstComponent(f));
        Component c = cabecera;
        Point antes = new Point(0, 0);
        boolean serie = false;
        for (int i = 0; i < 12; i++) {
            c = p.getComponentAfter(f, c);
            assertNotSame(cabecera, c);
            assertFalse(c instanceof JLabel);
            // Locations are converted to the panel's coordinates so that fields in nested
            // containers compare on one grid.
            Point aqui = SwingUtilities.convertPoint(c.getParent(), c.getLocation(), cabecera);
            assertTrue(aqui.y > antes.y || aqui.y == antes.y && aqui.x >= antes.x);
            antes = aqui;
            serie |= c == campo(f, "txtSerie");
        }
        assertTrue(serie);
    }
}
