/*
 * The constructor copies the count's key from data into one IdInventario, which is kept for the
 * dialog's life. leer fills the grid from the chosen file with jxl. importar hands that key and
 * the whole grid to LogInventarios.GrabarDetInventario. The returned message decides whether the
 * dialog closes.
 */
package org.elretec.amipro.almacen;

import amipro.layeridentidad.almacen.IdInventario;
import amipro.layerlogic.almacen.LogInventarios;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import utils.ModelClass;

/**
 * Imports the counted products of an inventory count from an Excel sheet (.xls; frmTomaInventario).
 * data: 0 serie, 1 numero, 2 document type, 3 warehouse, 4 date. Leer reads the first sheet below its
 * title row (columns: code, quantity, unit cost) into the list; Importar adds them to the count, all
 * or none.
 */
public class frmImportarInv extends javax.swing.JDialog {

    private final IdInventario clave = new IdInventario();
    private final JTextField txtRuta = new JTextField(30);
    private final JButton btnExaminar = new JButton("...");
    private final JButton btnLeer = new JButton("Leer");
    private final JButton btnImportar = new JButton("Importar");
    private final JButton btnSalir = new JButton("Salir");
    private final ModelClass model = new ModelClass();
    private final JTable tblGrid = new JTable(model);

    public frmImportarInv(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("IMPORTAR INVENTARIO - " + data.get(0) + "-" + data.get(1));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The key is set once here, so every import from this dialog goes to the same count.
        clave.setSerie(data.get(0).toString());
        clave.setNumero(data.get(1).toString());
        clave.setIdtipcomprobante(data.get(2).toString());
        // data.get(3) must parse as an int; otherwise NumberFormatException is thrown and the
        // dialog is never built.
        clave.setIdalmacen(Integer.parseInt(data.get(3).toString()));
        // The column order matches the cells that leer copies, and it is the order in which the
        // grid is passed to the save.
        for (String c : new String[]{"Codigo", "Cantidad", "Costo"}) {
            model.addColumn(c);
        }
        JPanel arriba = new JPanel(new FlowLayout(FlowLayout.LEFT));
        arriba.add(new JLabel("Archivo :"));
        arriba.add(txtRuta);
        arriba.add(btnExaminar);
        arriba.add(btnLeer);
        JPanel abajo = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        abajo.add(btnImportar);
        abajo.add(btnSalir);
        tblGrid.setPreferredScrollableViewportSize(new java.awt.Dimension(520, 220));
        getContentPane().add(arriba, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblGrid), BorderLayout.CENTER);
        getContentPane().add(abajo, BorderLayout.SOUTH);
        btnExaminar.addActionListener(e -> {
            JFileChooser f = new JFileChooser();
            if (f.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                txtRuta.setText(f.getSelectedFile().getPath());
            }
        });
        btnLeer.addActionListener(e -> leer());
        btnImportar.addActionListener(e -> importar());
        btnSalir.addActionListener(e -> dispose());
    }

    private void leer() {
        // Earlier rows are cleared first, so reading the same file twice does not duplicate them.
        while (model.getRowCount() > 0) {
            model.removeRow(0);
        }
        try {
            jxl.Workbook libro = jxl.Workbook.getWorkbook(new File(txtRuta.getText().trim()));
            jxl.Sheet hoja = libro.getSheet(0);
            // r starts at 1 to skip the title row. jxl's getCell takes the column first, then the
            // row.
            for (int r = 1; r < hoja.getRows(); r++) {
                // Rows with an empty code are skipped, and a sheet with fewer than two columns
                // yields no rows. For example, "P001 | 5 | (blank)" gives P001, 5, "0", while
                // "(blank) | 3 | 2.5" is dropped.
                if (hoja.getColumns() >= 2 && !hoja.getCell(0, r).getContents().trim().isEmpty()) {
                    // Values are kept as trimmed text; a missing or blank cost becomes "0". The
                    // quantity is not checked here.
                    model.addRow(new Object[]{hoja.getCell(0, r).getContents().trim(), hoja.getCell(1, r).getContents().trim(),
                        hoja.getColumns() > 2 && !hoja.getCell(2, r).getContents().trim().isEmpty() ? hoja.getCell(2, r).getContents().trim() : "0"});
                }
            }
            libro.close();
        } catch (Exception ex) {
            // Any failure, such as a missing file or an unreadable format, ends here; rows read
            // before the failure stay in the grid.
            JOptionPane.showMessageDialog(this, "No se pudo leer el archivo\n" + ex.getMessage(), "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void importar() {
        // An empty grid never reaches the save.
        if (model.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "No existe ningun registro que importar", "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }
        String msj = new LogInventarios().GrabarDetInventario(clave, model);
        // Success is recognized only by the "Se grabaron" prefix of the returned text. Any other
        // text shows as a warning and leaves the dialog open with its rows, so the user can retry.
        JOptionPane.showMessageDialog(this, msj, "Aviso", msj.startsWith("Se grabaron") ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE);
        if (msj.startsWith("Se grabaron")) {
            dispose();
        }
    }
}
