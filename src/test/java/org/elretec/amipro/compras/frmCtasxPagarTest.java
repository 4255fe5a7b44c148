/*
 * Pays and voids the second instalment of a credit purchase already in the database, through the
 * Cuentas por Pagar screen. segundaCuota opens the screen, picks supplier 000001 from the F1 list,
 * and selects the first credit and its second instalment. The tests then save a payment and void
 * it, refuse a zero payment, and check the payment date. guardar keeps the correlativo of series
 * 0001 before each test, and restaurar restores the payments, states and that correlativo
 * afterwards, so no test depends on another having run.
 */
package org.elretec.amipro.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Compras > Cuentas por Pagar: paying and voiding the seeded credit purchase's second instalment. */
public class frmCtasxPagarTest {

    /**
     * Holds the correlativo of series 0001 for voucher type '08' as read before the test, so
     * restaurar can write it back.
     */
    private Object correlativo;

    @Before
    public void guardar() throws Exception {
        correlativo = valor("select correlativo from configuracion.series where id_comprobante = '08' and serie = '0001'");
    }

    @After
    public void restaurar() throws Exception {
        cerrarVentanas();
        // Every payment except the one with document 000021 is removed.
        valor("with d as (delete from compras.pagos_xpagar where nro_documento <> '000021' returning 1) select count(*) from d");
        // Instalment 1 goes back to estado '2', all other instalments to '1', and the accounts to
        // '1'. The update in CTE c runs even though the final select does not read it, since
        // PostgreSQL always executes data-modifying CTEs.
        valor("with u as (update compras.cuotas_xpagar set estado = case nrocuota when 1 then '2' else '1' end returning 1),"
                + " c as (update compras.cuentas_xpagar set estado = '1' returning 1) select count(*) from u");
        // The saved correlativo is bound to the ? parameter.
        valor("with u as (update configuracion.series set correlativo = ? where id_comprobante = '08' and serie = '0001' returning 1)"
                + " select count(*) from u", correlativo);
    }

