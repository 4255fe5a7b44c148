package org.elretec.amipro.creditos;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Creditos > Gestion de Cuentas por Cobrar: a client's credits, their instalments and payments. */
public class frmGestionCtasxCobrarTest {

    /** The shared catalogs that Main loads before the login. */
    @BeforeClass
    public static void catalogos() {
        layerlogic.common.LComprobante.getComprobante();
        layerlogic.common.LBanco.LBanco();
        layerlogic.common.LFormaPago.LFormaPago();
        layerlogic.common.LMoneda.LMoneda();
        layerlogic.common.LTarjeta.LTarjeta();
        layerlogic.common.LTipoCambio.TipoCambio("where estado ='A' and predeterminado='1' order by fecha desc limit 1");
    }

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    static JTable filas(Object form, String grilla, int n) throws Exception {
        JTable t = campo(form, grilla);
        for (int i = 0; i < 100 && t.getRowCount() != n; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals(n, t.getRowCount());
        return t;
    }

    /** Selects the row and presses the mouse on it, as a click does. */
    static Runnable clic(JTable t, int fila, int veces) {
        return () -> {
            t.changeSelection(fila, 0, false, false);
            for (MouseListener m : t.getMouseListeners()) {
                m.mousePressed(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, veces, false));
                m.mouseClicked(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, veces, false));
            }
        };
    }

    @Test
    public void listaElCreditoDelClienteYSusCuotas() throws Exception {
        frmGestionCtasxCobrar f = Pantallas.abrir("Creditos", "Gestion de Cuentas por Cobrar");
        JRadioButton dinamico = campo(f, "rdbDinamico");
        enEdt(dinamico::doClick);
        escribir(f, "TxtCliente", "perno");
        JTable creditos = filas(f, "tblGridCreditos", 1);
        assertEquals("FAV/F001-00000003", creditos.getValueAt(0, 0));
        assertEquals("160.00", creditos.getValueAt(0, 7));
        enEdt(clic(creditos, 0, 1));
        JTable cuotas = filas(f, "tblGridCuotas", 3);
        assertEquals("60.00", cuotas.getValueAt(1, 9));
        assertEquals("V", cuotas.getValueAt(1, 10));

    }

    /** Hands a key press to the component's key listeners, as typing the key does. */
    static void tecla(java.awt.Component c, int codigo) throws Exception {
        enEdt(() -> {
            for (java.awt.event.KeyListener k : c.getKeyListeners()) {
                k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    /** Answers the input box that the action opens with the text, then yes to the question that follows. */
    static String motivo(Runnable accion, String texto) throws Exception {
        javax.swing.SwingUtilities.invokeLater(accion);
        JDialog d = esperar(JDialog.class, w -> buscar(w, JOptionPane.class) != null);
        JOptionPane p = buscar(d, JOptionPane.class);
        enEdt(() -> {
            p.setInputValue(texto);
            p.setValue(JOptionPane.OK_OPTION);
            d.dispose();
        });
        return responder(() -> { }, JOptionPane.YES_OPTION);
    }


    @Test
    public void pagaLaCuotaVencidaYAnulaElPago() throws Exception {
        frmGestionCtasxCobrar f = Pantallas.abrir("Creditos", "Gestion de Cuentas por Cobrar");
        JRadioButton dinamico = campo(f, "rdbDinamico");
        enEdt(dinamico::doClick);
        escribir(f, "TxtCliente", "perno");
        enEdt(clic(filas(f, "tblGridCreditos", 1), 0, 1));
        JTable cuotas = filas(f, "tblGridCuotas", 3);
        enEdt(clic(cuotas, 1, 1));
        JButton amortizar = campo(f, "btnAmortizar");
        SwingUtilities.invokeLater(amortizar::doClick);
        frmVisorAmortizCuotas d = (frmVisorAmortizCuotas) esperar(JDialog.class, w -> w instanceof frmVisorAmortizCuotas);
        escribir(d, "txtIdCaja", "1");
        tecla(campo(d, "txtIdCaja"), KeyEvent.VK_ENTER);
        tecla(campo(d, "cmbSerie"), KeyEvent.VK_ENTER);
        escribir(d, "txtCodPersonal", "001");
        tecla(campo(d, "txtCodPersonal"), KeyEvent.VK_ENTER);
        tecla(campo(d, "cmbMoneda"), KeyEvent.VK_ENTER);
        escribir(d, "txtImporteCobrar", "60");
        escribir(d, "txtImporteRecibido", "100");
        tecla(campo(d, "txtImporteRecibido"), KeyEvent.VK_ENTER);
        JButton grabar = campo(d, "btnGrabar");
        assertTrue(responder(grabar::doClick, JOptionPane.YES_OPTION).startsWith("Está a punto de confirmar  el pago"));
        esperar(JFrame.class, w -> "COMPROBANTE DE VENTAS".equals(w.getTitle()));
        assertEquals("C", valor("select estado from ventas.cuotas where idcuenta_xcobrar = 1 and nro_cuota = 2"));
        assertEquals(1L, valor("select count(*) from ventas.pagos_cuota where idcuota = 2 and anulado = '0'"));

        enEdt(clic(cuotas, 1, 1));
        JTable pagos = filas(f, "tblGridAmortiza", 1);
        enEdt(clic(pagos, 0, 1));
        JButton anular = campo(f, "btnAnular");
        assertTrue(motivo(anular::doClick, "ERROR DE CAJA").startsWith("¿Está seguro que desea anular"));
        assertEquals("Se anulado el pago de la cuota seleccionada", responder(() -> { }, null));
        assertEquals(new java.math.BigDecimal("40.00"), valor("select amortizacion from ventas.cuotas where idcuenta_xcobrar = 1 and nro_cuota = 2"));
        assertEquals("ERROR DE CAJA", valor("select glosa from ventas.pagos_cuota where idcuota = 2 and anulado = '1'"));
        valor("with d as (delete from ventas.pagos_cuota where idcuota = 2 returning 1) select count(*) from d");
        valor("with u as (update configuracion.series set correlativo = 0 where id_comprobante = '08' and serie = '001' returning 1) select count(*) from u");
    }
}
