package amipro.layeridentidad.sistema;

import utils.ModelClass;

/**
 * The system date of a store (sistema.fechasistema) as the forms hand it to LogConfiguracion: op 1
 * opens the date fecha (timestamp text), op 2 closes the dates whose ids are column 0 of modelSis.
 * condicion is the WHERE/ORDER part that a query appends, or the store id for listar_cajas_tienda.
 */
public class IdConfiguracion {

    private int op;
    /**
     * This is an int, so an unset id reads 0 rather than null.
     */
    private int idfechaSistema;
    private String fecha;
    private String estado;
    private String idusuario;
    private String idTienda;
    /**
     * Null until set. Op 2 takes the ids to close from its column 0, so it has to be set before a
     * close.
     */
    private ModelClass modelSis;
    /**
     * Starts as "". For listar_cajas_tienda it must hold the bare store id, not a WHERE clause,
     * even though idTienda is its own field.
     */
    private String condicion = "";

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getIdfechaSistema() {
        return idfechaSistema;
    }

    public void setIdfechaSistema(int idfechaSistema) {
        this.idfechaSistema = idfechaSistema;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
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

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public ModelClass getModelSis() {
        return modelSis;
    }

    public void setModelSis(ModelClass modelSis) {
        this.modelSis = modelSis;
    }

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
