package org.elretec.amipro.tramites;

import DEMO.frmDemoExportar;

import utils.ModelClass;
import amipro.layeridentidad.tramites.IdProcesos;
import amipro.layerlogic.tramites.LogProcesos;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.utilidades.toExportXls;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmRptCostosTramitaciones extends javax.swing.JInternalFrame {

    /**
     * Grid model installed on tblGrid by Cabcera; its rows are replaced by each grid worker that
     * is still current when it finishes.
     */
    private ModelClass Model;
    /**
     * Helper used for today's date in the pickers and for the money formatting of the IMPORTE
     * column in both models.
     */
    clsUtilidades format = new clsUtilidades();
    private LogProcesos LogProc;
    private IdProcesos IdProc;
    /**
     * Process list loaded once by cargarProcesos; cboProc wraps it as the combo model and supplies
     * the value compared with idproceso in the Por Proceso conditions.
     */
    private ListTableModel TblProc;
    private ComboBoxDataModel cboProc;
    /**
     * Export copy of the report, rebuilt from scratch by ExportarExcel each time a getDataExcel
     * worker finishes.
     */
    private ModelClass ModelExport;
    /**
     * Set only by the Export button and consumed by the next getDataExcel call, which decides
     * whether that load ends in writing the file.
     */
    private boolean exportarAlCargar;
    /**
     * Latest grid worker; the done() of any older worker sees a mismatch and discards its rows.
     */
    private SwingWorker workPlacas;

    public frmRptCostosTramitaciones() {
        initComponents();
        Cabcera();
        ListarPlacas("");
        setJTexFieldChanged_filtrar(txtFiltrar);
        cargarProcesos();
        txtDesde.setDate(format.getDateOfDay());
        txtHasta.setDate(format.getDateOfDay());
        // Both pickers show and parse dd/MM/yyyy, the same pattern the workers use to turn the
        // chosen dates into SQL text.
        txtHasta.setFormats(new String[] {"dd/MM/yyyy"});
        txtDesde.setFormats(new String[] {"dd/MM/yyyy"});
        ExportarExcel();
        // exportarAlCargar is still false here, so the startup load fills ModelExport without
        // writing a file.
        getDataExcel();
    }
    /**
     * Creates a new ModelExport with the nine report headers and one placeholder row of blanks and
     * a formatted zero. Because done() calls this before adding the query rows, that placeholder
     * sits ahead of the data in every exported file.
     */
    private void ExportarExcel() {
        ModelExport = new ModelClass();
        ModelExport.addColumn("CLIENTE");
        ModelExport.addColumn("F.VENTA");
        ModelExport.addColumn("MODELO");
        ModelExport.addColumn("COLOR");
        ModelExport.addColumn("CHASIS");
        ModelExport.addColumn("PLACA");
        ModelExport.addColumn("F/ENVIO");
        ModelExport.addColumn("IMPORTE");
        ModelExport.addColumn("PROCESO");
        ModelExport.addRow(new Object[]{"", "", "", "", "", "","",format.FormatMoney("0"),""});
    }

    private void getDataExcel() {
        // Captures and clears the flag at call time, so only the call made by the Export button
        // exports. For example, Export sets true, this call keeps true and resets the field, and a
        // later Consultar then passes false.
        final boolean exportar = exportarAlCargar;
        exportarAlCargar = false;
        SwingWorker work = new SwingWorker() {
            // These fields shadow the form's LogProc and IdProc, so the background query works on
            // its own instances.
            private LogProcesos LogProc;
            private IdProcesos IdProc;
            private ListTableModel tblProcEx;

            protected Object doInBackground() throws Exception {

                LogProc = new LogProcesos();
                IdProc = new IdProcesos();
                // Picks one of four conditions: none, one process, a date range, or a date range
                // plus one process. Unlike ListarPlacas, no client filter is added, so an export
                // ignores the text in txtFiltrar.
                if (rdbTodo.isSelected()){
                    if (rdbTodsProcs.isSelected()){
                        IdProc.setCondicion("");
                    } else {                    
                        IdProc.setCondicion(" where idproceso='"+cboProc.getSelectedValue()+"'");
                    }
                }else if (rdbporFechas.isSelected()){

                    // The picker dates become dd/MM/yyyy strings compared against fecha_emision
                    // cast to date, with both ends of the range included.
                    SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                    String fecha_desde=formateador.format(txtDesde.getDate());
                    String fecha_Hasta=formateador.format(txtHasta.getDate());

                    if (rdbTodsProcs.isSelected()){
                        IdProc.setCondicion(" where   fecha_emision::date>='"+fecha_desde+"' and fecha_emision::date<='"
                                +fecha_Hasta+"' ");
                    } else {                    
                        IdProc.setCondicion(" where fecha_emision::date>='"+fecha_desde+"' and fecha_emision::date<='"
                                +fecha_Hasta+"' and  idproceso='"+cboProc.getSelectedValue()+"'");
                    }
                }
                // Kept in a worker field because done() reads the result from here rather than
                // through get().
                tblProcEx = LogProc.v_listar_costos_tramitaciones(IdProc);
                return LogProc;
            }

            protected void done() {
                // Resets ModelExport before adding the rows, so rows from the previous export do
                // not pile up behind the new ones.
                ExportarExcel();
                // Maps query columns 0, 8, 1, 2, 3, 4, 5, 10 and 11 onto the nine headers. Query
                // column 8 therefore becomes F.VENTA, and column 10, passed through FormatMoney,
                // becomes IMPORTE.
                for (int i = 0; i < tblProcEx.getRowCount(); i++) {
                    ModelExport.addRow(new Object[]{tblProcEx.getValueAt(i, 0), tblProcEx.getValueAt(i, 8),
                        tblProcEx.getValueAt(i, 1), tblProcEx.getValueAt(i, 2),tblProcEx.getValueAt(i, 3),
                        tblProcEx.getValueAt(i, 4),tblProcEx.getValueAt(i, 5),
                        format.FormatMoney(tblProcEx.getValueAt(i, 10).toString()),tblProcEx.getValueAt(i, 11)});
                }
                // Writing waits until ModelExport holds the fresh rows, which is why the export
                // starts from done() rather than from the button handler.
                if (exportar) {
                    exportarArchivo();
                }
            }
        };
        work.execute();
    }

    /**
     * Loads the process list with operation 1 and an empty condition, then installs it as
     * cmbProceso's model in place of the designer's placeholder items. Each listed exception is
     * only logged; in that case cboProc stays unassigned and the combo keeps its placeholders.
     */
    private void cargarProcesos() {
        try {
            LogProc = new LogProcesos();
            IdProc = new IdProcesos();
            
            IdProc.setCondicion("");
            IdProc.setOp(1);
            
            TblProc = LogProc.ListarProcesos(IdProc);

            cboProc = new ComboBoxDataModel();
            cboProc.CargarDatosProcedure(1, 0, TblProc);
            cmbProceso.setModel(cboProc);
            
        } catch (SQLException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmTramitesRequisitos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegistroTramites.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Replaces the designer's four-column placeholder with the nine-column report model, whose
     * column order matches the rows the workers add. With auto-resize off, the preferred widths
     * are kept as given. They total 1110 pixels, wider than the frame's 1024-pixel preferred
     * width, so the scroll pane shows a horizontal bar.
     */
    private void Cabcera() {
        Model=new ModelClass();
        Model.addColumn("CLIENTE");
        Model.addColumn("F.VENTA");
        Model.addColumn("MODELO");
        Model.addColumn("COLOR");
        Model.addColumn("CHASIS");
        Model.addColumn("PLACA");
        Model.addColumn("F/ENVIO");
        Model.addColumn("IMPORTE");
        Model.addColumn("PROCESO");
       
        tblGrid.setModel(Model);      
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(250);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(120);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(160);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(200);
    }

    /**
     * Runs the grid query for the given client filter in the background and refills tblGrid. It
     * uses the same four date and process conditions as getDataExcel, each with a cliente ilike
     * clause added.
     */
    private void ListarPlacas(final String Filtro) {
        // Barras invertidas y comillas simples duplicadas (literal E'...') para que el filtro no rompa la condición SQL
        final String filtroSql = Filtro == null ? null : Filtro.replace("\\", "\\\\").replace("'", "''");
        // Each call starts its own worker. Typing in txtFiltrar therefore starts one query per
        // inserted or removed change; only the worker started last fills the grid.
        SwingWorker work = new SwingWorker() {
            // Own instances again, separate from the form's fields and from the getDataExcel
            // worker's fields.
            private LogProcesos LogProc;
            private IdProcesos IdProc;
            private ListTableModel tblProc;

            protected Object doInBackground() throws Exception {
                LogProc = new LogProcesos();
                IdProc = new IdProcesos();
                if (rdbTodo.isSelected()){
                    if (rdbTodsProcs.isSelected()){
                        IdProc.setCondicion(" where cliente ilike E'%" + filtroSql + "%'");
                    } else {                    
                        // In Por Proceso mode cboProc must already hold the process list, since
                        // its selected value is read while the worker builds the condition.
                        IdProc.setCondicion(" where cliente ilike E'%" + filtroSql + "%' and idproceso='"+cboProc.getSelectedValue()+"'");
                    }
                }else if (rdbporFechas.isSelected()){

                    SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                    String fecha_desde=formateador.format(txtDesde.getDate());
                    String fecha_Hasta=formateador.format(txtHasta.getDate());

                    if (rdbTodsProcs.isSelected()){
                        IdProc.setCondicion(" where   fecha_emision::date>='"+fecha_desde+"' and fecha_emision::date<='"
                                +fecha_Hasta+"' and  cliente ilike E'%" + filtroSql + "%'");
                    } else {                    
                        IdProc.setCondicion(" where fecha_emision::date>='"+fecha_desde+"' and fecha_emision::date<='"
                                +fecha_Hasta+"' and  cliente ilike E'%" + filtroSql + "%' and idproceso='"+cboProc.getSelectedValue()+"'");
                    }
                }
                tblProc = LogProc.v_listar_costos_tramitaciones(IdProc);
                return LogProc;
            }

            protected void done() {
                // workPlacas is assigned on the event thread before execute(), and done() also
                // runs there, so this check sees the latest worker. For example, typing a then b
                // starts workers for "a" and "ab"; if the "a" worker finishes last, it returns
                // here without touching the grid.
                if (this != workPlacas) {
                    return;
                }
                // Runs limpiarDatos on the grid and Model before the new rows are added.
                clsUtilidades.limpiarDatos(tblGrid,Model);
                for (int i = 0; i < tblProc.getRowCount(); i++) {
                    // Same column mapping as the export rows, so grid and export columns line up.
                    Model.addRow(new Object[]{tblProc.getValueAt(i, 0), tblProc.getValueAt(i, 8),
                        tblProc.getValueAt(i, 1), tblProc.getValueAt(i, 2),tblProc.getValueAt(i, 3),
                        tblProc.getValueAt(i, 4),tblProc.getValueAt(i, 5),
                        format.FormatMoney(tblProc.getValueAt(i, 10).toString()),tblProc.getValueAt(i, 11)});
                }
            }
        };
        // Recorded as current before execute(), so the worker's own done() always finds itself
        // registered unless a newer call has replaced it.
        workPlacas = work;
        work.execute();
    }
    
   
    /**
     * Asks Windows, through rundll32's FileProtocolHandler, to open the file named by the
     * exportar.archivo setting with its associated program. This is the same path exportarArchivo
     * writes. I/O failures only print a stack trace.
     */
    public void llama_excel() {
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));
        } catch (java.io.IOException e) {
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
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        txtFiltrar = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel1 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        rdbTodo = new javax.swing.JRadioButton();
        rdbporFechas = new javax.swing.JRadioButton();
        txtDesde = new org.jdesktop.swingx.JXDatePicker();
        txtHasta = new org.jdesktop.swingx.JXDatePicker();
        rdbTodsProcs = new javax.swing.JRadioButton();
        jRadioButton3 = new javax.swing.JRadioButton();
        cmbProceso = new javax.swing.JComboBox<>();
        jButton3 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE COSTOS INCLUIDOS EN TRAMITACIONES");
        setPreferredSize(new java.awt.Dimension(1024, 500));

        jPanel1.setPreferredSize(new java.awt.Dimension(870, 300));
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model; Cabcera swaps in the report model right after this method returns.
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
        tblGrid.setShowHorizontalLines(false);
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(894, 30));
        jPanel4.setLayout(new java.awt.BorderLayout());
        jPanel4.add(txtFiltrar, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(570, 105));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jLabel1.setText("   ");
        jToolBar1.add(jLabel1);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Excel_metro.png"))); // NOI18N
        jButton1.setText("Exportar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Exit_form.png"))); // NOI18N
        jButton2.setText("Salir");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new java.awt.Dimension(894, 90));
        // Null layout: the filter controls below are placed at fixed pixel bounds.
        jPanel3.setLayout(null);

        buttonGroup2.add(rdbTodo);
        rdbTodo.setSelected(true);
        rdbTodo.setText("Todos");
        jPanel3.add(rdbTodo);
        rdbTodo.setBounds(21, 7, 120, 23);

        buttonGroup2.add(rdbporFechas);
        rdbporFechas.setText("Fechas");
        rdbporFechas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbporFechasActionPerformed(evt);
            }
        });
        jPanel3.add(rdbporFechas);
        rdbporFechas.setBounds(20, 30, 90, 23);
        jPanel3.add(txtDesde);
        txtDesde.setBounds(130, 30, 100, 22);
        jPanel3.add(txtHasta);
        txtHasta.setBounds(240, 30, 100, 22);

        buttonGroup1.add(rdbTodsProcs);
        rdbTodsProcs.setSelected(true);
        rdbTodsProcs.setText("Todos los Procesos");
        jPanel3.add(rdbTodsProcs);
        rdbTodsProcs.setBounds(530, 2, 190, 23);

        buttonGroup1.add(jRadioButton3);
        jRadioButton3.setText("Por Proceso ");
        jPanel3.add(jRadioButton3);
        jRadioButton3.setBounds(530, 30, 110, 23);

        // Placeholder items, replaced by cargarProcesos with the process list.
        cmbProceso.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel3.add(cmbProceso);
        cmbProceso.setBounds(650, 30, 220, 22);

        jButton3.setText("Consultar");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton3);
        jButton3.setBounds(340, 30, 110, 23);

        jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>                        

    /**
     * Hides and disposes the frame; nothing cancels workers that are already running, so they
     * still finish and fill their models.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        setVisible(false);
        this.dispose(); 
    }                                        

    private void rdbporFechasActionPerformed(java.awt.event.ActionEvent evt) {                                             
        
    }                                            

    /**
     * The export is deferred: the flag makes the getDataExcel worker started here write and open
     * the file once its rows are in.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        exportarAlCargar = true;
        getDataExcel();
    }

    /**
     * Writes ModelExport as the only table of the workbook at the exportar.archivo path. The
     * success message depends on export() returning true, but llama_excel is called either way.
     * This runs on the event thread from done(), so the modal message must be dismissed before the
     * file is opened; exceptions are only logged.
     */
    private void exportarArchivo() {
        try {
            List<ModelClass> tb = new ArrayList<>();
            tb.add(ModelExport);
            toExportXls excelExporter = new toExportXls(tb, new File(amipro.layerdata.database.Conexion.valor("exportar.archivo")));
            if (excelExporter.export()) {
                JOptionPane.showMessageDialog(null, "DATOS EXPORTADOS CON EXITO!");
            }
            llama_excel();

        } catch (Exception ex) {
            Logger.getLogger(frmDemoExportar.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        

    /**
     * Consultar reloads the export model without exporting and reloads the grid; only the grid
     * applies the text in txtFiltrar.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        getDataExcel();
        ListarPlacas(txtFiltrar.getText());
    }                                        
    /**
     * Makes every insert into or removal from the filter text rerun the grid query immediately,
     * with no delay between keystrokes.
     */
    private void setJTexFieldChanged_filtrar(javax.swing.JTextField txt) {
        javax.swing.event.DocumentListener documentListener
                = new javax.swing.event.DocumentListener() {
                    public void changedUpdate(javax.swing.event.DocumentEvent documentEvent) {
                        printIt(documentEvent);
                    }

                    public void insertUpdate(javax.swing.event.DocumentEvent documentEvent) {
                        printIt(documentEvent);
                    }

                    public void removeUpdate(javax.swing.event.DocumentEvent documentEvent) {
                        printIt(documentEvent);
                    }
                };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events report attribute changes, not text, so they are ignored; each INSERT or REMOVE
     * leads to one ListarPlacas call. Pasting over selected text fires a remove and then an
     * insert, so it starts two workers and only the second fills the grid.
     */
    private void printIt(javax.swing.event.DocumentEvent documentEvent) {
        javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(javax.swing.event.DocumentEvent.EventType.CHANGE)) {
            if (type.equals(javax.swing.event.DocumentEvent.EventType.INSERT)) {
                txtChanged();
            } else if (type.equals(javax.swing.event.DocumentEvent.EventType.REMOVE)) {
                txtChanged();
            }
        }
    }

    /**
     * Reads the field's current text rather than the event's content, so each call queries
     * whatever the field holds at that moment.
     */
    private void txtChanged() {
        ListarPlacas(txtFiltrar.getText());
    }

    // Variables declaration - do not modify                     
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JComboBox cmbProceso;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JRadioButton rdbTodo;
    private javax.swing.JRadioButton rdbTodsProcs;
    private javax.swing.JRadioButton rdbporFechas;
    private javax.swing.JTable tblGrid;
    /**
     * Start of the Fechas range; the workers read it and txtHasta with getDate() only when
     * rdbporFechas is selected.
     */
    private org.jdesktop.swingx.JXDatePicker txtDesde;
    private javax.swing.JTextField txtFiltrar;
    private org.jdesktop.swingx.JXDatePicker txtHasta;
    // End of variables declaration                   
}
