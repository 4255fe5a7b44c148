/*
 * Seeds two staff members before each test, one with working state 'A' and one with 'I', and
 * deletes both afterwards, so the salesperson list can be checked against the database. The test
 * opens the modal list and expects as many rows as there are active staff in the view. It then
 * filters by surname and double-clicks to read the chosen id and full name from the dialog's
 * fields.
 */
package org.elretec.amipro.listados;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.listados.Listas.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The salespeople that the sales and credit screens pick (new frmListadoVendedores(null, true), then idcopersonal and nom_personal). */
public class frmListadoVendedoresTest {

    /** A working member of staff and one who left. */
    @Before
    public void personal() throws Exception {
        // Both seeded rows share the surname QUISPE, so the later filter leaving one row shows
        // that the member with state 'I' is left out.
        valor("insert into configuracion.personal (idpersonal, nombre, nom_paterno, nom_materno, dni, situacion_laboral) values"
                + " ('901', 'ROSA', 'QUISPE', 'MAMANI', '40111222', 'A'), ('902', 'LUIS', 'QUISPE', 'ROJAS', '40333444', 'I')"
                + " returning idpersonal");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // This runs after the windows close and removes both seeded ids, so the next run can
        // insert them again.
        valor("delete from configuracion.personal where idpersonal in ('901', '902') returning idpersonal");
    }

    @Test
    public void seBuscaYSeEligeUnVendedorQueTrabaja() throws Exception {
        frmListadoVendedores v = mostrar(frmListadoVendedores.class, () -> new frmListadoVendedores(null, true));
        filas(v, "tblGridVendedores", ((Number) valor("select count(*) from configuracion.v_personal where situacion_laboral = 'A'")).intValue());
        filtrar(v, "txtFiltrar", "quispe");
        JTable t = filas(v, "tblGridVendedores", 1);
        assertEquals("ROSA QUISPE MAMANI", t.getValueAt(0, 1));
        dobleClic(t, 0);
        assertEquals("901", v.idcopersonal);
        assertEquals("ROSA QUISPE MAMANI", v.nom_personal);
        assertFalse(v.isVisible());
    }
}
