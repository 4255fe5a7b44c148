/*
 * Queries the session user's active cash boxes on every call to Caja(), joining usuario_caja
 * through box, store and branch to reach the company. Each row is mapped to an ECaja, and nothing
 * is cached.
 */
package layerlogic.common;

import java.util.ArrayList;
import java.util.List;
import layeridentidad.common.ECaja;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.seguridad.frmIngreso;

/** The active cash boxes of the session user (seguridad.usuario_caja), read afresh on each call. */
public class LCaja {

    public static List<ECaja> Caja() {
        // The user id is read from frmIngreso.IdUsuario at call time, so this must run after
        // login. A failed query yields no rows.
        ListTableModel t = CargaCatalogo.leer("select s.id_empresa, uc.idcaja, c.descripcion from seguridad.usuario_caja uc"
                + " join configuracion.caja c on c.idcaja = uc.idcaja join sistema.tienda t on t.idtienda = c.idtienda"
                + " join sistema.sucursal s on s.idsucursal = t.idsucursal"
                + " where uc.idusuario = ? and uc.estado = 'A' order by uc.predeterminado desc, uc.idcaja", frmIngreso.IdUsuario);
        List<ECaja> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            lista.add(new ECaja(CargaCatalogo.texto(t.getValueAt(i, 0)), CargaCatalogo.entero(t.getValueAt(i, 1)),
                    CargaCatalogo.texto(t.getValueAt(i, 2))));
        }
        // Returns a new mutable list on each call, empty when the user has no active boxes.
        return lista;
    }
}
