package org.elretec.amipro.Menus;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import org.junit.After;
import org.junit.Test;

/** The older main window builds the logged-in user's menu bar from the database as well. */
public class frmPrincipal_orTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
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
            sistema |= m != null && m.getText().equals("Sistema") && m.getItemCount() > 0;
        }
        assertTrue(sistema);
    }
}
