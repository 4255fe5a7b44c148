/*
 * Opens the new-zone and new-group dialogs with a null owner and true, as their callers do. Each
 * test fills the fields, saves, and checks the row written to configuracion.zona or
 * configuracion.grupo. Every test deletes its row by name both before and after, so a row left by
 * an earlier failed run does not change the outcome.
 */
package org.caltalio.mantenimientos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

/** The zone and group dialogs, shown as their callers show them (modal: pack, setVisible). */
public class DialogosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void nuevaZonaSeGrabaEnSuDistrito() throws Exception {
        // The delete sits in a CTE with a count around it so that valor, which runs a query and
        // reads a row, can execute it.
        valor("with d as (delete from configuracion.zona where nombre = 'SAN ISIDRO NORTE' returning 1) select count(*) from d");
        // Showing the dialog is started later on the event thread because setVisible on a modal
        // dialog blocks until it closes; the test then finds it by polling open windows.
        SwingUtilities.invokeLater(() -> {
            frmNewZona v = new frmNewZona(null, true);
            v.pack();
            v.setVisible(true);
        });
        frmNewZona v = esperar(frmNewZona.class, w -> true);
        escribir(v, "txtDescCompleta", "SAN ISIDRO NORTE");
        // The district is given both by code and by its display text, and the stored zone is
        // checked only for the code 150101.
        escribir(v, "TxtIdDistrito", "150101");
        escribir(v, "TxtDistrito", "LIMA | LIMA | LIMA");
        JButton grabar = campo(v, "btnGrabar");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals("150101", valor("select iddistrito from configuracion.zona where nombre = 'SAN ISIDRO NORTE'"));
        valor("with d as (delete from configuracion.zona where nombre = 'SAN ISIDRO NORTE' returning 1) select count(*) from d");
    }

    @Test
    public void nuevoGrupoSeGraba() throws Exception {
        valor("with d as (delete from configuracion.grupo where nombre = 'JUGUETES' returning 1) select count(*) from d");
        SwingUtilities.invokeLater(() -> {
            frnNewGrupoProd v = new frnNewGrupoProd(null, true);
            v.pack();
            v.setVisible(true);
        });
        frnNewGrupoProd v = esperar(frnNewGrupoProd.class, w -> true);
        escribir(v, "txtDescCompleta", "JUGUETES");
        JButton grabar = campo(v, "btnGrabar");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        // count(*) comes back as a long, so it is compared through intValue; exactly one JUGUETES
        // group must exist.
        assertEquals(1, ((Number) valor("select count(*) from configuracion.grupo where nombre = 'JUGUETES'")).intValue());
        valor("with d as (delete from configuracion.grupo where nombre = 'JUGUETES' returning 1) select count(*) from d");
    }
}
