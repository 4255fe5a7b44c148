/*
 * Maintains expense concepts in an internal frame: a form panel on top, a grid of saved concepts
 * below, and a filter field above the grid. ListarData queries LogGastos into tblG and copies each
 * row into the grid's Model, so grid rows and tblG rows share indexes; Editar and Eliminar read
 * tblG with the grid's selected row index. Clicking a row loads it into the form and sets flag to
 * 2, while Nuevo clears the form and sets flag to 1. Grabar validates and sends flag as the
 * operation code to GrabarConcepto. A SwingWorker fills the expense-type combo after construction.
 */
package org.elretec.amipro.compras;

import Lib.DataBase.Utils.TableSorter;
import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.compras.IdCompras;
import utils.ModelClass;
import amipro.layerlogic.compras.LogGastos;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmFacturacion;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

import utils.MessageBox;

/**
 * Form fields are read-only until Nuevo or Editar enables them through Habilitar.
 */
public class frmRegistroConceptoGastos extends JInternalFrame {

    /**
     * Grid model filled by ListarData; its column order differs from tblG's, so read raw values
     * from tblG, not from here.
     */
    private ModelClass Model;
    private LogGastos LogG;
    private IdCompras IdC;
    /**
     * Result of the last listing. Editar and Eliminar index it with the grid's selected row, so it
     * must keep the same row order as Model.
     */
    private ListTableModel tblG;
    /**
     * Created only in the worker's done step, so it stays null until the expense types have
     * loaded; Editar and Operaciones call methods on it.
     */
    private ComboBoxDataModel cboGasto;
    clsUtilidades format = new clsUtilidades();
    /**
     * flag is the operation code passed to setOp: limpiar sets 1 for a new record and Editar sets
     * 2 for an update; it is 0 until one of them runs.
     */
    private int flag, cont;

    /**
     * The order matters: components must exist before cabecera installs Model, and Model must be
     * installed before ListarData adds rows. An empty filter gives the pattern '%%', which lists
     * every concept.
     */
    public frmRegistroConceptoGastos() {
        initComponents();
        cabecera();
        setJTexFieldChanged_filtrar(txtFiltroDes);
        ListarData("");
        LLenarworker_tipventa();
        txtFecRegistro.setDate(format.getDateOfDay());
        txtFecRegistro.setFormats(new String[]{"dd/MM/yyyy"});
        Habilitar(false, false);
        txtDescripcion.requestFocus();

        // Each direct child of the form panel gets the same key handler, so Teclas can move focus
        // between fields by comparing the event source.
        Component[] componentes = tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }

