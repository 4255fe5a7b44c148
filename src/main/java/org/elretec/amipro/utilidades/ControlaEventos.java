package org.elretec.amipro.utilidades;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import org.elretec.amipro.configuracion.frmPersonal;

/**
 * The photo of frmPersonal: its Examinar button picks an image file, whose path goes into the
 * form's photo field, and cargarImagen draws an image into the photo pane.
 */
public class ControlaEventos implements ActionListener {

    private final frmPersonal ventana;

    public ControlaEventos(frmPersonal ventana) {
        this.ventana = ventana;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any other source, or a cancelled chooser, does nothing.
        if (e.getSource() == ventana.btnExaminar
                && ventana.jfcExaminarEntrada.showOpenDialog(ventana) == JFileChooser.APPROVE_OPTION) {
            File archivo = ventana.jfcExaminarEntrada.getSelectedFile();
            ventana.TxtEntradaURL.setText(archivo.getAbsolutePath());
            cargarImagen(ventana.jDesktopPane1, archivo);
        }
    }

    /** Shows the image scaled to the pane; a file that is missing or no image leaves the pane empty. */
    public void cargarImagen(JDesktopPane panel, File archivo) {
        // The label is created and added to the pane once, then reused for every later image.
        if (ventana.lbl_foto == null) {
            ventana.lbl_foto = new JLabel();
            panel.add(ventana.lbl_foto);
        }
        BufferedImage imagen = null;
        try {
            // A missing file or a directory gives null; ImageIO.read also gives null when no
            // reader knows the format.
            imagen = archivo.isFile() ? ImageIO.read(archivo) : null;
        } catch (IOException ex) {
            imagen = null;
        }
        // At least 1 pixel, because getScaledInstance throws IllegalArgumentException for a width
        // or height of 0.
        int ancho = Math.max(panel.getPreferredSize().width, 1);
        int alto = Math.max(panel.getPreferredSize().height, 1);
        ventana.lbl_foto.setBounds(0, 0, ancho, alto);
        // The image is stretched to the pane, so its aspect ratio is not kept. A null icon clears
        // the previous photo.
        ventana.lbl_foto.setIcon(imagen == null ? null : new ImageIcon(imagen.getScaledInstance(ancho, alto, Image.SCALE_SMOOTH)));
    }
}
