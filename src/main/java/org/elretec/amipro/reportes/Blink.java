/*
 * Shows a window with a large centered label whose text color alternates each second between white
 * and one color from a four-entry palette, while a button moves to the next palette color. The
 * constructor builds the frame, label, button and timer. The timer flips blinkState and recolors
 * the label. The button only changes colorIndex, which the timer reads on its next normal phase.
 */
package org.elretec.amipro.reportes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class Blink {
   private static Color[] colors = { Color.red, Color.green,
         Color.blue, Color.yellow };

   private static String theText = "Isn't this obnoxious?";

   private static Dimension initialDimensions = new Dimension(400, 240);

   private static int blinkInterval = 1000;

   private JLabel textLabel;

   /**
    * Index into colors, kept in 0..3 by the modulo in the button handler.
    */
   private int colorIndex = 0;

   // Is the text normal or blinking?
   private boolean blinkState = false;

   public Blink() {
      JFrame theFrame = new JFrame("Timer Example -- blinking text");
      theFrame.setLayout(new BorderLayout());
      theFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

      textLabel = new JLabel(theText, SwingConstants.CENTER);
      theFrame.add(textLabel, BorderLayout.CENTER);
      Font oldFont = textLabel.getFont();
      // Doubles the label's font size, so for example 12pt becomes 24pt.
      textLabel.setFont(oldFont.deriveFont(2.0f * oldFont.getSize2D()));
      // Gives the label its first color, red at index 0, before the first timer tick.
      setNormalTextColor();

      // Button for choosing a new color.
      JButton colorButton = new JButton("change color");
      JPanel buttonPanel = new JPanel(new FlowLayout());
      buttonPanel.add(colorButton);
      theFrame.add(buttonPanel, BorderLayout.SOUTH);
      colorButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Wraps after the last entry, so 3 becomes 4 % 4 = 0. Nothing is repainted here, so a
            // click shows up at the next normal phase.
            colorIndex = (colorIndex + 1) % colors.length;
         }
      });

      // Timer for blinking.
      Timer makeItBlink = new Timer(blinkInterval,
        new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               // The first tick sets this to true, so the text turns white after one interval.
               blinkState = !blinkState;
               if (blinkState) {
                  setBlinkTextColor();
               } else {
                  setNormalTextColor();
               }
            }
        });
      // A Swing Timer repeats by default and fires on the event dispatch thread, the same thread
      // that builds the GUI.
      makeItBlink.start();

      theFrame.setSize(initialDimensions);
      theFrame.setVisible(true);
   }

   private void setNormalTextColor() {
      textLabel.setForeground(colors[colorIndex]);
   }

   private void setBlinkTextColor() {
      textLabel.setForeground(Color.white);
   }

   public static void main(String[] args) {
      // Builds the window on the event dispatch thread.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
           new Blink();
        }
      });
   }
}
