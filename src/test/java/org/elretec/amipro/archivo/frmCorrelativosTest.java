/*
 * Opens frmCorrelativos as a modal dialog with comprobante 01, transaction 20, series F001 and
 * number 0000001. It checks a saved number and a rejected one against the configuracion.series row
 * for store 001 and against LogConfigSeries.getCorrelativos. The correlativo read before each test
 * is written back after it, so the series is left as it was found.
 */
package org.elretec.amipro.archivo;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layerlogic.archivo.LogConfigSeries;
import java.util.Arrays;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The next number of a series, set from a screen that issues documents as invoicing does
 * (new frmCorrelativos(null, true, [comprobante, transaction, series, number])); the screen then
 * reads the next number again with LogConfigSeries.getCorrelativos.
 */
public class frmCorrelativosTest {

    /**
     * Where clause for the single row of configuracion.series that the tests read and write; it is
     * appended to both the select and the update.
     */
    private static final String SERIE = " where idtienda = '001' and id_comprobante = '01' and serie = 'F001'";
    private Object antes;

    @Before
    public void guardar() throws Exception {
        antes = valor("select correlativo from configuracion.series" + SERIE);
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // The update ends in "returning serie" so valor has a result row to read.
        valor("update configuracion.series set correlativo = ?" + SERIE + " returning serie", antes);
    }

    private static frmCorrelativos abrir() throws Exception {
        ingresar("admin", "admin");
        Vector datos = new Vector(Arrays.asList("01", "20", "F001", "0000001"));
        // Queued on the event thread because the dialog is modal: setVisible would block until it
        // closed, so the test thread must not call it.
        SwingUtilities.invokeLater(() -> {
            frmCorrelativos v = new frmCorrelativos(null, true, datos);
            v.pack();
            v.setVisible(true);
        });
        return esperar(frmCorrelativos.class, w -> true);
    }

    private static String siguiente() {
        IdConfigSeries id = new IdConfigSeries();
        id.setIdtransaccion("20");
        id.setIdTipComprobante("01");
        id.setSerieComprobante("F001");
        id.setIdTienda("001");
        return new LogConfigSeries().getCorrelativos(id);
    }

    @Test
    public void elNumeroGrabadoEsElSiguienteDeLaSerie() throws Exception {
        frmCorrelativos v = abrir();
        assertEquals("0000001", ((javax.swing.JTextField) campo(v, "txtNumero")).getText());
        escribir(v, "txtNumero", "0000050");
        pulsar(v, "btnGrabar");
        assertFalse(v.isVisible());
        // Saving 0000050 stores 49, and getCorrelativos then yields 0000050, so the column holds
        // the last number issued and the next number is one more.
        assertEquals(49, valor("select correlativo from configuracion.series" + SERIE));
        assertEquals("0000050", siguiente());
    }

    @Test
    public void unNumeroQueNoEsNumeroNoSeGraba() throws Exception {
        String siguiente = siguiente();
        frmCorrelativos v = abrir();
        escribir(v, "txtNumero", "F-50");
        AbstractButton grabar = campo(v, "btnGrabar");
        // A number with letters brings up this message, the dialog stays open, and the next number
        // is unchanged.
        assertEquals("Ingrese el numero del siguiente comprobante", responder(grabar::doClick, null));
        assertTrue(v.isVisible());
        assertEquals(siguiente, siguiente());
    }
}
