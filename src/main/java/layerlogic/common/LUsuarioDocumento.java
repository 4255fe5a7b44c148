package layerlogic.common;

import java.util.ArrayList;
import java.util.List;
import layeridentidad.common.EUsuarioDocumento;
import org.amipro.TableModel.ListTableModel;

/**
 * The kinds of document that each user issues per process: those of which the user has a series
 * (seguridad.series_usuario), read afresh on each call.
 */
public class LUsuarioDocumento {

    public static List<EUsuarioDocumento> Documentos() {
        // Distinct, because a user may hold several series of one type in a process. The inner
        // join drops series whose type is missing. All users are returned.
        ListTableModel t = CargaCatalogo.leer("select distinct s.idusuario, s.idproceso, s.idtipcomprobante, c.descripcion"
                + " from seguridad.series_usuario s join configuracion.tipcomprobante c using (idtipcomprobante)"
                + " order by s.idusuario, s.idproceso, s.idtipcomprobante");
        List<EUsuarioDocumento> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            lista.add(new EUsuarioDocumento(CargaCatalogo.texto(t.getValueAt(i, 0)), CargaCatalogo.entero(t.getValueAt(i, 1)),
                    CargaCatalogo.texto(t.getValueAt(i, 2)), CargaCatalogo.texto(t.getValueAt(i, 3))));
        }
        return lista;
    }
}
