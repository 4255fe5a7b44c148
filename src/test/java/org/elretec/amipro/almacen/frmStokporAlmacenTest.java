/*
 * Drives the Stock por Almacen screen: its grid of stock per warehouse, the Excel export read back
 * with jxl, and the kardex recomputed by a double click on a product's row. Each test reads
 * product 000001, whose stock in warehouse 1 the cleanup puts back to 10. The kardex tests seed
 * guides, warehouse notes or a sale, which the cleanup then deletes by their fixed ids or their
 * glosa. The helper total waits for the grid to show a given figure, and stockTrasElKardex chains
 * opening the screen, the double click and the wait for the kardex message.
 */
package org.elretec.amipro.almacen;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.almacen.Acciones.*;
import static org.junit.Assert.*;

import java.io.File;
import javax.swing.JTable;
import jxl.Sheet;
import jxl.Workbook;
import org.junit.After;
import org.junit.Test;

public class frmStokporAlmacenTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        // Clears the export path so the property set by the export tests does not carry over into
        // later tests.
        System.clearProperty("exportar.archivo");
        valor("delete from almacen.det_guiaremision where idguiaremision in ('951', '952') returning item");
        valor("delete from almacen.guiaremision where idguiaremision in ('951', '952') returning idguiaremision");
        valor("delete from almacen.movimiento where glosa = 'kardex prueba' returning 1");
        // Deletes the payments, lines and header of sale 953 in one statement.
        valor("with p as (delete from ventas.pagos_cuota where idfacturacion = '953'), d as (delete from ventas.det_facturacion"
                + " where idfacturacion = '953') delete from ventas.facturacion where idfacturacion = '953' returning 1");
        valor("update configuracion.producto_almacen set stock = 10 where idproducto = '000001' and idalmacen = 1 returning stock");
    }

    /** The row of 000001 once the grid shows the given total for it (other tests add products). */
    private static int total(JTable t, double esperado) throws Exception {
        int fila = -1;
        // Polls up to 300 times at 50 ms (15 s). Each pass keeps the last row whose column 1 is
        // 000001 and stops once that row's column 5, the total, equals the expected value compared
        // as a Double.
        for (int i = 0; i < 300; i++) {
            fila = -1;
            for (int r = 0; r < t.getRowCount(); r++) {
                fila = "000001".equals(t.getValueAt(r, 1)) ? r : fila;
            }
            if (fila >= 0 && Double.valueOf(esperado).equals(t.getValueAt(fila, 5))) {
                break;
            }
            Thread.sleep(50);
        }
        // The check is repeated after the wait, so a timeout fails showing the value the grid
        // really holds.
        assertEquals(esperado, t.getValueAt(fila, 5));
        return fila;
    }

    /** The stock of 000001 in warehouse 1 after the double click on its row (which shows the given total) has run the kardex. */
    private static java.math.BigDecimal stockTrasElKardex(double total) throws Exception {
        frmStokporAlmacen f = abrir("Almacen", "Stock por Almacen");
        JTable t = campo(f, "tblGridStock");
        clic(t, total(t, total), 2);
        javax.swing.JLabel mensaje = campo(f, "lblMensaje");
        // Waits up to 15 s for lblMensaje to start with Kardex Actualizado before reading the
        // stock back.
        for (int i = 0; i < 300 && !mensaje.getText().startsWith("Kardex Actualizado"); i++) {
            Thread.sleep(50);
        }
        return (java.math.BigDecimal) valor("select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1");
    }

    @Test
    public void muestraElStockPorAlmacenYLoExporta() throws Exception {
        File xls = File.createTempFile("stock", ".xls");
        // The test points exportar.archivo at a temporary file and then opens that same file with
        // jxl, so the export has to write there.
        System.setProperty("exportar.archivo", xls.getPath());
        frmStokporAlmacen f = abrir("Almacen", "Stock por Almacen");
        JTable t = campo(f, "tblGridStock");
        int fila = total(t, 10.0);
        assertEquals("ALMACEN PRINCIPAL", t.getColumnName(4));
        assertEquals(10.0, t.getValueAt(fila, 4));
        pulsar(f, "btnExportar");
        Sheet hoja = Workbook.getWorkbook(xls).getSheet(0);
        // jxl's getCell takes the column first. Cell (6, 4) is the TOTAL header in column 6 of row
        // 4, and the product's total sits in column 6 of the row where its code is found.
        assertEquals("TOTAL", hoja.getCell(6, 4).getContents());
        int r = hoja.findCell("000001").getRow();
        assertEquals("10.00", hoja.getCell(6, r).getContents());
    }

    /** With every group unticked the export still writes the sheet, with no product in it. */
    @Test
    public void sinGruposExportaSinProductos() throws Exception {
        File xls = File.createTempFile("stock", ".xls");
        System.setProperty("exportar.archivo", xls.getPath());
        frmStokporAlmacen f = abrir("Almacen", "Stock por Almacen");
        total(campo(f, "tblGridStock"), 10.0);
        // Unticks column 0 of every group row on the event thread, leaving no group chosen for the
        // export.
        utils.ModelClass grupos = campo(f, "ModelGrupo");
        enEdt(() -> {
            for (int i = 0; i < grupos.getRowCount(); i++) {
                grupos.setValueAt(false, i, 0);
            }
        });
        pulsar(f, "btnExportar");
        Sheet hoja = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("TOTAL", hoja.getCell(6, 4).getContents());
        assertNull(hoja.findCell("000001"));
    }

    /**
     * A double click recomputes the product's kardex: the initial inventory in, and each warehouse's
     * stock becomes its last balance; remission guides move no stock, nor does the seeded receipt of
     * a transfer until it is confirmed.
     */
    @Test
    public void elKardexRecalculaElSaldo() throws Exception {
        // Stock 99 is set so the double click must replace it. The grid's total is first waited on
        // at 99, then at 10.
        valor("update configuracion.producto_almacen set stock = 99 where idproducto = '000001' and idalmacen = 1 returning stock");
        // Seeds two remission guides for warehouse 1: one with estado 1 and 2 units, one with
        // estado 0 and 4 units. The stock still comes back to 10, so neither guide is counted.
        valor("insert into almacen.guiaremision (idguiaremision, nro_comprobante, fecha, idtipcomprobante, serie, correlativo,"
                + " tip_comprobante, idtienda, idalmacen, estado) values"
                + " ('951', 'GRE/G001-00000951', current_date, '09', 'G001', '00000951', 'GRE', '001', 1, '1'),"
                + " ('952', 'GRE/G001-00000952', current_date, '09', 'G001', '00000952', 'GRE', '001', 1, '0') returning 1");
        valor("insert into almacen.det_guiaremision (idguiaremision, item, idproducto, descripcion, cantidad) values"
                + " ('951', 1, '000001', 'REFRIGERADORA', 2), ('952', 1, '000001', 'REFRIGERADORA', 4) returning 1");
        frmStokporAlmacen f = abrir("Almacen", "Stock por Almacen");
        JTable t = campo(f, "tblGridStock");
        clic(t, total(t, 99.0), 2);
        assertEquals(10.0, t.getValueAt(total(t, 10.0), 4));
        assertEquals(0, new java.math.BigDecimal("10").compareTo((java.math.BigDecimal)
                valor("select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1")));
    }

    /** After an entry note and an exit note (and an annulled entry note), the double click keeps the stock that the notes gave. */
    @Test
    public void elKardexTomaLasNotasDeAlmacen() throws Exception {
        valor("update configuracion.producto_almacen set stock = 13 where idproducto = '000001' and idalmacen = 1 returning stock");
        // Seeds three notes for warehouse 1: an entry of 4 (comprobante 20), an exit of 1
        // (comprobante 21) and an entry of 5 in state 3. The case on numero gives each note its
        // quantity.
        valor("with m as (insert into almacen.movimiento (ingreso, salida, idtienda, id_comprobante, serie, numero, idalmacen, fecha, id_estado, glosa)"
                + " values (true, false, '001', '20', 'K951', '951', 1, now(), 1, 'kardex prueba'), (false, true, '001', '21', 'K952', '952', 1, now(), 1,"
                + " 'kardex prueba'), (true, false, '001', '20', 'K953', '953', 1, now(), 3, 'kardex prueba') returning id_movimiento, numero)"
                + " insert into almacen.det_movimiento (id_movimiento, item, idproducto, cantidad, precio)"
                + " select id_movimiento, 1, '000001', case numero when '951' then 4 when '952' then 1 else 5 end, 950 from m returning 1");
        // 13 is the 10 the kardex gives with no notes, as elKardexRecalculaElSaldo shows, plus 4
        // in and less 1 out. The 5 units of the state 3 entry are left out.
        assertEquals(0, new java.math.BigDecimal("13").compareTo(stockTrasElKardex(13.0)));
    }

    /** A sundry income (a cash sale whose line names its price list, and its payment movement) moves no stock, nor does the double click. */
    @Test
    public void elKardexNoCuentaUnIngresoDiverso() throws Exception {
        // One statement seeds cash sale 953 with a line of 1 unit of 000001 that names price list
        // 1, together with its payment of 950.
        valor("with f as (insert into ventas.facturacion (idfacturacion, nro_comprobante, idtipcomprobante, serie, numero, idcliente, cliente,"
                + " total, idtipo_operacion) values ('953', 'RBO/0001-00000953', '08', '0001', '00000953', '3', 'JUAN PEREZ QUISPE', 950, 1) returning 1),"
                + " d as (insert into ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, cantidad, precio, importe, idunimed,"
                + " idtipos_precio, idlistaprecios) select '953', 1, '000001', 'REFRIGERADORA', 1, 950, 950, 1, '01', 1 from f)"
                + " insert into ventas.pagos_cuota (idfacturacion, tip_mov_ing, serie, nro_documento, idcaja, monto)"
                + " select '953', 'I', '0001', '00000953', 1, 950 from f returning idmovimiento");
        assertEquals(0, new java.math.BigDecimal("10").compareTo(stockTrasElKardex(10.0)));
    }
}
