/*
 * Reads clients and suppliers as one list of people through a single query, for callers that
 * search both at once. Each side is reshaped into the same columns, and the caller's condition
 * filters the combined rows by those shared names.
 */
package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdPersona;
import org.amipro.TableModel.ListTableModel;

/** Clients and suppliers as one list of people (cliente_proveedor: true for a client, false for a supplier). */
public class LogPersona extends Datos {

    /**
     * Columns: 0 id_persona, 1 doc_persona, 2 nombre_razon, 3 razon_comercial, 4 email, 5 telefono,
     * 6 celular, 7 ato_credito, 8 idtipoproveedor, 9 cod_usuario, 10 fecha_registro,
     * 11 fecha_modifica, 12 direccion, 13 iddistrito, 14 distrito, 15 provincia, 16 departamento,
     * 17 cliente_proveedor, 18 estado; the callers' conditions name them.
     */
    public ListTableModel v_persona(IdPersona id) {
        // Suppliers take the phone of their lowest-numbered agenda entry and their lowest-numbered
        // address; clients take their lowest-numbered address, with the district code reached
        // through route and zone. Left joins keep people with no phone or address, and coalesce
        // turns those gaps into '' so a condition on them still matches. Columns one side lacks
        // are filled with constants or null. Union all keeps every row, so a client and a supplier
        // with the same document both appear. The condition applies to the outer select, so it can
        // use aliases such as cliente_proveedor.
        return consultar("select * from (select p.idproveedor as id_persona, p.ruc as doc_persona, p.razon_social as nombre_razon,"
                + " p.nom_comercial as razon_comercial, p.email, coalesce(a.numero, '') as telefono, ''::varchar as celular,"
                + " 'N'::char as ato_credito, p.idtipoproveedor, p.cod_usuario, p.fecha_registro, p.fecha_modifica,"
                + " coalesce(d.nomvia, '') as direccion, coalesce(d.iddistrito, '') as iddistrito, coalesce(u.distrito, '') as distrito,"
                + " coalesce(u.provincia, '') as provincia, coalesce(u.departamento, '') as departamento, false as cliente_proveedor, p.estado"
                + " from configuracion.proveedor p"
                + " left join configuracion.agenda_empresa a on a.idagendaempresa = (select min(idagendaempresa)"
                + " from configuracion.agenda_empresa where idproveedor = p.idproveedor)"
                + " left join configuracion.dirproveedor d on d.iddirproveedor = (select min(iddirproveedor)"
                + " from configuracion.dirproveedor where idproveedor = p.idproveedor)"
                + " left join configuracion.v_ubigeo u on u.iddistrito = d.iddistrito"
                + " union all select c.idcliente, c.nro_documento, c.razon_social, c.nom_comercial, '', c.telefono, c.celular, c.ato_credito,"
                + " '', c.cod_usuario, c.fecha_registro, null, coalesce(v.direccion, ''), coalesce(z.iddistrito, ''),"
                + " coalesce(v.distrito, ''), coalesce(v.provincia, ''), coalesce(v.departamento, ''), true, c.estado"
                + " from configuracion.cliente c"
                + " left join configuracion.v_listar_direccion_cliente v on v.id_dircliente = (select min(iddircliente)"
                + " from configuracion.dircliente where idcliente = c.idcliente)"
                + " left join configuracion.dircliente dc on dc.iddircliente = v.id_dircliente"
                + " left join configuracion.ruta r on r.idruta = dc.idruta"
                + " left join configuracion.zona z on z.idzona = r.idzona) p " + id.getCondicion());
    }
}
