/*
 * Seeds three instalment payments on one receivable, two active and one annulled, all tagged T15.
 * It checks that listing active payments shows only the two, and that the report built from the
 * list leaves the annulled amount out. The @After hook closes the windows and deletes the T15
 * rows.
 */
package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Descargos de Cobranzas: the instalment payments that the boxes took in. */
public class frmRptDescargosCobranzasTest {

    private static final String BORRAR = "with d as (delete from ventas.pagos_cuota where glosa = 'T15' returning 1) select count(*) from d";

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor(BORRAR);
    }

    @Test
    public void listaYMuestraLosPagosActivos() throws Exception {
        valor(BORRAR);
        // The values list crosses each receivable of idfacturacion '3' with three rows of
        // instalment, amount and annulled flag: 40.00 and 25.00 with '0', and 15.00 with '1'. All
        // three go to box 1.
        valor("with i as (insert into ventas.pagos_cuota (idcuenta_xcobrar, nrocuota, monto, anulado, idcaja, glosa, idusuario)"
                + " select idcuenta_xcobrar, n, m, a, 1, 'T15', '001' from ventas.cuentas_xcobrar,"
                + " (values (1, 40.00, '0'), (2, 25.00, '0'), (3, 15.00, '1')) v (n, m, a) where idfacturacion = '3'"
                + " returning 1) select count(*) from i");
        frmRptDescargosCobranzas f = Pantallas.abrir("Reportes", "Descargos de Cobranzas");
        JButton ejecutar = campo(f, "btnEjecutar");
        // Before any listing the run button must stay disabled.
        assertFalse(ejecutar.isEnabled()); // nothing listed yet
        JCheckBox activos = campo(f, "chkActivos");
        enEdt(() -> activos.setSelected(true));
        pulsar(f, "btnOperaciones");
        JTable grid = campo(f, "tblGrid");
        for (int i = 0; i < 100 && grid.getRowCount() == 0; i++) {
            Thread.sleep(50); // the payments load in the background
        }
        // Two rows, not three: with chkActivos ticked, the 15.00 payment flagged '1' is not
        // listed.
        assertEquals(2, grid.getRowCount());

        pulsar(f, "btnEjecutar");
        // Waits up to 200 polls of 50 ms, about ten seconds, while Reportes.sinReporte(f) still
        // holds.
        for (int i = 0; i < 200 && Reportes.sinReporte(f); i++) {
            Thread.sleep(50);
        }
        List<String> t = Reportes.textos(f);
        assertTrue(t.containsAll(List.of("40.00", "25.00")));
        assertFalse(t.contains("15.00")); // the annulled payment
    }
}
