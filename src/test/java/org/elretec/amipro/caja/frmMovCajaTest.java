/*
 * Checks Movimientos y Arqueo de Caja with one sales document, T10M, of total 45 and one movement
 * of box 1 that points at it. After box 1 is searched, the grid must show the single movement
 * under its operation's name. The printed report must carry the document's client, number and
 * amount. The @After method deletes both rows.
 */
package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.caja.Caja.*;
import static org.junit.Assert.*;

import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Movimientos y Arqueo de Caja: a box's movements and the report of the sales documents it took in. */
public class frmMovCajaTest {

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from caja.movimientos where glosa = 'T10' returning 1) select count(*) from d");
        valor("with d as (delete from ventas.facturacion where idfacturacion = 'T10M' returning 1) select count(*) from d");
    }

    @Test
    public void listaLosMovimientosEImprimeLosDocumentosDeLaCaja() throws Exception {
        // Both inserts run in one statement, and the movement links to the document through
        // idfacturacion = 'T10M'. The cross join of the two one-row CTEs yields a count of 1.
        valor("with f as (insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente, total)"
                + " values ('T10M', 'BVT 0101-55', '03', '0101', '55', '1', 'T10 CLIENTE ARQUEO', 45) returning 1),"
                + " m as (insert into caja.movimientos (idcaja, idoperacion, idfacturacion, glosa, ingresos) values (1, '001', 'T10M', 'T10', 45)"
                + " returning 1) select count(*) from f, m");
        frmMovCaja f = Pantallas.abrir("Caja", "Movimientos y Arqueo de Caja");
        escribir(f, "txtIdCajaMov", "1");
        pulsar(f, "btnBuscar");
        JTable grid = campo(f, "tblGridMovimientos");
        assertEquals(1, grid.getRowCount());
        assertEquals("VENTAS AL CONTADO", grid.getValueAt(0, 2));

        pulsar(f, "btnEjecutar");
        String texto = informe();
        assertTrue(texto, texto.contains("T10 CLIENTE ARQUEO") && texto.contains("BVT 0101-55") && texto.contains("45.00"));
    }
}
