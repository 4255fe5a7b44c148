package org.elretec.amipro.listados;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * What the lookup dialogs share: their grid shows some columns of a query's rows, and Enter or a
 * double click on it runs the choice.
 */
public final class ElegirFila {

    private ElegirFila() {
    }

    public static void en(JTable grid, Runnable elegir) {
        grid.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // Enter is consumed so the table's own Enter action, moving to the next row, does
                // not also run.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    evt.consume();
                    elegir.run();
                }
            }
        });
        grid.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // The first click of a double click has already selected the row, so the choice
                // reads the clicked row.
                if (evt.getClickCount() == 2) {
                    elegir.run();
                }
            }
        });
    }

    /** A grid model with the given titles, showing those columns of every row of the query. */
    public static ModelClass modelo(ListTableModel filas, String[] titulos, int[] columnas) {
        ModelClass modelo = new ModelClass();
        for (String titulo : titulos) {
            modelo.addColumn(titulo);
        }
        // Grid column c shows query column columnas[c]. For example, {0, 2} shows query columns 0
        // and 2 as grid columns 0 and 1. Row order is kept, so grid row i is query row i.
        for (int i = 0; i < filas.getRowCount(); i++) {
            Object[] fila = new Object[columnas.length];
            for (int c = 0; c < columnas.length; c++) {
                fila[c] = filas.getValueAt(i, columnas[c]);
            }
            modelo.addRow(fila);
        }
        return modelo;
    }
}
