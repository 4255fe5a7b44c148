package layerlogic.common;

import Components.ComboBox.ComboBoxModel;
import org.amipro.TableModel.ListTableModel;

/** The kinds of operation of a document (configuracion.tipo_operacion: 3 no gravada, 5 gravada) for the screens' combo. */
public class LTOperacion {

    /** Shows the name, keeps the code. */
    public static ComboBoxModel TOperacion() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Queried on each call with no state filter, so every row of the table appears. A failed
        // query gives an empty combo.
        ListTableModel tbl = CargaCatalogo.leer("select idtipo_operacion, descripcion from configuracion.tipo_operacion order by idtipo_operacion");
        for (int i = 0; i < tbl.getRowCount(); i++) {
            cbo.Add(tbl.getValueAt(i, 0), CargaCatalogo.texto(tbl.getValueAt(i, 1)));
        }
        return cbo;
    }
}
