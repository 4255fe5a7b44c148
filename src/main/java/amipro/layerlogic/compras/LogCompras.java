package amipro.layerlogic.compras;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdCompras;
import java.sql.SQLException;
import org.amipro.TableModel.ListTableModel;

/** Purchases, and the month list that the purchase and report screens pick a month from. */
public class LogCompras extends Datos {

    /** The months: 0 number, 1 name. */
    public ListTableModel SeleccionarMeses(IdCompras id)
            throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        return consultar("select * from (values (1, 'ENERO'), (2, 'FEBRERO'), (3, 'MARZO'), (4, 'ABRIL'), (5, 'MAYO'),"
                + " (6, 'JUNIO'), (7, 'JULIO'), (8, 'AGOSTO'), (9, 'SETIEMBRE'), (10, 'OCTUBRE'), (11, 'NOVIEMBRE'),"
                + " (12, 'DICIEMBRE')) m (mes, nombre) " + id.getCondicion());
    }
}
