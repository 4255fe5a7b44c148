package amipro.layeridentidad.almacen;

/**
 * A remission or transfer guide (almacen.guiaremision) as the forms hand it to LogGuiaremision:
 * condicion is the WHERE/ORDER part of a query.
 */
public class IdGuiaremision {

    private String condicion = "";
    private String idGuia;
    private String estado;
    private int opRet;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getIdGuia() {
        return idGuia;
    }

    public void setIdGuia(String idGuia) {
        this.idGuia = idGuia;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
