/*
 * Builds a five-column payment grid for one instalment from one of two LogCreditos queries, chosen
 * by dat[2], and places the party's name and RUC above it. Both branches show an annulment flag of
 * "1" as SI and any other value as NO.
 */
package org.elretec.amipro.compras;

import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * Modal list of the payments made on a supplier's instalment (idcuota, its number nrocuota), under
 * the supplier's data (0 name, 1 RUC); dat 2 "2" (the accounts receivable screen) lists a client's
 * instalment's payments instead.
 */
public class frmListadoPagosCuotas extends JDialog {

    private final JTable tblGrid = new JTable();

    public frmListadoPagosCuotas(Frame parent, boolean modal, String idcuota, int nrocuota, String[] dat) {
        super(parent, modal);
        setTitle("Pagos de la cuota " + nrocuota);
        ModelClass modelo = new ModelClass();
        for (String titulo : new String[]{"Fecha", "Recibo", "Forma de pago", "Importe", "Anulado"}) {
            modelo.addColumn(titulo);
        }
        IdCreditos id = new IdCreditos();
        // Integer.parseInt makes a non-numeric idcuota throw NumberFormatException before any
        // query runs; blanks are trimmed first, so " 12 " gives where idcuota = 12.
        id.setCondicion(" where idcuota = " + Integer.parseInt(idcuota.trim()));
        try {
            if ("2".equals(dat[2])) {
                // a client's instalment (the accounts receivable screen): its payments as ventas.v_lista_cuotas_movimiento lists them
                ListTableModel pagos = new LogCreditos().lista_cuotas_movimiento(id);
                for (int i = 0; i < pagos.getRowCount(); i++) {
                    // Client payments take column 1 as the date, 0 as the receipt, 7 as the
                    // payment form, 2 as the amount and 13 as the annulment flag.
                    modelo.addRow(new Object[]{pagos.getValueAt(i, 1), pagos.getValueAt(i, 0), pagos.getValueAt(i, 7),
                        pagos.getValueAt(i, 2), "1".equals(pagos.getValueAt(i, 13)) ? "SI" : "NO"});
                }
            }
            // When dat[2] is "2" an empty model is used here, so the loop below adds nothing and
            // only the client rows added above appear.
            ListTableModel pagos = "2".equals(dat[2]) ? new ListTableModel()
                    : ListTableModel.createModelFromResultSet(new LogCreditos().lista_pagos_realizados_proveedores(id));
            for (int i = 0; i < pagos.getRowCount(); i++) {
                // Supplier payments take column 5 as the date, 8 as the receipt, 7 as the payment
                // form, 6 as the amount and 10 as the annulment flag.
                modelo.addRow(new Object[]{pagos.getValueAt(i, 5), pagos.getValueAt(i, 8), pagos.getValueAt(i, 7), pagos.getValueAt(i, 6),
                    "1".equals(pagos.getValueAt(i, 10)) ? "SI" : "NO"});
            }
        } catch (SQLException ex) {
            // On SQLException the grid keeps whatever rows were added before the failure, and the
            // dialog still opens.
            Logger.getLogger(frmListadoPagosCuotas.class.getName()).log(Level.SEVERE, null, ex);
        }
        tblGrid.setModel(modelo);
        // dat needs at least three entries, since dat[2] is read above.
        getContentPane().add(new JLabel(dat[0] + "  RUC " + dat[1]), BorderLayout.PAGE_START);
        getContentPane().add(new JScrollPane(tblGrid));
    }
}
