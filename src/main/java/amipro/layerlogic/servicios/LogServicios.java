package amipro.layerlogic.servicios;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.servicios.IdServicios;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.amipro.TableModel.ListTableModel;

/**
 * Services: faults (servicios.fallas), the service inventory (servicios.inventario), the
 * technicians (servicios.v_listar_tecnicos_serv), the lines of the service orders and their works
 * (servicios.det_servicio, servicios.det_trabajos). Writes
 * answer "1" when they went through, else the message to show, and set opRet to 1 on success.
 */
public class LogServicios extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel v_listarfallas(IdServicios id) {
        // getCondicion is appended after the from as it is, here and in the other listings, so it
        // must be empty or a whole where clause.
        return consultar("select idfalla, nombre, estado from servicios.fallas " + id.getCondicion());
    }

    /** op 1 adds a fault, op 2 changes and op 3 deletes the fault idGenerico. */
    public String Grabar(IdServicios id) {
        // op 1 binds name, state and user; op 2 adds idGenerico last; any other op deletes (see
        // grabar).
        return grabar(id, "insert into servicios.fallas (nombre, estado, idusuario) values (?, ?, ?)",
                "update servicios.fallas set nombre = ?, estado = ?, idusuario = ? where idfalla = ?",
                "delete from servicios.fallas where idfalla = ?");
    }

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel v_listarInvServicios(IdServicios id) {
        return consultar("select idinvt, nombre, estado from servicios.inventario " + id.getCondicion());
    }

    /** op 1 adds an inventory item, op 2 changes and op 3 deletes the item idGenerico. */
    public String GRABAR_INV_SERVICIOS(IdServicios id) {
        return grabar(id, "insert into servicios.inventario (nombre, estado, idusuario) values (?, ?, ?)",
                "update servicios.inventario set nombre = ?, estado = ?, idusuario = ? where idinvt = ?",
                "delete from servicios.inventario where idinvt = ?");
    }

    /** Columns: 0 id, 1 name, 2 O busy or L free, 3 area; conditions name idpersonal and personal. */
    public ListTableModel V_LISTAR_TECNICOS_SERV(IdServicios id) {
        return consultar("select idpersonal, personal, estado, area from servicios.v_listar_tecnicos_serv " + id.getCondicion());
    }

    /**
     * A service order's lines as the listings show them (dates dd/MM/yyyy): 0 serial, 2 model,
     * 3 colour, 5 arrival, 6 finished, 7 delivered, 9 due date, 10 due hour, 11 idservicio,
     * 21 iddetalle, 22 anio_serv, 23 idmeses_serv, 29 technician, 31 request, 32 report,
     * 39 state; servicios.v_listar_detalle_servicio has them all.
     */
    public ListTableModel v_listar_detalle_servicio(IdServicios id) {
        return consultar("select * from servicios.v_listar_detalle_servicio " + id.getCondicion());
    }

    /** The same lines with dates as the database writes them, for the forms that read them row by row. */
    public ResultSet v_listar_detalle_servicio_r(IdServicios id) throws SQLException {
        // The statement stays open so the caller can read row by row. Failures come up as
        // SQLException, unlike the _r methods that log and return null.
        return conexion().createStatement().executeQuery("select * from servicios.v_listar_detalle_servicio_r " + id.getCondicion());
    }

    /** A line's works: 0 work id, 1 work, 3 state (P/T), 8 id of the line's work, 9 remark. */
    public ListTableModel v_listar_trabajos_Servicios(IdServicios id) {
        return consultar("select * from servicios.v_listar_trabajos_servicios " + id.getCondicion());
    }

    public ResultSet v_listar_trabajos_Servicios_r(IdServicios id) throws SQLException {
        return conexion().createStatement().executeQuery("select * from servicios.v_listar_trabajos_servicios " + id.getCondicion());
    }

    /** An appointment's printout rows (servicios.v_listaras_citas_plantilla); conditions name idcita and idtienda. */
    public ListTableModel v_listaras_citas_plantilla(IdServicios id) {
        return consultar("select * from servicios.v_listaras_citas_plantilla " + id.getCondicion());
    }

    public ResultSet v_listaras_citas_plantilla_r(IdServicios id) {
        try {
            return conexion().createStatement().executeQuery("select * from servicios.v_listaras_citas_plantilla " + id.getCondicion());
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(getClass().getName()).log(java.util.logging.Level.SEVERE, null, ex);
            return null;
        }
    }

    /** Columns: 0 code, 1 name of the operation states. */
    public ListTableModel v_listarestadoOpera(IdServicios id) {
        // The order by follows the condition, so the condition must not carry an order by of its
        // own.
        return consultar("select idestado, descripcion from servicios.estado_operacion " + id.getCondicion() + " order by idestado");
    }

    /**
     * Service orders with a line of a technician, as the listings show them: 0 number, 1 date,
     * 2 client, 3 RUC, 4 document, 5 state, 6 lines, 7 client id, 8 store, 9 idservicio,
     * 10 anio_serv, 11 idmeses_serv. params: 0 the cursor's name (unused), 1-2 from and to
     * (dd/MM/yyyy), 3 technician, 4 state (blank: all), 5 a client's id (its services), else a text of the name or RUC (blank or null: all).
     */
    public ListTableModel cur_listarservicios(IdServicios id) {
        java.util.List<?> p = id.getParams();
        // A null client text counts as blank.
        String cliente = p.get(5) == null ? "" : p.get(5).toString();
        // Bindings are: from, to, technician, the state twice, then the client text four times. A
        // blank state passes every order. If the text is an existing client's id, only that
        // client's orders come back. Otherwise the text is matched anywhere in the name or RUC,
        // ignoring case, with % and _ acting as wildcards. A blank text matches every order whose
        // name or RUC is not null. count(*) counts only this technician's lines, since the join is
        // filtered by d.idpersonal.
        return consultar("select s.nro_servicio, to_char(s.fecha, 'DD/MM/YYYY'), s.cliente, s.ruc, s.documento, s.estado,"
                + " count(*), coalesce(s.idcliente, ''), s.idtienda, s.idservicio, s.anio_serv, s.idmeses_serv"
                + " from servicios.servicios s join servicios.det_servicio d using (idservicio, anio_serv, idmeses_serv)"
                + " where s.fecha between to_date(?, 'DD/MM/YYYY') and to_date(?, 'DD/MM/YYYY') and d.idpersonal = cast(? as integer)"
                + " and (? = '' or s.estado = ?)"
                + " and (s.idcliente = ? or not exists (select 1 from configuracion.cliente c where c.idcliente = ?)"
                + " and (s.cliente ilike '%' || ? || '%' or s.ruc ilike '%' || ? || '%'))"
                + " group by s.idservicio, s.anio_serv, s.idmeses_serv order by s.fecha, s.nro_servicio",
                p.get(1).toString(), p.get(2).toString(), p.get(3).toString(), p.get(4).toString(), p.get(4).toString(),
                cliente, cliente, cliente, cliente);
    }

    /** The service lines for the survey sheet (servicios.v_listar_servicios_encuestas_tsi), columns 0-22 as the report names them. */
    public ResultSet V_LISTAR_SERVICIOS_ENCUETAS_TSI(IdServicios id) throws SQLException {
        return conexion().createStatement().executeQuery("select * from servicios.v_listar_servicios_encuestas_tsi " + id.getCondicion());
    }

    /** The same lines for the export: 0-24, 25 the technician's DNI, 26 the client's RPM. */
    public ListTableModel V_LISTAR_SERVICIOS_ENCUETAS_TSI_E(IdServicios id) {
        return consultar("select * from servicios.v_listar_servicios_encuestas_tsi " + id.getCondicion());
    }

    /** The order that a service order came from: 0 number, 1 idservicio, 2 year, 3 month, 4 order code. */
    public ListTableModel V_LISTAR_SERVICIOS_PEDIDO(IdServicios id) {
        // The condition applies to this subquery, so it can name only these six columns. serv_ped
        // comes back as column 5.
        return consultar("select * from (select nro_servicio, idservicio, anio_serv, idmeses_serv, codigo_pedido, serv_ped"
                + " from servicios.servicios) s " + id.getCondicion());
    }

    /** The components that a line used: 0 id, 1 description, 2 quantity. */
    public ListTableModel v_listar_componetes_detalle(IdServicios id) {
        return consultar("select idcomponente, descripcion, cantidad from servicios.det_componentes " + id.getCondicion());
    }

    /**
     * A component of a line: op 1 adds one (description nombre, quantity) to the line idservicio,
     * anio, idmes, idGenerico; op 2 changes the component idGenerico.
     */
    public String GrabarComponente(IdServicios id) {
        // Any op other than 1 updates.
        if (id.getOp() == 1) {
            return resultado(id, ejecutar("insert into servicios.det_componentes (idservicio, anio_serv, idmeses_serv, iddetalle,"
                    + " descripcion, cantidad) values (?, ?, ?, ?, ?, cast(? as numeric))", id.getIdservicio(), id.getAnio(),
                    id.getIdmes(), id.getIdGenerico(), id.getNombre(), id.getCantidad()));
        }
        return resultado(id, ejecutar("update servicios.det_componentes set descripcion = ?, cantidad = cast(? as numeric)"
                + " where idcomponente = cast(? as integer)", id.getNombre(), id.getCantidad(), id.getIdGenerico()));
    }

    /** Adds the work nombre to the line idservicio, anio, idmes, idGenerico, pending. */
    public String GrabarTrabajo(IdServicios id) {
        return resultado(id, ejecutar("insert into servicios.det_trabajos (idservicio, anio_serv, idmeses_serv, iddetalle, trabajo)"
                + " values (?, ?, ?, ?, ?)", id.getIdservicio(), id.getAnio(), id.getIdmes(), id.getIdGenerico(), id.getNombre()));
    }

    /**
     * The active inventory items, each marked when the line (condicion names idservicio,
     * anio_serv, idmeses_serv, iddetalle) came in with it: 0 item, 1 name, 2 marked.
     */
    public ListTableModel v_listar_inventario_detalle(IdServicios id) {
        // The condition is spliced into the exists subquery and followed by "and". It must
        // therefore be a non-empty where clause naming d's columns.
        return consultar("select i.idinvt, i.nombre, exists (select 1 from servicios.det_inventario d " + id.getCondicion()
                + " and d.idinvt = i.idinvt) as marcado from servicios.inventario i where i.estado = 'A' order by i.idinvt");
    }

    /** Marks (estado A) or unmarks the inventory item idinvt (in nombre) for the line idservicio, anio, idmes, idGenerico. */
    public String GrabarInventarioDetalle(IdServicios id) {
        // Any other estado, null included, unmarks. Marking an item that is already marked adds no
        // second row.
        if ("A".equals(id.getEstado())) {
            return resultado(id, ejecutar("insert into servicios.det_inventario (idservicio, anio_serv, idmeses_serv, iddetalle, idinvt)"
                    + " values (?, ?, ?, ?, ?) on conflict do nothing", id.getIdservicio(), id.getAnio(), id.getIdmes(),
                    id.getIdGenerico(), id.getNombre()));
        }
        return resultado(id, ejecutar("delete from servicios.det_inventario where idservicio = ? and anio_serv = ? and idmeses_serv = ?"
                + " and iddetalle = ? and idinvt = ?", id.getIdservicio(), id.getAnio(), id.getIdmes(), id.getIdGenerico(), id.getNombre()));
    }

    /** Sets the state and remark of the line's work whose id is in idservicio. */
    public String Terminar_tarea_servicio(IdServicios id) {
        // The work's id comes, trimmed, from idservicio. A non-numeric id throws
        // NumberFormatException before anything is written.
        return resultado(id, ejecutar("update servicios.det_trabajos set estado = ?, observacion = ? where iddet_trabajo = ?",
                id.getEstado(), id.getObservaciones(), Integer.parseInt(id.getIdservicio().trim())));
    }

    /**
     * Records the end of a line (idservicio, anio, idmes, line idGenerico): finish and delivery
     * dates (blank: none) and report; a line with a finish date is finished (T).
     */
    public String ACTUALIZAR_DET_SERV_ENTREGA(IdServicios id) {
        // fec_terminado is bound twice, first and sixth. Blank dates become null, and a blank
        // warranty keeps the stored one. informe and entregado_por are always overwritten, even
        // when blank. Without a finish date the line keeps its state.
        return resultado(id, ejecutar("update servicios.det_servicio set fec_terminado = cast(nullif(?, '') as timestamp),"
                + " fecha_entrega = cast(nullif(?, '') as timestamp), informe = ?,"
                + " serv_garantia = coalesce(nullif(?, ''), serv_garantia), entregado_por = ?,"
                + " estado = case when nullif(?, '') is null then estado else 'T' end"
                + " where idservicio = ? and anio_serv = ? and idmeses_serv = ? and iddetalle = ?",
                id.getFec_terminado(), id.getFecha_entrega(), id.getInforme(), id.getServ_garantia(), id.getEntregado_por(),
                id.getFec_terminado(), id.getIdservicio(), id.getAnio(), id.getIdmes(), id.getIdGenerico()));
    }

    /** Gives the line (idservicio, anio, idmes, line idGenerico) to the technician idpersonal, who must be active staff. */
    public String ACTUALIZAR_DET_SERV_TECNICO(IdServicios id) {
        // An id that is not in v_listar_tecnicos_serv gives the subquery no row, so the line ends
        // up with no technician rather than an error.
        return resultado(id, ejecutar("update servicios.det_servicio set idpersonal ="
                + " (select idpersonal from servicios.v_listar_tecnicos_serv where idpersonal = cast(? as integer))"
                + " where idservicio = ? and anio_serv = ? and idmeses_serv = ? and iddetalle = ?",
                id.getIdpersonal(), id.getIdservicio(), id.getAnio(), id.getIdmes(), id.getIdGenerico()));
    }

    /**
     * Saves a product line of the service order idservicio of the store idTienda, item item:
     * estado_det N adds it, else it changes the line; obj[0] "ok" when done, else the message.
     */
    public Object[] grabarItemServicio(IdServicios id, amipro.layeridentidad.ventas.IdDetalle d) {
        // The 21 columns to set come first and the three keys last, in the order of campos. The
        // insert binds all 24 values, and the update uses the same array with the keys in its
        // where.
        Object[] v = {d.getIdProducto(), d.getIdUnimed(), d.getIdtipos_precio(), d.getIdlistaprecios(), d.getLista(), d.getIdalmacen(),
            d.getCantidad(), d.getPrecio(), d.getVal_igv(), d.getPorcent_igv(), d.getDescuento(), d.getSubTotal(), d.getTotal(),
            d.getImporte_bruto(), d.getIdpersonal(), d.getIdfacturacion(), id.isRepuesto(), id.isAccesorio(), id.isLubricante(),
            id.isServicio(), d.isEstate(), id.getIdservicio(), id.getIdTienda(), Integer.valueOf(id.getItem().trim())};
        String campos = "(idproducto, idunimed, idtipos_precio, idlistaprecios, lista, idalmacen, cantidad, precio, val_igv, porcent_igv,"
                + " descuento, subtotal, total, importe_bruto, idpersonal, idfacturacion, repuesto, accesorio, lubricante, servicio, activo,"
                + " idservicio, idtienda, item)";
        // The replace cuts the keys out of campos by their exact text, so it must still match if
        // campos changes. The update goes through consultar so that returning shows whether a row
        // changed. No row comes back when the line is billed (F) or missing.
        String msg = "N".equalsIgnoreCase(d.getEstado_det())
                ? ejecutar("insert into servicios.det_items_servicio " + campos + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                        + " ?, ?, ?, ?, ?, ?, ?, ?)", v)
                : (consultar("update servicios.det_items_servicio set " + campos.replace(", idservicio, idtienda, item", "")
                        + " = (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) where idservicio = ? and idtienda = ? and item = ?"
                        + " and estado <> 'F' returning item", v).getRowCount() > 0
                        ? "1" : "No se pudo cambiar el item: ya fue facturado o no existe");
        // Success is reported here as "ok", and opRet is not set.
        return new Object[]{msg.equals("1") ? "ok" : msg};
    }

    /** Takes out the line item of the service order idservicio of the store idTienda, unless it is billed (F); obj[0] "ok" when done. */
    public Object[] eliminarItemServicio(IdServicios id, amipro.layeridentidad.ventas.IdDetalle d) {
        // The line must also hold the given product. returning counts the rows taken out.
        ListTableModel t = consultar("delete from servicios.det_items_servicio where idservicio = ? and idtienda = ? and item = ?"
                + " and idproducto = ? and estado <> 'F' returning item", id.getIdservicio(), id.getIdTienda(),
                Integer.valueOf(id.getItem().trim()), d.getIdProducto());
        return new Object[]{t.getRowCount() > 0 ? "ok" : "No se pudo quitar el item: ya fue facturado o no existe"};
    }

    /**
     * opRet is 1 only for the exact "1"; a null message gives 0 and is returned as it is.
     */
    private String resultado(IdServicios id, String msg) {
        id.setOpRet("1".equals(msg) ? 1 : 0);
        return msg;
    }

    /**
     * op 3, or any op other than 1 and 2, deletes.
     */
    private String grabar(IdServicios id, String insertar, String cambiar, String borrar) {
        String msg;
        if (id.getOp() == 1) {
            msg = ejecutar(insertar, id.getNombre(), id.getEstado(), id.getIdusuario());
        } else if (id.getOp() == 2) {
            msg = ejecutar(cambiar, id.getNombre(), id.getEstado(), id.getIdusuario(), id.getIdGenerico());
        } else {
            msg = ejecutar(borrar, id.getIdGenerico());
        }
        return resultado(id, msg);
    }

    /**
     * A service order as invoicing bills it (condicion on nro_servisio, the order's number), by
     * column number: 0 nro_servicio, 1 fecha, 2 cliente, 3 ruc, 4 documento, 5 estado, 9 idcliente,
     * 13 store, 16 idtienda, 19 technician of its first line, 20 his code, 25 kind of sale (1),
     * 27 kind of operation (5), 38 idservicio, 39 idtienda, 40 iddircliente, 41 gross amount,
     * 42 discount, 43 subtotal, 44 IGV, 45 total (its parts at their cash price), 46 glosa,
     * 47 idruta, 48 address; the others are empty.
     */
    public ListTableModel v_listar_servicios_nort(IdServicios id) {
        // The empty '' columns keep each value at the position invoicing reads. The condition
        // applies to the outer v, so it can name any alias, nro_servisio among them. The IGV rate
        // is the active sistema.igv row with the highest idigv, or 0 when there is none. The IGV
        // is the total minus the rounded subtotal, so the two always add up to the total: a total
        // of 10.00 with a subtotal of 8.47 gives 1.53. Lateral joins with limit 1 keep one row per
        // order: the client's address with the lowest iddircliente, and the technician of the
        // lowest iddetalle. That technician's numeric id is padded to three digits (7 becomes
        // '007') to match configuracion.personal. An order with no parts totals 0.
        return consultar("select * from (select s.nro_servicio, to_char(s.fecha, 'DD/MM/YYYY') as fecha, s.cliente, s.ruc, s.documento, s.estado,"
                + " '' c6, '' c7, '' c8, coalesce(s.idcliente, '') as idcliente, '' c10, '' c11, '' c12, t.descripcion as tienda, '' c14, '' c15,"
                + " s.idtienda, '' c17, '' c18, coalesce(p.nombre, '') as personal, coalesce(p.idpersonal, '') as idpersonal, '' c21, '' c22,"
                + " '' c23, '' c24, 1 as idtipventa, '' c26, 5 as idtipo_operacion, '' c28, '' c29, '' c30, '' c31, '' c32, '' c33, '' c34,"
                + " '' c35, '' c36, '' c37, s.idservicio, s.idtienda as idtienda_serv, coalesce(d.iddircliente, '') as iddircliente,"
                + " coalesce(x.total, 0) as importe_bruto, 0.00 as tot_dscto, round(coalesce(x.total, 0) / (1 + g.igv / 100), 2) as subtotal,"
                + " coalesce(x.total, 0) - round(coalesce(x.total, 0) / (1 + g.igv / 100), 2) as igv, coalesce(x.total, 0) as total,"
                + " 'SERVICIO ' || s.nro_servicio as glosa, coalesce(d.idruta::text, '') as idruta, coalesce(d.direccion, '') as direccion,"
                + " s.nro_servicio as nro_servisio"
                + " from servicios.servicios s join sistema.tienda t on t.idtienda = s.idtienda"
                + " cross join (select coalesce((select valor_igv from sistema.igv where estado = 'A' order by idigv desc limit 1), 0) as igv) g"
                + " left join lateral (select iddircliente, idruta, direccion from configuracion.dircliente where idcliente = s.idcliente"
                + " order by iddircliente limit 1) d on true"
                + " left join lateral (select k.idpersonal from servicios.det_servicio k where (k.idservicio, k.anio_serv, k.idmeses_serv)"
                + " = (s.idservicio, s.anio_serv, s.idmeses_serv) order by k.iddetalle limit 1) k on true"
                + " left join configuracion.personal p on p.idpersonal = lpad(k.idpersonal::text, 3, '0')"
                + " left join lateral (select sum(c.cantidad * c.precio) as total from (" + COMPONENTES + ") c"
                + " where (c.idservicio, c.anio_serv, c.idmeses_serv) = (s.idservicio, s.anio_serv, s.idmeses_serv)) x on true) v "
                + id.getCondicion());
    }

    /**
     * The parts (servicios.det_componentes) of a service order to bill, at their product's cash price
     * (condicion on idservicio, idfacturacion: the sale that billed the order, null before): 1 idproducto,
     * 2 warehouse, 3 description, 4 unit, 5 quantity, 6 price list, 7 price, 8 IGV, 9 total, 10 item,
     * 11 % IGV, 12 stock control, 13 cost, 15 subtotal, 16 gross amount, 18 unit's value, 19 minimum
     * price, 20 idunimed, 21 price type, 22 idlistaprecios, 23-26 the grid's R/A/L/S ticks (false), 27 the
     * line's technician (code), 29 his name, 30 estado (F once a sale billed the order, else P).
     */
    public ListTableModel v_listar_det_Servicios(IdServicios id) {
        // Each part is priced at quantity times its list's precio1, with the IGV taken out of that
        // price. item numbers the order's parts 1, 2, ... by idcomponente. The warehouse is always
        // 1. estado is F as soon as any sale with estado '1' names the order. The IGV rate and the
        // padded technician code follow v_listar_servicios_nort.
        return consultar("select * from (select c.idcomponente, c.idproducto, 1 as idalmacen, c.descripcion, c.unidad, c.cantidad, c.idlistaprecios,"
                + " c.precio, round(c.cantidad * c.precio - c.cantidad * c.precio / (1 + g.igv / 100), 2) as val_igv,"
                + " round(c.cantidad * c.precio, 2) as total, row_number() over (partition by c.idservicio order by c.idcomponente) as item,"
                + " g.igv as porc_igv, c.controla_stock, c.costo, '' c14, round(c.cantidad * c.precio / (1 + g.igv / 100), 2) as subtotal,"
                + " round(c.cantidad * c.precio, 2) as importe_bruto, '' c17, c.val_unidad, c.val_minimo, c.idunimed, c.idtipos_precio,"
                + " c.idlistaprecios as idlista, false as r, false as a, false as l, false as s, coalesce(p.idpersonal, '') as idvendedor,"
                + " '' c28, coalesce(p.nombre, '') as vendedor, case when f.idfacturacion is null then 'P' else 'F' end as estado,"
                + " c.idservicio, f.idfacturacion"
                + " from (" + COMPONENTES + ") c"
                + " cross join (select coalesce((select valor_igv from sistema.igv where estado = 'A' order by idigv desc limit 1), 0) as igv) g"
                + " left join servicios.det_servicio d on (d.idservicio, d.anio_serv, d.idmeses_serv, d.iddetalle)"
                + " = (c.idservicio, c.anio_serv, c.idmeses_serv, c.iddetalle)"
                + " left join configuracion.personal p on p.idpersonal = lpad(d.idpersonal::text, 3, '0')"
                + " left join ventas.facturacion f on f.idservicio = c.idservicio and f.estado = '1') v " + id.getCondicion());
    }

    /** A service order's parts with their product's default cash price list row. */
    private static final String COMPONENTES = "select c.*, coalesce(u.abreviatura, 'UND') as unidad, coalesce(l.idlistaprecios, 1) as idlistaprecios,"
            + " coalesce(l.precio1, 0) as precio, coalesce(l.costo, 0) as costo, coalesce(p.controla_stock, '1') as controla_stock,"
            + " coalesce(l.val_unidad, 1) as val_unidad, coalesce(l.val_minimo, 0) as val_minimo, coalesce(l.idunimed, 1) as idunimed,"
            + " coalesce(l.idtipos_precio, '01') as idtipos_precio from servicios.det_componentes c"
            + " left join configuracion.producto p on p.idproducto = c.idproducto"
            + " left join lateral (select * from configuracion.lista_precios_producto l where l.idproducto = c.idproducto and l.idtipos_precio = '01'"
            + " order by l.predeterminado desc, l.idlistaprecios limit 1) l on true"
            + " left join configuracion.unidadmedida u on u.idunimed = l.idunimed";
}
