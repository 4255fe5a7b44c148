package org.elretec.amipro.rendersTables;

/**
 * Renders the lines of an expense, other-exit or service grid as an order's lines are shown: a
 * line whose status, in the column given, is "D" (taken out of the document) is greyed.
 */
public class RenderDetalleGastos extends RenderDetallePedidos {

    public RenderDetalleGastos(int colEstado) {
        super(colEstado);
    }
}
