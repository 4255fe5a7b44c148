/*
 * Tests the tramites catalogue screen against tramites.tramites. abrir deletes every tramite whose
 * name starts with CERTIFICADO before opening the screen, so each test starts without the rows it
 * creates. One test adds a tramite tied to a process chosen by its shown name, then selects its
 * grid row, renames it and unticks its state, checking that the edit updates the same row. The
 * other saves a name too long for the column and checks that the database message is shown and no
 * row is added.
 */
package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.tramites.Tramites.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Tramites > Registro de Tramites: the tramites of each process. */
public class frmRegistroTramitesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private frmRegistroTramites abrir() throws Exception {
        // The prefix covers both names the first test writes, as well as the long name of the
        // second.
        valor("with d as (delete from tramites.tramites where nombre like 'CERTIFICADO%' returning 1) select count(*) from d");
        return Pantallas.abrir("Tramites", "Registro de Tramites");
    }

    @Test
    public void registraUnTramiteYLoEdita() throws Exception {
        frmRegistroTramites f = abrir();
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "CERTIFICADO DE GRAVAMEN");
        // elegir selects the combo item by its text; the assertions expect that process to be
        // stored as idproceso '003'.
        elegir(f, "cboProceso", "ENTREGA DE PLACA DE RODAJE");
        JButton grabar = campo(f, "btnAceptar");
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        assertEquals("003", valor("select idproceso from tramites.tramites where nombre = 'CERTIFICADO DE GRAVAMEN'"));
        // A new tramite is stored with estado '1'; unticking chkEstado later stores '0'.
        assertEquals("1", valor("select estado from tramites.tramites where nombre = 'CERTIFICADO DE GRAVAMEN'"));

        JTable grid = campo(f, "tblGrid");
        // The new tramite is expected on the grid's last row, with its name in column 2.
        int fila = grid.getRowCount() - 1;
        assertEquals("CERTIFICADO DE GRAVAMEN", grid.getValueAt(fila, 2));
        clic(grid, fila);
        pulsar(f, "btnEditar");
        escribir(f, "TxtNombre", "CERTIFICADO DE GRAVAMEN VEHICULAR");
        JCheckBox estado = campo(f, "chkEstado");
        enEdt(() -> estado.setSelected(false));
        assertEquals("Proceso Efectuado con exito", responder(grabar::doClick, null));
        // A single CERTIFICADO row after the edit shows that the save updated the row instead of
        // adding one, and idproceso is kept.
        assertEquals(1, contar("select count(*) from tramites.tramites where nombre like 'CERTIFICADO%'"));
        assertEquals("0", valor("select estado from tramites.tramites where nombre = 'CERTIFICADO DE GRAVAMEN VEHICULAR'"));
        assertEquals("003", valor("select idproceso from tramites.tramites where nombre = 'CERTIFICADO DE GRAVAMEN VEHICULAR'"));
    }

    @Test
    public void unGuardadoQueFallaMuestraElMensajeDeLaBase() throws Exception {
        frmRegistroTramites f = abrir();
        int antes = contar("select count(*) from tramites.tramites");
        pulsar(f, "btnNuevo");
        // 'CERTIFICADO ' is 12 characters and the repeat adds 100, 112 in all, which the save
        // rejects with a message containing 'too long'.
        escribir(f, "TxtNombre", "CERTIFICADO " + "X".repeat(100));
        JButton grabar = campo(f, "btnAceptar");
        assertTrue(responder(grabar::doClick, null).contains("too long"));
        // The count taken before pressing shows that the failed save added no row.
        assertEquals(antes, contar("select count(*) from tramites.tramites"));
    }
}
