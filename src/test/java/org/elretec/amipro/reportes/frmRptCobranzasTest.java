/*
 * Drives the Cobranzas report screen against a seeded instalment payment. Each test first inserts
 * one payment tagged with the glosa T15, opens the screen from the Reportes menu and reads the
 * report's texts through Reportes.textos. The @After hook closes the windows and deletes every T15
 * payment again, so neither test sees rows left by the other.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.Test;

/** Reportes > Cobranzas: the payments of instalments, by who collected them. */
public class frmRptCobranzasTest {

    /**
     * The delete sits inside a CTE and the outer select counts the deleted rows, so the statement
     * always yields a single value, even when nothing matched.
     */
    private static final String BORRAR = "with d as (delete from ventas.pagos_cuota where glosa = 'T15' returning 1) select count(*) from d";

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor(BORRAR);
    }

    @Test
    public void muestraLosPagosYNadaEnUnMesSinPagos() throws Exception {
        pagar();
        frmRptCobranzas f = Pantallas.abrir("Reportes", "Cobranzas");
        pulsar(f, "jButton2");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("ADMINISTRADOR DEL SISTEMA"));
        assertTrue(t.contains("R001-77"));

        JRadioButton meses = campo(f, "rdbMeses");
        JComboBox<?> mes = campo(f, "cmbMes");
        // Choosing the month after the current one gives a month with no seeded payment. December
        // wraps to January: 12 % 12 + 1 = 1. Both the radio choice and the combo change run in one
        // task.
        enEdt(() -> {
            meses.setSelected(true);
            ((ComboBoxDataModel) mes.getModel()).setSelectedValue(LocalDate.now().getMonthValue() % 12 + 1);
        });
        JButton imprimir = campo(f, "jButton2");
        // The click goes through responder, and the text compared is the warning the screen shows
        // when the month has no payments.
        assertEquals("No Existe ningun registro", responder(imprimir::doClick, null));
    }

    @Test
    public void porCobradorMuestraSusPagosDeHoy() throws Exception {
        pagar();
        frmRptCobranzas f = Pantallas.abrir("Reportes", "Cobranzas");
        JTable grid = campo(f, "tblGrid");
        // Polls up to 100 times at 50 ms, about five seconds, and stops at the first row. It does
        // not fail by itself if no row arrives.
        for (int i = 0; i < 100 && grid.getRowCount() == 0; i++) {
            Thread.sleep(50); // the collectors load in the background
        }
        JRadioButton cobrador = campo(f, "rdbVendedor");
        JXDatePicker desde = campo(f, "txtFechaDesde");
        JXDatePicker hasta = campo(f, "txtFechaHasta");
        enEdt(() -> {
            cobrador.setSelected(true);
            desde.setDate(new Date());
            hasta.setDate(new Date());
        });
        // Ticks the grid row keyed 001, the same value the seeded payment stores as idpersonal.
        Reportes.marcar(grid, "001");
        // the payment of today, by collector 001 (not client 001), up to the end of today
        Reportes.generar(f, "jButton2");
        assertTrue(Reportes.textos(f).contains("R001-77"));
    }

    private static void pagar() throws Exception {
        valor(BORRAR);
        // Copies the receivable whose idfacturacion is '3' as instalment 2 of 40, with series R001
        // and number 77, which is why the report is expected to show R001-77. Its idpersonal is
        // '001', the row ticked in the second test.
        valor("with i as (insert into ventas.pagos_cuota (idcuenta_xcobrar, nrocuota, serie, nro_documento, monto, glosa, idpersonal)"
                + " select idcuenta_xcobrar, 2, 'R001', '77', 40, 'T15', '001' from ventas.cuentas_xcobrar where idfacturacion = '3'"
                + " returning 1) select count(*) from i");
    }
}
