/*
 * Tests refinancing of a receivable. credito seeds the receivable of sale 4 with three instalments
 * of 20. cerrar deletes the instalments and receivable of that sale, including what a refinancing
 * adds. abrirCredito opens the screen, picks the client through the F1 list with simulated mouse
 * events and shows the instalments. The tests then refinance the two open instalments, check the
 * refusals, or print the schedule, and tecla, raton and filas deliver events straight to listeners
 * and poll grids.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.creditos.frmGenCtasrefinanciamiento;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Ventas > REFINANCIAMIENTO DE CREDITOS-CUENTAS POR COBRAR: a client's receivable (the sale BVT
 * 0001-0000007 of JUAN PEREZ QUISPE, three instalments of 20: paid, overdue, pending), its
 * checks, and the refinancing of the two open ones into a new receivable.
 */
public class frmRefinancirCtasxCobrarTest {

    @Before
    public void credito() throws Exception {
        // Due dates are today + (n − 2) × 30 − 5: n = 1 falls 35 days ago, n = 2 falls 5 days ago
        // and n = 3 falls in 25 days, and only n = 1 is amortized in full.
        valor("with x as (insert into ventas.cuentas_xcobrar (idfacturacion, documento, idcliente, iddircliente, idruta, importe)"
                + " values ('4', 'BVT/0001-0000007', '3', '2', 1, 60) returning idcuenta_xcobrar)"
                + " insert into ventas.cuotas (idfacturacion, idcuenta_xcobrar, nro_cuota, vencimiento, importe, capital, amortizacion)"
                + " select '4', idcuenta_xcobrar, n, current_date + (n - 2) * 30 - 5, 20, 20, case n when 1 then 20 else 0 end"
                + " from x, generate_series(1, 3) n returning idcuota");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Deleting by idfacturacion '4' also covers the instalments that a refinancing adds, which
        // carry the same idfacturacion.
        valor("with c as (delete from ventas.cuotas where idfacturacion = '4' returning 1),"
                + " x as (delete from ventas.cuentas_xcobrar where idfacturacion = '4' returning 1)"
                + " select (select count(*) from c) + (select count(*) from x)");
    }

