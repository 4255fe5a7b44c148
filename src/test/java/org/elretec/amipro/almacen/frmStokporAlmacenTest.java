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
        System.clearProperty("exportar.archivo");
        valor("delete from almacen.det_guiaremision where idguiaremision in ('951', '952') returning item");
        valor("delete from almacen.guiaremision where idguiaremision in ('951', '952') returning idguiaremision");
        valor("update configuracion.producto_almacen set stock = 10 where idproducto = '000001' and idalmacen = 1 returning stock");
    }

    /** The row of 000001 once the grid shows the given total for it (other tests add products). */
    private static int total(JTable t, double esperado) throws Exception {
        int fila = -1;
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
        assertEquals(esperado, t.getValueAt(fila, 5));
        return fila;
    }

    @Test
    public void muestraElStockPorAlmacenYLoExporta() throws Exception {
        File xls = File.createTempFile("stock", ".xls");
        System.setProperty("exportar.archivo", xls.getPath());
        frmStokporAlmacen f = abrir("Almacen", "Stock por Almacen");
        JTable t = campo(f, "tblGridStock");
        int fila = total(t, 10.0);
        assertEquals("ALMACEN PRINCIPAL", t.getColumnName(4));
        assertEquals(10.0, t.getValueAt(fila, 4));
        pulsar(f, "btnExportar");
        Sheet hoja = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("TOTAL", hoja.getCell(6, 4).getContents());
        int r = hoja.findCell("000001").getRow();
        assertEquals("10.00", hoja.getCell(6, r).getContents());
    }

    /**
     * A double click recomputes the product's kardex: the initial inventory in, the valid remission
     * guides out (not an annulled one), the seeded transfer out, and each warehouse's stock becomes
     * its last balance.
     */
    @Test
    public void elKardexRecalculaElSaldo() throws Exception {
        valor("update configuracion.producto_almacen set stock = 99 where idproducto = '000001' and idalmacen = 1 returning stock");
        valor("insert into almacen.guiaremision (idguiaremision, nro_comprobante, fecha, idtipcomprobante, serie, correlativo,"
                + " tip_comprobante, idtienda, idalmacen, estado) values"
                + " ('951', 'GRE/G001-00000951', current_date, '09', 'G001', '00000951', 'GRE', '001', 1, '1'),"
                + " ('952', 'GRE/G001-00000952', current_date, '09', 'G001', '00000952', 'GRE', '001', 1, '0') returning 1");
        valor("insert into almacen.det_guiaremision (idguiaremision, item, idproducto, descripcion, cantidad) values"
                + " ('951', 1, '000001', 'REFRIGERADORA', 2), ('952', 1, '000001', 'REFRIGERADORA', 4) returning 1");
        frmStokporAlmacen f = abrir("Almacen", "Stock por Almacen");
        JTable t = campo(f, "tblGridStock");
        clic(t, total(t, 99.0), 2);
        assertEquals(5.0, t.getValueAt(total(t, 5.0), 4));
        assertEquals(0, new java.math.BigDecimal("5").compareTo((java.math.BigDecimal)
                valor("select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1")));
    }
}
