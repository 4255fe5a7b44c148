/*
 * Checks Verificacion de Cobranzas on one account receivable of 300, document 'T10 LETRA 77', with
 * two payments in box 1: instalment 1 for 50 and instalment 0 for 20. The @Before method clears
 * leftover rows through borrar and seeds these, and listar runs the search and returns the total
 * field. The tests compare the instalment list with the initial-payment list, print the report,
 * and check that the box filter demands a box.
 */
package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.caja.Caja.*;
import static org.junit.Assert.*;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Verificacion de Cobranzas: the payments of sales that the boxes took in. */
public class frmVereficacionCobranzasTest {

    @Before
    public void pagos() throws Exception {
        borrar();
        // The account's new id feeds both payments. The values list makes two rows, and '0000050'
        // || n gives the document numbers 00000501 and 00000500.
        valor("with c as (insert into ventas.cuentas_xcobrar (documento, idcliente, importe, glosa) values ('T10 LETRA 77', '2', 300, 'T10')"
                + " returning idcuenta_xcobrar), p as (insert into ventas.pagos_cuota (idcuenta_xcobrar, nrocuota, serie, nro_documento, idcaja, monto)"
                + " select idcuenta_xcobrar, n, 'R001', '0000050' || n, 1, m from c, (values (1, 50), (0, 20)) v (n, m) returning 1)"
                + " select count(*) from p");
    }

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        // Payments are deleted before their account, picked through the account's glosa.
        valor("with p as (delete from ventas.pagos_cuota where idcuenta_xcobrar in (select idcuenta_xcobrar from ventas.cuentas_xcobrar"
                + " where glosa = 'T10') returning 1) select count(*) from p");
        valor("with c as (delete from ventas.cuentas_xcobrar where glosa = 'T10' returning 1) select count(*) from c");
    }

    private static String listar(frmVereficacionCobranzas f) throws Exception {
        JTextField total = campo(f, "txtTotal_S_Venta");
        // Blanking the total and waiting for it to fill again makes the returned text come from
        // this search.
        enEdt(() -> total.setText(""));
        pulsar(f, "btnOperaciones");
        hasta(() -> !total.getText().isEmpty());
        return total.getText();
    }

    @Test
    public void listaLasCuotasOLosPagosInicialesYLosImprime() throws Exception {
        frmVereficacionCobranzas f = Pantallas.abrir("Caja", "Verificacion de Cobranzas");
        escribir(f, "txtFiltrar", "T10 LETRA");
        JTable grid = campo(f, "tblGrid");
        // Typing the filter narrows the grid without any button press, hence the wait.
        hasta(() -> grid.getRowCount() == 1);
        // By default only instalment 1 is counted, giving 50.00.
        assertEquals("50.00", listar(f));
        hasta(() -> grid.getRowCount() == 1);
        assertEquals(1, grid.getRowCount());
        assertEquals("T10 LETRA 77", grid.getValueAt(0, 4));

        // chkIniciales switches to the instalment 0 payment, giving 20.00.
        pulsar(f, "chkIniciales");
        assertEquals("20.00", listar(f));

        pulsar(f, "btnEjecutar");
        String texto = informe();
        assertTrue(texto, texto.contains("FERRETERIA EL PERNO SAC") && texto.contains("20.00"));
    }

    @Test
    public void porCajaPideLaCaja() throws Exception {
        frmVereficacionCobranzas f = Pantallas.abrir("Caja", "Verificacion de Cobranzas");
        pulsar(f, "chkSolo");
        // With chkSolo ticked and no box entered, the search is refused. Enter on box 1 then looks
        // up its name.
        assertEquals("Selecione la caja que desea filtrar", responder(((AbstractButton) campo(f, "btnOperaciones"))::doClick, null));
        escribir(f, "txtIdCajaMov", "1");
        tecla(campo(f, "txtIdCajaMov"), java.awt.event.KeyEvent.VK_ENTER);
        JTextField caja = campo(f, "txtCajaMov");
        hasta(() -> !caja.getText().isEmpty());
        assertEquals("CAJA 01", caja.getText());
    }
}