    /**
     * Builds a task that hands one KEY_PRESSED with the given code to every key listener of the
     * component, without needing focus; callers run the task with enEdt or invokeLater.
     */
    private static Runnable tecla(Component c, int codigo) {
        return () -> {
            KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener k : c.getKeyListeners()) {
                k.keyPressed(e);
            }
        };
    }

    /**
     * Selects the row, then gives every mouse listener one press or one click at (5, 5) with the
     * given click count; the step runs on the event thread and returns when it is done.
     */
    private static void raton(JTable t, int fila, int clics, boolean presionar) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            for (MouseListener m : t.getMouseListeners()) {
                MouseEvent e = new MouseEvent(t, presionar ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, clics, false);
                if (presionar) {
                    m.mousePressed(e);
                } else {
                    m.mouseClicked(e);
                }
            }
        });
    }

    /**
     * Polls up to 5 s for exactly n rows and fails the test if the count still differs.
     */
    private static JTable filas(Object v, String grilla, int n) throws Exception {
        JTable t = campo(v, grilla);
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Opens the screen and picks the client with F1 in the client list; the receivable's instalments are shown. */
    private static frmRefinancirCtasxCobrar abrirCredito() throws Exception {
        frmRefinancirCtasxCobrar f = Pantallas.abrir("Ventas", "REFINANCIAMIENTO DE CREDITOS-CUENTAS POR COBRAR");
        JTextComponent cod = campo(f, "TxtCodCliente");
        // invokeLater is used because F1 opens the client list, which esperar then waits for.
        SwingUtilities.invokeLater(tecla(cod, KeyEvent.VK_F1));
        frmListadoClientes l = esperar(frmListadoClientes.class, w -> true);
        // Three clients show before the filter, and one after the DNI is set.
        filas(l, "tblGridCliente", 3);
        JTextComponent filtro = campo(l, "txtFiltrar");
        enEdt(() -> filtro.setText("41234567"));
        JTable c = filas(l, "tblGridCliente", 1);
        // A press on the client loads its addresses, and the double click after the address row
        // appears picks the client.
        raton(c, 0, 1, true);
        filas(l, "tblGridDireccion", 1);
        raton(c, 0, 2, false);
        enEdt(() -> { });
        JTable creditos = filas(f, "tblGridCreditos", 1);
        assertEquals("BVT/0001-0000007", creditos.getValueAt(0, 0));
        // Column 6 shows 40.00, the two unpaid instalments of 20.
        assertEquals("40.00", creditos.getValueAt(0, 6));
        // A press on the credit row fills the instalments grid that callers wait for.
        raton(creditos, 0, 1, true);
        return f;
    }

    @Test
    public void refinanciaLasCuotasPendientesEnUnCreditoNuevo() throws Exception {
        frmRefinancirCtasxCobrar f = abrirCredito();
        JTable cuotas = filas(f, "tblGridCuotas", 3);
        // The states in column 9 follow the seeded dates and payments: C for the paid instalment,
        // V for the overdue one and P for the one not yet due.
        assertEquals("C", cuotas.getValueAt(0, 9));
        assertEquals("V", cuotas.getValueAt(1, 9));
        assertEquals("P", cuotas.getValueAt(2, 9));
        assertEquals("20.00", ((JTextComponent) campo(f, "txtTotalDeuda")).getText());
        enEdt(() -> {
            // Checks column 0 of the overdue and pending instalments for refinancing.
            cuotas.setValueAt(true, 1, 0);
            cuotas.setValueAt(true, 2, 0);
        });
        javax.swing.JButton refinanciar = campo(f, "btnRefinancimiento");
        SwingUtilities.invokeLater(refinanciar::doClick);
        frmGenCtasrefinanciamiento d = esperar(frmGenCtasrefinanciamiento.class, w -> true);
        // The dialog totals the two checked instalments: 2 × 20 = 40.00.
        assertEquals("40.00", ((JTextComponent) campo(d, "txtTotal")).getText());
        escribir(d, "txtPeriodopagos", "3");
        // Enter on the period field fills in the interest rate that is checked below.
        enEdt(tecla(campo(d, "txtPeriodopagos"), KeyEvent.VK_ENTER));
        assertEquals("0.3500", ((JTextComponent) campo(d, "txtTasaInteres")).getText());
        escribir(d, "txtintervaloDias", "30");
        escribir(d, "txtDiasGracia", "0");
        enEdt(tecla(campo(d, "txtDiasGracia"), KeyEvent.VK_ENTER));
        javax.swing.JButton guardar = campo(d, "jButton1");
        assertEquals("Proceso de refinanciamiento Eefectuado con Exito", responder(guardar::doClick, null));
        // Both refinanced instalments are marked R, and the new receivable's instalments sum to
        // 42.00, which is 2.00 above the 40.00 refinanced.
        assertEquals(2L, valor("select count(*) from ventas.cuotas where idfacturacion = '4' and estado = 'R'"));
        assertEquals(new java.math.BigDecimal("42.00"), valor("select sum(c.importe) from ventas.cuotas c join ventas.cuentas_xcobrar x"
                + " using (idcuenta_xcobrar) where c.idfacturacion = '4' and x.idprocredito = 3"));
    }

    @Test
    public void noRefinanciaSinCuotasNiCuotasPagadas() throws Exception {
        frmRefinancirCtasxCobrar f = abrirCredito();
        JTable cuotas = filas(f, "tblGridCuotas", 3);
        javax.swing.JButton refinanciar = campo(f, "btnRefinancimiento");
        // With nothing checked, the button answers with a message; checking only the paid
        // instalment 1 draws a different refusal.
        assertTrue(responder(refinanciar::doClick, null).startsWith("No ha seleccionado ningun registro"));
        enEdt(() -> cuotas.setValueAt(true, 0, 0));
        assertTrue(responder(refinanciar::doClick, null).contains("cancelada en su totalidad"));
        // Neither refusal marked an instalment R.
        assertEquals(0L, valor("select count(*) from ventas.cuotas where idfacturacion = '4' and estado = 'R'"));
    }

    @Test
    public void imprimeElCronogramaDelCredito() throws Exception {
        frmRefinancirCtasxCobrar f = abrirCredito();
        filas(f, "tblGridCuotas", 3);
        javax.swing.JButton vista = campo(f, "btnPreview");
        SwingUtilities.invokeLater(vista::doClick);
        esperar(net.sf.jasperreports.view.JasperViewer.class, w -> true);
        StringBuilder texto = new StringBuilder();
        // The preview's jasperPrint is read from the screen, and getFullText of every text element
        // on page 1 is joined with '|' so adjacent cells can be matched together.
        for (Object e : ((net.sf.jasperreports.engine.JasperPrint) campo(f, "jasperPrint")).getPages().get(0).getElements()) {
            if (e instanceof net.sf.jasperreports.engine.JRPrintText) {
                texto.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('|');
            }
        }
        // The joined text must hold the document followed by a 2, and the run of cells 20.00,
        // 0.00, 20.00.
        assertTrue(texto.toString(), texto.toString().contains("BVT/0001-0000007|2|"));
        assertTrue(texto.toString(), texto.toString().contains("|20.00|0.00|20.00|"));
    }
}
