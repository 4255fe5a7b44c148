package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdTipoCambio;
import org.amipro.TableModel.ListTableModel;

/** Exchange rates (sistema.tipocambio). */
public class LogTipoCambio extends Datos {

    /**
     * Columns: 0 date, 1 currency's code, 2 buying rate, 3 selling rate, 4 state, 5 default,
     * 6 code; the forms' conditions name estado, predeterminado and fecha.
     */
    public ListTableModel listarTipoCambio(IdTipoCambio id) {
        // The date comes first and the code last, so a form reading column 0 gets the date, not
        // idtipocambio.
        return consultar("select fecha, iddivisa, compra, venta, estado, predeterminado, idtipocambio from sistema.tipocambio "
                + id.getCondicion());
    }
}
