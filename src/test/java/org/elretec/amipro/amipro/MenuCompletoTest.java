/*
 * Logs in as admin through Main.main, collects every visible leaf item of the main window's menu
 * bar with its path, and clicks each one in turn on the event thread. After each click the test
 * polls the open windows, answering message boxes and disposing other new windows, until the click
 * has returned and six polls in a row find nothing new. It then removes the tabs the item added.
 * An item fails when it added neither a tab nor a dialog, or when an exception reached the default
 * uncaught handler; severe log records carrying a throwable are added to the failure text.
 */
package org.elretec.amipro.amipro;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import org.elretec.amipro.Menus.frmPrincipal;
import org.elretec.amipro.seguridad.frmIngreso;
import org.junit.After;
import org.junit.Test;

/**
 * The whole menu that the database builds for admin: every item opens its screen (a tab, or a dialog
 * for a dialog form) with no exception reaching the event thread; message boxes are answered with
 * their default button and other windows the screen opens are closed.
 */
public class MenuCompletoTest {

    /**
     * Exceptions that reach the default uncaught-exception handler installed by the test;
     * synchronized because that handler runs on whichever thread threw, while the test thread
     * reads and clears the list.
     */
    private final List<Throwable> sueltas = Collections.synchronizedList(new ArrayList<>());
    private final List<LogRecord> registros = Collections.synchronizedList(new ArrayList<>());
    /**
     * Root-logger handler that keeps only records at SEVERE or above that carry a throwable, so
     * severe messages without an exception are ignored.
     */
    private final Handler registro = new Handler() {
        public void publish(LogRecord r) {
            if (r.getLevel().intValue() >= Level.SEVERE.intValue() && r.getThrown() != null) {
                registros.add(r);
            }
        }

        public void flush() {
        }

        public void close() {
        }
    };

    @After
    public void cerrar() throws Exception {
        // The global hooks are removed before the windows close, so later tests in the same JVM do
        // not add to these lists.
        Logger.getLogger("").removeHandler(registro);
        Thread.setDefaultUncaughtExceptionHandler(null);
        cerrarVentanas();
    }

    @Test
    public void cadaItemDelMenuAbreSuPantalla() throws Exception {
        // Both hooks are installed before Main.main, so failures during startup and login are
        // collected too.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> sueltas.add(e));
        Logger.getLogger("").addHandler(registro);
        Main.main(new String[0]);
        frmIngreso ing = esperar(frmIngreso.class, w -> true);
        escribir(ing, "txtUsuario", "admin");
        escribir(ing, "txtClave", "admin");
        pulsar(ing, "btnIngresar");
        frmPrincipal p = esperar(frmPrincipal.class, w -> true);
        List<JMenuItem> hojas = new ArrayList<>();
        List<String> rutas = new ArrayList<>();
        // Each top-level menu is walked recursively; rutas.get(i) is the path of hojas.get(i), and
        // the two lists stay index-aligned.
        for (int i = 0; i < p.getJMenuBar().getMenuCount(); i++) {
            hojas(p.getJMenuBar().getMenu(i), "", hojas, rutas);
        }
        List<String> malos = new ArrayList<>();
        for (int i = 0; i < hojas.size(); i++) {
            String falla = abrirYCerrar(p, hojas.get(i));
            if (falla != null) {
                malos.add(rutas.get(i) + ": " + falla);
            }
            System.gc();
        }
        // Guards against a login or menu load that yields a short menu, which would otherwise pass
        // with little or nothing clicked.
        assertTrue(hojas.size() > 100);
        assertTrue(malos.size() + " of " + hojas.size() + " items fail:\n" + String.join("\n", malos), malos.isEmpty());
    }

    /**
     * Depth-first walk that passes the parent text down, so item Y in submenu X of menu A gets the
     * path "A > X > Y". Separators, which getItem returns as null, and hidden items are skipped.
     */
    private static void hojas(JMenu m, String ruta, List<JMenuItem> hojas, List<String> rutas) {
        for (int i = 0; i < m.getItemCount(); i++) {
            JMenuItem it = m.getItem(i);
            if (it instanceof JMenu) {
                hojas((JMenu) it, ruta + m.getText() + " > ", hojas, rutas);
            } else if (it != null && it.isVisible()) {
                hojas.add(it);
                rutas.add(ruta + m.getText() + " > " + it.getText());
            }
        }
    }

