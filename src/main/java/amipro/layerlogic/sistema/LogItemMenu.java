package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdItemMenu;
import org.amipro.TableModel.ListTableModel;

/**
 * The menu rows of seguridad.menus.
 */
public class LogItemMenu extends Datos {

    /**
     * Columns: 0 menu code, 1 text, 2 is a menu, 3 order, 4 form class, 5 parent menu, 6 place in
     * the parent, 7 maximised, 8 icon.
     */
    public ListTableModel Seleccionar(IdItemMenu id) {
        // The condition is appended as given, so it must be empty or a where clause.
        return consultar("select codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden,"
                + " maximizado, icono from seguridad.menus " + id.getCondicion());
    }

    /** The menus and items that the security screens list, same columns as Seleccionar. */
    public ListTableModel GetListMenus(IdItemMenu id) {
        // Both lists delegate, so a change to Seleccionar's columns reaches the security screens
        // and the menu tree together.
        return Seleccionar(id);
    }

    /** The menu tree's rows (torriTo.IconTreeModel), same columns as Seleccionar. */
    public ListTableModel ListarMenus(IdItemMenu id) {
        return Seleccionar(id);
    }
}
