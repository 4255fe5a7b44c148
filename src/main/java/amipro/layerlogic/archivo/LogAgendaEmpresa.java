package amipro.layerlogic.archivo;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.archivo.IdConfigSeries;
import amipro.layeridentidad.configuracion.IdAgendaEmpresa;
import org.amipro.TableModel.ListTableModel;

/**
 * Phone numbers of clients and suppliers (configuracion.agenda_empresa). Writes return "1" and set
 * opRet to 1 when they went through, else the message to show.
 */
public class LogAgendaEmpresa extends Datos {

    /**
     * Columns: 0 id, 1 kind of phone (text), 2 number, 3 store, 4 client, 5 supplier, 6 carrier,
     * 7 kind of phone (code), 8 state, 9 contact; the client screen compares idcliente as a number.
     */
    public ListTableModel ListarAgendaEmpresa(IdConfigSeries id) {
        // idcliente is cast in the inner select so the condition compares it as a number. The
        // condition applies to alias a, so it must name these columns.
        return consultar("select * from (select idagendaempresa, tipo_com, numero, idtienda, idcliente::integer as idcliente,"
                + " idproveedor, idtransportista, idtipomovil, estado, cod_representante from configuracion.agenda_empresa) a "
                + id.getCondicion() + " order by idagendaempresa");
    }

    /** op 1 (a supplier's) or 3 (a client's) adds the number, op 2 or 4 changes the row idGendaempresa. */
    public String GrabarAgenda(IdAgendaEmpresa id) {
        // Any odd op inserts and any even op updates. A missing client or supplier is stored as
        // '0', not null.
        String r = id.getOp() % 2 == 1
                ? ejecutar("insert into configuracion.agenda_empresa (tipo_com, numero, idtienda, idcliente, idproveedor,"
                        + " idtransportista, idtipomovil, estado, cod_representante) values (?, ?, ?, coalesce(?, '0'), coalesce(?, '0'), ?, ?, ?, ?)",
                        id.getTipo_com(), id.getNumero(), id.getIdTienda(), id.getIdcliente(), id.getIdProveedor(),
                        id.getIdTransaportista(), id.getIdtipoMovil(), id.getEstado(), id.getCod_representante())
                : ejecutar("update configuracion.agenda_empresa set tipo_com = ?, numero = ?, idtienda = ?, idcliente = coalesce(?, '0'),"
                        + " idproveedor = coalesce(?, '0'), idtransportista = ?, idtipomovil = ?, estado = ?, cod_representante = ?"
                        + " where idagendaempresa = ?", id.getTipo_com(), id.getNumero(), id.getIdTienda(), id.getIdcliente(),
                        id.getIdProveedor(), id.getIdTransaportista(), id.getIdtipoMovil(), id.getEstado(),
                        id.getCod_representante(), id.getIdGendaempresa());
        // opRet is 1 only when the write answered "1".
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
