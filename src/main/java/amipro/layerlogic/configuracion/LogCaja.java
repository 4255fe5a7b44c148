package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCaja;
import java.util.Arrays;
import org.amipro.TableModel.ListTableModel;

/**
 * Cash boxes (configuracion.caja) of the stores. The forms filter by the store (idtienda) and the
 * box's name (descripcion). Writes return "1" and set opRet to 1 when they went through, else
 * they return the message to show.
 */
public class LogCaja extends Datos {

    /**
     * The query ends in the alias "c ", so a condition can be appended directly and filter on the
     * output names. Column 21 repeats pagos_proveedor under the name pagos_proveedores. The left
     * joins keep boxes that have no type or no currency.
     */
    private static final String CAJAS = "select * from (select s.id_empresa as idempresa, e.razon_social as empresa, c.idsucursal,"
            + " s.descripcion as sucursal, c.idtienda, t.descripcion as tienda, c.idcaja, c.idtipcaja, c.fecha_creacion, c.estado,"
            + " c.date_act, c.descripcion, c.venta_cont, c.cobranza_cliente, c.pagos_proveedor, c.caja_banco, c.venta_credito,"
            + " c.cod_usuario, tc.descripcion as tipocaja, c.iddivisa, d.abreviatura as moneda, c.pagos_proveedor as pagos_proveedores from configuracion.caja c"
            + " join sistema.tienda t on t.idtienda = c.idtienda join sistema.sucursal s on s.idsucursal = c.idsucursal"
            + " join sistema.empresa e on e.id_empresa = s.id_empresa"
            + " left join configuracion.tipocaja tc on tc.idtipcaja = c.idtipcaja"
            + " left join configuracion.divisa d on d.iddivisa = c.iddivisa) c ";

    /**
     * Columns: 0 company's code, 1 company, 2 branch's code, 3 branch, 4 store's code, 5 store, 6 code,
     * 7 type's code, 8 created, 9 state, 10 updated, 11 name, 12 cash sales, 13 client collections,
     * 14 supplier payments, 15 C (box) or B (bank), 16 credit sales, 17 user, 18 type, 19 currency's
     * code, 20 currency, 21 supplier payments (the name creditos.frmCtasporPagar filters on).
     */
    public ListTableModel ListarCajas(IdCaja id) {
        // The condition must use the output names of CAJAS, such as idtienda and descripcion.
        return consultar(CAJAS + id.getCondicion());
    }

    /** Columns: 0 code, 1 store's code, 2 branch's code, 3 company's code. */
    public ListTableModel SeleccionarCajaTienda(IdCaja id) {
        // CAJAS is wrapped once more so only four columns come out. The condition still sees all
        // of the inner names.
        return consultar("select idcaja, idtienda, idsucursal, idempresa from (" + CAJAS + ") c " + id.getCondicion());
    }

    /** As SeleccionarCajaTienda; the branch's form reads column 2. */
    public ListTableModel SeleccionarCajaTiendaSucur(IdCaja id) {
        // This is the same query; only the column the form reads differs.
        return SeleccionarCajaTienda(id);
    }

    /** As SeleccionarCajaTienda; the company's form reads column 3. */
    public ListTableModel SeleccionarCajaTiendaSucurEmp(IdCaja id) {
        // This is the same query; only the column the form reads differs.
        return SeleccionarCajaTienda(id);
    }

