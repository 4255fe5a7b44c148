package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdSucursal;
import org.amipro.TableModel.ListTableModel;

/**
 * The branches of sistema.sucursal. Writes answer "1" when they went through, else the message.
 */
public class LogSucursal extends Datos {

    /**
     * Columns: 0 idsucursal, 1 idempresa, 2 sucursal (name), 3 estado, 4 direccion, 5 iddistrito,
     * 6 empresa (name), 7 nombre (the branch name again).
     */
    public ListTableModel Seleccionar(IdSucursal id) {
        return consultar("select * from sistema.v_sucursales " + id.getCondicion());
    }

    /** op 1 adds the branch with the next three-digit code, op 2 changes the branch idsucursal. */
    public String Insertar(IdSucursal id) {
        if (id.getOp() == 1) {
            // The code is the highest idsucursal read as an integer plus one, left-padded with
            // zeros to three digits: after 012 comes 013, and an empty table starts at 001.
            return ejecutar("insert into sistema.sucursal (idsucursal, id_empresa, descripcion, iddistrito, estado)"
                    + " select lpad((coalesce(max(idsucursal::int), 0) + 1)::text, 3, '0'), ?, ?, ?, ? from sistema.sucursal",
                    id.getIdempresa_suc(), id.getNombre_suc(), id.getIddistrito_suc(), id.getEstado());
        }
        // Any op other than 1 updates the branch idsucursal.
        return ejecutar("update sistema.sucursal set id_empresa = ?, descripcion = ?, iddistrito = ?, estado = ?"
                + " where idsucursal = ?", id.getIdempresa_suc(), id.getNombre_suc(), id.getIddistrito_suc(),
                id.getEstado(), id.getIdsucursal());
    }

    /** Deletes the branch whose code is the condition: "2" when it still has stores. */
    public String Eliminar(IdSucursal id) {
        ListTableModel t = consultar("select count(*) from sistema.tienda where idsucursal = ?", id.getCondicion());
        // With stores still in the branch it answers "2" and deletes nothing.
        if (t.getRowCount() > 0 && ((Number) t.getValueAt(0, 0)).intValue() > 0) {
            return "2";
        }
        return ejecutar("delete from sistema.sucursal where idsucursal = ?", id.getCondicion());
    }
}
