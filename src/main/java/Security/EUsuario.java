package Security;

/** The logged-in user as LUsuario.Usuario() reads it. */
public class EUsuario {

    private final String id_usuario;

    public EUsuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getId_usuario() {
        return id_usuario;
    }
}
