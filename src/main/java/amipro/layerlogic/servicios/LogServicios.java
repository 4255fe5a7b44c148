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
        return consultar("select idfalla, nombre, estado from servicios.fallas " + id.getCondicion());
    }

    /** op 1 adds a fault, op 2 changes and op 3 deletes the fault idGenerico. */
    public String Grabar(IdServicios id) {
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
        return conexion().createStatement().executeQuery("select * from servicios.v_listar_detalle_servicio_r " + id.getCondicion());
    }

    /** A line's works: 0 work id, 1 work, 3 state (P/T), 8 id of the line's work, 9 remark. */
    public ListTableModel v_listar_trabajos_Servicios(IdServicios id) {
        return consultar("select * from servicios.v_listar_trabajos_servicios " + id.getCondicion());
    }

    public ResultSet v_listar_trabajos_Servicios_r(IdServicios id) throws SQLException {
        return conexion().createStatement().executeQuery("select * from servicios.v_listar_trabajos_servicios " + id.getCondicion());
    }

    /** Columns: 0 code, 1 name of the operation states. */
    public ListTableModel v_listarestadoOpera(IdServicios id) {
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
        String cliente = p.get(5) == null ? "" : p.get(5).toString();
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
        return consultar("select i.idinvt, i.nombre, exists (select 1 from servicios.det_inventario d " + id.getCondicion()
                + " and d.idinvt = i.idinvt) as marcado from servicios.inventario i where i.estado = 'A' order by i.idinvt");
    }

    /** Marks (estado A) or unmarks the inventory item idinvt (in nombre) for the line idservicio, anio, idmes, idGenerico. */
    public String GrabarInventarioDetalle(IdServicios id) {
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
        return resultado(id, ejecutar("update servicios.det_trabajos set estado = ?, observacion = ? where iddet_trabajo = ?",
                id.getEstado(), id.getObservaciones(), Integer.parseInt(id.getIdservicio().trim())));
    }

    /**
     * Records the end of a line (idservicio, anio, idmes, line idGenerico): finish and delivery
     * dates (blank: none) and report; a line with a finish date is finished (T).
     */
    public String ACTUALIZAR_DET_SERV_ENTREGA(IdServicios id) {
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
        return resultado(id, ejecutar("update servicios.det_servicio set idpersonal ="
                + " (select idpersonal from servicios.v_listar_tecnicos_serv where idpersonal = cast(? as integer))"
                + " where idservicio = ? and anio_serv = ? and idmeses_serv = ? and iddetalle = ?",
                id.getIdpersonal(), id.getIdservicio(), id.getAnio(), id.getIdmes(), id.getIdGenerico()));
    }

    private String resultado(IdServicios id, String msg) {
        id.setOpRet("1".equals(msg) ? 1 : 0);
        return msg;
    }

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
}
