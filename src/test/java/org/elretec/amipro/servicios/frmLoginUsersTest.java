/*
 * Opens the login dialog for RAMOS TORRES CARLOS and walks it through an empty user, a wrong key
 * and the right one, reading the outcome from op, idpersonal and the dialog's visibility.
 */
package org.elretec.amipro.servicios;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.servicios.Servicios.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import org.junit.After;
import org.junit.Test;

/**
 * The technician's login of the service listings (frmLoginUsers), opened with the technician's
 * name: a good key hands back the user's staff code, a bad one is refused.
 */
public class frmLoginUsersTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void ingresaConUsuarioYClave() throws Exception {
        frmLoginUsers v = mostrar(frmLoginUsers.class,
                () -> new frmLoginUsers(null, true, new ArrayList<Object>(Arrays.asList("RAMOS TORRES CARLOS"))));
        JPasswordField clave = campo(v, "txtPass");

        // Enter with no user shows the warning on a label, not in a message box, so tecla can run
        // it directly.
        tecla(clave, KeyEvent.VK_ENTER);
        assertEquals("NO SE INGRESO EL USUARIO", ((JLabel) campo(v, "lblBlick")).getText());

        escribir(v, "txtUsuario", "admin");
        escribir(v, "txtPass", "otra");
        // A wrong key answers through a modal message box, so Enter goes through teclaLuego; op
        // stays 0.
        assertEquals("Usuario o clave incorrectos", responder(teclaLuego(clave, KeyEvent.VK_ENTER), null));
        assertEquals(0, v.op);

        escribir(v, "txtPass", "admin");
        tecla(clave, KeyEvent.VK_ENTER);
        // The right key sets op to 1, hands back staff code 001 and hides the dialog.
        assertEquals(1, v.op);
        assertEquals("001", v.idpersonal);
        assertFalse(v.isVisible());
    }
}
