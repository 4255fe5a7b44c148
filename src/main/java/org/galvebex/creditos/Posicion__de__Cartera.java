/*
 * Builds a portfolio position report for the current company from three groups of filter choices:
 * a scope (all rows, a fec_vencimiento range, or fec_vencimiento up to one date), a state (no
 * extra condition, saldo>0, or pagos>0) and either all sellers or one seller. Printing turns the
 * choices into a where clause, runs V__POSICION__DE__CARTERA and hands the rows, with company,
 * seller and period parameters, to a compiled .jasper template shown in a viewer. Exporting builds
 * the same kind of clause again and fills an .xls with jxl: headings first, then one row per
 * record. It then reopens the file with Apache POI to set an auto-filter, saves it at the
 * exportar.archivo path and asks Windows to open it. The state shared between these paths is
 * Id_vendedor, set by the seller lookup or chooser, and fecha, the period text given to the
 * report.
 */
package org.galvebex.creditos;

import Components.os.Export;

import Lib.Utils.Date.DateTime;

import Utilities.Gutil;

import amipro.layerdata.database.Conexion;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.creditos.LogCreditos;

import com.toedter.calendar.JDateChooser;

import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.ventas.frmFacturacion;
import amipro.layerdata.database.DataSet;
import org.amipro.TableModel.ListTableModel;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import amipro.layeridentidad.sistema.IdSistema;

/**
 * Internal frame for the portfolio position report. The same filter choices drive two outputs: a
 * compiled report opened in a viewer, and an .xls workbook written beside the exportar.archivo file and then opened.
 */
public class Posicion__de__Cartera extends javax.swing.JInternalFrame {

    /**
     * Supplies the company id, company name, RUC, store name and today's date used in the filters,
     * headings and report parameters.
     */
    Gutil format = new Gutil();
    /**
     * Replaced with a fresh instance on every query in getResult and setExportExcel, so no
     * condition carries over from one run to the next.
     */
    private IdSistema Ids;
    /**
     * Also recreated on every query. The two queries used are V__POSICION__DE__CARTERA, which
     * returns a result set, and V__POSICION__DE__CARTERA_T, which returns a table model.
     */
    private LogCreditos LogCred;
    /**
     * Period text sent to the report as the "fecha" parameter. ValidaImprecion sets it before the
     * query, and the up-to-a-date branches of getResult and setExportExcel write the same "
     * Hasta:" text again.
     */
    private String fecha;
    /**
     * Id of the chosen seller. It is spliced into the id_vendedor condition whenever rdbTodsVend
     * is not selected. It stays "" until a lookup or the chooser returns an id, and printing
     * refuses to run while it is empty.
     */
    private String Id_vendedor = "";
    /**
     * Rows of the last export. setExportExcel reads them by column index, so the column order of
     * V__POSICION__DE__CARTERA_T must not change without updating that loop.
     */
    private ListTableModel tblFac;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.ButtonGroup buttonGroup3;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JToolBar jToolBar3;
    /**
     * The radio buttons are read only through isSelected. initComponents puts rdbTodo, rdbFechas
     * and rdbHastaLafecha in one group, the three state buttons in a second group, and rdbTodsVend
     * with jRadioButton2 in a third.
     */
    private javax.swing.JRadioButton rdbAmortizacion;
    private javax.swing.JRadioButton rdbDeudas;
    private javax.swing.JRadioButton rdbFechas;
    private javax.swing.JRadioButton rdbHastaLafecha;
    private javax.swing.JRadioButton rdbSoloAmortizacion;
    private javax.swing.JRadioButton rdbTodo;
    /**
     * Neither rdbTodsVend nor jRadioButton2 starts selected. Until the user picks one, every query
     * adds the id_vendedor condition.
     */
    private javax.swing.JRadioButton rdbTodsVend;
    private JDateChooser txtFecha;
    private JDateChooser txtFechaDesde;
    private JDateChooser txtFechaHasta;
    private javax.swing.JTextField txtIdVendedor;
    private javax.swing.JTextField txtNompersonal;

