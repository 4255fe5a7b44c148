package amipro.layeridentidad.sistema;

/**
 * A menu row of seguridad.menus as the menu and security forms hand it to LogItemMenu: menu its
 * text, condicion the WHERE/ORDER part that a query appends, tipo the kind of list asked for.
 */
public class IdItemMenu {

    private String menu;
    /**
     * Starts as "", so appending it adds nothing until a form sets it.
     */
    private String condicion = "";
    /**
     * This is an int, so it reads 0 when no kind is set.
     */
    private int tipo;

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }
}
