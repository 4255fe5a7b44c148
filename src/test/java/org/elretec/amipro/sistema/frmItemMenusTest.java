package org.elretec.amipro.sistema;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Items de Menu opens from the menu with its fields shown; Aceptar takes the menu name and writes nothing yet. */
public class frmItemMenusTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void aceptarNoCambiaLosMenus() throws Exception {
        frmItemMenus f = Pantallas.abrir("Sistema", "Items de Menu");
        // The content pane must be at least 385 high to show all the fields.
        assertTrue(f.getContentPane().getHeight() >= 385);
        Object antes = valor("select count(*) from seguridad.menus");
        escribir(f, "txtMenu", "Ventas");
        pulsar(f, "btnAceptar");
        // Aceptar writes nothing: the number of menus stays the same.
        assertEquals(antes, valor("select count(*) from seguridad.menus"));
    }
}
