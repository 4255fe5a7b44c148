package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdAgendaEmpresa;
import amipro.layeridentidad.configuracion.IdCondicionPagoProveedor;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdContactoProveedor;
import amipro.layeridentidad.configuracion.IdDirProveedor;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.configuracion.IdProveedorBanco;
import java.sql.Connection;
import java.sql.SQLException;
import org.amipro.TableModel.ListTableModel;

/**
 * Suppliers (configuracion.proveedor) with their contact, address, phone, bank account and
 * payment condition. The forms' conditions name the columns of the queries below. Writes return
 * "1" when they went through, else the message to show.
 */
public class LogProveedor extends Datos {

    /** Columns: 0 code, 1 business name, 2 trade name, 3 RUC. */
    public ListTableModel LIstadoProveedores(IdProveedor id) {
        // The condition is appended as it stands after the table name, so it must be empty or a
        // where clause. An empty condition lists every supplier.
        return consultar("select idproveedor, razon_social, nom_comercial, ruc from configuracion.proveedor " + id.getCondicion());
    }

    /**
     * Columns: 0 code, 1 business name, 2 RUC, 3 e-mail, 4 user, 5 registered, 6 changed, 7 state,
     * 8 supplier type, 9 trade name.
     */
    public ListTableModel Seleccionar(IdProveedor id) {
        return consultar("select idproveedor, razon_social, ruc, email, cod_usuario, fecha_registro, fecha_modifica, estado,"
                + " idtipoproveedor, nom_comercial from configuracion.proveedor " + id.getCondicion());
    }

    /**
     * Columns: 0 address id, 1 supplier, 2 street, 3 district, 4 province, 5 department, 6 state,
     * 7 district code.
     */
    public ListTableModel LIstarDirecionProveedores(IdProveedor id) {
        // The join sits in a subquery so the condition can name the aliases (direccion,
        // distrito...). With the left join and coalesce, an address whose district is not in
        // v_ubigeo still shows, with empty names.
        return consultar("select * from (select d.iddirproveedor, d.idproveedor, d.nomvia as direccion,"
                + " coalesce(u.distrito, '') as distrito, coalesce(u.provincia, '') as provincia,"
                + " coalesce(u.departamento, '') as departamento, d.estado, d.iddistrito from configuracion.dirproveedor d"
                + " left join configuracion.v_ubigeo u on u.iddistrito = d.iddistrito) d " + id.getCondicion());
    }

    /** A supplier's (or client's) addresses by the caller's condition (id_persona), as the entry note lists them: 0 id, 1 address. */
    public ListTableModel v_dirproveedor(IdProveedor id) {
        // Here the condition filters the view by id_persona.
        return consultar("select * from almacen.v_direccion " + id.getCondicion());
    }

    /** The same columns as LIstarDirecionProveedores. */
    public ListTableModel LIstarDirecProveedores(IdProveedor id) {
        return LIstarDirecionProveedores(id);
    }

    /** op 1 adds the address to the supplier, op 2 changes the address idDirproveedor; opRet is 1 when it went through. */
    public String GuardarDirecProveedor(IdDirProveedor id) {
        // Any op other than 1 runs the update. The update also rewrites idproveedor, so it can
        // move the address to another supplier.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.dirproveedor (idproveedor, iddistrito, nomvia, estado) values (?, ?, ?, ?)",
                        id.getCod_proveedor(), id.getIddistrito(), id.getNomvia(), id.getEstado())
                : ejecutar("update configuracion.dirproveedor set idproveedor = ?, iddistrito = ?, nomvia = ?, estado = ?"
                        + " where iddirproveedor = ?", id.getCod_proveedor(), id.getIddistrito(), id.getNomvia(), id.getEstado(),
                        id.getIdDirproveedor());
        // opRet is 1 only when the result is exactly "1". Any message leaves it 0 and is returned
        // to the form.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /**
     * Adds a supplier with a new code, and each part of it that the form found complete: contact
     * (op2), address (op3), phone (op4), bank account (op5) and payment condition (op6). All or
     * nothing; flag1 is 1 when it went through.
     */
    public String InsertarProveedor(IdProveedor prov, IdContacto cont, IdContactoProveedor contProv, IdDirProveedor dir,
            IdAgendaEmpresa agenda, IdProveedorBanco banco, IdCondicionPagoProveedor pago) {
        // For a new supplier, op2 and op3 decide the contact and the address. The last argument
        // makes grabar take a new code and insert.
        return grabar(prov, cont, contProv, dir, agenda, banco, pago, cont.getOp2() == 1, dir.getOp3() == 1, true);
    }

