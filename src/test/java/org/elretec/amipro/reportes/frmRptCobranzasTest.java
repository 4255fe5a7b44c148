package org.elretec.amipro.reportes;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.time.LocalDate;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Reportes > Cobranzas: the payments of instalments, by who collected them. */
public class frmRptCobranzasTest {

    private static final String BORRAR = "with d as (delete from ventas.pagos_cuota where glosa = 'T15' returning 1) select count(*) from d";

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor(BORRAR);
    }

    @Test
    public void muestraLosPagosYNadaEnUnMesSinPagos() throws Exception {
        valor(BORRAR);
        valor("with i as (insert into ventas.pagos_cuota (idcuenta_xcobrar, nrocuota, serie, nro_documento, monto, glosa, idpersonal)"
                + " select idcuenta_xcobrar, 2, 'R001', '77', 40, 'T15', '001' from ventas.cuentas_xcobrar where idfacturacion = '3'"
                + " returning 1) select count(*) from i");
        frmRptCobranzas f = Pantallas.abrir("Reportes", "Cobranzas");
        pulsar(f, "jButton2");
        List<String> t = Reportes.textos(f);
        assertTrue(t.contains("ADMINISTRADOR DEL SISTEMA"));
        assertTrue(t.contains("R001-77"));

        JRadioButton meses = campo(f, "rdbMeses");
        JComboBox<?> mes = campo(f, "cmbMes");
        enEdt(() -> {
            meses.setSelected(true);
            ((ComboBoxDataModel) mes.getModel()).setSelectedValue(LocalDate.now().getMonthValue() % 12 + 1);
        });
        JButton imprimir = campo(f, "jButton2");
        assertEquals("No Existe ningun registro", responder(imprimir::doClick, null));
    }
}
