/*
 * Seeds three June 2020 invoices with ids starting T15-, opens the daily sales report for that
 * month and checks the single salesperson row. On 3 June, the 100 invoice less the 20 credit note
 * nets 80. The 50 invoice of 4 June has estado '0' and counts as 0.0, so column 32 also totals 80.
 * The seeded rows are deleted before and after the test.
 */
package org.elretec.amipro.estadisticas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import javax.swing.JComboBox;
import javax.swing.JTable;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Ventas Diarias por Vendedor: a month's sales of each salesperson by day. */
public class VentasPorVendedorDiarioTest {

    /**
     * The like 'T15-%' pattern limits the delete to rows this test inserts.
     */
    private static final String BORRAR = "with d as (delete from ventas.facturacion where idfacturacion like 'T15-%' returning 1) select count(*) from d";

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor(BORRAR);
    }

    @Test
    public void sumaCadaDiaDelMesRestandoNotasDeCreditoYSinAnuladas() throws Exception {
        // Clears rows an earlier failed run may have left, so the single-row count holds.
        valor(BORRAR);
        // dates day first, as the forms write them
        valor("with i as (insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie,"
                + " numero, idcliente, cliente, total, estado, idusuario) values"
                + " ('T15-1', '03/06/2020', 'FAV/F001-1', '01', 'F001', '1', '2', 'X', 100, '1', '001'),"
                + " ('T15-2', '03/06/2020', 'NCR/F001-1', '06', 'F001', '1', '2', 'X', 20, '1', '001'),"
                + " ('T15-3', '04/06/2020', 'FAV/F001-2', '01', 'F001', '2', '2', 'X', 50, '0', '001') returning 1) select count(*) from i");
        VentasPorVendedorDiario f = Pantallas.abrir("Reportes", "Ventas Diarias por Vendedor");
        JComboBox<?> mes = campo(f, "cmbMes");
        escribir(f, "txtAnio", "2020");
        // June is chosen by its value, 6, on the event thread.
        enEdt(() -> ((ComboBoxDataModel) mes.getModel()).setSelectedValue(6));
        pulsar(f, "jButton4");
        JTable grid = campo(f, "tblGrid");
        for (int i = 0; i < 100 && grid.getRowCount() == 0; i++) {
            Thread.sleep(50); // the month loads in the background
        }
        assertEquals(1, grid.getRowCount());
        // Here the column index matches the day: column 3 for the 3rd and column 4 for the 4th.
        assertEquals("80.0", grid.getValueAt(0, 3));
        assertEquals("0.0", grid.getValueAt(0, 4));
        assertEquals("80.0", grid.getValueAt(0, 32));
    }
}
