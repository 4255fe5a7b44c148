package amipro.layeridentidad.servicios;

/**
 * What the service screens hand to LogServicios and LogSoluciones: a fault, a solution or a
 * service inventory item (idGenerico is its code), a service order's line. op 1 inserts, op 2
 * updates, op 3 deletes; condicion is the WHERE/ORDER part of a query; opRet is 1 after a write
 * that went through.
 */
public class IdServicios {

    private String idGenerico;
    private String nombre;
    private String estado;
    private String idusuario;
    private String idfalla;
    private String idsolucion;
    private String condicion = "";
    private int op;
    private int opRet;

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getIdfalla() {
        return idfalla;
    }

    public void setIdfalla(String idfalla) {
        this.idfalla = idfalla;
    }

    public String getIdsolucion() {
        return idsolucion;
    }

    public void setIdsolucion(String idsolucion) {
        this.idsolucion = idsolucion;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
