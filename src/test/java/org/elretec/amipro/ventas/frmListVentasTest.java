/*
 * Checks the document exchange offered from the sales list. A seeded invoice is found by client
 * name and its exchange dialog is opened. Saving either rewrites the sale's number into the next
 * ticket of series B001 or is refused when the number is taken. venta seeds the sale and remembers
 * the series counter, and cerrar deletes the sale and puts the counter back, so each test starts
 * from the same counter.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Ventas > LISTADO DE VENTAS (frmListVentas): the company's sales by client, and a
 * sale's document exchanged for another (frmCajeDocumento: new type, series and number).
 */
public class frmListVentasTest {

    private Object correlativo;

    @Before
    public void venta() throws Exception {
        // Read before each test so cerrar can restore it, because the first test's save advances
        // this counter.
        correlativo = valor("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '03' and serie = 'B001'");
        // The sale is found later by its client name and number, and it is deleted by
        // idfacturacion T8C1.
        valor("insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente, total)"
                + " values ('T8C1', 'FAV/F001-99999901', '01', 'F001', '99999901', '2', 'CLIENTE CANJE', 59) returning 1");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("delete from ventas.facturacion where idfacturacion = 'T8C1' returning 1");
        valor("update configuracion.series set correlativo = ? where idtienda = '001' and id_comprobante = '03' and serie = 'B001' returning 1", correlativo);
    }

    /** Opens the exchange of the listed sale and waits until it offers the next number of the ticket's series. */
    private frmCajeDocumento canje() throws Exception {
        frmListVentas f = abrir("Ventas", "LISTADO DE VENTAS");
        JTable g = campo(f, "tblGridVentas");
        // the list loads in the background, first all sales, then on each change of the filter
        for (int i = 0; i < 100 && g.getRowCount() == 0; i++) {
            Thread.sleep(50);
        }
        escribir(f, "txtFiltrar", "CLIENTE CANJE");
        // Waits up to 100 × 50 ms = 5 s for the filter to leave exactly the seeded sale; a timeout
        // falls through to the assertion below.
        for (int i = 0; i < 100 && !(g.getRowCount() == 1 && "FAV/F001-99999901".equals(g.getValueAt(0, 0))); i++) {
            Thread.sleep(50);
        }
        assertEquals("FAV/F001-99999901", g.getValueAt(0, 0));
        enEdt(() -> g.setRowSelectionInterval(0, 0));
        AbstractButton b = campo(f, "btnICajear");
        // invokeLater lets the test thread go on to esperar while the click's handler runs on the
        // event thread.
        SwingUtilities.invokeLater(b::doClick);
        frmCajeDocumento d = esperar(frmCajeDocumento.class, w -> true);
        JTextField nro = campo(d, "txtNroComprobante"), serie = campo(d, "txtSerie");
        // Both fields fill in after the dialog shows; returning earlier would let the tests read
        // empty texts.
        for (int i = 0; i < 100 && (nro.getText().isEmpty() || serie.getText().isEmpty()); i++) {
            Thread.sleep(50);
        }
        return d;
    }

    /** Saves the exchange, accepting its confirmation, and returns the message that follows. */
    private static String grabar(frmCajeDocumento d) throws Exception {
        AbstractButton b = campo(d, "jButton2");
        SwingUtilities.invokeLater(b::doClick);
        JDialog m = esperar(JDialog.class, w -> w instanceof JOptionMessage);
        AbstractButton aceptar = buscar(m, javax.swing.JButton.class);
        return responder(aceptar::doClick, null);
    }

    @Test
    public void canjeaLaFacturaPorUnaBoletaConElSiguienteNumero() throws Exception {
        frmCajeDocumento d = canje();
        assertEquals("B001", ((JTextField) campo(d, "txtSerie")).getText());
        String nro = ((JTextField) campo(d, "txtNroComprobante")).getText();
        assertEquals("Proceso efectuado con exito", grabar(d));
        // The stored number is rebuilt from the ticket prefix, series B001 and the number the
        // dialog proposed.
        assertEquals("BVT/B001-" + nro, valor("select nro_comprobante from ventas.facturacion where idfacturacion = 'T8C1'"));
        // The counter must now equal the number used: for a proposed 0000123, parseInt gives 123.
        assertEquals(Integer.parseInt(nro), valor("select correlativo from configuracion.series where idtienda = '001' and id_comprobante = '03' and serie = 'B001'"));
    }

    @Test
    public void noCanjeaPorUnNumeroQueYaExiste() throws Exception {
        frmCajeDocumento d = canje();
        // Series 0001 with number 0000007 names a document that already exists, so the save must
        // be refused.
        escribir(d, "txtSerie", "0001");
        escribir(d, "txtNroComprobante", "0000007");
        assertNotEquals("Proceso efectuado con exito", grabar(d));
        // A refused save leaves the sale's number unchanged.
        assertEquals("FAV/F001-99999901", valor("select nro_comprobante from ventas.facturacion where idfacturacion = 'T8C1'"));
    }
}
