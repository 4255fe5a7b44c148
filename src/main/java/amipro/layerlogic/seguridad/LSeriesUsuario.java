package amipro.layerlogic.seguridad;

import Security.ESeriesUsuario;
import amipro.layerdata.database.Datos;
import java.util.ArrayList;
import java.util.List;
import org.amipro.TableModel.ListTableModel;

/**
 * The document series of each user, store and process (seguridad.series_usuario), read afresh on
 * each call so that a series given to a user is offered at once; the forms filter them.
 */
public class LSeriesUsuario extends Datos {

    public static List<ESeriesUsuario> Series() {
        // The inner join drops any series whose document type has no row in
        // configuracion.tipcomprobante. Rows come ordered by user, then process, then series.
        ListTableModel t = new LSeriesUsuario().consultar("select s.idusuario, s.idtienda, s.idproceso, s.idtipcomprobante,"
                + " c.abreviatura, s.serie, s.predeterminado from seguridad.series_usuario s"
                + " join configuracion.tipcomprobante c using (idtipcomprobante) order by s.idusuario, s.idproceso, s.serie");
        List<ESeriesUsuario> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // Column 2 must be numeric. Column 6 counts as default only when it is Boolean true,
            // so a null reads as false.
            lista.add(new ESeriesUsuario(t.getValueAt(i, 0).toString().trim(), t.getValueAt(i, 1).toString().trim(),
                    ((Number) t.getValueAt(i, 2)).intValue(), t.getValueAt(i, 3).toString().trim(),
                    t.getValueAt(i, 4).toString().trim(), t.getValueAt(i, 5).toString().trim(),
                    Boolean.TRUE.equals(t.getValueAt(i, 6))));
        }
        return lista;
    }
}
