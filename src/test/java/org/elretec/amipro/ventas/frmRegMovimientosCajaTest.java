/*
 * Tests the cash movements panel through the Pantallas helpers: boxes and reasons are either
 * chosen through their F1 lookups or typed, a 45.50 expense with glosa PAGO DE LUZ is saved, and
 * its row in caja.movimientos is checked. nuevo fills the panel up to the amounts and leaves the
 * reason and the saving to each test. Every test ends by closing the windows and deleting the rows
 * with that glosa.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.creditos.frmOpeLiquidacionCaja;
import org.elretec.amipro.listados.frmListarCajas;
import org.elretec.amipro.listados.frmListarMotivosMovimientos;
import org.junit.After;
import org.junit.Test;

/** PANEL DE MOVIMEINTOS DE CAJA: a movement of a box picked with F1, under a reason picked with F1 (caja.movimientos). */
public class frmRegMovimientosCajaTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from caja.movimientos where glosa = 'PAGO DE LUZ' returning 1) select count(*) from d");
    }

    /**
     * Calls each of the field's key listeners directly with a KEY_PRESSED event, so keyTyped and
     * keyReleased never run.
     */
    static void tecla(JTextField t, int codigo) {
        for (KeyListener k : t.getKeyListeners()) {
            k.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
        }
    }

    /** F1 in the field opens the lookup; its first row is chosen with Enter. */
    private static <T extends JDialog> void elegir(Object f, String campo, Class<T> lista) throws Exception {
        JTextField t = campo(f, campo);
        // Queued with invokeLater so the test thread is free to wait for the lookup window.
        SwingUtilities.invokeLater(() -> tecla(t, KeyEvent.VK_F1));
        T v = esperar(lista, w -> true);
        // The grid is the first JTable that buscar finds in the lookup.
        JTable g = buscar(v, JTable.class);
        enEdt(() -> {
            // Row 0 is selected before the Enter, so the first row is the one chosen.
            g.setRowSelectionInterval(0, 0);
            for (KeyListener k : g.getKeyListeners()) {
                k.keyPressed(new KeyEvent(g, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        // Waits up to 100 × 50 ms = 5 s for the chosen code to reach the field, and goes on either
        // way.
        for (int i = 0; i < 100 && t.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
    }

    private static frmRegMovimientosCaja nuevo(String motivo) throws Exception {
        frmRegMovimientosCaja f = Pantallas.abrir("Ventas", "PANEL DE MOVIMEINTOS DE CAJA");
        // The destination box comes from its lookup, whose first row is CAJA 01.
        elegir(f, "txtIdcajaDes", frmListarCajas.class);
        assertEquals("CAJA 01", ((JTextField) campo(f, "txtCajaDestino")).getText());
        escribir(f, "txtIdMotivo", motivo);
        escribir(f, "txtReferencia", "PAGO DE LUZ");
        // Other incomes and sales income are 0, and expenses are 45.50.
        escribir(f, "txtOtrosIng", "0");
        escribir(f, "txtIngVentas", "0");
        escribir(f, "txtGastos", "45.50");
        return f;
    }

    @Test
    public void grabaUnGastoYLoMuestraEnLaLiquidacion() throws Exception {
        // The reason starts empty and is filled next through its own lookup.
        frmRegMovimientosCaja f = nuevo("");
        elegir(f, "txtIdMotivo", frmListarMotivosMovimientos.class);
        assertEquals("VENTAS AL CONTADO", ((JTextField) campo(f, "txtNomMotivo")).getText());
        AbstractButton grabar = campo(f, "jButton4");
        assertEquals("Proceso efetuado con exito", responder(grabar::doClick, null));
        // Saved with reason 001 and box 1.
        assertEquals(new BigDecimal("45.50"), valor("select gastos from caja.movimientos where glosa = 'PAGO DE LUZ' and idoperacion = '001' and idcaja = 1"));

        // With the movement's box typed in, the operations button opens the liquidation.
        escribir(f, "txtIdCajaMov", "1");
        escribir(f, "txtCajaMov", "CAJA 01");
        AbstractButton operaciones = campo(f, "jButton1");
        SwingUtilities.invokeLater(operaciones::doClick);
        frmOpeLiquidacionCaja l = esperar(frmOpeLiquidacionCaja.class, w -> true);
        JTable g = campo(l, "tblGrid");
        // The liquidation's grid has as many rows as the view lists for today.
        assertEquals(((Number) valor("select count(*) from caja.v_listar_operaciones_mov_caja where fecha_mov = current_date")).intValue(),
                g.getRowCount());
    }

    @Test
    public void unMotivoQueNoExisteNoGrabaYSinCajaNoHayLiquidacion() throws Exception {
        // Reason 999 is typed rather than looked up.
        frmRegMovimientosCaja f = nuevo("999");
        AbstractButton grabar = campo(f, "jButton4");
        // The save fails with a message naming idoperacion, and no row is written.
        assertTrue(responder(grabar::doClick, null).contains("idoperacion"));
        assertEquals(0L, valor("select count(*) from caja.movimientos where glosa = 'PAGO DE LUZ'"));
        AbstractButton operaciones = campo(f, "jButton1");
        // txtIdCajaMov was never filled in this test, so the operations button asks for a box
        // instead of opening the liquidation.
        assertTrue(responder(operaciones::doClick, null).startsWith("Seleccione la caja"));
    }

    @Test
    public void unGastoSinCajaDestinoSeGrabaEnLaCajaDelMovimiento() throws Exception {
        // There is no destination box; only the movement's box is chosen.
        frmRegMovimientosCaja f = Pantallas.abrir("Ventas", "PANEL DE MOVIMEINTOS DE CAJA");
        elegir(f, "txtIdCajaMov", frmListarCajas.class);
        assertEquals("CAJA 01", ((JTextField) campo(f, "txtCajaMov")).getText());
        escribir(f, "txtIdMotivo", "001");
        escribir(f, "txtReferencia", "PAGO DE LUZ");
        escribir(f, "txtOtrosIng", "0");
        escribir(f, "txtIngVentas", "0");
        escribir(f, "txtGastos", "45.50");
        AbstractButton grabar = campo(f, "jButton4");
        assertEquals("Proceso efetuado con exito", responder(grabar::doClick, null));
        // The row carries box 1, the movement's box.
        assertEquals(new BigDecimal("45.50"), valor("select gastos from caja.movimientos where glosa = 'PAGO DE LUZ' and idcaja = 1"));
    }

    @Test
    public void unGastoConLosIngresosEnBlancoSeGraba() throws Exception {
        frmRegMovimientosCaja f = nuevo("001");
        // Both income fields are left blank.
        escribir(f, "txtOtrosIng", "");
        escribir(f, "txtIngVentas", "");
        AbstractButton grabar = campo(f, "jButton4");
        assertEquals("Proceso efetuado con exito", responder(grabar::doClick, null));
        // Blank incomes are stored as zero: ingresos + cobranzas = 0.00.
        assertEquals(new BigDecimal("0.00"), valor("select ingresos + cobranzas from caja.movimientos where glosa = 'PAGO DE LUZ' and gastos = 45.50"));
    }
}
