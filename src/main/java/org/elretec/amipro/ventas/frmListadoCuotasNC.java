/*
 * Modal dialog that lists an invoice's installments with estados='C' and lets the user enter, in
 * the editable "Monto" column, how much of a credit note to apply to each one. The constructor
 * that takes a data list loads the rows through one of two LogCreditos queries and shows the
 * credit note total. Every edit to the amount column is checked against that installment's amount
 * and the credit note total, then summed into the "Total Canje" field. Canjear copies the rows
 * with a positive amount into ModelS, sets op to 1 and hides the dialog; Cancelar or Escape set op
 * to 0 and hide it. The caller reads op and ModelS once the modal dialog returns.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.DocumenText.Real;

import amipro.layeridentidad.compras.IdCompras;
import utils.ModelClass;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderCuotasDoctos;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmListadoCuotasNC extends javax.swing.JDialog {

    /**
     * Grid model with 11 columns. Index 1 holds the editable amount, index 6 the installment
     * amount. Both indexes are hard-coded in the listener, calcularMonto and
     * btnAmortizarActionPerformed.
     */
    private ModelClass modelCuotas;
    private IdCompras idComp;
    private LogCreditos logC;
    /**
     * Raw query result. Its row i is the source of grid row i, because both are filled in the same
     * loop. Canjear relies on this to read the installment id from column 1.
     */
    private ListTableModel tblCuotas;
    clsUtilidades format = new clsUtilidades();
    /**
     * Set to 1 when the amount editor gains focus or its text gets an insert or remove.
     */
    private int op_det;
    /**
     * Outcome flag read by the caller after the dialog hides. It is 1 after Canjear on a grid with
     * at least one row, and 0 after Cancelar or Escape. Closing the window leaves it unchanged.
     */
    public int op = 0;
    private RXTable tblGridCuotas;
    /**
     * Two-column result, one (IdCuota, Importe) row per installment with a positive amount. It is
     * rebuilt on every Canjear.
     */
    public ModelClass ModelS;
    private javax.swing.JButton btnAmortizar;
    private javax.swing.JButton btnEditar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPaneCuotas;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTextField txtTotalCanje;
    private javax.swing.JTextField txtTotalNc;

    /**
     * Replaces ModelS with a new empty model, so pressing Canjear twice does not duplicate rows.
     */
    private void ModelSlect() {
        ModelS = new ModelClass();
        ModelS.addColumn("IdCuota");
        ModelS.addColumn("Importe");
    }

    /**
     * Creates new form frmListadoCuotasNC
     */
    public frmListadoCuotasNC(java.awt.Frame parent, boolean modal) {
        // Used by main. It installs no amount editor, no change listener and loads no rows, so the
        // grid stays empty.
        super(parent, modal);
        initComponents();
        this.tblGridCuotas = new RXTable();
        this.jScrollPaneCuotas.setViewportView(tblGridCuotas);
        cabeceraCuotas();
        this.ModelSlect();
    }

    /**
     * Creates new form frmListadoCuotasNC
     */
    public frmListadoCuotasNC(java.awt.Frame parent, boolean modal, ArrayList data) {
        // The data list is read positionally: index 0 is the invoice id, index 1 the credit note
        // total text, index 2 a numeric selector for the query.
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/Graph_c20.png")).getImage());
        this.tblGridCuotas = new RXTable();
        // With auto-resize off, the preferred widths set in cabeceraCuotas are kept and the grid
        // scrolls horizontally instead of squeezing columns.
        this.tblGridCuotas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.tblGridCuotas.setSelectAllForEdit(true);
        this.jScrollPaneCuotas.setViewportView(tblGridCuotas);
        // Must run before RendererPrefs and tableChang. Those look up the "Monto" column and
        // attach to the model this call installs on the grid.
        cabeceraCuotas();
        this.RendererPrefs();
        this.tableChang();

        System.err.println(" IdMov :" + data.get(0).toString());
        // A selector of 1 loads the rows with every amount at "0.00". Any other integer loads them
        // with amounts already filled in from the credit note query.
        if (Integer.valueOf(data.get(2).toString()) == 1) {
            this.LLenarCuotas(data.get(0).toString());
        } else {
            this.LLenarCuotas_nc(data.get(0).toString());
        }
        // Filling the total after loading is harmless: addRow fires INSERT events, which the
        // listener ignores.
        this.txtTotalNc.setText(data.get(1).toString());
    }

    private void tableChang() {

        // Only UPDATE events on column 1 are handled, so setting the totals or editing the
        // checkbox column never triggers the checks.
        tblGridCuotas.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                String val_precio_string = null;
                TableModel model = (TableModel) e.getSource();
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    if (column == 1) {
                        val_precio_string = model.getValueAt(row, 1).toString();
                        // A blank cell is written back as 0.0. That write fires a fresh UPDATE
                        // which re-enters this listener with the zero value.
                        if (clsUtilidades.isBlank(val_precio_string)) {
                            model.setValueAt(0.0, row, 1);
                            val_precio_string = "0.0";
                        }
                        // Each value goes through QuitarFormatNumer before Double.valueOf, because
                        // grid cells and the total field hold text produced by FormatMoney.
                        double monto_nc = Double.valueOf(format.QuitarFormatNumer(txtTotalNc.getText()));
                        double monto_ing = Double.valueOf(format.QuitarFormatNumer(model.getValueAt(row, 1).toString()));

                        double monto_cuota = Double.valueOf(format.QuitarFormatNumer(model.getValueAt(row, 6).toString()));

                        // Two limits apply in order, first the installment amount and then the
                        // credit note total. Example with installment 150.00 and note total
                        // 100.00: typing 120 passes the first check but fails the second. A
                        // message is shown and the cell is reset to "0.00". The reset fires
                        // another UPDATE with 0, which passes both checks and calls calcularMonto,
                        // so the running total is recomputed.
                        if (monto_ing <= monto_cuota) {
                            if (monto_ing <= monto_nc) {
                                calcularMonto();
                            } else {
                                JOptionPane.showMessageDialog(rootPane, "El Monto Ingresado Sobrepasa\nal total de la nota de credito", "Alerta", JOptionPane.ERROR_MESSAGE);
                                model.setValueAt("0.00", row, 1);
                            }
                        } else {
                            JOptionPane.showMessageDialog(rootPane, "El Monto Ingresado es mayor que el monto de la Cuota", "Alerta", JOptionPane.ERROR_MESSAGE);
                            model.setValueAt("0.00", row, 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds column 1 over all rows and shows the sum in txtTotalCanje only if it fits within the
     * note total. Example with note total 100: amounts 40 and 50 show 90. Amounts 40 and 70 give
     * 110, so the selected row is reset to "0.00", and that reset re-runs the listener and this
     * sum.
     */
    private void calcularMonto() {
        double TOTAL = 0;
        for (int i = 0; i < modelCuotas.getRowCount(); i++) {
            TOTAL = TOTAL + Double.valueOf(format.QuitarFormatNumer(modelCuotas.getValueAt(i, 1).toString()));
        }
        if (TOTAL <= Double.valueOf(format.QuitarFormatNumer(String.valueOf(this.txtTotalNc.getText())))) {
            txtTotalCanje.setText(format.FormatMoney(String.valueOf(TOTAL)));
        } else {
            JOptionPane.showMessageDialog(rootPane, "El monto ingresado\nsobrepasa al total de la nota de credito", null, JOptionPane.ERROR_MESSAGE);
            // The row that is reset is the grid's selected row, not necessarily the row the event
            // came from.
            modelCuotas.setValueAt("0.00", this.tblGridCuotas.getSelectedRow(), 1);
        }
    }

    /**
     * Gives the "Monto" column, found by header name, a text field editor backed by a Real(14, 2)
     * document. The focus and document listeners only update op_det.
     */
    private void RendererPrefs() {
        for (int idx = 0; idx < tblGridCuotas.getColumnCount(); idx++) {
            String colName = tblGridCuotas.getColumnName(idx);
            if (colName.equalsIgnoreCase("Monto")) {
                final JTextField txtInc = new JTextField();
                txtInc.setDocument(new Real(14, 2));
                final DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);
                txtInc.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                    }
                });

                txtInc.getDocument().addDocumentListener(new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                // A single click starts editing instead of the default double click.
                cellInc.setClickCountToStart(1);
                tblGridCuotas.getColumnModel().getColumn(idx).setCellEditor(cellInc);

            }

        }
    }

    /**
     * CHANGE events, which are attribute changes, are ignored. Inserts and removes both set op_det
     * to the passed value.
     */
    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                op_det = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                op_det = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");
            }
        }
    }

    /**
     * Builds the grid model and installs it. The order of addColumn calls fixes every index used
     * elsewhere in the class. Only columns 0 and 1 are made editable.
     */
    private void cabeceraCuotas() {
        this.modelCuotas = new ModelClass();
        modelCuotas.addColumn("S");
        modelCuotas.addColumn("Monto");
        modelCuotas.addColumn("Nr°");
        modelCuotas.addColumn("Fecha");
        modelCuotas.addColumn("capital");
        modelCuotas.addColumn("Interes");
        modelCuotas.addColumn("Monto.Cuota");
        modelCuotas.addColumn("Mora");
        modelCuotas.addColumn("Amotizac.");
        modelCuotas.addColumn("Saldo.");
        modelCuotas.addColumn("Estado");
        modelCuotas.setEditable(0);
        modelCuotas.setEditable(1);
        tblGridCuotas.setModel(modelCuotas);
        tblGridCuotas.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridCuotas.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridCuotas.getColumnModel().getColumn(2).setPreferredWidth(30);
        tblGridCuotas.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridCuotas.getColumnModel().getColumn(6).setPreferredWidth(90);
        tblGridCuotas.getColumnModel().getColumn(7).setPreferredWidth(90);
        tblGridCuotas.getColumnModel().getColumn(8).setPreferredWidth(90);
        tblGridCuotas.getColumnModel().getColumn(9).setPreferredWidth(90);
        tblGridCuotas.getColumnModel().getColumn(10).setPreferredWidth(80);
        // Each cell class gets its own RenderCuotasDoctos instance built with 10, so String,
        // Object, BigDecimal, Double and Number cells render the same way.
        tblGridCuotas.setDefaultRenderer(String.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(Object.class, new RenderCuotasDoctos(10));

        tblGridCuotas.setDefaultRenderer(java.math.BigDecimal.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(Double.class, new RenderCuotasDoctos(10));
        tblGridCuotas.setDefaultRenderer(Number.class, new RenderCuotasDoctos(10));

        //OCULTANDO COLUMNAS
        clsUtilidades.setOcultarColumnasJTable(tblGridCuotas, new int[]{4, 5});
    }

    /**
     * Loads the rows for the non-1 selector through v_listar_cuotas_nc. Single quotes in the id
     * are doubled before the id is placed inside the quoted condition text.
     */
    private void LLenarCuotas_nc(String idfacturacion) {

        idComp = new IdCompras();
        logC = new LogCreditos();
        idComp.setCondicion(" where idfacturacion= '" + idfacturacion.replace("'", "''") + "' and estados='C' order by idcuota asc");
        tblCuotas = logC.v_listar_cuotas_nc(idComp);

        // Clears any previous rows so reloading does not append to them.
        clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            // The amount column is pre-filled from result column 29. Result columns 2, 3, 4, 5, 6,
            // 21, 7, 20 and 22 map in order to grid columns 2 through 10.
            modelCuotas.addRow(new Object[]{false, format.FormatMoney(tblCuotas.getValueAt(i, 29).toString()),
                tblCuotas.getValueAt(i, 2), tblCuotas.getValueAt(i, 3),
                format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()), format.FormatMoney(tblCuotas.getValueAt(i, 5).toString()),
                format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()), format.FormatMoney(tblCuotas.getValueAt(i, 21).toString()),
                format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()), format.FormatMoney(tblCuotas.getValueAt(i, 20).toString()),
                tblCuotas.getValueAt(i, 22).toString()});
        }
    }

    /**
     * Same condition and column mapping as LLenarCuotas_nc, but uses lista_cutotas_ctas_xpagar and
     * starts every amount at "0.00".
     */
    private void LLenarCuotas(String idfacturacion) {

        idComp = new IdCompras();
        logC = new LogCreditos();
        idComp.setCondicion(" where idfacturacion= '" + idfacturacion.replace("'", "''") + "' and estados='C' order by idcuota asc");
        tblCuotas = logC.lista_cutotas_ctas_xpagar(idComp);

        clsUtilidades.limpiarDatos(tblGridCuotas, modelCuotas);
        for (int i = 0; i < tblCuotas.getRowCount(); i++) {
            modelCuotas.addRow(new Object[]{false, "0.00",
                tblCuotas.getValueAt(i, 2), tblCuotas.getValueAt(i, 3),
                format.FormatMoney(tblCuotas.getValueAt(i, 4).toString()), format.FormatMoney(tblCuotas.getValueAt(i, 5).toString()),
                format.FormatMoney(tblCuotas.getValueAt(i, 6).toString()), format.FormatMoney(tblCuotas.getValueAt(i, 21).toString()),
                format.FormatMoney(tblCuotas.getValueAt(i, 7).toString()), format.FormatMoney(tblCuotas.getValueAt(i, 20).toString()),
                tblCuotas.getValueAt(i, 22).toString()});
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnAmortizar = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        btnEditar = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtTotalNc = new javax.swing.JTextField();
        txtTotalCanje = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jScrollPaneCuotas = new javax.swing.JScrollPane();

        // Closing with the window button only disposes the dialog. Unlike Cancelar and Escape, it
        // does not reset op.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE CUOTAS DE CUETAS POR PAGAR");
        setPreferredSize(new java.awt.Dimension(589, 275));

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 26));

        btnAmortizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Bid_20.png"))); // NOI18N
        btnAmortizar.setText("Canjear");
        btnAmortizar.setFocusable(false);
        btnAmortizar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAmortizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAmortizarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAmortizar);

        jLabel8.setText("      ");
        jToolBar1.add(jLabel8);

        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/cancel_proces_sobre.png"))); // NOI18N
        btnEditar.setText("Cancelar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEditar);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel1.setPreferredSize(new java.awt.Dimension(589, 50));
        // Null layout: every child below is placed by its explicit setBounds.
        jPanel1.setLayout(null);

        jLabel1.setText("Total Notal Credito :");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 10, 110, 26);

        // Both totals are display-only. The listener and calcularMonto are the only code that
        // updates the canje total.
        txtTotalNc.setEditable(false);
        txtTotalNc.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel1.add(txtTotalNc);
        txtTotalNc.setBounds(130, 10, 90, 26);

        txtTotalCanje.setEditable(false);
        txtTotalCanje.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jPanel1.add(txtTotalCanje);
        txtTotalCanje.setBounds(320, 10, 90, 26);

        jLabel2.setText("Total Canje :");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(240, 10, 80, 26);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);
        getContentPane().add(jScrollPaneCuotas, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Collects the rows whose amount is above zero. Example with amounts 0.00, 25.00 and 10.00:
     * ModelS gets two rows.
     */
    private void btnAmortizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAmortizarActionPerformed
        this.ModelSlect();
        for (int i = 0; i < this.modelCuotas.getRowCount(); i++) {
            if (Double.valueOf(format.QuitarFormatNumer(modelCuotas.getValueAt(i, 1).toString())) > 0) {
                // The id comes from tblCuotas at the same row index as the grid row, which depends
                // on the two models staying in step.
                this.ModelS.addRow(new Object[]{this.tblCuotas.getValueAt(i, 1), this.modelCuotas.getValueAt(i, 1)});
            }
        }
        // The check is on the grid's row count, not on how many rows were collected. A grid where
        // every amount is zero still returns op 1 with an empty ModelS, while an empty grid keeps
        // the dialog open.
        if (this.modelCuotas.getRowCount() > 0) {
            op = 1;
            setVisible(false);
        }
    }//GEN-LAST:event_btnAmortizarActionPerformed

    /**
     * Cancel path: op 0 tells the caller to ignore ModelS.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        op = 0;
        setVisible(false);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListadoCuotasNC.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListadoCuotasNC.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListadoCuotasNC.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListadoCuotasNC.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone launch with the empty constructor. Closing the window ends the JVM.
                frmListadoCuotasNC dialog = new frmListadoCuotasNC(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Escape is bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so it works from any focused
     * child, including a cell editor. It behaves like Cancelar: the dialog is hidden and op is set
     * to 0.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener;
        actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
                op = 0;
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

}
