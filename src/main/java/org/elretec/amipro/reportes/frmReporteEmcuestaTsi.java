/*
 * Lets the user pick a filter (all rows, a date range, a month of a year, or a year) and then
 * either print a Jasper report of service survey rows or export them to a spreadsheet file.
 * Printing runs a SwingWorker that builds the WHERE condition, streams ResultSet rows through
 * publish/process into ModelReport, and the worker's DONE state change fills the compiled report
 * from that model and opens a viewer. The two export buttons run on the event thread instead: each
 * rebuilds ModelExport with its own header layout, copies columns from the list returned by
 * LogServicios, writes the file named by the "exportar.archivo" setting and asks Windows to open
 * it. The condition text is built the same way in three places from the same radio group and
 * anioConsulta.
 */
package org.elretec.amipro.reportes;

import DEMO.frmDemoExportar;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.servicios.LogServicios;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.utilidades.toExportXls;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Internal frame holding the filter controls; most fields below are replaced on every run rather
 * than built once.
 */
public class frmReporteEmcuestaTsi extends javax.swing.JInternalFrame {

    /**
     * Used only by llenarMeses to fetch the month list.
     */
    private IdCompras idComp;
    private LogCompras logComp;
    /**
     * Raw month rows loaded once at construction; cboMeses wraps them, and its selected value, not
     * its displayed text, goes into the month filter.
     */
    private ListTableModel tblMeses;
    private ComboBoxDataModel cboMeses;
    /**
     * Supplies today's date for the initial picker values.
     */
    clsUtilidades format = new clsUtilidades();
    /**
     * Rows handed to the Jasper report; reset by ModelCabecera before each print run and filled by
     * WorkListarServicios.process.
     */
    private ModelClass ModelReport;
    /**
     * Last filled report, kept after the viewer opens.
     */
    private JasperPrint jasperPrint;
    /**
     * Recreated on every query; IdS carries the WHERE text that LogS uses.
     */
    private IdServicios IdS;
    private LogServicios LogS;
    /**
     * Raw export rows, read by column position in getDatos and getDatosTSI.
     */
    private ListTableModel tblExport;
    /**
     * Sheet model built by either ModelExportar or ModelExportarTSI, whichever export ran last.
     */
    private ModelClass ModelExport;

    /**
     * Creates new form frmReporteEmcuestaTsi
     */
    public frmReporteEmcuestaTsi() {
        // initComponents must run first because every following line configures components it
        // creates; llenarMeses then replaces the placeholder combo items.
        initComponents();
        llenarMeses();
        // The pickers use the same day/month/year pattern that the condition builders format with.
        txtDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtHasta.setFormats(new String[]{"dd/MM/yyyy"});
        // Both pickers start on today, so the date-range option covers one day until the user
        // changes it.
        txtDesde.setDate(format.getDateOfDay());
        txtHasta.setDate(format.getDateOfDay());
        // The current year replaces the "2012" text that initComponents puts in both year fields.
        Calendar c1 = new GregorianCalendar();
        String annio = Integer.toString(c1.get(Calendar.YEAR));

        txtanio.setText(annio);
        txtAnio_mes.setText(annio);
    }

