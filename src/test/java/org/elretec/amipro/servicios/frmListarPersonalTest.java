/*
 * Tests the technician picker dialog the way its callers use it, as a modal dialog whose result
 * fields are read after it hides. Each test opens the dialog through the shared helper, which
 * waits for the unfiltered grid and then types a filter. The test then selects a row and presses
 * Enter, and checks whether the dialog hid and what id and name it kept. One test first assigns a
 * pending service line to a technician so that choosing him raises a yes/no confirmation. The
 * after-hook closes every window, so no dialog carries over to the next test.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import org.junit.After;
import org.junit.Test;

/** The technicians' list, shown as its callers show it (modal) and read after it closes. */
public class frmListarPersonalTest {

    /**
     * Runs after each test, pass or fail, so a dialog left open by a failed assertion cannot block
     * the next test.
     */
    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * Checks the grid against the row count of the whole technicians view before filtering, so the
     * filter always starts from a loaded list. The filter is inserted into the field's document on
     * the event thread, which fires the document's insert event. Offset 0 is always a valid
     * position, so the BadLocationException wrapper only exists because the lambda cannot throw a
     * checked exception.
     */
    private static frmListarPersonal mostrar(String filtro) throws Exception {
        frmListarPersonal v = Servicios.mostrar(frmListarPersonal.class, () -> new frmListarPersonal(null, true));
        filas(v, "tblGrid", contar("select count(*) from servicios.v_listar_tecnicos_serv"));
        JTextField txt = campo(v, "TxtFiltrar");
        enEdt(() -> {
            try {
                txt.getDocument().insertString(0, filtro, null);
            } catch (BadLocationException e) {
                throw new IllegalStateException(e);
            }
        });
        return v;
    }

    @Test
    public void eligeUnTecnicoLibre() throws Exception {
        frmListarPersonal v = mostrar("MENDOZA");
        JTable grid = filas(v, "tblGrid", 1);
        // Renders cell (0, 1) through the table's own renderer, so the assertion sees the state
        // text the user sees rather than the raw model value.
        assertEquals("LIBRE", ((javax.swing.JLabel) grid.prepareRenderer(grid.getCellRenderer(0, 1), 0, 1)).getText());
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        tecla(grid, KeyEvent.VK_ENTER);
        assertFalse(v.isVisible());
        // The id is compared as text because the query casts idpersonal to text, which matches the
        // String held in the dialog's field.
        assertEquals(valor("select idpersonal::text from servicios.v_listar_tecnicos_serv where personal = 'MENDOZA SALAS LUIS'"), v.idcopersonal);
        assertEquals("MENDOZA SALAS LUIS", v.nom_personal);
    }

    @Test
    public void unTecnicoOcupadoPideConfirmacion() throws Exception {
        // Sets service line '1' to state 'P' under this technician, which makes him busy. The
        // update is wrapped in a CTE returning a count so that valor gets one row back.
        valor("with u as (update servicios.det_servicio set estado = 'P', idpersonal = (select idpersonal from servicios.v_listar_tecnicos_serv"
                + " where personal = 'RAMOS TORRES CARLOS') where idservicio = '1' returning 1) select count(*) from u");
        frmListarPersonal v = mostrar("RAMOS");
        JTable grid = filas(v, "tblGrid", 1);
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        // Answering NO to the confirmation leaves the dialog visible with no id chosen. The same
        // Enter is then answered YES, which accepts the technician.
        assertEquals("El Técnico Servicios Pendientes¿Desea continuar?",
                responder(teclaLuego(grid, KeyEvent.VK_ENTER), JOptionPane.NO_OPTION));
        assertTrue(v.isVisible());
        assertNull(v.idcopersonal);
        assertEquals("El Técnico Servicios Pendientes¿Desea continuar?",
                responder(teclaLuego(grid, KeyEvent.VK_ENTER), JOptionPane.YES_OPTION));
        assertEquals("RAMOS TORRES CARLOS", v.nom_personal);
    }

    @Test
    public void enterSinCoincidenciasNoEligeNada() throws Exception {
        frmListarPersonal v = mostrar("NADIE SE LLAMA ASI");
        JTable grid = filas(v, "tblGrid", 0);
        // With no matching rows, Enter on the filter field and Enter on the empty grid both leave
        // the dialog open and choose nothing.
        tecla(campo(v, "TxtFiltrar"), KeyEvent.VK_ENTER);
        tecla(grid, KeyEvent.VK_ENTER);
        assertTrue(v.isVisible());
        assertNull(v.idcopersonal);
    }
}
