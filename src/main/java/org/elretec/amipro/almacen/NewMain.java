package org.elretec.amipro.almacen;

public class NewMain {
    
    /**
     * Empty entry point that does nothing when run.
     */
    public static void main(String[] args) {
    }
}
