package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.amipro.TableModel.ComboBoxDataModel;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** TABLAS GENERALES DE PERSONAL, opened from the main window's menu. */
public class frmInternalTablas_generalTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    private static int contar(String nombre) throws Exception {
        return ((Number) valor("select count(*) from configuracion.tablas_general where nombre_campo = ?", nombre)).intValue();
    }

    /** Presses the button and answers the internal message box that the screen shows on its desktop. */
    static String responderInterno(javax.swing.JInternalFrame f, JButton b) throws Exception {
        SwingUtilities.invokeLater(b::doClick);
        for (int i = 0; i < 300; i++) {
            JOptionPane[] p = new JOptionPane[1];
            enEdt(() -> p[0] = buscar(f.getDesktopPane(), JOptionPane.class));
            if (p[0] != null) {
                String mensaje = String.valueOf(p[0].getMessage());
                enEdt(() -> p[0].setValue(JOptionPane.OK_OPTION));
                return mensaje;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message");
    }

    @Test
    public void agregaYEditaUnaFilaDeLaTabla() throws Exception {
        valor("with d as (delete from configuracion.tablas_general where nombre_campo like 'DOCTORADO%' returning 1) select count(*) from d");
        frmInternalTablas_general f = Pantallas.abrir("Configuracion", "TABLAS GENERALES DE PERSONAL");
        JComboBox<?> tabla = campo(f, "cmbTabla");
        enEdt(() -> ((ComboBoxDataModel) tabla.getModel()).setSelectedValue("02"));
        pulsar(f, "btnNuevo");
        escribir(f, "txtNombre", "DOCTORADO");
        assertEquals("Operacion Efectuada con exito", responderInterno(f, campo(f, "btnAceptar")));
        assertEquals("02", valor("select idtabla from configuracion.tablas_general where nombre_campo = 'DOCTORADO'"));

        escribir(f, "TxtFiltrar", "doct");
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
        enEdt(() -> {
            grid.setRowSelectionInterval(0, 0);
            for (MouseListener m : grid.getMouseListeners()) {
                m.mousePressed(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            }
        });
        pulsar(f, "btnEditar");
        escribir(f, "txtNombre", "DOCTORADO COMPLETO");
        assertEquals("Operacion Efectuada con exito", responderInterno(f, campo(f, "btnAceptar")));
        assertEquals(0, contar("DOCTORADO"));
        assertEquals(1, contar("DOCTORADO COMPLETO"));
    }

    @Test
    public void unNombreVacioNoSeGraba() throws Exception {
        frmInternalTablas_general f = Pantallas.abrir("Configuracion", "TABLAS GENERALES DE PERSONAL");
        int antes = ((Number) valor("select count(*) from configuracion.tablas_general")).intValue();
        pulsar(f, "btnNuevo");
        escribir(f, "txtNombre", "  ");
        pulsar(f, "btnAceptar");
        assertEquals(antes, ((Number) valor("select count(*) from configuracion.tablas_general")).intValue());
    }
}
