/*
 * Shows a modal search over sales vouchers together with the dispatch guides issued for each one,
 * the item lines of a chosen guide and the item lines of the sale itself. The constructor first
 * installs a column model on every grid and then loads all sales. Each later search rebuilds the
 * query condition and refills the sales grid. Selecting a sale queries its guides and sale lines
 * using column 0 of the stored result tblVent, and selecting a guide queries its lines using
 * column 0 of tblDesp. Grid row indexes are used directly as indexes into those stored results,
 * which works because each grid is filled in result order. Choosing a guide by double click or
 * Enter writes its id to idfact and disposes the dialog, so a caller that opened it modally reads
 * idfact once setVisible returns.
 */
package org.elretec.amipro.listados;

import Lib.DataBase.Utils.TableSorter;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.almacen.LogGuiaremision;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.rendersTables.RenderDocDespachos;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

public class frmListadoDocDespacho extends javax.swing.JDialog {

    /**
     * Model behind the sales grid; it is created once in CabeceraFacturacion and then cleared and
     * refilled by every LIstarVentas call.
     */
    private ModelClass ModelV;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    /**
     * Combo model whose selected value becomes the voucher-type filter when searching by series
     * and number; llenarTipoComprobante builds it.
     */
    private ComboBoxDataModel cboTipComp;
    /**
     * Model behind the dispatch-guides grid, refilled by ListarDespachos.
     */
    private ModelClass ModelD;
    /**
     * Model behind the guide-lines grid, refilled by ListarDetalleDespachos.
     */
    private ModelClass ModelDet;
    private LogFacturacion LogF;
    private IdFacturacion IdF;
    /**
     * Last sales result; its column 0 is passed as the idfacturacion filter when a sales row is
     * selected, so it must stay in step with the rows shown in tblGridVentas.
     */
    private ListTableModel tblVent;
    private IdGuiaremision IdGuia;
    private LogGuiaremision LogGuia;
    /**
     * Last guides result for the selected sale; its column 0 is the idguiaremision used for the
     * guide-lines query and the value handed back through idfact.
     */
    private ListTableModel tblDesp;
    private IdPedidos idPed;
    private LogPedidos logPed;
    /**
     * Model for the sale-lines grid, installed by cabeceraDetVenta.
     */
    private ModelClass ModelDetalle;
    /**
     * Id of the guide the user picked, read from column 0 of tblDesp just before the dialog
     * closes; it stays null when the dialog is closed any other way.
     */
    public String idfact;
    /**
     * Helper instance used here only to set up Enter handling on the two upper grids.
     */
    private clsUtilidades format = new clsUtilidades();

