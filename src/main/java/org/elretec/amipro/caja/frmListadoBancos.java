/*
 * Loads the accounts once in the constructor through V_LISTRAR_BANCOS, ordered by idcaja. It fills
 * a separate display model in which the balance is passed through FormatMoney. Seleccionar reads
 * the chosen row from tblBancos rather than from the grid, so the saldo it returns is the value as
 * it came from the query, not the formatted text. This relies on grid row i matching tblBancos row
 * i.
 */
package org.elretec.amipro.caja;

import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * Modal list of the bank accounts with their balance. Enter or a double click keeps the chosen one
 * in idbanco, Banco and saldo (nulls when the dialog is closed without choosing) and closes it.
 */
public class frmListadoBancos extends JDialog {

    public String idbanco;
    public String Banco;
    public String saldo;
    private final JTable tblGrid = new JTable();
    /**
     * Raw query result, kept so that a selection returns values as they came rather than as
     * displayed.
     */
    private final ListTableModel tblBancos;

    public frmListadoBancos(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Cuentas de Bancos");
        IdMovimientosCaja id = new IdMovimientosCaja();
        id.setCondicion(" order by idcaja");
        tblBancos = new LogMovimientosCaja().V_LISTRAR_BANCOS(id);
        ModelClass model = new ModelClass();
        for (String titulo : new String[]{"Id", "Cuenta", "Nro.Cuenta", "M", "Saldo"}) {
            model.addColumn(titulo);
        }
        clsUtilidades format = new clsUtilidades();
        for (int i = 0; i < tblBancos.getRowCount(); i++) {
            // Only the balance (column 4) is formatted; the other four columns are shown as they
            // came.
            model.addRow(new Object[]{tblBancos.getValueAt(i, 0), tblBancos.getValueAt(i, 1), tblBancos.getValueAt(i, 2),
                tblBancos.getValueAt(i, 3), format.FormatMoney(tblBancos.getValueAt(i, 4).toString())});
        }
        tblGrid.setModel(model);
        getContentPane().add(new JScrollPane(tblGrid));
        tblGrid.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming Enter keeps the table from first moving the selection to the next
                    // row.
                    evt.consume();
                    Seleccionar();
                }
            }
        });
        tblGrid.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    Seleccionar();
                }
            }
        });
    }

    private void Seleccionar() {
        int fila = tblGrid.getSelectedRow();
        // With no row selected nothing changes and the dialog stays open.
        if (fila >= 0) {
            idbanco = tblBancos.getValueAt(fila, 0).toString();
            Banco = tblBancos.getValueAt(fila, 1).toString();
            saldo = tblBancos.getValueAt(fila, 4).toString();
            dispose();
        }
    }
}
