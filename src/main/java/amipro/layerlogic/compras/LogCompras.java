package amipro.layerlogic.compras;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdCompras;
import org.amipro.TableModel.ListTableModel;

/**
 * Purchase documents (compras.compras and their lines): the reads of the purchase screens, with
 * the forms' conditions appended as given.
 */
public class LogCompras extends Datos {

    /**
     * The purchase register (view compras.v_registrocompras), columns as frmRegistrocompras reads
     * them: 0 date, 1 document type code, 2 its abbreviation, 3 series, 4 number, 6 supplier RUC,
     * 7 name, 8 taxed value, 9 total, 19 untaxed value, 20 IGV, 30 state.
     */
    public ListTableModel v_registrocompras(IdCompras id) {
        return consultar("select * from compras.v_registrocompras " + id.getCondicion());
    }

    /** The lines of the electronic purchase book 08 (PLE), one finished line per row in column 0. */
    public ListTableModel v__registrocompras__ple(IdCompras id) {
        return consultar("select linea from compras.v__registrocompras__ple " + id.getCondicion());
    }
}
