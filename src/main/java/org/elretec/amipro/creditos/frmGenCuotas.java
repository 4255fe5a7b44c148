/*
 * Shows a modal dialog that records one credit installment, either a "Letra" or a "Prestamo", for
 * a client whose identifiers the caller passes in. The data-taking constructor stores those
 * identifiers, wires arrow and Enter focus movement across both input panels, and starts a
 * background load of the currency combo. The salesperson, product and store code fields either
 * look up a typed code in the database or open a modal picker that fills the code and name fields.
 * Saving starts from the Guardar button or F5. It runs the header checks, then the amount checks,
 * then asks for confirmation, then builds an IdCreditos from the form and hands it to
 * LogCtsxCobrar. Escape only hides the dialog and does not dispose it.
 */
package org.elretec.amipro.creditos;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.creditos.LogCreditos;
import amipro.layerlogic.sistema.LogConfiguracion;
import amipro.layerlogic.ventas.LogCtsxCobrar;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import org.elretec.amipro.servicios.frmListarPersonal;
import org.elretec.amipro.listados.frmListarTiendas;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmGenCuotas extends javax.swing.JDialog {

    /**
     * Created with the form and not referenced again by the code shown.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    /**
     * Holds the column copy built by getCabecera. getDataModel adds rows to it, so getCabecera
     * must run first or Model is still null.
     */
    ModelClass Model;
    private clsUtilidades format=new clsUtilidades();
    

    private double TOTAL_REF;
    private IdCreditos idC;
    private LogCreditos logC;
    private ListTableModel tblDias;
    private ComboBoxDataModel cboDias;
    private IdConfiguracion idConfi;
    private LogConfiguracion logConfi;
    private Date fec_Actual;
    private Date fecha;
    private double capital;
    int flag_op_edita;
    private IdPedidos idPed;
    double MONTO_CREDITO;
    double MONTO_AMORTIZA, MONTO_TOTAL;
    private double TOTAL_CUOTA;
    private RXTable tblGridDetalle;
    /**
     * Installment grid model built by CabeceraModelCreditos. Its column order is the one the COL_
     * constants index into.
     */
    public ModelClass ModelCreditos;
    Date fec_valida;
    private double CREDITO_TOTAL;
    /**
     * Column indexes into ModelCreditos, 0 through 8. They must match the addColumn order in
     * CabeceraModelCreditos, and setEditable uses them to unlock the capital and interest cells
     * only.
     */
    public static final int COL_CUOTA = 0;
    public static final int COL_FECHA = 1;
    public static final int COL_CAPITAL = 2;
    public static final int COL_INTERESES = 3;
    public static final int COL_MONTO_CUOTA = 4;
    public static final int COL_PAGOS = 5;
    public static final int COL_SALDO = 6;
    public static final int COL_DIAS = 7;
    public static final int COL_FEC_MODI = 8;
    private IdCreditos IdC;
    private Integer idProdCreidto;
    int idDivisa;
    String Idfacturacion;
    private IdProducto idProd;
    private LogProducto logProd;
    /**
     * The client, route and client-address identifiers come only from the data-taking constructor.
     * OperacionesGrabar copies them into the record, and they stay null when the two-argument
     * constructor is used.
     */
    String idproducto;
    String idcliente;
    String idruta;
    String iddircliente;
    private LogCtsxCobrar LogC;
    
    private amipro.layeridentidad.configuracion.IdMoneda idMoneda;
    private amipro.layerlogic.configuracion.LogMoneda logMoneda;
    private ListTableModel tblMoneda;
    /**
     * Stays null until the currency worker's done() runs. OperacionesGrabar reads its selected
     * value, so saving relies on that load having finished.
     */
    private ComboBoxDataModel cboMoneda;

    
    private amipro.layeridentidad.sistema.IdTienda idTien;
    private amipro.layerlogic.sistema.LogTienda logTien;
    private ListTableModel tableTienda;
    
    
    /**
     * Creates new form frmGenCuotas
     */
    public frmGenCuotas(java.awt.Frame parent, boolean modal) {
        // Builds only the generated layout. There is no client data, no key navigation, no default
        // dates and no currency load; main uses this form to show the dialog on its own.
        super(parent, modal);
        initComponents();
    }

    /**
     * Expects a list of at least five non-null entries. In order they are client id, route id,
     * client address id, the client name shown, and the RUC shown; each is read with toString, so
     * a null entry throws.
     */
    public frmGenCuotas(Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        initComponents();
        idcliente = data.get(0).toString();
        idruta = data.get(1).toString();
        iddircliente = data.get(2).toString();
        txtCliente.setText(data.get(3).toString());
        txtRucCliente.setText(data.get(4).toString());
        // The icon resource must exist on the classpath, or getResource returns null and building
        // the ImageIcon fails.
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/Reports_1.png")).getImage());
        // Attaches the shared Teclas handler to every direct child of the header panel, so Enter
        // or arrow keys move focus no matter which field has it. Fields that also have their own
        // key handler run both, so Enter can trigger a lookup and a focus move together.
        Component[] componentes = this.pnlCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // Same focus wiring for the amount panel, which holds the total, reference, day-interval,
        // grace-days and due-date fields.
        Component[] componentc = this.pnlcomponentc.getComponents();
        for (int i = 0; i < componentc.length; i++) {
            componentc[i].addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(KeyEvent evt) {
                    Teclas(evt);
                }
            });
        }
        // Starts the currency worker; the combo keeps its placeholder items until done() swaps in
        // the loaded model.
        llenarMoneda();
        format.KeyPressFechas(txtFecha, txtCodPersonal, txtRucCliente);
        format.KeyPressFechas(txtFecha_vence, btnGrabar, txtDiasGracia);
    
    
    // Both pickers default to today and show dd/MM/yyyy, which is the pattern getFechas also uses
    // when it formats and re-parses a date.
    txtFecha.setDate(format.getDateOfDay());
    txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
    
    txtFecha_vence.setDate(format.getDateOfDay());
    txtFecha_vence.setFormats(new String[]{"dd/MM/yyyy"});

    
    }
    
    
    /**
     * Moves focus by comparing the event source with each field. Enter or Down walks forward along
     * the chain RUC, date, salesperson code, product, currency, store, total, reference, interval,
     * grace days, due date. Up walks the same chain backwards. Fields that appear in no branch
     * ignore the key.
     */
    private void Teclas(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == txtRucCliente) {
                txtFecha.requestFocus();
            }
            if (evt.getSource() == txtFecha) {
                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == txtCodPersonal) {
                txtIdproducto.requestFocus();
            }
            if (evt.getSource() == txtIdproducto) {
                cmbMoneda.requestFocus();
            }
            if (evt.getSource() == txtIdTienda) {
               txtTotal.requestFocus();
            }
            if (evt.getSource() == txtTotal) {
              txtReferencia.requestFocus();
            }
            if (evt.getSource() == txtReferencia) {
              txtintervaloDias.requestFocus();
            }
            if (evt.getSource() == txtintervaloDias) {
               txtDiasGracia.requestFocus();
            }
            if (evt.getSource() == txtDiasGracia) {
               txtFecha_vence.requestFocus();
            }
        }
        // The currency combo moves forward on Enter or Right rather than Down, because Down inside
        // a combo is left for changing its selection.
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_RIGHT) && evt.getSource() == cmbMoneda) {
          txtIdTienda.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == txtFecha) {
                txtRucCliente.requestFocus();
            }
            if (evt.getSource() == txtCodPersonal) {
                txtFecha.requestFocus();
            }
            if (evt.getSource() == txtIdproducto) {
                txtCodPersonal.requestFocus();
            }
            if (evt.getSource() == cmbMoneda) {
               txtIdproducto.requestFocus();
          }
            if(evt.getSource() == txtTotal){
              txtIdTienda.requestFocus(); 
            }
            if(evt.getSource() == txtReferencia){
              txtTotal.requestFocus(); 
            }
            if(evt.getSource() == txtintervaloDias){
              txtReferencia.requestFocus(); 
            }
            if(evt.getSource() == txtDiasGracia){
              txtintervaloDias.requestFocus(); 
            }
            if(evt.getSource() == txtFecha_vence){
              txtDiasGracia.requestFocus(); 
            }
        }
        // Left from the store code goes back to the currency combo, which mirrors the Right key
        // used on the combo.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource() == txtIdTienda) {
                cmbMoneda.requestFocus();
            }
        }
    }
    
     /*CABECERA DE LA DETALLE*/
    private void CabeceraModelCreditos() {

        // Builds a fresh model on each call and replaces the one on tblGridDetalle, so any earlier
        // grid rows are dropped.
        ModelCreditos = new ModelClass();
        ModelCreditos.addColumn("Cuota");//0
        ModelCreditos.addColumn("Fecha");//1
        ModelCreditos.addColumn("Capital");//2
        ModelCreditos.addColumn("Intereses");//3
        ModelCreditos.addColumn("Monto Couta");//4
        ModelCreditos.addColumn("Pagos");//5
        ModelCreditos.addColumn("Saldo");//6
        ModelCreditos.addColumn("Dias");//7
        ModelCreditos.addColumn("fecDat");//8
        ModelCreditos.setEditable(COL_CAPITAL);//capital
        ModelCreditos.setEditable(COL_INTERESES);//interes
        tblGridDetalle.setModel(ModelCreditos);



    }
    
    
    /**
     * Copies only the column names of the given model into a new Model, which discards any rows
     * Model already had.
     */
    private void getCabecera(ModelClass Modelo){
         Model = new ModelClass();
         for(int i=0; i < Modelo.getColumnCount(); i++){
              Model.addColumn(Modelo.getColumnName(i));
         }
    }
    
    
    /**
     * Appends each source row to Model but keeps just its first three columns, so the source needs
     * at least three columns and Model must already exist.
     */
    private void getDataModel(ModelClass Modelo){
        
        for(int i=0; i < Modelo.getRowCount(); i++){
             Model.addRow(new Object[]{Modelo.getValueAt(i,0),Modelo.getValueAt(i,1),Modelo.getValueAt(i,2)});
        }
       
    }
    
    
     /**
      * Returns true when the configuration query with flag 15, estado true and operacion true
      * gives back at least one row. An empty result gives false.
      */
     private boolean GetConfigCreditos() {
        boolean res = false;
        idConfi = new IdConfiguracion();
        logConfi = new LogConfiguracion();
        idConfi.setCondicion(" where idflagconfig=" + 15 + " and estado=true and operacion=true ");
        ListTableModel tbl = logConfi.ListarConfdiguracionSistema(idConfi);

        if (tbl.getRowCount() > 0) {
            res = true;
        }

        return res;
    }
    
    
    private boolean ValidaCiones() {
        boolean res = false;
       
        return res;
    }
    
    
    clsUtilidades Format=new clsUtilidades();
    private javax.swing.JButton btnGrabar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JPanel pnlcomponentc;
    private javax.swing.JRadioButton rbdLetra;
    private javax.swing.JRadioButton rdbPrestamo;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtCliente;
    private javax.swing.JTextField txtCodPersonal;
    private javax.swing.JTextField txtDiasGracia;
    private org.jdesktop.swingx.JXDatePicker txtFecha;
    private org.jdesktop.swingx.JXDatePicker txtFecha_vence;
    private javax.swing.JTextField txtIdTienda;
    private javax.swing.JTextField txtIdproducto;
    private javax.swing.JTextField txtNompersonal;
    private javax.swing.JTextField txtNomproducto;
    private javax.swing.JTextField txtReferencia;
    private javax.swing.JTextField txtRucCliente;
    private javax.swing.JTextField txtTienda;
    private javax.swing.JTextField txtTotal;
    private javax.swing.JTextField txtintervaloDias;

    
    /**
     * Formats fecha as dd/MM/yyyy, splits it into day, month and year, and sets a Calendar from
     * those parts, with month minus one because Calendar months start at zero. It then adds the
     * interval-days text as days. For example, day 30 of a 30-day month plus 5 rolls over to day 5
     * of the next month. The current time of day is kept. A blank or non-numeric interval throws
     * NumberFormatException, and a null fecha throws before any of this happens.
     */
    private Date getFechas(){

	String hoy = new SimpleDateFormat("dd/MM/yyyy").format(fecha);
	String[] dataTemp = hoy.split("/");
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1])-1, Integer.parseInt(dataTemp[0]));
        c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(txtintervaloDias.getText()));
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        String cadenaFecha = formato.format(c.getTime());
        System.out.println("Fecha : "+cadenaFecha);
        return c.getTime();
    }
    
   
    
    
    /**
     * The picker is modal, so setVisible blocks until it closes. After that, element 0 of getDatos
     * fills the product code and element 6 fills the name field.
     */
    private void ListarProducto() {
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        txtIdproducto.setText(v.getDatos()[0].trim());
        txtNomproducto.setText(v.getDatos()[6].trim());
    }
    
    /**
     * Doubles each single quote before the code is concatenated into the WHERE clause, so for
     * example O'K becomes O''K and stays inside the SQL string literal. Returns true when at least
     * one store row matches.
     */
    private boolean ValidaTienda(String tienda) {
        boolean res = false;
        idTien = new amipro.layeridentidad.sistema.IdTienda();
        logTien = new amipro.layerlogic.sistema.LogTienda();
        idTien.setCondicion(" WHERE idTienda = '" + tienda.replace("'", "''") + "' order by idTienda");
        idTien.setOp(1);
        tableTienda = logTien.Seleccionar(idTien);
        if (tableTienda.getRowCount() > 0) {
            res = true;
        }
        return res;
    }
     /**
      * Modal store picker. After it closes, the first two entries of its data list fill the code
      * and name fields, so that list must hold two non-null values.
      */
     private void ListarTienda() {
        frmListarTiendas v = new frmListarTiendas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        txtIdTienda.setText(v.data.get(0).toString());
        txtTienda.setText(v.data.get(1).toString());
    }
     
       
    /**
     * Matches the typed text against the product id or the barcode, with quotes doubled as in
     * ValidaTienda. res becomes true as soon as any row is read and stays false when there are
     * none. An SQLException is logged and also gives false.
     */
    private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();

            idProd.setCondicion(" WHERE idproducto = '" + Condicion.replace("'", "''") + "' or (codbar='" + Condicion.replace("'", "''") + "' and codbar!=null)  order by idproducto");

            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmRegistraAnticipos.class.getName()).log(Level.SEVERE, null, ex);
            res = false;

        }
        return res;
    }
    
    /**
     * Modal salesperson picker. Whatever code and name it exposes after closing are written to the
     * fields, including null if the user closed it without choosing.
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
     * Looks up the typed salesperson code off the event thread. done() then runs back on the event
     * thread, so it may update the fields there. It takes the name from column 31 of the first
     * row, or opens the picker when no row matches.
     */
    private void ListarVendedor() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersonal idpersonal;
            private LogPersonal logpersonal;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();
                logpersonal = new LogPersonal();
                idpersonal.setCondicion(" where idpersonal='" + txtCodPersonal.getText().replace("'", "''") + "' order by idpersonal");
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
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmRegistraAnticipos.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        worker.execute();
    }  
    
    
     /**
      * Saves one installment. Several setters run more than once, and the last call wins: capital
      * is first set to 0.0 and then to the total, and state and user are set again with the same
      * values. The total must already be numeric, which Validaciones checks. The currency id is
      * the selected value of the loaded combo model parsed as an integer.
      */
     private void OperacionesGrabar() {
         
        LogC=new LogCtsxCobrar();
        IdC=new IdCreditos();
        IdC.setIdcuenta_xcobrar(null);
        // Each picker date goes through DateTime and Timestamp.toString, so the record receives
        // text in yyyy-mm-dd hh:mm:ss.fffffffff form rather than the dd/MM/yyyy shown on screen.
        DateTime fec = new DateTime(txtFecha.getDate());
        IdC.setFecha_emision(new Timestamp(fec.GetDate().getTime()).toString());
        DateTime fec_vencimiento = new DateTime(txtFecha_vence.getDate());
        IdC.setFecha_caducidad(new Timestamp(fec_vencimiento.GetDate().getTime()).toString());
        
        IdC.setMonto_cuota(Double.valueOf(txtTotal.getText()));//parametro
        IdC.setRecargo(0.0);
        IdC.setEstado("0");
        IdC.setIdprocredito(1);
        IdC.setIdusuario(frmIngreso.IdUsuario);
        IdC.setMeses_pago_interes(0);
        IdC.setIntervalo_cuotas(0);
        IdC.setPeriodo_pagos(0);
        IdC.setTasa_interes(0.0);//parametro
        IdC.setCapital(0.0);
        IdC.setImporte_mensual(0.0);
        IdC.setAmortizacion(0.0);
        IdC.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));//parametro
        IdC.setIdcliente(idcliente);
        IdC.setIdrutaCli(idruta);
        IdC.setIddircliente(iddircliente);
        IdC.setGlosa(txtReferencia.getText());
        IdC.setIdTienda(frmIngreso.idTienda);
        IdC.setEstado("0");
        IdC.setIdproducto(txtIdproducto.getText());
        IdC.setIdpersonal(txtCodPersonal.getText());
        IdC.setIdcuota(null);
        IdC.setCapital(Double.valueOf(txtTotal.getText()));//parametro
        IdC.setInteres(0.0);//parametro
        IdC.setTotal(Double.valueOf(txtTotal.getText()));
        IdC.setCapital(Double.valueOf(txtTotal.getText()));//parametro
        IdC.setIdusuario(frmIngreso.IdUsuario);
        IdC.setIdTipoMovimeinto("06");
        IdC.setEstado("0");
        IdC.setDias_credito(0);//parametro
        IdC.setIdDivisa(Integer.valueOf(cboMoneda.getSelectedValue().toString()));
        // Selecting the Prestamo radio stores process "P". Anything else, including the default
        // Letra choice, stores "L".
        if(rdbPrestamo.isSelected())
        IdC.setNom_proceso("P");
        else
        IdC.setNom_proceso("L");    
        
        IdC.setIdusuario(frmIngreso.IdUsuario);
        
         //INSERTAMOS DATOS DE CREDITOS
            String Msg = LogC.GrabarCuota(IdC);
            if (IdC.getOpRet() == 1) {
                JOptionPane.showMessageDialog(this, "Proceso Eefectado con exito");
                pnlCabecera.setEnabled(false);
                   
                setVisible(false);
            } else {
                MessageBox.Show(Msg, Msg);
            }
       
    }
    
    
        /**
         * Checks the header in a fixed order: client, then salesperson, then product. Only the
         * first missing value is reported and gets focus. A blank client address id counts as no
         * client, even when the RUC field has text.
         */
        private boolean Validar() {  //Validar los campos de la cabecera
        boolean res = false;

        if (!clsUtilidades.isNotBlank(txtRucCliente.getText()) || !clsUtilidades.isNotBlank(iddircliente)) {
             JOptionPane.showMessageDialog(this, "Seleccione el cliente", "Alerta", JOptionPane.WARNING_MESSAGE);
             res=false;
             txtRucCliente.requestFocus();
        } else if (!clsUtilidades.isNotBlank(txtCodPersonal.getText())) {
            JOptionPane.showMessageDialog(this, "Seleccione correctamente el Vendedor", "Alerta", JOptionPane.WARNING_MESSAGE);
            res = false;
            txtCodPersonal.requestFocus();
        }else if (!clsUtilidades.isNotBlank(txtIdproducto.getText())) {
            JOptionPane.showMessageDialog(this, "Seleccione el producto de Referencia", "Alerta", JOptionPane.WARNING_MESSAGE);
            res = false;
            txtIdproducto.requestFocus();
        }else{
            res = true;
        }

        return res;
    }  
        
        
    /**
     * Anything Double.valueOf accepts passes. For example "12.5" and "1e3" are numbers, while
     * "12,5" and "" throw NumberFormatException and give false.
     */
    private boolean esNumero(String texto) {
        try {
            Double.valueOf(texto);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Checks the amount panel in order: total present, then total numeric, then interval present,
     * then grace days present, then a due date chosen. It stops at the first failure.
     */
    private boolean Validaciones() {
         //Validaciones en las Cuotas
        boolean res = false;
        if (!clsUtilidades.isNotBlank(txtTotal.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese el Monto", "Alerta", JOptionPane.WARNING_MESSAGE);
            txtTotal.requestFocus();
        }else if (!esNumero(txtTotal.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese un Monto valido", "Alerta", JOptionPane.WARNING_MESSAGE);
            txtTotal.requestFocus();
        }else if (!clsUtilidades.isNotBlank(txtintervaloDias.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this, "Intervalo de dias", "Alerta", JOptionPane.WARNING_MESSAGE);
            txtintervaloDias.requestFocus();
        }else if (!clsUtilidades.isNotBlank(txtDiasGracia.getText())) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese los dias de Gracias ", "Alerta", JOptionPane.WARNING_MESSAGE);
            txtDiasGracia.requestFocus();
        }
        else if (txtFecha_vence.getDate() == null || txtFecha_vence.getDate().toString().length() == 0) {
            res = false;
            JOptionPane.showMessageDialog(null, "La fecha de vencimiento no puede estar en blanco", "Información", JOptionPane.WARNING_MESSAGE);

        }else{
            res = true;
        }
        return res;
    }
    
     private void Grabar() {
        // The && short-circuits, so the amount checks run only after the header passes, and the
        // user sees at most one warning per attempt.
        if (Validar() && Validaciones()) {
            JOptionMessage msj = new JOptionMessage(null, "Está a punto de confirmar el registro de la cuota<br/>Confirmación Requerida ?", "Informacion del sistema", true);
            msj.pack();
            msj.setLocationRelativeTo(this);
            msj.setVisible(true);
            // OP_ACEPTA is read after the modal confirmation closes, and only the value 1 goes on
            // to save.
            if (msj.OP_ACEPTA == 1) {
                OperacionesGrabar();
            }

        }
    }
    
    
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        // Generated layout. Both panels use a null layout with fixed setBounds positions, so
        // moving or adding a field means editing those bounds by hand.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnGrabar = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        tblCabecera = new javax.swing.JPanel();
        pnlCabecera = new javax.swing.JPanel();
        txtRucCliente = new javax.swing.JTextField();
        txtFecha = new org.jdesktop.swingx.JXDatePicker();
        jLabel4 = new javax.swing.JLabel();
        txtIdproducto = new javax.swing.JTextField();
        txtNomproducto = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtCodPersonal = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();
        txtCliente = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        txtIdTienda = new javax.swing.JTextField();
        txtTienda = new javax.swing.JTextField();
        pnlcomponentc = new javax.swing.JPanel();
        jLabel26 = new javax.swing.JLabel();
        txtDiasGracia = new javax.swing.JTextField();
        txtTotal = new javax.swing.JTextField();
        jLabel29 = new javax.swing.JLabel();
        txtintervaloDias = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtFecha_vence = new org.jdesktop.swingx.JXDatePicker();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtReferencia = new javax.swing.JTextField();
        rbdLetra = new javax.swing.JRadioButton();
        rdbPrestamo = new javax.swing.JRadioButton();

        // Closing from the window frame disposes the dialog. The Escape binding in createRootPane
        // only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE REGISTRO DE CUOTAS");
        setMinimumSize(new java.awt.Dimension(634, 248));

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 30));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton2.setText("Nuevo");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        btnGrabar.setText("Guardar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        btnGrabar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                btnGrabarKeyPressed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        jPanel3.setLayout(new java.awt.BorderLayout());

        tblCabecera.setPreferredSize(new java.awt.Dimension(0, 190));
        tblCabecera.setLayout(new java.awt.BorderLayout());

        pnlCabecera.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlCabecera.setPreferredSize(new java.awt.Dimension(100, 107));
        pnlCabecera.setLayout(null);

        txtRucCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtRucCliente);
        txtRucCliente.setBounds(90, 10, 90, 22);
        pnlCabecera.add(txtFecha);
        txtFecha.setBounds(90, 33, 100, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Vendedor :");
        pnlCabecera.add(jLabel4);
        jLabel4.setBounds(240, 33, 65, 22);

        txtIdproducto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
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
        txtIdproducto.setBounds(90, 57, 80, 22);

        txtNomproducto.setEditable(false);
        txtNomproducto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNomproducto);
        txtNomproducto.setBounds(170, 57, 420, 22);

        jLabel9.setText("Moneda :");
        pnlCabecera.add(jLabel9);
        jLabel9.setBounds(5, 84, 80, 20);

        jLabel3.setText("Fecha :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(5, 35, 80, 20);

        jLabel5.setText("Cliente :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(5, 12, 80, 20);

        txtCodPersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCodPersonal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodPersonalKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtCodPersonal);
        txtCodPersonal.setBounds(310, 33, 40, 22);

        txtNompersonal.setEditable(false);
        txtNompersonal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNompersonal);
        txtNompersonal.setBounds(350, 33, 240, 22);

        txtCliente.setEditable(false);
        txtCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtCliente);
        txtCliente.setBounds(180, 10, 410, 22);

        jLabel12.setText("Producto :");
        pnlCabecera.add(jLabel12);
        jLabel12.setBounds(5, 58, 80, 20);

        // These placeholder items remain until the currency worker's done() replaces the model.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbMoneda);
        cmbMoneda.setBounds(90, 82, 120, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Tienda :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(240, 82, 65, 22);

        txtIdTienda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdTienda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdTiendaKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtIdTienda);
        txtIdTienda.setBounds(310, 82, 40, 22);

        txtTienda.setEditable(false);
        pnlCabecera.add(txtTienda);
        txtTienda.setBounds(350, 82, 240, 22);

        tblCabecera.add(pnlCabecera, java.awt.BorderLayout.PAGE_START);

        pnlcomponentc.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlcomponentc.setPreferredSize(new java.awt.Dimension(100, 40));
        pnlcomponentc.setLayout(null);

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel26.setText("Total:");
        pnlcomponentc.add(jLabel26);
        jLabel26.setBounds(5, 5, 100, 22);

        txtDiasGracia.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtDiasGracia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtDiasGracia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDiasGraciaKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtDiasGraciaKeyReleased(evt);
            }
        });
        pnlcomponentc.add(txtDiasGracia);
        txtDiasGracia.setBounds(310, 28, 50, 22);

        txtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtTotal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTotalKeyPressed(evt);
            }
        });
        pnlcomponentc.add(txtTotal);
        txtTotal.setBounds(90, 5, 110, 22);

        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel29.setText("D.Vencimiento :");
        pnlcomponentc.add(jLabel29);
        jLabel29.setBounds(5, 28, 100, 22);

        txtintervaloDias.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtintervaloDias.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlcomponentc.add(txtintervaloDias);
        txtintervaloDias.setBounds(90, 28, 110, 22);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("D.Gracia :");
        pnlcomponentc.add(jLabel10);
        jLabel10.setBounds(240, 28, 65, 22);

        pnlcomponentc.add(txtFecha_vence);
        txtFecha_vence.setBounds(90, 52, 130, 22);

        jLabel6.setText("Vencimiento :");
        pnlcomponentc.add(jLabel6);
        jLabel6.setBounds(5, 52, 80, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Referencia :");
        pnlcomponentc.add(jLabel7);
        jLabel7.setBounds(240, 5, 65, 22);

        // This initial text stays in the field, and is sent by OperacionesGrabar as the gloss,
        // unless the user edits it.
        txtReferencia.setText("jTextField1");
        txtReferencia.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlcomponentc.add(txtReferencia);
        txtReferencia.setBounds(310, 5, 280, 22);

        // Both radio buttons share one ButtonGroup, so exactly one is selected, and Letra starts
        // selected.
        buttonGroup1.add(rbdLetra);
        rbdLetra.setSelected(true);
        rbdLetra.setText("Letra");
        pnlcomponentc.add(rbdLetra);
        rbdLetra.setBounds(260, 52, 90, 22);

        buttonGroup1.add(rdbPrestamo);
        rdbPrestamo.setText("Prestamo");
        pnlcomponentc.add(rdbPrestamo);
        rdbPrestamo.setBounds(360, 52, 80, 22);

        tblCabecera.add(pnlcomponentc, java.awt.BorderLayout.CENTER);

        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>                        

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       
    }                                        

    /**
     * The Guardar button, F5 and Enter on the button all lead to the same Grabar sequence.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {                                          
        Grabar();
    }                                         

    private void txtDiasGraciaKeyPressed(java.awt.event.KeyEvent evt) {                                         
         if(evt.getKeyCode()==KeyEvent.VK_ENTER){
         }
    }                                        

    private void txtDiasGraciaKeyReleased(java.awt.event.KeyEvent evt) {                                          
    }                                         

    private void txtTotalKeyPressed(java.awt.event.KeyEvent evt) {                                    
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            
        }
    }                                   

    /**
     * A double click opens the product picker directly, the same as F1.
     */
    private void txtIdproductoMouseClicked(java.awt.event.MouseEvent evt) {                                           
        if (evt.getClickCount() == 2) {
            ListarProducto();
        }
    }                                          

    /**
     * F1 always opens the picker. Enter first checks the typed code, and opens the picker only
     * when no product matches.
     */
    private void txtIdproductoKeyPressed(java.awt.event.KeyEvent evt) {                                         
       if (evt.getKeyCode() == KeyEvent.VK_F1) {
            ListarProducto();
        }
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER)) {
            if (!ValidacionProductos(txtIdproducto.getText())) {
                ListarProducto();
            }
        }
    }                                        

    /**
     * Enter with a non-blank code runs the background name lookup. With a blank code it goes
     * straight to the picker.
     */
    private void txtCodPersonalKeyPressed(java.awt.event.KeyEvent evt) {                                          
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (clsUtilidades.isNotBlank(txtCodPersonal.getText()) ) {
                 ListarVendedor();
            } else {
                SeccionarVendedor();
            }
        }
    }                                         

    /**
     * Same pattern as the product field: F1 opens the store picker, and Enter opens it only when
     * the typed store id is not found.
     */
    private void txtIdTiendaKeyPressed(java.awt.event.KeyEvent evt) {                                       
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            ListarTienda();
        }
        if ((evt.getKeyCode() == KeyEvent.VK_ENTER)) {
            if (!ValidaTienda(txtIdTienda.getText())) {
                ListarTienda();
            }
        }
    }                                      

    private void btnGrabarKeyPressed(java.awt.event.KeyEvent evt) {                                     
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            Grabar();
         }
    }                                    

    
    /**
     * Standalone launcher. It tries the Nimbus look and feel, logs and carries on if that fails,
     * and exits the JVM when the dialog window is closed.
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmGenCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmGenCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmGenCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmGenCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Uses the two-argument constructor, so no client data, currencies or key
                // navigation are set up in this mode.
                frmGenCuotas dialog = new frmGenCuotas(new javax.swing.JFrame(), true);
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
  * Loads every currency, using an empty condition and op 1, on a worker thread. done() runs on the
  * event thread and builds the combo model from columns 1 and 0 of the result. It then closes the
  * logic object's connection and installs the model. Any of the listed exceptions is logged and
  * leaves the placeholder model in place.
  */
 private void llenarMoneda() {
        SwingWorker HiloMoneda =new SwingWorker (){
            @Override
            protected ListTableModel doInBackground() {
               
             idMoneda = new IdMoneda();
             logMoneda = new LogMoneda();
             idMoneda.setCondicion("");
             idMoneda.setOp(1);
            tblMoneda = logMoneda.Seleccionar(idMoneda);
            
            return tblMoneda;
                
            }
            
            @Override
            protected void done(){
                try {
                   cboMoneda=new ComboBoxDataModel();
                   cboMoneda.CargarDatosProcedure(1, 0, tblMoneda);
                   logMoneda.closeConnection();
                   cmbMoneda.setModel(cboMoneda);
                } catch (SQLException ex) {
                    java.util.logging.Logger.getLogger(frmGenCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    java.util.logging.Logger.getLogger(frmGenCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    java.util.logging.Logger.getLogger(frmGenCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    java.util.logging.Logger.getLogger(frmGenCuotas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }
            }
        };
        
        HiloMoneda.execute();
   }  
    
    
    /**
     * Overriding root pane creation puts the key bindings in place while the dialog is being
     * built. WHEN_IN_FOCUSED_WINDOW makes them fire whichever child has focus, so Escape hides the
     * dialog and F5 runs Grabar from any field.
     */
    @Override
    protected JRootPane createRootPane(){
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                setVisible(false);
            }
        };
        
        ActionListener Grabar =new ActionListener(){
            
           @Override
            public void actionPerformed(ActionEvent actionEvent) {
                
               Grabar();
                 
            } 
        };
        
        
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        KeyStroke key_f5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        rootPane.registerKeyboardAction(Grabar, key_f5, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
        
        
    }
}