    /**
     * Changes the supplier codigo_proveedor and writes each part that the form holds: the contact
     * id_representante (or a new one) when its document is given (op7), the first address when
     * district or street is (op8), the first phone (op4), the first bank account (op5) and the
     * payment condition (op6). All or nothing; flag1 is 1 when it went through.
     */
    public String UpdateProveedor(IdProveedor prov, IdContacto cont, IdContactoProveedor contProv, IdDirProveedor dir,
            IdProveedorBanco banco, IdAgendaEmpresa agenda, IdCondicionPagoProveedor pago) {
        // This signature takes banco before agenda, but grabar takes agenda before banco.
        return grabar(prov, cont, contProv, dir, agenda, banco, pago, cont.getOp7() == 1, dir.getOp8() == 1, false);
    }

    /** Marks whether the contact idrepresentante is the supplier's representative; opRet is 1 when it went through. */
    public String ActulizarContactoproveedor(IdProveedor prov, IdContactoProveedor id) {
        // Only the row matching both the supplier and the contact is touched.
        String r = ejecutar("update configuracion.contacto_proveedor set representante = ?, estado = ? where idproveedor = ?"
                + " and idrepresentante = ?", id.getRepresentate(), id.getEstado(), prov.getCodigo_proveedor(),
                id.getIdrepresentante());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    private String grabar(IdProveedor prov, IdContacto cont, IdContactoProveedor contProv, IdDirProveedor dir,
            IdAgendaEmpresa agenda, IdProveedorBanco banco, IdCondicionPagoProveedor pago, boolean conContacto,
            boolean conDireccion, boolean nuevo) {
        // flag1 is cleared first, so the early return, a failed write or an exception all leave it
        // 0.
        prov.setFlag1(0);
        // Without RUC and business name (op1) nothing reaches the database.
        if (prov.getOp1() != 1) {
            return "Ingrese el RUC y la razon social del proveedor";
        }
        String r;
        try {
            Connection cn = conexion();
            // With autocommit off, the writes below are kept or undone together at the end.
            cn.setAutoCommit(false);
            // The new code is the sequence value padded to six digits, e.g. 42 gives "000042".
            // Past 999999, lpad keeps only the first six characters. The sequence does not go back
            // on rollback, so failed inserts leave gaps.
            String codigo = nuevo ? (String) consultar("select lpad(nextval('configuracion.proveedor_seq')::text, 6, '0')").getValueAt(0, 0)
                    : prov.getCodigo_proveedor();
            r = nuevo
                    ? ejecutar("insert into configuracion.proveedor (idproveedor, razon_social, ruc, email, cod_usuario, estado,"
                            + " idtipoproveedor, nom_comercial) values (?, ?, ?, ?, ?, ?, ?, ?)", codigo, prov.getRazon_social(),
                            prov.getRuc(), prov.getEmail(), prov.getCod_usuario(), prov.getEstado(), prov.getCod_tipprov(),
                            prov.getNom_comercial())
                    : ejecutar("update configuracion.proveedor set razon_social = ?, ruc = ?, email = ?, cod_usuario = ?, estado = ?,"
                            + " idtipoproveedor = ?, nom_comercial = ?, fecha_modifica = now() where idproveedor = ?",
                            prov.getRazon_social(), prov.getRuc(), prov.getEmail(), prov.getCod_usuario(), prov.getEstado(),
                            prov.getCod_tipprov(), prov.getNom_comercial(), codigo);
            // Each step runs only while r is still "1". The first failing write skips the rest,
            // and its message is returned.
            if ("1".equals(r) && conContacto) {
                // If no contact of this supplier has id_representante, the update returns nothing
                // and the insert adds a new contact. The parameter list follows the placeholders:
                // 7 set values, supplier and contact id, then 7 insert values.
                r = ejecutar("with u as (update configuracion.contacto_proveedor set nombre = ?, direccion = ?, nro_documento = ?,"
                        + " telefono = ?, representante = ?, estado = ? where idproveedor = ? and idrepresentante = ? returning 1)"
                        + " insert into configuracion.contacto_proveedor (idproveedor, nombre, direccion, nro_documento, telefono,"
                        + " representante, estado) select ?, ?, ?, ?, ?, ?, ? where not exists (select 1 from u)",
                        cont.getNombre(), cont.getDireccion(), cont.getNro_documento(), cont.getTelefono(), contProv.getRepresentate(),
                        contProv.getEstado(), codigo, cont.getId_representante(), codigo, cont.getNombre(),
                        cont.getDireccion(), cont.getNro_documento(), cont.getTelefono(), contProv.getRepresentate(), contProv.getEstado());
            }
            if ("1".equals(r) && conDireccion) {
                // Replaces the supplier's lowest-id address, or adds one when it has none.
                r = primeraFila("dirproveedor", "iddirproveedor", codigo, "iddistrito, nomvia, estado",
                        dir.getIddistrito(), dir.getNomvia(), dir.getEstado());
            }
            if ("1".equals(r) && agenda.getOp4() == 1) {
                r = primeraFila("agenda_empresa", "idagendaempresa", codigo, "tipo_com, numero, idtienda, idtipomovil, estado",
                        agenda.getTipo_com(), agenda.getTelefono_prov(), agenda.getCod_tienda(), agenda.getCod_tipo_movil(),
                        agenda.getEstado());
            }
            if ("1".equals(r) && banco.getOp5() == 1) {
                r = primeraFila("numeros_cta", "idnumeros_cta", codigo, "idbanco, nro_cuenta, iddivisa, estado, idusuario",
                        banco.getIdbanco(), banco.getNrocuenta(), banco.getIddivisa(), banco.getEstado(), prov.getCod_usuario());
            }
            if ("1".equals(r) && pago.getOp6() == 1) {
                // Here the id column is idproveedor itself. The subquery then yields the
                // supplier's own code, and every condition row of that supplier is updated.
                r = primeraFila("condicionpago_proveedor", "idproveedor", codigo, "idformapago, dias_credito, estado",
                        pago.getCod_formapago(), pago.getDias_credito(), pago.getEstado());
            }
            // The commit runs only if every attempted write answered "1". Otherwise all of them
            // are undone and flag1 stays 0.
            if ("1".equals(r)) {
                cn.commit();
                prov.setFlag1(1);
            } else {
                cn.rollback();
            }
        } catch (SQLException ex) {
            // An SQL error (connecting, committing) is returned as the message.
            r = ex.getMessage();
        } finally {
            // Runs on every path, including the early failures.
            closeConnection();
        }
        return r;
    }

    /** Changes the supplier's first row of the table (lowest id) to the values, or adds one when it has none. */
    private String primeraFila(String tabla, String id, String proveedor, String columnas, Object... valores) {
        // The columns must be separated by exactly ", ", and there must be as many as values. The
        // same string is also used as the insert's column list.
        String[] nombres = columnas.split(", ");
        StringBuilder set = new StringBuilder();
        for (String n : nombres) {
            // e.g. "iddistrito, nomvia, estado" gives "iddistrito = ?, nomvia = ?, estado = ?".
            set.append(set.length() == 0 ? "" : ", ").append(n).append(" = ?");
        }
        // Parameter order: the set values, the supplier for the min subquery, the supplier for the
        // inserted idproveedor, then the values again. For 3 values that is 8.
        Object[] todos = new Object[valores.length * 2 + 2];
        System.arraycopy(valores, 0, todos, 0, valores.length);
        todos[valores.length] = proveedor;
        todos[valores.length + 1] = proveedor;
        System.arraycopy(valores, 0, todos, valores.length + 2, valores.length);
        // When the supplier has no row, min is null, the update matches nothing and the insert
        // runs. The insert has one placeholder for idproveedor plus one per value.
        return ejecutar("with u as (update configuracion." + tabla + " set " + set + " where " + id + " = (select min(" + id
                + ") from configuracion." + tabla + " where idproveedor = ?) returning 1) insert into configuracion." + tabla
                + " (idproveedor, " + columnas + ") select ?" + ", ?".repeat(valores.length) + " where not exists (select 1 from u)",
                todos);
    }

    /** A supplier's contacts: 0 code, 1 name, 2 RUC, 3 trade name, 4 contact id, 5 contact, 6 document, 7 phone. */
    public ListTableModel LIstadoProvContacEmp(IdProveedor id) {
        // The inner join leaves out suppliers without contacts. The subquery lets the condition
        // name these columns.
        return consultar("select * from (select p.idproveedor, p.razon_social, p.ruc, p.nom_comercial, c.idrepresentante, c.nombre,"
                + " c.nro_documento, c.telefono from configuracion.proveedor p join configuracion.contacto_proveedor c"
                + " on c.idproveedor = p.idproveedor) c " + id.getCondicion());
    }
}
