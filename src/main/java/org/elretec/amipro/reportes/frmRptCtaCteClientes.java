/*
 * Swing internal frame that produces a Jasper report of client credit accounts. The user picks one
 * filter (all credits, a due-date range, a month of the current year, checked clients, or a
 * province) and any status check boxes. The constructor builds the client grid, the month combo
 * and the first client list, and each key released in the filter box lists the clients again.
 * ACEPTAR first gathers the checked client ids into codigos, then opens ConexionReporte, runs
 * VistaCtaCorriente, closes the connection and unchecks every row. The shared state is the grid
 * model Model and the codigos text, and InviarcodPorv must run before VistaCtaCorriente because
 * the by-client filter reads codigos.
 */
package org.elretec.amipro.reportes;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.creditos.LogCreditos;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.galvebex.compras.frmRegistrocompras;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmRptCtaCteClientes extends javax.swing.JInternalFrame {

    private IdMovimientosCaja IdM;
    private IdFormaPago idFp;
    private LogCreditos logC;
    private IdCreditos idC;
    /**
     * Result set from the credit query that VistaCtaCorriente wraps as the report's data source.
     */
    private ResultSet rsDat;
    private JasperPrint jasperPrint;
    private IdCompras idComp;
    private LogCompras logComp;
    /**
     * Month rows loaded by llenarMeses; cboMeses wraps them for cmbMes, and its selected value
     * becomes the month compared in the by-month condition.
     */
    private ListTableModel tblMeses;
    private ComboBoxDataModel cboMeses;
    private ModelClass modelCod; 
    /**
     * Comma-prefixed list of checked client ids, rebuilt by InviarcodPorv on each ACEPTAR.
     */
    private String codigos;
     /**
      * Grid model that Cabecera creates: column 0 holds the Selec flag, column 1 the client id,
      * column 2 the client data.
      */
     private ModelClass Model;
    private IdCliente idcliente;
    private LogCliente logcliente;
    /**
     * Client rows from the last listing; ListarClientes copies columns 0 and 2 of each row into
     * Model.
     */
    private ListTableModel tblclien;
    clsUtilidades format = new clsUtilidades();

    /**
     * Crea un nuevo formulario frmRptCtaCteClientes
     */
    public frmRptCtaCteClientes() {
        // initComponents has to run first because every later step touches its components, and
        // Cabecera must create Model before ListarClientes clears and refills it.
        initComponents();
        llenarMeses();
        Cabecera();
        ListarClientes("");
        // Each key release lists the clients again with the whole current text, so the grid
        // follows the filter as the user types.
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                ListarClientes(txtFiltrar.getText());
            }
        });
          modelCab();
        // Both pickers start at today's date from clsUtilidades and show it as dd/MM/yyyy.
        fec_desde.setDate(format.getDateOfDay());
        fec_desde.setFormats(new String[]{"dd/MM/yyyy"});

        fec_hasta.setDate(format.getDateOfDay()); 
        fec_hasta.setFormats(new String[]{"dd/MM/yyyy"});
    }
    /**
     * Sets operation 4 on IdSistema before opening frmListado, then, once setVisible returns,
     * copies the code and name that frmListado exposes statically into the province fields.
     */
    private void seleccionarFormulario() {
        IdSistema.setOpe(4);
        frmListado v = new frmListado(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListado.getCodigo());
       txtDescUbigeo.setText(frmListado.getNombre());

    }

    /**
     * Checks whether the typed id matches a province row, and opens the picker when nothing
     * matches; an empty field does nothing.
     */
    private void CargarUbigeo() {
        IdProvincia idProv = new IdProvincia();
        LogProvincia clsProv = new LogProvincia();

        if (txtIdUbigeo.getText().length() > 0) {
            idProv.setCondicion(" WHERE idprovincia=  '" + textoLiteral(txtIdUbigeo.getText()) + "' order by idprovincia");
            idProv.setOp(1);
            ListTableModel tableListado = clsProv.SeleccionarUbigeo(idProv);
            if (tableListado.getRowCount() == 0) {
                seleccionarFormulario();
            }

        }
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, for example
     * O'Neil becomes O''Neil; null gives an empty text.
     */
    private static String textoLiteral(String valor) {
        return valor == null ? "" : valor.replace("'", "''");
    }
   

/**
 * Replaces the designer's placeholder model with the three-column Model. With auto resize off, the
 * 30, 30 and 380 widths are kept and are not stretched to the viewport.
 */
private void Cabecera() {
        Model = new ModelClass();
        Model.addColumn("Selec");
        Model.addColumn("Id");
        Model.addColumn("Datos");
        Model.setEditable(0);
        tblGrid.setModel(Model);
         tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);//SELEC
       tblGrid.getColumnModel().getColumn(1).setPreferredWidth(30);//ID
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(380); //DATOS
    }

    /**
     * Replaces the grid contents with at most 10 clients whose name contains the filter, ordered
     * by id. ilike makes the match case-insensitive, and an empty filter gives '%%', which lists
     * the first 10 clients with a name.
     */
    private void ListarClientes(String Filtro) {
          idcliente = new IdCliente();
          logcliente = new LogCliente();
           idcliente.setCondicion(" WHERE NOMBRE ilike '%" + textoLiteral(Filtro) + "%' order by idcliente limit 10");
         tblclien = logcliente.v_listado_estado_cuenta_cliente(idcliente);
          // Empties the grid before refilling, so each call replaces the list instead of appending
          // to it.
          clsUtilidades.limpiarDatos(tblGrid, Model);

        for (int i = 0; i < tblclien.getRowCount(); i++) {
            // New rows start unchecked, so a fresh listing drops any earlier selection.
            Model.addRow(new Object[]{false, tblclien.getValueAt(i, 0), tblclien.getValueAt(i, 2)});
        }
    }
    /**
     * Fills cmbMes from the months query with an empty condition. If one of the caught exceptions
     * occurs before setModel, the combo keeps the designer's placeholder items.
     */
    private void llenarMeses() {
        try {
            idComp = new IdCompras();
            logComp = new LogCompras();
            idComp.setCondicion("");
            idComp.setOp(1);
            tblMeses = logComp.SeleccionarMeses(idComp);
            cboMeses = new ComboBoxDataModel();
            cboMeses.CargarDatosProcedure(1, 0, tblMeses);
            // The logic object's connection is closed before the combo model is bound, since the
            // combo only needs the rows already loaded.
            logComp.closeConnection();
            cmbMes.setModel(cboMeses);
        } catch (SQLException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }catch(NullPointerException ex){
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns true only when both pickers hold a date; otherwise it shows one message for the
     * first empty picker, checking the start date before the end date.
     */
    private boolean ValidarFechas() {
        boolean res = false;
        if (fec_desde.getDate() == null) {
            res = false;
             JOptionPane.showMessageDialog(this, "Ingrese la fecha incial");
        } else if (fec_hasta.getDate() == null) {
            res = false;
            JOptionPane.showMessageDialog(this, "Ingrese la fecha Limite");
        } else {
            res = true;
        }
        return res;
    }
 
       private void modelCab() {
   modelCod = new ModelClass();
      modelCod.addColumn("idprov");       
    }


  /**
   * Builds codigos from the rows whose "Selec" cell is true, each id prefixed by a comma. With ids
   * 3 and 7 checked it gives ",3,7", and callers strip the leading comma with substring(1). With
   * no row checked it stays "", and the report by client warns instead of running.
   */
  private void InviarcodPorv() {
      // Reset on each call, so ids checked in an earlier run do not carry over.
      codigos = "";
        for (int i = 0; i < Model.getRowCount(); i++) {
            // The Selec cell is read through toString and Boolean.valueOf, so any value whose text
            // is not "true" counts as unchecked.
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                codigos = codigos + "," + Model.getValueAt(i, 1).toString()+"";
            }
        }
    }
           
    /**
     * Loads the compiled report, builds its parameters and credit condition from the controls, and
     * fills and shows the report only when the count query finds rows; tr sets the viewer's
     * visibility. It depends on ConexionReporte.Con already being open and on codigos having been
     * built.
     */
    private void VistaCtaCorriente(boolean tr, String idMov) {

        try {

            String orden = frmIngreso.ruta_plantilla + "rptCtaCorrienteClientes.jasper";
            String master = orden;
            Calendar c1 = new GregorianCalendar();
            // Current calendar year, used only by the by-month condition.
            String annio = Integer.toString(c1.get(Calendar.YEAR));
            //................obtienen los parametros del reporte........
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            // Hands the report the shared connection that btnGenerar opens before this call.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);

            parametro.put("REPORT_LOCALE", locale);
            parametro.put("REPORT_DATA_SOURCE", locale);
            
             pnlCondicion.getComponents();
             String condi = "";

            for (Component cnt : pnlCondicion.getComponents()) {//estado de letra       
            if ((cnt instanceof JCheckBox) && (((JCheckBox) cnt).isSelected())) {
                condi = condi + ",'" + ((JCheckBox) cnt).getLabel().substring(0, 1) + "'";// primera letra del texto del check
            }
        }
       
             System.err.println("" + condi);
            // With no status box checked it passes an empty text.
            parametro.put("estado", condi.length() > 0 ? condi.substring(1) : "");

            IdM = new IdMovimientosCaja();
            idFp = new IdFormaPago();
            logC = new LogCreditos();
            idC = new IdCreditos();

            // rdbGrupoCondicion allows only one of the five filters to be selected, and rdbTodo is
            // selected at start. An empty condition asks for every credit.
            if (rdbTodo.isSelected()) {
                idC.setCondicion("");
            } else if (rdbFechas.isSelected()) {

                // Inclusive range on the date part of the credit's due date, bounded by the two
                // pickers.
                idC.setCondicion(" where fec_vencimiento_credito::date>='" + fec_desde.getDate() + "' and fec_vencimiento_credito::date<='" + fec_hasta.getDate() + "' ");
            } else if (rdbMeses.isSelected()) {

                // Matches the due date's year to the current year and its month to the selected
                // value from cboMeses.
                idC.setCondicion(" where date_part('year',fec_vencimiento_credito)='" + annio + "' and date_part('month',fec_vencimiento_credito)='" + cboMeses.getSelectedValue() + "' ");

            } else if (rdbVendedor.isSelected()) {
                // The id list is applied only when ValidarFechas passes; the dates themselves do
                // not enter this condition.
                if (ValidarFechas() == true) {
                    if (codigos.isEmpty()) {
                        JOptionPane.showMessageDialog(this, "Seleccione al menos un cliente", "Advertencia", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                    // Drops the leading comma, so ",3,7" becomes the list 3,7 inside IN.
                    idC.setCondicion(" where  idcliente in (" + codigos.substring(1, codigos.length()) + ") ");
                }

            } else if (rdbUbigeo.isSelected()) {
                // Province filter on the escaped text of txtIdUbigeo, which F1 or Enter fill or
                // check.
                idC.setCondicion(" where  idprovincia='" + textoLiteral(txtIdUbigeo.getText()) + "' ");

            }
            // This result set feeds the report; the second call with the same condition is used
            // only to count rows.
            rsDat = logC.lista_rboCtas_cta_corriente_clientes(idC);

            if (master != null) {
                JasperReport masterReport = null;
                try {
                    // Reads the compiled .jasper file from the template path; on JRException it
                    // prints the message and continues.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.lista_rboCtas_cta_corriente_clientes_1(idC);  
                // With zero rows it shows a warning and does not fill the report.
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    // Passing false means closing the viewer does not exit the application.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    // The viewer is excluded from application modality, so modal dialogs do not
                    // block it.
                    jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(tr);
                } else {
                        JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }

            } else {
                JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);

            }

        } catch (JRException ex) {
            Logger.getLogger(frmVisorVentas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        rdbGrupFiltro = new javax.swing.ButtonGroup();
        rdbGrupoCondicion = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnSeleccionar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel3 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        btnGenerar = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        rdbTodo = new javax.swing.JRadioButton();
        rdbFechas = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        fec_desde = new org.jdesktop.swingx.JXDatePicker();
        fec_hasta = new org.jdesktop.swingx.JXDatePicker();
        rdbMeses = new javax.swing.JRadioButton();
        cmbMes = new javax.swing.JComboBox<>();
        rdbVendedor = new javax.swing.JRadioButton();
        pnlCondicion = new javax.swing.JPanel();
        V = new javax.swing.JRadioButton();
        M = new javax.swing.JRadioButton();
        T = new javax.swing.JCheckBox();
        P = new javax.swing.JCheckBox();
        C = new javax.swing.JCheckBox();
        rdbUbigeo = new javax.swing.JRadioButton();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        rbdPantalla = new javax.swing.JRadioButton();
        rbdImpresora = new javax.swing.JRadioButton();
        rbdArchivo = new javax.swing.JRadioButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE CUENTA CORREINTE CLIENTES");
        setPreferredSize(new java.awt.Dimension(583, 455));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model that Cabecera replaces during construction.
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

        jToolBar1.setRollover(true);

        btnSeleccionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/calc_go.png"))); // NOI18N
        btnSeleccionar.setText("Seleccionar todos");
        btnSeleccionar.setFocusable(false);
        btnSeleccionar.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        btnSeleccionar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnSeleccionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSeleccionar);

        jLabel4.setText("  |  ");
        jToolBar1.add(jLabel4);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        jButton1.setText("Quitar Seleccion");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jToolBar2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar2.setRollover(true);

        jLabel3.setText("Filtrar : ");
        jToolBar2.add(jLabel3);
        jToolBar2.add(txtFiltrar);

        btnGenerar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/chart_pie.png"))); // NOI18N
        btnGenerar.setText("ACEPTAR");
        btnGenerar.setFocusable(false);
        btnGenerar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGenerar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnGenerar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGenerarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnGenerar);

        jPanel1.add(jToolBar2, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new java.awt.Dimension(394, 150));
        // Null layout: each control below is placed by absolute setBounds.
        jPanel2.setLayout(null);

        rdbGrupoCondicion.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos ");
        jPanel2.add(rdbTodo);
        rdbTodo.setBounds(10, 10, 57, 22);

        rdbGrupoCondicion.add(rdbFechas);
        rdbFechas.setText("Entre Fechas ");
        jPanel2.add(rdbFechas);
        rdbFechas.setBounds(10, 35, 91, 22);

        jLabel1.setText("Del ");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(130, 35, 30, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Al");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(260, 35, 40, 22);
        jPanel2.add(fec_desde);
        fec_desde.setBounds(160, 35, 100, 22);
        jPanel2.add(fec_hasta);
        fec_hasta.setBounds(290, 35, 100, 22);

        rdbGrupoCondicion.add(rdbMeses);
        rdbMeses.setText("Por Meses");
        jPanel2.add(rdbMeses);
        rdbMeses.setBounds(10, 60, 100, 23);

        // Placeholder items that llenarMeses replaces when the months load.
        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbMes);
        cmbMes.setBounds(140, 60, 130, 20);

        rdbGrupoCondicion.add(rdbVendedor);
        rdbVendedor.setText("Por Cliente");
        rdbVendedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbVendedorActionPerformed(evt);
            }
        });
        jPanel2.add(rdbVendedor);
        rdbVendedor.setBounds(10, 90, 100, 23);

        pnlCondicion.setBorder(javax.swing.BorderFactory.createTitledBorder("Estado de Letra"));
        pnlCondicion.setLayout(null);

        // V and M share their own button group, separate from the filter radios and from the
        // status check boxes.
        rdbGrupFiltro.add(V);
        V.setText("Vencido");
        pnlCondicion.add(V);
        V.setBounds(140, 44, 100, 22);

        rdbGrupFiltro.add(M);
        M.setText("Mora");
        pnlCondicion.add(M);
        M.setBounds(140, 20, 90, 23);

        T.setText("Todos");
        pnlCondicion.add(T);
        T.setBounds(10, 20, 81, 23);

        P.setText("Pendientes");
        pnlCondicion.add(P);
        P.setBounds(10, 50, 81, 23);

        C.setText("Cancelados");
        pnlCondicion.add(C);
        C.setBounds(10, 80, 81, 23);

        jPanel2.add(pnlCondicion);
        pnlCondicion.setBounds(410, 2, 250, 110);

        rdbGrupoCondicion.add(rdbUbigeo);
        rdbUbigeo.setText("Por Ubigeo ");
        jPanel2.add(rdbUbigeo);
        rdbUbigeo.setBounds(10, 120, 81, 23);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdUbigeo.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
        });
        // Key presses in the province id go to txtIdUbigeoKeyPressed, where F1 and Enter are
        // handled.
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });
        jPanel2.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(100, 120, 60, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(160, 120, 440, 22);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel3.setPreferredSize(new java.awt.Dimension(417, 90));
        jPanel3.setLayout(null);

        // Output choices, with Pantalla selected at start.
        rbdPantalla.setSelected(true);
        rbdPantalla.setText("Pantalla");
        jPanel3.add(rbdPantalla);
        rbdPantalla.setBounds(10, 6, 63, 22);

        rbdImpresora.setText("Impresora ");
        jPanel3.add(rbdImpresora);
        rbdImpresora.setBounds(10, 30, 77, 22);

        rbdArchivo.setText("Archivo ");
        jPanel3.add(rbdArchivo);
        rbdArchivo.setBounds(10, 56, 65, 22);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Checks the Selec cell of every row in the current listing, which holds at most 10 clients.
     */
    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed
     for (int i = 0; i < Model.getRowCount(); i++) {
            Model.setValueAt(true, i, 0);
        }
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    /**
     * Gathers the checked ids, opens the report connection, runs the report and closes the
     * connection. Every row is then unchecked, whether or not the connection opened.
     */
    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGenerarActionPerformed
   InviarcodPorv();

        try {
            // If opening the connection throws ClassNotFoundException, the report call and the
            // close are skipped and only a log entry is written.
            ConexionReporte.AbriConexion();
            VistaCtaCorriente(true, "");
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRptCtaCteClientes.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Clears every Selec flag, so the next by-client report needs a fresh selection.
        for (int i = 0; i < Model.getRowCount(); i++) {
            Model.setValueAt(false, i, 0);
        }
    }//GEN-LAST:event_btnGenerarActionPerformed

    /**
     * Selecting Por Cliente needs no extra work here; the button group alone records the choice
     * that VistaCtaCorriente reads.
     */
    private void rdbVendedorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbVendedorActionPerformed
    }//GEN-LAST:event_rdbVendedorActionPerformed

    private void txtIdUbigeoInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_txtIdUbigeoInputMethodTextChanged
    }//GEN-LAST:event_txtIdUbigeoInputMethodTextChanged

    /**
     * F1 opens the province picker whatever the field holds, and Enter checks a non-empty id
     * through CargarUbigeo; Enter on an empty field is ignored.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (txtIdUbigeo.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CargarUbigeo();
        }
    }//GEN-LAST:event_txtIdUbigeoKeyPressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBox C;
    private javax.swing.JRadioButton M;
    private javax.swing.JCheckBox P;
    private javax.swing.JCheckBox T;
    private javax.swing.JRadioButton V;
    private javax.swing.JButton btnGenerar;
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.JComboBox cmbMes;
    private org.jdesktop.swingx.JXDatePicker fec_desde;
    private org.jdesktop.swingx.JXDatePicker fec_hasta;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCondicion;
    private javax.swing.JRadioButton rbdArchivo;
    private javax.swing.JRadioButton rbdImpresora;
    private javax.swing.JRadioButton rbdPantalla;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.ButtonGroup rdbGrupFiltro;
    private javax.swing.ButtonGroup rdbGrupoCondicion;
    private javax.swing.JRadioButton rdbMeses;
    private javax.swing.JRadioButton rdbTodo;
    private javax.swing.JRadioButton rdbUbigeo;
    private javax.swing.JRadioButton rdbVendedor;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtIdUbigeo;
    // End of variables declaration//GEN-END:variables
}
