package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.elretec.amipro.utilidades.JOptionMessage;

/** What the credit screens' tests do besides typing and pressing buttons. */
final class Creditos {

    /**
     * Static helpers only; never instantiated.
     */
    private Creditos() {
    }

    /** The shared catalogs that Main loads before the login. */
    static void catalogos() {
        layerlogic.common.LComprobante.getComprobante();
        layerlogic.common.LBanco.LBanco();
        layerlogic.common.LFormaPago.LFormaPago();
        layerlogic.common.LMoneda.LMoneda();
        layerlogic.common.LTarjeta.LTarjeta();
        // The argument is a where clause: the newest active default exchange rate.
        layerlogic.common.LTipoCambio.TipoCambio("where estado ='A' and predeterminado='1' order by fecha desc limit 1");
    }

    /** Waits until the grid, which the screens fill in the background, shows n rows. */
    static JTable filas(Object form, String grilla, int n) throws Exception {
        JTable t = campo(form, grilla);
        // Polls up to 100 × 50 ms = 5 s. The extra 200 ms lets a fill that is still going past n
        // show up before the assertion.
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Selects the row and presses the mouse on it, as a click does. */
    static void clic(JTable t, int fila) throws Exception {
        // The row is selected before the press, so listeners that read the selected row see the
        // right one.
        enEdt(() -> {
            t.changeSelection(fila, 0, false, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            }
        });
    }

    /** Hands a key press to the component's key listeners, as typing the key does. */
    static void tecla(Component c, int codigo) throws Exception {
        enEdt(() -> {
            for (KeyListener k : c.getKeyListeners()) {
                // Only keyPressed is delivered. Listeners that act on keyTyped or keyReleased do
                // not run.
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    /** Presses the button of a form that opens a modal dialog of the type, and returns the dialog. */
    static <T extends JDialog> T abrirDialogo(Object form, String boton, Class<T> tipo) throws Exception {
        AbstractButton b = campo(form, boton);
        // invokeLater, not enEdt: showing a modal dialog blocks until it closes, so waiting for
        // the click would hang.
        SwingUtilities.invokeLater(b::doClick);
        return tipo.cast(esperar(JDialog.class, tipo::isInstance));
    }

    /** Waits until the combo, which the dialogs fill in the background, has an item chosen. */
    static void cargado(Object form, String combo) throws Exception {
        javax.swing.JComboBox<?> c = campo(form, combo);
        // No assertion: after 5 s it returns even if nothing is chosen.
        for (int i = 0; i < 100 && c.getSelectedIndex() < 0; i++) {
            Thread.sleep(50);
        }
    }

    /** Chooses the receipt type again, as the user does, and waits until the dialog shows the receipt's number. */
    static void numerar(Object dialogo) throws Exception {
        javax.swing.JComboBox<?> tipo = campo(dialogo, "cmbTipComp");
        // Selecting the type again fires the combo's listener, which fills in the receipt number.
        enEdt(() -> tipo.setSelectedIndex(0));
        javax.swing.JTextField nro = campo(dialogo, "txtNroComprobante");
        for (int i = 0; i < 100 && nro.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        cargado(dialogo, "cmbBanco");
    }

    /** Presses the button, accepts the confirmation (JOptionMessage) it asks and returns the message that follows. */
    static String confirmar(Object form, String boton) throws Exception {
        AbstractButton b = campo(form, boton);
        SwingUtilities.invokeLater(b::doClick);
        // A plain JOptionPane here means the screen refused the save. Its message becomes the test
        // failure.
        JDialog m = esperar(JDialog.class, w -> w instanceof JOptionMessage || buscar(w, JOptionPane.class) != null);
        if (!(m instanceof JOptionMessage)) {
            throw new AssertionError(buscar(m, JOptionPane.class).getMessage());
        }
        AbstractButton aceptar = buscar(m, javax.swing.JButton.class);
        return responder(aceptar::doClick, null);
    }

    /** Answers the input box that the action opens with the text, then yes to the question that follows. */
    static String motivo(Runnable accion, String texto) throws Exception {
        // invokeLater because the input box is modal and would block until answered.
        SwingUtilities.invokeLater(accion);
        JDialog d = esperar(JDialog.class, w -> buscar(w, JOptionPane.class) != null);
        JOptionPane p = buscar(d, JOptionPane.class);
        enEdt(() -> {
            // The input box returns the pane's input value; disposing the dialog ends its modal
            // wait.
            p.setInputValue(texto);
            p.setValue(JOptionPane.OK_OPTION);
            d.dispose();
        });
        return responder(() -> { }, JOptionPane.YES_OPTION);
    }
}
