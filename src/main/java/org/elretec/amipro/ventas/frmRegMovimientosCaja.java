/*
 * Swing internal frame that records cash-box movements and shows the day's movement listing. On
 * construction it builds an eight-column grid, sets both date pickers to today, loads the currency
 * combo through LogMoneda and fills the grid from LogMovimientosCaja's daily listing. F1 in the
 * box, destination-box and reason id fields opens modal pickers, and each picker writes an id and
 * a name back into a pair of text fields. The Grabar button gathers those fields, the three
 * amounts, the movement date, the logged-in user and the selected currency into an
 * IdMovimientosCaja and saves it. The Operaciones button hands the chosen box to the liquidation
 * dialog.
 */
package org.elretec.amipro.ventas;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.operaciones.LogMovimientosCaja;

import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

import org.elretec.amipro.creditos.frmOpeLiquidacionCaja;
import org.elretec.amipro.listados.frmListarCajas;
import org.elretec.amipro.listados.frmListarMotivosMovimientos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

/**
 * State falls into two groups: currency lookup objects filled once at construction, and movement
 * objects that Listar and GrabarMov create again on each call.
 */
public class frmRegMovimientosCaja extends javax.swing.JInternalFrame {
    /**
     * Grid model with the eight columns from Cabecera. Listar clears and refills it, and it stays
     * installed on tblGrid for the life of the frame.
     */
    private ModelClass Model;
    /**
     * Helper instance used for today's date in the constructor and for money text in Listar.
     * Static helpers such as limpiarDatos and isNotBlank are called on the class instead.
     */
    clsUtilidades format = new clsUtilidades();
    
    private IdMoneda idMoneda;
    private LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    /**
     * Combo model built by llenarMoneda. GrabarMov reads the selected currency id from this
     * object, not from cmbMoneda, so it must be loaded before any save.
     */
    private ComboBoxDataModel cboMoneda;
    /* Clases para la tabla de   Movimientos de Caja */
    private LogMovimientosCaja LogM;
    /**
     * LogM and IdM are replaced with fresh instances at the start of both Listar and GrabarMov, so
     * they only hold the objects of the most recent call.
     */
    private IdMovimientosCaja IdM;
    /**
     * Last daily listing fetched by Listar. Columns 0, 2 to 5 and 19 to 21 are copied into the
     * grid.
     */
    private ListTableModel tblMov;
    /** Creates new form frmRegMovimientosCaja */
    public frmRegMovimientosCaja() {
        // initComponents must run first because it creates tblGrid, the date pickers and
        // cmbMoneda. Cabecera then swaps the designer's placeholder table model for the real one
        // before Listar adds rows to it.
        initComponents();
        Cabecera();
        // Both pickers start at today's date in dd/MM/yyyy form. fec_desde supplies the movement
        // date that GrabarMov saves.
        fec_desde.setDate(format.getDateOfDay());
        fec_desde.setFormats(new String[] { "dd/MM/yyyy" });
        fec_hasta.setDate(format.getDateOfDay());
        fec_hasta.setFormats(new String[] { "dd/MM/yyyy" });
        llenarMoneda();
        Listar("");
    }
    
