package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdZona;
import org.amipro.TableModel.ListTableModel;

/** Sales zones with the ubigeo of their district. */
public class LogZona extends Datos {

    /** Columns: 0 cod_zona, 1 nombrezona, 2 ubigeo, 3 iddistrito, 4 idprovincia. */
    public ListTableModel SeleccionarDptoProvDistZona(IdZona id) {
        return consultar("select * from configuracion.v_zonas " + id.getCondicion());
    }
}
