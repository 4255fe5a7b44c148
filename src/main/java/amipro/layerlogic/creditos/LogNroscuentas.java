package amipro.layerlogic.creditos;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.creditos.IdCreditos;
import org.amipro.TableModel.ListTableModel;

/**
 * Bank accounts of clients and suppliers (configuracion.numeros_cta). Writes return "1" and set
 * opRet to 1 when they went through, else the message to show.
 */
public class LogNroscuentas extends Datos {

    /**
     * Columns: 0 id, 1 bank, 2 currency, 3 account number, 4 state, 5 supplier, 6 currency id,
     * 7 bank id; the form's condition names idproveedor and nro_cuenta.
     */
    public ListTableModel listarCuotas(IdCreditos id) {
        // The condition is appended as is after the derived table n, so it can name only its eight
        // output columns, such as idproveedor and nro_cuenta, and not the bank or currency tables.
        return consultar("select * from (select n.idnumeros_cta, b.nombre as banco, d.abreviatura as moneda, n.nro_cuenta, n.estado,"
                + " n.idproveedor, n.iddivisa, n.idbanco from configuracion.numeros_cta n"
                + " join configuracion.banco b on b.idbanco = n.idbanco join configuracion.divisa d on d.iddivisa = n.iddivisa) n "
                + id.getCondicion() + " order by idnumeros_cta");
    }

    /** op 1 adds the account, op 2 changes the account idnumeros_cta. */
    public String GrabarCuentas(IdCreditos id) {
        // Any op other than 1 updates. The id is parsed only on that branch, and a blank or
        // non-numeric one throws NumberFormatException before opRet is set.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.numeros_cta (idproveedor, idcliente, idbanco, iddivisa, nro_cuenta, estado, idusuario)"
                        + " values (?, ?, ?, ?, ?, ?, ?)", id.getIdproveedor(), id.getIdcliente(), id.getIdbanco(), id.getIdDivisa(),
                        id.getNumero(), id.getEstado(), id.getIdusuario())
                : ejecutar("update configuracion.numeros_cta set idproveedor = ?, idcliente = ?, idbanco = ?, iddivisa = ?, nro_cuenta = ?,"
                        + " estado = ?, idusuario = ? where idnumeros_cta = ?", id.getIdproveedor(), id.getIdcliente(), id.getIdbanco(),
                        id.getIdDivisa(), id.getNumero(), id.getEstado(), id.getIdusuario(), Integer.parseInt(id.getIdnumeros_cta().trim()));
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
