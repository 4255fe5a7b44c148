/*
 * Tests the document printing screen. A client code confirmed with Enter fills tblGridCliente, and
 * a click on a client fills tblgriDetalle with its vehicles. btnEjecutar then prints the document
 * chosen by the radio buttons. informe waits for the report viewer, gathers each text element of
 * the report and closes the viewer, so each print is checked by its text. With no vehicle chosen,
 * the button shows a no-results message instead.
 */
package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.tramites.Tramites.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Tramites > Impresion de Documentos: a client's vehicles and the documents printed for one of them. */
public class frmImpresionDocumentosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void imprimeLaCartaPoderYElFormularioSunarpDelVehiculo() throws Exception {
        frmImpresionDocumentos f = Pantallas.abrir("Tramites", "Impresion de Documentos");
        escribir(f, "TxtCodCliente", "41234567");
        tecla(f, "TxtCodCliente", KeyEvent.VK_ENTER);
        JTable vehiculos = campo(f, "tblGridCliente");
        // Rows load after Enter, so the test waits up to 15 s before reading them; column 2 holds
        // the client name.
        esperarFilas(vehiculos);
        assertEquals("JUAN PEREZ QUISPE", vehiculos.getValueAt(0, 2));
        clic(vehiculos, 0);
        JTable detalle = campo(f, "tblgriDetalle");
        esperarFilas(detalle);
        // Column 5 of the detail grid holds the chassis number, which selects the vehicle the
        // documents are printed for.
        assertEquals("LBMPCML3XC1000123", detalle.getValueAt(0, 5));

        AbstractButton cartaPoder = campo(f, "rbdCartaPoder");
        enEdt(() -> cartaPoder.setSelected(true));
        pulsar(f, "btnEjecutar");
        String carta = informe();
        // The full report text is passed as the assertion message, so a failure shows what was
        // printed.
        assertTrue(carta, carta.contains("CARTA PODER") && carta.contains("JUAN PEREZ QUISPE") && carta.contains("MT1P52FMH0001"));

        // the buyer is a natural person
        AbstractButton sunarp = campo(f, "rbdSunart");
        enEdt(() -> sunarp.setSelected(true));
        pulsar(f, "btnEjecutar");
        String formulario = informe();
        // informe closed the first viewer, so the second print is read from a new viewer made with
        // the same client and vehicle still selected.
        assertTrue(formulario, formulario.contains("PERSONA NATURAL") && formulario.contains("WAVE 110"));
    }

    @Test
    public void sinVehiculoElegidoNoHayNadaQueImprimir() throws Exception {
        frmImpresionDocumentos f = Pantallas.abrir("Tramites", "Impresion de Documentos");
        JButton ejecutar = campo(f, "btnEjecutar");
        // With nothing loaded, pressing the button only shows the no-results message.
        assertEquals("No se encontraron resultados con los criterios de búsqueda definidos", responder(ejecutar::doClick, null));
    }
}
