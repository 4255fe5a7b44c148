/*
 * Drives the box control screen on the admin user's box. It opens the box through the opening
 * dialog, then blocks, unblocks or closes it, and reads the row's estado after each step: A after
 * opening, B after blocking, C after closing, null before any opening. Admin's row is selected
 * again through elegir before each button, because a reload clears the grid's selection. @After
 * deletes every box control row, so each test starts with the box never opened.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** CONTROL DE CAJAS: admin's box is opened with its balances, blocked and closed on the system date. */
public class frmControlCajasTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from ventas.control_caja returning 1) select count(*) from d");
    }

    private static Object estado() throws Exception {
        // Null while the box has no control row, as after a refused opening.
        return valor("select estado from ventas.control_caja where idusuario_caja = '001'");
    }

    /** The screen with admin's box selected. */
    private static frmControlCajas abrir() throws Exception {
        return elegir(Pantallas.abrir("Ventas", "CONTROL DE CAJAS"));
    }

    /** Selects admin's box in the grid (a reload clears the selection). */
    private static frmControlCajas elegir(frmControlCajas f) throws Exception {
        JTable t = campo(f, "tblGridCajas");
        enEdt(() -> {
            // Selects each row whose second column reads admin; the assertion after the loop
            // requires exactly one selected row.
            for (int i = 0; i < t.getRowCount(); i++) {
                if ("admin".equals(t.getValueAt(i, 1))) {
                    t.setRowSelectionInterval(i, i);
                }
            }
        });
        assertEquals(1, t.getSelectedRowCount());
        return f;
    }

    private static frmAperturaCaja apertura(frmControlCajas f) throws Exception {
        AbstractButton b = campo(f, "btnAperturar");
        // Clicked through invokeLater, not enEdt, so this thread stays free to wait for the dialog
        // the click opens.
        SwingUtilities.invokeLater(b::doClick);
        return esperar(frmAperturaCaja.class, w -> true);
    }

    @Test
    public void aperturaYCierraLaCaja() throws Exception {
        frmControlCajas f = abrir();
        frmAperturaCaja a = apertura(f);
        // Typed with a thousands separator and stored as 1150.50.
        escribir(a, "txtSaldoSoles", "1,150.50");
        AbstractButton aceptar = campo(a, "btnAceptar");
        assertEquals("La Caja ha sido Aperturada", responder(aceptar::doClick, null));
        assertEquals("A", estado());
        assertEquals(new BigDecimal("1150.50"), valor("select saldo_inicial_s from ventas.control_caja where idusuario_caja = '001'"));
        JTable t = campo(elegir(f), "tblGridCajas");
        assertEquals("A", t.getValueAt(t.getSelectedRow(), 3));
        AbstractButton cierre = campo(f, "btnCerrar");
        assertTrue(responder(cierre::doClick, JOptionPane.YES_OPTION).contains("cierre de caja"));
        assertEquals("C", estado());
        assertNotNull(valor("select fecha_cierre from ventas.control_caja where idusuario_caja = '001'"));
    }

    @Test
    public void unaCajaAbiertaNoSeReabreSeBloqueaYNoAceptaSaldosNegativos() throws Exception {
        frmControlCajas f = abrir();
        frmAperturaCaja a = apertura(f);
        escribir(a, "txtSaldoDolares", "-5");
        AbstractButton aceptar = campo(a, "btnAceptar");
        // A negative balance is refused before any row is written. The same dialog is reused right
        // after for the valid amount of 5.
        assertEquals("El saldo inicial no puede ser negativo", responder(aceptar::doClick, null));
        assertNull(estado());
        escribir(a, "txtSaldoDolares", "5");
        assertEquals("La Caja ha sido Aperturada", responder(aceptar::doClick, null));

        frmControlCajas g = elegir(f);
        AbstractButton apertura = campo(g, "btnAperturar");
        // A second opening of a box that is already open is refused with a message.
        assertTrue(responder(apertura::doClick, null).startsWith("La Caja Seleccionada ya esta Aperturada"));
        AbstractButton bloquea = campo(g, "btnBloquea");
        assertTrue(responder(bloquea::doClick, JOptionPane.YES_OPTION).contains("bloquear"));
        assertEquals("B", estado());
        // Blocking reloads the grid, so admin's row is selected again before the same button
        // unblocks it.
        elegir(g);
        assertTrue(responder(bloquea::doClick, JOptionPane.YES_OPTION).contains("desbloquear"));
        assertEquals("A", estado());
    }
}
