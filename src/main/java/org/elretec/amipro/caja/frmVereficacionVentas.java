/*
 * Internal frame that lists sales documents for a date range and shows their totals split by
 * currency and sale type. The constructor builds an 18-column grid, loads document types into the
 * combo on a background worker, and sets both date pickers to today. Selecting a status checkbox
 * or pressing Operaciones calls ListarVereficacionVentas. That method builds SQL WHERE text from
 * the radio buttons, checkboxes, dates, series and selected type, runs the listing off the event
 * thread, and then fills the grid and calls Totales. The cash-box id field fills in the box name
 * through ValidarCaja, or opens a chooser dialog through Seleccionar.
 */
package org.elretec.amipro.caja;

import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layerlogic.configuracion.LogCaja;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;

import org.elretec.amipro.listados.frmListarCajas;
import org.elretec.amipro.rendersTables.RenderVerificaVentas;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Extends JInternalFrame, so it is shown inside a desktop pane. initComponents makes it closable,
 * iconifiable, maximizable and resizable. The hand-written methods share Model, cboTipComp and the
 * Swing fields declared at the end.
 */
public class frmVereficacionVentas extends javax.swing.JInternalFrame {

    /**
     * Created in Cabcera and installed on tblGrid. The listing worker clears and refills it, so it
     * must exist before any listing runs; the constructor ensures this by calling Cabcera before
     * anything can trigger a listing.
     */
    private ModelClass Model;
    /**
     * Shared helper that supplies today's date for the pickers and FormatMoney for grid cells and
     * total fields.
     */
    clsUtilidades format = new clsUtilidades();
   /**
    * Filter object for the document-type query. It is created on the loading worker's background
    * thread and given its condition and op value before ListarComprobantes runs.
    */
   private IdTipoComprobante idTipComp;
    /**
     * Query object for document types. Its connection is closed in the worker's done step, after
     * the combo model has been built from tblTipCom.
     */
    private LogTipoComprobante logTipComp;
    /**
     * Raw document-type rows. The background step of LLenarTipComprobante writes them and its done
     * step reads them to build cboTipComp.
     */
    private ListTableModel tblTipCom;
    /**
     * Combo model for cmbTipComp. It stays null until LLenarTipComprobante finishes, and the Solo
     * branch of the listing reads its selected value, so a Solo listing needs the type load to
     * have completed.
     */
    private ComboBoxDataModel cboTipComp;
    /** Creates new form frmVereficacionVentas */
    public frmVereficacionVentas() {
        // Must run first, because every call below uses the components it creates.
        initComponents();
        // Replaces the designer's placeholder table model with the 18-column model.
        Cabcera();
        // Starts the document-type load asynchronously, so the constructor returns before the
        // combo is filled.
        LLenarTipComprobante();
          HabilitaFiltro();
        // Both pickers parse and show day/month/four-digit year, the same pattern the query
        // builder uses when turning the dates into text.
        txtDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtHasta.setFormats(new String[]{"dd/MM/yyyy"});
        // The default range is a single day, today, and the query's >= and <= bounds include that
        // day.
        txtDesde.setDate(format.getDateOfDay());
        txtHasta.setDate(format.getDateOfDay());
    }

