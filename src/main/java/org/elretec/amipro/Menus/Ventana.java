package org.elretec.amipro.Menus;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

// Ejemplo usando la clase TransparentBackground
public class Ventana {
  public static void main(String[] s) {
    // Creamos un JFrame normal
    JFrame frame = new JFrame( "Efecto de ventana transparente" );

    // Creamos un objeto TransparentBackground que tendrà el Frame por padre
    TransparentBackground bg = new TransparentBackground(frame);

    // Para usar el TransparentBackground como Container, le establecemos un
    // LayoutManager
    bg.setLayout(new BorderLayout());

    // Añadimos al TransparentBackground un botòn
    JButton button = new JButton("Esto es un boton");
    // add(String, Component) passes the name as the BorderLayout constraint, so "North" puts the
    // button at the top.
    bg.add("North", button);

    // Añadimos al TransparentBackground un Label
    JLabel label = new JLabel("Esto es una etiqueta");
    // "South" puts the label at the bottom edge.
    bg.add("South", label);

    // Añadimos el TransparentBackground al Frame usando el contenedor del JFrame
    frame.getContentPane().add("Center", bg);

    // Pack the frame...
    frame.pack();
    // Called after pack, this overrides the packed size with a fixed 300 by 300.
    frame.setSize(300, 300);

    // ...y mostramos la ventana
    frame.setVisible(true);
  }
}
