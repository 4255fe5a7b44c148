package org.elretec.amipro.tramites;

import static org.elretec.amipro.Pantallas.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.utilidades.JOptionMessage;

/** What the tramites screens' tests do besides typing and pressing buttons. */
final class Tramites {

    private Tramites() {
    }

    /** Selects the row and clicks it once with the mouse. */
    static void clic(JTable t, int fila) throws Exception {
        enEdt(() -> {
            t.setRowSelectionInterval(fila, fila);
            MouseEvent e = new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(e);
                m.mouseClicked(e);
            }
        });
    }

    /** Presses the key on the field, as its key listeners see it. */
    static void tecla(Object form, String campo, int codigo) throws Exception {
        Component c = campo(form, campo);
        enEdt(() -> teclear(c, codigo));
    }

    private static void teclear(Component c, int codigo) {
        for (KeyListener k : c.getKeyListeners()) {
            k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
        }
    }

    /** Waits up to 15 s for the table to show rows. */
    static void esperarFilas(JTable t) throws Exception {
        for (int i = 0; i < 300 && t.getRowCount() == 0; i++) {
            Thread.sleep(50);
        }
    }

    /** Starts the action, accepts the confirmation that it asks for and returns the message shown after it. */
    static String confirmar(Runnable accion) throws Exception {
        SwingUtilities.invokeLater(accion);
        JOptionMessage m = esperar(JOptionMessage.class, w -> true);
        JButton aceptar = m.getRootPane().getDefaultButton();
        return responder(aceptar::doClick, null);
    }

    /** F1 on the client's code opens the vehicle list: picks the vehicle with that chassis number. */
    static void elegirVehiculo(Object form, String chasis) throws Exception {
        elegirVehiculo(form, KeyEvent.VK_F1, chasis);
    }

    /** The key on the client's code opens the vehicle list: picks the vehicle with that chassis number. */
    static void elegirVehiculo(Object form, int tecla, String chasis) throws Exception {
        Component codigo = campo(form, "TxtCodCliente");
        SwingUtilities.invokeLater(() -> teclear(codigo, tecla));
        frmListrClientesPlacas lista = esperar(frmListrClientesPlacas.class, w -> true);
        JTable vehiculos = campo(lista, "tblGrid");
        for (int i = 0; i < vehiculos.getRowCount(); i++) {
            if (chasis.equals(vehiculos.getValueAt(i, 4))) {
                int fila = i;
                enEdt(() -> {
                    vehiculos.setRowSelectionInterval(fila, fila);
                    MouseEvent e = new MouseEvent(vehiculos, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false);
                    for (MouseListener m : vehiculos.getMouseListeners()) {
                        m.mouseClicked(e);
                    }
                });
            }
        }
        enEdt(() -> { });
    }

    /** Picks the combo's item that shows the text. */
    static void elegir(Object form, String combo, String texto) throws Exception {
        JComboBox<?> c = campo(form, combo);
        enEdt(() -> c.setSelectedItem(texto));
    }

    static int contar(String sql, Object... valores) throws Exception {
        return ((Number) valor(sql, valores)).intValue();
    }

    /** The text of the report that the screen shows in its viewer; closes the viewer. */
    static String informe() throws Exception {
        JasperViewer v = esperar(JasperViewer.class, w -> true);
        JasperPrint p = campo(campo(v, "viewer"), "jasperPrint");
        StringBuilder texto = new StringBuilder();
        for (JRPrintPage pagina : p.getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                if (e instanceof JRPrintText) {
                    texto.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        enEdt(v::dispose);
        return texto.toString();
    }
}
