/*
 * Checks the remission-guide query screen against the live database. It lists guides, filters them
 * by number, shows a guide's lines with the transfer series linked to a line, and fills the client
 * from a typed document. The first test inserts series '90' and its link, and the after-each
 * cleanup deletes both, link first, so a rerun starts without them.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import java.awt.event.KeyEvent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

public class frmReporteGuiasRemisionTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("delete from almacen.series_traslado where idserie = '90' returning idserie");
        valor("delete from tramites.series where idserie = '90' returning idserie");
    }

    /** Today's valid remission guides; by number, a guide's lines and the series that it moved. */
    @Test
    public void buscaLaGuiaSuDetalleYSusSeries() throws Exception {
        valor("insert into tramites.series (idserie, idproducto, modelo, color, nro_chasis, nro_motor) values"
                + " ('90', 'P0002', 'XR 150', 'AZUL', 'CH-90', 'MT-90') returning idserie");
        // Pairs '2' with series '90'. The series dialog opened below must show this series'
        // chassis, CH-90.
        valor("insert into almacen.series_traslado values ('2', '90') returning idserie");
        frmReporteGuiasRemision f = abrir("Almacen", "Consulta de Guias de Remision");
        JTable guias = campo(f, "tblGridDocs");
        // On opening, the screen lists today's single guide, 00000009.
        filas(guias, 1);
        assertEquals("GRE/G001-00000009", guias.getValueAt(0, 0));
        escribir(f, "txtNroComprobante", "00000010");
        // Gives the search started by typing the number time to refill the grid before the row
        // check.
        Thread.sleep(500);
        filas(guias, 1);
        assertEquals("GRE/G001-00000010", guias.getValueAt(0, 0));
        // Clicking the guide's row loads its lines into the detail grid.
        clic(guias, 0, 1);
        JTable detalle = campo(f, "tblGridDetalle");
        assertEquals(1, detalle.getRowCount());
        assertEquals("P0002", detalle.getValueAt(0, 2));
        JButton verSeries = campo(f, "jButton1");
        // Without a selected line the button only shows this message and opens no dialog.
        assertEquals("No ha seleccionado ningun prducto del detalle", responder(verSeries::doClick, null));
        enEdt(() -> detalle.setRowSelectionInterval(0, 0));
        // invokeLater keeps the test thread free to wait for the series dialog.
        SwingUtilities.invokeLater(verSeries::doClick);
        frmVerificaSeriesTraslado v = esperar(frmVerificaSeriesTraslado.class, w -> true);
        JTable series = campo(v, "tblGrid");
        filas(series, 1);
        assertEquals("CH-90", series.getValueAt(0, 1));
    }

    /** Enter on a client's document fills the client and lists only its guides; a client without an address is refused. */
    @Test
    public void buscaElClientePorSuDocumento() throws Exception {
        frmReporteGuiasRemision f = abrir("Almacen", "Consulta de Guias de Remision");
        JTable guias = campo(f, "tblGridDocs");
        filas(guias, 1);
        JTextField codigo = campo(f, "TxtCodCliente");
        escribir(f, "TxtCodCliente", "41234567");
        tecla(codigo, KeyEvent.VK_ENTER);
        // Enter swaps the typed document for the client's code, 0003.
        assertEquals("0003", codigo.getText());
        assertEquals("JUAN PEREZ QUISPE", ((JTextField) campo(f, "TxtCliente")).getText());
        filas(guias, 0);
        assertEquals("the list keeps only the client's guides (none)", 0, guias.getRowCount());
        escribir(f, "TxtCodCliente", "00000000");
        assertEquals("El Cliente ingresado\n no tiene Ninguna dirección",
                responder(() -> codigo.getKeyListeners()[0].keyPressed(new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0,
                        KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED)), null));
        // After the refusal the code field is emptied.
        assertEquals("", codigo.getText());
    }
}