    public frmListadoDocDespacho(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The header methods replace the placeholder models from initComponents, so they must run
        // after it and before any method that adds rows to ModelV, ModelD or ModelDet.
        CabeceraFacturacion();
        cabeceraDespachos();
        // Runs before the first listing so the voucher-type combo model exists before any
        // series-and-number search reads it.
        llenarTipoComprobante();
        cabeceraDetalle();
        // Three empty filters take the last branch in LIstarVentas, so the dialog opens with every
        // sale loaded and no condition.
        LIstarVentas("", "", "");
        cabeceraDetVenta();
        // From here on every edit of the client field runs a new sales query.
        this.setJTexFieldChanged_filtrar(txtFiltroDes);
        format.EnterGrid(tblGridDespachos);
        format.EnterGrid(tblGridVentas);
        //cerrar form al presionar escape
        final KeyboardFocusManager kb = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Registered on the application-wide focus manager, so it sees Escape from whichever
        // window has focus, not only this dialog; returning false in both branches lets other
        // post-processors still see the event.
        final KeyEventPostProcessor escProcessor = new KeyEventPostProcessor() {
            @Override
            public boolean postProcessKeyEvent(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE && this != null) {
                    System.out.println("probando...");
                    dispose();
                    return false;
                } else {
                    return false; // allow the key event to be dispatched
                }
            }
        };
        kb.addKeyEventPostProcessor(escProcessor);
        // Because the processor lives on the global manager, it has to be removed when this dialog
        // closes; DISPOSE_ON_CLOSE and the dispose calls both lead to windowClosed.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                kb.removeKeyEventPostProcessor(escProcessor);
            }
        });
    }

    /**
     * Builds the seven-column sales header and sets widths by index, so the column order here must
     * match the order of values in the row arrays built by LIstarVentas.
     */
    private void CabeceraFacturacion(){
        ModelV = new ModelClass();
        ModelV.addColumn("Fec.Emision");
        ModelV.addColumn("Nro.Comprobante");
        ModelV.addColumn("Moneda");
        ModelV.addColumn("Importe");
        ModelV.addColumn("T/C");
        ModelV.addColumn("Estado");
        ModelV.addColumn("Cliente");

        tblGridVentas.setModel(ModelV);

        tblGridVentas.getColumnModel().getColumn(0).setPreferredWidth(60);
        tblGridVentas.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGridVentas.getColumnModel().getColumn(2).setPreferredWidth(30);
        tblGridVentas.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGridVentas.getColumnModel().getColumn(4).setPreferredWidth(30);
        tblGridVentas.getColumnModel().getColumn(5).setPreferredWidth(30);
        tblGridVentas.getColumnModel().getColumn(6).setPreferredWidth(300);

    }

     /**
      * Chooses one filter in order of priority. Series and number both present give an exact match
      * that also includes the selected voucher type. Otherwise a non-empty client text gives a
      * substring match, and otherwise no condition is used. For example, ("F001", "", "ana") skips
      * the first branch because the number is empty and filters by client containing "ana".
      */
     private void LIstarVentas(String serie, String nroDoc, String Cliente) {
        LogF = new LogFacturacion();
        IdF = new IdFacturacion();
        // escape single quotes so user input cannot break out of the SQL literal
        serie = serie.replace("'", "''");
        nroDoc = nroDoc.replace("'", "''");
        Cliente = Cliente.replace("'", "''");
            // Both parts are required; a series with no number falls through to the client test.
            if (serie.length() > 0 && nroDoc.length() > 0) {
                // The combo is consulted only in this branch, so the voucher type has no effect on
                // client or unfiltered searches.
                IdF.setCondicion(" where nro_serie='" +serie + "' and nro_comprobante='" + nroDoc + "' and idtipcomprobante='" + cboTipComp.getSelectedValue().toString() + "'");
            } else if (Cliente.length() > 0) {
                // ILIKE with % on both sides is PostgreSQL's case-insensitive match anywhere in
                // the client name, so "ana" also matches "JUANA".
                IdF.setCondicion(" where CLIENTE ILIKE '%" + Cliente + "%'");
            } else {
                IdF.setCondicion("");
            }
        // Replaces tblVent, so any row selected after this refers to the new result.
        tblVent = LogF.V_LISTAR_CAB_FACTURACION_GEN_1(IdF);
        // Clearing first keeps repeated searches from appending to the previous rows.
        clsUtilidades.limpiarDatos(tblGridVentas, ModelV);
        for (int i = 0; i < tblVent.getRowCount(); i++) {
            // Maps result columns 2, 1, 3, 4, 9 and 6 to date, number, currency, amount, exchange
            // rate and client. The Estado column receives the constant "0" rather than a result
            // value.
            ModelV.addRow(new Object[]{
                tblVent.getValueAt(i, 2), tblVent.getValueAt(i, 1), tblVent.getValueAt(i, 3), tblVent.getValueAt(i, 4), tblVent.getValueAt(i, 9), "0", tblVent.getValueAt(i, 6)
            });
        }
    }

  /**
   * Builds the four-column guides header; only the first three columns get a preferred width.
   */
  private void cabeceraDespachos() {

        ModelD = new ModelClass();
        ModelD.addColumn("Nro.Des");
        ModelD.addColumn("Nro.Comprobante");
        ModelD.addColumn("Fecha");
        ModelD.addColumn("Anulado");

        tblGridDespachos.setModel(ModelD);

        tblGridDespachos.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGridDespachos.getColumnModel().getColumn(1).setPreferredWidth(110);
        tblGridDespachos.getColumnModel().getColumn(2).setPreferredWidth(110);

        // The renderer is given 3, the index of the Anulado column, and is used for every cell of
        // type Object in this grid.
        tblGridDespachos.setDefaultRenderer(Object.class, new RenderDocDespachos(3));
    }
    
  /**
   * Loads the guides whose idfacturacion equals the given sale id and stores the result in tblDesp
   * for later guide selection.
   */
  private void ListarDespachos(String idG) {
        IdGuia = new IdGuiaremision();
        LogGuia = new LogGuiaremision();
        IdGuia.setCondicion("WHERE idfacturacion='" + idG + "' ");
        tblDesp = LogGuia.V_LISTAR_GUIAS_REMISION(IdGuia);
        clsUtilidades.limpiarDatos(tblGridDespachos, ModelD);
        for (int i = 0; i < tblDesp.getRowCount(); i++) {
            // Result columns 0, 1, 2 and 8 fill number, voucher, date and Anulado, in the order
            // used by cabeceraDespachos.
            ModelD.addRow(new Object[]{
                
                tblDesp.getValueAt(i, 0), tblDesp.getValueAt(i, 1), tblDesp.getValueAt(i, 2), tblDesp.getValueAt(i, 8)});
        }
    }

    /**
     * Builds the guide-lines header; the code column is hidden from view but stays in the model.
     */
    private void cabeceraDetalle() {
        ModelDet = new ModelClass();
        ModelDet.addColumn("Codigo");
        ModelDet.addColumn("Cantidad");
        ModelDet.addColumn("Unidad");
        ModelDet.addColumn("Descripcion");

        tblGridDetalle.setModel(ModelDet);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(350);
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{0});

    }

    /**
     * Loads the lines of one guide by idguiaremision. The result is kept only in a local variable,
     * since nothing selects rows from this grid.
     */
    private void ListarDetalleDespachos(String Filtro) {
        IdGuia = new IdGuiaremision();
        LogGuia = new LogGuiaremision();
        IdGuia.setCondicion(" where idguiaremision='" + Filtro + "'");
        ListTableModel tbl = LogGuia.v_listar_detalle_guia_remisio(IdGuia);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDet);
        for (int i = 0; i < tbl.getRowCount(); i++) {
            // Result columns 0, 4, 3 and 2 go to code, quantity, unit and description.
            ModelDet.addRow(new Object[]{tbl.getValueAt(i, 0), tbl.getValueAt(i, 4), tbl.getValueAt(i, 3), tbl.getValueAt(i, 2)});
        }
    }
    
    /**
     * Builds the sale-lines header; the description column gets most of the width.
     */
    private void cabeceraDetVenta(){
        ModelDetalle = new ModelClass();

		ModelDetalle.addColumn("Codigo");
		ModelDetalle.addColumn("Cantidad");
		ModelDetalle.addColumn("Unidad");
		ModelDetalle.addColumn("Descripción");


        tblGridDetVenta.setModel(ModelDetalle);


        tblGridDetVenta.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridDetVenta.getColumnModel().getColumn(1).setPreferredWidth(50);
        tblGridDetVenta.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGridDetVenta.getColumnModel().getColumn(3).setPreferredWidth(800);

    }
    
    /**
     * Loads the item lines of one sale by idfacturacion. The quantity is parsed from column 4 as a
     * double and passed to redondear with two places before display, so a non-numeric value there
     * makes parseDouble throw NumberFormatException. The code is trimmed.
     */
    private void getDetallepedidos(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='" + Filtro + "' ");
        ListTableModel tbl = logPed.listarDetalleFacturacion(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tbl.getRowCount() > 0) {
            for (int i = 0; i < tbl.getRowCount(); i++) {
                ModelDetalle.addRow(new Object[]{tbl.getValueAt(i, 0).toString().trim(), String.valueOf(idPed.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()), 2)), tbl.getValueAt(i, 3), tbl.getValueAt(i, 2)});
            }
        }
    }

    /**
     * Fills the voucher-type combo with the types the condition allows. A caught exception is only
     * logged, so the constructor continues and the dialog still opens.
     */
    private void llenarTipoComprobante() {
        try {
            this.idTipComp = new IdTipoComprobante();
            this.logTipComp = new LogTipoComprobante();
            // Limits the combo to the five listed abbreviations.
            idTipComp.setCondicion(" WHERE abreviatura in ('FAV','TCK','BVL','BVT','RBO')");
            idTipComp.setOp(1);

            tblTipCom = logTipComp.ListarComprobantes(idTipComp);

            cboTipComp = new ComboBoxDataModel();
            // The connection is closed right after loading, once the data has been copied into the
            // combo model.
            this.cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();

            cmbTipComp.setModel(this.cboTipComp);

        } catch (SQLException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCab = new javax.swing.JPanel();
        pnlCabTool = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollVentas = new javax.swing.JScrollPane();
        tblGridVentas = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblGridDetVenta = new javax.swing.JTable();
        jLabel4 = new javax.swing.JLabel();
        pnlBody = new javax.swing.JPanel();
        pnlStocks = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        lblTienda = new javax.swing.JLabel();
        pnlDetalleVenta = new javax.swing.JPanel();
        jScrollDesp = new javax.swing.JScrollPane();
        tblGridDespachos = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtSerie = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtFiltroDes = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtNroDoc = new javax.swing.JTextField();

        // Closing through the title bar disposes the dialog, which fires windowClosed and removes
        // the Escape processor.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE COMPROBANTES DE VENTAS Y SUS DESPACHOS ");
        setPreferredSize(new java.awt.Dimension(1024, 600));

        pnlCab.setPreferredSize(new java.awt.Dimension(656, 400));
        pnlCab.setLayout(new java.awt.BorderLayout());

        pnlCabTool.setPreferredSize(new java.awt.Dimension(1028, 500));
        pnlCabTool.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder model; CabeceraFacturacion replaces it with ModelV.
        tblGridVentas.setModel(new javax.swing.table.DefaultTableModel(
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
        // Uses mousePressed, so the guides and sale lines load as soon as the button goes down
        // instead of waiting for a full click.
        tblGridVentas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                tblGridVentasMousePressed(evt);
            }
        });
        // Enter is handled on press to move focus to the guides grid, while arrows are handled on
        // release, by which point JTable has already moved the selection to the new row.
        tblGridVentas.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridVentasKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridVentasKeyReleased(evt);
            }
        });
        jScrollVentas.setViewportView(tblGridVentas);

        jPanel1.add(jScrollVentas, java.awt.BorderLayout.CENTER);

        pnlCabTool.add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(1028, 120));
        jPanel4.setLayout(new java.awt.BorderLayout());

        // Placeholder model; cabeceraDetVenta replaces it with ModelDetalle.
        tblGridDetVenta.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblGridDetVenta);

        jPanel4.add(jScrollPane4, java.awt.BorderLayout.CENTER);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("DETALLE DE VENTA");
        jLabel4.setPreferredSize(new java.awt.Dimension(93, 26));
        jPanel4.add(jLabel4, java.awt.BorderLayout.PAGE_START);

        // Sale lines sit below the sales grid inside the top area.
        pnlCabTool.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        pnlCab.add(pnlCabTool, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCab, java.awt.BorderLayout.CENTER);

        pnlBody.setLayout(new java.awt.BorderLayout());

        pnlStocks.setPreferredSize(new java.awt.Dimension(600, 268));
        pnlStocks.setLayout(new java.awt.BorderLayout());

        jScrollPane3.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model; cabeceraDetalle replaces it with ModelDet.
        tblGridDetalle.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane3.setViewportView(tblGridDetalle);

        pnlStocks.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        lblTienda.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblTienda.setText("DETALLE DE DESPACHOS");
        lblTienda.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        lblTienda.setPreferredSize(new java.awt.Dimension(121, 28));
        pnlStocks.add(lblTienda, java.awt.BorderLayout.PAGE_START);

        // The guide-lines panel sits to the right of the guides panel in the bottom area.
        pnlBody.add(pnlStocks, java.awt.BorderLayout.EAST);

        pnlDetalleVenta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleVenta.setPreferredSize(new java.awt.Dimension(300, 258));
        pnlDetalleVenta.setLayout(new java.awt.BorderLayout());

        jScrollDesp.setPreferredSize(new java.awt.Dimension(452, 200));
        jScrollDesp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jScrollDespMouseClicked(evt);
            }
        });

        // Placeholder model; cabeceraDespachos replaces it with ModelD.
        tblGridDespachos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        // A single click loads the clicked guide's lines; the handler also checks for a double
        // click.
        tblGridDespachos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridDespachosMouseClicked(evt);
            }
        });
        tblGridDespachos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridDespachosKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridDespachosKeyReleased(evt);
            }
        });
        jScrollDesp.setViewportView(tblGridDespachos);

        pnlDetalleVenta.add(jScrollDesp, java.awt.BorderLayout.CENTER);

        // Null layout, so the label and text field below are placed by absolute bounds.
        jPanel3.setPreferredSize(new java.awt.Dimension(720, 26));
        jPanel3.setLayout(null);

        jLabel3.setText("Total :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(530, 2, 34, 22);

        jTextField3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jTextField3);
        jTextField3.setBounds(580, 2, 130, 22);

        pnlDetalleVenta.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel5.setText("DESPACHOS");
        jLabel5.setPreferredSize(new java.awt.Dimension(60, 26));
        pnlDetalleVenta.add(jLabel5, java.awt.BorderLayout.PAGE_START);

        pnlBody.add(pnlDetalleVenta, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlBody, java.awt.BorderLayout.PAGE_END);

        jPanel2.setPreferredSize(new java.awt.Dimension(916, 26));
        // The search bar uses absolute positions, with combo, series and number laid out left to
        // right to match the Enter focus chain.
        jPanel2.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Documento :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(9, 1, 70, 23);

        txtSerie.setPreferredSize(new java.awt.Dimension(100, 22));
        txtSerie.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtSerieKeyPressed(evt);
            }
        });
        jPanel2.add(txtSerie);
        txtSerie.setBounds(139, 1, 55, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Cliente : ");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(290, 1, 80, 23);

        txtFiltroDes.setPreferredSize(new java.awt.Dimension(600, 20));
        txtFiltroDes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltroDesKeyPressed(evt);
            }
        });
        jPanel2.add(txtFiltroDes);
        txtFiltroDes.setBounds(375, 1, 500, 23);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        jButton2.setText("Buscar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jPanel2.add(jButton2);
        jButton2.setBounds(880, 1, 85, 25);

        // Placeholder items; llenarTipoComprobante replaces this model with cboTipComp.
        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTipComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                cmbTipCompKeyPressed(evt);
            }
        });
        jPanel2.add(cmbTipComp);
        cmbTipComp.setBounds(80, 1, 56, 22);

        txtNroDoc.setPreferredSize(new java.awt.Dimension(59, 22));
        txtNroDoc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroDocKeyPressed(evt);
            }
        });
        jPanel2.add(txtNroDoc);
        txtNroDoc.setBounds(193, 1, 100, 22);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // Sizes the dialog from the preferred sizes set above, including the 1024x600 preferred
        // size of the dialog.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jScrollDespMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jScrollDespMouseClicked
       
    }//GEN-LAST:event_jScrollDespMouseClicked

    /**
     * On a double click Swing first delivers a click with count 1, so the guide lines are already
     * loaded before the id is stored.
     */
    private void tblGridDespachosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridDespachosMouseClicked
        ListarDetalleDespachos(tblDesp.getValueAt(tblGridDespachos.getSelectedRow(), 0).toString());
        if(evt.getClickCount()==2){
            // The selected grid row indexes straight into tblDesp because ListarDespachos fills
            // the grid in result order.
            idfact=tblDesp.getValueAt(tblGridDespachos.getSelectedRow(), 0).toString();
            // Hiding the dialog releases a caller blocked in a modal setVisible(true), which can
            // then read idfact.
            this.setVisible(false);
            dispose();
        }
    }//GEN-LAST:event_tblGridDespachosMouseClicked

    /**
     * Enter in the number field searches only when a series is present; an empty number sends
     * focus to the client field instead of searching.
     */
    private void txtNroDocKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (txtSerie.getText().length() == 0) {
                JOptionPane.showMessageDialog(this, "Ingrese el número de serie");
            } else if (txtNroDoc.getText().length() == 0) {
                txtFiltroDes.requestFocus();
            } else {
                // The empty client argument matters only for the client branch, which is never
                // reached here because series and number are both present.
                LIstarVentas(txtSerie.getText(), txtNroDoc.getText(), "");
            }
        }
    }//GEN-LAST:event_txtNroDocKeyPressed

    /**
     * Enter on a guide returns it the same way a double click does.
     */
    private void tblGridDespachosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridDespachosKeyPressed
 if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            idfact = tblDesp.getValueAt(tblGridDespachos.getSelectedRow(), 0).toString();
            this.setVisible(false);
            dispose();
        }
    }//GEN-LAST:event_tblGridDespachosKeyPressed

    /**
     * Enter or Down in the client field moves focus to the sales grid and selects row 0, clearing
     * any previous selection.
     */
    private void txtFiltroDesKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltroDesKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            jScrollVentas.requestFocus();
            tblGridVentas.requestFocus();
            tblGridVentas.changeSelection(0, 0, false, false);
            
        }
    }//GEN-LAST:event_txtFiltroDesKeyPressed

    /**
     * Reloads the guide lines after the key is released, so Down uses the row the selection has
     * just moved to.
     */
    private void tblGridDespachosKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridDespachosKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
             ListarDetalleDespachos(tblDesp.getValueAt(tblGridDespachos.getSelectedRow(), 0).toString());
        }
    }//GEN-LAST:event_tblGridDespachosKeyReleased

    /**
     * Enter moves focus from the combo to the series field, then the series field sends it on to
     * the number field.
     */
    private void cmbTipCompKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cmbTipCompKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_ENTER)
            txtSerie.requestFocus();
    }//GEN-LAST:event_cmbTipCompKeyPressed

    private void txtSerieKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSerieKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_ENTER)
            txtNroDoc.requestFocus();
    }//GEN-LAST:event_txtSerieKeyPressed

    /**
     * Both queries use the sale id from column 0 of tblVent for the selected row.
     */
    private void tblGridVentasMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridVentasMousePressed
        ListarDespachos(tblVent.getValueAt(tblGridVentas.getSelectedRow(), 0).toString());
        getDetallepedidos(tblVent.getValueAt(tblGridVentas.getSelectedRow(), 0).toString());
    }//GEN-LAST:event_tblGridVentasMousePressed

    /**
     * Only Up and Down refresh the lower grids; other keys leave them showing the previous sale.
     */
    private void tblGridVentasKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridVentasKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_UP || evt.getKeyCode()==KeyEvent.VK_DOWN){
            ListarDespachos(tblVent.getValueAt(tblGridVentas.getSelectedRow(), 0).toString());
            getDetallepedidos(tblVent.getValueAt(tblGridVentas.getSelectedRow(), 0).toString());
        }    
    }//GEN-LAST:event_tblGridVentasKeyReleased

    /**
     * Enter moves to the guides grid only when the current sale has at least one guide; otherwise
     * focus stays on the sales grid.
     */
    private void tblGridVentasKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridVentasKeyPressed
        if (evt.getKeyCode()==KeyEvent.VK_ENTER && tblGridDespachos.getRowCount()>0){
            jScrollDesp.requestFocus();
            tblGridDespachos.requestFocus();
            tblGridDespachos.changeSelection(0, 0, false, false);
        }
    }//GEN-LAST:event_tblGridVentasKeyPressed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is applied only if it is installed; otherwise the default look and feel
            // stays, and any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmListadoDocDespacho.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A new hidden JFrame serves as the owner, so the dialog can run standalone.
                frmListadoDocDespacho dialog = new frmListadoDocDespacho(new javax.swing.JFrame(), true);
                // Exits the JVM when the user closes the window in standalone mode.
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
     * Sends insert, remove and change notifications for the given field to one handler.
     */
    private void setJTexFieldChanged_filtrar(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Ignores CHANGE events, which report attribute changes and not text, and re-runs the client
     * search on every insert or remove. As a result each typed or deleted character sends one
     * query.
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Filtro();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Filtro();
            }
        }
    }

    /**
     * Searches by client text alone, ignoring whatever is in the series and number fields.
     */
    private void txtChanged_Filtro() {
        TableSorter tableSorter = new TableSorter();
            LIstarVentas("","",txtFiltroDes.getText());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollDesp;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollVentas;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JLabel lblTienda;
    private javax.swing.JPanel pnlBody;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlCabTool;
    private javax.swing.JPanel pnlDetalleVenta;
    private javax.swing.JPanel pnlStocks;
    /**
     * The guides grid; its row indexes are used as indexes into tblDesp.
     */
    private javax.swing.JTable tblGridDespachos;
    private javax.swing.JTable tblGridDetVenta;
    private javax.swing.JTable tblGridDetalle;
    /**
     * The sales grid; its row indexes are used as indexes into tblVent.
     */
    private javax.swing.JTable tblGridVentas;
    /**
     * Client filter field; the document listener installed in the constructor re-runs the sales
     * query on each edit.
     */
    private javax.swing.JTextField txtFiltroDes;
    private javax.swing.JTextField txtNroDoc;
    private javax.swing.JTextField txtSerie;
    // End of variables declaration//GEN-END:variables
}
