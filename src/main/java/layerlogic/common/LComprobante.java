package layerlogic.common;

import Components.ComboBox.ComboBoxModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import layeridentidad.common.EComprobante;
import org.amipro.TableModel.ListTableModel;

/**
 * Comprobante types (configuracion.tipcomprobante), loaded at start; the forms filter them by
 * abbreviation.
 */
public class LComprobante {

    /**
     * Replaced whole by each load, never changed in place, so readers see either the old list or
     * the new one.
     */
    private static volatile List<EComprobante> comprobantes = Collections.emptyList();

    /** Loads the active comprobante types. */
    public static void getComprobante() {
        ListTableModel tbl = CargaCatalogo.leer(
                "select idtipcomprobante, abreviatura from configuracion.tipcomprobante"
                + " where estado = ? order by idtipcomprobante", "1");
        List<EComprobante> lista = new ArrayList<>();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            lista.add(new EComprobante(CargaCatalogo.texto(tbl.getValueAt(i, 0)),
                    CargaCatalogo.texto(tbl.getValueAt(i, 1))));
        }
        // Published only after the whole list is built. A failed query publishes an empty list,
        // replacing earlier data.
        comprobantes = Collections.unmodifiableList(lista);
    }

    /** The types loaded by getComprobante(); empty before it runs. */
    public static List<EComprobante> Comprobante() {
        return comprobantes;
    }

    /** The types loaded by getComprobante() as a combo model: shows the abbreviation, keeps the code. */
    public static ComboBoxModel CboComprobante() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Loops over the list as read when the loop starts, in idtipcomprobante order. Before
        // getComprobante() runs, the combo is empty.
        for (EComprobante c : comprobantes) {
            cbo.Add(c.getIdtipcomprobante(), c.getAbreviatura());
        }
        return cbo;
    }
}
