package org.elretec.amipro.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import javax.swing.JButton;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

/** The costs and prices of a purchase line (no screen of the program opens it: built here as the purchase voucher would). */
public class frmListadoPreciosComprasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The dialog appends to the voucher's static price model, so the model is emptied after
        // each test.
        enEdt(() -> frmComprobanteCompras.getModelNewPre().setRowCount(0));
    }

    /** 2 units for 1000 + 18% IGV, 100 kg at a freight of 50 and 10 of other costs: 500 a unit, 590 with IGV, 530 in the warehouse. */
    @Test
    public void calculaLosCostosYLosPasaAlComprobante() throws Exception {
        ingresar("admin", "admin");
        String[] datos = {"000001", "REFRIGERADORA 300L", "2", "1000", "18", "1", "1", "01", "", "", "50", "10", "100"};
        frmListadoPreciosCompras d = crear(() -> new frmListadoPreciosCompras(null, false, datos));
        assertEquals("1000.0000", ((JTextField) campo(d, "txtCostoUnitario")).getText());
        assertEquals("500.0", ((JTextField) campo(d, "txtValCostounit")).getText());
        assertEquals("590.0", ((JTextField) campo(d, "txtValCostoIgv")).getText());
        assertEquals("50.0", ((JTextField) campo(d, "txtValFlete")).getText());
        // Freight and other costs are shared over the units: 500 + (50 + 10) / 2 = 530.
        assertEquals("530.0", ((JTextField) campo(d, "txtValCostoAlmacen")).getText());
        enEdt(((JButton) campo(d, "btnAceptar"))::doClick);
        utils.ModelClass precios = frmComprobanteCompras.getModelNewPre();
        assertEquals(1, precios.getRowCount());
        assertEquals("000001", precios.getValueAt(0, 0));
        // Both column 12 of the voucher row and index 6 of the dialog's data carry the warehouse
        // cost.
        assertEquals("530.0", precios.getValueAt(0, 12));
        assertEquals("530.0", d.getDatos()[6]);
    }
}
