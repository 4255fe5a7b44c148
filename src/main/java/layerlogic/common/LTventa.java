package layerlogic.common;

import Components.ComboBox.ComboBoxModel;
import org.amipro.TableModel.ListTableModel;

/** The kinds of sale (configuracion.tipoventa: 1 CONTADO, 2 CREDITO) for the sales screens' combo. */
public class LTventa {

    /** The active kinds: shows the name, keeps the code. */
    public static ComboBoxModel CboTventa() {
        ComboBoxModel cbo = new ComboBoxModel();
        // Queried on each call, so changes to configuracion.tipoventa show in the next combo. Only
        // estado 1 rows are read.
        ListTableModel tbl = CargaCatalogo.leer("select idtipventa, descripcion from configuracion.tipoventa where estado = ? order by idtipventa", "1");
        for (int i = 0; i < tbl.getRowCount(); i++) {
            cbo.Add(tbl.getValueAt(i, 0), CargaCatalogo.texto(tbl.getValueAt(i, 1)));
        }
        return cbo;
    }
}
