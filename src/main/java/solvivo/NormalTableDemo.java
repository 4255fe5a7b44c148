/*
 * Builds and shows a read-only table with one row per entry of the current working folder, giving
 * its name, its size in bytes and its last-modified time. Rows follow File's natural order, which
 * compares paths.
 */
package solvivo;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A plain read-only table: the files of the working folder with their size and date.
 */
public class NormalTableDemo extends JFrame {

    public NormalTableDemo(Image icon) {
        super("Normal Table");
        // listFiles returns null when the path cannot be listed, so an empty array stands in and
        // the sort and loop then give an empty table instead of a NullPointerException.
        File[] archivos = new File(".").getAbsoluteFile().listFiles();
        if (archivos == null) {
            archivos = new File[0];
        }
        Arrays.sort(archivos);
        // Returning false for every cell means a double-click never opens an editor.
        DefaultTableModel modelo = new DefaultTableModel(new Object[]{"Nombre", "Bytes", "Modificado"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        for (File a : archivos) {
            // A folder gets an empty size cell because File.length has no defined value for a
            // directory.
            modelo.addRow(new Object[]{a.getName(), a.isDirectory() ? "" : a.length(), f.format(new Date(a.lastModified()))});
        }
        getContentPane().add(new JScrollPane(new JTable(modelo)));
        setIconImage(icon);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(500, 350);
        setVisible(true);
    }
}
