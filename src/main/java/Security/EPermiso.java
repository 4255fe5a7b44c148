package Security;

import Components.JTreeExtendedV2.CheckBoxNode;

/** A menu row in the rights tree: its text, its code (seguridad.menus.codmenu) and whether the user has it (rol). */
public class EPermiso extends CheckBoxNode {

    /**
     * Holds the menu code (codmenu), not the menu's order.
     */
    private final int item;

    public EPermiso(String menu, int item, boolean rol) {
        super(menu, rol);
        this.item = item;
    }

    /**
     * Reads the tick state kept in CheckBoxNode, so ticking the tree row changes it.
     */
    public boolean getRol() {
        return isSelected();
    }

    public String getMenu() {
        return getText();
    }

    public int getItem() {
        return item;
    }
}
