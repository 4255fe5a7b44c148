/*
 * Desktop pane that fixes its background to the color RGB 69, 64, 92, setting it when built and
 * again on each paint call.
 */
package org.elretec.amipro.Menus;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JDesktopPane;

public class MainDesktopPane extends JDesktopPane {
    private Image image;
    
    public MainDesktopPane() {
        
    setBackground(new Color(69, 64, 92));
    }
          private BufferedImage bi = null;
         
    @Override
     protected void paintComponent(Graphics g) {
      super.paintComponent(g);
        setBackground(new Color(69, 64, 92));
    }
}
