/*
 * A modal Swing dialog that loads one existing customer advance and lets the user change its
 * customer, salesperson, reference product and note before saving it through the receivables logic
 * layer. The list constructor reads the advance key from the first element and fills the header on
 * a background worker. Customer, seller and product lookups either match the typed code against
 * the database or open a modal picker. They leave hidden customer, route and address keys in
 * shared fields that validation and saving later read. Saving runs validation, a confirmation
 * dialog and then toCajenDoc, and an "ok" reply hides the dialog.
 */
package org.elretec.amipro.creditos;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogCtsxCobrar;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import org.elretec.amipro.servicios.frmListarPersonal;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ListTableModel;

public class frmEditAnticipo extends javax.swing.JDialog {
    
    clsUtilidades format = new clsUtilidades();
    /**
     * Hidden keys of the chosen customer, its route and its delivery address. editar,
     * FiltrarCliente and seleccionarFormulario set them, Validar checks iddircliente, and
     * OperacionesGrabar sends all three.
     */
    String idproducto,idcliente,idruta,iddircliente;
    private IdProducto idProd;
    private LogProducto logProd;
    /**
     * Logic and entity objects are rebuilt on each query or save, so each one holds only the
     * latest request.
     */
    private LogCtsxCobrar LogC;
    private IdCreditos IdC;
    private IdMovimientosCaja IdMov;
    private IdCliente IdCli;
    private LogCliente LogCli;
    private ListTableModel tblCliente;
    /**
     * Key of the advance being edited; it is sent back unchanged on save, and it stays null when
     * the two-argument constructor is used.
     */
    private String id_anticipo;

    /**
     * Creates new form frmEditAnticipo
     */
    public frmEditAnticipo(java.awt.Frame parent, boolean modal) {
        // Builds the form without loading any advance, as main does, so a save from here carries a
        // null advance key.
        super(parent, modal);
        initComponents();
    }

