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
}
