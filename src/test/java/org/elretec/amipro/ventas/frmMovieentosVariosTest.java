/*
 * Opens the expenses form from the Ventas menu, and its older copy through its own main, and
 * checks only the initial values that both show. Nothing is saved, so cerrar only closes windows.
 */
package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** INGRESO DE GASTOS (a layout that saves nothing) and its older stand-alone copy frmMovVarios1. */
public class frmMovieentosVariosTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void seAbreDesdeElMenuConSusValoresIniciales() throws Exception {
        frmMovieentosVarios f = Pantallas.abrir("Ventas", "INGRESO DE GASTOS");
        assertEquals("INGRESO DE GASTOS", f.getTitle());
        assertEquals("426073890", ((JTextField) campo(f, "txtIdCodProveedor")).getText());
        assertEquals("0004", ((JTextField) campo(f, "txtSerie")).getText());
    }

    @Test
    public void elProgramaMovVarios1MuestraSuVentana() throws Exception {
        // main runs on the event thread through enEdt, and esperar then finds the window it
        // showed.
        enEdt(() -> frmMovVarios1.main(new String[0]));
        frmMovVarios1 v = esperar(frmMovVarios1.class, w -> true);
        assertEquals("426073890", ((JTextField) campo(v, "jTextField5")).getText());
    }
}
