package amipro.layeridentidad.ventas;

/**
 * A sale (ventas.facturacion) as the forms hand it to LogFacturacion: condicion is the
 * WHERE/ORDER part of a query.
 */
public class IdFacturacion {

    private String condicion = "";
    private String fec_inicio;
    private String fec_caduca;
    private java.util.ArrayList params;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getFec_inicio() {
        return fec_inicio;
    }

    public void setFec_inicio(String fec_inicio) {
        this.fec_inicio = fec_inicio;
    }

    public String getFec_caduca() {
        return fec_caduca;
    }

    public void setFec_caduca(String fec_caduca) {
        this.fec_caduca = fec_caduca;
    }

    public java.util.ArrayList getParams() {
        return params;
    }

    public void setParams(java.util.ArrayList params) {
        this.params = params;
    }
}
