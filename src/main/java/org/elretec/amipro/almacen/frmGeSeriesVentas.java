package org.elretec.amipro.almacen;

import java.util.ArrayList;
import org.elretec.amipro.ventas.frmSeriesProductos;

/**
 * The serial numbers of an order's line typed by hand (frmPedidos, when the client's series are
 * configured): data holds 0 product code, 1 name, 2 unit, 3 quantity; they go into frmPedidos'
 * series as frmSeriesProductos puts them.
 */
public class frmGeSeriesVentas extends frmSeriesProductos {

    public frmGeSeriesVentas(java.awt.Frame parent, boolean modal, ArrayList data) {
        // data is reordered into the array frmSeriesProductos takes: quantity (3) goes third and
        // unit (2) fifth. Each of the four entries must be non-null, since toString is called on
        // each.
        super(parent, modal, new String[]{data.get(0).toString(), data.get(1).toString(), data.get(3).toString(), "",
            data.get(2).toString(), null, null, null, "1", null});
    }
}
