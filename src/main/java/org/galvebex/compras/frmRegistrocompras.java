/*
 * Shows the current company's purchase records in a table and exports them to a spreadsheet or to
 * a PLE text file. A radio group picks the filter mode: all, a date range, or a month and year.
 * Listar turns the mode and the text filter into a where-clause string, hands it through IdCompras
 * to LogCompras.v_registrocompras in a SwingWorker, and copies chosen result columns into the grid
 * model. The Excel export writes a two-sheet workbook with jxl, reopens it with Apache POI in
 * LeerArchivo to add an autofilter, saves it to the exportar.archivo path, and llama_excel_det
 * opens that file. createLabel must run before any cell helper, because it fills the cell-format
 * fields they read.
 */
package org.galvebex.compras;

import Components.ComboBox.ComboBoxModel;
import Utilities.RenderTelefono;

import Lib.Utils.Date.DateTime;

import Utilities.Gutil;

import amipro.layerdata.database.Conexion;
import amipro.layeridentidad.compras.IdCompras;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.seguridad.LogCommon;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Formula;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import layerlogic.common.LMes;

import org.amipro.TableModel.ListTableModel;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.galvebex.ventas.frmRegistroventas;

import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;

/**
 * An internal frame whose designer-built controls are declared near the bottom. Query state, the
 * grid model and the jxl cell formats are instance fields shared by the listing, the PLE export
 * and the Excel export.
 */
public class frmRegistrocompras extends javax.swing.JInternalFrame {

    private IdSistema IdS;
    private LogCommon LogCom;
    private ListTableModel tblMeses;
    /**
     * Shared by the PLE worker and setExportExcel, which each assign fresh instances before
     * building a condition. Listar's worker uses its own locals of the same names, which shadow
     * these fields.
     */
    private IdCompras IdC;
    private LogCompras LogComp;
    private ModelClass ModelCab;
    /**
     * Set in Listar just before execute and read in done() on the event thread. A finished worker
     * that no longer matches this reference returns without touching ModelCab.
     */
    private SwingWorker workerListar;
    /**
     * Month model from LMes.CboMes. getSelectedValue supplies the month number for the SQL filters
     * and the PLE file name. getSelectedItem supplies the text printed on the sheet's PERIODO
     * line.
     */
    private ComboBoxModel cboMes;
    private final GregorianCalendar fecha;
    /**
     * Calendar.MONTH counts from zero, so one is added. In March the calendar returns 2, id_mes
     * becomes 3, and CargarMeses preselects that month.
     */
    private final int id_mes;