        //Solo para Entrar a los TextBox de Fecha
        format.KeyPressFechas(txtFecRegistro, txtCta_origen, cmbGasto);


    }

    /**
     * Enter or Down moves forward through description, type, date, origin account, destination
     * account, amount and status; Up moves back. On the combo only Enter/Right and Left are
     * handled, leaving Up and Down to the combo itself. The detail-code field is not part of this
     * chain.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtDescripcion) {
                cmbGasto.requestFocus();
            }
            if (evt.getSource() == txtFecRegistro) {
                txtCta_origen.requestFocus();
            }
            if (evt.getSource() == txtCta_origen) {
                txtCta_destino.requestFocus();
            }

            if (evt.getSource() == txtCta_destino) {
                txtMonto.requestFocus();
            }

            if (evt.getSource() == txtMonto) {
                chkEstado.requestFocus();
            }

        }
        // Enter or Right on the type combo goes on to the date, because the combo has no branch in
        // the block above.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) && evt.getSource() == cmbGasto) {
            txtFecRegistro.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {

            if (evt.getSource() == txtFecRegistro) {
                cmbGasto.requestFocus();
            }

            if (evt.getSource() == txtCta_origen) {
                txtFecRegistro.requestFocus();
            }
            if (evt.getSource() == txtCta_destino) {
                txtCta_origen.requestFocus();
            }

            if (evt.getSource() == txtMonto) {
                txtCta_destino.requestFocus();
            }

            if (evt.getSource() == chkEstado) {
                txtMonto.requestFocus();
            }
        }

        // Left on the combo returns to the description, the field before it in the chain.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT && evt.getSource() == cmbGasto) {
            txtDescripcion.requestFocus();
        }
    }

    /**
     * res sets whether the form fields and Grabar are usable, and est sets Eliminar and Editar.
     * The states used are (false,false) at start and after a save, (true,false) for a new record,
     * (false,true) after a row is picked and (true,true) while editing.
     */
    private void Habilitar(boolean res, boolean est) {
        format.Habilitartxt(tblCabecera, res);
        btnGrabar.setEnabled(res);
        btnEliminar.setEnabled(est);
        btnEditar.setEnabled(est);
    }

    /**
     * Setting flag to 1 makes the next save an insert. The placeholder code text is what
     * Operaciones sends as the concept id for a new record.
     */
    private void limpiar() {
        flag = 1;
        cont = 0;
        format.limpiartxt(tblCabecera);
        txtCodigo.setText("<<autogenerado>>");
        txtDescripcion.requestFocus();
    }

    /**
     * Eight columns. The widths below are set by index, so they must follow the column order that
     * ListarData uses when it adds rows.
     */
    private void cabecera() {
        Model = new ModelClass();
        Model.addColumn("Codigo");
        Model.addColumn("Tipo");
        Model.addColumn("Descripci\u00f3n");
        Model.addColumn("Numero");
        Model.addColumn("Monto");
        Model.addColumn("Cta.Origen");
        Model.addColumn("Cta.Destino");
        Model.addColumn("Estado");
        tblGrid.setModel(Model);

        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(50);
    }

    /**
     * The filter is matched case-insensitively, anywhere in gasto joined with codigo_detalle. For
     * example "luz" gives " where gasto || codigo_detalle ILIKE E'%luz%' order by idconcepto".
     * Each call replaces the shared LogG and IdC.
     */
    private void ListarData(String filtro) {
        LogG = new LogGastos();
        IdC = new IdCompras();
        // escape backslashes and quotes in an escape-string literal so the filter text cannot break out of the SQL literal
        IdC.setCondicion(" where gasto || codigo_detalle ILIKE E'%" + filtro.replace("\\", "\\\\").replace("'", "''") + "%' order by idconcepto");
        tblG = LogG.v_listar_conceptos_gastos(IdC);
        // Existing rows are cleared first so that repeated filtering does not append duplicates.
        clsUtilidades.limpiarDatos(tblGrid, Model);
        for (int i = 0; i < tblG.getRowCount(); i++) {
            // tblG column 8 (detail code) appears as grid column "Numero" and tblG column 3
            // (amount) is money-formatted in grid column 4. tblG column 7 is not shown. A null
            // amount or destination account would throw on toString.
            Model.addRow(new Object[]{tblG.getValueAt(i, 0), tblG.getValueAt(i, 1), tblG.getValueAt(i, 2), tblG.getValueAt(i, 8), format.FormatMoney(tblG.getValueAt(i, 3).toString()), tblG.getValueAt(i, 4), tblG.getValueAt(i, 5).toString(), tblG.getValueAt(i, 6)});
        }
    }

    /**
     * Fills the form from tblG rather than from the grid, so the amount arrives unformatted and
     * parses back in Operaciones. Nothing happens unless exactly one row is selected. The form
     * stays disabled until Editar is pressed.
     */
    private void Editar(int index) {
        if (tblGrid.getRowCount() > 0 && tblGrid.getSelectedRowCount() == 1) {
            txtCodigo.setText(tblG.getValueAt(index, 0).toString());
            txtDescripcion.setText(tblG.getValueAt(index, 2).toString());
            txtCta_origen.setText(tblG.getValueAt(index, 4).toString());
            txtCta_destino.setText(tblG.getValueAt(index, 5).toString());
            txtMonto.setText(tblG.getValueAt(index, 3).toString());
            // The type combo is matched by tblG column 7, which is not shown in the grid.
            cboGasto.setSelectedValue(tblG.getValueAt(index, 7).toString());
            txtCodigoDetalle.setText(tblG.getValueAt(index, 8).toString());
            String estado = tblG.getValueAt(index, 6).toString();
            // Only "A" (in any case) checks the box; any other status, including "I", clears it.
            if (estado.equalsIgnoreCase("A")) {
                chkEstado.setSelected(true);
            } else {
                chkEstado.setSelected(false);
            }
            flag = 2;
            Habilitar(false, true);
        }
    }

    /**
     * Checks the description first and then the amount, and stops at the first blank one by
     * showing a message and focusing that field. It does not check that the amount is numeric.
     */
    boolean Valida() {
        boolean res = false;
        if (!format.isNotBlank(txtDescripcion.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese la descripcion", "Alerta", JOptionPane.PLAIN_MESSAGE);
            txtDescripcion.requestFocus();
        } else if (!format.isNotBlank(txtMonto.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese la el monto caso contrario ingrese '0'", "Alerta", JOptionPane.PLAIN_MESSAGE);
            txtMonto.requestFocus();
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Packs the form into an IdCompras, using flag as the operation and "A"/"I" for the checkbox.
     * Success is read from IdC.getOpRet() after GrabarConcepto returns; its returned message is
     * shown only on failure.
     */
    private void Operaciones() {
        if (Valida()) {
            IdC = new IdCompras();
            LogG = new LogGastos();
            IdC.setOp(flag);
            IdC.setIdConcepto(txtCodigo.getText());
            IdC.setGlosa(txtDescripcion.getText());
            if (chkEstado.isSelected()) {
                IdC.setEstado("A");
            } else {
                IdC.setEstado("I");
            }
            // A non-numeric amount such as "1,500.00" makes parseDouble throw
            // NumberFormatException, so nothing is saved.
            IdC.setTotal(Double.parseDouble(txtMonto.getText()));
            // Throws if no expense type is selected, for example before the worker has filled the
            // combo.
            IdC.setIdGenerico(cboGasto.getSelectedValue().toString());
            DateTime fec_des = new DateTime(txtFecRegistro.getDate());
            // The picker date is passed as a Timestamp string in the form yyyy-mm-dd hh:mm:ss.f.
            IdC.setFec_ing_sistema(new Timestamp(fec_des.GetDate().getTime()).toString());
            // The user id is read from the static field set at login.
            IdC.setIdusuario(frmIngreso.IdUsuario);

            IdC.setCuenta_origen(txtCta_origen.getText());
            IdC.setCuenta_destino(txtCta_destino.getText());
            IdC.setCodigo_detalle(txtCodigoDetalle.getText());
            String Msg = LogG.GrabarConcepto(IdC);
            if (IdC.getOpRet() == 1) {
                // Relisting with the current filter keeps the grid consistent with what the user
                // is filtering on.
                ListarData(txtFiltroDes.getText());
                Habilitar(false, false);
            } else {
                MessageBox.Show(Msg, Msg);
            }
        }
    }

    /**
     * Takes the concept code from tblG column 0 at the selected index. The return value of
     * LogG.Eliminar is not used; the outcome is read from IdC. When the outcome is not 1, no
     * message is shown.
     */
    private void Eliminar() {
        if (tblGrid.getRowCount() > 0) {
            if (tblGrid.getSelectedRowCount() == 1) {
                IdC = new IdCompras();
                LogG = new LogGastos();
                String codigo = tblG.getValueAt(tblGrid.getSelectedRow(), 0).toString();
                IdC.setIdConcepto(codigo);

                LogG.Eliminar(IdC);
                if (IdC.getOpRet() == 1) {
                    JOptionPane.showMessageDialog(null, "Registro eliminado con exito", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
                    // The list is reloaded with an empty filter, so all concepts show even if the
                    // filter field still holds text.
                    ListarData("");
                }
            }
        } else {
            JOptionPane.showMessageDialog(null, "No hay ningun registro en la Lista", "INFORMACION DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel6 = new JLabel();
        btnGrabar = new JButton();
        jLabel8 = new JLabel();
        btnEliminar = new JButton();
        jLabel7 = new JLabel();
        jButton4 = new JButton();
        tblCabecera = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        txtCodigo = new JTextField();
        cmbGasto = new JComboBox<>();
        txtDescripcion = new JTextField();
        txtCta_origen = new JTextField();
        txtCta_destino = new JTextField();
        chkEstado = new JCheckBox();
        jLabel10 = new JLabel();
        txtMonto = new JTextField();
        jLabel11 = new JLabel();
        txtFecRegistro = new JXDatePicker();
        jLabel12 = new JLabel();
        txtCodigoDetalle = new JTextField();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel9 = new JLabel();
        txtFiltroDes = new JTextField();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE MANTENIMIENTO DE GASTOS");
        setPreferredSize(new Dimension(900, 420));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 36));

        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setPreferredSize(new Dimension(70, 23));
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel6.setText("       ");
        jToolBar1.add(jLabel6);

        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGrabar.setPreferredSize(new Dimension(70, 0));
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jLabel8.setText("       ");
        jToolBar1.add(jLabel8);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEliminar.setPreferredSize(new Dimension(70, 0));
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jLabel7.setText("       ");
        jToolBar1.add(jLabel7);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/resources/salir16.png"))); // NOI18N
        jButton4.setText("Salir");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton4.setPreferredSize(new Dimension(70, 0));
        jToolBar1.add(jButton4);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        // With no layout manager, every component below is placed by its setBounds call.
        tblCabecera.setLayout(null);

        jLabel1.setText("Codigo");
        tblCabecera.add(jLabel1);
        jLabel1.setBounds(20, 5, 100, 22);

        jLabel2.setText("Tipo de Gasto :");
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(20, 54, 100, 22);

        jLabel3.setText("Descripcion");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(20, 30, 100, 22);

        jLabel4.setText("Cuenta origen :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(20, 80, 100, 22);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Cuenta Destino :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(350, 80, 100, 22);

        // The code is filled only by Editar or set to the placeholder by limpiar, never typed.
        txtCodigo.setEditable(false);
        txtCodigo.setBorder(BorderFactory.createEtchedBorder());
        txtCodigo.setEnabled(false);
        tblCabecera.add(txtCodigo);
        txtCodigo.setBounds(120, 5, 140, 22);

        // Placeholder items; the worker replaces this model with cboGasto.
        cmbGasto.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        tblCabecera.add(cmbGasto);
        cmbGasto.setBounds(120, 54, 230, 22);

        txtDescripcion.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDescripcion);
        txtDescripcion.setBounds(120, 30, 430, 22);

        txtCta_origen.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtCta_origen);
        txtCta_origen.setBounds(120, 80, 140, 22);

        txtCta_destino.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtCta_destino);
        txtCta_destino.setBounds(460, 80, 90, 22);

        chkEstado.setText("Estado");
        tblCabecera.add(chkEstado);
        chkEstado.setBounds(450, 110, 80, 23);

        jLabel10.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel10.setText("Importe :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(20, 105, 70, 22);

        txtMonto.setHorizontalAlignment(SwingConstants.RIGHT);
        // A default of "0.0" lets Valida pass and parseDouble succeed when no amount is typed.
        txtMonto.setText("0.0");
        txtMonto.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtMonto);
        txtMonto.setBounds(120, 105, 130, 22);

        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText("Fecha :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(350, 54, 100, 22);
        tblCabecera.add(txtFecRegistro);
        txtFecRegistro.setBounds(460, 54, 90, 22);

        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("Nro.Operacion :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(280, 5, 90, 22);

        txtCodigoDetalle.setToolTipText("<html>\n<h2>Registra el detalle del concepto <br/>\nque puede ser por gastos de gasolina(nro de serie motor) <br/>\n asi como tambien gastos de telefono(numero)</h2>\n</html>");
        txtCodigoDetalle.setBorder(BorderFactory.createEtchedBorder());
        tblCabecera.add(txtCodigoDetalle);
        txtCodigoDetalle.setBounds(380, 5, 170, 22);

        getContentPane().add(tblCabecera, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new Dimension(0, 200));
        jPanel2.setLayout(new BorderLayout());

        // Placeholder model; cabecera replaces it with Model.
        tblGrid.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblGrid.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        jToolBar2.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar2.setRollover(true);

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar-16.png"))); // NOI18N
        btnEditar.setText("Editar    ");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel9.setText("Filtrar  : ");
        jToolBar2.add(jLabel9);
        jToolBar2.add(txtFiltroDes);

        jPanel2.add(jToolBar2, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Validates and saves with the current flag.
     */
    private void btnGrabarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        Operaciones();
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Re-enables the fields after a row was loaded, keeping flag at 2 so the save is an update.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
        Habilitar(true, true);
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Runs on mouse press, so the row under the pointer is already the selected row.
     */
    private void tblGridMousePressed(MouseEvent evt) {//GEN-FIRST:event_tblGridMousePressed
        Editar(tblGrid.getSelectedRow());
    }//GEN-LAST:event_tblGridMousePressed

    /**
     * Clears first so that flag is 1 before the form is enabled.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        limpiar();
        Habilitar(true, false);
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnEliminarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEliminarActionPerformed
        // Nothing happens unless exactly one row is selected.
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};

            JOptionPane msgbox = new JOptionPane();

            // With options {"Si","No"} the dialog returns the chosen index, so "Si" gives 0, which
            // equals YES_OPTION; "No" gives 1 and closing the dialog gives -1.
            int eleccion = msgbox.showOptionDialog(null,
                    "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null, opciones,
                    "Si");

            if (eleccion == JOptionPane.YES_OPTION) {
                Eliminar();
            }
        }
    }//GEN-LAST:event_btnEliminarActionPerformed
    /**
     * Each insert or removal in the filter field reloads the grid, so every keystroke runs one
     * query.
     */
    private void setJTexFieldChanged_filtrar(final JTextField txt) {

        javax.swing.event.DocumentListener documentListener = new javax.swing.event.DocumentListener() {
            @Override
            public void changedUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            @Override
            public void insertUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);

            }

            @Override
            public void removeUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events carry attribute changes, not text changes, so they are ignored; inserts and
     * removals both reload the grid.
     */
    private void printIt_nroComp(javax.swing.event.DocumentEvent documentEvent) {
        javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(javax.swing.event.DocumentEvent.EventType.CHANGE)) {
            if (type.equals(javax.swing.event.DocumentEvent.EventType.INSERT)) {

                txtChanged_nrocomp();
            } else if (type.equals(javax.swing.event.DocumentEvent.EventType.REMOVE)) {

                txtChanged_nrocomp();
            }
        }
    }

    /**
     * Reloads the grid using the filter field's current text.
     */
    private void txtChanged_nrocomp() {

        TableSorter GT = new TableSorter();
        ListarData(txtFiltroDes.getText().toString());

    }
    //SWINGWORKER PARA TIPO DE GASTO

    private void LLenarworker_tipventa() {
        // Loads the expense types off the event thread, with an empty condition. done runs on the
        // event thread after doInBackground, so tbGasto is set by then unless the query threw. In
        // that case done still runs with tbGasto null. doInBackground also reassigns the frame's
        // LogG and IdC fields.
        final SwingWorker worker_tipventa = new SwingWorker() {

            private ListTableModel tbGasto;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogG = new LogGastos();
                IdC = new IdCompras();
                IdC.setCondicion("");
                tbGasto = LogG.Listartipo_concepto(IdC);
                return tbGasto;
            }

            @Override
            protected void done() {

                try {
                    cboGasto = new ComboBoxDataModel();
                    // The model is built from columns 1 and 0 of the loaded table and then set on
                    // the combo, which makes cboGasto usable by Editar and Operaciones.
                    cboGasto.CargarDatosProcedure(1, 0, tbGasto);
                    cmbGasto.setModel(cboGasto);
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker_tipventa.execute();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnEditar;
    private JButton btnEliminar;
    private JButton btnGrabar;
    private JButton btnNuevo;
    private JCheckBox chkEstado;
    /**
     * Raw combo type; after loading, its model is cboGasto, which Editar and Operaciones use to
     * select and read values.
     */
    private JComboBox cmbGasto;
    private JButton jButton4;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    /**
     * Panel holding every form field; Habilitar, limpiar and the constructor's key setup all work
     * on its children.
     */
    private JPanel tblCabecera;
    private JTable tblGrid;
    private JTextField txtCodigo;
    /**
     * Shown in the grid as "Numero". It is not in Teclas' focus chain, so it is reached only with
     * the mouse or Tab.
     */
    private JTextField txtCodigoDetalle;
    private JTextField txtCta_destino;
    private JTextField txtCta_origen;
    private JTextField txtDescripcion;
    private JXDatePicker txtFecRegistro;
    /**
     * Lives in the lower toolbar, outside the form panel, so limpiar and Habilitar never clear or
     * disable it.
     */
    private JTextField txtFiltroDes;
    private JTextField txtMonto;
    // End of variables declaration//GEN-END:variables
}
