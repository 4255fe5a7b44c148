package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdDirProveedor;
import org.amipro.TableModel.ListTableModel;

/** The addresses of the suppliers (configuracion.dirproveedor). */
public class LogDirProveedor extends Datos {

    /** Columns: 0 id, 1 district code, 2 street, 3 state; the first address first. */
    public ListTableModel SeleccionarDirProv(IdDirProveedor id) {
        // Addresses come lowest id first. The condition must not bring its own order by.
        return consultar("select iddirproveedor, iddistrito, nomvia, estado from configuracion.dirproveedor " + id.getCondicion()
                + " order by iddirproveedor");
    }
}
