package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdItemMenu;
import org.amipro.TableModel.ListTableModel;

/**
 * The menu rows of seguridad.menus.
 */
public class LogItemMenu extends Datos {

    /** Columns: 0 menu code, 1 text, 2 is a menu, 3 item, 4 form class, 5 parent menu code, 6 place. */
    public ListTableModel ListarMenus(IdItemMenu id) {
        return consultar("select codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden from seguridad.menus "
                + id.getCondicion());
    }
}
