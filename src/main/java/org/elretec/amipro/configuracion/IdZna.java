/*
 * Declares an empty package-private class with no members or behavior.
 */
package org.elretec.amipro.configuracion;

class IdZna {}