    /**
     * The order matters. initComponents must create cmbMes, the radios and the date pickers before
     * CargarMeses uses them, and fecha and id_mes must be set before CargarMeses preselects the
     * month. The field initializer for format has already run when this body starts, so the date
     * defaults and the first query can use it.
     */
    public frmRegistrocompras() {
        // Giving the internal frame's north pane a zero preferred size hides its title bar.
        BasicInternalFrameUI ui = (BasicInternalFrameUI) this.getUI();
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
        // Only a one-pixel grey line on the left edge is drawn, which separates the frame from
        // whatever sits to its left.
        this.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, new java.awt.Color(153, 153, 153)));
        initComponents();
        fecha = new GregorianCalendar();
        id_mes = fecha.get(Calendar.MONTH) + 1;
        CargarMeses();
        Cabcera();
        // From here on, every insert or remove in the filter field starts a new Listar query.
        this.setJTexFieldChanged_filtrar(this.txtFiltrar);
       
        // Both pickers start on the same day, so the date-range mode first covers a single day,
        // both bounds included.
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaHasta.setDate(format.getDateOfDay());
        
    }

    /**
     * Defines the grid columns. Their order must match the Object[] built in Listar's done(),
     * which fills them by position.
     */
    private void Cabcera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("T.DOC");//0
        ModelCab.addColumn("SERIE");//1
        ModelCab.addColumn("NUMERO");//2
        ModelCab.addColumn("FECHA");//3
        ModelCab.addColumn("R.U.C");//4
        ModelCab.addColumn("RAZON SOCIAL");//5
        ModelCab.addColumn("VENTA.GRAVADO");//6
        ModelCab.addColumn("VENTA.NO GRAVADO");//7
        ModelCab.addColumn("I.G.V");//8
        ModelCab.addColumn("TOTAL");//9
        ModelCab.addColumn("ID_ESTADO");//10

        // Replaces the placeholder model from initComponents. The JTable rebuilds its column model
        // from the new model, so the widths below are set afterwards.
        tblGrid.setModel(ModelCab);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(55);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(300);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(80);
        // Column 10 (ID_ESTADO) stays in the model but is hidden from view. The renderer on the
        // next line is built with that same index.
        Gutil.setOcultarColumnasJTable(tblGrid, new int[]{10});
        tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(10));
        
    }

    /**
     * Builds a condition for the selected mode, runs the query in the background and refills the
     * grid. The filter is matched with ilike against tipo_documento, nro_serie, nro_comprobante,
     * doc_cliente and cliente joined together. A search for "f001" therefore matches any row whose
     * joined text contains it in any case, and an empty filter becomes '%%'.
     */
    private void Listar(String condicion) {

        // escape quotes so the filter text stays inside the SQL literal
        final String Condicion = condicion == null ? null : condicion.replace("'", "''");
        SwingWorker worker = new SwingWorker() {
            // Keeps the query result so that done() can read it after get() has confirmed that
            // doInBackground finished without an exception.
            private ListTableModel tblFact;

            @Override
            protected ListTableModel doInBackground() throws Exception {

                // These locals are created per worker, so overlapping list queries triggered by
                // fast typing never share one IdCompras or LogCompras.
                IdCompras IdC = new IdCompras();
                LogCompras LogComp = new LogCompras();
                // The three radios share buttonGroup1, and rdbMes starts selected, so at most one
                // branch runs and normally exactly one does.
                if (rdbTodos.isSelected()) {
                    IdC.setCondicion("where id_empresa='" + format.getIdEmpresa() + "' and tipo_documento || nro_serie || nro_comprobante || doc_cliente || cliente ilike '%" + Condicion + "%'");
                } else if (rdbEntrefechas.isSelected()) {
                    DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                    // Each bound is cast to a date and compared with fechareg::date, so the end
                    // day is included. A range of 2014-03-01 to 2014-03-31 keeps a record stamped
                    // 2014-03-31 17:40.
                    IdC.setCondicion(" where id_empresa='"+format.getIdEmpresa()+"' and  (fechareg::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " + " and fechareg::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD'))  and tipo_documento || nro_serie || nro_comprobante || doc_cliente || cliente ilike '%" + Condicion + "%'");

                } else if (rdbMes.isSelected()) {
                    // Only month mode adds an ORDER BY. It casts tipo and number to integer, so
                    // those sort numerically and must hold digits only. The series sorts as text.
                    IdC.setCondicion(" where id_empresa='" + format.getIdEmpresa() + "' and  date_part('month'::text, fechareg::date)=" + cboMes.getSelectedValue() + " and  date_part('year'::text, fechareg::date)=" + anioSeleccionado() + " and tipo_documento || nro_serie || nro_comprobante || doc_cliente || cliente ilike '%" + Condicion + "%' order by tipo::integer,nro_serie, nro_comprobante::integer");
                }
                // Runs off the event thread. An exception from the query, or the
                // NumberFormatException from anioSeleccionado when the year box holds no number,
                // reaches done() through get().
                tblFact = LogComp.v_registrocompras(IdC);
                return tblFact;
            }

            @Override
            protected void done() {
                super.done();
                // Drops results from a worker that a newer keystroke or button press has replaced.
                // Results that arrive out of order therefore cannot overwrite newer ones.
                if (this != workerListar) {
                    return;
                }
                // get() rethrows a failure from doInBackground wrapped in an ExecutionException.
                // In that case the error is logged and the grid keeps its previous rows.
                try {
                    get();
                } catch (Exception ex) {
                    Logger.getLogger(frmRegistrocompras.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                }
                // Maps result columns to grid positions. Query column 0 goes to FECHA, columns 2,
                // 3 and 4 go to T.DOC, SERIE and NUMERO, and 6 and 7 go to RUC and name. Column 8
                // becomes VENTA.GRAVADO, 19 and 20 become VENTA.NO GRAVADO and I.G.V, 9 becomes
                // TOTAL, and 30 becomes the hidden ID_ESTADO.
                ModelCab.removeAllRows();
                for (int i = 0; i < tblFact.getRowCount(); i++) {
                    ModelCab.addRow(new Object[]{tblFact.getValueAt(i, 2),
                                tblFact.getValueAt(i, 3),
                                tblFact.getValueAt(i, 4),
                                tblFact.getValueAt(i, 0),
                                tblFact.getValueAt(i, 6),
                                tblFact.getValueAt(i, 7),//razon social
                                tblFact.getValueAt(i, 8),//gravado
                                tblFact.getValueAt(i, 19),
                                tblFact.getValueAt(i, 20),
                                tblFact.getValueAt(i, 9),
                                tblFact.getValueAt(i, 30)});
                }
            }
        };
        // Assigned on the calling thread before execute, so this worker's own done() sees itself
        // as the latest unless a later call has replaced it.
        workerListar = worker;
        worker.execute();
    }

    /**
     * Trims first, so "2014 " parses as 2014. Empty or non-numeric text throws
     * NumberFormatException, which fails whichever query or export called it.
     */
    private int anioSeleccionado() {
        return Integer.parseInt(txtAnio.getText().trim());
    }

    /**
     * Installs the month model, preselects the current month and runs the first listing with an
     * empty filter. Because rdbMes starts selected, that first query is the month-and-year query.
     */
    private void CargarMeses() {
        cboMes = LMes.CboMes();
        cmbMes.setModel(cboMes);
        cboMes.setSelectedValue(id_mes);
        Listar("");
    }

    /**
     * Hands the path stored in the exportar.archivo setting to the Windows rundll32 url.dll
     * FileProtocolHandler. That handler opens the file with the program associated with its
     * extension. The path is the copy LeerArchivo saved, not the ventas.xls that write() produced.
     */
    public void llama_excel_det() {
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + Conexion.valor("exportar.archivo"));
        } catch (IOException e) {
        }
    }

    /**
     * Builds the PLE query in a background worker, then writes the text file from done() on the
     * event thread. The 'Todo' mode limits the rows to the company alone.
     */
    private void GenerarPle() {
        SwingWorker worker = new SwingWorker() {
            // Filled in the background and read by done(), which passes it to Escribir.
            private ListTableModel tblPle;

            @Override
            protected Object doInBackground() throws Exception {
                // These shared fields are replaced here on the worker thread. setExportExcel
                // replaces the same fields on the event thread.
                IdC = new IdCompras();
                LogComp = new LogCompras();

                if (rdbTodos.isSelected()) {
                    // Unlike Listar, the PLE conditions carry no text filter, so the file covers
                    // every record in the chosen period.
                    IdC.setCondicion("where id_empresa='" + format.getIdEmpresa() + "'");
                } else if (rdbEntrefechas.isSelected()) {
                    DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
                    DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
                    System.err.println("fecha demo : " + fec_hasta.GetDate());
                    IdC.setCondicion(" where id_empresa='"+format.getIdEmpresa()+"' and  (fechareg::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " + " and fechareg::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD')) ");

                } else if (rdbMes.isSelected()) {
                    IdC.setCondicion(" where id_empresa='"+format.getIdEmpresa()+"' and   date_part('month',fechareg::date)=" + cboMes.getSelectedValue() + " and   date_part('year',fechareg::date)=" + anioSeleccionado() + "");
                }
                // Each returned row is expected to hold one complete line of the PLE file in
                // column 0. Escribir writes only that column.
                tblPle = LogComp.v__registrocompras__ple(IdC);
                return tblPle;
            }

            @Override
            protected void done() {
                super.done();
                // done() runs on the event thread, so Escribir can read the controls and show its
                // dialog there.
                Escribir(tblPle);
            }
        };
        worker.execute();
    }
    private void Escribir(ListTableModel tblPle){
            
        DateTime fecha_ = new DateTime(txtFechaDesde.getDate());
		String desde="";
        // Semicolons and surrounding spaces are removed, because the RUC becomes part of the file
        // name.
        String ruc = format.getRuc().trim().replace(";", "");
        System.err.println("RUC :" + format.getRuc().trim().replace(";", ""));
        try {
            // The from-date is read in every mode, but only the date-range name uses it.
            desde = fecha_.getDate();
            for (int i = 0; i < desde.length(); i++) {
                System.err.println("" + i + "->" + desde.charAt(i));

            }
            System.err.println("Fecha :" + desde);
			System.err.println("********");
            System.err.println("Año :" + desde.substring(6, 9));
        } catch (Exception ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        String nombre = "";
        if (rdbEntrefechas.isSelected()) {

            nombre = ruc.trim() + "" + desde.substring(6, 10) + "" + desde.substring(3, 5) + "" + "00080100001111";

        } else if (rdbMes.isSelected()) {
            // The Formatter is converted to its text by the string concatenation, which yields the
            // padded month.
            Formatter fmt = new Formatter();

            nombre = ruc.trim() + "" + txtAnio.getText() + "" + fmt.format("%02d", cboMes.getSelectedValue()) + "00080100001111";

        }
        System.err.println("Ruta : " + nombre);
        // The folder of the setting ple.carpeta must already exist. FileWriter does not create missing folders and
        // throws instead.
        File f = new File(Conexion.valor("ple.carpeta") + "/LE" +nombre+ ".txt");
        String fic= Conexion.valor("ple.carpeta") + "/LE" +nombre+ ".txt";
        try {
            // FileWriter replaces any existing file of the same name and encodes with the platform
            // default charset.
            FileWriter w = new FileWriter(f);
            BufferedWriter bw = new BufferedWriter(w);
            PrintWriter wr = new PrintWriter(bw);
            // Ends as the number of lines written. It stays 0 for an empty result, and an empty
            // file is still created.
            int y=0;
            for (int i = 0; i < tblPle.getRowCount(); i++) {
                
                // println ends each record with the platform line separator.
                wr.println(tblPle.getValueAt(i, 0).toString());
                y=i + 1;
                
            }
            wr.close();
            bw.close();
             // The dialog only appears when writing succeeded. An IOException skips it.
             JOptionPane.showMessageDialog(rootPane, "Se ha generado el Libro Electrónico 08-Registro de compras e egresos (" + y + ") registros " + "\nGeneración de libro electrónico: "+fic);
        } catch (IOException e) {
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
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        txtFiltrar = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        rdbTodos = new javax.swing.JRadioButton();
        rdbEntrefechas = new javax.swing.JRadioButton();
        jTextField1 = new javax.swing.JTextField();
        txtFechaHasta = new com.toedter.calendar.JDateChooser();
        txtFechaDesde = new com.toedter.calendar.JDateChooser();
        jLabel1 = new javax.swing.JLabel();
        rdbMes = new javax.swing.JRadioButton();
        cmbMes = new javax.swing.JComboBox<>();
        txtAnio = new javax.swing.JTextField();
        jButton5 = new javax.swing.JButton();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();

        setTitle("REGISTRO DE COMPRAS");

        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model from the designer. Cabcera replaces it with ModelCab right after
        // initComponents.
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

        txtFiltrar.setPreferredSize(new java.awt.Dimension(59, 30));
        jPanel1.add(txtFiltrar, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 73));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel3.setPreferredSize(new java.awt.Dimension(0, 30));
        jPanel3.setLayout(null);

        // All three filter radios join this group, so selecting one clears the others.
        buttonGroup1.add(rdbTodos);
        rdbTodos.setText("Todo");
        jPanel3.add(rdbTodos);
        rdbTodos.setBounds(20, 10, 70, 27);

        buttonGroup1.add(rdbEntrefechas);
        rdbEntrefechas.setText("Entre fechas");
        jPanel3.add(rdbEntrefechas);
        rdbEntrefechas.setBounds(177, 10, 110, 27);

        jTextField1.setText("2014");
        jPanel3.add(jTextField1);
        jTextField1.setBounds(100, 10, 50, 27);
        jPanel3.add(txtFechaHasta);
        txtFechaHasta.setBounds(420, 10, 110, 27);
        jPanel3.add(txtFechaDesde);
        txtFechaDesde.setBounds(290, 10, 110, 27);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("-");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(400, 10, 20, 27);

        buttonGroup1.add(rdbMes);
        // Month mode is the starting mode, which decides the first query CargarMeses runs.
        rdbMes.setSelected(true);
        rdbMes.setText("Por mes");
        jPanel3.add(rdbMes);
        rdbMes.setBounds(550, 10, 93, 27);

        cmbMes.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel3.add(cmbMes);
        cmbMes.setBounds(650, 10, 120, 27);

        // The default year is fixed text rather than the current year. anioSeleccionado, the PLE
        // name and the sheet's PERIODO line all read this field.
        txtAnio.setText("2014");
        jPanel3.add(txtAnio);
        txtAnio.setBounds(770, 10, 50, 27);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        jButton5.setText("Consultar");
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Consultar reruns the listing with whatever is in the filter field and the current mode.
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton5);
        jButton5.setBounds(820, 10, 110, 30);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(249, 30));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        jButton1.setText("Vista previa");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/Excel.png"))); // NOI18N
        jButton2.setText("Exportar Excel");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Runs the Excel export.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/SaveAs.png"))); // NOI18N
        jButton4.setText("Exportar Ple");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        // Runs the PLE text export.
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(jButton3);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>                        

    private void jButton2ActionPerformed(ActionEvent evt) {                                         
        try {
            // This is the same file that LeerArchivo reopens: ventas.xls in the folder of the setting
            // exportar.carpeta, so the two must be kept in step.
            setOutputFile(Conexion.valor("exportar.carpeta") + "/ventas.xls");
            // write() must finish, including its LeerArchivo step, before llama_excel_det opens
            // the saved copy. All of this runs on the event thread, unlike the list and PLE
            // queries, so the window waits until the workbook is written.
            write();
            llama_excel_det();
        } catch (IOException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        

    private void jButton4ActionPerformed(ActionEvent evt) {                                         
        GenerarPle();
    }                                        

    private void jButton5ActionPerformed(ActionEvent evt) {                                         
        // The same entry point the filter field's listener uses. Clicking therefore also makes
        // this the latest list worker.
        Listar(txtFiltrar.getText());
    }                                        

    // Variables declaration - do not modify                     
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox cmbMes;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JRadioButton rdbEntrefechas;
    private javax.swing.JRadioButton rdbMes;
    private javax.swing.JRadioButton rdbTodos;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtAnio;
    private com.toedter.calendar.JDateChooser txtFechaDesde;
    private com.toedter.calendar.JDateChooser txtFechaHasta;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration                   
    Gutil format = new Gutil();

    /**
     * Stores the path that write() creates the workbook at. It must be called before write(),
     * because new File(null) throws.
     */
    public void setOutputFile(String inputFile) {
        this.inputFile = inputFile;

    }
    /**
     * Both stay null until createLabel builds them, so addCaption and addLabelHeader depend on
     * createLabel having run.
     */
    private WritableCellFormat timesTable, timesCaption;

    /**
     * Writes a caption cell with timesCaption. jxl replaces an existing cell at the same position.
     */
    private void addCaption(WritableSheet sheet, int column, int row, String s)
            throws RowsExceededException, WriteException {
        Label label;
        label = new Label(column, row, s, timesCaption);
        sheet.addCell(label);
    }

    /**
     * Writes only the header row of the second sheet. LeerArchivo later adds an autofilter over
     * A1:N1 of this same sheet, index 1.
     */
    private void createLabelTotalVentas(WritableSheet sheet) {
        try {
            addCaption(sheet, 0, 0, "T.DOC.");
            addCaption(sheet, 1, 0, "SERIE");
            addCaption(sheet, 2, 0, "NUMERO");
            addCaption(sheet, 3, 0, "FECHA");
            addCaption(sheet, 4, 0, "R.U.C");
            addCaption(sheet, 5, 0, "RAZON SOCIAL");
            addCaption(sheet, 6, 0, "VALOR EXONERADO");
            addCaption(sheet, 7, 0, "VALOR AFECTO");
            addCaption(sheet, 8, 0, "I.G.V");
            addCaption(sheet, 9, 0, "TOTAL");
        } catch (RowsExceededException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds every cell format into fields, sets column views, and writes a title block in rows
     * 0-3 and a three-row table header in rows 6-8 (all zero-based). Data therefore starts at row
     * 9, where setExportExcel begins.
     */
    private void createLabel(WritableSheet sheet)
            throws WriteException {
        // Lets create an Arial font
        WritableFont times10pt = new WritableFont(WritableFont.ARIAL, 9);
        // Define the cell format
        times = new WritableCellFormat(times10pt);
        times.setBorder(Border.ALL, BorderLineStyle.THIN);
        times.setBackground(Colour.WHITE);
        // create a bold font
        WritableFont times10ptBoldUnderline = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);

        timesBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);

        // create create a bold font
        WritableFont times10ptBold = new WritableFont(WritableFont.TIMES, 10, WritableFont.BOLD, false);
        timesBold = new WritableCellFormat(times10ptBold);

        // timesBoldTot and timesNumber are both built from this format, so the totals and the data
        // cells share the two-decimal, grouped number pattern.
        WritableCellFormat numberFormat = new WritableCellFormat(new NumberFormat("###,###,##0.00"));

        timesBoldTot = new WritableCellFormat(numberFormat);
        //Cabece 1
        WritableFont times10ptCaption = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptCaption.setColour(Colour.WHITE);
        timesCaption = new WritableCellFormat(times10ptCaption);
        timesCaption.setBorder(Border.ALL, BorderLineStyle.THIN);
        timesCaption.setBackground(Colour.getInternalColour(0));
        timesCaption.setVerticalAlignment(VerticalAlignment.CENTRE);
        //Totales
        WritableFont times10ptTotales = new WritableFont(WritableFont.TIMES, 12, WritableFont.BOLD, false);
        times10ptTotales.setColour(Colour.WHITE);
        totales = new WritableCellFormat(times10ptTotales);
        totales.setBackground(Colour.getInternalColour(0));

        // Define the cell format
        timesNumber = new WritableCellFormat(numberFormat);
        // Data numbers use the same 9-point Arial font as the text cells in times.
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
        timesBoldTot.setBackground(Colour.getInternalColour(0xDDDDDD));//CREATE BACKGROUND
        timesBoldTot.setFont(timesTot);
        timesBoldTot.setBorder(Border.BOTTOM, BorderLineStyle.DOUBLE);

        numberFormat.setBackground(Colour.YELLOW);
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
        // Header view with autosize, applied to columns 3, 7, 9, 10 and 12.
        CellView cvheader = new CellView();
        cvheader.setFormat(totHeder);
        cvheader.setAutosize(true);

        sheet.setColumnView(9, cvheader);
        sheet.setColumnView(3, cvheader);
        sheet.setColumnView(7, cvheader);
        sheet.setColumnView(10, cvheader);
        sheet.setColumnView(12, cvheader);

        // mergeCells takes column, row, column, row with zero-based indices, so this spans B1:C1.
        // The label is right-aligned through totHeder.
        sheet.mergeCells(1, 0, 2, 0);
        addLabelRight(sheet, 1, 0, "FORMATO 8.1:");
        sheet.mergeCells(3, 0, 9, 0);
        addLabelLeft(sheet, 3, 0, "REGISTRO DE COMPRAS");

        sheet.mergeCells(1, 1, 2, 1);
        addLabelRight(sheet, 1, 1, "PERIODO:");
        sheet.mergeCells(3, 1, 9, 1);
        // The period text comes from the month combo and the year box whatever mode is selected. A
        // date-range export still shows the chosen month here.
        addLabelLeft(sheet, 3, 1, cboMes.getSelectedItem() + " DEL " + txtAnio.getText());

        sheet.mergeCells(1, 2, 2, 2);
        addLabelRight(sheet, 1, 2, "RAZON SOCIAL:");
        sheet.mergeCells(3, 2, 9, 2);
        addLabelLeft(sheet, 3, 2, format.getEmpresa());

        sheet.mergeCells(1, 3, 2, 3);
        addLabelRight(sheet, 1, 3, "RUC:");
        sheet.mergeCells(3, 3, 9, 3);
        addLabelLeft(sheet, 3, 3, format.getRuc());

        // Each single-level heading spans rows 6-8. Grouped headings span columns on row 6 over
        // sub-headings on rows 7-8. For example, columns 4-6 are merged under COMPROBANTE DE PAGO
        // above TIPO, SERIE and NUMERO.
        sheet.mergeCells(1, 6, 1, 8);
        addLabelHeader(sheet, 1, 6, "Nº REG. OP.");

        sheet.mergeCells(2, 6, 2, 8);
        addLabelHeader(sheet, 2, 6, "FECHA\n EMISIÓN");
        sheet.mergeCells(3, 6, 3, 8);
        addLabelHeader(sheet, 3, 6, "FECHA DE \n VENCIMIENTO");

        sheet.mergeCells(4, 6, 6, 6);
        addLabelHeader(sheet, 4, 6, "COMPROBANTE DE PAGO");

        sheet.mergeCells(4, 7, 4, 8);
        addLabelHeader(sheet, 4, 7, "TIPO");

        sheet.mergeCells(5, 7, 5, 8);
        addLabelHeader(sheet, 5, 7, "Nº DE SERIE");

        sheet.mergeCells(6, 7, 6, 8);
        addLabelHeader(sheet, 6, 7, "NUMERO");

        sheet.mergeCells(7, 6, 9, 6);
        addLabelHeader(sheet, 7, 6, "INFORMACIÓN DEL CLIENTE");

        sheet.mergeCells(7, 7, 8, 7);
        addLabelHeader(sheet, 7, 7, "DOCUMENTO DE IDENTIDAD");

        // Merging a single cell with itself leaves the layout unchanged. The label is still
        // written at that position.
        sheet.mergeCells(7, 8, 7, 8);
        addLabelHeader(sheet, 7, 8, "TIPO");

        sheet.mergeCells(8, 8, 8, 8);
        addLabelHeader(sheet, 8, 8, "NUMERO");

        sheet.mergeCells(9, 7, 9, 8);
        addLabelHeader(sheet, 9, 7, "APELLIDOS Y NOMBRES,\nDENOMINACION O RAZON SOCIAL");

        sheet.mergeCells(10, 6, 10, 8);
        addLabelHeader(sheet, 10, 6, "BASE IMPONIBLE \nDE LA OPERACIÓN\nGRAVADA");

        sheet.mergeCells(11, 6, 11, 8);
        addLabelHeader(sheet, 11, 6, "IGV\n18%");

        sheet.mergeCells(12, 6, 13, 6);
        addLabelHeader(sheet, 12, 6, "IMPORTE TOTAL DE LA OPERACÓN");

        sheet.mergeCells(12, 7, 12, 8);
        addLabelHeader(sheet, 12, 7, "EXONERADO");
        sheet.mergeCells(13, 7, 13, 8);
        addLabelHeader(sheet, 13, 7, "AFECTO");
        sheet.mergeCells(14, 6, 14, 8);
        addLabelHeader(sheet, 14, 6, "TIPO DE\nCAMBIO");

    }
    /**
     * Path of the jxl output file, set through setOutputFile.
     */
    private String inputFile;
    private WritableCellFormat times, totCab,totHeder;
    private WritableCellFormat timesBoldUnderline;
    private WritableCellFormat timesBold;
    private WritableCellFormat timesBoldTot;
    private WritableCellFormat timesNumber;
    private WritableCellFormat totCabfecha;
    private WritableCellFormat totales;

    /**
     * Creates the workbook at inputFile with a detail sheet (index 0) and a totals sheet (index
     * 1). It fills both, writes and closes the file, then lets LeerArchivo post-process it.
     */
    public void write() throws IOException, WriteException {
        File file = new File(inputFile);
        WorkbookSettings wbSettings = new WorkbookSettings();
        wbSettings.setAutoFilterDisabled(false);

        wbSettings.setLocale(new Locale("en", "EN"));

        WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
        // Create the spreadsheet
        workbook.createSheet("DETALLE-VENTAS", 0);
        workbook.createSheet("TOTAL-VENTAS", 1);

        WritableSheet excelSheet = workbook.getSheet(0);
        WritableSheet TotalSheet = workbook.getSheet(1);

        // Must come first. createLabel creates the formats that createLabelTotalVentas and
        // setExportExcel pass to every cell they write.
        createLabel(excelSheet);
        createLabelTotalVentas(TotalSheet);

        setExportExcel(excelSheet);
        // Write and close the workbook

        workbook.write();
        // The workbook must be written and closed before LeerArchivo reads the file back from
        // disk.
        workbook.close();
        LeerArchivo();
    }

    /**
     * Writes one row per record from row 9 on, then SUM formulas under the amount columns. It uses
     * the same three modes as Listar but without the text filter. The query runs on the calling
     * thread.
     */
    private void setExportExcel(WritableSheet sheet) {
        IdC = new IdCompras();
        LogComp = new LogCompras();

        if (rdbTodos.isSelected()) {
            IdC.setCondicion("where id_empresa='" + format.getIdEmpresa() + "'");

        } else if (rdbEntrefechas.isSelected()) {
            DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
            DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
            IdC.setCondicion(" where  id_empresa='"+format.getIdEmpresa()+"' and (fechareg::date >= to_timestamp('" + new Timestamp(fec_desde.GetDate().getTime()).toString() + "','YYYY-MM-DD')  " + " and fechareg::date <= to_timestamp('" + new Timestamp(fec_hasta.GetDate().getTime()).toString() + "','YYYY-MM-DD')) ");

        } else if (rdbMes.isSelected()) {
            IdC.setCondicion(" where id_empresa='" + format.getIdEmpresa() + "' and date_part('month'::text, fechareg::date)=" + cboMes.getSelectedValue() + " and  date_part('year'::text, fechareg::date)=" + anioSeleccionado() + "");
        }
        ListTableModel tbldata = LogComp.v_registrocompras(IdC);
        // k is the zero-based row being written. ini is used as a one-based Excel row in the
        // formulas. With three records, data lands on Excel rows 10-12 and k ends at 12, so
        // SUM(M9:M12) covers all three. Excel row 9 holds only header text, which SUM skips.
        int k = 9;
        int ini = 9;
        try {

            for (int i = 0; i < tbldata.getRowCount(); i++) {
                // Row numbers are padded to four digits from zero, so the first record is 0000 and
                // the tenth is 0009.
                addLabel(sheet, 1, k, String.format("%04d", i));
                addLabel(sheet, 2, k, tbldata.getValueAt(i, 0).toString());
                // The due-date column is left without text.
                addLabel(sheet, 3, k, null);
                addLabel(sheet, 4, k, tbldata.getValueAt(i, 1).toString());
                addLabel(sheet, 5, k, tbldata.getValueAt(i, 3).toString());//Serie
                addLabel(sheet, 6, k, tbldata.getValueAt(i, 4).toString());//Numero
                addLabel(sheet, 7, k, tbldata.getValueAt(i, 5).toString());
                addLabel(sheet, 8, k, tbldata.getValueAt(i, 6).toString());
                addLabel(sheet, 9, k, tbldata.getValueAt(i, 7).toString());
                // Query column 8 goes to K, 20 to L (IGV), 19 to M (exonerado) and 11 to N
                // (afecto). Each value must be text Double.valueOf accepts, such as "118.00".
                addNumber(sheet, 10, k, Double.valueOf(tbldata.getValueAt(i, 8).toString()));
                addNumber(sheet, 11, k, Double.valueOf(tbldata.getValueAt(i, 20).toString()));
                addNumber(sheet, 12, k, Double.valueOf(tbldata.getValueAt(i, 19).toString()));
                addNumber(sheet, 13, k, Double.valueOf(tbldata.getValueAt(i, 11).toString()));

                k++;
            }

            StringBuffer val_exo = new StringBuffer();
            val_exo.append("SUM(M" + ini + ":M" + k + ")");
            // The totals go one row below k, leaving a blank row. With k = 12 they sit on
            // zero-based row 13, which is Excel row 14.
            Formula exonerado = new Formula(12, k + 1, val_exo.toString(), timesBoldTot);
            StringBuffer val_afecto = new StringBuffer();
            val_afecto.append("SUM(N" + ini + ":N" + k + ")");
            Formula afecto = new Formula(13, k + 1, val_afecto.toString(), timesBoldTot);
			//igv
            StringBuffer val_igv = new StringBuffer();
            val_igv.append("SUM(L" + ini + ":L" + k + ")");
            Formula igv = new Formula(11, k + 1, val_igv.toString(), timesBoldTot);
            //TOTAL
            StringBuffer val_total = new StringBuffer();
            val_total.append("SUM(K" + ini + ":K" + k + ")");
            Formula total = new Formula(10, k + 1, val_total.toString(), timesBoldTot);
            //subtotal
            StringBuffer val_net = new StringBuffer();
            // Adds the exonerado and afecto totals of Excel row k+2. With k = 12 that is M14:N14,
            // exactly the row written at zero-based k+1. The result is placed two rows lower, at
            // Excel row 16.
            val_net.append("SUM(M" + (k + 2) + ":N" + ((k + 2)) + ")");
            Formula total_neto = new Formula(13, k + 3, val_net.toString(), timesBoldTot);
            Label label = new Label(12, k + 3, "TOTAL NETO :", timesBoldTot);

            sheet.addCell(exonerado);
            sheet.addCell(afecto);
            sheet.addCell(igv);

            sheet.addCell(total);//IMPORTE
            sheet.addCell(total_neto);
            sheet.addCell(label);

        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the jxl output with POI, adds an autofilter over A1:N1 of the totals sheet and saves
     * the result to the exportar.archivo path. The file read here does not change.
     */
    private void LeerArchivo() {
        try {
            FileInputStream file = new FileInputStream(new File(Conexion.valor("exportar.carpeta") + "/ventas.xls"));
            try {
                // HSSFWorkbook reads the whole stream into memory, so the input can be closed
                // before the new file is written.
                HSSFWorkbook workbook = new HSSFWorkbook(file);
                HSSFSheet sheet = workbook.getSheetAt(1);

                sheet.setAutoFilter(CellRangeAddress.valueOf("A1:N1"));

                file.close();

                FileOutputStream out = new FileOutputStream(new File(Conexion.valor("exportar.archivo")));
                workbook.write(out);
                out.close();
            } catch (IOException ex) {
                Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void addBreak(WritableSheet sheet, int column, int row, String s) {
        Label label;
        try {
            label = new Label(column, row, s, timesBold);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The column parameter is an Integer and is unboxed for jxl. timesNumber shows 1234.5 as
     * 1,234.50.
     */
    private void addNumber(WritableSheet sheet, Integer column, int row,
            double integer) {
        jxl.write.Number number;
        try {
            number = new jxl.write.Number(column, row, integer, timesNumber);
            sheet.addCell(number);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Plain text cell in the thin-bordered 9-point Arial format used for the detail rows.
     */
    private void addLabel(WritableSheet sheet, int column, int row, String s) {
        Label label;
        try {
            label = new Label(column, row, s, times);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Right-aligned bold label used for the captions in the sheet's title block.
     */
    private void addLabelRight(WritableSheet sheet, int column, int row, String s) {
        Label label;
        try {
            label = new Label(column, row, s, totHeder);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Left-aligned bold label used for the values in the title block.
     */
    private void addLabelLeft(WritableSheet sheet, int column, int row, String s) {
        Label label;
        try {
            label = new Label(column, row, s, totCab);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Centered, wrapping, bordered format, so the "\n" in header texts breaks the lines inside the
     * merged cells.
     */
    private void addLabelHeader(WritableSheet sheet, int column, int row, String s) {
        Label label;
        try {
            label = new Label(column, row, s, timesTable);
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRegistroventas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Plain text fields report typing as insert and remove events. setText on a non-empty field
     * fires a remove and then an insert, which starts two queries.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);

    }

    /**
     * CHANGE events report attribute changes rather than text edits, so they are ignored. Inserts
     * and removes both refilter.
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
     * Each keystroke starts a new query worker. Only the worker started last refills the grid.
     */
    private void txtChanged() {
        // Reads the whole current text on each event. Listar then doubles any single quotes before
        // the text enters the condition.
        Listar(txtFiltrar.getText());
    }

}
