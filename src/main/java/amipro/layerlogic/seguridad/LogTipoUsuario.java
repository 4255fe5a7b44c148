package amipro.layerlogic.seguridad;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.seguridad.IdUsuarios;
import org.amipro.TableModel.ListTableModel;

/**
 * The kinds of user (seguridad.tipousuario) that user management offers as the user's post.
 */
public class LogTipoUsuario extends Datos {

    /** Columns: 0 code, 1 name. */
    public ListTableModel Seleccionar(IdUsuarios id) {
        // The condition is appended as given, so an empty one lists every kind.
        return consultar("select idtipousuario, descripcion from seguridad.tipousuario " + id.getCondicion());
    }
}
