package layerlogic.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import layeridentidad.common.EFechaSistema;
import org.amipro.TableModel.ListTableModel;

/**
 * The working dates of every store (sistema.fechasistema), oldest first, open ('A') or closed
 * ('C'): the forms filter them by store and state.
 */
public class LFechaSistema {

    private static volatile List<EFechaSistema> fechas = Collections.emptyList();

    /** Loads the dates. */
    public static void LFechaSistema() {
        ListTableModel tbl = CargaCatalogo.leer(
                "select fecha, estado, idtienda from sistema.fechasistema order by idfechasistema");
        List<EFechaSistema> lista = new ArrayList<>();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            // The cast expects a java.util.Date, which java.sql.Date and Timestamp both are. Null
            // stays null.
            lista.add(new EFechaSistema((Date) tbl.getValueAt(i, 0),
                    CargaCatalogo.texto(tbl.getValueAt(i, 1)),
                    CargaCatalogo.texto(tbl.getValueAt(i, 2))));
        }
        fechas = Collections.unmodifiableList(lista);
    }

    /** The dates loaded by LFechaSistema(); empty before it runs. */
    public static List<EFechaSistema> FFecha() {
        return fechas;
    }
}
