/*
 * Tests the staff general tables screen. A table is chosen in cmbTabla, a name is added or edited,
 * and configuracion.tablas_general is read back. Saving shows a message box on the screen's
 * desktop, so Aceptar is pressed through responderInterno. That helper queues the click, polls for
 * the box, returns its text and answers OK.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;
import static org.elretec.amipro.configuracion.Acciones.*;

import javax.swing.JComboBox;
import javax.swing.JTable;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** TABLAS GENERALES DE PERSONAL, opened from the main window's menu. */
public class frmInternalTablas_generalTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /**
     * Counts the rows with exactly this name, passed as a query parameter.
     */
    private static int contar(String nombre) throws Exception {
        return ((Number) valor("select count(*) from configuracion.tablas_general where nombre_campo = ?", nombre)).intValue();
    }

    @Test
    public void agregaYEditaUnaFilaDeLaTabla() throws Exception {
        valor("with d as (delete from configuracion.tablas_general where nombre_campo like 'DOCTORADO%' returning 1) select count(*) from d");
        frmInternalTablas_general f = Pantallas.abrir("Configuracion", "TABLAS GENERALES DE PERSONAL");
        JComboBox<?> tabla = campo(f, "cmbTabla");
        // The table is selected by its value 02, not by its shown text, and the saved idtabla must
        // match that value.
        enEdt(() -> ((ComboBoxDataModel) tabla.getModel()).setSelectedValue("02"));
        pulsar(f, "btnNuevo");
        escribir(f, "txtNombre", "DOCTORADO");
        assertEquals("Operacion Efectuada con exito", responderInterno(f, campo(f, "btnAceptar")));
        assertEquals("02", valor("select idtabla from configuracion.tablas_general where nombre_campo = 'DOCTORADO'"));

        // Typing the lowercase doct is expected to leave only the new row, so row 0 is the row to
        // edit.
        escribir(f, "TxtFiltrar", "doct");
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        clic(grid, 0, 1);
        pulsar(f, "btnEditar");
        escribir(f, "txtNombre", "DOCTORADO COMPLETO");
        assertEquals("Operacion Efectuada con exito", responderInterno(f, campo(f, "btnAceptar")));
        // The edit renames the row instead of adding one: no DOCTORADO is left, and there is
        // exactly one DOCTORADO COMPLETO.
        assertEquals(0, contar("DOCTORADO"));
        assertEquals(1, contar("DOCTORADO COMPLETO"));
    }

    @Test
    public void unNombreVacioNoSeGraba() throws Exception {
        frmInternalTablas_general f = Pantallas.abrir("Configuracion", "TABLAS GENERALES DE PERSONAL");
        int antes = ((Number) valor("select count(*) from configuracion.tablas_general")).intValue();
        pulsar(f, "btnNuevo");
        // A name made only of spaces must be treated as empty, so the count stays the same.
        escribir(f, "txtNombre", "  ");
        pulsar(f, "btnAceptar");
        assertEquals(antes, ((Number) valor("select count(*) from configuracion.tablas_general")).intValue());
    }
}
