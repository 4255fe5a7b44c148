package org.elretec.amipro.utilidades;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.SwingUtilities;

/**
 * Key listener of a form's fields: Enter moves the focus to the next field, as Tab does.
 *
 * The move runs after the field's other listeners and only if the field still has the focus, so
 * it does not undo a form whose own Enter handler already sent the focus elsewhere. When the same
 * instance is added to a field several times, the focus still moves one field.
 */
public class ManejadorTecla extends KeyAdapter {

    @Override
    public void keyPressed(KeyEvent evt) {
        // Only Enter is handled; other keys and sources that are not components pass through
        // untouched.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && evt.getSource() instanceof Component) {
            final Component campo = (Component) evt.getSource();
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if (campo.isFocusOwner()) {
                        // transferFocus uses the container's focus policy, so a panel with a
                        // Desplazamientos policy follows that order.
                        campo.transferFocus();
                    }
                }
            });
        }
    }
}
