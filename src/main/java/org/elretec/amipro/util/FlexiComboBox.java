/*
 * Declares a class with no fields, constructors or methods.
 */
package org.elretec.amipro.util;

public class FlexiComboBox {

}
