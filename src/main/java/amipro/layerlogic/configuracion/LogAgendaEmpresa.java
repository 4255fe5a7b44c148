package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdAgendaEmpresa;
import org.amipro.TableModel.ListTableModel;

/** The phone numbers of the suppliers as frmProveedores shows the first of them (configuracion.agenda_empresa). */
public class LogAgendaEmpresa extends Datos {

    /** Columns: 0 id, 1 number, 2 kind of phone, 3 state; the first number first. */
    public ListTableModel SeleccionarAgendaEmp(IdAgendaEmpresa id) {
        // Ordering by idagendaempresa puts the lowest id first, which is the number the supplier
        // screen takes.
        return consultar("select idagendaempresa, numero, idtipomovil, estado from configuracion.agenda_empresa "
                + id.getCondicion() + " order by idagendaempresa");
    }
}
