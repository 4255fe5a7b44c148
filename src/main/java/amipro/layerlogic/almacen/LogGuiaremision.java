package amipro.layerlogic.almacen;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.almacen.IdGuiaremision;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.amipro.TableModel.ListTableModel;

/** Remission, transfer and dispatch guides. */
public class LogGuiaremision extends Datos {

    /** The guides, columns as the view almacen.v_listar_guias_remision numbers them. */
    public ListTableModel V_LISTAR_GUIAS_REMISION(IdGuiaremision id) {
        return consultar("select * from almacen.v_listar_guias_remision " + id.getCondicion());
    }

    /** Lines of a guide: 0 idproducto, 1 item, 2 descripcion, 3 unidad, 4 cantidad, 5 idguiaremision. */
    public ListTableModel v_listar_detalle_guia_remisio(IdGuiaremision id) {
        return consultar("select * from almacen.v_listar_detalle_guia_remision " + id.getCondicion());
    }

    /**
     * Sales documents and what is still to dispatch: 0 idfacturacion, 1 documento, 2 fecha,
     * 3 moneda, 4 total, 5 cliente, 6 nro_documento, 7 estado, 8 idpedido ("" when none),
     * 9 cantidad_pendiente; filtered by nro_serie, nro_comprobante (the number), idtipcomprobante,
     * idtienda, idfact_referencia, anulado (S/N).
     */
    public ListTableModel v_listar_comprobantes_guias_remision(IdGuiaremision id) {
        return consultar("select * from almacen.v_listar_comprobantes_guias_remision " + id.getCondicion());
    }

    /**
     * The guides with their lines, for a printed guide: the view's columns and item, idproducto,
     * descripcion, unidad, cantidad. The connection stays open for the report until
     * closeConnection(); null when the query fails.
     */
    public ResultSet V_LISTAR_GUIAS_REMISION_R(IdGuiaremision id) {
        try {
            return conexion().createStatement().executeQuery("select * from (select g.*, d.item, d.idproducto,"
                    + " d.descripcion, d.unidad, d.cantidad from almacen.v_listar_guias_remision g"
                    + " join almacen.det_guiaremision d on d.idguiaremision = g.idguiaremision) g " + id.getCondicion()
                    + " order by item");
        } catch (SQLException ex) {
            Logger.getLogger(LogGuiaremision.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
