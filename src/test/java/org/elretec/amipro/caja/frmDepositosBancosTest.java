package org.elretec.amipro.caja;

import static org.elretec.amipro.Pantallas.*;
import static org.elretec.amipro.caja.Caja.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** Operaciones Bancarias (deposits and withdrawals) and Transferencias de Bancos. */
public class frmDepositosBancosTest {

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from caja.movimientos where glosa like 'T10%' returning 1) select count(*) from d");
    }

    private static String cuenta(String nombre) throws Exception {
        return valor("select idcaja::text from configuracion.caja where descripcion = ?", nombre).toString();
    }

    private static Object saldo(String cuenta) throws Exception {
        return valor("select saldo from caja.v_listar_bancos where idcaja = ?::integer", cuenta);
    }

    /** Waits for the chained combos and types the account (Enter looks it up). */
    private static void preparar(Object f, String campoCuenta, String cuenta, String combo) throws Exception {
        JComboBox c = campo(f, combo);
        hasta(() -> c.getModel() instanceof ComboBoxDataModel);
        JTextField serie = campo(f, "txtSerie");
        hasta(() -> !serie.getText().isEmpty());
        escribir(f, campoCuenta, cuenta);
        tecla(campo(f, campoCuenta), KeyEvent.VK_ENTER);
    }

    @Test
    public void depositaYNoRetiraMasQueElSaldo() throws Exception {
        String soles = cuenta("BCP CTA CTE SOLES");
        frmDepositosBancos f = Pantallas.abrir("Caja", "Operaciones Bancarias");
        preparar(f, "txtIdBanco_destino", soles, "cmbOperacion");
        JTextField saldo = campo(f, "txtSaldo");
        hasta(() -> !saldo.getText().isEmpty());
        escribir(f, "txtImporte", "500");
        escribir(f, "txtNroOperacion", "OP-1");
        escribir(f, "txtGlosa", "T10 DEPOSITO");
        AbstractButton grabar = campo(f, "btnGrabar");
        assertEquals("Deposito Efectuado con exito", responder(grabar::doClick, null));
        assertEquals(new BigDecimal("500.00"), valor("select ingresos from caja.movimientos where glosa = 'T10 DEPOSITO' and idcaja = ?::integer", soles));

        JComboBox operacion = campo(f, "cmbOperacion");
        enEdt(() -> operacion.setSelectedIndex(1));
        escribir(f, "txtImporte", "800");
        escribir(f, "txtGlosa", "T10 RETIRO");
        assertTrue(responder(grabar::doClick, null).startsWith("La operacion no puede efectuarce"));
        assertEquals(0L, valor("select count(*) from caja.movimientos where glosa = 'T10 RETIRO'"));
    }

    @Test
    public void transfiereEntreCuentasDistintas() throws Exception {
        String soles = cuenta("BCP CTA CTE SOLES");
        String dolares = cuenta("BCP CTA CTE DOLARES");
        BigDecimal antes = (BigDecimal) saldo(dolares);
        frmOperacionesBacos f = Pantallas.abrir("Caja", "Transferencias de Bancos");
        preparar(f, "txtIdBanco_origen", soles, "cmbMoneda");
        escribir(f, "txtIdBanco_destino", soles);
        escribir(f, "txtImporte", "200");
        escribir(f, "txtGlosa", "T10 TRANSFERENCIA");
        AbstractButton grabar = campo(f, "btnGrabar");
        assertTrue(responder(grabar::doClick, null).startsWith("Operacion Incorrecta"));

        escribir(f, "txtIdBanco_destino", dolares);
        assertEquals("Transferencia Efectuada", responder(grabar::doClick, null));
        assertEquals(antes.add(new BigDecimal("200.00")), saldo(dolares));
        assertEquals(new BigDecimal("-200.00"), valor("select ingresos from caja.movimientos where glosa = 'T10 TRANSFERENCIA' and idcaja = ?::integer", soles));
    }
}
