package org.elretec.amipro.ventas;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.elretec.amipro.configuracion.BuscarProducto;
import org.junit.After;
import org.junit.Test;

/** SALDOS INICIALES DE CLIENTES: a sale made before the system, saved without moving stock. */
public class frmIngSaldosInicialesTest {

    @After
    public void borrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from ventas.det_facturacion where idfacturacion in (select idfacturacion from ventas.facturacion"
                + " where serie = '0001' and numero = '0000900') returning 1) select count(*) from d");
        valor("with d as (delete from ventas.facturacion where serie = '0001' and numero = '0000900' returning 1) select count(*) from d");
    }

    private static void esperar(java.util.function.BooleanSupplier listo) throws Exception {
        for (int i = 0; i < 100 && !listo.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private static frmIngSaldosIniciales abrir() throws Exception {
        frmIngSaldosIniciales f = Pantallas.abrir("Ventas", "SALDOS INICIALES DE CLIENTES");
        AbstractButton agregar = campo(f, "btnAgregar");
        pulsar(f, "btnNuevo");
        JComboBox ventas = campo(f, "cmbTVenta");
        JComboBox tipos = campo(f, "cmbTipComp");
        esperar(() -> agregar.isEnabled() && ventas.getModel() instanceof ComboBoxDataModel && tipos.getModel() instanceof ComboBoxDataModel
                && "FAV".equals(String.valueOf(tipos.getSelectedItem())));
        return f;
    }

    private static void tecla(Object f, String campo, int codigo) throws Exception {
        JTextField t = campo(f, campo);
        enEdt(BuscarProducto.pulsacion(t, codigo));
    }

    @Test
    public void grabaUnSaldoInicialSinMoverElStock() throws Exception {
        Object stock = valor("select stock from configuracion.producto_almacen where idproducto = '000002' and idalmacen = 1");
        frmIngSaldosIniciales f = abrir();
        escribir(f, "TxtCodCliente", "41234567");
        tecla(f, "TxtCodCliente", KeyEvent.VK_ENTER);
        escribir(f, "txtSerie", "0001");
        escribir(f, "txtNroComprobante", "0000900");
        escribir(f, "txtCodPersonal", "002");
        tecla(f, "txtCodPersonal", KeyEvent.VK_ENTER);
        SwingUtilities.invokeLater(((AbstractButton) campo(f, "btnAgregar"))::doClick);
        BuscarProducto.elegir("COCINA");
        enEdt(() -> { });
        JTable grid = campo(f, "tblGridDetalle");
        assertEquals(1, grid.getRowCount());
        enEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            grid.getModel().setValueAt("1", 0, 5);
        });
        assertEquals("600.00", ((JTextField) campo(f, "txtTotal")).getText());
        pulsar(f, "btnAceptar");
        esperar(() -> {
            try {
                return valor("select total from ventas.facturacion where serie = '0001' and numero = '0000900'") != null;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(new BigDecimal("600.00"), valor("select total from ventas.facturacion where serie = '0001' and numero = '0000900'"));
        assertEquals("JUAN PEREZ QUISPE", valor("select f.cliente from ventas.facturacion f join ventas.det_facturacion d"
                + " on d.idfacturacion = f.idfacturacion and d.idproducto = '000002' where f.serie = '0001' and f.numero = '0000900'"));
        assertEquals(stock, valor("select stock from configuracion.producto_almacen where idproducto = '000002' and idalmacen = 1"));
    }

    @Test
    public void sinClienteNoSeGraba() throws Exception {
        frmIngSaldosIniciales f = abrir();
        assertEquals("Seleccione el Cliente", responder(((AbstractButton) campo(f, "btnAceptar"))::doClick, null));
    }
}
