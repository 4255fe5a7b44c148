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

    /** Gives the line (idservicio, anio, idmes, line idGenerico) to the technician idpersonal. */
    public String ACTUALIZAR_DET_SERV_TECNICO(IdServicios id) {
        return resultado(id, ejecutar("update servicios.det_servicio set idpersonal = cast(? as integer)"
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
