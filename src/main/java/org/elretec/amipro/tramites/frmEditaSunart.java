/*
 * Loads the vehicles that match the caller's data into an editable grid and saves each row's
 * registration fields back one row at a time. The constructor builds the grid and calls Listar,
 * which chooses its filter by data[4]. Grabar first commits any open cell edit, then sends every
 * row through one LogProcesos. It closes the dialog only when every row reports success.
 */
package org.elretec.amipro.tramites;

import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.tramites.LogProcesos;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * Edits the registration data (SUNARP: model, colour, chassis, engine, year) of the vehicles sold
 * (tramites.series). Data 4 is the mode: 1 a sales document's line (data 0 the document, 1 the
 * product), 2 one vehicle (data 0 its serie, chassis or engine number, or the sales document).
 */
public class frmEditaSunart extends javax.swing.JDialog {

    /**
     * The column order here must match both the result columns 0 to 5 that Listar copies and the
     * cells that Grabar reads by index.
     */
    private final ModelClass modelSeries = new ModelClass();
    private final JTable tblGridSeries = new JTable(modelSeries);

    public frmEditaSunart(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("DATOS DE REGISTRO (SUNARP) DE LOS VEHICULOS VENDIDOS");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        for (String c : new String[]{"Serie", "Modelo", "Color", "Nro. Chasis", "Nro. Motor", "Año"}) {
            modelSeries.addColumn(c);
        }
        // Columns 1 to 5 are passed to setEditable. Column 0, the serie, is not, and Grabar sends
        // it as the key of each row.
        for (int c = 1; c <= 5; c++) {
            modelSeries.setEditable(c);
        }
        JScrollPane scroll = new JScrollPane(tblGridSeries);
        scroll.setPreferredSize(new Dimension(640, 180));
        JButton btnGrabar = new JButton("Grabar");
        btnGrabar.addActionListener(e -> Grabar());
        JButton btnSalir = new JButton("Salir");
        btnSalir.addActionListener(e -> dispose());
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botones.add(btnGrabar);
        botones.add(btnSalir);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.PAGE_END);
        Listar(data);
    }

    /**
     * Trims the text, doubles any single quote and wraps the result in quotes, so ab'c gives
     * 'ab''c'. A null value becomes the text null, because String.valueOf is used.
     */
    private static String literal(Object valor) {
        return "'" + String.valueOf(valor).trim().replace("'", "''") + "'";
    }

    private void Listar(ArrayList data) {
        IdProcesos id = new IdProcesos();
        String clave = literal(data.get(0));
        // data[4] is compared as text, so both the Integer 2 and the String "2" choose
        // single-vehicle mode. Any other value falls to document mode.
        if ("2".equals(String.valueOf(data.get(4)))) {
            // The key is tested against four columns with IN, so data[0] may be a serie, a chassis
            // number, an engine number or a sales document.
            id.setCondicion(" where " + clave + " in (idserie, nro_chasis, nro_motor, idfacturacion)");
        } else {
            // Matches the document's rows for that product, plus its rows whose idproducto is
            // empty.
            id.setCondicion(" where idfacturacion = " + clave + " and idproducto in (" + literal(data.get(1)) + ", '')");
        }
        ListTableModel tbl = new LogProcesos().ListarSeriesSunarp(id);
        for (int i = 0; i < tbl.getRowCount(); i++) {
            modelSeries.addRow(new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 1), tbl.getValueAt(i, 2), tbl.getValueAt(i, 3),
                tbl.getValueAt(i, 4), tbl.getValueAt(i, 5)});
        }
    }

    private void Grabar() {
        // Commits a cell still being edited, so its new text is saved too.
        if (tblGridSeries.isEditing()) {
            tblGridSeries.getCellEditor().stopCellEditing();
        }
        // With no rows there is nothing to save, so the dialog warns and stays open.
        if (modelSeries.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "No existe ningun vehiculo registrado para este documento", "Alerta", JOptionPane.WARNING_MESSAGE);
            return;
        }
        LogProcesos log = new LogProcesos();
        for (int i = 0; i < modelSeries.getRowCount(); i++) {
            IdProcesos id = new IdProcesos();
            // Column 0 goes through toString, so it must not be null. The other cells are trimmed
            // before saving.
            id.setIdSerie(modelSeries.getValueAt(i, 0).toString());
            id.setModelo(String.valueOf(modelSeries.getValueAt(i, 1)).trim());
            id.setColor(String.valueOf(modelSeries.getValueAt(i, 2)).trim());
            id.setNro_chasis(String.valueOf(modelSeries.getValueAt(i, 3)).trim());
            id.setNro_motor(String.valueOf(modelSeries.getValueAt(i, 4)).trim());
            id.setAnio_fabricacion(String.valueOf(modelSeries.getValueAt(i, 5)).trim());
            String msg = log.GrabarSerieSunarp(id);
            // Stops at the first row that fails and keeps the dialog open. Rows saved before it
            // stay saved.
            if (id.getOpRet() != 1) {
                JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        JOptionPane.showMessageDialog(this, "Datos grabados", "Información", JOptionPane.INFORMATION_MESSAGE);
        dispose();
    }
}