    /**
     * Full export layout with 25 headers; the trailing index comments match the order in which
     * getDatos fills each row.
     */
    private void ModelExportar() {
        ModelExport = new ModelClass();
        ModelExport.addColumn("N°");   //0
        ModelExport.addColumn("FECHA");  //1
        ModelExport.addColumn("NRO_CHASIS");  //2
        ModelExport.addColumn("MODELO");   //3
        ModelExport.addColumn("AÑO FABIRCACION");  //4
        ModelExport.addColumn("NRO. MOTOR");             //5
        ModelExport.addColumn("ASESOR");               //6
        ModelExport.addColumn("TIPO/SERVICIO"); //7
        ModelExport.addColumn("CLIENTE"); // 8
        ModelExport.addColumn("CONTACTO"); //9
        ModelExport.addColumn("TELEFONO"); //10
        ModelExport.addColumn("CELULAR");    //11
        ModelExport.addColumn("COLOR");  //12
        ModelExport.addColumn("NRO.KILOMETROS"); //13
        ModelExport.addColumn("NRO.PLACA"); //14
        ModelExport.addColumn("NRO.DOCUMENTO"); //15
        ModelExport.addColumn("DIRECCION");     //16
        ModelExport.addColumn("TELEFNO"); //17
        ModelExport.addColumn("COSTO"); //18
        ModelExport.addColumn("idresponsable");
        ModelExport.addColumn("MES");
        ModelExport.addColumn("NRO_MES");
        ModelExport.addColumn("PERSONA ATENDIDA");
        ModelExport.addColumn("PROVEEDOR");
        ModelExport.addColumn("TECNICO");
        // A blank first row is added before any data, so the sheet's records start one row under
        // the headers; its length must equal the 25 columns.
        ModelExport.addRow(new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
    }
    /**
     * Shorter 15-column layout filled by getDatosTSI; the headers follow its row order position by
     * position.
     */
    private void ModelExportarTSI() {
        ModelExport = new ModelClass();
        ModelExport.addColumn("N°");   //0
        ModelExport.addColumn("FECHA");  //1
        ModelExport.addColumn("NRO_CHASIS");  //2
        ModelExport.addColumn("MODELO");   //3
        ModelExport.addColumn("AÑO FABIRCACION");  //4
        ModelExport.addColumn("PLACA"); //5
        ModelExport.addColumn("NRO DE DNI extrajeria de TÉCNICO QUE HIZO EL SERVICIO"); 
        ModelExport.addColumn("TIPO DE  DOCUMENTO DNI(extrajeria)");           
        ModelExport.addColumn("TIPO/SERVICIO");
        ModelExport.addColumn("CLIENTE");
        ModelExport.addColumn("CONTACTO");
        ModelExport.addColumn("TELEFONO");
        ModelExport.addColumn("CELULAR");
        ModelExport.addColumn("RPM/RPC");
        ModelExport.addColumn("OTRO TELEFONO");
        // Same blank leading row as the full layout, sized to the 15 columns.
        ModelExport.addRow(new Object[]{ "", "", "", "", "","", "", "", "", "", "", "", "", "", ""});
    }

    /**
     * Runs synchronously on the event thread: builds the condition, resets ModelExport and copies
     * every returned row into it, so the UI waits for the query.
     */
    private void getDatos() { //EXPORTAR EXCEL

        IdS = new IdServicios();
        LogS = new LogServicios();
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
        // Both dates are formatted even when the selected option does not use them.
        String fecha_desde = formateador.format(txtDesde.getDate());
        String fecha_Hasta = formateador.format(txtHasta.getDate());

        // rdbTodo starts selected in the shared button group, so one of these branches applies; an
        // empty condition means no filter.
        if (rdbTodo.isSelected()) {
            IdS.setCondicion("");
        } else if (rbdFecha.isSelected()) {
            // Both ends are inclusive and the ::date cast drops the time of day; for 01/03/2024 to
            // 31/03/2024 the text becomes where fecha::date>='01/03/2024' and
            // fecha::date<='31/03/2024'.
            IdS.setCondicion("where   fecha::date>='" + fecha_desde + "' and fecha::date<='" + fecha_Hasta + "'  ");
        } else if (porMes.isSelected()) {
            // The month value comes from the combo model's selected value, not the displayed item.
            // The year comes from txtAnio_mes, or from txtanio for the "Por Año" option.
            IdS.setCondicion("where   date_part('year',fecha::date)=" + anioConsulta() + " and date_part('month',fecha::date)='" + cboMeses.getSelectedValue() + "'  ");
        } else if (porAnio.isSelected()) {
            // With txtanio holding 2024 this yields where date_part('year',fecha::date)=2024, the
            // year compared as a number.
            IdS.setCondicion("where   date_part('year',fecha::date)=" + anioConsulta() + "");
        }
        // Resetting here drops the previous export's rows, so repeated clicks never accumulate
        // data.
        ModelExportar();
        tblExport = LogS.V_LISTAR_SERVICIOS_ENCUETAS_TSI_E(IdS);
        for (int i = 0; i < tblExport.getRowCount(); i++) {
            // Source columns 0 and 1 are swapped so the number comes first and the date second;
            // all later columns keep their index up to 24, and the trailing comma adds no element.
            ModelExport.addRow(new Object[]{
                tblExport.getValueAt(i, 1), //0
                tblExport.getValueAt(i, 0), //1
                tblExport.getValueAt(i, 2), //2
                tblExport.getValueAt(i, 3), //3
                tblExport.getValueAt(i, 4), //4
                tblExport.getValueAt(i, 5),
                tblExport.getValueAt(i, 6),
                tblExport.getValueAt(i, 7),
                tblExport.getValueAt(i, 8),
                tblExport.getValueAt(i, 9),
                tblExport.getValueAt(i, 10),
                tblExport.getValueAt(i, 11),
                tblExport.getValueAt(i, 12),
                tblExport.getValueAt(i, 13),
                tblExport.getValueAt(i, 14),
                tblExport.getValueAt(i, 15),
                tblExport.getValueAt(i, 16),
                tblExport.getValueAt(i, 17),
                tblExport.getValueAt(i, 18),
                tblExport.getValueAt(i, 19),
                tblExport.getValueAt(i, 20),
                tblExport.getValueAt(i, 21),
                tblExport.getValueAt(i, 22),
                tblExport.getValueAt(i, 23),
                tblExport.getValueAt(i, 24),
            
            });
        }

    }
     /**
      * Same condition and query as getDatos but fills the 15-column TSI layout, choosing a subset
      * of source columns.
      */
     private void getDatosTSI() {

        IdS = new IdServicios();
        LogS = new LogServicios();
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
        String fecha_desde = formateador.format(txtDesde.getDate());
        String fecha_Hasta = formateador.format(txtHasta.getDate());

        if (rdbTodo.isSelected()) {
            IdS.setCondicion("");
        } else if (rbdFecha.isSelected()) {
            IdS.setCondicion("where   fecha::date>='" + fecha_desde + "' and fecha::date<='" + fecha_Hasta + "'  ");
        } else if (porMes.isSelected()) {
            IdS.setCondicion("where   date_part('year',fecha::date)=" + anioConsulta() + " and date_part('month',fecha::date)='" + cboMeses.getSelectedValue() + "'  ");
        } else if (porAnio.isSelected()) {
            IdS.setCondicion("where   date_part('year',fecha::date)=" + anioConsulta() + "");
        }
        // Must run before the loop, since the loop appends to whatever ModelExport currently
        // holds.
        ModelExportarTSI();
        tblExport = LogS.V_LISTAR_SERVICIOS_ENCUETAS_TSI_E(IdS);
        for (int i = 0; i < tblExport.getRowCount(); i++) {
            // Takes source columns 0 to 4, 14, 25, 7 to 11 and 26, so each returned row must have
            // at least 27 columns; the document-type column is always the constant "DNI" and the
            // last column always empty.
            ModelExport.addRow(new Object[]{
                tblExport.getValueAt(i, 1), //0
                tblExport.getValueAt(i, 0), //1
                tblExport.getValueAt(i, 2), //2
                tblExport.getValueAt(i, 3), //3
                tblExport.getValueAt(i, 4), //4
                tblExport.getValueAt(i, 14), //5
                tblExport.getValueAt(i, 25), //6
                "DNI", //7
                tblExport.getValueAt(i, 7),
                tblExport.getValueAt(i, 8),
                tblExport.getValueAt(i, 9),
                tblExport.getValueAt(i, 10),
                tblExport.getValueAt(i, 11),
                tblExport.getValueAt(i, 26),
                ""
               
            
            });
        }

    }

    /**
     * Reads txtanio when the year option is selected, otherwise txtAnio_mes, then parses and
     * re-renders the text so only digits reach the SQL; " 2024 " becomes "2024" and "0202" becomes
     * "202". Empty or non-digit text makes parseInt throw NumberFormatException to the caller.
     */
    private String anioConsulta() {
        return Integer.toString(Integer.parseInt((porAnio.isSelected() ? txtanio : txtAnio_mes).getText().trim()));
    }

    /**
     * Loads the month list through LogCompras with op 1 and no condition, then installs it as the
     * combo model.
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
            // The connection is closed before the combo model is set, since the data has already
            // been copied into tblMeses and cboMeses.
            logComp.closeConnection();
            // If any step above throws, this line is skipped and cmbMes keeps the four placeholder
            // items from initComponents.
            cmbMes.setModel(cboMeses);
        } catch (SQLException ex) {
            Logger.getLogger(frmReporteProductividadTecnicos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmReporteProductividadTecnicos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmReporteProductividadTecnicos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmReporteProductividadTecnicos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmReporteProductividadTecnicos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds the report parameters and a caption for the active filter, then fills the compiled
     * template from the given model and shows it; an empty model only produces a warning.
     */
    private void getCobranzas(ModelClass modelo) {
        // The template path joins frmIngreso.ruta_plantilla with a fixed relative name, so that
        // prefix must end with a path separator.
        String orden = frmIngreso.ruta_plantilla + "Reportes/rptEncuestatsi.jasper";
        String master = orden;
        Map parametro = new HashMap();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        String fec_desde_p = format.format(txtDesde.getDate());
        String fec_hasta_p = format.format(txtHasta.getDate());
        String condi_reorte="";

        if (rdbTodo.isSelected()) {
            condi_reorte = "";
        } else if (rbdFecha.isSelected()) {
            // The caption is for display only, e.g. "Desde :01/03/2024 Hasta : 31/03/2024".
            condi_reorte = "Desde :" + fec_desde_p + " Hasta : " + fec_hasta_p;
        } else if (porMes.isSelected()) {
            // Unlike the query, the caption uses the combo's displayed item and the year field's
            // raw text.
            condi_reorte = "Año : " + txtAnio_mes.getText() + " Mes : " + cboMeses.getSelectedItem();
        } else if (porAnio.isSelected()) {
            condi_reorte = "Año : " + txtanio.getText();
        }
        // Passed as REPORT_LOCALE, so number and date formatting inside the report follows en_US
        // rather than the JVM default.
        Locale locale = new Locale("en", "US");
        parametro.put("", "");
        parametro.put("empresa", frmIngreso.empresa);
        parametro.put("ruc", frmIngreso.ruc);
        parametro.put("condicion", condi_reorte);
        // REPORT_CONNECTION gives the report a JDBC connection for any queries the template runs
        // itself.
        parametro.put("REPORT_CONNECTION", ConexionReporte.Con);
        parametro.put("REPORT_LOCALE", locale);

        // With no rows the template is never loaded and only the warning dialog appears.
        if (modelo.getRowCount() > 0) {

            if (master != null) {
                JasperReport masterReport = null;
                try {
                    // Loads the serialized compiled report from the file path; it is not compiled
                    // here, so the .jasper file must already exist.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (net.sf.jasperreports.engine.JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }

                // JRTableModelDataSource matches report fields to the model's column names, which
                // ModelCabecera sets.
                JRTableModelDataSource jrtmd = new JRTableModelDataSource(modelo);
                try {
                    jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);

                    // The false argument keeps the application running when the viewer window is
                    // closed.
                    JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                    jviewer.setTitle("REPORTE DE PRODUCTIVIDAD DE TENICOS");
                    // Lets the viewer stay usable while application-modal dialogs are open.
                    jviewer.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
                    jviewer.setLocationRelativeTo(this);
                    jviewer.setVisible(true);
                } catch (JRException ex) {
                    Logger.getLogger(frmRptkardexArticulos.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                JOptionPane.showMessageDialog(null,
                        "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", 2);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", 2);
        }

    }

    /**
     * Starts the background load; the report itself is built later, from the listener, once the
     * worker finishes.
     */
    private void LlenarReporte() {
        WorkListarServicios tarea = new WorkListarServicios();
        // SwingWorker fires its "state" property changes on the event dispatch thread, so the
        // progress bar and button can be touched here directly. The DONE branch runs after done(),
        // and it builds the report even when the query failed, so getCobranzas then sees whatever
        // rows ModelReport received since it was reset below.
        PropertyChangeListener doneListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // STARTED arrives before any rows, so the bar switches to indeterminate and the
                // print button is disabled so that a second run cannot begin meanwhile.
                if (e.getNewValue() == SwingWorker.StateValue.STARTED) {
                    int progress = tarea.getProgress();
                    jProgressBar.setValue(progress);
                    jProgressBar.setIndeterminate(true);
                    btnEjecutar.setEnabled(false);

                }
                if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                    jProgressBar.setIndeterminate(false);
                    btnEjecutar.setEnabled(true);
                    getCobranzas(ModelReport);
                }
            }
        };
        // The listener is registered before execute so the STARTED change is not missed.
        tarea.addPropertyChangeListener(doneListener);
        // Resets ModelReport on the event thread before the worker starts, so the previous run's
        // rows are gone.
        ModelCabecera();
        tarea.execute();
    }

    /**
     * Opens the exported file with its associated program through Windows' rundll32
     * FileProtocolHandler; it is not awaited, and an IOException is only printed.
     */
    public void llama_excel() {
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jToolBar2 = new javax.swing.JToolBar();
        btnEjecutar = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        btnExportar = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtDesde = new org.jdesktop.swingx.JXDatePicker();
        txtHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel3 = new javax.swing.JLabel();
        cmbMes = new javax.swing.JComboBox<>();
        rdbTodo = new javax.swing.JRadioButton();
        rbdFecha = new javax.swing.JRadioButton();
        porMes = new javax.swing.JRadioButton();
        porAnio = new javax.swing.JRadioButton();
        txtanio = new javax.swing.JTextField();
        txtAnio_mes = new javax.swing.JTextField();
        jProgressBar = new javax.swing.JProgressBar();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE PARA ENCUESTA TSI");
        setPreferredSize(new java.awt.Dimension(415, 198));

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(85, 32));

        btnEjecutar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer_20.png"))); // NOI18N
        btnEjecutar.setText("Imprimir");
        btnEjecutar.setFocusable(false);
        btnEjecutar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEjecutar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEjecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEjecutarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEjecutar);

