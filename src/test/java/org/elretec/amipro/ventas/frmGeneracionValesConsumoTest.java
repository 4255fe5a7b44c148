package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Gerando vales de consumo: only a layout (its buttons do nothing); it opens from the menu. */
public class frmGeneracionValesConsumoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void abreDesdeElMenu() throws Exception {
        frmGeneracionValesConsumo f = Pantallas.abrir("Ventas", "Gerando vales de consumo");
        assertTrue(f.isShowing());
        // The button does nothing, so pressing Aceptar has to leave the window showing.
        pulsar(f, "btnAceptar");
        assertTrue(f.isShowing());
    }
}