    /**
     * Builds the grid model with 18 columns and installs it on tblGrid. Widths are set after
     * setModel because installing a model rebuilds the column model, so widths set earlier would
     * be lost. Widths cover indexes 0 to 16; Estado at index 17 keeps the default width.
     */
    private void Cabcera() {
        Model = new ModelClass();
        Model.addColumn("Tipo");
        Model.addColumn("Serie");
        Model.addColumn("Numero");
        Model.addColumn("Fecha");
        Model.addColumn("Hora");
        Model.addColumn("Ven");
        Model.addColumn("Cliente");
        Model.addColumn("F/.Pago");
        Model.addColumn("M");
        Model.addColumn("Valor. Venta");
        Model.addColumn("IGV");
        Model.addColumn("Total");
        Model.addColumn("Amortizacion");
        Model.addColumn("Cabe-deta");
        Model.addColumn("Util/Bruta");
        Model.addColumn("Us");
        Model.addColumn("T/Venta");
        Model.addColumn("Estado");
        // With auto-resize off, the table keeps the preferred widths set below and the scroll pane
        // scrolls sideways instead of squeezing the columns.
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(60);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(5).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(7).setPreferredWidth(80);
        tblGrid.getColumnModel().getColumn(8).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(9).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(10).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(11).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(12).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(13).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(14).setPreferredWidth(90);
        tblGrid.getColumnModel().getColumn(15).setPreferredWidth(40);
        tblGrid.getColumnModel().getColumn(16).setPreferredWidth(90);
       

        // Custom renderer for cells in the columns that the model reports as String.
        tblGrid.setDefaultRenderer(String.class, new RenderVerificaVentas());

    }
    private void ListarVereficacionVentas() {
        // Solo with an empty series returns before the worker is created, so the Solo branch below
        // always has a series. btnOperaciones makes the same check before calling here.
        if (chkSolo.isSelected() && txtSerie.getText().length()==0) {
            JOptionPane.showMessageDialog(null, "Ingrese el Nro de Serie", "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }
        SwingWorker worker = new SwingWorker<ListTableModel, Void>() {

            // Each listing creates its own filter, query object and result inside the worker, so
            // two listings never share these.
            private IdFacturacion IdF;
            private LogFacturacion LogF;
            private ListTableModel tblData;

            @Override
            protected ListTableModel doInBackground() {
                IdF = new IdFacturacion();
                LogF = new LogFacturacion();
                String fecha_desde, fecha_Hasta;
                // Dates are sent as dd/MM/yyyy text and compared with fecha_emision cast to a
                // date. The time of day is therefore ignored and both ends of the range are
                // inclusive.
                SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                fecha_desde = formateador.format(txtDesde.getDate());
                fecha_Hasta = formateador.format(txtHasta.getDate());

                if (chkTodo.isSelected()) {

                    if (chkAnulados.isSelected()) {
                        // Annulled documents in the range, whatever their sale type.
                        IdF.setCondicion("where anulado='S' and fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "'");
                    } else {
                        if (chkCredito.isSelected()) {
                            // Non-annulled sales of type 2, the same code that Totales counts as
                            // credit.
                            IdF.setCondicion(" where anulado='N' and idtipventa=2 and fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "'");
                        } else {
                            if (chkContado.isSelected()) {
                                // Non-annulled sales of type 1 or 3, the codes that Totales adds
                                // to the CONTADO fields.
                                IdF.setCondicion(" where anulado='N' and idtipventa in(1,3) and fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "'");
                            } else {
                                
                                if (chkContado.isSelected()) {
                                    IdF.setCondicion(" where anulado='N' and idtipventa in(1,3) and fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "'");
                                }else{
                                    // Reached when Filtara por horas, Quitar Filtro or no status
                                    // checkbox is selected: every non-annulled document in the
                                    // date range.
                                    IdF.setCondicion("where anulado='N' and  fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "' ");
                                }
                               
                            }
                        }
                    }

                } else {

                 // With "Solo" selected, the same status filters are applied, further restricted
                 // to the typed series and the selected document type. If the series is empty, no
                 // condition is set on IdF here. The worker is not started in that case, so this
                 // branch always has a series.
                 if (txtSerie.getText().length()>0) {
                     
                        if (chkAnulados.isSelected()) {
                        // Each Solo condition adds the series as a quoted literal, with single
                        // quotes doubled by escaparComillas, and the type value from cboTipComp,
                        // also quoted.
                        IdF.setCondicion("where anulado='S' and fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "' and nro_serie='"+escaparComillas(txtSerie.getText())+"' and idtipcomprobante='"+cboTipComp.getSelectedValue()+"'");
                    } else {
                        if (chkCredito.isSelected()) {
                            IdF.setCondicion(" where anulado='N' and idtipventa=2 and fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "'  and nro_serie='"+escaparComillas(txtSerie.getText())+"' and idtipcomprobante='"+cboTipComp.getSelectedValue()+"'");
                        } else {
                            if (chkContado.isSelected()) {
                                IdF.setCondicion(" where anulado='N' and idtipventa in(1,3) and fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "' and nro_serie='"+escaparComillas(txtSerie.getText())+"' and idtipcomprobante='"+cboTipComp.getSelectedValue()+"'");
                            } else {
                                
                                if (chkContado.isSelected()) {
                                    IdF.setCondicion(" where anulado='N' and idtipventa in(1,3) and fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "' and nro_serie='"+escaparComillas(txtSerie.getText())+"' and idtipcomprobante='"+cboTipComp.getSelectedValue()+"'");
                                }else{
                                    // Solo fallback when no status checkbox narrows the query:
                                    // non-annulled documents of the typed series and type.
                                    IdF.setCondicion("where anulado='N' and  fecha_emision::date>='" + fecha_desde + "' and fecha_emision::date<='" + fecha_Hasta + "' and nro_serie='"+escaparComillas(txtSerie.getText())+"' and idtipcomprobante='"+cboTipComp.getSelectedValue()+"'");
                                }
                               
                            }
                        }
                    }


                 }
                }
                // Runs the built condition through the listing query. The result has one row per
                // document, with the columns that done copies into the grid and that Totales
                // reads.
                tblData = LogF.v_listar_verificacion_ventas(IdF);
              
                return tblData;
            }

            @Override
            protected void done() {
                // The pattern gives a 12-hour clock with an AM/PM marker. For example, 14:05:09
                // becomes 2:05:09 followed by the locale's PM marker.
                SimpleDateFormat formahora = new SimpleDateFormat("h:mm:ss a");
                String hora;
                // Empties the grid before adding rows, so a new listing replaces the old one
                // instead of appending to it.
                clsUtilidades.limpiarDatos(tblGrid, Model);
                    if (doInBackground().getRowCount() > 0) {
                    for (int i = 0; i < tblData.getRowCount(); i++) {
                        
                        // Column 4 holds the emission value, shown as Fecha and, reformatted here,
                        // as Hora. SimpleDateFormat.format accepts only a Date or Number here and
                        // throws IllegalArgumentException for anything else.
                        hora = formahora.format(tblData.getValueAt(i, 4));
                        // Result columns 1 to 8 fill Tipo through M, with column 4 repeated as
                        // Hora. Columns 9 to 11 are money-formatted, column 20 goes to
                        // Amortizacion before columns 12 and 13, and columns 14 to 16 fill Us,
                        // T/Venta and Estado. Column 0 is not shown.
                        Model.addRow(new Object[]{tblData.getValueAt(i, 1),
                                    tblData.getValueAt(i, 2),
                                    tblData.getValueAt(i, 3),
                                    tblData.getValueAt(i, 4),
                                    hora,
                                    tblData.getValueAt(i, 5),
                                    tblData.getValueAt(i, 6),
                                    tblData.getValueAt(i, 7),
                                    tblData.getValueAt(i, 8),
                                    format.FormatMoney(tblData.getValueAt(i, 9).toString()),
                                    format.FormatMoney(tblData.getValueAt(i, 10).toString()),
                                    format.FormatMoney(tblData.getValueAt(i, 11).toString()),
                                    format.FormatMoney(tblData.getValueAt(i, 20).toString()),
                                    format.FormatMoney(tblData.getValueAt(i, 12).toString()),
                                    format.FormatMoney(tblData.getValueAt(i, 13).toString()),
                                    tblData.getValueAt(i, 14),
                                    tblData.getValueAt(i, 15),
                                    tblData.getValueAt(i, 16)});
                    }
                }
                // Totals come from the raw result rather than from the grid, because they need
                // columns 17 and 20 and the unformatted amounts.
                Totales(doInBackground());
            }
            
        };
        // execute returns at once. The grid and totals update later, on the event thread, when
        // done runs.
        worker.execute();
        
    }

    /**
     * Adds up the result rows in one pass into twelve running totals, split by currency and sale
     * type. A row whose column 8 is "$" (any case) goes to the dollar totals; any other row goes
     * to the soles totals. Within a currency, column 11 is added to credit when column 17 is 2 and
     * to cash when it is 1 or 3. Other codes reach only the overall sums. Columns 9, 10, 11 and 20
     * are always added to the value, IGV, total and amortization sums.
     */
    private void Totales(ListTableModel tbl) {
        double TOTAL_$_C = 0;
        double TOTAL_$_E = 0;
        double TOTAL_S_C = 0;
        double TOTAL_S_E = 0;
        double TOTAL_S_VENTA = 0;
        double TOTAL_$_VENTA = 0;
        double TOTAL_S_IGV = 0;
        double TOTAL_$_IGV = 0;
        double TOTAL_S_TOTAL = 0;
        double TOTAL_$_TOTAL = 0;
        double TOTAL_AMOTIZA$ = 0;
        double TOTAL_AMOTIZA_S = 0;
        // Columns 8, 9, 10, 11, 17 and 20 must not be null, because toString would throw. Columns
        // 9, 10, 11 and 20 must parse as doubles and column 17 as an integer, or the parse throws
        // and no total field is updated. For an empty result the loop is skipped and every field
        // shows a formatted zero.
        for (int i = 0; i < tbl.getRowCount(); i++) {
            if (tbl.getValueAt(i, 8).toString().equalsIgnoreCase("$")) {
                if (Integer.valueOf(tbl.getValueAt(i, 17).toString()) == 2) {
                    // Example: a "$" row with column 17 equal to 3 and a total of 118 adds 118 to
                    // TOTAL_$_E and TOTAL_$_TOTAL and nothing to TOTAL_$_C.
                    TOTAL_$_C = TOTAL_$_C + Double.valueOf(tbl.getValueAt(i, 11).toString());
                }
                if (Integer.valueOf(tbl.getValueAt(i, 17).toString()) == 1 || Integer.valueOf(tbl.getValueAt(i, 17).toString()) == 3) {
                    TOTAL_$_E = TOTAL_$_E + Double.valueOf(tbl.getValueAt(i, 11).toString());
                }
                TOTAL_$_VENTA = TOTAL_$_VENTA + Double.valueOf(tbl.getValueAt(i, 9).toString());
                TOTAL_$_IGV = TOTAL_$_IGV + Double.valueOf(tbl.getValueAt(i, 10).toString());
                TOTAL_$_TOTAL = TOTAL_$_TOTAL + Double.valueOf(tbl.getValueAt(i, 11).toString());
                TOTAL_AMOTIZA$ = TOTAL_AMOTIZA$ + Double.valueOf(tbl.getValueAt(i, 20).toString());
            } else {
                // Example: a row whose M is not "$", with column 17 equal to 2 and a total of 50,
                // adds 50 to TOTAL_S_C and TOTAL_S_TOTAL.
                if (Integer.valueOf(tbl.getValueAt(i, 17).toString()) == 2) {
                    TOTAL_S_C = TOTAL_S_C + Double.valueOf(tbl.getValueAt(i, 11).toString());
                }
                if (Integer.valueOf(tbl.getValueAt(i, 17).toString()) == 1 || Integer.valueOf(tbl.getValueAt(i, 17).toString()) == 3) {
                    TOTAL_S_E = TOTAL_S_E + Double.valueOf(tbl.getValueAt(i, 11).toString());
                }
                TOTAL_S_VENTA = TOTAL_S_VENTA + Double.valueOf(tbl.getValueAt(i, 9).toString());
                TOTAL_S_IGV = TOTAL_S_IGV + Double.valueOf(tbl.getValueAt(i, 10).toString());
                TOTAL_S_TOTAL = TOTAL_S_TOTAL + Double.valueOf(tbl.getValueAt(i, 11).toString());
                TOTAL_AMOTIZA_S = TOTAL_AMOTIZA_S + Double.valueOf(tbl.getValueAt(i, 20).toString());
            }
        }
        // Each total goes through String.valueOf and then FormatMoney. The S fields sit in the "S
        // /." row of the bottom panel and the $ fields in the "US$" row; C fields are under
        // CREDITO and E fields under CONTADO.
        txtTotal_$_C.setText(format.FormatMoney(String.valueOf(TOTAL_$_C)));
        txtTotal_$_E.setText(format.FormatMoney(String.valueOf(TOTAL_$_E)));
        txtTotal_S_C.setText(format.FormatMoney(String.valueOf(TOTAL_S_C)));
        txtTotal_S_E.setText(format.FormatMoney(String.valueOf(TOTAL_S_E)));
        txtTotal_S_Venta.setText(format.FormatMoney(String.valueOf(TOTAL_S_VENTA)));
        txtTotal_$_Venta.setText(format.FormatMoney(String.valueOf(TOTAL_$_VENTA)));
        txtTotal_S_IGV.setText(format.FormatMoney(String.valueOf(TOTAL_S_IGV)));
        txtTotal_$_IGV.setText(format.FormatMoney(String.valueOf(TOTAL_$_IGV)));
        txtTotal_S_TOTAL.setText(format.FormatMoney(String.valueOf(TOTAL_S_TOTAL)));
        txtTotal_$_TOTAL.setText(format.FormatMoney(String.valueOf(TOTAL_$_TOTAL)));
        txtAmortiza_S_TOTAL.setText(format.FormatMoney(String.valueOf(TOTAL_AMOTIZA_S)));
        txtAmortiza_$_TOTAL.setText(format.FormatMoney(String.valueOf(TOTAL_AMOTIZA$)));
    }
    /**
     * Loads the document types for the combo. The background step queries the types whose
     * abbreviation is in the fixed list. done then runs on the event thread: it builds cboTipComp
     * from tblTipCom, closes the query connection, installs the model and preselects "BVT". Until
     * done runs, the combo still holds its placeholder items.
     */
    private void LLenarTipComprobante() {
        SwingWorker worker = new SwingWorker<ComboBoxDataModel, Void>() {

            @Override
            protected ComboBoxDataModel doInBackground() throws Exception {
                 idTipComp = new IdTipoComprobante();
                 logTipComp = new LogTipoComprobante();
                 // The IN list limits the combo to these five abbreviations, and the "BVT"
                 // preselected in done is one of them.
                 idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
                idTipComp.setOp(1);
                tblTipCom = logTipComp.ListarComprobantes(idTipComp);
                return cboTipComp;
            }

            @Override
            protected void done() {
                try {
                    // The model is built on the event thread from rows read in the background. Any
                    // of the checked exceptions caught below skips the remaining steps, so the
                    // combo keeps its previous model.
                    cboTipComp = new ComboBoxDataModel();
                    cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
                    // The connection is closed only after the model has been built from tblTipCom.
                    // If building fails, this line is skipped.
                    logTipComp.closeConnection();
                    cmbTipComp.setModel(cboTipComp);
                    // Preselects the "BVT" entry as the default document type for Solo listings.
                    cmbTipComp.setSelectedItem("BVT");
                    try {
                        finalize();
                    } catch (Throwable ex) {
                        Logger.getLogger(frmVereficacionVentas.class.getName()).log(Level.SEVERE, null, ex);
                    }

                } catch (SQLException ex) {
                    // Each checked exception from building the model is logged at SEVERE with no
                    // message, and nothing is shown to the user.
                    Logger.getLogger(frmVereficacionVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmVereficacionVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmVereficacionVentas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmVereficacionVentas.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        worker.execute();
    }
    /**
     * Doubles each single quote so that the value stays inside a quoted SQL literal; for example,
     * 12'3 becomes 12''3. A null value gives an empty string, so callers never add the text "null"
     * to a condition.
     */
    private static String escaparComillas(String valor) {
        return valor == null ? "" : valor.replace("'", "''");
    }
    /**
     * The series field and type combo can be edited only while Solo is selected. This runs at
     * start-up and whenever either radio button is clicked.
     */
    private void HabilitaFiltro() {
        if (chkTodo.isSelected()) {
            txtSerie.setEnabled(false);
            cmbTipComp.setEnabled(false);
        } else {
            txtSerie.setEnabled(true);
            cmbTipComp.setEnabled(true);
        }
    }
    /**
     * Opens the cash-box chooser centered on this frame. Once setVisible returns, it copies the
     * dialog's idCaja and caja into the id and name fields. Callers are F1, Enter on a blank id,
     * and ValidarCaja when no box matches.
     */
    private void Seleccionar(int op) {
        frmListarCajas v = new frmListarCajas(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        txtIdCajaMov.setText(v.idCaja);
        txtCajaMov.setText(v.caja);
    }
     /**
      * Looks up the typed cash-box id on a worker. done puts column 1 of the first matching row
      * into txtCajaMov, or opens the chooser if no row matched.
      */
     private void ValidarCaja(){
        SwingWorker worker = new SwingWorker<ListTableModel,Void>(){

            private ListTableModel tblCaja;
            private LogCaja LogC;
            private IdCaja IdC;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                LogC= new LogCaja();
                IdC = new IdCaja();
                // The typed id is escaped and quoted. The field's key filter lets only digits be
                // typed into it.
                IdC.setCondicion(" WHERE IDCAJA='"+escaparComillas(txtIdCajaMov.getText())+"' order by idcaja");
                tblCaja=LogC.v_listar_cajas(IdC);
                return tblCaja;
            }

            @Override
            protected void done() {
               // Runs on the event thread, so the chooser dialog can be opened here.
               if(tblCaja.getRowCount()>0){
               txtCajaMov.setText(tblCaja.getValueAt(0,1).toString());
               }else{
                  Seleccionar(1);
                 
               }
               try {
                   finalize();
               } catch (Throwable ex) {
                   Logger.getLogger(frmVereficacionVentas.class.getName()).log(Level.SEVERE, null, ex);
               }
            }

        };
        worker.execute();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
        @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Generated layout with three panels in the content pane's BorderLayout: filters at
        // PAGE_START, the grid in CENTER and totals at PAGE_END. jPanel2 and jPanel3 use a null
        // layout, so setBounds places every child.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        chkTodo = new javax.swing.JRadioButton();
        chkSolo = new javax.swing.JRadioButton();
        cmbTipComp = new javax.swing.JComboBox();
        txtSerie = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        txtDesde = new org.jdesktop.swingx.JXDatePicker();
        txtHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jFormattedTextField1 = new javax.swing.JFormattedTextField();
        jFormattedTextField2 = new javax.swing.JFormattedTextField();
        jLabel5 = new javax.swing.JLabel();
        txtIdCajaMov = new javax.swing.JTextField();
        txtCajaMov = new javax.swing.JTextField();
        chkAnulados = new javax.swing.JCheckBox();
        chkCredito = new javax.swing.JCheckBox();
        chkContado = new javax.swing.JCheckBox();
        chkPorHoras = new javax.swing.JCheckBox();
        chkQuitarFiltro = new javax.swing.JCheckBox();
        btnOperaciones = new javax.swing.JButton();
        jPanel3 = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtTotal_S_C = new javax.swing.JTextField();
        txtTotal_$_C = new javax.swing.JTextField();
        txtTotal_S_E = new javax.swing.JTextField();
        txtTotal_$_E = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        txtTotal_$_Venta = new javax.swing.JTextField();
        txtTotal_S_Venta = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtTotal_$_IGV = new javax.swing.JTextField();
        txtTotal_S_IGV = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        txtTotal_$_TOTAL = new javax.swing.JTextField();
        txtTotal_S_TOTAL = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        txtAmortiza_S_TOTAL = new javax.swing.JTextField();
        txtAmortiza_$_TOTAL = new javax.swing.JTextField();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("PANEL DE REGISTRO DE VENTAS");
        // pack uses this preferred size for the frame's first size.
        setPreferredSize(new java.awt.Dimension(1024, 550));

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder 4-by-4 model, replaced by Cabcera right after initComponents returns.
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

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Only the height of 80 counts at PAGE_START, because BorderLayout stretches the width.
        jPanel2.setPreferredSize(new java.awt.Dimension(0, 80));
        jPanel2.setLayout(null);

        buttonGroup1.add(chkTodo);
        chkTodo.setSelected(true);
        chkTodo.setText("Todo");
        chkTodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTodoActionPerformed(evt);
            }
        });
        jPanel2.add(chkTodo);
        chkTodo.setBounds(5, 8, 49, 24);

        buttonGroup1.add(chkSolo);
        chkSolo.setText("Solo");
        chkSolo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkSoloActionPerformed(evt);
            }
        });
        jPanel2.add(chkSolo);
        chkSolo.setBounds(5, 35, 60, 24);

        // Placeholder items, replaced when LLenarTipComprobante finishes.
        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbTipComp);
        cmbTipComp.setBounds(70, 35, 55, 24);

        // keyTyped filters characters that are typed into the series field.
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtSerieKeyTyped(evt);
            }
        });
        jPanel2.add(txtSerie);
        txtSerie.setBounds(130, 35, 60, 24);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Desde :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(200, 8, 70, 26);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Hasta :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(200, 35, 70, 26);
        jPanel2.add(txtDesde);
        txtDesde.setBounds(280, 8, 110, 26);
        jPanel2.add(txtHasta);
        txtHasta.setBounds(280, 35, 110, 26);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("TIPO");
        jLabel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel3);
        jLabel3.setBounds(70, 8, 55, 26);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("SERIE");
        jLabel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel4);
        jLabel4.setBounds(130, 8, 60, 26);

        // Both time fields use the default locale's short time format.
        jFormattedTextField1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT))));
        jPanel2.add(jFormattedTextField1);
        jFormattedTextField1.setBounds(390, 8, 80, 26);

