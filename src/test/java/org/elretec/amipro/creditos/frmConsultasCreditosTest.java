/*
 * Walks through the credit enquiry screen. F1 on the client code opens the client list, where a
 * client and one of its addresses are chosen. The screen then lists that client's credits; a click
 * on a credit lists its instalments, the overdue box narrows them, and a button builds the account
 * report. The grids are filled in the background, so filas waits for each expected row count
 * before any cell is read.
 */
package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.creditos.Creditos.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.junit.After;
import org.junit.Test;

/** Creditos > Consultas de Creditos: the credits of the client picked with F1, their instalments by state. */
public class frmConsultasCreditosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void muestraLasCuotasDelClienteSegunSuEstado() throws Exception {
        frmConsultasCreditos f = Pantallas.abrir("Creditos", "Consultas de Creditos");
        JTextField codigo = campo(f, "TxtCodCliente");
        // The client list is modal, so F1 is posted with invokeLater, which leaves the test thread
        // free to wait for the list.
        SwingUtilities.invokeLater(() -> {
            for (java.awt.event.KeyListener k : codigo.getKeyListeners()) {
                k.keyPressed(new KeyEvent(codigo, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            }
        });
        frmListadoClientes lista = esperar(frmListadoClientes.class, w -> true);
        // The list starts with 3 clients, and typing "perno" narrows it to the one that is
        // selected.
        filas(lista, "tblGridCliente", 3);
        escribir(lista, "txtFiltrar", "perno");
        JTable clientes = filas(lista, "tblGridCliente", 1);
        enEdt(() -> {
            clientes.setRowSelectionInterval(0, 0);
            // Pressing the mouse on the selected client fills the address grid, which should then
            // hold 2 rows.
            for (MouseListener m : clientes.getMouseListeners()) {
                m.mousePressed(new MouseEvent(clientes, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
            }
        });
        JTable direcciones = filas(lista, "tblGridDireccion", 2);
        enEdt(() -> direcciones.setRowSelectionInterval(0, 0));
        // Enter on the first address hands the client back to the enquiry screen; the empty enEdt
        // lets that run before the name is read.
        tecla(direcciones, KeyEvent.VK_ENTER);
        enEdt(() -> { });
        assertEquals("FERRETERIA EL PERNO SAC", ((JTextField) campo(f, "TxtCliente")).getText());
        JTable creditos = filas(f, "tblGridCreditos", 1);
        // Column 6 of the credit row shows "160.00".
        assertEquals("160.00", creditos.getValueAt(0, 6));

        clic(creditos, 0);
        assertEquals(3, filas(f, "tblGridCuotas", 3).getRowCount());
        JCheckBox vencida = campo(f, "chkVencida");
        // Of the 3 instalments, only number 2 is left once the overdue box is ticked, with "60.00"
        // in column 9.
        enEdt(vencida::doClick);
        JTable cuotas = filas(f, "tblGridCuotas", 1);
        assertEquals(2, ((Number) cuotas.getValueAt(0, 0)).intValue());
        assertEquals("60.00", cuotas.getValueAt(0, 9));

        javax.swing.JButton cronograma = campo(f, "jButton12");
        enEdt(cronograma::doClick);
        // The report opens in its own frame, found by its title; the jasperPrint field read next
        // should hold a single page.
        esperar(javax.swing.JFrame.class, w -> "CUENTA CORRIENTE DE CLIENTES".equals(w.getTitle()));
        net.sf.jasperreports.engine.JasperPrint hoja = campo(f, "jasperPrint");
        assertEquals(1, hoja.getPages().size());
    }
}
