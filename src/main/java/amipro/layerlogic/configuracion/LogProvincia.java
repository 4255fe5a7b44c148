package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdProvincia;
import org.amipro.TableModel.ListTableModel;

/** Provinces with their department, and the whole ubigeo (department, province, district). */
public class LogProvincia extends Datos {

    /** Columns: 0 cod, 1 nombreprov, 2 nombredpto, 3 cod_dpto, 4 idprovincia. */
    public ListTableModel SeleccionarProvDpto(IdProvincia id) {
        return consultar("select * from configuracion.v_provincias " + id.getCondicion());
    }

    /** Columns: 0 iddistrito, 1 departamento, 2 provincia, 3 distrito, 4 idprovincia. */
    public ListTableModel SeleccionarUbigeo(IdProvincia id) {
        return consultar("select * from configuracion.v_ubigeo " + id.getCondicion());
    }
}
