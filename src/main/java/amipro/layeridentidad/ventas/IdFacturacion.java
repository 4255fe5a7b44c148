package amipro.layeridentidad.ventas;

import amipro.layeridentidad.operaciones.IdMovimientosCaja;

/**
 * A sale (ventas.facturacion) as the forms hand it to LogFacturacion: condicion is the
 * WHERE/ORDER part of a query. opRet is 1 once the Log class's write went through. A sale is a
 * cash movement too: the cash screens hand one to the movements' queries (LogMovimientosCaja) in a
 * variable of that type; condicion, idusuario and opRet are the movement's.
 */
public class IdFacturacion extends IdMovimientosCaja {

    private String idfacturacion;

    public String getIdfacturacion() {
        return idfacturacion;
    }

    public void setIdfacturacion(String idfacturacion) {
        this.idfacturacion = idfacturacion;
    }
}
