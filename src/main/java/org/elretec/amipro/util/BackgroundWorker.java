/*
 * Extends Thread and adds nothing, so it behaves like a plain Thread built with no arguments.
 */
package org.elretec.amipro.util;

public class BackgroundWorker extends Thread{
    
}
