package amipro.layeridentidad.ventas;

import utils.ModelClass;

/** The lines of a sales document and the serial numbers that go with them, as the grids hold them. */
public class IdDetalle {

    private ModelClass detalle;
    private ModelClass modelSeries;
    private ModelClass modelVales;
    private int op9;

    public ModelClass getDetalle() {
        return detalle;
    }

    public void setDetalle(ModelClass detalle) {
        this.detalle = detalle;
    }

    public ModelClass getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(ModelClass modelSeries) {
        this.modelSeries = modelSeries;
    }

    /** The consumption vouchers of an order (frmPedidos.ModelVales); op9 1 says the order carries them. */
    public ModelClass getModelVales() {
        return modelVales;
    }

    public void setModelVales(ModelClass modelVales) {
        this.modelVales = modelVales;
    }

    public int getOp9() {
        return op9;
    }

    public void setOp9(int op9) {
        this.op9 = op9;
    }
}
