/*
 * Drives the credit documentation screen on a seeded client's credit. Preview is refused while
 * nothing is selected. Once the credit is picked, Preview fills jasperPrint with a payment
 * requirement, and Grabar with the expense box ticked charges its cost to the credit. The second
 * test switches to an ORDEN DE PAGO with no term and checks that nothing is saved. @After deletes
 * every expense whose description starts with either document's name.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.ventas.Clics.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/**
 * Documentacion de Creditos: a client's credit, the collection letter printed for it, saved as PDF and
 * its cost charged to the credit.
 */
public class frmDocumentacionCreditosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // SIMILAR TO matches descriptions starting with REQUERIMIENTO DE PAGO or ORDEN DE PAGO,
        // the two kinds the tests can write.
        valor("with d as (delete from ventas.gastos_creditos where descripcion similar to '(REQUERIMIENTO|ORDEN) DE PAGO%' returning 1) select count(*) from d");
    }

    /** F1 in the client code, FERRETERIA EL PERNO and its address in the picker, then its credit. */
    private static void elegirElCreditoDelPerno(frmDocumentacionCreditos f) throws Exception {
        JTextComponent codigo = campo(f, "TxtCodCliente");
        // Posted with invokeLater so this thread can wait for the client picker the F1 press
        // opens.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : codigo.getKeyListeners()) {
                k.keyPressed(new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        frmListadoClientes v = esperar(frmListadoClientes.class, w -> true);
        filas(v, "tblGridCliente", 3);
        JTextComponent filtro = campo(v, "txtFiltrar");
        enEdt(() -> filtro.setText("perno"));
        clic(filas(v, "tblGridCliente", 1), 0, 1);
        // The double click on the first of the two addresses confirms the client. The screen then
        // lists one credit, which a single click selects.
        clic(filas(v, "tblGridDireccion", 2), 0, 2);
        clic(filas(f, "tblGridCreditos", 1), 0, 1);
    }

    @Test
    public void imprimeElRequerimientoYCargaSuCostoAlCredito() throws Exception {
        frmDocumentacionCreditos f = Pantallas.abrir("Ventas", "Documentacion de Creditos");
        JButton preview = campo(f, "btnPreview");
        assertEquals("No Ha seleccionado Ningun registro de creditos", responder(preview::doClick, null));

        elegirElCreditoDelPerno(f);
        assertTrue(((JTable) campo(f, "tblGridCuotas")).getRowCount() > 0);

        pulsar(f, "btnPreview");
        esperar(JasperViewer.class, w -> true);
        // The report's text, flattened by another test's helper so the assertions can search it.
        String s = frmRptBackOrdersVentasTest.texto(campo(f, "jasperPrint"));
        assertTrue(s, s.contains("REQUERIMIENTO DE PAGO") && s.contains("FERRETERIA EL PERNO SAC"));

        pulsar(f, "chkRegGasto");
        JButton grabar = campo(f, "btnGrabar");
        assertEquals("GASTO GENERADO POR REQUERIMIENTO DE PAGO ", responder(grabar::doClick, null));
        // The charged cost is 10.00 on credit 1; compareTo ignores the scale the database returns.
        assertEquals(0, new java.math.BigDecimal("10.00").compareTo((java.math.BigDecimal) valor(
                "select monto from ventas.gastos_creditos where idcuenta_xcobrar = 1 and descripcion like 'REQUERIMIENTO DE PAGO%'")));
        JButton gastos = campo(f, "btnAgregar");
        SwingUtilities.invokeLater(gastos::doClick);
        org.elretec.amipro.listados.frmListarGastosCreditos g = esperar(org.elretec.amipro.listados.frmListarGastosCreditos.class, w -> true);
        JTable tg = campo(g, "tblGridGastos");
        assertEquals("10.00", tg.getValueAt(tg.getRowCount() - 1, 2));
        // The saved PDF is looked for in the temp directory by its 001- prefix and .pdf suffix.
        File[] pdf = new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("001-") && n.endsWith(".pdf"));
        assertTrue(pdf.length > 0);
    }

    @Test
    public void unaOrdenSinPlazoNoGrabaElDocumentoAnteriorNiSuGasto() throws Exception {
        frmDocumentacionCreditos f = Pantallas.abrir("Ventas", "Documentacion de Creditos");
        elegirElCreditoDelPerno(f);
        pulsar(f, "btnPreview");
        esperar(JasperViewer.class, w -> true);

        javax.swing.JComboBox<?> docs = campo(f, "cmbDocumentos");
        enEdt(() -> docs.setSelectedItem("ORDEN DE PAGO"));
        pulsar(f, "chkRegGasto");
        JButton grabar = campo(f, "btnGrabar");
        // An ORDEN DE PAGO needs a payment term. Without it Grabar refuses and no such expense row
        // is written.
        assertEquals("Ingrese el Plazo correspondiente de pago", responder(grabar::doClick, null));
        assertEquals(0L, valor("select count(*) from ventas.gastos_creditos where descripcion like 'ORDEN DE PAGO%'"));
    }
}
