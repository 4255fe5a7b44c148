/*
 * Exercises the collector credits report under two filters. In the first test, one collector's
 * code yields a one-page Jasper preview, and an unknown code then yields a warning instead. The
 * second test asks for all collectors up to a date before any credit falls due and expects the
 * same warning. Open windows are closed after each test.
 */
package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import net.sf.jasperreports.engine.JasperPrint;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Creditos > Creditos por Gestor: the credits that a collector follows, as a report. */
public class frmCreditosxGestorTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void imprimeLosCreditosDelGestorYAvisaSiNoTieneNinguno() throws Exception {
        frmCreditosxGestor f = Pantallas.abrir("Creditos", "Creditos por Gestor");
        JRadioButton todo = campo(f, "rdbTodo");
        JRadioButton gestor = campo(f, "rdbPorGestor");
        enEdt(todo::doClick);
        enEdt(gestor::doClick);
        escribir(f, "txtIdGestor", "001");
        JButton imprimir = campo(f, "jButton2");
        enEdt(imprimir::doClick);
        // jasperPrint is read only after the preview window with this title has appeared, so the
        // report has been filled by then.
        esperar(JFrame.class, w -> "VISTA PREVIA DE COMPROBANTE DE VENTA".equals(w.getTitle()));
        JasperPrint hoja = campo(f, "jasperPrint");
        assertEquals(1, hoja.getPages().size());

        escribir(f, "txtIdGestor", "999");
        // The same button, with code 999 typed, ends in the message dialog whose text responder
        // returns instead of a preview.
        assertEquals("No Existe ningun registro", responder(imprimir::doClick, null));
    }

    @Test
    public void aUnaFechaNoListaLoQueVencePorDespues() throws Exception {
        frmCreditosxGestor f = Pantallas.abrir("Creditos", "Creditos por Gestor");
        JRadioButton aLaFecha = campo(f, "rdbHastaLafecha1");
        JRadioButton todos = campo(f, "rdbTodsGestores");
        enEdt(aLaFecha::doClick);
        enEdt(todos::doClick);
        org.jdesktop.swingx.JXDatePicker fecha = campo(f, "txtFecha1");
        // Date(0) is the epoch, 1 January 1970, so every credit falls due later and none may be
        // listed.
        enEdt(() -> fecha.setDate(new java.util.Date(0)));
        JButton imprimir = campo(f, "jButton2");
        assertEquals("No Existe ningun registro", responder(imprimir::doClick, null));
    }
}
