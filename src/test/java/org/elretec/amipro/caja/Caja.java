package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.function.BooleanSupplier;
import javax.swing.SwingUtilities;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;
import org.elretec.amipro.utilidades.JOptionMessage;

/** What the cash screens' tests do besides typing and pressing buttons. */
final class Caja {

    private Caja() {
    }

    /** Hands a key press to the component's key listeners, as typing the key does. */
    static void tecla(Component c, int codigo) throws Exception {
        enEdt(() -> {
            for (KeyListener k : c.getKeyListeners()) {
                // Listeners are called directly on the event thread, so only key listeners see the
                // key, not key bindings.
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    /** Waits up to 5 s for what the screen loads in the background. */
    static void hasta(BooleanSupplier listo) throws Exception {
        // 100 × 50 ms = 5 s. It returns quietly on timeout, so the caller's next check reports the
        // failure.
        for (int i = 0; i < 100 && !listo.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    /** Starts an action that opens a modal dialog; the test goes on while the dialog is open. */
    static void abre(Runnable accion) {
        // invokeLater returns at once, so the modal dialog does not block the test thread.
        SwingUtilities.invokeLater(accion);
    }

    /** Accepts (or cancels) the confirmation that the screen shows. */
    static void confirmar(boolean acepta) throws Exception {
        JOptionMessage m = esperar(JOptionMessage.class, w -> true);
        enEdt(() -> {
            if (acepta) {
                // The default button is the one that accepts.
                m.getRootPane().getDefaultButton().doClick();
            } else {
                m.dispose();
            }
        });
    }

    /** The text of the report that the screen shows in its viewer. */
    static String informe() throws Exception {
        JasperViewer v = esperar(JasperViewer.class, w -> true);
        // The printed report is read from the viewer's fields by name.
        JasperPrint p = campo(campo(v, "viewer"), "jasperPrint");
        StringBuilder texto = new StringBuilder();
        for (JRPrintPage pagina : p.getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                if (e instanceof JRPrintText) {
                    // Only text elements are kept, one per line, page by page.
                    texto.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        return texto.toString();
    }
}
