/*
 * Registers solutions in Registro de Soluciones, opened from the menu. The fault is either picked
 * from the F1 list or typed and confirmed with Enter; both ways fill its description and the
 * solution is stored with idfalla 0002. Saving with no fault is refused and the table count stays
 * the same.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.listados.frmListarFallas;
import org.junit.After;
import org.junit.Test;

/** Registro de Soluciones, opened from the Servicios menu; the fault is picked from its list (F1). */
public class frmRegistrarSolucionesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void registraUnaSolucionDeLaFallaElegida() throws Exception {
        // Removes the solution from earlier runs so the lookup by name finds only this one.
        valor("with d as (delete from servicios.soluciones where nombre = 'LIMPIEZA DE CARBURADOR' returning 1) select count(*) from d");
        frmRegistrarSoluciones f = Pantallas.abrir("Servicios", "Registro de Soluciones");
        pulsar(f, "btnNuevo");
        JTextField idFalla = campo(f, "txtIdFalla");
        // Started with invokeLater because F1 opens a modal list; esperar then returns it.
        SwingUtilities.invokeLater(teclaLuego(idFalla, KeyEvent.VK_F1));
        frmListarFallas lista = esperar(frmListarFallas.class, w -> true);
        // The filter leaves the single fault RUIDO EN EL MOTOR, code 0002.
        escribir(lista, "txtFiltro", "RUIDO");
        JTable fallas = filas(lista, "tblGrid", 1);
        enEdt(() -> fallas.setRowSelectionInterval(0, 0));
        tecla(fallas, KeyEvent.VK_ENTER);
        // An empty event-thread task lets the events queued by Enter run before the fields are
        // read.
        enEdt(() -> { });
        assertEquals("0002", idFalla.getText());
        assertEquals("RUIDO EN EL MOTOR", ((JTextField) campo(f, "txtDescfalla")).getText());

        escribir(f, "TxtNombre", "LIMPIEZA DE CARBURADOR");
        pulsar(f, "btnAceptar");
        // The solution is stored under the fault chosen in the list.
        assertEquals("0002", valor("select idfalla from servicios.soluciones where nombre = 'LIMPIEZA DE CARBURADOR'"));
    }

    @Test
    public void registraUnaSolucionDeLaFallaEscrita() throws Exception {
        // Removes the solution from earlier runs so the lookup by name finds only this one.
        valor("with d as (delete from servicios.soluciones where nombre = 'AJUSTE DE VALVULAS' returning 1) select count(*) from d");
        frmRegistrarSoluciones f = Pantallas.abrir("Servicios", "Registro de Soluciones");
        pulsar(f, "btnNuevo");
        escribir(f, "txtIdFalla", "0002");
        // Enter on the typed code looks the fault up and fills its description without opening the
        // list.
        tecla(campo(f, "txtIdFalla"), KeyEvent.VK_ENTER);
        assertEquals("RUIDO EN EL MOTOR", ((JTextField) campo(f, "txtDescfalla")).getText());
        escribir(f, "TxtNombre", "AJUSTE DE VALVULAS");
        pulsar(f, "btnAceptar");
        assertEquals("0002", valor("select idfalla from servicios.soluciones where nombre = 'AJUSTE DE VALVULAS'"));
    }

    @Test
    public void sinFallaLaSolucionNoSeGraba() throws Exception {
        frmRegistrarSoluciones f = Pantallas.abrir("Servicios", "Registro de Soluciones");
        int antes = contar("select count(*) from servicios.soluciones");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "AJUSTE DE FRENOS");
        JButton grabar = campo(f, "btnAceptar");
        // The refusal message begins with "Codigo :", and the unchanged count shows nothing was
        // saved.
        assertTrue(responder(grabar::doClick, null).startsWith("Codigo :"));
        assertEquals(antes, contar("select count(*) from servicios.soluciones"));
    }
}
