package org.elretec.amipro.Menus;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import org.junit.After;
import org.junit.Test;

/** The older main window builds the logged-in user's menu bar from the database as well. */
public class frmPrincipal_orTest {

    /**
     * Taken when JUnit builds the instance, which is before the test runs main and changes the
     * look.
     */
    private final javax.swing.LookAndFeel antes = javax.swing.UIManager.getLookAndFeel();

    /** Its main sets the Substance skin for the whole program: the later tests' windows get the look they had. */
    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        enEdt(() -> {
            try {
                // Set on the event thread, like every other Swing change here.
                javax.swing.UIManager.setLookAndFeel(antes);
            } catch (javax.swing.UnsupportedLookAndFeelException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void muestraLosMenusDelUsuario() throws Exception {
        ingresar("admin", "admin");
        frmPrincipal_or.main(new String[0]);
        frmPrincipal_or p = esperar(frmPrincipal_or.class, w -> true);
        JMenuBar barra = p.getJMenuBar();
        boolean sistema = false;
        for (int i = 0; i < barra.getMenuCount(); i++) {
            JMenu m = barra.getMenu(i);
            // Passes if any top menu named "Sistema" has at least one item; null menus are
            // skipped.
            sistema |= m != null && m.getText().equals("Sistema") && m.getItemCount() > 0;
        }
        assertTrue(sistema);
    }
}
