package amipro.layeridentidad.sistema;

/**
 * Shared settings of the forms. ope is static: a form sets it before it opens a shared lookup
 * (frmListado: 1 provinces, 2 districts, 3 zones, 4 the whole ubigeo), which reads it on opening.
 * condicion is the WHERE/ORDER part of a query of LogCommon.
 */
public class IdSistema {

    private static int ope;
    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public static int getOpe() {
        return ope;
    }

    public static void setOpe(int aOpe) {
        ope = aOpe;
    }
}
