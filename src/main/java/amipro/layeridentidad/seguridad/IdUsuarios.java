package amipro.layeridentidad.seguridad;

/**
 * A user as the security forms hand it to LogUsuarios: camp2 is the login name, camp1 the
 * password as StringEncrypter writes it, condicion the WHERE/ORDER part that a query appends;
 * tipo 3 asks LogUsuarios.getUsuarios for the users' session columns.
 */
public class IdUsuarios {

    private String camp1;
    private String camp2;
    private String condicion = "";
    private String idusuario;
    private int idmenu;
    private boolean state;
    private int op;
    private int tipo;

    public String getCamp1() {
        return camp1;
    }

    public void setCamp1(String camp1) {
        this.camp1 = camp1;
    }

    public String getCamp2() {
        return camp2;
    }

    public void setCamp2(String camp2) {
        this.camp2 = camp2;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public int getIdmenu() {
        return idmenu;
    }

    public void setIdmenu(int idmenu) {
        this.idmenu = idmenu;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }
}
