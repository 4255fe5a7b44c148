package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdVehiculo;
import org.amipro.TableModel.ListTableModel;

/** Vehicles (configuracion.vehiculo) and the firm that owns each. Writes answer "1" when they went through, else the message to show. */
public class LogVehiculo extends Datos {

    /** Columns: 0 code, 1 firm's name, 2 make, 3 plate, 4 state, 5 firm's RUC. */
    public ListTableModel Seleccionar(IdVehiculo id) {
        return consultar("select idvehiculo, nombre, marca, placa, estado, ruc_emp from configuracion.vehiculo " + id.getCondicion());
    }

    /** op 1 adds the vehicle, op 2 changes the one with the given code. */
    public String Insertar(IdVehiculo id) {
        if (id.getOp() == 1) {
            // No code is sent; the database assigns it.
            return ejecutar("insert into configuracion.vehiculo (nombre, ruc_emp, marca, placa, estado, cod_usuario) values (?, ?, ?, ?, ?, ?)",
                    id.getNombre(), id.getRuc_emp(), id.getMarca(), id.getPlaca(), id.getEstado(), id.getCod_usuario());
        }
        // Any op other than 1 updates the vehicle named by getCodigo, compared in the column's own
        // type.
        return ejecutar("update configuracion.vehiculo set nombre = ?, ruc_emp = ?, marca = ?, placa = ?, estado = ?, cod_usuario = ? where idvehiculo = ?",
                id.getNombre(), id.getRuc_emp(), id.getMarca(), id.getPlaca(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the vehicle whose code the form puts in condicion. */
    public String Eliminar(IdVehiculo id) {
        // The trimmed code from condicion is compared as text.
        return ejecutar("delete from configuracion.vehiculo where idvehiculo::text = ?", id.getCondicion().trim());
    }
}