    public frmEditAnticipo(java.awt.Frame parent, boolean modal,ArrayList data) {
        super(parent, modal);
        initComponents();
        // The first list element must be non-null, or toString throws before the form is shown.
        id_anticipo=data.get(0).toString();
        // The load is asynchronous, so the constructor returns and the dialog can appear before
        // the fields are filled.
        editar(id_anticipo);
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/Reports_1.png")).getImage());
        // Every child of the header panel gets the navigation listener, including labels and
        // read-only fields. The editable fields also keep their own listeners from initComponents,
        // so both run for one key press.
        Component[] componentes = pnlCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {

                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
    }

    // Doubles single quotes so a value can be placed inside an SQL string literal
    private static String escaparComillas(String valor) {
        // For example, O'Hara becomes O''Hara. A null input returns null, and string concatenation
        // then writes the text null into the condition.
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Loads the advance whose idanticipo equals the filter. The query runs on the worker thread,
     * and done updates the fields on the event thread. A missing row leaves every field untouched.
     */
    private void editar(String filtro){
        SwingWorker<ListTableModel, Void> work=new SwingWorker<ListTableModel, Void>() {
            private ListTableModel tblList;
            @Override
            protected ListTableModel doInBackground() {
                LogC = new LogCtsxCobrar();
                IdC = new IdCreditos();
                IdC.setCondicion("where idanticipo='"+escaparComillas(filtro)+"'");
                tblList=LogC.v_listar_anticipos_ventas(IdC);
                return tblList;
            }

            @Override
            protected void done() {
                if(this.doInBackground().getRowCount()>0){
                    // Row 0 columns: 1 RUC, 2 customer name, 3 seller code, 4 seller name, 5
                    // product id, 6 product name, 7 customer key, 8 route, 9 address key, 10 note.
                    // A null cell makes toString throw and stops the rest of the fill.
                    txtRucCliente.setText(tblList.getValueAt(0, 1).toString());
                    txtCliente.setText(tblList.getValueAt(0, 2).toString());
                    txtCodPersonal.setText(tblList.getValueAt(0, 3).toString());
                    txtNompersonal.setText(tblList.getValueAt(0, 4).toString());
                    txtIdproducto.setText(tblList.getValueAt(0, 5).toString());
                    txtNomproducto.setText(tblList.getValueAt(0, 6).toString());
                    txtGlosa.setText(tblList.getValueAt(0,10).toString());
                    idcliente = tblList.getValueAt(0, 7).toString();
                    idruta = tblList.getValueAt(0, 8).toString();
                    iddircliente = tblList.getValueAt(0, 9).toString();
                }
            }
        };
        work.execute();
    }
    /**
     * Enter or Down moves focus forward through RUC, seller, product and note, and Up moves back
     * the same way. The note has no forward target because Enter there saves, and RUC has no
     * backward target.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {

            if (evt.getSource() == txtRucCliente) {
                txtCodPersonal.requestFocus();
            }

            if (evt.getSource() == txtCodPersonal) {
                txtIdproducto.requestFocus();
            }

            if (evt.getSource() == txtIdproducto) {
                txtGlosa.requestFocus();
            }
        }

        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtCodPersonal) {
                txtRucCliente.requestFocus();
            }

            if (evt.getSource() == txtIdproducto) {
                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == txtGlosa) {
                txtIdproducto.requestFocus();
            }
        }
    }
    /**
     * The picker is modal, so these lines run only after it closes. They copy whatever its public
     * fields hold at that moment.
     */
    private void SeccionarVendedor() {
        frmListarPersonal v = new frmListarPersonal(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtCodPersonal.setText(v.idcopersonal);
        txtNompersonal.setText(v.nom_personal);
    }
    /**
     * Checks run in screen order and stop at the first failure, which shows a warning and focuses
     * that field. For example, a RUC that was typed but never resolved with Enter leaves
     * iddircliente blank, so "Seleccione el cliente" appears even though the RUC box has text.
     * Only non-blank text is checked; codes are not looked up again.
     */
    private boolean Validar(){
        boolean res=false;
        if(clsUtilidades.isNotBlank(txtRucCliente.getText()) && clsUtilidades.isNotBlank(iddircliente)){
            if(clsUtilidades.isNotBlank(txtCodPersonal.getText())){
                if(clsUtilidades.isNotBlank(txtIdproducto.getText())){
                    res = true;
                }else{
                    JOptionPane.showMessageDialog(this, "Seleccione el producto de Referencia","Alerta",JOptionPane.WARNING_MESSAGE);
                    res=false;
                    txtIdproducto.requestFocus();
                }
            }else{
                JOptionPane.showMessageDialog(this, "Seleccione correctamente el Vendedor","Alerta",JOptionPane.WARNING_MESSAGE);
                res=false;
                txtCodPersonal.requestFocus();
            }
        }else{
            JOptionPane.showMessageDialog(this, "Seleccione el cliente","Alerta",JOptionPane.WARNING_MESSAGE);
            res=false;
            txtRucCliente.requestFocus();
        }
        return res;
    }
    
    /**
     * Builds the credit entity from the advance key, the current field texts and the hidden keys,
     * then calls toCajenDoc. The reply array must have a non-null first element, and only "ok"
     * counts as success.
     */
    private void OperacionesGrabar() {
        LogC = new LogCtsxCobrar();
        IdC = new IdCreditos();
        IdMov = new IdMovimientosCaja();
        IdC.setIdAnticipo(id_anticipo);
        IdC.setIdpersonal(txtCodPersonal.getText());
        IdC.setIdproducto(txtIdproducto.getText());
        IdC.setIdcliente(idcliente);
        IdC.setIdrutaCli(idruta);
        IdC.setIddircliente(iddircliente);
        IdC.setGlosa(txtGlosa.getText());
        Object[] obj=LogC.toCajenDoc(IdC);
        if(obj[0].equals("ok")){
            JOptionPane.showMessageDialog(rootPane, "Proceso efectuado con exito");
            // Hiding rather than disposing returns control to a caller that is blocked in
            // setVisible(true) on this modal dialog.
            this.setVisible(false);
        }else{
            // On failure the whole reply array is passed as the message, so the dialog stays open
            // for correction.
            JOptionPane.showMessageDialog(rootPane, obj,"Alerta",JOptionPane.ERROR_MESSAGE);
        }
        
    }
    
    /**
     * Shared by the Grabar button, Enter in the note field and F5. The confirmation appears only
     * after validation passes, and OP_ACEPTA equal to 1 is the only answer that saves.
     */
    private void Grabar(){
        if(Validar()){
            JOptionMessage msj=new JOptionMessage(null,"Está a punto de confirmar el maestro de anticipos del Cliente<br/>Confirmación Requerida ?","Informacion del sistema",true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            if(msj.OP_ACEPTA==1){
                OperacionesGrabar();
            }
        }
    }
    /**
     * Looks up the typed seller code off the event thread with operation 1. In done, which runs on
     * the event thread, column 31 of the first row gives the name. No match opens the seller
     * picker instead.
     */
    private void ListarVendedor(){
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersonal idpersonal;
            private LogPersonal logpersonal;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCondicion(" where idpersonal='" + escaparComillas(txtCodPersonal.getText()) + "' order by idpersonal");
                idpersonal.setOp(1);
                tblPers = logpersonal.Listarpersonal(idpersonal);
                return tblPers;
            }

            @Override
            protected void done() {

                if (tblPers.getRowCount() > 0) {
                    txtNompersonal.setText(tblPers.getValueAt(0, 31).toString());
                } else {
                    SeccionarVendedor();
                }
                try {
                    this.finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmEditAnticipo.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }
    /**
     * After the modal picker closes, element 0 of getDatos gives the product id and element 6 the
     * name, both trimmed. The array must have at least seven non-null elements.
     */
    private void ListarProducto(){
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdproducto.setText((v.getDatos()[0]).trim());
        txtNomproducto.setText((v.getDatos()[6]).trim());
    }
    /**
     * Returns true when some product matches the text by id or by barcode; no rows, or an
     * SQLException, gives false. The loop prints each matching description to standard output. A
     * match does not touch txtNomproducto.
     */
    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            idProd.setCondicion(" WHERE idproducto = '" + escaparComillas(Condicion) + "' or (codbar='" + escaparComillas(Condicion) + "' and codbar!=null)  order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                // On each iteration, res takes the value for the current row, so the last row read
                // decides the result.
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                }

            }

        } catch (SQLException ex) {
            Logger.getLogger(frmEditAnticipo.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }
        return res;
    }
    /**
     * The keys are cleared first, so closing the picker without a choice leaves them blank. The
     * visible name and RUC keep their old text, and Validar then rejects the customer.
     */
    private void seleccionarFormulario() {
        idruta = "";
        idcliente = "";
        iddircliente = "";
        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        // Values come from a static accessor on the picker class. Indices 0 to 4 are null-checked
        // before use, but indices 6 and 8 are read without that check.
        if (frmListadoClientes.getDataInf()[0] == null 
                || frmListadoClientes.getDataInf()[1] == null 
                || frmListadoClientes.getDataInf()[2] == null
                || frmListadoClientes.getDataInf()[3] == null 
                || frmListadoClientes.getDataInf()[4] == null) {

        } else {
            // Index 3 is the name, 4 the RUC, 6 the route, 0 the customer key and 8 the address
            // key.
            txtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            txtRucCliente.setText(frmListadoClientes.getDataInf()[4].toString());
            idruta = frmListadoClientes.getDataInf()[6].toString();
            idcliente = frmListadoClientes.getDataInf()[0].toString();
            iddircliente = frmListadoClientes.getDataInf()[8].toString();
        }
    }
    /**
     * The condition is inserted after WHERE as given, so the caller must escape any values in it.
     * Columns 0, 1 and 2 of the first customer row give the key, name and RUC.
     */
    private void FiltrarCliente(String Condicion) {
        IdCli = new IdCliente();
        LogCli = new LogCliente();
        IdCli.setCondicion(" WHERE " + Condicion + " order by idcliente");
        IdCli.setOp(1);
        tblCliente = LogCli.ListarCliente(IdCli);
        if (tblCliente.getRowCount() > 0) {
            txtCliente.setText(tblCliente.getValueAt(0, 1).toString());
            txtRucCliente.setText(tblCliente.getValueAt(0, 2).toString());
            idcliente = tblCliente.getValueAt(0, 0).toString();
            // The address query reuses the same entity, so operation 1 still applies.
            IdCli.setCondicion(" WHERE idcliente=  '" + tblCliente.getValueAt(0, 0) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = LogCli.ListarDirecionCliente(IdCli);
            // A customer with no address is rejected: the fields and keys are cleared and focus
            // returns to the RUC box.
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA",
                        JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                txtCliente.setText("");
                txtRucCliente.setText("");
                idruta = "";
                idcliente = "";
                iddircliente = "";
                txtRucCliente.requestFocus();

            } else {
                // Exactly one address is taken directly from columns 1 and 3. For example, two
                // addresses clear all keys and open the full customer picker, even though the name
                // and RUC were just filled.
                if (tflFiltraDirec.getRowCount() == 1) {
                    iddircliente = tflFiltraDirec.getValueAt(0, 1).toString();
                    idruta = tflFiltraDirec.getValueAt(0, 3).toString();
                } else if (tflFiltraDirec.getRowCount() > 1) {
                    idruta = "";
                    idcliente = "";
                    iddircliente = "";
                    seleccionarFormulario();
                }
            }
        } else if (tblCliente.getRowCount() == 0) {
            idruta = "";
            idcliente = "";
            iddircliente = "";
            seleccionarFormulario();
        }
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Form built by the GUI designer; the header panel uses absolute positions.
        pnlCabecera = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtRucCliente = new javax.swing.JTextField();
        txtCliente = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        txtGlosa = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        txtIdproducto = new javax.swing.JTextField();
        txtNomproducto = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        btnGrabar = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();

        // Closing the window disposes the dialog, while Salir, Escape and a successful save only
        // hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL RE REGISTRO DE ANTICIPOS DE CLIENTES");
        setMinimumSize(new java.awt.Dimension(650, 230));
        setPreferredSize(new java.awt.Dimension(134, 200));
        addContainerListener(new java.awt.event.ContainerAdapter() {
            public void componentAdded(java.awt.event.ContainerEvent evt) {
                formComponentAdded(evt);
            }
        });

        // With no layout manager, the fields stack by y value: client at 9, seller at 37, product
        // at 65 and note at 95. That is the order Teclas follows, even though the components are
        // added in a different order.
        pnlCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Cliente :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(10, 9, 90, 26);

        txtRucCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtRucClienteKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtRucCliente);
        txtRucCliente.setBounds(120, 9, 90, 26);

        // The name boxes are read-only and are filled only by the lookups and the load.
        txtCliente.setEditable(false);
        pnlCabecera.add(txtCliente);
        txtCliente.setBounds(210, 9, 380, 26);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Vendedor :");
        pnlCabecera.add(jLabel4);
        jLabel4.setBounds(10, 37, 90, 26);

        txtCodPersonal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodPersonalKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(120, 37, 90, 26);

        txtNompersonal.setEditable(false);
        pnlCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(210, 37, 380, 26);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Glosa :");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(10, 95, 90, 26);

        txtGlosa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtGlosaKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtGlosa);
        txtGlosa.setBounds(120, 95, 470, 26);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Producto :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(10, 65, 90, 26);

        // A double click on the product code opens the product picker.
        txtIdproducto.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtIdproductoMouseClicked(evt);
            }
        });
        txtIdproducto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdproductoKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdproducto);
        txtIdproducto.setBounds(120, 65, 90, 26);

        txtNomproducto.setEditable(false);
        pnlCabecera.add(txtNomproducto);
        txtNomproducto.setBounds(210, 65, 380, 26);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        // Toolbar buttons are not focusable, so clicking them leaves focus in the field being
        // edited.
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        jButton6.setText("Salir");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton6);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formComponentAdded(java.awt.event.ContainerEvent evt) {//GEN-FIRST:event_formComponentAdded
    }//GEN-LAST:event_formComponentAdded

    /**
     * Salir hides the dialog, the same as Escape.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_jButton6ActionPerformed

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        Grabar();
    }//GEN-LAST:event_btnGrabarActionPerformed

    private void txtIdproductoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdproductoKeyPressed
        // F1 always opens the product picker. Enter first looks up the typed code and opens the
        // picker only when nothing matches.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            ListarProducto();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            boolean resto = ValidacionProductos(txtIdproducto.getText());
            if (resto == false) {
                ListarProducto();
            }
        }
    }//GEN-LAST:event_txtIdproductoKeyPressed

    private void txtCodPersonalKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodPersonalKeyPressed
        // F1 opens the seller picker. Enter with a blank code does the same, and Enter with text
        // runs the background lookup.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
                ListarVendedor();
            } else {
                SeccionarVendedor();
            }
        }
    }//GEN-LAST:event_txtCodPersonalKeyPressed

    private void txtIdproductoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_txtIdproductoMouseClicked
        if (evt.getClickCount() == 2) {
            ListarProducto();
        }
    }//GEN-LAST:event_txtIdproductoMouseClicked

    private void txtGlosaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtGlosaKeyPressed
        // Enter in the last field acts as a save request and goes through the full validation and
        // confirmation.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Grabar();
        }
    }//GEN-LAST:event_txtGlosaKeyPressed

    private void txtRucClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtRucClienteKeyPressed
        // F1 opens the customer picker. Enter filters on the document number, trimmed on both
        // sides in SQL, but the length check uses the untrimmed text, so spaces alone still run a
        // query for an empty value.
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else {
            if (txtRucCliente.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
                FiltrarCliente(" trim(nro_documento)='" + escaparComillas(txtRucCliente.getText().trim()) + "'");
            }
        }
    }//GEN-LAST:event_txtRucClienteKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses the Nimbus look and feel when it is installed; otherwise the default remains
            // and any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmEditAnticipo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmEditAnticipo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmEditAnticipo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmEditAnticipo.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Test launcher: it opens an empty dialog with no advance loaded, and closing the
                // window ends the JVM.
                frmEditAnticipo dialog = new frmEditAnticipo(new javax.swing.JFrame(), true);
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
     * JDialog calls createRootPane during construction, so these bindings exist before
     * initComponents runs. WHEN_IN_FOCUSED_WINDOW lets Escape hide the dialog and F5 save from
     * whichever component has focus.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                frmEditAnticipo.this.setVisible(false);
            }
        };
        ActionListener Grabar = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                frmEditAnticipo.this.Grabar();
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke key_f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        rootPane.registerKeyboardAction(Grabar, key_f5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTextField txtCliente;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtGlosa;
    private javax.swing.JTextField txtIdproducto;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNomproducto;
    private javax.swing.JTextField txtRucCliente;
    // End of variables declaration//GEN-END:variables
}