        jFormattedTextField2.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT))));
        jPanel2.add(jFormattedTextField2);
        jFormattedTextField2.setBounds(390, 35, 80, 26);

        jLabel5.setText("Caja");
        jLabel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.add(jLabel5);
        jLabel5.setBounds(470, 8, 160, 26);

        // keyPressed handles F1 and Enter, which open the chooser or start the lookup; keyTyped
        // filters characters.
        txtIdCajaMov.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdCajaMovKeyTyped(evt);
            }
        });
        jPanel2.add(txtIdCajaMov);
        txtIdCajaMov.setBounds(470, 35, 30, 26);

        jPanel2.add(txtCajaMov);
        txtCajaMov.setBounds(500, 35, 130, 26);

        // buttonGroup2 holds all five checkboxes, so selecting one clears the others and at most
        // one status filter is active. Each selection starts a new listing.
        buttonGroup2.add(chkAnulados);
        chkAnulados.setText("Anulados");
        chkAnulados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAnuladosActionPerformed(evt);
            }
        });
        jPanel2.add(chkAnulados);
        chkAnulados.setBounds(751, 8, 90, 23);

        buttonGroup2.add(chkCredito);
        chkCredito.setText("Credito");
        chkCredito.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCreditoActionPerformed(evt);
            }
        });
        jPanel2.add(chkCredito);
        chkCredito.setBounds(751, 27, 90, 23);

        buttonGroup2.add(chkContado);
        chkContado.setText("Contado");
        chkContado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkContadoActionPerformed(evt);
            }
        });
        jPanel2.add(chkContado);
        chkContado.setBounds(751, 48, 90, 23);

        buttonGroup2.add(chkPorHoras);
        chkPorHoras.setText("Filtara por horas");
        chkPorHoras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkPorHorasActionPerformed(evt);
            }
        });
        jPanel2.add(chkPorHoras);
        chkPorHoras.setBounds(864, 40, 130, 23);

        buttonGroup2.add(chkQuitarFiltro);
        chkQuitarFiltro.setText("Quitar Filtro");
        chkQuitarFiltro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkQuitarFiltroActionPerformed(evt);
            }
        });
        jPanel2.add(chkQuitarFiltro);
        chkQuitarFiltro.setBounds(864, 10, 120, 23);

        // getResource returns null when the icon is not on the classpath, and ImageIcon then
        // throws NullPointerException, so the form needs this resource to build.
        btnOperaciones.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Button_user.png"))); // NOI18N
        btnOperaciones.setText("Operaciones");
        btnOperaciones.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        btnOperaciones.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnOperaciones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOperacionesActionPerformed(evt);
            }
        });
        jPanel2.add(btnOperaciones);
        btnOperaciones.setBounds(630, 7, 120, 52);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Bottom totals panel, 100 px tall: soles totals on the row at y 40, dollar totals on the
        // row at y 63.
        jPanel3.setPreferredSize(new java.awt.Dimension(0, 100));
        jPanel3.setLayout(null);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel6.setText("CREDITO ");
        jLabel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel6);
        jLabel6.setBounds(60, 19, 100, 22);

        jLabel7.setText("S /.");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(10, 40, 50, 22);

        jLabel8.setText("US$");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(10, 63, 50, 22);

        txtTotal_S_C.setEditable(false);
        txtTotal_S_C.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_S_C.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_S_C);
        txtTotal_S_C.setBounds(60, 40, 100, 22);

        txtTotal_$_C.setEditable(false);
        txtTotal_$_C.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_$_C.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_$_C);
        txtTotal_$_C.setBounds(60, 63, 100, 22);

        txtTotal_S_E.setEditable(false);
        txtTotal_S_E.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_S_E.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_S_E);
        txtTotal_S_E.setBounds(210, 40, 100, 22);

        txtTotal_$_E.setEditable(false);
        txtTotal_$_E.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_$_E.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_$_E);
        txtTotal_$_E.setBounds(210, 63, 100, 22);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("CONTADO");
        jLabel9.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel9);
        jLabel9.setBounds(210, 19, 100, 22);

        jLabel10.setText("S /.");
        jPanel3.add(jLabel10);
        jLabel10.setBounds(410, 40, 50, 22);

        jLabel11.setText("US$");
        jPanel3.add(jLabel11);
        jLabel11.setBounds(410, 63, 50, 22);

        // The dollar value field is added before the soles one, but its bounds place it in the
        // lower US$ row.
        txtTotal_$_Venta.setEditable(false);
        txtTotal_$_Venta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_$_Venta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_$_Venta);
        txtTotal_$_Venta.setBounds(460, 63, 100, 22);

        txtTotal_S_Venta.setEditable(false);
        txtTotal_S_Venta.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_S_Venta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_S_Venta);
        txtTotal_S_Venta.setBounds(460, 40, 100, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel12.setText("Valor Venta");
        jLabel12.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel12);
        jLabel12.setBounds(460, 19, 100, 22);

        txtTotal_$_IGV.setEditable(false);
        txtTotal_$_IGV.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_$_IGV.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_$_IGV);
        txtTotal_$_IGV.setBounds(560, 63, 110, 22);

        txtTotal_S_IGV.setEditable(false);
        txtTotal_S_IGV.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_S_IGV.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_S_IGV);
        txtTotal_S_IGV.setBounds(560, 40, 110, 22);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setText("I.G.V");
        jLabel13.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel13);
        jLabel13.setBounds(560, 19, 110, 22);

        txtTotal_$_TOTAL.setEditable(false);
        txtTotal_$_TOTAL.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_$_TOTAL.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_$_TOTAL);
        txtTotal_$_TOTAL.setBounds(670, 63, 120, 22);

        txtTotal_S_TOTAL.setEditable(false);
        txtTotal_S_TOTAL.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtTotal_S_TOTAL.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtTotal_S_TOTAL);
        txtTotal_S_TOTAL.setBounds(670, 40, 120, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setText("Amortizacion");
        jLabel14.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel14);
        // Amortization header; its fields below hold the sums of result column 20.
        jLabel14.setBounds(810, 20, 120, 22);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setText("Valor Total");
        jLabel15.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jLabel15);
        jLabel15.setBounds(670, 19, 120, 22);

        txtAmortiza_S_TOTAL.setEditable(false);
        txtAmortiza_S_TOTAL.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtAmortiza_S_TOTAL.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtAmortiza_S_TOTAL);
        txtAmortiza_S_TOTAL.setBounds(810, 40, 120, 22);

        txtAmortiza_$_TOTAL.setEditable(false);
        txtAmortiza_$_TOTAL.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtAmortiza_$_TOTAL.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(txtAmortiza_$_TOTAL);
        txtAmortiza_$_TOTAL.setBounds(810, 63, 120, 22);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        // Sizes the frame from the preferred size set earlier.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Selecting Quitar Filtro lists again. Because the builder has no branch for it, the query
     * uses the non-annulled date-range condition.
     */
    private void chkQuitarFiltroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkQuitarFiltroActionPerformed
        ListarVereficacionVentas();
    }//GEN-LAST:event_chkQuitarFiltroActionPerformed

    private void chkTodoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkTodoActionPerformed
        HabilitaFiltro();
    }//GEN-LAST:event_chkTodoActionPerformed

    private void chkSoloActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkSoloActionPerformed
        HabilitaFiltro();
    }//GEN-LAST:event_chkSoloActionPerformed

    /**
     * F1 always opens the chooser. Enter checks the id: non-blank text starts ValidarCaja and
     * blank text opens the chooser. Both tests compare the same key code, so at most one matches
     * per event.
     */
    private void txtIdCajaMovKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaMovKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_F1) {
            Seleccionar(1);
        }

        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
           if(clsUtilidades.isNotBlank(txtIdCajaMov.getText())){
               ValidarCaja();
           }else{
              Seleccionar(1);
          }
      }
    }//GEN-LAST:event_txtIdCajaMovKeyPressed

    /**
     * Each status checkbox handler just lists again, because ListarVereficacionVentas reads the
     * checkbox state itself.
     */
    private void chkAnuladosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkAnuladosActionPerformed
        ListarVereficacionVentas();
    }//GEN-LAST:event_chkAnuladosActionPerformed

    private void chkCreditoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkCreditoActionPerformed
        ListarVereficacionVentas();
    }//GEN-LAST:event_chkCreditoActionPerformed

    private void chkContadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkContadoActionPerformed
        ListarVereficacionVentas();
    }//GEN-LAST:event_chkContadoActionPerformed

    /**
     * Selecting Filtara por horas lists with the non-annulled date-range condition, since the
     * builder has no separate branch for it.
     */
    private void chkPorHorasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkPorHorasActionPerformed
        ListarVereficacionVentas();
    }//GEN-LAST:event_chkPorHorasActionPerformed

    private void btnOperacionesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOperacionesActionPerformed
        if (chkSolo.isSelected()) {
            if (txtSerie.getText().length()==0) {
                 JOptionPane.showMessageDialog(null, "Ingrese el Nro de Serie", "Aviso", JOptionPane.WARNING_MESSAGE);
            }else{
                  ListarVereficacionVentas();
            }
        }else{
            ListarVereficacionVentas();
        }
    }//GEN-LAST:event_btnOperacionesActionPerformed

    /**
     * Consumes every typed character outside '0' to '9' so that it is not inserted. F1 and Enter
     * are handled in keyPressed, so this filter does not affect them.
     */
    private void txtIdCajaMovKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaMovKeyTyped
         char caracter = evt.getKeyChar();
         if((caracter < '0') || (caracter > '9') && (caracter != '\b' /*corresponde a BACK_SPACE*/)){
          evt.consume();
      }
    }//GEN-LAST:event_txtIdCajaMovKeyTyped

    /**
     * The same digits-only filter for the series, which the query adds as nro_serie.
     */
    private void txtSerieKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyTyped

        char caracter = evt.getKeyChar();
         if((caracter < '0') || (caracter > '9') && (caracter != '\b' /*corresponde a BACK_SPACE*/)){
          evt.consume();
      }
    }//GEN-LAST:event_txtSerieKeyTyped


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnOperaciones;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Groups the five status checkboxes.
     */
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JCheckBox chkAnulados;
    private javax.swing.JCheckBox chkContado;
    private javax.swing.JCheckBox chkCredito;
    private javax.swing.JCheckBox chkPorHoras;
    private javax.swing.JCheckBox chkQuitarFiltro;
    private javax.swing.JRadioButton chkSolo;
    private javax.swing.JRadioButton chkTodo;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Shows Model once Cabcera has installed it.
     */
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtAmortiza_$_TOTAL;
    private javax.swing.JTextField txtAmortiza_S_TOTAL;
    private javax.swing.JTextField txtCajaMov;
    /**
     * The from and to pickers that bound fecha_emision in every listing.
     */
    private org.jdesktop.swingx.JXDatePicker txtDesde;
    private org.jdesktop.swingx.JXDatePicker txtHasta;
    /**
     * Digits-only cash-box id; Enter looks it up and F1 opens the chooser.
     */
    private javax.swing.JTextField txtIdCajaMov;
    private javax.swing.JTextField txtSerie;
    /**
     * $ fields hold totals for rows whose column 8 is "$", S fields for all other rows; C fields
     * are sale type 2 and E fields are types 1 or 3.
     */
    private javax.swing.JTextField txtTotal_$_C;
    private javax.swing.JTextField txtTotal_$_E;
    private javax.swing.JTextField txtTotal_$_IGV;
    private javax.swing.JTextField txtTotal_$_TOTAL;
    private javax.swing.JTextField txtTotal_$_Venta;
    private javax.swing.JTextField txtTotal_S_C;
    private javax.swing.JTextField txtTotal_S_E;
    private javax.swing.JTextField txtTotal_S_IGV;
    private javax.swing.JTextField txtTotal_S_TOTAL;
    private javax.swing.JTextField txtTotal_S_Venta;
    // End of variables declaration//GEN-END:variables

}
