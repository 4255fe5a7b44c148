/*
 * Starts the program by creating and showing the interfaz window.
 */
package jctree;

public class Main {
    public static void main(String[] args) {
        new interfaz().setVisible(true);
    }
    
}
