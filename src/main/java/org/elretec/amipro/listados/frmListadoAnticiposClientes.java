package org.elretec.amipro.listados;

import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layerlogic.creditos.LogCreditos;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * A client's advances with a balance (the credits of kind A), for the sales viewers that apply one
 * to a sale: data 0 idcliente, 3 the client's name; a double click or Enter picks one, and the
 * caller reads idctaxp (the advance's credit) and TOTAL_ANTICIPO (its balance); idctaxp stays
 * null when none is picked.
 */
public class frmListadoAnticiposClientes extends javax.swing.JDialog {

    /**
     * idctaxp and TOTAL_ANTICIPO are set together in Seleccionar. Until a pick, TOTAL_ANTICIPO
     * stays 0.
     */
    public String idctaxp;
    public double TOTAL_ANTICIPO;

    private ListTableModel tblAnticipos;
    private JTable tblGridAnticipos;

    public frmListadoAnticiposClientes(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("ANTICIPOS DEL CLIENTE");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ModelClass model = new ModelClass();
        for (String c : new String[]{"Documento", "Emision", "Moneda", "Saldo"}) {
            model.addColumn(c);
        }
        IdCreditos idC = new IdCreditos();
        // Only kind A, estado '0' and a balance above zero are listed, in the order of
        // idcuenta_xcobrar. The client id's single quotes are doubled.
        idC.setCondicion(" where tipo = 'A' and estado = '0' and saldo > 0 and idcliente = '"
                + data.get(0).toString().replace("'", "''") + "' order by idcuenta_xcobrar");
        tblAnticipos = new LogCreditos().lista_cab_ctas_x_cobrar(idC);
        for (int i = 0; i < tblAnticipos.getRowCount(); i++) {
            // Grid row i is query row i. Seleccionar reads the query by the selected row, so the
            // grid must keep this order.
            model.addRow(new Object[]{tblAnticipos.getValueAt(i, 8), tblAnticipos.getValueAt(i, 9), tblAnticipos.getValueAt(i, 10),
                tblAnticipos.getValueAt(i, 13)});
        }
        tblGridAnticipos = new JTable(model);
        tblGridAnticipos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
        tblGridAnticipos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Enter is not consumed here. The row is read before the table's own Enter
                    // action moves the selection.
                    Seleccionar();
                }
            }
        });
        JScrollPane scroll = new JScrollPane(tblGridAnticipos);
        scroll.setPreferredSize(new Dimension(480, 180));
        // With fewer than four elements in data, the label is empty.
        getContentPane().add(new JLabel(data.size() > 3 ? String.valueOf(data.get(3)) : ""), BorderLayout.PAGE_START);
        getContentPane().add(scroll, BorderLayout.CENTER);
    }

    /** Columns of the credit header (LogCreditos.lista_cab_ctas_x_cobrar): 4 idcuenta_xcobrar, 13 balance. */
    private void Seleccionar() {
        int fila = tblGridAnticipos.getSelectedRow();
        if (fila >= 0) {
            idctaxp = tblAnticipos.getValueAt(fila, 4).toString();
            // The balance column must hold a Number; it is kept as a double.
            TOTAL_ANTICIPO = ((Number) tblAnticipos.getValueAt(fila, 13)).doubleValue();
            dispose();
        }
    }
}