    /**
     * Queries currencies with an empty condition and op 1, then turns the result table into a
     * combo model. It closes the logic object's connection once the rows are copied, and only then
     * installs the model on cmbMoneda.
     */
    private void llenarMoneda() {
        try {
            idMoneda = new IdMoneda();
            logMoneda = new LogMoneda();
            idMoneda.setCondicion("");
            idMoneda.setOp(1);
            tblMoneda = logMoneda.Seleccionar(idMoneda);
            cboMoneda = new ComboBoxDataModel();
            cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
            logMoneda.closeConnection();
            // This is the last step of the try block. If any caught exception occurs earlier, the
            // combo keeps the "Item 1" to "Item 4" placeholder model from initComponents, and
            // cboMoneda may be null or empty.
            cmbMoneda.setModel(cboMoneda);
        } catch (SQLException ex) {
            // Every failure is only logged: the frame still opens and no message reaches the user.
            Logger.getLogger(frmRegMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRegMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRegMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRegMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            // A NullPointerException raised anywhere in the load is caught too. Its message is
            // printed to standard output before it is logged.
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegMovimientosCaja.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Column order here must match the row array built in Listar: item, code, date, reason and
     * reference, then the three amount columns.
     */
    private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("#");
        Model.addColumn("Cod");
        Model.addColumn("Fecha");
        Model.addColumn("Motivo");
        Model.addColumn("Referencia");
        Model.addColumn("Cobranzas");
        Model.addColumn("Ingresos");
        Model.addColumn("Gastos");

        // Setting the model rebuilds the table's columns, so the widths must be applied after it,
        // by index. The widths are 30 for "#", 80 for code and date, 300 for each text column and
        // 100 for each amount.
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(100);
 
    }

    /**
     * Fetches the daily movement listing with an empty condition and clears the grid through
     * limpiarDatos. It then appends one row per listing row, so calling it again replaces the grid
     * contents instead of adding to them.
     */
    private void Listar(String condi) {
        LogM = new LogMovimientosCaja();
        IdM = new IdMovimientosCaja();
        IdM.setCondicion("");
        tblMov = LogM.v_listar_movimientos_caja_diaria(IdM);
        clsUtilidades.limpiarDatos(tblGrid, Model);
        for (int i = 0; i < tblMov.getRowCount(); i++) {
            // The listing's item, code, date, reason and reference, then its collections, income
            // and expenses (columns 19 to 21), passed through FormatMoney as text.
            Model.addRow(new Object[] { tblMov.getValueAt(i, 0), tblMov.getValueAt(i, 2), tblMov.getValueAt(i, 3), tblMov.getValueAt(i, 4), tblMov.getValueAt(i, 5), format.FormatMoney(tblMov.getValueAt(i, 19).toString()), format.FormatMoney(tblMov.getValueAt(i, 20).toString()), format.FormatMoney(tblMov.getValueAt(i, 21).toString()) });
        }
    }
    
    /**
     * op picks which pair of fields receives the chosen box. 1 fills the box id and name at the
     * top, 2 fills the destination id and name, and any other value opens the picker and discards
     * its result.
     */
    private void Seleccionar(int op) {
        frmListarCajas v = new frmListarCajas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        // The picker's idCaja and caja fields are read only after setVisible returns.
        v.setVisible(true);
        if (op == 1) {
            txtIdCajaMov.setText(v.idCaja);
            txtCajaMov.setText(v.caja);
        }
        if (op == 2) {
            txtIdcajaDes.setText(v.idCaja);
            txtCajaDestino.setText(v.caja);
        }
    }

    /**
     * Same picker pattern for movement reasons. The id goes into the editable txtIdMotivo, which
     * GrabarMov sends as the operation id, and the name goes into the read-only txtNomMotivo.
     */
    private void SeleccionarMotivos() {
        frmListarMotivosMovimientos v = new frmListarMotivosMovimientos(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdMotivo.setText(v.idMotivo);
        txtNomMotivo.setText(v.nomMotivo);
    }
    
    /**
     * Builds one IdMovimientosCaja from the form and saves it through LogMovimientosCaja. Every
     * save from this form sends op 1 with an empty movement id and an empty item.
     */
    private void GrabarMov() {
        LogM = new LogMovimientosCaja();
        IdM = new IdMovimientosCaja();
        IdM.setOp(1);
        IdM.setIdmovimiento("");
        // The target box is the destination box typed or picked in txtIdcajaDes; without one, the
        // box chosen at the top (txtIdCajaMov). A non-numeric id makes Integer.valueOf throw
        // NumberFormatException before anything is saved.
        IdM.setIdcaja(Integer.valueOf(clsUtilidades.isNotBlank(txtIdcajaDes) ? txtIdcajaDes.getText() : txtIdCajaMov.getText()));
        // The Referencia text is sent as the glosa, unchanged and possibly empty.
        IdM.setGlosa(txtReferencia.getText());
        // The three amounts are parsed with Double.valueOf, so each field must hold plain numeric
        // text; a blank field counts as 0. "Otros Ingresos" feeds cobranzas and "Ing.x Ventas"
        // feeds ingresos.
        IdM.setCobranzas(Double.valueOf(clsUtilidades.isNotBlank(txtOtrosIng) ? txtOtrosIng.getText() : "0"));
        IdM.setIngresos(Double.valueOf(clsUtilidades.isNotBlank(txtIngVentas) ? txtIngVentas.getText() : "0"));
        // Example: "150.5" in Otros Ingresos, a blank Ing.x Ventas and " 20 " in Gastos give
        // cobranzas 150.5, ingresos 0.0 and gastos 20.0, because Double.valueOf trims surrounding
        // spaces. Text such as "1,500" throws NumberFormatException instead.
        IdM.setGastos(Double.valueOf(clsUtilidades.isNotBlank(txtGastos) ? txtGastos.getText() : "0"));
        // The reason id is sent exactly as typed or picked. Nothing here checks it against the
        // name shown beside it.
        IdM.setIdoperacion(txtIdMotivo.getText());
        IdM.setItem("");
        DateTime fec_des = new DateTime(fec_desde.getDate());
        // The date is wrapped in a java.sql.Timestamp so that toString yields JDBC text in
        // yyyy-mm-dd hh:mm:ss.fffffffff form, which is what setFecha_mov receives.
        IdM.setFecha_mov(new Timestamp(fec_des.GetDate().getTime()).toString());
        // The user id comes from the static field on frmIngreso, so a login must have set it
        // before a save.
        IdM.setIdusuario(frmIngreso.IdUsuario);
        // The selected value of the loaded combo model is parsed as an int. A value that is not
        // numeric throws NumberFormatException, and a null cboMoneda fails here before the save
        // call.
        IdM.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        String Msg = LogM.GrabarMovimientoCaja(IdM);
        // Success is read from the OpRet value left on the same IdM after the call, not from the
        // returned string. A value of 1 shows the confirmation; any other value shows Msg through
        // MessageBox as both text and title.
        if (IdM.getOpRet() == 1) {
             JOptionPane.showMessageDialog(this, "Proceso efetuado con exito", "Información", JOptionPane.INFORMATION_MESSAGE);
        } else {
            MessageBox.Show(Msg, Msg);
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        fec_hasta = new org.jdesktop.swingx.JXDatePicker();
        fec_desde = new org.jdesktop.swingx.JXDatePicker();
        jButton1 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtReferencia = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtCajaDestino = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        txtOtrosIng = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtIngVentas = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        txtGastos = new javax.swing.JTextField();
        txtIdMotivo = new javax.swing.JTextField();
        txtNomMotivo = new javax.swing.JTextField();
        txtIdcajaDes = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtIdCajaMov = new javax.swing.JTextField();
        txtCajaMov = new javax.swing.JTextField();
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(100, 0), new java.awt.Dimension(1000, 0), new java.awt.Dimension(100, 32767));
        jLabel10 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jButton2 = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE MOVIMEINTOS DE CAJA");
        setPreferredSize(new java.awt.Dimension(1024, 465));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setMinimumSize(new java.awt.Dimension(0, 100));
        jPanel2.setPreferredSize(new java.awt.Dimension(696, 150));
        // With a null layout, every component is placed by setBounds(x, y, width, height). The
        // rows sit at y 5, 30 (the separator), 45, 70, 100 and 120.
        jPanel2.setLayout(null);

        jLabel1.setText("Fecha :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(10, 45, 50, 22);
        jPanel2.add(fec_hasta);
        fec_hasta.setBounds(190, 45, 90, 22);
        jPanel2.add(fec_desde);
        fec_desde.setBounds(90, 45, 100, 22);

        jButton1.setText("Operaciones");
        // Operaciones opens the liquidation dialog for the box chosen at the top.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(jButton1);
        jButton1.setBounds(350, 45, 100, 22);

        jLabel2.setText("Saldo Inicial :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(800, 45, 80, 22);
        jPanel2.add(jTextField1);
        jTextField1.setBounds(890, 45, 80, 22);

        jLabel3.setText("Descripción");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(10, 70, 80, 22);

        jLabel4.setText("Referencia");
        jLabel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel4);
        jLabel4.setBounds(10, 100, 420, 22);

        txtReferencia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtReferencia);
        txtReferencia.setBounds(10, 120, 420, 22);

        jLabel5.setText("Destino");
        jLabel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel5);
        jLabel5.setBounds(430, 100, 230, 22);

        // The name fields are read-only and are filled only by the F1 pickers, while their id
        // fields stay editable.
        txtCajaDestino.setEditable(false);
        txtCajaDestino.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtCajaDestino);
        txtCajaDestino.setBounds(470, 120, 190, 22);

        jLabel6.setText("Otros Ingresos");
        jLabel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel6);
        jLabel6.setBounds(740, 100, 90, 22);

        txtOtrosIng.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtOtrosIng);
        txtOtrosIng.setBounds(740, 120, 90, 22);

