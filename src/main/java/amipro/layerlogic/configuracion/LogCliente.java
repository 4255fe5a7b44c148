package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCliente;
import org.amipro.TableModel.ListTableModel;

/** Clients and their addresses. */
public class LogCliente extends Datos {

    /**
     * Clients: 0 idcliente, 1 cliente (name), 2 nom_comercial, 3 nro_documento, 4 telefono,
     * 5 celular, 6 rpm, 7 ato_credito (S: may buy on credit), 8 estado.
     */
    public ListTableModel V_LISTAR_CLIENTES(IdCliente id) {
        return consultar("select * from configuracion.v_listar_clientes " + id.getCondicion());
    }

    /**
     * Addresses: 0 id_dircliente, 1 direccion, 2 ruta, 3 zona, 4 distrito, 5 provincia,
     * 6 departamento, 7 id_cliente, 8 estado.
     */
    public ListTableModel V_LISTAR_DIRECCION_CLIENTE(IdCliente id) {
        return consultar("select * from configuracion.v_listar_direccion_cliente " + id.getCondicion());
    }
}
