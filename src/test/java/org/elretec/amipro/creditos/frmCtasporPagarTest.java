/*
 * Pays a supplier's credit instalment through the payments screen and checks the compras tables
 * afterwards. Every test starts from segundaCuota, which picks supplier 000001 with F1, selects
 * its only credit and that credit's second instalment, and checks the amount, due date and receipt
 * series. The tests then pay, print, dismiss the confirmation, or try a zero amount. After each
 * test, restaurar closes the windows and puts the tables back, so the tests do not depend on their
 * order.
 */
package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.compras.frmListadoProveedores;
import org.junit.After;
import org.junit.Test;

/** Creditos > Registro de Pagos a Proveedores: paying the seeded credit purchase's second instalment. */
public class frmCtasporPagarTest {

    @After
    public void restaurar() throws Exception {
        cerrarVentanas();
        // Removes every payment except the seeded document 000021. Wrapping the delete in a CTE
        // and selecting count(*) lets valor run it as a query that returns one value.
        valor("with d as (delete from compras.pagos_xpagar where nro_documento <> '000021' returning 1) select count(*) from d");
        // Instalment 1 goes back to state '2' and all others to '1', and every account returns to
        // '1', all in one statement. Only the instalment count is returned.
        valor("with u as (update compras.cuotas_xpagar set estado = case nrocuota when 1 then '2' else '1' end returning 1),"
                + " c as (update compras.cuentas_xpagar set estado = '1' returning 1) select count(*) from u");
    }

    /** The screen with supplier 000001 picked with F1 and its account's second instalment chosen; the receipt takes the first RBO series, 0001. */
    private static frmCtasporPagar segundaCuota() throws Exception {
        frmCtasporPagar f = abrir("Creditos", "Registro de Pagos a Proveedores");
        JTextField codigo = campo(f, "txtIdCodProveedor");
        // Queued with invokeLater rather than awaited, since the listener opens the supplier list,
        // which may block the caller until it closes. The test then waits for that window instead.
        SwingUtilities.invokeLater(() -> {
            for (java.awt.event.KeyListener k : codigo.getKeyListeners()) {
                k.keyPressed(new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        frmListadoProveedores lista = esperar(frmListadoProveedores.class, w -> true);
        JTable proveedores = campo(lista, "tblGridProveedor");
        // Only the row whose trimmed first column is 000001 gets selected. If none matches, the
        // selection stays as it was.
        for (int i = 0; i < proveedores.getRowCount(); i++) {
            if ("000001".equals(String.valueOf(proveedores.getValueAt(i, 0)).trim())) {
                int fila = i;
                enEdt(() -> proveedores.setRowSelectionInterval(fila, fila));
            }
        }
        Creditos.tecla(proveedores, KeyEvent.VK_ENTER);
        // If the list is still showing after Enter, the supplier has addresses to choose from, so
        // the first one is taken with another Enter.
        if (lista.isShowing()) {
            JTable direcciones = campo(lista, "tblDireccion");
            enEdt(() -> direcciones.setRowSelectionInterval(0, 0));
            Creditos.tecla(direcciones, KeyEvent.VK_ENTER);
        }
        // A fixed pause before counting the credit rows, which load after the list closes.
        Thread.sleep(1500);
        JTable creditos = Creditos.filas(f, "tblGridCreditos", 1);
        // A 1,180.00 credit with 590.00 still pending: the first instalment, marked C in the
        // instalment grid, is already paid.
        assertEquals("1,180.00", creditos.getValueAt(0, 3));
        assertEquals("590.00", creditos.getValueAt(0, 5));
        Creditos.clic(creditos, 0);
        JTable cuotas = Creditos.filas(f, "tblGridCuotas", 2);
        assertEquals("C", cuotas.getValueAt(0, 8));
        Creditos.clic(cuotas, 1);
        assertEquals("590.00", ((JTextField) campo(f, "txtmontoCuota")).getText());
        assertEquals("04/05/2024", ((org.jdesktop.swingx.JXDatePicker) campo(f, "txtFechapago")).getEditor().getText());
        javax.swing.JComboBox<?> tipo = campo(f, "cmbTipComp");
        // Choosing the first receipt type is what brings in series 0001, checked next.
        enEdt(() -> tipo.setSelectedIndex(0));
        assertEquals("0001", ((JTextField) campo(f, "txtSerie")).getText());
        return f;
    }

    @Test
    public void pagaLaCuota() throws Exception {
        frmCtasporPagar f = segundaCuota();
        assertFalse(((JTextField) campo(f, "txtNroComprobante")).getText().isEmpty());
        JButton grabar = campo(f, "btnAceptar");
        // YES_OPTION answers the confirmation, whose text is checked before the pending balance
        // drops to 0.00.
        assertTrue(responder(grabar::doClick, JOptionPane.YES_OPTION).contains("reaalizar el pago de la cuota"));
        assertEquals("0.00", ((JTable) campo(f, "tblGridCreditos")).getValueAt(0, 5));
        // Joining instalment, account and payment shows both states at 2 and a 590.00 payment
        // recorded for instalment 2.
        assertEquals("2|2|590.00", valor("select q.estado || '|' || c.estado || '|' || p.importe from compras.cuotas_xpagar q"
                + " join compras.cuentas_xpagar c using (idcuenta_xpagar) join compras.pagos_xpagar p using (idcuota) where nrocuota = 2"));
    }

    /** Imprimir fills the account's instalments from the template in the templates folder and shows them. */
    @Test
    public void imprimeLaCuentaConSusCuotas() throws Exception {
        frmCtasporPagar f = segundaCuota();
        JButton imprimir = campo(f, "btnImprimir");
        enEdt(imprimir::doClick);
        // The preview title ends in a space, so an exact match needs it.
        esperar(javax.swing.JFrame.class, w -> "REGISTRO DE COMPRAS ".equals(w.getTitle()));
        java.util.List<String> textos = org.elretec.amipro.reportes.Reportes.textos(f);
        assertTrue(textos.toString(), textos.contains("CUENTA POR PAGAR 1 - DISTRIBUIDORA ANDINA S.A.C. RUC 20100200301"));
        assertTrue(textos.toString(), textos.contains("04/05/2024"));
        // The last text in the preview is the instalment amount.
        assertEquals("590.00", textos.get(textos.size() - 1));
    }

    @Test
    public void cerrarLaConfirmacionNoPaga() throws Exception {
        frmCtasporPagar f = segundaCuota();
        JButton grabar = campo(f, "btnAceptar");
        responder(grabar::doClick, JOptionPane.CLOSED_OPTION);
        // Only the seeded payment remains, so closing the dialog saved nothing.
        assertEquals(1L, valor("select count(*) from compras.pagos_xpagar"));
    }

    @Test
    public void unPagoDeCeroNoSeGraba() throws Exception {
        frmCtasporPagar f = segundaCuota();
        escribir(f, "txtmontoCuota", "0");
        JButton grabar = campo(f, "btnAceptar");
        // A zero amount is refused with this message, and the count below shows nothing was
        // written.
        assertEquals("No se puede registrar\n un pago con monto amortizable '0'", responder(grabar::doClick, null));
        assertEquals(1L, valor("select count(*) from compras.pagos_xpagar"));
    }
}
