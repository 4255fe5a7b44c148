package layerlogic.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import layeridentidad.common.EDocumento;
import org.amipro.TableModel.ListTableModel;

/**
 * Document types (configuracion.tipcomprobante, the same rows as LComprobante), loaded at start;
 * the forms filter them by short description.
 */
public class LComprobantes {

    /**
     * Holds the same rows as LComprobante's list, but the two load separately. A reload of one
     * does not refresh the other.
     */
    private static volatile List<EDocumento> documentos = Collections.emptyList();

    /** Loads the active document types. */
    public static void LComprobantes() {
        ListTableModel tbl = CargaCatalogo.leer(
                "select idtipcomprobante, descripcion, abreviatura from configuracion.tipcomprobante"
                + " where estado = ? order by idtipcomprobante", "1");
        List<EDocumento> lista = new ArrayList<>();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            lista.add(new EDocumento(CargaCatalogo.texto(tbl.getValueAt(i, 0)),
                    CargaCatalogo.texto(tbl.getValueAt(i, 1)),
                    CargaCatalogo.texto(tbl.getValueAt(i, 2))));
        }
        // Published only after the whole list is built. A failed query publishes an empty list,
        // replacing earlier data.
        documentos = Collections.unmodifiableList(lista);
    }

    /** The types loaded by LComprobantes(); empty before it runs. */
    public static List<EDocumento> Documentos() {
        return documentos;
    }
}
