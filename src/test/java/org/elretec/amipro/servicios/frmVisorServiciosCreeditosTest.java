package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JTextField;
import org.elretec.amipro.compras.frmComprobanteCompras;
import org.junit.After;
import org.junit.Test;

/** A service credit's instalments (frmVisorServiciosCreeditos: no screen of the sources opens it; built as its sibling frmVisorFacCreditos). */
public class frmVisorServiciosCreeditosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void laCuotaInicialSeDescuentaDelCredito() throws Exception {
        frmVisorServiciosCreeditos d = crear(() -> new frmVisorServiciosCreeditos(null, true, 300.0, new java.util.Date(),
                frmComprobanteCompras.getModelcreditos(), null));
        escribir(d, "txtAmotizacion", "100");
        assertEquals("200.00", ((JTextField) campo(d, "txtSaldoInicial")).getText());
    }

    /** An instalment whose interest reads 1,200.00 (3000 in 2 at factor 0.9): editing its capital recomputes its amount. */
    @Test
    public void editarElCapitalDeUnaCuotaConInteresDeMilOMas() throws Exception {
        frmVisorServiciosCreeditos d = crear(() -> new frmVisorServiciosCreeditos(null, true, 3000.0, new java.util.Date(),
                frmComprobanteCompras.getModelcreditos(), null));
        escribir(d, "txtPeriodopagos", "2");
        escribir(d, "txtTasaInteres", "0.9");
        Servicios.tecla(campo(d, "txtMesePagoInteres"), java.awt.event.KeyEvent.VK_ENTER);
        javax.swing.JTable t = campo(d, "tblGridDetalle");
        assertEquals("1,200.00", t.getValueAt(0, frmVisorServiciosCreeditos.COL_INTERESES));
        enEdt(() -> t.setValueAt("1600", 0, frmVisorServiciosCreeditos.COL_CAPITAL));
        assertEquals("2800.0", t.getValueAt(0, frmVisorServiciosCreeditos.COL_MONTO_CUOTA));
    }

    /** Saving without a rate does nothing; saving again with it hands the caller one set of the 17 header values. */
    @Test
    public void grabarDeNuevoDaUnaSolaCabecera() throws Exception {
        frmVisorServiciosCreeditos d = crear(() -> new frmVisorServiciosCreeditos(null, true, 3000.0, new java.util.Date(),
                frmComprobanteCompras.getModelcreditos(), null));
        escribir(d, "txtPeriodopagos", "2");
        javax.swing.JButton grabar = campo(d, "jButton1");
        enEdt(grabar::doClick);
        escribir(d, "txtTasaInteres", "0.9");
        javax.swing.SwingUtilities.invokeLater(grabar::doClick);
        enEdt(esperar(org.elretec.amipro.utilidades.JOptionMessage.class, w -> true).getRootPane().getDefaultButton()::doClick);
        assertEquals(17, d.CabCreditos.size());
        assertEquals("0.9", d.CabCreditos.get(3));
    }
}
