package org.amipro.TableModel;

/**
 * The same helpers as Utilities.Gutil, under the name that some screens import
 * (frmListarProveedores, frmCtasxCobrar). Static members are reached through this name too.
 */
public class Gutil extends Utilities.Gutil {

    public Gutil() {
    }
}
