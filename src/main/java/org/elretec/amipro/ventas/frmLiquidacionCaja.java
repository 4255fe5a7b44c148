package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layerlogic.configuracion.LogCaja;
import java.awt.BorderLayout;
import java.util.ArrayList;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * LIQUIDACIÓN DE CAJA of CONTROL DE CAJAS: the controls of a box on the system date (user, shift,
 * state, opening and closing times, opening balances). dat holds the box, the date as shown and the
 * date as dd/MM/yyyy.
 */
public class frmLiquidacionCaja extends javax.swing.JDialog {

    private final ModelClass Model = new ModelClass();

    /**
     * Only dat.get(0) and dat.get(1) are read. dat.get(0) picks the rows and both appear in the
     * header.
     */
    public frmLiquidacionCaja(java.awt.Frame parent, boolean modal, ArrayList dat) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("LIQUIDACIÓN DE CAJA");
        JLabel cabecera = new JLabel("Caja : " + dat.get(0) + "     Fecha : " + dat.get(1));
        cabecera.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(cabecera, BorderLayout.PAGE_START);
        for (String c : new String[]{"Usuario", "Turno", "Estado", "Apertura", "Cierre", "Saldo S/.", "Saldo US$", "Saldo EUR"}) {
            Model.addColumn(c);
        }
        tblGrid = new JTable(Model);
        getContentPane().add(new JScrollPane(tblGrid), BorderLayout.CENTER);
        Listar(String.valueOf(dat.get(0)));
    }

    private void Listar(String caja) {
        // An empty IdCaja lists every box's controls; the rows for this box are picked out below.
        ListTableModel tbl = new LogCaja().ListarCajasUsuarios(new IdCaja());
        for (int i = 0; i < tbl.getRowCount(); i++) {
            // The match is on text, so the box and column 0 must print alike: "3" does not match
            // "03".
            if (caja.equals(String.valueOf(tbl.getValueAt(i, 0)))) {
                // Source columns: 1 user, 14 shift, 5 state, 6 opening, 7 closing, 8 to 10
                // balances in soles, dollars and euros. The order must follow the header list.
                Model.addRow(new Object[]{tbl.getValueAt(i, 1), tbl.getValueAt(i, 14), tbl.getValueAt(i, 5), tbl.getValueAt(i, 6),
                    tbl.getValueAt(i, 7), tbl.getValueAt(i, 8), tbl.getValueAt(i, 9), tbl.getValueAt(i, 10)});
            }
        }
    }

    private final JTable tblGrid;
}
