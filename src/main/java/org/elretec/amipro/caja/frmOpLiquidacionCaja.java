/*
 * The constructor formats the date once as dd/MM/yyyy. Ingresar sends that same text as the
 * movement date, so the listing and the save always refer to the same day. The listing is only for
 * display: Ingresar does not send its rows, only the box, the date, op, the store and the user.
 * Success is then read from the key after GrabarOperacionesLinea returns. Ingresar is enabled only
 * when the listing has rows.
 */
package org.elretec.amipro.caja;

import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.operaciones.LogMovimientosCaja;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * The in-line operations of a day (the cash sales of the session's store not yet taken into a
 * box), by payment form and currency. Ingresar takes them into the box as movements, marked
 * X-> (op 1, an X cut) or Z-> (op 2, the Z close), and closes the dialog.
 */
public class frmOpLiquidacionCaja extends JDialog {

    /**
     * The box number as text; Ingresar trims it and parses it to Integer.
     */
    private final String idCaja;
    private final String fecha;
    /**
     * 2 puts (Z) in the title; any other value shows (X).
     */
    private final int op;
    private final JTable tblGrid = new JTable();
    private final JButton btnIngresar = new JButton("Ingresar");

    public frmOpLiquidacionCaja(Frame parent, boolean modal, String idCaja, Date fecha, int op) {
        super(parent, modal);
        this.idCaja = idCaja;
        this.fecha = new SimpleDateFormat("dd/MM/yyyy").format(fecha);
        this.op = op;
        setTitle("OPERACIONES EN LINEA DEL " + this.fecha + (op == 2 ? " (Z)" : " (X)"));
        IdMovimientosCaja id = new IdMovimientosCaja();
        // Quotes in the store id are doubled so it stays inside its literal. The date goes into
        // the condition as the dd/MM/yyyy text.
        id.setCondicion(" where idtienda = '" + frmIngreso.idTienda.replace("'", "''") + "' and fecha_mov = '" + this.fecha + "' order by forma_pago");
        ListTableModel tbl = new LogMovimientosCaja().v_listar_operaciones_mov_caja(id);
        ModelClass model = new ModelClass();
        model.addColumn("F.Pago");
        model.addColumn("Documentos");
        model.addColumn("Monto");
        clsUtilidades format = new clsUtilidades();
        for (int i = 0; i < tbl.getRowCount(); i++) {
            // Shows result columns 3, 6 and 4, with the amount in column 4 formatted.
            model.addRow(new Object[]{tbl.getValueAt(i, 3), tbl.getValueAt(i, 6), format.FormatMoney(tbl.getValueAt(i, 4).toString())});
        }
        tblGrid.setModel(model);
        // When the day has no operations the button stays disabled, so nothing can be sent.
        btnIngresar.setEnabled(tbl.getRowCount() > 0);
        btnIngresar.addActionListener(e -> Ingresar());
        JPanel botones = new JPanel();
        botones.add(btnIngresar);
        getContentPane().add(new JScrollPane(tblGrid), BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.SOUTH);
    }

    private void Ingresar() {
        IdMovimientosCaja id = new IdMovimientosCaja();
        id.setOp(op);
        // idCaja must be numeric text, or parsing throws NumberFormatException inside the button
        // handler.
        id.setIdcaja(Integer.valueOf(idCaja.trim()));
        id.setFecha_mov(fecha);
        id.setIdTienda(frmIngreso.idTienda);
        id.setIdusuario(frmIngreso.IdUsuario);
        String msg = new LogMovimientosCaja().GrabarOperacionesLinea(id);
        // Success is read back from the key's OpRet after the call, not from msg. A value of 1
        // closes the dialog; any other value shows msg and keeps the dialog open.
        if (id.getOpRet() == 1) {
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, msg, "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }
}