    public Posicion__de__Cartera() {
        initComponents();
        // The cast requires the installed look and feel to give this frame a BasicInternalFrameUI,
        // otherwise a ClassCastException is thrown. Setting a zero preferred size on the north
        // pane hides the title bar.
        javax.swing.plaf.basic.BasicInternalFrameUI ui = (javax.swing.plaf.basic.BasicInternalFrameUI) getUI();
        ui.getNorthPane().setPreferredSize(new java.awt.Dimension(0, 0));
        jToolBar3.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, new java.awt.Color(153, 153, 153)));
        setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 0, 0, new java.awt.Color(153, 153, 153)));
        // All three date pickers start at today. Running a date filter unchanged therefore covers
        // only rows due today (range mode) or everything due up to today (up-to mode).
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaHasta.setDate(format.getDateOfDay());
        txtFecha.setDate(format.getDateOfDay());

    }

    private ResultSet getResult() {
        ResultSet rs = null;
        try {
            Ids = new IdSistema();
            LogCred = new LogCreditos();
            if (rdbTodo.isSelected()) {
                // rdbAmortizacion adds no state condition, so it keeps every row of the company
                // whatever its saldo or pagos.
                if (rdbAmortizacion.isSelected()) {
                    if (rdbTodsVend.isSelected()) {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + "");
                    } else {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and id_vendedor='" + Id_vendedor + "'");
                    }
                } else if (rdbDeudas.isSelected()) {
                    if (rdbTodsVend.isSelected()) {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and saldo>0 ");
                    } else {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and saldo>0 and  id_vendedor='" + Id_vendedor + "'");
                    }
                } else if (rdbSoloAmortizacion.isSelected()) {
                    if (rdbTodsVend.isSelected()) {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + "  and pagos>0 ");
                    } else {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + "  and pagos>0 and id_vendedor='" + Id_vendedor + "'");
                    }
                }
            } //POR RANGOS DE FECHA
            else if (rdbFechas.isSelected()) {
                DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                if (rdbAmortizacion.isSelected()) {
                    if (rdbTodsVend.isSelected()) {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + "fec_vencimiento>='" + fec_desde.getDate() + "' and fec_vencimiento<='" + fec_hasta.getDate() + "' ");
                    } else {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + "fec_vencimiento>='" + fec_desde.getDate() + "' and fec_vencimiento<='" + fec_hasta.getDate() + "' and id_vendedor='" + Id_vendedor + "'");
                    }

                } //DEUDAS                
                else if (rdbDeudas.isSelected()) {
                    if (rdbTodsVend.isSelected()) {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and fec_vencimiento>='" + fec_desde.getDate() + "' and fec_vencimiento<='" + fec_hasta.getDate() + "' and saldo>0 ");
                    } else {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and fec_vencimiento>='" + fec_desde.getDate() + "' and fec_vencimiento<='" + fec_hasta.getDate() + "' and saldo>0 and id_vendedor='" + Id_vendedor + "' ");
                    }
                } //AMORTIZACIONES                
                else if (rdbSoloAmortizacion.isSelected()) {
                    if (rdbTodsVend.isSelected()) {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + " fec_vencimiento<='" + fec_hasta.getDate() + "' and pagos>0 ");
                    } else {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + " fec_vencimiento<='" + fec_hasta.getDate() + "' and pagos>0 and id_vendedor='" + Id_vendedor + "'");
                    }
                }
            } //POR FECHA HASTA
            else if (rdbHastaLafecha.isSelected()) {
                DateTime fec_hasta = new DateTime(txtFecha.getDate());
                this.fecha = " Hasta:" + fec_hasta.getDate();
                if (rdbAmortizacion.isSelected()) {
                    if (rdbTodsVend.isSelected()) {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + " fec_vencimiento<='" + fec_hasta.getDate() + "'");
                    } else {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + " fec_vencimiento<='" + fec_hasta.getDate() + "' and id_vendedor='" + Id_vendedor + "'");
                    }
                } else if (rdbDeudas.isSelected()) {
                    if (rdbTodsVend.isSelected()) {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + " fec_vencimiento<='" + fec_hasta.getDate() + "' and saldo>0 ");
                    } else {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + " fec_vencimiento<='" + fec_hasta.getDate() + "' and saldo>0 and id_vendedor='" + Id_vendedor + "'");
                    }
                } else if (rdbSoloAmortizacion.isSelected()) {
                    if (rdbTodsVend.isSelected()) {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + " fec_vencimiento<='" + fec_hasta.getDate() + "' and pagos>0 ");
                    } else {
                        Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and "
                                + " fec_vencimiento<='" + fec_hasta.getDate() + "' and pagos>0 and id_vendedor='" + Id_vendedor + "'");
                    }
                }
            }
            // The result set is returned without being closed here. ValidaImprecion passes it
            // straight to Export.
            rs = LogCred.V__POSICION__DE__CARTERA(Ids);
        } catch (Exception ex) {
            rs = null;
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rs;
    }

    /**
     * Prints the report. It opens a DataSet connection from the Conexion settings, fills the
     * parameters, attaches the rows from getResult and shows the viewer with this frame as parent,
     * then closes the connection. REPORT_LOCALE is en_US, so locale-dependent formatting inside
     * the template follows that locale rather than the machine default.
     */
    private void ValidaImprecion() {
            // DataSet reports a connection it cannot open itself (logged), so nothing here throws.
            DataSet con = new DataSet();
            con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
            con.Conectarse();
            Map parametro = new HashMap();
            Locale locale = new Locale("en", "US");
            Export report = new Export();
          if (rdbTodo.isSelected()) fecha = "Todas las deudas";
            else if (rdbFechas.isSelected()) {
                try {
                DateTime fec_desde = new DateTime(this.txtFechaDesde.getDate());
                DateTime fec_hasta = new DateTime(this.txtFechaHasta.getDate());
                this.fecha = "Desde :" + fec_desde.getDate()+" Hasta:" + fec_hasta.getDate();
              } catch (Exception ex) {
                Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
            }
            } else if (rdbHastaLafecha.isSelected()) {
               try {
                DateTime fec_hasta = new DateTime(txtFecha.getDate());
                this.fecha = " Hasta:" + fec_hasta.getDate();
              } catch (Exception ex) {
                Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
            }
            }
            // Company name, RUC and store come from Gutil. The seller name is whatever
            // txtNompersonal shows, even when all sellers are selected.
            parametro.put("empresa", this.format.getEmpresa());
            parametro.put("ruc", this.format.getRuc());
            parametro.put("sede", this.format.getTienda());
            parametro.put("vendedor", this.txtNompersonal.getText());
            parametro.put("usuario", frmIngreso.Usuario);
            // The same DataSet is given as REPORT_CONNECTION and, through getConecion, to
            // setConnection. CerrarConexion runs only after loadReport and getReporView have
            // returned.
            parametro.put("REPORT_CONNECTION", con);
            parametro.put("fecha", this.fecha);
            parametro.put("REPORT_LOCALE", locale);
            report.setConnection(con.getConecion());
            // getResult runs here, after the parameters are built. When it has logged a failure,
            // null is what Export receives as the result.
            report.setResult(getResult());
            // The template path is plain concatenation onto frmIngreso.ruta_plantilla, so that
            // root has to end with a path separator.
            report.setInput(frmIngreso.ruta_plantilla + "creditos/Posicion__de__Cartera.jasper");
            report.setParameters(parametro);
            report.loadReport();
            report.getReporView(this);
            con.CerrarConexion();

    }

    /**
     * Opens the modal seller list. Because the dialog is modal, setVisible blocks until it closes,
     * and then its idcopersonal and nom_personal fields are copied. A null id (closed without a
     * choice) leaves Id_vendedor as "", which keeps printing blocked.
     */
    private void SeccionarVendedor() {
        frmListadoVendedores v = new frmListadoVendedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        this.txtIdVendedor.setText(v.idcopersonal);
        this.txtNompersonal.setText(v.nom_personal);
        Id_vendedor = v.idcopersonal == null ? "" : v.idcopersonal;
    }

    /**
     * Looks up a typed seller id away from the event thread. done then runs on the event thread,
     * where the text field may be updated. A match shows the name and accepts the typed id as
     * Id_vendedor. No match opens the chooser instead, so Id_vendedor only ever holds an id the
     * lookup or the chooser returned.
     */
    private void ListarVendedor(final String idpersona) {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblPers;
            private IdPersonal idpersonal;
            private LogPersonal logpersonal;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                idpersonal = new IdPersonal();//instancia clase modelo
                logpersonal = new LogPersonal();//instancia clase controladora
                // Each single quote in the typed id is doubled before it is quoted, so ab'c
                // becomes 'ab''c' and stays one string literal.
                idpersonal.setCondicion(" where idpersonal='" + idpersona.replace("'", "''") + "' order by idpersonal");//filtro de la consulta
                idpersonal.setOp(1);
                tblPers = logpersonal.v_listar_personal_ventas(idpersonal);
                return tblPers;
            }

            @Override
            protected void done() {
                if (tblPers.getRowCount() > 0) {
                    // Only the first matching row is used; its column 1 is shown as the seller's
                    // name.
                    txtNompersonal.setText(tblPers.getValueAt(0, 1).toString());
                    Id_vendedor = idpersona;
                } else {
                    SeccionarVendedor();
                }
                try {
                    finalize();
                } catch (Throwable ex) {
                    Logger.getLogger(frmFacturacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

    ////EXPOTAR EXCEL TABLA===============================
    private WritableCellFormat times, timesBoldUnderline, timesBold, timesBoldTot, totales,
            timesNumber, totCab, totHeder, timesTable, totCabfecha;
    /**
     * Path where the jxl workbook is created and from which LeerArchivo reads it back.
     */
    private String inputFile;
    /**
     * Format for the caption row of the second sheet. It is null until createLabel has run.
     */
    private WritableCellFormat timesCaption;

    /**
     * Must be called before write, which opens inputFile as given.
     */
    public void setOutputFile(String inputFile) {
        this.inputFile = inputFile;
    }

    /**
     * Creates the workbook at inputFile with two sheets, fills them, writes and closes it, then
     * passes it on to LeerArchivo. createLabel must run before createLabelCabecera, because
     * createLabel builds every cell format, including timesCaption, which the caption row uses.
     */
    public void write() throws IOException, WriteException, Exception {
        File file = new File(inputFile);
        WorkbookSettings wbSettings = new WorkbookSettings();
        wbSettings.setAutoFilterDisabled(false);
        wbSettings.setLocale(new java.util.Locale("en", "EN"));

        WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
        // Sheet 0, DETALLE-VENTAS, receives the headings and data rows. Sheet 1, TOTAL-VENTAS,
        // receives only the caption row.
        workbook.createSheet("DETALLE-VENTAS", 0);
        workbook.createSheet("TOTAL-VENTAS", 1);
        WritableSheet excelSheet = workbook.getSheet(0);
        WritableSheet TotalSheet = workbook.getSheet(1);
        createLabel(excelSheet);
        createLabelCabecera(TotalSheet);
        setExportExcel(excelSheet);
        // If setExportExcel throws (a failed query, a null cell or a non-numeric amount), write
        // and close are skipped. The exception then reaches jButton4ActionPerformed, so neither
        // LeerArchivo nor llama_excel_det runs.
        workbook.write();
        workbook.close();
        LeerArchivo();
    }

    /**
     * Asks Windows to open the post-processed copy with its default handler. It opens the
     * exportar.archivo file, not the file written by write().
     */
    public void llama_excel_det() {
        try {
            // Runs the Windows rundll32 file-protocol handler, which opens the path with the
            // program associated with its extension. An IOException is only printed.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + Conexion.valor("exportar.archivo"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the frame: a table in the centre, given only an empty model here, and above it a
     * toolbar and a filter panel. The preselection of rdbTodo and rdbDeudas made here is what lets
     * getResult and setExportExcel always find a selected scope and state.
     */
    private void initComponents() {

        this.buttonGroup1 = new javax.swing.ButtonGroup();
        this.buttonGroup2 = new javax.swing.ButtonGroup();
        this.buttonGroup3 = new javax.swing.ButtonGroup();
        this.jPanel1 = new javax.swing.JPanel();
        this.jScrollPane1 = new javax.swing.JScrollPane();
        this.jTable1 = new javax.swing.JTable();
        this.jPanel2 = new javax.swing.JPanel();
        this.jToolBar3 = new javax.swing.JToolBar();
        this.jButton2 = new javax.swing.JButton();
        this.jLabel7 = new javax.swing.JLabel();
        this.jButton4 = new javax.swing.JButton();
        this.jLabel3 = new javax.swing.JLabel();
        this.jButton3 = new javax.swing.JButton();
        this.jPanel3 = new javax.swing.JPanel();
        this.rdbTodo = new javax.swing.JRadioButton();
        this.rdbFechas = new javax.swing.JRadioButton();
        this.jLabel2 = new javax.swing.JLabel();
        this.jLabel1 = new javax.swing.JLabel();
        this.rdbHastaLafecha = new javax.swing.JRadioButton();
        this.txtFechaHasta = new JDateChooser();
        this.txtFecha = new JDateChooser();
        this.txtFechaDesde = new JDateChooser();
        this.jPanel5 = new javax.swing.JPanel();
        this.rdbAmortizacion = new javax.swing.JRadioButton();
        this.rdbDeudas = new javax.swing.JRadioButton();
        this.rdbSoloAmortizacion = new javax.swing.JRadioButton();
        this.jPanel4 = new javax.swing.JPanel();
        this.txtNompersonal = new javax.swing.JTextField();
        this.txtIdVendedor = new javax.swing.JTextField();
        this.jLabel4 = new javax.swing.JLabel();
        this.rdbTodsVend = new javax.swing.JRadioButton();
        this.jRadioButton2 = new javax.swing.JRadioButton();

        jPanel1.setPreferredSize(new java.awt.Dimension(767, 220));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(jTable1);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(767, 170));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar3.setBorder(null);
        jToolBar3.setFloatable(false);
        jToolBar3.setBorderPainted(false);
        jToolBar3.setPreferredSize(new java.awt.Dimension(85, 32));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/pinter.png"))); // NOI18N
        jButton2.setText("Imprimir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Imprimir runs jButton2ActionPerformed (print), Exportar runs jButton4ActionPerformed
        // (xls) and Salir runs jButton3ActionPerformed (close).
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
	            jButton2ActionPerformed(evt);
	        }
        });
        jToolBar3.add(jButton2);

        jLabel7.setText("     ");
        jToolBar3.add(jLabel7);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/old_openoffice.png"))); // NOI18N
        jButton4.setText("Exportar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
	            jButton4ActionPerformed(evt);
	        }
        });
        jToolBar3.add(jButton4);

        jLabel3.setText("    ");
        jToolBar3.add(jLabel3);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
	            jButton3ActionPerformed(evt);
	        }
        });
        jToolBar3.add(jButton3);

        jPanel2.add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        // jPanel3, jPanel4 and jPanel5 use a null layout, so each child's setBounds is its fixed
        // position and size, and resizing the frame does not move them.
        jPanel3.setLayout(null);

        buttonGroup1.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todo");
        jPanel3.add(rdbTodo);
        rdbTodo.setBounds(5, 5, 100, 22);

        buttonGroup1.add(rdbFechas);
        rdbFechas.setLabel("Por Fecha Vencimiento ");
        jPanel3.add(rdbFechas);
        rdbFechas.setBounds(5, 30, 160, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Al");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(330, 30, 20, 22);

        jLabel1.setText("Del ");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(200, 30, 20, 22);

        buttonGroup1.add(rdbHastaLafecha);
        rdbHastaLafecha.setText("Por Vencer y vencidas  a una fecha especifica");
        jPanel3.add(rdbHastaLafecha);
        rdbHastaLafecha.setBounds(5, 60, 270, 23);
        jPanel3.add(txtFechaHasta);
        txtFechaHasta.setBounds(350, 30, 110, 25);
        jPanel3.add(txtFecha);
        txtFecha.setBounds(300, 60, 110, 25);
        jPanel3.add(txtFechaDesde);
        txtFechaDesde.setBounds(220, 30, 110, 25);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Estado"));
        jPanel5.setLayout(null);

        buttonGroup2.add(rdbAmortizacion);
        rdbAmortizacion.setText("Incluir Amortizaciones");
        jPanel5.add(rdbAmortizacion);
        rdbAmortizacion.setBounds(20, 18, 140, 23);

        buttonGroup2.add(rdbDeudas);
        rdbDeudas.setSelected(true);
        rdbDeudas.setText("Solo deudas");
        jPanel5.add(rdbDeudas);
        rdbDeudas.setBounds(170, 18, 110, 23);

        buttonGroup2.add(rdbSoloAmortizacion);
        rdbSoloAmortizacion.setText("Solo Amortizaciones");
        jPanel5.add(rdbSoloAmortizacion);
        rdbSoloAmortizacion.setBounds(280, 20, 120, 23);

        jPanel3.add(jPanel5);
        jPanel5.setBounds(510, 20, 480, 50);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Vendedores"));
        jPanel4.setLayout(null);
        jPanel4.add(txtNompersonal);
        txtNompersonal.setBounds(600, 20, 340, 22);

        // F1 and Enter on the seller id field are handled in txtIdVendedorKeyPressed. Other keys
        // only edit the text and do not change Id_vendedor.
        txtIdVendedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
	            txtIdVendedorKeyPressed(evt);
	        }
        });
        jPanel4.add(txtIdVendedor);
        txtIdVendedor.setBounds(550, 20, 50, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Vendedor :");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(460, 20, 80, 20);

        buttonGroup3.add(rdbTodsVend);
        rdbTodsVend.setText("Todos los Vendedores");
        jPanel4.add(rdbTodsVend);
        rdbTodsVend.setBounds(10, 20, 160, 23);

        buttonGroup3.add(jRadioButton2);
        jRadioButton2.setText("Por vendedor");
        jPanel4.add(jRadioButton2);
        jRadioButton2.setBounds(320, 20, 150, 23);

        jPanel3.add(jPanel4);
        jPanel4.setBounds(0, 85, 990, 50);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // pack sizes the frame from the preferred sizes: a 767x220 table panel below a 767x170
        // filter panel whose toolbar is 32 pixels high.
        pack();
    }

    /**
     * Printing runs only when Id_vendedor is non-empty, whichever seller option is selected.
     * Otherwise the user sees the "Seleccione el Vendedor" dialog.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        if (Id_vendedor.length() > 0) {
            ValidaImprecion();
        } else {
            JOptionPane.showMessageDialog(rootPane, "Seleccione el Vendedor", "Aviso", JOptionPane.ERROR_MESSAGE);
        }

    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // setClosed(true) can be vetoed by a VetoableChangeListener. In that case the veto is
            // only logged and the frame stays open.
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * F1 always opens the chooser. Enter looks up the typed id, or opens the chooser when the
     * field is blank. Both checks run on every key press, but a single key code can match at most
     * one of them.
     */
    private void txtIdVendedorKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            SeccionarVendedor();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (Gutil.isNotBlank(txtIdVendedor.getText())) {
                ListarVendedor(txtIdVendedor.getText());
            } else {
                SeccionarVendedor();
            }
        }
    }

    /**
     * Writes ventas.xls in the folder of the exportar.archivo setting; LeerArchivo reads it back from
     * inputFile and saves the filtered copy as the exportar.archivo file.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // ventas.xls goes in the folder of the exportar.archivo setting. Example:
            // /data/out/cartera.xls gives /data/out/ventas.xls, and LeerArchivo then overwrites
            // /data/out/cartera.xls.
            setOutputFile(new File(Conexion.valor("exportar.archivo")).getParent() + "/ventas.xls");
            // write ends by calling LeerArchivo, so by the time llama_excel_det opens the
            // exportar.archivo file it already holds the filtered copy.
            write();
            llama_excel_det();
        } catch (IOException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        } catch (WriteException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Writes text in timesCaption, which is valid only after createLabel has run on this workbook.
     */
    private void addCaption(WritableSheet sheet, int column, int row, String s) throws RowsExceededException, WriteException {
        Label label = new Label(column, row, s, timesCaption);
        sheet.addCell(label);
    }

    /**
     * Fills row 0 of the given sheet with 33 cells: VENDEDOR in column 0, the texts "1" to "31" in
     * columns 1 to 31, and TOTAL in column 32. On an error the cells already added stay, and the
     * failure is logged.
     */
    private void createLabelCabecera(WritableSheet sheet) {
        try {

            addCaption(sheet, 0, 0, "VENDEDOR");
            addCaption(sheet, 1, 0, "1");
            addCaption(sheet, 2, 0, "2");
            addCaption(sheet, 3, 0, "3");
            addCaption(sheet, 4, 0, "4");
            addCaption(sheet, 5, 0, "5");
            addCaption(sheet, 6, 0, "6");
            addCaption(sheet, 7, 0, "7");
            addCaption(sheet, 8, 0, "8");
            addCaption(sheet, 9, 0, "9");
            addCaption(sheet, 10, 0, "10");
            addCaption(sheet, 11, 0, "11");
            addCaption(sheet, 12, 0, "12");
            addCaption(sheet, 13, 0, "13");
            addCaption(sheet, 14, 0, "14");
            addCaption(sheet, 15, 0, "15");
            addCaption(sheet, 16, 0, "16");
            addCaption(sheet, 17, 0, "17");
            addCaption(sheet, 18, 0, "18");
            addCaption(sheet, 19, 0, "19");
            addCaption(sheet, 20, 0, "20");
            addCaption(sheet, 21, 0, "21");
            addCaption(sheet, 22, 0, "22");
            addCaption(sheet, 23, 0, "23");
            addCaption(sheet, 24, 0, "24");
            addCaption(sheet, 25, 0, "25");
            addCaption(sheet, 26, 0, "26");
            addCaption(sheet, 27, 0, "27");
            addCaption(sheet, 28, 0, "28");
            addCaption(sheet, 29, 0, "29");
            addCaption(sheet, 30, 0, "30");
            addCaption(sheet, 31, 0, "31");
            addCaption(sheet, 32, 0, "TOTAL");

        } catch (RowsExceededException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        } catch (WriteException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads back the workbook jxl wrote at inputFile with POI and sets the auto-filter range A1:N1
     * (row 1, columns A to N) on the sheet at index 1, TOTAL-VENTAS. It then writes the whole
     * workbook to the exportar.archivo path, leaving inputFile as jxl wrote it. Missing files and
     * I/O errors are logged, and nothing is returned to the caller.
     */
    private void LeerArchivo() {
        try {
            FileInputStream file = new FileInputStream(new File(inputFile));
            try {
                HSSFWorkbook workbook = new HSSFWorkbook(file);
                org.apache.poi.hssf.usermodel.HSSFSheet sheet = workbook.getSheetAt(1);
                sheet.setAutoFilter(org.apache.poi.ss.util.CellRangeAddress.valueOf("A1:N1"));
                file.close();
                // FileOutputStream replaces any existing file at the exportar.archivo path.
                FileOutputStream out = new FileOutputStream(new File(Conexion.valor("exportar.archivo")));
                workbook.write(out);
                out.close();
            } catch (IOException ex) {
                Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds every cell format into the fields, then writes the headings of the detail sheet.
     * times (Arial 9, thin borders) is for text cells, timesNumber (Arial 9 with a number pattern)
     * is for amounts, totHeder and totCab are the right- and left-aligned heading texts, and
     * timesTable is for the centred, wrapped column headings.
     */
    private void createLabel(WritableSheet sheet) throws WriteException {

        // Arial font
        WritableFont times10pt = new WritableFont(WritableFont.ARIAL, 9);
        // Define the cell format
        times = new WritableCellFormat(times10pt);

        times.setBorder(Border.ALL, BorderLineStyle.THIN);
        times.setBackground(Colour.WHITE);
        WritableFont times10ptBoldUnderline = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
        timesBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);
        WritableFont times10ptBold = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD, false);
        timesBold = new WritableCellFormat(times10ptBold);
        // The pattern groups thousands and keeps two decimals. For example, 1234567.5 shows as
        // 1,234,567.50 and 0 shows as 0.00.
        NumberFormat nf = new NumberFormat("###,###,##0.00");
        WritableCellFormat currencyFormat = new WritableCellFormat(nf);
        // timesBoldTot and, below, timesNumber are constructed from currencyFormat, so both start
        // with its number pattern before their own font and border are set.
        timesBoldTot = new WritableCellFormat(currencyFormat);
        WritableFont times10ptCaption = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptCaption.setColour(Colour.WHITE);
        timesCaption = new WritableCellFormat(times10ptCaption);
        timesCaption.setBorder(Border.ALL, BorderLineStyle.THIN);
        timesCaption.setBackground(Colour.getInternalColour(0));
        timesCaption.setVerticalAlignment(VerticalAlignment.CENTRE);
        WritableFont times10ptTotales = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptTotales.setColour(Colour.WHITE);
        totales = new WritableCellFormat(times10ptTotales);
        totales.setBackground(Colour.getInternalColour(0));
        timesNumber = new WritableCellFormat(currencyFormat);
        // Amount cells use the same Arial 9 font as text cells, so a data row looks uniform.
        timesNumber.setFont(times10pt);
        timesNumber.setBorder(Border.ALL, BorderLineStyle.THIN);

        timesBold.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
        timesBold.setBackground(Colour.GRAY_25);
        WritableFont times10Cab = new WritableFont(WritableFont.createFont("Cambria"), 9, WritableFont.BOLD, false);
        times10Cab.setColour(Colour.BLACK);
        totCab = new WritableCellFormat(times10Cab);
        totCab.setVerticalAlignment(VerticalAlignment.CENTRE);
        totCab.setAlignment(Alignment.LEFT);
        totCab.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
        WritableFont timesformat = new WritableFont(WritableFont.createFont("Cambria"), 9, WritableFont.BOLD, false);
        timesformat.setColour(Colour.BLACK);
        totHeder = new WritableCellFormat(timesformat);
        totHeder.setVerticalAlignment(VerticalAlignment.CENTRE);
        totHeder.setAlignment(Alignment.RIGHT);
        totCab.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.WHITE);
        timesTable = new WritableCellFormat(timesformat);
        timesTable.setVerticalAlignment(VerticalAlignment.CENTRE);
        timesTable.setAlignment(Alignment.CENTRE);
        timesTable.setBorder(Border.ALL, BorderLineStyle.THIN);
        timesTable.setWrap(true);
        WritableFont timesTot = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD, false, UnderlineStyle.DOUBLE);
        timesTot.setColour(Colour.GREY_80_PERCENT);
        timesBoldTot.setBackground(Colour.getInternalColour(0xdddddd));
        timesBoldTot.setFont(timesTot);
        timesBoldTot.setBorder(Border.BOTTOM, BorderLineStyle.DOUBLE);
        currencyFormat.setBackground(Colour.YELLOW);
        CellView cv = new CellView();

        WritableFont timesfeha = new WritableFont(WritableFont.TIMES, 14, WritableFont.NO_BOLD, false);
        timesfeha.setColour(Colour.GREY_25_PERCENT);
        totCabfecha = new WritableCellFormat(timesfeha);
        totCabfecha.setVerticalAlignment(VerticalAlignment.CENTRE);
        totCabfecha.setAlignment(Alignment.CENTRE);
        totCabfecha.setBackground(Colour.WHITE);

        cv.setFormat(times);
        cv.setFormat(timesBoldUnderline);
        cv.setFormat(timesBold);
        cv.setFormat(timesBoldTot);
        cv.setFormat(timesNumber);
        cv.setFormat(totCabfecha);
        cv.setFormat(totCab);
        cv.setFormat(totHeder);
        cv.setAutosize(true);
        CellView cvheader = new CellView();
        cvheader.setFormat(totHeder);
        cvheader.setAutosize(true);
        // Columns 3, 7, 9, 10 and 12 get autosize with totHeder as their default format. All other
        // columns keep the jxl default width.
        sheet.setColumnView(9, cvheader);
        sheet.setColumnView(3, cvheader);
        sheet.setColumnView(7, cvheader);
        sheet.setColumnView(10, cvheader);
        sheet.setColumnView(12, cvheader);
        //ENCABEZADO PRINCIPAL
        sheet.mergeCells(1, 0, 2, 0);
        // Rows 0 to 3 hold label/value pairs. Each label is merged over columns 1 and 2 and
        // right-aligned, and each value is merged over columns 3 to 9 and left-aligned.
        addLabelRight(sheet, 1, 0, "REPORTE");
        sheet.mergeCells(3, 0, 9, 0);
        addLabelLeft(sheet, 3, 0, "POSICIÓN DE CARTERA");
        sheet.mergeCells(1, 1, 2, 1);
        addLabelRight(sheet, 1, 1, "PERIODO:");
        sheet.mergeCells(3, 1, 9, 1);
        // The period cell holds fixed text and does not follow the date filters.
        addLabelLeft(sheet, 3, 1, "2015");
        sheet.mergeCells(1, 2, 2, 2);
        addLabelRight(sheet, 1, 2, "RAZON SOCIAL:");
        sheet.mergeCells(3, 2, 9, 2);
        addLabelLeft(sheet, 3, 2, this.format.getEmpresa());
        sheet.mergeCells(1, 3, 2, 3);
        addLabelRight(sheet, 1, 3, "RUC:");
        sheet.mergeCells(3, 3, 9, 3);
        addLabelLeft(sheet, 3, 3, this.format.getRuc());

//CABECERA DETALLE
        sheet.mergeCells(1, 6, 1, 6);
        // Row 6 holds the 14 column headings in columns 1 to 14, each merged only with itself.
        // Rows 4 and 5 stay empty, and setExportExcel starts the data at row 7.
        addLabelHeader(sheet, 1, 6, "VENDEDOR");
        sheet.mergeCells(2, 6, 2, 6);
        addLabelHeader(sheet, 2, 6, "DOCUMENTO");
        sheet.mergeCells(3, 6, 3, 6);
        addLabelHeader(sheet, 3, 6, "FEC./EMISIÓN");
        sheet.mergeCells(4, 6, 4, 6);
        addLabelHeader(sheet, 4, 6, "RUC/DNI");
        sheet.mergeCells(5, 6, 5, 6);
        addLabelHeader(sheet, 5, 6, "CLIENTE");
        sheet.mergeCells(6, 6, 6, 6);
        addLabelHeader(sheet, 6, 6, "DIRECCIÓN");
        sheet.mergeCells(7, 6, 7, 6);
        addLabelHeader(sheet, 7, 6, "DISTRITO");
        sheet.mergeCells(8, 6, 8, 6);
        addLabelHeader(sheet, 8, 6, "CREDITO");
        sheet.mergeCells(9, 6, 9, 6);
        addLabelHeader(sheet, 9, 6, "VENC.");
        sheet.mergeCells(10, 6, 10, 6);
        addLabelHeader(sheet, 10, 6, "IMPORTE");
        sheet.mergeCells(11, 6, 11, 6);
        addLabelHeader(sheet, 11, 6, "ABONO");
        sheet.mergeCells(12, 6, 12, 6);
        addLabelHeader(sheet, 12, 6, "SALDO");
        sheet.mergeCells(13, 6, 13, 6);
        addLabelHeader(sheet, 13, 6, "ULTIMO PAGO");
        sheet.mergeCells(14, 6, 14, 6);
        addLabelHeader(sheet, 14, 6, "DIAS TR");
    }

    /**
     * Rebuilds the where clause from the current selections with the same branch structure as
     * getResult, then fetches the rows as a table model and writes them under the headings. Unlike
     * getResult, nothing is caught here: a failed conversion or query propagates to write().
     */
    private void setExportExcel(WritableSheet sheet) throws Exception {
        ResultSet rs = null;
        Ids = new IdSistema();
        LogCred = new LogCreditos();
        if (rdbTodo.isSelected()) {
            if (rdbAmortizacion.isSelected()) {
                if (rdbTodsVend.isSelected()) {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "'");
                } else {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and id_vendedor='" + Id_vendedor + "'");
                }
            } else if (rdbDeudas.isSelected()) {
                if (rdbTodsVend.isSelected()) {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and saldo>0 ");
                } else {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and saldo>0 and  id_vendedor='" + Id_vendedor + "'");
                }
            } else if (rdbSoloAmortizacion.isSelected()) {
                if (rdbTodsVend.isSelected()) {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "'  and pagos>0 ");
                } else {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "'  and pagos>0 and id_vendedor='" + Id_vendedor + "'");
                }
            }
        } //POR RANGOS DE FECHA
        else if (rdbFechas.isSelected()) {
            // A DateTime conversion failure here propagates instead of being logged, which ends
            // the export.
            DateTime fec_desde = new DateTime(this.txtFechaDesde.getDate());
            DateTime fec_hasta = new DateTime(this.txtFechaHasta.getDate());
            if (rdbAmortizacion.isSelected()) {
                if (rdbTodsVend.isSelected()) {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + "fec_vencimiento>='" + fec_desde.getDate() + "' and fec_vencimiento<='" + fec_hasta.getDate() + "' ");
                } else {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + "fec_vencimiento>='" + fec_desde.getDate() + "' and fec_vencimiento<='" + fec_hasta.getDate() + "' and id_vendedor='" + Id_vendedor + "'");
                }
            } //DEUDAS                
            else if (rdbDeudas.isSelected()) {
                if (rdbTodsVend.isSelected()) {
                    Ids.setCondicion("where id_empresa=" + this.format.getIdEmpresa() + " and fec_vencimiento>='" + fec_desde.getDate() + "' and fec_vencimiento<='" + fec_hasta.getDate() + "' and saldo>0 ");
                } else {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and fec_vencimiento>='" + fec_desde.getDate() + "' and fec_vencimiento<='" + fec_hasta.getDate() + "' and saldo>0 and id_vendedor='" + Id_vendedor + "' ");
                }
            } //AMORTIZACIONES                
            else if (rdbSoloAmortizacion.isSelected()) {
                if (rdbTodsVend.isSelected()) {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + " fec_vencimiento<='" + fec_hasta.getDate() + "' and pagos>0 ");
                } else {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + " fec_vencimiento<='" + fec_hasta.getDate() + "' and pagos>0 and id_vendedor='" + Id_vendedor + "'");
                }
            }
        } //POR FECHA HASTA
        else if (rdbHastaLafecha.isSelected()) {
            DateTime fec_hasta = new DateTime(txtFecha.getDate());
            this.fecha = " Hasta:" + fec_hasta.getDate();
            if (rdbAmortizacion.isSelected()) {
                if (rdbTodsVend.isSelected()) {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + " fec_vencimiento<='" + fec_hasta.getDate() + "'");
                } else {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + " fec_vencimiento<='" + fec_hasta.getDate() + "' and id_vendedor='" + Id_vendedor + "'");
                }
            } else if (rdbDeudas.isSelected()) {
                if (rdbTodsVend.isSelected()) {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + " fec_vencimiento<='" + fec_hasta.getDate() + "' and saldo>0 ");
                } else {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + " fec_vencimiento<='" + fec_hasta.getDate() + "' and saldo>0 and id_vendedor='" + Id_vendedor + "'");
                }
            } else if (rdbSoloAmortizacion.isSelected()) {
                if (rdbTodsVend.isSelected()) {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + " fec_vencimiento<='" + fec_hasta.getDate() + "' and pagos>0 ");
                } else {
                    Ids.setCondicion("where id_empresa='" + this.format.getIdEmpresa() + "' and "
                            + " fec_vencimiento<='" + fec_hasta.getDate() + "' and pagos>0 and id_vendedor='" + Id_vendedor + "'");
                }
            }
        }
        // tblFac is replaced on every export. An empty model writes no data rows, leaving only the
        // headings.
        tblFac = LogCred.V__POSICION__DE__CARTERA_T(Ids);
        // Data starts at row 7, the row below the heading row 6. Record i lands in row 7 + i; for
        // example, the third record (i = 2) goes to row 9.
        int k = 7;
        for (int i = 0; i < tblFac.getRowCount(); i++) {
            // Every value goes through toString, so a null in any column used here throws
            // NullPointerException and stops the export before the workbook is written.
            addLabel(sheet, 1, k, tblFac.getValueAt(i, 26).toString());//vendedor    
            addLabel(sheet, 2, k, tblFac.getValueAt(i, 0).toString());//documento
            addLabel(sheet, 3, k, tblFac.getValueAt(i, 1).toString());//fecha
            addLabel(sheet, 4, k, tblFac.getValueAt(i, 22).toString());//ruc
            addLabel(sheet, 5, k, tblFac.getValueAt(i, 2).toString());//nombre cliente 
            addLabel(sheet, 6, k, tblFac.getValueAt(i, 3).toString());//DIRECCIÓN CLIENTE 
            addLabel(sheet, 7, k, tblFac.getValueAt(i, 28).toString());// DISTRITO
            addLabel(sheet, 8, k, tblFac.getValueAt(i, 25).toString());//CREDITO 
            addLabel(sheet, 9, k, tblFac.getValueAt(i, 4).toString());//VENCIMINETO 
            // Amounts are parsed from their text with Double.valueOf. "1500.00" gives 1500.0, but
            // text carrying a thousands comma such as "1,500.00" throws NumberFormatException,
            // which ends the export.
            addNumber(sheet, 10, k, Double.valueOf(tblFac.getValueAt(i, 6).toString()));//IMPORTE 
            addNumber(sheet, 11, k, Double.valueOf(tblFac.getValueAt(i, 7).toString()));//ABONO 
            addNumber(sheet, 12, k, Double.valueOf(tblFac.getValueAt(i, 8).toString()));//SALDO
            // Text that is blank after trimming becomes ""; otherwise the untrimmed text is kept.
            // For example, "   " becomes "" while " 05 " stays " 05 ".
            addLabel(sheet, 13, k, tblFac.getValueAt(i, 10).toString().trim().length() == 0 ? "" : tblFac.getValueAt(i, 10).toString());//ultimo pago
            addLabel(sheet, 14, k, tblFac.getValueAt(i, 11).toString());//dias

            k++;
        }

    }

    /**
     * Writes a numeric cell in timesNumber. The Integer column is unboxed, so a null column would
     * throw, and only WriteException is caught and logged.
     */
    private void addNumber(WritableSheet sheet, Integer column, int row, double integer) {
        try {
            jxl.write.Number number = new jxl.write.Number(column, row, integer, timesNumber);
            sheet.addCell(number);
        } catch (WriteException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Writes plain text in times. It and the three helpers below differ only in the cell format
     * they apply.
     */
    private void addLabel(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label;
            label = new Label(column, row, s, times);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Uses totHeder, bold Cambria 9 aligned right, for the heading labels in columns 1 and 2.
     */
    private void addLabelRight(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label;
            label = new Label(column, row, s, totHeder);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Uses totCab, bold Cambria 9 aligned left with white thin borders, for the heading values
     * merged over columns 3 to 9.
     */
    private void addLabelLeft(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label;
            label = new Label(column, row, s, totCab);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Uses timesTable, centred and wrapped with a thin border, so long column headings break onto
     * several lines instead of widening the column.
     */
    private void addLabelHeader(WritableSheet sheet, int column, int row, String s) {
        try {
            Label label;
            label = new Label(column, row, s, timesTable);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(Posicion__de__Cartera.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
