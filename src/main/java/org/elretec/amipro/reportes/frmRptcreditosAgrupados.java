/*
 * Builds a report of grouped receivable credit amounts for a chosen payment date, shows them in a
 * two-column table and exports them to an Excel workbook. The user types a day count and presses
 * Enter, which fills the date chooser from today's date and that count. Consultar then runs a
 * SwingWorker that sends the date to LogCreditos and appends one row per result to ModelCab.
 * Quitar deletes the selected row after confirmation, and Exportar writes ModelCab's rows with jxl
 * to the configured path and opens the file through the Windows shell.
 */
package org.elretec.amipro.reportes;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.creditos.IdCreditos;
import utils.ModelClass;
import amipro.layerlogic.creditos.LogCreditos;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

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

import org.elretec.amipro.amipro.OperacionesFecha;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmRptcreditosAgrupados extends javax.swing.JInternalFrame {

   /**
    * Set once in the constructor and used as the base for every day-count entry, so it does not
    * move forward while the frame stays open.
    */
   Date fec_Actual;
   /**
    * Shared helper that supplies today's date and formats each amount before it goes into the
    * table.
    */
   clsUtilidades format = new clsUtilidades();
   private Date fecha;
   private LogCreditos LogC;
   private IdCreditos IdC;
   /**
    * Table model shared by the query worker, the Quitar handler and the export. It is never
    * cleared, so each query adds its rows below the earlier ones.
    */
   private ModelClass ModelCab;
   /**
     * Creates new form frmRptcreditosAgrupados
     */
    public frmRptcreditosAgrupados() {
        initComponents();
        fec_Actual = format.getDateOfDay();
        // Must run after initComponents, because it replaces the placeholder four-column model
        // that the generated code put on jTable1.
        cabecera();
    }
    
    /**
     * Gives the table its two columns, Descripcion and Importe, which setExportExcel later reads
     * back by index 0 and 1.
     */
    private void cabecera(){
    
    ModelCab = new ModelClass();
    ModelCab.addColumn("Descripcion");
    ModelCab.addColumn("Importe");
    
      jTable1.setModel(ModelCab);
    
    }
    
  /**
   * Runs the grouped-credit query off the event thread. Its done step turns each result row into a
   * description and amount row in ModelCab.
   */
  private void getImporte(){
    SwingWorker work = new SwingWorker() {
      @Override
      protected Object doInBackground() throws Exception {
       // The button stays disabled until done() re-enables it, which blocks a second query while
       // one is running.
       btnConsultar.setText("Processando...");
       btnConsultar.setEnabled(false);
       LogC = new LogCreditos();
       IdC = new IdCreditos();
       ArrayList param = new ArrayList();
             
             // The query is built from this fixed condition text plus one parameter, the payment
             // date.
             IdC.setCondicion("saldo numeric");
             DateTime fec = new DateTime(txtFecha.getDate());
               
              // The selected date is sent as text in the JDBC timestamp escape form produced by
              // Timestamp.toString.
              param.add(new Timestamp(fec.GetDate().getTime()).toString());
             
             IdC.setParams(param);
       
        tblC = LogC.ISP_GET_CTAS_XCOBRARAGRUPADO(IdC);
       return tblC;
      }
      // Holds the result between the background step and done(). It is replaced by an empty model
      // on failure, so the loop below always has a model to read.
      private ListTableModel tblC;
      @Override
      protected void done() {
        // get() rethrows any exception raised in doInBackground, which sends control to the catch
        // block.
        try {
            get();
        } catch (Exception ex) {
            // the background step failed (no date chosen): no rows to add
            Logger.getLogger(frmRptcreditosAgrupados.class.getName()).log(Level.SEVERE, null, ex);
            tblC = new ListTableModel();
        }
        // Only the first column of each result row is read, and it becomes the amount.
        for (int i = 0; i < tblC.getRowCount(); i++) {
              // The description reads the day-count field when the query finishes, not when it
              // started. Editing the field during a query changes the label of the new rows.
              ModelCab.addRow(new Object[]{
                      "CREDITO A " + txtDiasGracia.getText() + " DIAS",
                      format.FormatMoney(tblC.getValueAt(i,0).toString())
              });
        }
        // Runs on both the success and the failure path, so the button is always restored.
        btnConsultar.setText("Consultar");
        btnConsultar.setEnabled(true);
      }
    };
    work.execute();
  
  }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        txtDiasGracia = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        txtFecha = new com.toedter.calendar.JDateChooser();
        btnConsultar = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        setClosable(true);
        setIconifiable(true);
        setTitle("REPORTE DE CREDITOS AGRUPADOS");

        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model from the form editor. cabecera swaps it out as soon as the constructor
        // returns.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(jTable1);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar1.setRollover(true);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/delete.png"))); // NOI18N
        jButton2.setText("Quitar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton2);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/nortsmart/excel1.png"))); // NOI18N
        jButton1.setText("Exportar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(838, 50));
        // Absolute layout, so every child below is placed only by its setBounds call.
        jPanel2.setLayout(null);

        txtDiasGracia.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDiasGraciaKeyPressed(evt);
            }
        });
        jPanel2.add(txtDiasGracia);
        txtDiasGracia.setBounds(100, 10, 100, 30);

        jLabel1.setText("Credito a");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(20, 10, 70, 30);

        jPanel2.add(txtFecha);
        txtFecha.setBounds(390, 10, 130, 30);

        btnConsultar.setText("Consultar");
        btnConsultar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConsultarActionPerformed(evt);
            }
        });
        jPanel2.add(btnConsultar);
        btnConsultar.setBounds(520, 10, 90, 30);

        jLabel2.setText("Fecha de Pagos :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(300, 10, 90, 30);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtDiasGraciaKeyPressed(java.awt.event.KeyEvent evt) {// GEN-FIRST:event_txtDiasGraciaKeyPressed
        // Pressing Enter gives the key char '\n', which has the same value as VK_ENTER. Any other
        // key leaves the date alone.
        if(evt.getKeyChar() == KeyEvent.VK_ENTER){
            OperacionesFecha operacionesFecha = new OperacionesFecha();
            // Text that is not a whole number makes parseInt throw before setDate runs, so the
            // chooser keeps its previous date.
            fecha = operacionesFecha.AumentardDias(fec_Actual,Integer.parseInt(txtDiasGracia.getText()));
            txtFecha.setDate(fecha);
        }
    }//GEN-LAST:event_txtDiasGraciaKeyPressed

    private void btnConsultarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnConsultarActionPerformed
        getImporte();
    }//GEN-LAST:event_btnConsultarActionPerformed

    /**
     * Handles Quitar. It removes at most one row, the selected one, and only after the user
     * answers Yes.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton2ActionPerformed
         int res;

            res = JOptionPane.showConfirmDialog(this,
                "Está de quitar la linea del detalle.\n¿Desea continuar?",
                "Confirmación requerida", JOptionPane.YES_NO_OPTION);
             if (res != JOptionPane.YES_OPTION) {
             return;
             }

             // With no selection getSelectedRow returns -1, so confirming with nothing selected
             // removes nothing.
             if (jTable1.getRowCount() > 0) {
                int selectedRow = jTable1.getSelectedRow();
                    if (selectedRow > -1) {
                        ModelCab.removeRow(selectedRow);            
                    }
             }
          // Runs whether or not a row was removed and redraws the whole table.
          ModelCab.fireTableDataChanged();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Sets the output path, writes the workbook and then opens it, in that order. If write throws,
     * the catch blocks only log it and the file is not opened.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_jButton1ActionPerformed
       try {
            // Reads the path from the exportar.archivo configuration key, and llama_excel_det
            // reads the same key to open the file.
            setOutputFile(amipro.layerdata.database.Conexion.valor("exportar.archivo"));
            write(); 
            llama_excel_det();
       } catch (IOException ex) {
           Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
       } catch (WriteException ex) {
           Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
       }
    }//GEN-LAST:event_jButton1ActionPerformed
    
     /**
      * Asks the Windows shell, through rundll32 and url.dll's FileProtocolHandler, to open the
      * configured file with its associated program. An IOException from launching is only printed.
      */
     public void llama_excel_det(){
    try {
        
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + amipro.layerdata.database.Conexion.valor("exportar.archivo"));      
            
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    
    /***********************************************
     * 
     *  EXPORTAR A EXCEL
     */
    
    private String inputFile;
    /**
     * These formats are built by createLabel. Every cell writer below depends on them, so
     * createLabel has to run before any cell is added.
     */
    private WritableCellFormat times;
    private WritableCellFormat timesBoldUnderline;
    private WritableCellFormat timesBold;
    private WritableCellFormat timesBoldTot;
    private WritableCellFormat timesNumber;
    private WritableCellFormat timesCaption;
    private WritableCellFormat totales;
    private WritableCellFormat totCab;
  
    
    /**
     * Stores the path that write() turns into the output File. It must be called before write().
     */
    public void setOutputFile(String inputFile){
    this.inputFile = inputFile;
    }

   /**
    * Writes a header cell in the white-on-filled caption style. Unlike addLabel, it passes write
    * errors to the caller.
    */
   private void addCaption(WritableSheet sheet, int column, int row, String s)
            throws RowsExceededException, WriteException {
        Label label;
        label = new Label(column, row, s, timesCaption);
        sheet.addCell(label);
   }
   
    /**
     * Creates or overwrites the file at the stored path, builds the formats and header, writes one
     * row per table row, and closes the workbook so the bytes reach disk.
     */
    public void write() throws IOException, WriteException {
    File file = new File(inputFile);
    WorkbookSettings wbSettings = new WorkbookSettings();
    wbSettings.setAutoFilterDisabled(false);
    wbSettings.setLocale(new Locale("en", "EN"));

    // Only the first of the two sheets gets cells, so the second one is written empty.
    WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
    workbook.createSheet("DETALLE-VENTAS", 0);
    workbook.createSheet("TOTAL-VENTAS", 1);
    WritableSheet excelSheet = workbook.getSheet(0);
    workbook.getSheet(1);
    // Must come before setExportExcel, because it creates the times format that addLabel uses.
    createLabel(excelSheet);
    setExportExcel(excelSheet);    
    workbook.write();
    workbook.close();
    } 
  
   /**
    * Creates the cell formats held in the fields above and writes the caption row and company
    * title onto the sheet.
    */
   private void createLabel(WritableSheet sheet) throws WriteException {
    // Create the base font
    WritableFont times10pt = new WritableFont(WritableFont.ARIAL, 9);
    // Define the cell format
    times = new WritableCellFormat(times10pt);
    times.setBorder(Border.ALL, BorderLineStyle.THIN); 
    times.setBackground(Colour.WHITE);
    // Create a bold font
    WritableFont times10ptBoldUnderline = new WritableFont(WritableFont.TIMES, 12,
            WritableFont.BOLD, false);
    timesBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);

     WritableFont times10ptBold = new WritableFont(WritableFont.TIMES, 10,
            WritableFont.BOLD, false);
    timesBold = new WritableCellFormat(times10ptBold);
    
    // From here on, the local name NumberFormat refers to this cell format, which hides the jxl
    // NumberFormat class for the rest of the method.
    WritableCellFormat NumberFormat = new WritableCellFormat(new NumberFormat("###,###,##0.00"));
    timesBoldTot = new WritableCellFormat(NumberFormat);
    
     WritableFont times10ptCaption = new WritableFont(WritableFont.TIMES, 12,
            WritableFont.BOLD, false);
     times10ptCaption.setColour(Colour.WHITE);

    timesCaption = new WritableCellFormat(times10ptCaption);
    timesCaption.setBorder(Border.ALL, BorderLineStyle.THIN); 
    timesCaption.setBackground(Colour.getInternalColour(0));
    timesCaption.setVerticalAlignment(VerticalAlignment.CENTRE);
    
    
    WritableFont times10ptTotales = new WritableFont(WritableFont.TIMES, 12,
            WritableFont.BOLD, false);
     times10ptTotales.setColour(Colour.WHITE);

    totales = new WritableCellFormat(times10ptTotales);
    totales.setBackground(Colour.getInternalColour(0));
    
    
    timesNumber = new WritableCellFormat(NumberFormat);
    timesNumber.setFont(times10pt);
    timesNumber.setBorder(Border.ALL, BorderLineStyle.THIN); 
    
    
    timesBold.setBorder(Border.ALL, BorderLineStyle.NONE); 
    timesBold.setBackground(Colour.GRAY_25);
    
    
    WritableFont times10Cab = new WritableFont(WritableFont.TIMES, 12,
            WritableFont.NO_BOLD, false);
    times10Cab.setColour(Colour.WHITE);
    
    totCab = new WritableCellFormat(times10Cab);
    totCab.setVerticalAlignment(VerticalAlignment.CENTRE);
    totCab.setAlignment(Alignment.CENTRE);
    totCab.setBackground(Colour.RED);
    
    
    WritableFont timesTot = new WritableFont(WritableFont.TIMES, 10,
            WritableFont.BOLD, false, UnderlineStyle.DOUBLE);
    timesTot.setColour(Colour.WHITE);

    // timesBoldTot starts as a copy of the numeric format and then gets its own background, font
    // and double bottom border.
    timesBoldTot.setBackground(Colour.getInternalColour(0));
    timesBoldTot.setFont(timesTot);
    timesBoldTot.setBorder(Border.BOTTOM, BorderLineStyle.DOUBLE);
    NumberFormat.setBackground(Colour.YELLOW);

    CellView cv = new CellView();
    cv.setFormat(times);

    cv.setFormat(timesBoldUnderline);
    cv.setFormat(timesBold);
    cv.setFormat(timesBoldTot);
    cv.setFormat(timesNumber);
    
    // Write a few headers

    addCaption(sheet, 2, 4, "Descripcion.");
    // Row and column indexes start at zero, so these captions sit in the fifth spreadsheet row,
    // columns C and D, above the data that starts at row index 5.
    addCaption(sheet, 3, 4, "Importe");
    // Merges columns B through G on the second spreadsheet row into one title cell.
    sheet.mergeCells(1, 1, 6, 1);

    // The title goes in the top-left cell of the merged range, which is the cell the merge shows.
    Label lable = new Label(1, 1, "EMPRESA EJEMPLO", totCab);
    sheet.addCell(lable);
    
    }
  
     /**
      * Copies every ModelCab row onto the sheet in table order, with the description in column
      * index 2 and the amount in column index 3.
      */
     private void setExportExcel(WritableSheet sheet) {
        // Starts one row below the captions at row index 4. For example, with three table rows the
        // data fills row indexes 5, 6 and 7.
        int k = 5;
        
        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            // The amount is written as the already formatted text label, not as a numeric cell.
            addLabel(sheet, 2, k, ModelCab.getValueAt(i, 0).toString()); // DESCRIPCION 
            addLabel(sheet, 3, k, ModelCab.getValueAt(i, 1).toString()); // IMPORTE 
            
            k++;
        }
        

     }//end setExportExcel
     
     
     
    /**
     * Writes a numeric cell in the thousands-separated two-decimal format. A write error is logged
     * and that cell is skipped.
     */
    private void addNumber(WritableSheet sheet, Integer column, int row,
            double integer) {
        jxl.write.Number number;
        try {
            number = new jxl.write.Number(column, row, integer, timesNumber);
            
            sheet.addCell(number);
        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    
    /**
     * Writes a plain bordered text cell. Errors are logged instead of thrown, so one failed cell
     * does not stop the rest of the export.
     */
    private void addLabel(WritableSheet sheet, int column, int row, String s) {
        Label label;
        try {
            label = new Label(column, row, s, times);
            
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Writes a text cell in the bold grey-background style, logging any write error.
     */
    private void addBreak(WritableSheet sheet, int column, int row, String s) {
        Label label;
        try {
            label = new Label(column, row, s, timesBold);          
            sheet.addCell(label);
        } catch (WriteException ex) {
            Logger.getLogger(frmRptventasxVendedor.class.getName()).log(Level.SEVERE, null, ex);
        }

        
    }
    
  

    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnConsultar;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JToolBar jToolBar1;
    /**
     * Day count typed by the user. It feeds both the date calculation and the description of each
     * row.
     */
    private javax.swing.JTextField txtDiasGracia;
    /**
     * Payment date read by the query. It is filled automatically from the day count but can also
     * be picked by hand.
     */
    private com.toedter.calendar.JDateChooser txtFecha;
    // End of variables declaration//GEN-END:variables
}
