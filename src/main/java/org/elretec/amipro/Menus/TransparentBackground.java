package org.elretec.amipro.Menus;

import java.awt.AWTException;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * A container that looks see-through: it takes a picture of the screen before its frame shows and
 * paints the part of it that lies under the frame.
 */
public class TransparentBackground extends JComponent {

    private final JFrame frame;
    private Image fondo;

    public TransparentBackground(JFrame frame) {
        this.frame = frame;
        try {
            // The screen is captured once, here, so the component must be built before its frame
            // shows. Later changes to the screen are not seen.
            fondo = new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
        } catch (AWTException | SecurityException ex) {
            // If the capture fails, paintComponent paints nothing.
            fondo = null;
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // isShowing() is checked first because getLocationOnScreen throws when the component is
        // not on screen.
        if (fondo != null && isShowing()) {
            Point p = getLocationOnScreen();
            // The whole capture is shifted by the component's screen position. A component at
            // (200, 150) draws it at (-200, -150), so the pixels that were under it land at its
            // origin.
            g.drawImage(fondo, -p.x, -p.y, null);
        }
    }
}
