/*
 * Declares SesionBean as an empty class, with no fields or methods.
 */
package org.elretec.amipro.Menus;

public class SesionBean {

}