    /** Clicks the item, answers what it asks, closes what it opened; null, or why it failed. */
    private String abrirYCerrar(frmPrincipal p, JMenuItem item) throws Exception {
        // The tab count of tPane before and after the click shows whether the item opened its
        // screen as a tab.
        JTabbedPane tabs = campo(p, "tPane");
        int antes = crear(tabs::getTabCount);
        // Windows already showing are the baseline, and only windows outside this set count as
        // opened by the click.
        Set<Window> previas = new HashSet<>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                previas.add(w);
            }
        }
        sueltas.clear();
        registros.clear();
        List<String> mensajes = new ArrayList<>();
        // One-element array, so cerrarNuevas can report that a plain dialog, not a message box,
        // appeared; that counts as an opened screen.
        boolean[] dialogo = {false};
        AtomicBoolean hecho = new AtomicBoolean();
        // The click is queued rather than awaited so the test thread stays free to answer modal
        // dialogs that would block doClick; hecho is set even when the click throws.
        SwingUtilities.invokeLater(() -> {
            try {
                item.doClick();
            } finally {
                hecho.set(true);
            }
        });
        long fin = System.currentTimeMillis() + 60000;
        int quietas = 0;
        // quietas counts consecutive 50 ms polls after the click returned with no new window, so
        // about 300 ms of calm ends the wait; any new window resets it to 0, and after 60 s the
        // test fails.
        while (quietas < 6) {
            boolean nuevas = cerrarNuevas(previas, mensajes, dialogo);
            quietas = hecho.get() && !nuevas ? quietas + 1 : 0;
            if (System.currentTimeMillis() > fin) {
                fail("the event thread is still busy 60 s after clicking " + item.getText() + "; answered: " + mensajes);
            }
            Thread.sleep(50);
        }
        int despues = crear(tabs::getTabCount);
        enEdt(() -> {
            // Tabs from index antes upward are the ones the item added; they are walked from the
            // end so each removal leaves the indices still to visit unchanged. Each tab is cast to
            // a JDesktopPane and its internal frames are disposed first, and the index is checked
            // against the current count before removal, in case the tab is already gone.
            for (int t = tabs.getTabCount() - 1; t >= antes; t--) {
                for (JInternalFrame f : ((JDesktopPane) tabs.getComponentAt(t)).getAllFrames()) {
                    f.dispose();
                }
                if (t < tabs.getTabCount()) {
                    tabs.removeTabAt(t);
                }
            }
        });
        // Windows opened while the tabs close are handled as well, and an empty task goes through
        // enEdt before the results are read.
        cerrarNuevas(previas, mensajes, dialogo);
        enEdt(() -> { });
        // Success needs a new tab or a new dialog; the first uncaught exception overrides that as
        // the reason, and its trace is printed.
        String motivo = despues > antes || dialogo[0] ? null : "no screen opened";
        synchronized (sueltas) {
            if (!sueltas.isEmpty()) {
                sueltas.get(0).printStackTrace(System.out);
                motivo = "uncaught " + cima(sueltas.get(0));
            }
        }
        String log = "";
        synchronized (registros) {
            if (!registros.isEmpty()) {
                log = "; logged " + cima(registros.get(0).getThrown());
            }
        }
        System.out.println("MENU " + item.getText() + ": " + (motivo == null ? "opened" : motivo) + log + "; messages " + mensajes);
        // Returns null on success; otherwise the reason is joined with the first logged error and
        // the texts of the messages answered.
        return motivo == null ? null : motivo + log + (mensajes.isEmpty() ? "" : "; messages " + mensajes);
    }

    /** Answers each new message box with its default button and closes the other new windows. */
    private static boolean cerrarNuevas(Set<Window> previas, List<String> mensajes, boolean[] dialogo) throws Exception {
        boolean hubo = false;
        for (Window w : Window.getWindows()) {
            if (!w.isShowing() || previas.contains(w)) {
                continue;
            }
            hubo = true;
            JOptionPane op = buscar(w, JOptionPane.class);
            if (op != null) {
                mensajes.add(String.valueOf(op.getMessage()));
                enEdt(() -> {
                    op.setValue(op.getInitialValue() != null ? op.getInitialValue() : JOptionPane.OK_OPTION);
                    w.dispose();
                });
            } else {
                dialogo[0] |= w instanceof Dialog;
                enEdt(w::dispose);
            }
        }
        return hubo;
    }

    /**
     * Follows the cause chain to its root, stopping at a cause that is itself, and returns the
     * root with its top frame, for example "java.lang.NullPointerException at X.y(X.java:10)".
     */
    private static String cima(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        StackTraceElement[] pila = e.getStackTrace();
        return e + (pila.length > 0 ? " at " + pila[0] : "");
    }
}