        jLabel2.setText("     ");
        jToolBar2.add(jLabel2);

        btnExportar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Excel_metro.png"))); // NOI18N
        btnExportar.setText("Exportar");
        btnExportar.setFocusable(false);
        btnExportar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnExportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnExportar);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exce_export.png"))); // NOI18N
        jButton1.setText("Nuevo Formato TSI");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exit_form.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton3);

        getContentPane().add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(0, 80));
        // A null layout means every component is placed by the absolute setBounds calls that
        // follow.
        jPanel2.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Al");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(240, 60, 30, 22);
        jPanel2.add(txtDesde);
        txtDesde.setBounds(140, 60, 100, 22);
        jPanel2.add(txtHasta);
        txtHasta.setBounds(270, 60, 100, 22);

        jLabel3.setText("Del ");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(110, 60, 30, 22);

        // Placeholder items, replaced by llenarMeses right after initComponents returns.
        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        jPanel2.add(cmbMes);
        cmbMes.setBounds(140, 33, 100, 22);

        // The four radio buttons share this group, so exactly one filter option is selected at a
        // time, starting with rdbTodo.
        buttonGroup1.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos");
        jPanel2.add(rdbTodo);
        rdbTodo.setBounds(20, 5, 80, 20);

        buttonGroup1.add(rbdFecha);
        rbdFecha.setText("Por  Fecha");
        jPanel2.add(rbdFecha);
        rbdFecha.setBounds(20, 60, 77, 23);

        buttonGroup1.add(porMes);
        porMes.setText("Por Mes");
        jPanel2.add(porMes);
        porMes.setBounds(20, 33, 100, 23);

        buttonGroup1.add(porAnio);
        porAnio.setText("Por Año");
        jPanel2.add(porAnio);
        porAnio.setBounds(20, 90, 100, 22);

        txtanio.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtanio.setText("2012");
        // The key filter keeps this field to at most four digits, which anioConsulta parses.
        txtanio.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtanioKeyTyped(evt);
            }
        });
        jPanel2.add(txtanio);
        txtanio.setBounds(140, 90, 40, 22);

        txtAnio_mes.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        txtAnio_mes.setText("2012");
        txtAnio_mes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtAnio_mesKeyTyped(evt);
            }
        });
        jPanel2.add(txtAnio_mes);
        txtAnio_mes.setBounds(240, 33, 50, 22);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);
        getContentPane().add(jProgressBar, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>                        

    /**
     * Runs the background report load; the button stays disabled until the worker finishes.
     */
    private void btnEjecutarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        LlenarReporte();
    }                                           

    /**
     * Only hides the frame; its fields and models remain as they were if it is shown again.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        setVisible(false);
    }                                        

    /**
     * Once the field holds four characters every typed key is consumed; any character outside '0'
     * to '9' is consumed as well. With "202" typed, "4" gives "2024" and a further "5" is dropped.
     */
    private void txtanioKeyTyped(java.awt.event.KeyEvent evt) {                                 
        if (txtanio.getText().length() == 4) {
            evt.consume(); // ignorar el evento de teclado si ya hay 4 caracteres en el campo de texto
        }
        char caracter = evt.getKeyChar();

        //validar si el dato es numerico
        if ((caracter < '0')
                || ((caracter > '9')
                && (caracter != '\b'))) {
            evt.consume();
        }
    }                                

    /**
     * Same four-digit filter as txtanio, for the year used with the month option.
     */
    private void txtAnio_mesKeyTyped(java.awt.event.KeyEvent evt) {                                     
        if (txtAnio_mes.getText().length() == 4) {
            evt.consume(); // ignorar el evento de teclado si ya hay 4 caracteres en el campo de texto
        }
        char caracter = evt.getKeyChar();

        //validar si el dato es numerico
        if ((caracter < '0')
                || ((caracter > '9')
                && (caracter != '\b'))) {
            evt.consume();
        }
    }                                    

    /**
     * Builds the full layout, writes it to the file named by the "exportar.archivo" setting and
     * opens it; the success dialog depends on export() returning true, but llama_excel runs either
     * way.
     */
    private void btnExportarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        getDatos();
        try {
            List<ModelClass> tb = new ArrayList<ModelClass>();
            tb.add(ModelExport);
            toExportXls excelExporter = new toExportXls(tb, new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")));
            // Any exception from building, writing or opening lands in the catch below and is
            // logged.
            if (excelExporter.export()) {
                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");
            }
            llama_excel();
        } catch (Exception ex) {
            Logger.getLogger(frmDemoExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                           

    /**
     * Same flow as btnExportarActionPerformed with the TSI layout, writing to the same file path,
     * so the two exports overwrite each other; a caught exception here is neither logged nor
     * shown.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
           getDatosTSI();
        try {
            List<ModelClass> tb = new ArrayList<ModelClass>();
            tb.add(ModelExport);
            toExportXls excelExporter = new toExportXls(tb, new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")));
            if (excelExporter.export()) {
                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");
            }
            llama_excel();
        } catch (Exception ex) {
        }
    }                                        

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnEjecutar;
    private javax.swing.JButton btnExportar;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Raw JComboBox whose model is replaced by cboMeses in llenarMeses.
     */
    private javax.swing.JComboBox cmbMes;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JProgressBar jProgressBar;
    private javax.swing.JToolBar jToolBar2;
    /**
     * The selection in this group decides which condition branch every query path takes.
     */
    private javax.swing.JRadioButton porAnio;
    private javax.swing.JRadioButton porMes;
    private javax.swing.JRadioButton rbdFecha;
    private javax.swing.JRadioButton rdbTodo;
    private javax.swing.JTextField txtAnio_mes;
    private org.jdesktop.swingx.JXDatePicker txtDesde;
    private org.jdesktop.swingx.JXDatePicker txtHasta;
    private javax.swing.JTextField txtanio;
    // End of variables declaration                   

    private void ModelCabecera() {
        // Report columns in source order; the worker adds rows by position, so the query's column
        // order must match these 23 names, which are also the field names the template reads.
        ModelReport = new ModelClass();
        ModelReport.addColumn("fecha");
        ModelReport.addColumn("nro_servicio");
        ModelReport.addColumn("nro_chasis");
        ModelReport.addColumn("modelo");
        ModelReport.addColumn("anio_fabricacion");
        ModelReport.addColumn("nro_motor");
        ModelReport.addColumn("asesor");
        ModelReport.addColumn("tip_servicio");
        ModelReport.addColumn("cliente");
        ModelReport.addColumn("contacto");
        ModelReport.addColumn("tel_fijo");
        ModelReport.addColumn("cel_rpm");
        ModelReport.addColumn("color");
        ModelReport.addColumn("kilometraje");
        ModelReport.addColumn("matricula");
        ModelReport.addColumn("nro_documento");
        ModelReport.addColumn("direccion");
        ModelReport.addColumn("telefono");
        ModelReport.addColumn("costo");
        ModelReport.addColumn("idresponsable");
        ModelReport.addColumn("mes");
        ModelReport.addColumn("nro_mes");
        ModelReport.addColumn("pers_antendida");

    }

    /**
     * Fetches rows for the print path off the event thread and hands them to process in batches;
     * done and the listener in LlenarReporte run afterwards.
     */
    private class WorkListarServicios extends SwingWorker<Void, Object[]> {

        /**
         * Kept as a field for the whole run; rows are read from it one by one while the loop
         * publishes them.
         */
        private ResultSet resultado;
        /**
         * False until the first process call, which tells process whether chunk 0 of a batch is
         * the label row.
         */
        private boolean etiquetasLeidas;

        @Override
        public Void doInBackground() throws Exception {
            // Builds the same condition as getDatos, but reads the Swing controls from the worker
            // thread.
            IdS = new IdServicios();
            LogS = new LogServicios();
            SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
            String fecha_desde = formateador.format(txtDesde.getDate());
            String fecha_Hasta = formateador.format(txtHasta.getDate());
            
            if (rdbTodo.isSelected()) {
                IdS.setCondicion("");
            } else if (rbdFecha.isSelected()) {
                IdS.setCondicion("where   fecha::date>='" + fecha_desde + "' and fecha::date<='" + fecha_Hasta + "'  ");
            } else if (porMes.isSelected()) {
                IdS.setCondicion("where   date_part('year',fecha::date)=" + anioConsulta() + " and date_part('month',fecha::date)='" + cboMeses.getSelectedValue() + "'  ");
            } else if (porAnio.isSelected()) {
                IdS.setCondicion("where   date_part('year',fecha::date)=" + anioConsulta() + "");
            }

            // Replaces ModelReport again, so process only ever finds a non-null model and the
            // label branch there is not taken.
            ModelCabecera();
            // Uses the non-export query, which returns an open ResultSet instead of a table model.
            resultado = LogS.V_LISTAR_SERVICIOS_ENCUETAS_TSI(IdS);
            ResultSetMetaData metadata = resultado.getMetaData();
            int columnas = metadata.getColumnCount();
            Object[] etiquetas = new Object[columnas];

            // JDBC columns are 1-based, hence i + 1 when reading names and values.
            for (int i = 0; i < columnas; i++) {
                etiquetas[i] = metadata.getColumnName(i + 1);
            }
            // the first published chunk carries the column labels
            publish(new Object[][]{etiquetas});
            // Cancellation is checked between rows, so a cancelled run stops after the current
            // row.
            while (resultado.next() && !isCancelled()) {
                Object[] fila = new Object[columnas];
                for (int i = 0; i < columnas; i++) {
                    fila[i] = resultado.getObject(i + 1);
                }
                // The Object[][] is passed as the varargs array itself, so each call publishes
                // exactly one row; SwingWorker may merge several calls into one process batch.
                publish(new Object[][]{fila});

            }
            return null;
        }

        @Override
        public void process(List<Object[]> chunks) {
            // ModelCabecera() in doInBackground already assigns ModelReport before anything is
            // published, so the labels are installed here only when no model exists yet. In the
            // first batch, chunk 0 is taken as labels; every other chunk is added as a row.
            if (ModelReport == null) {
                ModelReport = new ModelClass();
                ModelReport.setColumnIdentifiers(chunks.get(0));
            }

            // The first batch skips chunk 0, the label row; later batches add every chunk. A first
            // batch of labels, r1, r2 adds r1 and r2; a next batch of r3, r4 adds both.
            int inicio = etiquetasLeidas ? 0 : 1;
            etiquetasLeidas = true;
            for (int i = inicio; i < chunks.size(); i++) {
                ModelReport.addRow(chunks.get(i));
            }
        }

        @Override
        public void done() {

            // A cancelled run only re-enables the button; get would throw CancellationException
            // here.
            if (isCancelled()) {
                btnEjecutar.setEnabled(true);
                return;
            }
            if (ModelReport.getRowCount() == 0) {
                btnEjecutar.setEnabled(true);
            } else {
                btnEjecutar.setEnabled(true);
            }
            // get rethrows any exception from doInBackground, such as a NumberFormatException from
            // anioConsulta, wrapped in ExecutionException; it is only logged, with no dialog.
            try {
                get();
            } catch (InterruptedException ex) {
                Logger.getLogger(frmReporteProductividadTecnicos.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExecutionException ex) {
                Logger.getLogger(frmReporteProductividadTecnicos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
