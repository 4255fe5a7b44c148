/*
 * Drives the currency maintenance screen from the main window's menu and checks what reaches the
 * configuracion.divisa table. The first test adds a currency, finds it with the filter, loads it
 * into the form with F12 from the grid and renames it. The second test checks that a blank name
 * adds no row. Each test opens its own screen and the @After method closes it, so the tests share
 * only database rows.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Mantenimiento de Moneda, opened from the main window's menu as the user does. */
public class frmMonedaTest {

    @After
    public void cerrar() throws Exception {
        // JUnit runs this after every test, even a failing one, so a dialog left open cannot block
        // the next test's screen.
        cerrarVentanas();
    }

    private frmMoneda abrir() throws Exception {
        return Pantallas.abrir("Configuracion", "Mantenimiento de Moneda");
    }

    private static int contar(String nombre) throws Exception {
        // count(*) comes back as a Number, so it is narrowed to int to compare with the int
        // literals in the asserts.
        return ((Number) valor("select count(*) from configuracion.divisa where descripcion = ?", nombre)).intValue();
    }

    @Test
    public void agregaBuscaYEditaUnaMoneda() throws Exception {
        // Deleting every YEN row first lets the count of 1 after saving hold even if an earlier
        // run left a row behind; the CTE makes the delete return a single value.
        valor("with d as (delete from configuracion.divisa where descripcion like 'YEN%' returning 1) select count(*) from d");
        frmMoneda f = abrir();
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "YEN");
        escribir(f, "TxtAbv", "JPY");
        JButton grabar = campo(f, "btnAceptar");
        // The click goes through responder so that the message the save shows is captured and
        // dismissed; its text is what gets checked.
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals(1, contar("YEN"));

        // A lowercase fragment is still expected to find "YEN".
        escribir(f, "TxtFiltrar", "ye");
        pulsar(f, "btnBuscar");
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        assertEquals("YEN", grid.getValueAt(0, 1));

        // Row 0 is selected first because F12, handed straight to the grid's key listeners on the
        // event thread, loads the selected row into the form.
        enEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            for (KeyListener k : grid.getKeyListeners()) {
                k.keyPressed(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED));
            }
        });
        assertEquals("JPY", ((JTextField) campo(f, "TxtAbv")).getText());
        pulsar(f, "btnEditar");
        escribir(f, "TxtNombre", "YEN JAPON");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        // No YEN row is left and the abbreviation now belongs to the renamed row, so the edit
        // changed the existing row instead of adding one.
        assertEquals(0, contar("YEN"));
        assertEquals("JPY", valor("select abreviatura from configuracion.divisa where descripcion = 'YEN JAPON'"));
    }

    @Test
    public void unNombreVacioNoSeGraba() throws Exception {
        frmMoneda f = abrir();
        // Comparing the whole table's count before and after does not depend on how a blank name
        // would be stored.
        int antes = ((Number) valor("select count(*) from configuracion.divisa")).intValue();
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "");
        escribir(f, "TxtAbv", "XX");
        // pulsar leaves any message unchecked; only the unchanged row count is asserted.
        pulsar(f, "btnAceptar");
        assertEquals(antes, ((Number) valor("select count(*) from configuracion.divisa")).intValue());
    }
}
