/*
 * A Swing internal frame that gathers filter choices and shows a JasperReports report of credits
 * due. The constructor fills the month combo, sets up a checkable client grid, starts a background
 * client search and sets both date pickers to today. Each edit to the filter field starts a new
 * search. ACEPTAR collects the checked client ids into codigos and opens the report connection.
 * VistaCtaCorriente then turns the selected scope radio and status control into a WHERE clause,
 * queries twice, fills and shows the report, and finally the connection is closed and every
 * checkbox is cleared. The ubigeo code can be typed and checked with Enter, or picked from a
 * dialog with F1.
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
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.componentes.JTextFieldHint;
import org.galvebex.compras.frmRegistrocompras;
import org.elretec.amipro.listados.frmListarProvincias;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmVisorVentas;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmReporteCreditosPendientes extends javax.swing.JInternalFrame {

    //LOGICA MOVIMIENTO CAJA
    private IdMovimientosCaja IdM;
    private IdFormaPago idFp;
    /**
     * Runs both credit queries in VistaCtaCorriente: one result set feeds the report and one table
     * model gives the row count.
     */
    private LogCreditos logC;
    /**
     * Carries the WHERE clause built in VistaCtaCorriente to both credit queries; it is replaced
     * on each report run.
     */
    private IdCreditos idC;

    //JASPER
    private ResultSet rsDat;
    /**
     * Holds the most recently filled report, the one handed to the viewer.
     */
    private JasperPrint jasperPrint;
    //COMPRAS
    private IdCompras idComp;
    private LogCompras logComp;
    /**
     * Month rows returned by SeleccionarMeses; they are loaded into cboMeses, and nothing else
     * reads them.
     */
    private ListTableModel tblMeses;
    /**
     * Model behind cmbMes; its selected value becomes the month number in the "Por Meses"
     * condition.
     */
    private ComboBoxDataModel cboMeses;

    private ModelClass modelCod;
    /**
     * Comma-prefixed, quoted id list rebuilt by InviarcodPorv before each report run and read only
     * by the "Por Cliente" branch.
     */
    private String codigos;
    /**
     * Client grid model: column 0 holds the Boolean selection flag, column 1 the client id and
     * column 2 the name shown.
     */
    private ModelClass Model;//cliente
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tblclien;
    /**
     * The worker started last. Its done() compares itself with this field, so results from earlier
     * searches are thrown away.
     */
    private SwingWorker workerClientes;
    /**
     * Supplies today's date, which both date pickers start with.
     */
    clsUtilidades Format = new clsUtilidades();
    //UBIGEO
    private IdProvincia idProv;
    private LogProvincia clsProv;

     private javax.swing.JCheckBox C;
    private javax.swing.JRadioButton M;
    private javax.swing.JCheckBox P;
    private javax.swing.JCheckBox T;
    private javax.swing.JRadioButton V;
    private javax.swing.JButton btnGenerar;
    private javax.swing.JButton btnSeleccionar;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.ButtonGroup buttonGroup4;
    private javax.swing.JCheckBox chkDeuda;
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
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JPanel pnlCondicion;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbMeses;
    private javax.swing.JRadioButton rdbTodo;
    private javax.swing.JRadioButton rdbUbigeo;
    private javax.swing.JRadioButton rdbVendedor;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtIdUbigeo;
    /**
     * initComponents must run first because every later call uses its components. Cabecera assigns
     * Model before the first search worker can reach done() and add rows to it.
     */
    public frmReporteCreditosPendientes() {
        initComponents();
        llenarMeses();
        Cabecera();
        ListarClientes("");
        modelCab();
        fec_desde.setDate(Format.getDateOfDay());
        fec_desde.setFormats(new String[]{"dd/MM/yyyy"});
        fec_hasta.setDate(Format.getDateOfDay());
        fec_hasta.setFormats(new String[]{"dd/MM/yyyy"});
        setJTexFieldChanged_filtrar(txtFiltrar);
    }
    
     /**
      * Sets the system operation code to 2, then shows the province list dialog. As soon as
      * setVisible returns, it copies the code and name from that dialog's static getters into the
      * two ubigeo fields.
      */
     private void seleccionarFormulario() {
        IdSistema.setOpe(2);
        frmListarProvincias v = new frmListarProvincias(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdUbigeo.setText(frmListarProvincias.getCodigo());
        txtDescUbigeo.setText(frmListarProvincias.getNombre());

    }
    //CARGA LA INFORMACION
    private void CargarUbigeo() {
        // With an empty code field nothing happens. Otherwise the typed code is looked up with
        // single quotes doubled, so O'X is sent as 'O''X'. If no row matches, the picker dialog
        // opens.
        idProv = new IdProvincia();
        clsProv = new LogProvincia();
        if (txtIdUbigeo.getText().length() > 0) {
            idProv.setCondicion(" WHERE cod = '" + txtIdUbigeo.getText().trim().replace("'", "''") + "'");
            idProv.setOp(1);
            ListTableModel tbgrup = clsProv.SeleccionarProvDpto(idProv);
            if (tbgrup.getRowCount() == 0) {
                seleccionarFormulario();
            }
        }
    }
    /**
     * Replaces the designer's placeholder model with the three-column client model and sets fixed
     * column widths.
     */
    private void Cabecera() {
        //lISTAMOS LOS CHECK
        Model = new ModelClass();
        Model.addColumn("Selec");
        Model.addColumn("Id");
        Model.addColumn("Datos");
        Model.setEditable(0);
        tblGrid.setModel(Model);
        tblGrid.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(30);
        // pack() in initComponents gives the frame its preferred width of 758, so the name column
        // gets 758 - 110 = 648 pixels.
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth((getWidth() - 110));
    }
    
    /**
     * Searches clients by name in the background and puts at most 10 matches, ordered by id, into
     * the grid. Client id '0' is always left out.
     */
    private void ListarClientes(final String Filtro) {
        // A new worker starts on every keystroke through txtChanged. Workers can finish out of
        // order, so only the most recently started one updates the grid.
        SwingWorker work = new SwingWorker() {
            private ListTableModel lista;

            @Override
            protected ListTableModel doInBackground() {
                IdCliente idcliente = new IdCliente();
                LogCliente logcliente = new LogCliente();
                // ilike with % on both sides matches the filter anywhere in the name, and an empty
                // filter matches every name. Single quotes are doubled so a name like D'Alessio
                // stays inside the string literal.
                idcliente.setCondicion(" WHERE NOMBRE ilike '%" + Filtro.replace("'", "''") + "%'  and idcliente<>'0' order by idcliente limit 10");
                lista = logcliente.v_listado_estado_cuenta_cliente(idcliente);
                return lista;
            }

            @Override
            protected void done() {
                if (this != workerClientes) {
                    return;
                }
                // Empties the grid before adding rows, so each search replaces the earlier results
                // instead of appending to them.
                clsUtilidades.limpiarDatos(tblGrid, Model);
                for (int i = 0; i < lista.getRowCount(); i++) {
                    // Each new row starts unchecked. It takes listing columns 0 and 2 as id and
                    // name and skips column 1.
                    Model.addRow(new Object[]{false, lista.getValueAt(i, 0), lista.getValueAt(i, 2)});
                }
            }
        };
        workerClientes = work;
        work.execute();


    }
    //COMPRAS
    private void llenarMeses() {
        // Loads the selectable months into cmbMes. The connection is closed before the combo gets
        // its new model.
        try {
            idComp = new IdCompras();
            logComp = new LogCompras();
            idComp.setCondicion("");
            idComp.setOp(1);
            tblMeses = logComp.SeleccionarMeses(idComp);
            cboMeses = new ComboBoxDataModel();
            cboMeses.CargarDatosProcedure(1, 0, tblMeses);
            logComp.closeConnection();
            // If any of the caught exceptions is thrown before this line, cmbMes keeps the four
            // placeholder items from initComponents.
            cmbMes.setModel(cboMeses);
        } catch (SQLException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns true only when both pickers hold a date. Otherwise it reports the first one that is
     * missing, "desde" before "hasta".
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
    
    // Builds the comma-prefixed list of the selected client ids
    private void InviarcodPorv() {
        // Starts empty each time, so ids from an earlier run are never carried over.
        codigos = "";
        for (int i = 0; i < Model.getRowCount(); i++) {
            // Boolean.valueOf on the cell text is true only for "true" in any letter case.
            // Checking rows with ids 5 and 9 gives ",'5','9'".
            if (Boolean.valueOf(Model.getValueAt(i, 0).toString())) {
                codigos += ",'" + Model.getValueAt(i, 1).toString() + "'";
            }
        }        
    }
    
    /**
     * Builds the report filter from the form state, runs the credit queries and shows the filled
     * report when at least one row matches. tr decides whether the viewer becomes visible. Depends
     * on ConexionReporte.Con being open, which btnGenerarActionPerformed makes sure of.
     */
    private void VistaCtaCorriente(boolean tr, String idMov) {
        try {
            // The compiled report is loaded from the Reportes folder under the template path set
            // in frmIngreso.
            String orden = frmIngreso.ruta_plantilla + "Reportes/rptCtasporCobrar.jasper";
            String master = orden;
            Calendar c1 = new GregorianCalendar();
            String estado = "";
            // The first selected control in this order decides the status filter. All six controls
            // share buttonGroup2, so at most one can be selected. With none selected, estado stays
            // empty and the non-"Todos" conditions below end in "and ", which leaves an incomplete
            // SQL clause.
            if (T.isSelected()) {
                estado = "estados='R'";
            } else if (P.isSelected()) {
                estado = "estados='P'";
            } else if (C.isSelected()) {
                estado = "estados='C'";
            } else if (M.isSelected()) {
                estado = "estados='M'";
            } else if (V.isSelected()) {
                estado = "estados='V'";
            } else if (chkDeuda.isSelected()) {
                estado = "estados in('P','M','V')";
            }
            // Always the current calendar year, so "Por Meses" can only pick a month of this year.
            String annio = Integer.toString(c1.get(Calendar.YEAR));
            // Both dates are written as dd/MM/yyyy, for example 05/03/2024. The same strings go
            // into the report parameters and into the date-range clause.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String fec_desde_p = format.format(fec_desde.getDate());
            String fec_hasta_p = format.format(fec_hasta.getDate());
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            parametro.put("idfac", "");
            parametro.put("filtro", estado);
            parametro.put("desde", fec_desde_p);
            parametro.put("hasta", fec_hasta_p);
            parametro.put("usuario", frmIngreso.Usuario);
            // The report gets the connection opened by the button handler, so that connection must
            // stay open until fillReport returns.
            parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
            parametro.put("REPORT_LOCALE", locale);
            parametro.put("REPORT_DATA_SOURCE", locale);
            pnlCondicion.getComponents();
            String condi = "";
            // Collects the first letter of each checked JCheckBox label in the status panel.
            // Pendientes plus Cancelados gives ",'P','C'". V and M are radio buttons and are never
            // counted. The result is only printed to stderr.
            for (Component component : pnlCondicion.getComponents()) {
                if (component instanceof JCheckBox) {
                    if (((JCheckBox) component).isSelected()) {
                        condi += ",'" + ((JCheckBox) component).getLabel().substring(0, 1) + "'";
                    }
                }
            }
            System.err.println("" + condi);
            IdM = new IdMovimientosCaja();
            idFp = new IdFormaPago();
            logC = new LogCreditos();
            idC = new IdCreditos();
            // With "Pendientes" selected the clause is "where estados='P'". With no status
            // selected there is no clause, and every credit is listed.
            if (rdbTodo.isSelected()) {
                idC.setCondicion(estado.isEmpty() ? "" : "where " + estado + "");
            } else if (rdbFechas.isSelected()) {
                // Keeps credits whose due date falls between the two picker dates, with both ends
                // included. The dates are passed as dd/MM/yyyy text.
                idC.setCondicion(" where fecha_vencimiento::date>='" + fec_desde_p + "' and fecha_vencimiento::date<='" + fec_hasta_p + "'  and " + estado + "");
            } else if (rdbMeses.isSelected()) {
                // Compares the year and month parts of the due date with annio and the combo's
                // value, each quoted as text.
                idC.setCondicion(" where date_part('year',fecha_vencimiento)='" + annio + "' and date_part('month',fecha_vencimiento)='" + cboMeses.getSelectedValue() + "' and " + estado + "");
            } else if (rdbVendedor.isSelected()) {
                if (ValidarFechas()) {
                    // Drops the leading comma that InviarcodPorv puts before each id. For example
                    // ",'5','9'" becomes "'5','9'". If no client is checked, a warning is shown and
                    // no report is run. If ValidarFechas
                    // fails, no condition is set, although the dates are not used in this clause.
                    if (codigos.isEmpty()) {
                        JOptionPane.showMessageDialog(this, "Seleccione al menos un cliente", "Advertencia", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                    idC.setCondicion(" where  idcliente in (" + codigos.substring(1, codigos.length()) + ") and " + estado + "");

                }
            } else if (rdbUbigeo.isSelected()) {
                // Uses whatever is in the code field, with single quotes doubled. The code is not
                // checked through CargarUbigeo first.
                idC.setCondicion(" where  idprovincia='" + txtIdUbigeo.getText().replace("'", "''") + "'  and " + estado + "");
            }

            rsDat = logC.v_ctas_x_cobrar_r(idC);
            if (master != null) {
                JasperReport masterReport = null;

                try {
                    // If loading fails, only a message is printed and masterReport stays null.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = logC.v_ctas_x_cobrar(idC);
                // The report is filled and shown only when the second query returns rows.
                // Otherwise a warning appears and no viewer is created.
                if (tlbreg.getRowCount() > 0) {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("CUENTA CORRIENTE DE CLIENTES");
                    // Keeps the viewer out of the reach of application-modal dialogs, so it stays
                    // usable while one is open.
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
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
     
     

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        buttonGroup3 = new javax.swing.ButtonGroup();
        buttonGroup4 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        btnSeleccionar = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jToolBar2 = new javax.swing.JToolBar();
        jLabel3 = new javax.swing.JLabel();
        // The filter field is a hint text field; setJTexFieldChanged_filtrar later attaches the
        // search listener to its document.
        txtFiltrar = new JTextFieldHint(new JTextField(), "Search_fill", "Engrese el criterio de busqueda");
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
        chkDeuda = new javax.swing.JCheckBox();
        rdbUbigeo = new javax.swing.JRadioButton();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE CUENTAS POR COBRAR -CONDICIONAL");
        setPreferredSize(new java.awt.Dimension(758, 450));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model; Cabecera replaces it in the constructor.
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
        // Null layout: every control in this panel is placed by the absolute bounds set below.
        jPanel2.setLayout(null);

        buttonGroup1.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos ");
        jPanel2.add(rdbTodo);
        rdbTodo.setBounds(10, 10, 57, 22);

        buttonGroup1.add(rdbFechas);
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

        buttonGroup1.add(rdbMeses);
        rdbMeses.setText("Por Meses");
        jPanel2.add(rdbMeses);
        rdbMeses.setBounds(10, 60, 100, 23);

        // Placeholder items; llenarMeses replaces this model when the month query succeeds.
        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbMes);
        cmbMes.setBounds(140, 60, 130, 20);

        buttonGroup1.add(rdbVendedor);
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

        // Every status control, checkboxes included, is added to buttonGroup2, so selecting one
        // clears the others. None is selected at start.
        buttonGroup2.add(V);
        V.setText("Vencido");
        pnlCondicion.add(V);
        V.setBounds(140, 44, 100, 22);

        buttonGroup2.add(M);
        M.setText("Mora");
        pnlCondicion.add(M);
        M.setBounds(140, 20, 90, 23);

        buttonGroup2.add(T);
        T.setText("Refinanciado");
        pnlCondicion.add(T);
        T.setBounds(10, 20, 100, 23);

        buttonGroup2.add(P);
        P.setText("Pendientes");
        pnlCondicion.add(P);
        P.setBounds(10, 50, 110, 23);

        buttonGroup2.add(C);
        C.setText("Cancelados");
        pnlCondicion.add(C);
        C.setBounds(10, 80, 160, 23);

        buttonGroup2.add(chkDeuda);
        chkDeuda.setText("Mora.Pendites y vencidos");
        pnlCondicion.add(chkDeuda);
        chkDeuda.setBounds(10, 110, 220, 23);

        jPanel2.add(pnlCondicion);
        pnlCondicion.setBounds(480, 2, 260, 140);

        buttonGroup1.add(rdbUbigeo);
        rdbUbigeo.setText("Por Ubigeo ");
        jPanel2.add(rdbUbigeo);
        rdbUbigeo.setBounds(10, 120, 90, 23);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The input-method listener forwards to an empty handler. Code lookup is driven by the key
        // listener below.
        txtIdUbigeo.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
        });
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
        txtDescUbigeo.setBounds(160, 120, 320, 22);

        buttonGroup4.add(jRadioButton1);
        jRadioButton1.setText("Ordernar por Fecha");
        jPanel2.add(jRadioButton1);
        jRadioButton1.setBounds(133, 90, 160, 23);

        buttonGroup4.add(jRadioButton2);
        jRadioButton2.setText("Ordenar por Nombre");
        jPanel2.add(jRadioButton2);
        jRadioButton2.setBounds(300, 90, 160, 23);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Checks every grid row by writing true into column 0. Only the rows of the latest search are
     * affected.
     */
    private void btnSeleccionarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSeleccionarActionPerformed
         for (int i = 0; i < Model.getRowCount(); i++) {
                  Model.setValueAt(true, i, 0);
             }
    }//GEN-LAST:event_btnSeleccionarActionPerformed

    /**
     * codigos has to be built before the report runs. The connection opens before
     * VistaCtaCorriente because the report uses it as REPORT_CONNECTION.
     */
    private void btnGenerarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGenerarActionPerformed
          InviarcodPorv();
        try {
            ConexionReporte.AbriConexion();
            VistaCtaCorriente(true, "");           
            // Also reached when VistaCtaCorriente returns early, for example with no client
            // checked. It is skipped only when AbriConexion throws ClassNotFoundException.
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRptCtaCteClientes.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Unchecks every row after each attempt, whether or not a report was shown, so the next
        // run starts with no clients checked.
        for (int i = 0; i < Model.getRowCount(); i++) {
                    Model.setValueAt(false, i, 0);
             }
    }//GEN-LAST:event_btnGenerarActionPerformed

    private void rdbVendedorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbVendedorActionPerformed
    }//GEN-LAST:event_rdbVendedorActionPerformed

    private void txtIdUbigeoInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_txtIdUbigeoInputMethodTextChanged
    }//GEN-LAST:event_txtIdUbigeoInputMethodTextChanged

    /**
     * F1 always opens the province picker. Enter opens the lookup only when the code field has
     * text, and that lookup opens the picker itself if the code is not found.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else if (txtIdUbigeo.getText().length() > 0 && evt.getKeyCode() == KeyEvent.VK_ENTER) {
            CargarUbigeo();
        }
    }//GEN-LAST:event_txtIdUbigeoKeyPressed
     /**
      * Attaches one listener to the field's document that sends every text insertion and removal
      * to printIt.
      */
     private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Attribute-only CHANGE events are ignored. Both INSERT and REMOVE rerun the client search, so
     * each typed or deleted character starts a new worker.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {

            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }
        }
    }

    /**
     * Passes the whole current filter text, not just the changed part, so each search reflects the
     * full field.
     */
    private void txtChanged() {
        ListarClientes(txtFiltrar.getText());
    }

}
