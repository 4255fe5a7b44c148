package amipro.layeridentidad.ventas;

import utils.ModelClass;

/** The lines of a sales document and the serial numbers that go with them, as the grids hold them. */
public class IdDetalle {

    private ModelClass detalle;
    private ModelClass modelSeries;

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
}
