package amipro.layerlogic.seguridad;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdSistema;
import org.amipro.TableModel.ListTableModel;

/** Lists that the security and document screens pick from. */
public class LogCommon extends Datos {

    /** Stores: 0 id_sucursal (number), 1 nombre, 2 direccion, 3 idsucursal, 4 sucursal, 5 id_empresa, 6 empresa. */
    public ListTableModel v_sucursal(IdSistema id) {
        return consultar("select * from sistema.v_sucursal " + id.getCondicion());
    }
}
