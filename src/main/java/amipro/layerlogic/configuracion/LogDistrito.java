package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdDistrito;
import org.amipro.TableModel.ListTableModel;

/** Districts with their province and department. */
public class LogDistrito extends Datos {

    /** Columns: 0 cod_dist, 1 ubigeo ("DPTO - PROV - DIST"), 2 distrito, 3 provincia, 4 idprovincia. */
    public ListTableModel SeleccionarDptoProvDist(IdDistrito id) {
        return consultar("select * from configuracion.v_distritos " + id.getCondicion());
    }
}
