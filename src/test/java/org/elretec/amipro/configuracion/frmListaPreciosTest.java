/*
 * Tests the price list screen by creating, renaming and deleting lists, then checking
 * configuracion.listaprecios and lista_precios_producto with valor. Saving and deleting raise
 * message boxes. responder is given the action that raises a box and the answer to give, and the
 * tests compare what it returns with the box's text. elegir picks a list as the user does: it
 * filters the grid, selects row 0 and sends F12, which loads that list for Editar or Eliminar.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Registro de listas de precios, opened from the main window's menu. */
public class frmListaPreciosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static frmListaPrecios abrir() throws Exception {
        return org.elretec.amipro.Pantallas.abrir("Configuracion", "Lista de Precios");
    }

    /**
     * Narrows count(*) to int so it can be compared with int values.
     */
    private static int contar(String sql, Object... valores) throws Exception {
        return ((Number) valor(sql, valores)).intValue();
    }

    /** Filters the grid by name and takes its first row into the header (F12), as the user picks a list. */
    private static JTable elegir(frmListaPrecios f, String texto) throws Exception {
        escribir(f, "TxtFiltrar", texto);
        // BtnBuscar applies the filter, so the grid holds only matching lists before row 0 is
        // taken.
        pulsar(f, "BtnBuscar");
        JTable grid = campo(f, "tblGrid");
        // Selecting the row and pressing the key happen in one event-thread task, so F12 acts on
        // row 0.
        enEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            for (KeyListener k : grid.getKeyListeners()) {
                k.keyPressed(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F12, KeyEvent.CHAR_UNDEFINED));
            }
        });
        return grid;
    }

    @Test
    public void creaUnaListaCopiandoLosPreciosDeOtraYLaEdita() throws Exception {
        valor("with d as (delete from configuracion.listaprecios where nombre like 'MAYORISTA%' returning 1) select count(*) from d");
        frmListaPrecios f = abrir();
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "MAYORISTA");
        escribir(f, "txtObservacion", "precios por volumen");
        JXDatePicker inicio = campo(f, "txtFecinicio");
        JXDatePicker caduca = campo(f, "txtFecCaduca");
        JComboBox<?> condicion = campo(f, "cmbCondicion");
        // The start date is today and the expiry is 30 days later (86400000 ms per day times 30).
        // The condition is set by index 1.
        enEdt(() -> {
            inicio.setDate(new Date());
            caduca.setDate(new Date(System.currentTimeMillis() + 86400000L * 30));
            condicion.setSelectedIndex(1);
        });
        JButton grabar = campo(f, "btnAceptar");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        Object id = valor("select idlistaprecios from configuracion.listaprecios where nombre = 'MAYORISTA'");
        // A new list is expected to copy every product price from list 1, so the two counts must
        // be equal.
        assertEquals(contar("select count(*) from configuracion.lista_precios_producto where idlistaprecios = 1"),
                contar("select count(*) from configuracion.lista_precios_producto where idlistaprecios = ?", id));

        // Filtering on mayor must find only the new list, with its name in column 1.
        JTable grid = elegir(f, "mayor");
        assertEquals(1, grid.getRowCount());
        assertEquals("MAYORISTA", grid.getValueAt(0, 1));
        pulsar(f, "btnEditar");
        escribir(f, "TxtNombre", "MAYORISTA VIP");
        // Renaming must update the same id rather than create another list.
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals("MAYORISTA VIP", valor("select nombre from configuracion.listaprecios where idlistaprecios = ?", id));
    }

    @Test
    public void unaListaSinNombreNoSeGraba() throws Exception {
        frmListaPrecios f = abrir();
        int antes = contar("select count(*) from configuracion.listaprecios");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "");
        pulsar(f, "btnAceptar");
        assertEquals(antes, contar("select count(*) from configuracion.listaprecios"));
    }

    @Test
    public void seEliminaUnaListaSinPreciosPeroNoUnaQueLosTiene() throws Exception {
        // PROMOCION is seeded with no prices, so deleting it is allowed.
        valor("insert into configuracion.listaprecios (nombre) values ('PROMOCION') returning 1");
        frmListaPrecios f = abrir();
        JButton eliminar = campo(f, "btnEliminar");
        elegir(f, "promocion");
        assertEquals("Esta seguro que desea Eliminar el registro", responder(eliminar::doClick, "Si"));
        // The success box appears after the confirmation, so responder runs an empty action only
        // to answer it.
        assertEquals("Registro eliminado con exito", responder(() -> { }, null));
        assertEquals(0, contar("select count(*) from configuracion.listaprecios where nombre = 'PROMOCION'"));

        // LISTA GENERAL is expected to have prices, so its row must still exist after answering
        // Si.
        elegir(f, "general");
        responder(eliminar::doClick, "Si");
        assertEquals(1, contar("select count(*) from configuracion.listaprecios where nombre = 'LISTA GENERAL'"));
    }
}
