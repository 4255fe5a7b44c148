package org.elretec.amipro.almacen;

import javax.swing.table.DefaultTableModel;

/**
 * The other-entries screen (almacen), missing from the sources. What the series dialogs (frmIngresarSeries,
 * frmIngSeriesCompras, frmIngSeries; screen number 4) use of it is its grid of serial numbers, which they read
 * and fill; columns as frmIngInventarioIniciales' series grid (0 product ... 36 idserie, 39 warehouse, 40 state
 * A or I, 41 row id).
 */
public class frmOtrosIngresos {

    /**
     * This one static model is shared by every caller for the whole run. Rows that one dialog adds
     * stay there for the next one until someone removes them. It has 42 columns, numbered 0 to 41,
     * and starts with no rows.
     */
    private static final DefaultTableModel modeloSeries = new DefaultTableModel(new String[]{"IdProducto", "Idcompra", "idmeses", "anio",
        "Nroserie", "Modelo", "idmarca", "Color", "fecCompra", "Marca", "Item", "idunimed", "nro_chasis", "versions", "traccion", "_peso_bruto",
        "_codigo_cayman", "_potencia_motor", "_nro_ejes", "_peso_neto", "_nro_motor", "_combustible", "_dist_entre_ejes", "_nro_puertas",
        "_anio_fabricacion", "_carroceria", "_longitud", "_nro_asientos", "_anio_modelo", "_formula_rodante", "_ancho", "_nro_pasajeros",
        "_nro_unidad", "_nro_ruedas", "_altura", "_nro_cilindros", "idserie", "cilindrada", "cargautil", "idalmacen", "estado", "idpk"}, 0);

    public static DefaultTableModel getModeloSeries() {
        return modeloSeries;
    }
}
