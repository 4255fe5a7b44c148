package org.elretec.amipro.rendersTables;

/**
 * Renders the lines of an exit or expense grid: a line whose status, in the column given, is "D"
 * (taken out of the document) is shown greyed, as the order lines are.
 */
public class RenderDetalleGastos extends RenderDetallePedidos {

    public RenderDetalleGastos(int colEstado) {
        // colEstado is a model column index, read exactly as for order lines.
        super(colEstado);
    }
}
