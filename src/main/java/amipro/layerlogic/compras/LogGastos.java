package amipro.layerlogic.compras;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdCompras;
import org.amipro.TableModel.ListTableModel;

/**
 * Expense concepts (compras.concepto_gastos) and their types (compras.tipo_concepto). Writes
 * answer "1" when they went through, else the message, and set opRet to 1 or 0.
 */
public class LogGastos extends Datos {

    /**
     * The concepts (view compras.v_listar_conceptos_gastos): 0 code, 1 type, 2 description,
     * 3 amount, 4 source account, 5 target account, 6 state, 7 type's code, 8 detail code.
     */
    public ListTableModel v_listar_conceptos_gastos(IdCompras id) {
        return consultar("select * from compras.v_listar_conceptos_gastos " + id.getCondicion());
    }

    /** The types of concept: 0 code, 1 name. */
    public ListTableModel Listartipo_concepto(IdCompras id) {
        return consultar("select idtipo_concepto, descripcion from compras.tipo_concepto " + id.getCondicion());
    }

    /** op 1 adds the concept, op 2 changes the concept idConcepto. */
    public String GrabarConcepto(IdCompras id) {
        // Only op 1 inserts; every other op updates. The date travels as text and the server casts
        // it, so it must be in a timestamp form PostgreSQL reads.
        String r = id.getOp() == 1
                ? ejecutar("insert into compras.concepto_gastos (idtipo_concepto, glosa, monto, cuenta_origen, cuenta_destino, codigo_detalle,"
                        + " estado, fec_ing_sistema, idusuario) values (?, ?, ?, ?, ?, ?, ?, cast(? as timestamp), ?)", id.getIdGenerico(),
                        id.getGlosa(), id.getTotal(), id.getCuenta_origen(), id.getCuenta_destino(), id.getCodigo_detalle(), id.getEstado(),
                        id.getFec_ing_sistema(), id.getIdusuario())
                : ejecutar("update compras.concepto_gastos set idtipo_concepto = ?, glosa = ?, monto = ?, cuenta_origen = ?, cuenta_destino = ?,"
                        + " codigo_detalle = ?, estado = ?, fec_ing_sistema = cast(? as timestamp), idusuario = ? where idconcepto = cast(? as integer)",
                        id.getIdGenerico(), id.getGlosa(), id.getTotal(), id.getCuenta_origen(), id.getCuenta_destino(), id.getCodigo_detalle(),
                        id.getEstado(), id.getFec_ing_sistema(), id.getIdusuario(), id.getIdConcepto());
        // opRet is 1 only when the write answered "1".
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the concept idConcepto. */
    public String Eliminar(IdCompras id) {
        // The id is cast on the server, so a non-numeric id makes the delete fail with its
        // message.
        String r = ejecutar("delete from compras.concepto_gastos where idconcepto = cast(? as integer)", id.getIdConcepto());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
