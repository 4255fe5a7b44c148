package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdTienda;
import org.amipro.TableModel.ListTableModel;

/**
 * The stores of sistema.tienda with their branch and company.
 */
public class LogTienda extends Datos {

    /** Columns: 0 company, 1 branch, 2 store names, 3 store id; the condition may name idtienda. */
    public ListTableModel ListarTiendasEmpresas(IdTienda id) {
        return consultar("select e.razon_social, s.descripcion, t.descripcion, t.idtienda from sistema.tienda t"
                + " join sistema.sucursal s using (idsucursal) join sistema.empresa e using (id_empresa) "
                + id.getCondicion());
    }
}
