package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.caja.Caja.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.listados.frmListadoPagosCreditos;
import org.junit.After;
import org.junit.Test;

/** Liquidacion de Caja: the day's documents and credit receipts by type and series, with their totals. */
public class frmLiquidacionCajaTest {

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from ventas.facturacion where serie = 'T010' returning 1) select count(*) from d");
        valor("with d as (delete from ventas.pagos_cuota where serie = 'T10R' returning 1) select count(*) from d");
    }

    private static frmLiquidacionCaja refrescar() throws Exception {
        frmLiquidacionCaja f = Pantallas.abrir("Caja", "Liquidacion de Caja");
        pulsar(f, "jButton1");
        return f;
    }

    /** The row of the series in the screen's rows (the series is column serie of them). */
    private static int fila(ListTableModel t, int columna, String serie) {
        for (int i = 0; i < t.getRowCount(); i++) {
            if (serie.equals(t.getValueAt(i, columna))) {
                return i;
            }
        }
        throw new AssertionError("no row of series " + serie);
    }

    @Test
    public void sumaLosDocumentosDelDiaPorSerie() throws Exception {
        valor("with i as (insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente, total,"
                + " idtipventa, estado) values ('T10A', 'BVT/T010-00000001', '03', 'T010', '00000001', '2', 'C', 100, 1, '1'),"
                + " ('T10B', 'BVT/T010-00000003', '03', 'T010', '00000003', '2', 'C', 50, 2, '1'),"
                + " ('T10C', 'BVT/T010-00000004', '03', 'T010', '00000004', '2', 'C', 70, 1, '0') returning 1) select count(*) from i");
        frmLiquidacionCaja f = refrescar();
        JTable grid = campo(f, "tblGridDocs");
        int i = fila(campo(f, "tblDocs"), 11, "T010");
        assertEquals("BVT", grid.getValueAt(i, 0));
        assertEquals("00000001", grid.getValueAt(i, 1));
        assertEquals("00000004", grid.getValueAt(i, 2));
        assertEquals("3", grid.getValueAt(i, 3).toString());
        assertEquals("1", grid.getValueAt(i, 4).toString());
        assertEquals("1", grid.getValueAt(i, 5).toString());
        assertEquals("100.00", grid.getValueAt(i, 6));
        assertEquals("50.00", grid.getValueAt(i, 7));
        JTable total = campo(f, "tblGridTotalDocs");
        assertEquals("TOTAL VENTAS :", total.getValueAt(0, 0));
    }

    @Test
    public void unDobleClicListaLosPagosDeLaSerie() throws Exception {
        valor("with i as (insert into ventas.pagos_cuota (idcuenta_xcobrar, idtipcomprobante, serie, nro_documento, monto, glosa)"
                + " values (1, '08', 'T10R', '00000005', 40, 'T10 PAGO') returning 1) select count(*) from i");
        frmLiquidacionCaja f = refrescar();
        JTable grid = campo(f, "tblGridCredito");
        int i = fila(campo(f, "tblCobranzas"), 9, "T10R");
        assertEquals("RBO T10R", grid.getValueAt(i, 0));
        assertEquals("40.00", grid.getValueAt(i, 6));
        enEdt(() -> grid.setRowSelectionInterval(i, i));
        abre(() -> {
            for (MouseListener l : grid.getMouseListeners()) {
                l.mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
            }
        });
        frmListadoPagosCreditos d = esperar(frmListadoPagosCreditos.class, w -> true);
        JTable pagos = campo(d, "tblGrid");
        assertEquals(1, pagos.getRowCount());
        assertEquals("RBO/T10R-00000005", pagos.getValueAt(0, 0));
    }
}
