package org.elretec.amipro;

import amipro.layerdata.database.Conexion;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.elretec.amipro.Menus.frmPrincipal;
import org.elretec.amipro.seguridad.frmIngreso;

/** Drives the screens as a user would: fields, buttons, the message boxes they raise, the database. */
public final class Pantallas {

    private Pantallas() {
    }

    public static void enEdt(Runnable r) throws Exception {
        // invokeAndWait throws when called on the event thread itself, so these helpers are for
        // the test thread only.
        SwingUtilities.invokeAndWait(r);
    }

    /** Builds a window on the event thread, as Swing wants it built. */
    @SuppressWarnings("unchecked")
    public static <T> T crear(java.util.concurrent.Callable<T> c) throws Exception {
        // Slot 0 holds the result and slot 1 the exception. The exception is rethrown on the test
        // thread as it was, not wrapped.
        Object[] hecho = new Object[2];
        enEdt(() -> {
            try {
                hecho[0] = c.call();
            } catch (Exception e) {
                hecho[1] = e;
            }
        });
        if (hecho[1] != null) {
            throw (Exception) hecho[1];
        }
        return (T) hecho[0];
    }

    /** A private field of a form, as the user sees it on screen. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object form, String nombre) throws Exception {
        // getDeclaredField finds only fields declared in the form's own class, not inherited ones.
        Field f = form.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(form);
    }

    public static void escribir(Object form, String nombre, String texto) throws Exception {
        JTextComponent t = campo(form, nombre);
        enEdt(() -> t.setText(texto));
    }

    /** Presses a button and waits until the screen has handled it (and no message box is open). */
    public static void pulsar(Object form, String boton) throws Exception {
        AbstractButton b = campo(form, boton);
        // doClick runs the whole handler before this returns. If the button opens a modal box,
        // this does not return until the box closes.
        enEdt(b::doClick);
    }

    /**
     * Starts an action that opens a message box, answers it with the given option (null: the
     * default button) and returns the message it showed.
     */
    public static String responder(Runnable accion, Object opcion) throws Exception {
        // Later, because the action holds the event thread's caller while its box is showing.
        SwingUtilities.invokeLater(accion);
        JDialog d = esperar(JDialog.class, w -> buscar(w, JOptionPane.class) != null);
        JOptionPane p = buscar(d, JOptionPane.class);
        String mensaje = String.valueOf(p.getMessage());
        enEdt(() -> {
            // The value set here is what the box's show call returns; a null option answers
            // OK_OPTION.
            p.setValue(opcion != null ? opcion : JOptionPane.OK_OPTION);
            d.dispose();
        });
        // Lets the events already queued when the box closed run before the test goes on.
        enEdt(() -> { });
        return mensaje;
    }

    /** The first showing window of the type that the test holds, waiting up to 15 s for it. */
    public static <T extends Window> T esperar(Class<T> tipo, Predicate<T> cumple) throws Exception {
        // 300 × 50 ms = 15 s. The predicate runs on the test thread, not the event thread.
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing() && cumple.test(tipo.cast(w))) {
                    return tipo.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + tipo.getSimpleName());
    }

    public static <T> T buscar(Component c, Class<T> tipo) {
        // Depth-first: the component itself, then its children in order. The first match wins.
        if (tipo.isInstance(c)) {
            return tipo.cast(c);
        }
        if (c instanceof Container) {
            for (Component h : ((Container) c).getComponents()) {
                T t = buscar(h, tipo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Logs in through the login form and returns the main window that it opens. */
    public static frmPrincipal ingresar(String usuario, String clave) throws Exception {
        frmIngreso ing = crear(frmIngreso::new);
        enEdt(() -> ing.setVisible(true));
        escribir(ing, "txtUsuario", usuario);
        escribir(ing, "txtClave", clave);
        // pulsar waits on the event thread, so a login that shows a message box would hold this
        // call.
        pulsar(ing, "btnIngresar");
        return esperar(frmPrincipal.class, w -> true);
    }

    /**
     * Logs in as admin, clicks the item with the given text under the top menu of that text and
     * returns the screen that it opened in a tab.
     */
    @SuppressWarnings("unchecked")
    public static <T extends JInternalFrame> T abrir(String menu, String item) throws Exception {
        frmPrincipal p = ingresar("admin", "admin");
        enEdt(item(p, menu, item)::doClick);
        JTabbedPane tabs = campo(p, "tPane");
        // The selected tab must be a JDesktopPane; the screen is the first of its frames.
        return (T) ((JDesktopPane) tabs.getSelectedComponent()).getAllFrames()[0];
    }

    /** The item with the given text under the top menu of that text in the main window's menu bar. */
    public static JMenuItem item(frmPrincipal p, String menu, String item) {
        JMenuItem elegido = null;
        for (int i = 0; i < p.getJMenuBar().getMenuCount(); i++) {
            JMenu m = p.getJMenuBar().getMenu(i);
            if (m != null && menu.equals(m.getText())) {
                // Items inside submenus are searched too.
                elegido = buscarItem(m, item);
            }
        }
        if (elegido == null) {
            throw new AssertionError("no menu item " + menu + " > " + item);
        }
        return elegido;
    }

    private static JMenuItem buscarItem(JMenu m, String item) {
        for (int i = 0; i < m.getItemCount(); i++) {
            JMenuItem it = m.getItem(i);
            if (it instanceof JMenu) {
                JMenuItem hallado = buscarItem((JMenu) it, item);
                if (hallado != null) {
                    return hallado;
                }
            } else if (it != null && item.equals(it.getText())) {
                return it;
            }
        }
        return null;
    }

    public static void cerrarVentanas() throws Exception {
        enEdt(() -> {
            for (Window w : Window.getWindows()) {
                // Disposes every window the program created, hidden ones too.
                w.dispose();
            }
        });
        // the closed screens' logic objects keep their connections: let the driver close them
        System.gc();
    }

    /** The first column of the first row of a query with parameters, or null when no row. */
    public static Object valor(String sql, Object... valores) throws Exception {
        // Each call opens and closes its own connection. executeQuery needs a result, which is why
        // the tests add "returning 1" or count(*) to changes.
        try (Connection cn = Conexion.getConexion(); PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getObject(1) : null;
            }
        }
    }
}