    private static void presionar(JTable t, int fila) throws Exception {
        // Selects the row and sends MOUSE_PRESSED to each mouse listener, all on the event thread,
        // so the screen's listeners react as to a press on that row.
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            for (MouseListener l : t.getMouseListeners()) {
                l.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            }
        });
    }

    /** The screen with the supplier picked with F1 and its account's second instalment chosen. */
    private static frmCtasxPagar segundaCuota() throws Exception {
        frmCtasxPagar f = abrir("Compras", "Cuentas por Pagar");
        JTextField codigo = campo(f, "txtIdCodProveedor");
        // F1 is sent through invokeLater, without waiting, because its handler opens the supplier
        // list. The test thread then takes that window with esperar.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : codigo.getKeyListeners()) {
                k.keyPressed(new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        frmListadoProveedores lista = esperar(frmListadoProveedores.class, w -> true);
        JTable proveedores = campo(lista, "tblGridProveedor");
        int fila = -1;
        // Keeps the last row whose code trims to 000001. The index is copied into elegida because
        // a lambda can capture only an effectively final variable.
        for (int i = 0; i < proveedores.getRowCount(); i++) {
            if ("000001".equals(String.valueOf(proveedores.getValueAt(i, 0)).trim())) {
                fila = i;
            }
        }
        int elegida = fila;
        enEdt(() -> proveedores.setRowSelectionInterval(elegida, elegida));
        frmOrdenComprasTest.tecla(proveedores, KeyEvent.VK_ENTER);
        // If the list is still showing after Enter, it is asking for an address, and the row with
        // the expected address text is chosen the same way.
        if (lista.isShowing()) {
            JTable direcciones = campo(lista, "tblDireccion");
            int dir = -1;
            for (int i = 0; i < direcciones.getRowCount(); i++) {
                if ("AV. INDUSTRIAL 450".equals(direcciones.getValueAt(i, 1))) {
                    dir = i;
                }
            }
            int elegidaDir = dir;
            enEdt(() -> direcciones.setRowSelectionInterval(elegidaDir, elegidaDir));
            frmOrdenComprasTest.tecla(direcciones, KeyEvent.VK_ENTER);
        }
        // frmReporteComprasTest.filas is given the expected row counts: 1 for credits and 2 for
        // instalments. Pressing row 1 of the instalments picks the second one, for which the
        // screen proposes 590.00 and series 0001.
        JTable creditos = frmReporteComprasTest.filas(f, "tblGridCreditos", 1);
        assertEquals("FAV 0001-00004512", creditos.getValueAt(0, 0));
        assertEquals("590.00", creditos.getValueAt(0, 7));
        presionar(creditos, 0);
        presionar(frmReporteComprasTest.filas(f, "tblGridCuotas", 2), 1);
        assertEquals("590.00", ((JTextField) campo(f, "txtmontoCuota")).getText());
        assertEquals("0001", ((JTextField) campo(f, "txtSerieComprobante")).getText());
        return f;
    }

    @Test
    public void pagaLaCuotaYLaAnula() throws Exception {
        frmCtasxPagar f = segundaCuota();
        // Keeps the proposed receipt number, since after the save the series correlativo must
        // equal it; for example, 000022 parses to 22.
        String numero = ((JTextField) campo(f, "txtNroComprobante")).getText();
        JButton grabar = campo(f, "btnAceptar");
        // Saving asks for confirmation, answered YES. Paying the 590.00 leaves the credit's
        // balance at 0.00 and sets both the instalment and the account to estado 2.
        assertTrue(responder(grabar::doClick, JOptionPane.YES_OPTION).contains("reaalizar el pago de la cuota"));
        assertEquals("0.00", ((JTable) campo(f, "tblGridCreditos")).getValueAt(0, 7));
        assertEquals("2|2", valor("select q.estado || '|' || c.estado from compras.cuotas_xpagar q join compras.cuentas_xpagar c"
                + " using (idcuenta_xpagar) where nrocuota = 2"));
        assertEquals(Integer.parseInt(numero), valor("select correlativo from configuracion.series where id_comprobante = '08' and serie = '0001'"));

        // Voiding the same instalment after a second confirmation returns both states to 1.
        presionar(campo(f, "tblGridCuotas"), 1);
        JButton anular = campo(f, "btnAnular");
        assertTrue(responder(anular::doClick, JOptionPane.YES_OPTION).contains("anular el registro seleccionado"));
        assertEquals("1|1", valor("select q.estado || '|' || c.estado from compras.cuotas_xpagar q join compras.cuentas_xpagar c"
                + " using (idcuenta_xpagar) where nrocuota = 2"));
    }

    @Test
    public void unPagoDeCeroNoSeGraba() throws Exception {
        frmCtasxPagar f = segundaCuota();
        // A zero amount is refused before any confirmation, and the payment table still holds only
        // its one seeded row.
        escribir(f, "txtmontoCuota", "0");
        JButton grabar = campo(f, "btnAceptar");
        assertEquals("No se puede registrar\n un pago con monto amortizable '0'", responder(grabar::doClick, null));
        assertEquals(1L, valor("select count(*) from compras.pagos_xpagar"));
    }

    /** The payment takes the collection date that the screen proposes: today. */
    @Test
    public void elPagoLlevaLaFechaDeHoy() throws Exception {
        frmCtasxPagar f = segundaCuota();
        JButton grabar = campo(f, "btnAceptar");
        responder(grabar::doClick, JOptionPane.YES_OPTION);
        // The new payment is told apart from the seeded one by its document number. Its fecha_mov,
        // cast to a date, must equal the database's current_date.
        assertEquals(true, valor("select fecha_mov::date = current_date from compras.pagos_xpagar where nro_documento <> '000021'"));
    }
}
