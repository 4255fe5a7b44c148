/*
 * Builds the SolviVoDriver frame on the event thread, then presses each of its three buttons in
 * turn and checks the window each one opens. The plain table and the tree table must both list the
 * entries of the working directory. The editor table must take a unit from a combo and refuse a
 * quantity that is not a number.
 */
package solvivo;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.io.File;
import javax.swing.JComboBox;
import javax.swing.JTable;
import org.jdesktop.swingx.JXTreeTable;
import org.junit.After;
import org.junit.Test;

/** The three table demos, each opened by its button. */
public class SolviVoDriverTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    @Test
    public void cadaBotonAbreSuTabla() throws Exception {
        // A one-slot array lets the lambda hand the frame back, because a captured local must be
        // effectively final.
        SolviVoDriver[] d = new SolviVoDriver[1];
        enEdt(() -> {
            d[0] = new SolviVoDriver();
            d[0].setVisible(true);
        });
        // The entry count of the current directory is what the file tables must show as rows or as
        // root children.
        int archivos = new File(".").getAbsoluteFile().list().length;

        pulsar(d[0], "btnNormalTable");
        NormalTableDemo normal = esperar(NormalTableDemo.class, w -> true);
        JTable t = buscar(normal, JTable.class);
        assertEquals(archivos, t.getRowCount());
        // Cells of the plain table are not editable.
        assertFalse(t.isCellEditable(0, 0));

        pulsar(d[0], "btnTreeTable");
        TreeTableDemo arbol = esperar(TreeTableDemo.class, w -> true);
        JXTreeTable tt = buscar(arbol, JXTreeTable.class);
        assertEquals(archivos, tt.getTreeTableModel().getChildCount(tt.getTreeTableModel().getRoot()));

        pulsar(d[0], "btnTableEditor");
        CellEditorTableDemo editor = esperar(CellEditorTableDemo.class, w -> true);
        JTable e = buscar(editor, JTable.class);
        enEdt(() -> {
            e.editCellAt(0, 1);
            ((JComboBox<?>) e.getEditorComponent()).setSelectedItem("KG");
            e.editCellAt(0, 2);
            ((javax.swing.JTextField) e.getEditorComponent()).setText("x");
        });
        assertEquals("KG", e.getValueAt(0, 1));
        // stopCellEditing returns false because the editor rejects the text x, so the edit stays
        // open.
        enEdt(() -> assertFalse("a quantity takes only numbers", e.getCellEditor().stopCellEditing()));
    }
}
