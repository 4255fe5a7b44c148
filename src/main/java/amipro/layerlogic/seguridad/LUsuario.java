/*
 * Reads the session user's row from seguridad.usuarios, keyed on the static frmIngreso.IdUsuario,
 * and turns each row into an EUsuario holding code, login, staff id and price list.
 */
package amipro.layerlogic.seguridad;

import Security.EUsuario;
import amipro.layerdata.database.Datos;
import java.util.ArrayList;
import java.util.List;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.seguridad.frmIngreso;

/** The user of the session (frmIngreso.IdUsuario), read from seguridad.usuarios (its column lista_precio is added by 14_seguridad_gestion.sql). */
public class LUsuario extends Datos {

    public static List<EUsuario> Usuario() {
        ListTableModel t = new LUsuario().consultar("select idusuario, camp2, idpersonal, lista_precio from seguridad.usuarios where idusuario = ?", frmIngreso.IdUsuario);
        List<EUsuario> lista = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            // Every column except the login (column 1) is trimmed; a null in any of these columns
            // throws at toString.
            lista.add(new EUsuario(t.getValueAt(i, 0).toString().trim(), t.getValueAt(i, 1).toString(), t.getValueAt(i, 2).toString().trim(),
                    t.getValueAt(i, 3).toString().trim()));
        }
        return lista;
    }
}
