package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.ventas.idCotizacion;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import org.amipro.TableModel.ListTableModel;

/** Quotations, their lines and the sales documents that served them. */
public class logCotizaciones extends Datos {

    /**
     * Quotations: 0 idcotizacion, 1 fecha, 2 cliente, 3 ruc, 4 direccion, 5 forma de pago,
     * 6 moneda, 7 total, 8 estado.
     */
    public ListTableModel v_listar_cotizaciones_pedidos(idCotizacion id) {
        return consultar("select * from ventas.v_listar_cotizaciones_pedidos " + id.getCondicion());
    }

    /**
     * Lines: 0 idproducto, 1 descripcion, 2 idalmacen, 3 unidad, 4 cantidad, 5 precio, 6 dscto,
     * 7 total, 8 igv, 9 item, 10 idunimed, 11 tipo_precio, 12 idlista, 13 subtotal, 14 porc_igv,
     * 15 estado, 16 idcotizacion, 17 cantidad atendida, 18 cantidad pendiente (back order).
     */
    public ListTableModel listarDetalleCotizacion(idCotizacion id) {
        return consultar("select * from ventas.v_listar_detalle_cotizacion " + id.getCondicion());
    }

    /**
     * Lines of the sales documents made from a quotation: 0 idproducto, 1 idalmacen,
     * 2 descripcion, 3 unidad, 4 documento, 5 fecha, 6 cantidad, 7 precio.
     */
    public ListTableModel v_listar_cotizaciones_facturadas(idCotizacion id) {
        return consultar("select * from ventas.v_listar_cotizaciones_facturadas " + id.getCondicion());
    }

    /** The quotations of v_listar_cotizaciones_pedidos for a report; readable once the connection is closed. */
    public ResultSet v_listar_cotizaciones_pedidos_r(idCotizacion id) {
        try (PreparedStatement ps = conexion().prepareStatement("select * from ventas.v_listar_cotizaciones_pedidos " + id.getCondicion());
                ResultSet rs = ps.executeQuery()) {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            filas.populate(rs);
            return filas;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        } finally {
            closeConnection();
        }
    }

    /** The clients with quotations: 0 razon_social, 1 nro_documento, 2 idcliente. */
    public ListTableModel v_listar_clientes_cotizaciones(idCotizacion id) {
        return consultar("select * from ventas.v_listar_clientes_cotizaciones " + id.getCondicion());
    }

    /**
     * Quotations: 0 idcotizacion, 1 glosa, 2 fecha, 3 subtotal, 4 total, 5 igv, 6 importe_bruto,
     * 7 descuento, 8 cliente, 9 estado, 10 idcliente, 11 iddivisa.
     */
    public ListTableModel listarCotizacion(idCotizacion id) {
        return consultar("select * from ventas.v_listar_cotizacion " + id.getCondicion());
    }
}