        jLabel7.setText("Ing.x Ventas");
        jLabel7.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel7);
        jLabel7.setBounds(830, 100, 90, 22);

        txtIngVentas.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtIngVentas);
        txtIngVentas.setBounds(830, 120, 90, 22);

        jLabel8.setText("Gastos ");
        jLabel8.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel8);
        jLabel8.setBounds(920, 100, 80, 22);

        txtGastos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtGastos);
        txtGastos.setBounds(920, 120, 80, 22);

        txtIdMotivo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // F1 in the reason id field opens the reason picker.
        txtIdMotivo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdMotivoKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdMotivo);
        txtIdMotivo.setBounds(90, 70, 60, 22);

        txtNomMotivo.setEditable(false);
        txtNomMotivo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtNomMotivo);
        txtNomMotivo.setBounds(150, 70, 300, 22);

        txtIdcajaDes.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // F1 in the destination id field opens the box picker in mode 2.
        txtIdcajaDes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdcajaDesKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdcajaDes);
        txtIdcajaDes.setBounds(430, 120, 40, 22);

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel9.setText("MOVIMIENTO DE CAJA ");
        jPanel2.add(jLabel9);
        jLabel9.setBounds(10, 5, 130, 22);

        txtIdCajaMov.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // F1 in the top box id field opens the box picker in mode 1.
        txtIdCajaMov.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdCajaMov);
        txtIdCajaMov.setBounds(150, 5, 50, 22);

        txtCajaMov.setEditable(false);
        txtCajaMov.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtCajaMov);
        txtCajaMov.setBounds(200, 5, 280, 22);

        filler1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(filler1);
        filler1.setBounds(10, 30, 960, 2);

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel10.setText("Moneda :");
        jPanel2.add(jLabel10);
        jLabel10.setBounds(490, 5, 60, 22);

        // Placeholder items, replaced by llenarMoneda's model when the currency load succeeds.
        cmbMoneda.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbMoneda);
        cmbMoneda.setBounds(550, 5, 100, 22);

        jButton2.setText(":::::::::::");
        jPanel2.add(jButton2);
        jButton2.setBounds(740, 5, 77, 22);

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel11.setText("Sin Liquidar ");
        jPanel2.add(jLabel11);
        jLabel11.setBounds(670, 5, 70, 22);

        // The header panel goes at the top of the frame's BorderLayout, the toolbar at the bottom
        // and the grid in the center.
        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/duplicado25.png"))); // NOI18N
        jButton3.setText("Nuevo");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton3);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        jButton4.setText("Grabar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Grabar saves the form through GrabarMov.
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        jButton5.setText("Eliminar");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton5);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/buscar.png"))); // NOI18N
        jButton7.setText("Vista Previa");
        jButton7.setFocusable(false);
        jButton7.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton7);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        jButton6.setText("Salir");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton6);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(696, 300));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder four-column model that Cabecera replaces right after initComponents returns.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtIdCajaMovKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaMovKeyPressed
        // Only F1 reacts here; other keys just edit the field.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            Seleccionar(1);
        }
    }//GEN-LAST:event_txtIdCajaMovKeyPressed

    private void txtIdcajaDesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdcajaDesKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            Seleccionar(2);
        }
    }//GEN-LAST:event_txtIdcajaDesKeyPressed

    private void txtIdMotivoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdMotivoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeleccionarMotivos();
        }
    }//GEN-LAST:event_txtIdMotivoKeyPressed

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
       GrabarMov();
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // A box id is required. The dialog receives a two-element list holding the id text and
        // then the box name, in that order.
        if (clsUtilidades.isNotBlank(txtIdCajaMov.getText())) {
            ArrayList data = new ArrayList();
            data.add(txtIdCajaMov.getText());
            data.add(txtCajaMov.getText());
            frmOpeLiquidacionCaja v = new frmOpeLiquidacionCaja(null, true, data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        } else {
            // Without a box id, only a warning is shown and no dialog opens.
            JOptionPane.showMessageDialog(this,"Seleccione la caja \nque desea realizar la Liquidacion","Aviso",JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cmbMoneda;
    /**
     * Movement date read by GrabarMov.
     */
    private org.jdesktop.swingx.JXDatePicker fec_desde;
    private org.jdesktop.swingx.JXDatePicker fec_hasta;
    private javax.swing.Box.Filler filler1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCajaDestino;
    private javax.swing.JTextField txtCajaMov;
    private javax.swing.JTextField txtGastos;
    /**
     * Box chosen at the top. GrabarMov uses it as the target only when txtIdcajaDes is blank, and
     * Operaciones requires it.
     */
    private javax.swing.JTextField txtIdCajaMov;
    private javax.swing.JTextField txtIdMotivo;
    /**
     * Destination box id. When it is not blank it takes precedence over txtIdCajaMov as the saved
     * box id.
     */
    private javax.swing.JTextField txtIdcajaDes;
    private javax.swing.JTextField txtIngVentas;
    private javax.swing.JTextField txtNomMotivo;
    private javax.swing.JTextField txtOtrosIng;
    private javax.swing.JTextField txtReferencia;
    // End of variables declaration//GEN-END:variables
}
