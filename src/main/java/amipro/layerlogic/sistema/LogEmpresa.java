package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdEmpresa;
import org.amipro.TableModel.ListTableModel;

/**
 * The companies of sistema.empresa. Writes answer "1" when they went through, else the message.
 */
public class LogEmpresa extends Datos {

    /** Columns: 0 idempresa, 1 empresa (name), 2 ruc, 3 direccion, 4 rpte_legal, 5 estado. */
    public ListTableModel Seleccionar(IdEmpresa id) {
        return consultar("select * from sistema.v_empresas " + id.getCondicion());
    }

    /** op 1 adds the company with the next three-digit code, op 2 changes the company cod_coop. */
    public String Insertar(IdEmpresa id) {
        if (id.getOp() == 1) {
            // The new code is the highest id_empresa read as an integer plus one, left-padded with
            // zeros to three digits: after 007 comes 008, and an empty table starts at 001.
            return ejecutar("insert into sistema.empresa (id_empresa, razon_social, ruc, direccion, rpte_legal, estado)"
                    + " select lpad((coalesce(max(id_empresa::int), 0) + 1)::text, 3, '0'), ?, ?, ?, ?, ? from sistema.empresa",
                    id.getNom_coop(), id.getRuc_coop(), id.getDireccion(), id.getRpte_legal(), id.getEstado());
        }
        // Any op other than 1 updates, and cod_coop picks the row.
        return ejecutar("update sistema.empresa set razon_social = ?, ruc = ?, direccion = ?, rpte_legal = ?, estado = ?"
                + " where id_empresa = ?", id.getNom_coop(), id.getRuc_coop(), id.getDireccion(), id.getRpte_legal(),
                id.getEstado(), id.getCod_coop());
    }

    /** Deletes the company whose code is the condition: "2" when it still has branches. */
    public String Eliminar(IdEmpresa id) {
        ListTableModel t = consultar("select count(*) from sistema.sucursal where id_empresa = ?", id.getCondicion());
        // A count query gives one row; the row check only covers an empty model. With branches
        // left it answers "2" and deletes nothing.
        if (t.getRowCount() > 0 && ((Number) t.getValueAt(0, 0)).intValue() > 0) {
            return "2";
        }
        return ejecutar("delete from sistema.empresa where id_empresa = ?", id.getCondicion());
    }
}
