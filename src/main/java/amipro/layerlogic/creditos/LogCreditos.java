package amipro.layerlogic.creditos;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.creditos.IdCreditos;
import org.amipro.TableModel.ListTableModel;

/** The credit accounts of the sales and their instalments (views over ventas.cuotas). */
public class LogCreditos extends Datos {

    /** The credit accounts, columns as ventas.v_lista_cab_ctas_x_cobrar; filtered by idcliente or cliente. */
    public ListTableModel lista_cab_ctas_x_cobrar(IdCreditos id) {
        return consultar("select * from ventas.v_lista_cab_ctas_x_cobrar " + id.getCondicion());
    }

    /** The instalments, columns as ventas.v_lista_cuotas_ctas_xcobrar; filtered by idcuenta_xcobrar or idfacturacion. */
    public ListTableModel lista_cutotas_ctas_xpagar(IdCompras id) {
        return consultar("select * from ventas.v_lista_cuotas_ctas_xcobrar " + id.getCondicion());
    }

    /** The instalments that a credit note may take (column 29, their balance), same columns. */
    public ListTableModel v_listar_cuotas_nc(IdCompras id) {
        return lista_cutotas_ctas_xpagar(id);
    }
}
