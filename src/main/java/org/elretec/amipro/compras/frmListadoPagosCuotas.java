package org.elretec.amipro.compras;

import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.creditos.LogCreditos;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * The payments of one instalment, opened from the accounts receivable screen (dat 0 client, 1 its
 * document, 2 "2" for a client's instalment, 4 amortized, 5 balance) and from the accounts payable
 * screen (dat 2 "1", a supplier's instalment, whose payments that part lists): the user may annul
 * the chosen payment, which gives its amount back to the instalment.
 */
public class frmListadoPagosCuotas extends javax.swing.JDialog {

    private final String idcuota;
    private final String tipo;
    private ModelClass modelPagos;
    private ListTableModel tblPagos = new ListTableModel();
    private JTable tblGridPagos;

    public frmListadoPagosCuotas(java.awt.Frame parent, boolean modal, String idcuota, int nrocuota, String[] dat) {
        super(parent, modal);
        this.idcuota = idcuota;
        this.tipo = dat[2];
        setTitle("PAGOS DE LA CUOTA " + nrocuota);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        modelPagos = new ModelClass();
        for (String c : new String[]{"Documento", "Fecha", "Monto", "Mora", "Moneda", "Forma de pago", "Anulado"}) {
            modelPagos.addColumn(c);
        }
        tblGridPagos = new JTable(modelPagos);
        JScrollPane scroll = new JScrollPane(tblGridPagos);
        scroll.setPreferredSize(new Dimension(620, 200));
        JPanel cabecera = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cabecera.add(new JLabel(dat[0] + "  " + dat[1]));
        JButton btnAnular = new JButton("Anular pago");
        btnAnular.addActionListener(e -> Anular());
        JButton btnSalir = new JButton("Salir");
        btnSalir.addActionListener(e -> dispose());
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botones.add(btnAnular);
        botones.add(btnSalir);
        getContentPane().add(cabecera, BorderLayout.PAGE_START);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.PAGE_END);
        Listar();
    }

    /** Columns of tblPagos as LogCreditos.lista_cuotas_movimiento: 0 document, 1 date, 2 amount, 4 late fee, 6 currency, 7 form, 9 id, 13 annulled. */
    private void Listar() {
        modelPagos.setRowCount(0);
        if (!"2".equals(tipo)) {
            return;
        }
        IdCreditos idC = new IdCreditos();
        idC.setCondicion(" where idcuota = " + Integer.parseInt(idcuota.trim()) + " order by idmovimiento");
        tblPagos = new LogCreditos().lista_cuotas_movimiento(idC);
        for (int i = 0; i < tblPagos.getRowCount(); i++) {
            modelPagos.addRow(new Object[]{tblPagos.getValueAt(i, 0), tblPagos.getValueAt(i, 1), tblPagos.getValueAt(i, 2),
                tblPagos.getValueAt(i, 4), tblPagos.getValueAt(i, 6), tblPagos.getValueAt(i, 7),
                "1".equals(String.valueOf(tblPagos.getValueAt(i, 13)).trim()) ? "SI" : "NO"});
        }
    }

    private void Anular() {
        int fila = tblGridPagos.getSelectedRow();
        if (fila < 0) {
            JOptionPane.showMessageDialog(this, "Seleccione el pago a anular", "Alerta", JOptionPane.WARNING_MESSAGE);
            return;
        }
        IdMovimientosCaja idM = new IdMovimientosCaja();
        idM.setIdmovimiento(tblPagos.getValueAt(fila, 9).toString());
        String msg = new LogCreditos().AnulaAmortizacionCuota(idM);
        if (idM.getOpRet() == 1) {
            Listar();
        } else {
            JOptionPane.showMessageDialog(this, msg, "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }
}
