/*
 * Starts the blink example through its main method, finds its frame by title and checks that the
 * text starts red. It then clicks the button and polls the text colour.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.Color;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import org.junit.After;
import org.junit.Test;

/** The blinking text: it blinks white, and the button gives it the next colour. */
public class BlinkTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void parpadeaYCambiaDeColor() throws Exception {
        Blink.main(new String[0]);
        JFrame f = esperar(JFrame.class, w -> w.getTitle().startsWith("Timer Example"));
        JLabel texto = buscar(f, JLabel.class);
        assertEquals(Color.red, texto.getForeground());
        JButton boton = buscar(f, JButton.class);
        enEdt(boton::doClick);
        boolean blanco = false;
        // Polls every 50 ms for up to 60 rounds, about 3 s, until the text turns green, noting
        // whether it was white at any check. Both the white blink and the final green must be
        // seen.
        for (int i = 0; i < 60 && !Color.green.equals(texto.getForeground()); i++) {
            blanco |= Color.white.equals(texto.getForeground());
            Thread.sleep(50);
        }
        assertTrue(blanco);
        assertEquals(Color.green, texto.getForeground());
    }
}