    /** op 1 adds the box, op 2 changes the one with the given code. */
    public String Insertar(IdCaja id) {
        // The order of valores matches the column lists of both the insert and the update. The
        // update adds the code as a fifteenth value.
        Object[] valores = {id.getCod_sucursal(), id.getCod_tienda(), Integer.valueOf(id.getCod_tipcaja()), id.getFecha_creacion(),
            id.getEstado(), id.getDate_act(), id.getNombre(), id.getVenta_cont(), id.getCobranza_cliente(), id.getPagos_proveedor(),
            id.getCaja_banco(), id.getVenta_credito(), id.getIdDivisa(), id.getCod_usuario()};
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.caja (idsucursal, idtienda, idtipcaja, fecha_creacion, estado, date_act, descripcion,"
                        + " venta_cont, cobranza_cliente, pagos_proveedor, caja_banco, venta_credito, iddivisa, cod_usuario)"
                        + " values (?, ?, ?, ?::timestamp, ?, ?::timestamp, ?, ?, ?, ?, ?, ?, ?, ?)", valores)
                : ejecutar("update configuracion.caja set idsucursal = ?, idtienda = ?, idtipcaja = ?, fecha_creacion = ?::timestamp,"
                        + " estado = ?, date_act = ?::timestamp, descripcion = ?, venta_cont = ?, cobranza_cliente = ?, pagos_proveedor = ?,"
                        + " caja_banco = ?, venta_credito = ?, iddivisa = ?, cod_usuario = ? where idcaja = ?",
                        conCodigo(valores, id.getCodigo()));
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * conCodigo returns a new array with the box's code appended for the where idcaja = ?
     * parameter. For example, 14 values become 15, the last being codigo.
     */
    private static Object[] conCodigo(Object[] valores, int codigo) {
        // copyOf leaves valores unchanged and pads the new slot with null until it is set.
        Object[] todos = Arrays.copyOf(valores, valores.length + 1);
        todos[valores.length] = codigo;
        return todos;
    }

    /** Deletes the box whose code the form puts in condicion. */
    public String Eliminar(IdCaja id) {
        // The code is trimmed because it is compared as text. opRet is 1 only on "1".
        String r = ejecutar("delete from configuracion.caja where idcaja::text = ?", id.getCondicion().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Columns: 0 code, 1 store's code, 2 state, 3 name; the condition names idtienda and estado. */
    public ListTableModel Seleccionar(IdCaja id) {
        // The condition is appended directly to configuracion.caja, so it must use the table's own
        // column names.
        return consultar("select idcaja, idtienda, estado, descripcion from configuracion.caja " + id.getCondicion());
    }

    /**
     * The boxes that users work at, as the payment forms read them: 0 box's code, 1 box, 2 user,
     * 3 shift's code, 4 store's code; the conditions name idcaja, idusuario, idtienda, estado (the
     * box's, '1' active), cobranza_clientes (the box takes collections, '1') and pagos_proveedores
     * (it pays suppliers, '1').
     */
    public ListTableModel ListarusuarioCaja(IdCaja id) {
        // Only assignments with estado 'A' reach the outer query. The caller's estado filter
        // applies to the box's state, exposed under the same name.
        return consultar("select * from (select uc.idcaja, c.descripcion as caja, uc.idusuario, uc.idturno, c.idtienda,"
                + " c.estado, c.cobranza_cliente as cobranza_clientes, c.pagos_proveedor as pagos_proveedores from seguridad.usuario_caja uc"
                + " join configuracion.caja c on c.idcaja = uc.idcaja where uc.estado = 'A') x " + id.getCondicion());
    }

    /**
     * The users' cash boxes (seguridad.v_usuario_caja): 0 box's code, 1 box, 2 user, 3 store's code,
     * 9 user (what the sales screens bill with), 10 shift's code, 11 shift, 12 default; the condition names idusuario and idtienda.
     */
    public ListTableModel SeleccionarCajaUsuario(IdCaja id) {
        return consultar("select * from seguridad.v_usuario_caja " + id.getCondicion());
    }

    /**
     * Each user's box with its control on the store's system date (ventas.v_listar_cajas_usuarios):
     * 0 box, 1 user, 2 name, 3 store, 4 date, 5 state (A open, B blocked, C closed, '' not opened),
     * 6 opened, 7 closed, 8-10 opening balances (soles, dollars, euros), 11 user's code, 12 box's code,
     * 13 shift's code, 14 shift.
     */
    public ListTableModel ListarCajasUsuarios(IdCaja id) {
        return consultar("select * from ventas.v_listar_cajas_usuarios " + id.getCondicion());
    }

    /**
     * The control of a user's box for a shift and date (ventas.control_caja): op 1 opens it with its
     * opening balances, op 2 closes it, op 3 sets its state (B blocked, A open again); a box without
     * a control that day gets one.
     */
    public String AperturarCaja(IdCaja id) {
        // These are the extra assignments for an existing control. Op 1 reopens it: opening time
        // now, closing cleared, new balances. Op 2 stamps the closing time. Op 3 adds nothing, so
        // only estado and idusuario change.
        String cambios = id.getOp() == 1
                ? ", fecha_apertura = now(), fecha_cierre = null, saldo_inicial_s = excluded.saldo_inicial_s,"
                + " saldo_inicial_d = excluded.saldo_inicial_d, saldo_inicial_e = excluded.saldo_inicial_e"
                : id.getOp() == 2 ? ", fecha_cierre = now()" : "";
        // The upsert needs a unique key on (idcaja, idusuario_caja, idturno, fecha). The op is
        // also passed as a value, so a new row gets fecha_cierre = now() only when op is 2. fecha
        // is text cast to date. The parameter order follows the column list.
        String r = ejecutar("insert into ventas.control_caja (idcaja, idusuario_caja, idturno, fecha, estado, fecha_cierre, saldo_inicial_s,"
                + " saldo_inicial_d, saldo_inicial_e, idusuario) values (?, ?, ?, ?::date, ?, case when ? = 2 then now() end, ?, ?, ?, ?)"
                + " on conflict (idcaja, idusuario_caja, idturno, fecha) do update set estado = excluded.estado, idusuario = excluded.idusuario"
                + cambios,
                id.getIdcaja(), id.getIdUser_caja(), id.getIdTurno(), id.getFecha(), id.getEstado(), id.getOp(),
                id.getSaldo_inicial_s(), id.getSaldo_inicial_d(), id.getSaldo_inicial_e(), id.getIdusuario());
        // opRet is 1 only on the exact answer "1".
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** The payment cards for the payment forms' combos (configuracion.tarjeta): 0 code (00000 no card), 1 name. */
    public ListTableModel v_listar_tarjetas_credito(IdCaja id) {
        return consultar("select idtarjeta, descripcion from configuracion.tarjeta " + id.getCondicion());
    }

    /**
     * The boxes as the lookups read them: 0 code, 1 name, 2 C (box) or B (bank), 3 store's code,
     * 4 currency's code, 5 currency, 6 state; the forms' conditions name idcaja and caja_banco.
     */
    public ListTableModel v_listar_cajas(IdCaja id) {
        // The left join keeps boxes that have no currency. Their moneda comes out null.
        return consultar("select * from (select c.idcaja, c.descripcion as caja, c.caja_banco, c.idtienda, c.iddivisa,"
                + " d.abreviatura as moneda, c.estado from configuracion.caja c"
                + " left join configuracion.divisa d on d.iddivisa = c.iddivisa) c " + id.getCondicion());
    }

    /** A box's control for a shift and date (ventas.control_caja; conditions on idcaja, idturno, fecha, estado): 0 fecha. */
    public ListTableModel ListarControlCaja(IdCaja id) {
        // Callers read only column 0, the control's date.
        return consultar("select fecha, idcaja, idturno, estado, idusuario_caja from ventas.control_caja " + id.getCondicion());
    }
}
