package utils;

import java.awt.KeyboardFocusManager;
import javax.swing.JOptionPane;

/**
 * Information message with an OK button, over the active window; Show returns once the user
 * closes it.
 */
public class MessageBox {

    public static void Show(String mensaje, String titulo) {
        // With no active window, JOptionPane centres the dialog on the screen instead.
        JOptionPane.showMessageDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                mensaje, titulo, JOptionPane.INFORMATION_MESSAGE);
    }
}
