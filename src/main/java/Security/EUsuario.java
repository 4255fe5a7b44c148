/*
 * Holds the logged-in user's code, login, staff member and price list, all fixed once built.
 */
package Security;

/** The logged-in user as LUsuario.Usuario() reads it: code, login, staff member and price list (1-3). */
public class EUsuario {

    private final String id_usuario;
    private final String usuario;
    private final String id_persona;
    private final String lista_precio;

    /**
     * Knows only the code; the other three fields become empty strings rather than null, so
     * callers reading them get no NullPointerException.
     */
    public EUsuario(String id_usuario) {
        this(id_usuario, "", "", "");
    }

    public EUsuario(String id_usuario, String usuario, String id_persona, String lista_precio) {
        this.id_usuario = id_usuario;
        this.usuario = usuario;
        this.id_persona = id_persona;
        this.lista_precio = lista_precio;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getId_persona() {
        return id_persona;
    }

    public String getLista_precio() {
        return lista_precio;
    }
}
