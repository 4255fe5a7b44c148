package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.almacen.IdGuiaremision;
import org.amipro.TableModel.ListTableModel;

/** Remission, transfer and dispatch guides. */
public class LogGuiaremision extends Datos {

    /** The guides, columns as the view almacen.v_listar_guias_remision numbers them. */
    public ListTableModel V_LISTAR_GUIAS_REMISION(IdGuiaremision id) {
        return consultar("select * from almacen.v_listar_guias_remision " + id.getCondicion());
    }
}
