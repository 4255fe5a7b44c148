package amipro.layerlogic.compras;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdCompras;
import java.sql.SQLException;
import org.amipro.TableModel.ListTableModel;

/**
 * Purchases (compras.compras and their lines), and the month list that the purchase and report
 * screens pick a month from; the forms' conditions are appended as given.
 */
public class LogCompras extends Datos {

    /** The months: 0 number, 1 name. */
    public ListTableModel SeleccionarMeses(IdCompras id)
            throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        // The months come from a literal list named m (mes, nombre), so the condition must use
        // those names.
        return consultar("select * from (values (1, 'ENERO'), (2, 'FEBRERO'), (3, 'MARZO'), (4, 'ABRIL'), (5, 'MAYO'),"
                + " (6, 'JUNIO'), (7, 'JULIO'), (8, 'AGOSTO'), (9, 'SETIEMBRE'), (10, 'OCTUBRE'), (11, 'NOVIEMBRE'),"
                + " (12, 'DICIEMBRE')) m (mes, nombre) " + id.getCondicion());
    }

    /**
     * The purchase register (view compras.v_registrocompras), columns as frmRegistrocompras reads
     * them: 0 date, 1 document type code, 2 its abbreviation, 3 series, 4 number, 6 supplier RUC,
     * 7 name, 8 taxed value, 9 total, 19 untaxed value, 20 IGV, 30 state.
     */
    public ListTableModel v_registrocompras(IdCompras id) {
        return consultar("select * from compras.v_registrocompras " + id.getCondicion());
    }

    /** The lines of the electronic purchase book 08 (PLE), one finished line per row in column 0. */
    public ListTableModel v__registrocompras__ple(IdCompras id) {
        // Each row is one ready-made text line of the book; nothing is assembled here.
        return consultar("select linea from compras.v__registrocompras__ple " + id.getCondicion());
    }

    /** The purchase query (view compras.v_listado_compras_reporte_preview; columns in the view). */
    public ListTableModel v_listado_compras_reporte_preview(IdCompras id) {
        return consultar("select * from compras.v_listado_compras_reporte_preview " + id.getCondicion());
    }

    /**
     * A purchase's lines (view compras.v_detalle_compras): 0 product, 2 description, 3 unit,
     * 5 quantity, 6 amount, 11 price, 14 % IGV, 15 % discount.
     */
    public ListTableModel listarCompras_Detalle(IdCompras id) {
        return consultar("select * from compras.v_detalle_compras " + id.getCondicion());
    }

    /** The serial numbers of a product bought on a purchase: 0 series, 1 engine, 2 chassis. */
    public ListTableModel listarSeriesCompra(String compra, String idproducto) {
        // The purchase key is year, month and purchase id written one after another with no
        // separator, and compra must be given in that same form.
        return consultar("select nroserie, nro_motor, nro_chasis from compras.det_series"
                + " where anio || idmeses || idcompra = ? and idproducto = ? order by nroserie", compra, idproducto);
    }

    /** The supplier's addresses (filter idproveedor, iddirproveedor). Columns: 0 id, 1 supplier, 2 street. */
    public ListTableModel VerificaDirProveedor(IdCompras id) {
        return consultar("select iddirproveedor, idproveedor, nomvia from configuracion.dirproveedor " + id.getCondicion());
    }

    /**
     * A purchase's lines as the document view shows them: 0 product, 1 warehouse, 2 description,
     * 3 unit, 4 kilos, 5 quantity, 6 included, 7 sale value, 8 % discount, 9 total, 10 IGV, 11 price,
     * 12 final cost, 13 freight, 14-16 purchase key, 17 item.
     */
    public ListTableModel listarDetalleCompras(IdCompras id) {
        // kilos, incluido and flete are constants. costo_final is (importe + igv) / cantidad to
        // two places; 100 + 18 over 4 gives 29.50. A line with quantity 0 makes the query fail.
        // The condition applies to the outer d, so it filters on these output names.
        return consultar("select * from (select d.idproducto, d.idalmacen, d.producto, d.unidad, '0'::text as kilos, d.cantidad,"
                + " 1 as incluido, d.importe as valor_venta, d.porcent_dscto, d.importe + d.igv as total, d.igv, d.precio,"
                + " round((d.importe + d.igv) / d.cantidad, 2) as costo_final, 0 as flete, d.anio, d.idmeses, d.idcompra, d.item"
                + " from compras.v_detalle_compras d) d " + id.getCondicion() + " order by item");
    }

    /**
     * A purchase's lines as the entry note takes them in (compras.v_detcompras; filters id__compra, id_sucursalcompra,
     * item): 1 quantity, 2 price, 3 product, 4 unit, 10 discount, 11 IGV, 12 total, 13 subtotal, 15 gross, 17 % IGV,
     * 18 % discount, 22 description, 23 unit's name, 24 state, 30 lots, 31 series.
     */
    public ListTableModel v_detcompras(IdCompras id) {
        return consultar("select * from compras.v_detcompras " + id.getCondicion());
    }

    /**
     * A supplier's purchases (compras.frmRecordComprasproveedor, compras.v_listar_compras_tem): 0-2 purchase key, 3 type,
     * 4 supplier, 5 series, 6 number, 7 taxed value, 8 exempt value, 9 sale value, 10 IGV, 11 total, 12 currency,
     * 13 state ("1" valid), 14 issue date; filters idproveedor, tipo_operacion (1 goods, 2 expenses), idtipo_comprobante, serie, nrocomprobante.
     */
    public ListTableModel listarComprasTem(IdCompras id) {
        return consultar("select * from compras.v_listar_compras_tem " + id.getCondicion());
    }

    /**
     * The purchases as the purchase search (frmSearchCompras) reads them (compras.v_compras): 1 issue date, 6-7 year and purchase,
     * 8 registered, 12 IGV, 24 total, 25 exempt, 31 month, 37 taxed, 41 RUC, 42 supplier, 44 currency, 46 kind, 47 state,
     * 50 document; filters id_empresa, doc_compra, nom_proveedor, doc_proveedor, id_proveedor, fec_ingsistema, anio, id_mes, id_compra.
     */
    public ListTableModel v_compras(amipro.layeridentidad.compras.IdCompra id) {
        // Takes IdCompra, not IdCompras like the rest of this class.
        return consultar("select * from compras.v_compras " + id.getCondicion());
    }

    /** The operations that a document takes (configuracion.tipo_operacion): 0 code, 1 name; the condition names idtipo_operacion. */
    public ListTableModel SeleccionartOpCompra(IdCompras id) {
        // Only the code and name columns are read, in that order.
        return consultar("select idtipo_operacion, descripcion from configuracion.tipo_operacion " + id.getCondicion());
    }

    /**
     * The purchases of each product (compras.v_comprasproducto): 0 fecha, 1 documento, 2 proveedor,
     * 3 cantidad, 4 precio, 5 importe; filtered by idproducto and fec_compra.
     */
    public ListTableModel v_comprasproducto(IdCompras id) {
        // Columns come in the view's order; the screens read them by position.
        return consultar("select * from compras.v_comprasproducto " + id.getCondicion());
    }
}
