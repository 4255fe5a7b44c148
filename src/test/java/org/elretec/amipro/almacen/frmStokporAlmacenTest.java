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
        valor("delete from almacen.det_guiaremision where idguiaremision in ('951', '952') returning item");
        valor("delete from almacen.guiaremision where idguiaremision in ('951', '952') returning idguiaremision");
        valor("update configuracion.producto_almacen set stock = 10 where idproducto = '000001' and idalmacen = 1 returning stock");
    }

    /** Waits until the grid's row of 000001 (the second: by family) shows the given total. */
    private static void total(JTable t, double esperado) throws Exception {
        for (int i = 0; i < 300 && !Double.valueOf(esperado).equals(t.getRowCount() > 1 ? t.getValueAt(1, 5) : null); i++) {
            Thread.sleep(50);
        }
        assertEquals(esperado, t.getValueAt(1, 5));
    }

    @Test
    public void muestraElStockPorAlmacenYLoExporta() throws Exception {
        File xls = File.createTempFile("stock", ".xls");
        System.setProperty("exportar.stock", xls.getPath());
        frmStokporAlmacen f = abrir("Almacen", "Stock por Almacen");
        JTable t = campo(f, "tblGridStock");
        filas(t, 2);
        total(t, 10.0);
        assertEquals("000001", t.getValueAt(1, 1));
        assertEquals("ALMACEN PRINCIPAL", t.getColumnName(4));
        assertEquals(10.0, t.getValueAt(1, 4));
        pulsar(f, "btnExportar");
        Sheet hoja = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("000001", hoja.getCell(2, 7).getContents());
        assertEquals("TOTAL", hoja.getCell(6, 4).getContents());
        assertEquals("10.00", hoja.getCell(6, 7).getContents());
    }

    /**
     * A double click recomputes the product's kardex: the initial inventory in, the valid remission
     * guides out (not an annulled one), and each warehouse's stock becomes its last balance.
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
        filas(t, 2);
        total(t, 99.0);
        clic(t, 1, 2);
        total(t, 6.0);
        assertEquals(6.0, t.getValueAt(1, 4));
        assertEquals(0, new java.math.BigDecimal("6").compareTo((java.math.BigDecimal)
                valor("select stock from configuracion.producto_almacen where idproducto = '000001' and idalmacen = 1")));
    }
}
