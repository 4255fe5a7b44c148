package org.elretec.amipro.estadisticas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import amipro.layerdata.database.Conexion;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.reportes.Reportes;
import org.junit.After;
import org.junit.Test;

/** Reportes > Ventas Mensuales por Año: each year's sales by month, in a currency and kind of sale. */
public class frmVtasmensualesXanioTest {

    private static final String BORRAR = "with d as (delete from ventas.facturacion where idfacturacion like 'T15-%' returning 1) select count(*) from d";

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor(BORRAR);
    }

    /** The 2020 row of the grid, or null. */
    private static int fila2020(JTable grid) {
        for (int i = 0; i < grid.getRowCount(); i++) {
            if ("2020".equals(String.valueOf(grid.getValueAt(i, 0)))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void sumaPorMesLaMonedaYElTipoDeVentaElegidos() throws Exception {
        valor(BORRAR);
        valor("with i as (insert into ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie,"
                + " numero, idcliente, cliente, total, iddivisa, idtipventa) values"
                + " ('T15-1', '03/06/2020', 'FAV/F001-1', '01', 'F001', '1', '2', 'X', 100, 1, 1),"
                + " ('T15-2', '04/06/2020', 'NCR/F001-1', '06', 'F001', '1', '2', 'X', 20, 1, 1),"
                + " ('T15-3', '05/06/2020', 'FAV/F001-2', '01', 'F001', '2', '2', 'X', 500, 1, 2),"
                + " ('T15-4', '06/06/2020', 'FAV/F001-3', '01', 'F001', '3', '2', 'X', 70, 2, 1) returning 1) select count(*) from i");
        frmVtasmensualesXanio f = Pantallas.abrir("Reportes", "Ventas Mensuales por Año");
        JTable grid = campo(f, "tblGrid");
        JComboBox<?> moneda = campo(f, "cmbMoneda");
        JComboBox<?> tipo = campo(f, "cmbTVenta");
        for (int i = 0; i < 100 && !(tipo.getModel() instanceof ComboBoxDataModel); i++) {
            Thread.sleep(50); // the currencies and kinds of sale load in the background
        }
        JCheckBox filtro = campo(f, "filtro");
        enEdt(() -> {
            ((ComboBoxDataModel) moneda.getModel()).setSelectedValue(1);
            ((ComboBoxDataModel) tipo.getModel()).setSelectedValue(1);
            filtro.setSelected(true);
        });
        pulsar(f, "jButton1");
        for (int i = 0; i < 100 && fila2020(grid) < 0; i++) {
            Thread.sleep(50);
        }
        // cash sales in soles: the invoice less the credit note; the credit sale and the dollar sale are out
        assertEquals("80.00", grid.getValueAt(fila2020(grid), 6));

        enEdt(() -> filtro.setSelected(false));
        pulsar(f, "jButton2");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("580.00"));
        assertTrue(t.contains("COMERCIAL DEMO S.A.C.\nRUC:20123456789")); // the first preview has the company header
    }

    /** Consultar pressed while the currencies still load (held here by a lock) leaves the grid empty and hides Cargando, instead of failing in done. */
    @Test
    public void consultarAntesDeCargarLasListas() throws Exception {
        List<Throwable> sueltas = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> sueltas.add(e));
        try (Connection cn = Conexion.getConexion()) {
            cn.setAutoCommit(false);
            cn.createStatement().execute("lock table configuracion.divisa in access exclusive mode");
            frmVtasmensualesXanio f = Pantallas.abrir("Reportes", "Ventas Mensuales por Año");
            for (int i = 0; i < 100 && ((Number) valor("select count(*) from pg_stat_activity where datname = current_database() and wait_event_type = 'Lock'"
                    + " and query like '%configuracion.divisa%'")).intValue() == 0; i++) {
                Thread.sleep(50); // the currency load waits for the lock
            }
            pulsar(f, "jButton1");
            JLabel cargando = campo(f, "preload");
            for (int i = 0; i < 100 && sueltas.isEmpty() && cargando.isVisible(); i++) {
                Thread.sleep(50);
            }
            assertEquals(List.of(), sueltas);
            assertFalse(cargando.isVisible());
            assertEquals(0, ((JTable) campo(f, "tblGrid")).getRowCount());
            cn.rollback();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
