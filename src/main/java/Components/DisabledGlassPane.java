package Components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A glass pane that, while active, greys the window, shows a message in its middle and swallows
 * the mouse and keys, so that the user waits for a piece of work; deactivate gives the window back.
 */
public class DisabledGlassPane extends JComponent {

    private final JLabel message = new JLabel();

    public DisabledGlassPane() {
        // Left non-opaque so Swing paints what lies beneath first; paintComponent then lays the
        // translucent grey over it.
        setOpaque(false);
        setBackground(new Color(128, 128, 128, 96));
        setLayout(new GridBagLayout());
        message.setFont(message.getFont().deriveFont(Font.BOLD, 14f));
        add(message);
        // Empty listeners are enough: a component with mouse listeners takes the mouse events, so
        // they never reach the controls beneath.
        addMouseListener(new MouseAdapter() { });
        addMouseMotionListener(new MouseAdapter() { });
        addKeyListener(new KeyAdapter() { });
        // Tab and Shift+Tab stay with the pane instead of moving focus to a control beneath.
        setFocusTraversalKeysEnabled(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /** Shows the pane with the text (none when null) and takes the focus from the window. */
    public void activate(String text) {
        message.setText(text);
        message.setVisible(text != null && !text.isEmpty());
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setVisible(true);
        // The key listener only gets keys while the pane holds the focus.
        requestFocusInWindow();
    }

    public void deactivate() {
        setCursor(null);
        setVisible(false);
    }
}
