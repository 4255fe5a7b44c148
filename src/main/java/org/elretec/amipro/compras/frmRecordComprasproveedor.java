/*
 * Shows a dialog for browsing purchase records by provider: the top grid lists providers and the
 * bottom grid lists the purchases of the provider picked there. Typing in txtFiltrar re-queries
 * providers on every insert or removal. Clicking a provider, or moving onto one with the arrow
 * keys, loads its purchases into the bottom grid. Typing in txtNroComprobante then narrows those
 * purchases by comprobante type, series and number. A double-click or Enter on a purchase stores
 * its concatenated key in CondifilCompra and hides the dialog, and the button opens a detail view
 * for the selected purchase.
 */
package org.elretec.amipro.compras;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.configuracion.LogTipoComprobante;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

/**
 * Modal selection dialog whose result is read back through getCondifilCompra after it hides
 * itself.
 */
public class frmRecordComprasproveedor extends javax.swing.JDialog {

    /**
     * Raw provider query result; grid rows are added in the same order, so a grid row index is
     * also an index into this table.
     */
    ListTableModel tblprov;
    /**
     * Raw purchase query result, kept so selection handlers can read columns 0 to 2, which the
     * grid shows only in joined form.
     */
    ListTableModel tblComp;
    /**
     * Grid model for providers; CabeceraProveedores must create it before ListrarProveedor clears
     * and fills it.
     */
    ModelClass ModelProv;
    ModelClass ModelComp;
    IdProveedor idProv;
    LogProveedor logProv;
    IdCompras idComp;
    LogCompras logComp;
    
    /**
     * Index of each provider grid column, in the order CabeceraProveedores adds them.
     */
    public static final int COLUMNA_CODIGO = 0;
    public static final int COLUMNA_RAZON_SOCIAL = 1;
    public static final int COLUMNA_NOMBRE_COMERCIAL = 2;
    public static final int COLUMNA_RUC = 3;
    public static final int COLUMNA_EMAIL = 4;
    /**
     * Purchase key chosen by the user, with no separators; it stays null until a purchase row is
     * confirmed.
     */
    private String CondifilCompra;
    /**
     * Code of the provider last clicked or arrowed onto; the comprobante number filter reuses it.
     */
    private String idprovedor;
    private IdTipoComprobante idTipComp;
    private LogTipoComprobante logTipComp;
    private ListTableModel tblTipCom;
    private ComboBoxDataModel cboTipComp;
    clsUtilidades format = new clsUtilidades();
    private IdPedidos idPed;
    private LogPedidos logPed;
    private ListTableModel tblDet;
    
    /**
     * Passed to LlenarCompras as op1: 1 selects tipo_operacion '1', and any other value selects
     * '2'. The two-argument constructor leaves it at 0.
     */
    int op;
    /**
     * Creates new form frmRecordComprasproveedor
     */
    public frmRecordComprasproveedor(java.awt.Frame parent, boolean modal) {
        // Widgets must exist before anything below touches them. Each grid's header model is set
        // before it is filled, and the right-align renderers go on last because setting a new
        // model rebuilds the column model and would drop earlier renderers.
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/tools_totaliza.png")).getImage());
        DesplazamintoHorizontalgrillaProveedor();
        CabeceraProveedores();
        ListrarProveedor("","");
        setJTexFieldChanged(txtFiltrar);

        CabeceraListadoComprobantes();
         setJTexFieldChanged_nroComp(this.txtNroComprobante);
         DesplazamintoHorizontalgrillaCompras();
         llenarTipoComprobante();
         
        DefaultTableCellRenderer tcr=new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        // Right-aligns the money columns Valor venta, IGV and Total, which sit at indexes 2 to 4
        // of the purchase grid.
        tblGridCompras.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridCompras.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridCompras.getColumnModel().getColumn(2).setCellRenderer(tcr);
    }
    
    /**
     * Same setup as the two-argument constructor, but records op first so that later purchase
     * queries filter on operation type 1 or 2.
     */
    public frmRecordComprasproveedor(java.awt.Frame parent, boolean modal, int op) {
        super(parent, modal);
        initComponents();
        this.op = op;
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/tools_totaliza.png")).getImage());
        DesplazamintoHorizontalgrillaProveedor();
        CabeceraProveedores();
        ListrarProveedor("","");
        setJTexFieldChanged(txtFiltrar);

        CabeceraListadoComprobantes();
         setJTexFieldChanged_nroComp(this.txtNroComprobante);
         DesplazamintoHorizontalgrillaCompras();
         llenarTipoComprobante();
         
        DefaultTableCellRenderer tcr=new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGridCompras.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridCompras.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridCompras.getColumnModel().getColumn(2).setCellRenderer(tcr);
    }

    // Duplica las comillas simples para usar el texto dentro de un literal SQL
    private static String escaparLiteral(String valor) {
        // Null passes through unchanged. Otherwise, for example, O'Brien becomes O''Brien, so the
        // quote cannot end the surrounding literal.
        return valor == null ? null : valor.replace("'", "''");
    }

    /**
     * Queries comprobante types with an empty condition, wraps the result in a ComboBoxDataModel
     * and closes the connection before installing the model. If it fails, the combo keeps its
     * placeholder items and cboTipComp may stay null, which LlenarCompras dereferences on every
     * call.
     */
    private void llenarTipoComprobante() {
        try {
            idTipComp = new IdTipoComprobante();
            logTipComp = new LogTipoComprobante();
            idTipComp.setCondicion("");
            idTipComp.setOp(1);
            tblTipCom = logTipComp.Seleccionar(idTipComp);
            cboTipComp = new ComboBoxDataModel();
            cboTipComp.CargarDatosProcedure(8, 0, tblTipCom);
            logTipComp.closeConnection();
            cmbTipComp.setModel(cboTipComp);
        } catch (SQLException ex) {
            Logger.getLogger(frmRegGastos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRegGastos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmRegGastos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmRegGastos.class.getName()).log(Level.SEVERE, null, ex);
        }catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(frmRegGastos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Maps Enter to the Tab action so Enter steps to the next cell, limits the grid to one
     * selected row, and shifts the selection one column right whenever the grid gains focus.
     */
    private void DesplazamintoHorizontalgrillaProveedor() {

        InputMap tableInputMap = tblGridProveedor.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Both keys must be read from this same input map. Enter reuses whatever action Tab is
        // bound to, so any rebinding of Tab changes Enter too.
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridProveedor.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tblGridProveedor.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {

                JTable table = (JTable) e.getSource();
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);
                if (table.getRowCount() > 0) {
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                JTable table = (JTable) e.getSource();

                if (table.getSelectedRow() == -1) {
                }
            }
        });

    }
    /**
     * Same Enter-as-Tab and focus behaviour as the provider grid, applied to the purchase grid.
     */
    private void DesplazamintoHorizontalgrillaCompras() {

        InputMap tableInputMap = tblGridCompras.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridCompras.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tblGridCompras.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {

                JTable table = (JTable) e.getSource();
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);
                if (table.getRowCount() > 0) {
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                JTable table = (JTable) e.getSource();

                if (table.getSelectedRow() == -1) {
                }
            }
        });

    }
    /**
     * Eight columns. Their order must match the array built per row in LlenarCompras.
     */
    private void CabeceraListadoComprobantes(){
        ModelComp = new ModelClass();
        ModelComp.addColumn("Nro Compra");
        ModelComp.addColumn("Nro-Comprobante");
        ModelComp.addColumn("Valor venta");
        ModelComp.addColumn("IGV");
        ModelComp.addColumn("Total");
        ModelComp.addColumn("F.Comprobante");
        ModelComp.addColumn("F.ing.sistema");
        ModelComp.addColumn("Estado");
        tblGridCompras.setModel(ModelComp);
        tblGridCompras.setRowHeight(20);
    }
      /**
       * op 1 filters by provider only, and op 2 also filters by the selected comprobante type,
       * txtSerie and a substring of the number in Filtro. op1 picks tipo_operacion '1' or '2'.
       * Each value is escaped before it is spliced into the condition.
       */
      private void LlenarCompras(String Filtro,String prov,int op,int op1) {
          idComp= new IdCompras();
          logComp= new LogCompras();
          // Runs before the branch for both op values, so cboTipComp must already be built by
          // llenarTipoComprobante.
          System.err.println("Tipo comprobante :"+cboTipComp.getSelectedValue());
        if(op==1){            
            if(op1==1 ){
                idComp.setCondicion(" where idproveedor = '"+escaparLiteral(prov)+"' and tipo_operacion='1'");}
            else{
                    idComp.setCondicion(" where idproveedor = '"+escaparLiteral(prov)+"' and tipo_operacion='2' ");
                }
            }
        
        if(op==2)  {
            if(op1==1){
             // The stored type is upper-cased before comparison, while the combo value is used as
             // given. ILIKE matches the number case-insensitively anywhere inside it, so Filtro
             // "12" matches both 0012 and 1203.
             idComp.setCondicion(" where upper(idtipo_comprobante)='"+escaparLiteral(cboTipComp.getSelectedValue().toString())+"'  and  serie ='"+escaparLiteral(txtSerie.getText())+"'"+"and nrocomprobante ILIKE '%"+escaparLiteral(Filtro)+"%' "+ "and idproveedor = '"+escaparLiteral(prov)+"'"+" and tipo_operacion='1'");
                }else{
                idComp.setCondicion(" where upper(idtipo_comprobante)='"+escaparLiteral(cboTipComp.getSelectedValue().toString())+"'  and  serie ='"+escaparLiteral(txtSerie.getText())+"'"+"and nrocomprobante ILIKE '%"+escaparLiteral(Filtro)+"%' "+ "and idproveedor = '"+escaparLiteral(prov)+"'"+" and tipo_operacion='2'");
                    }
        }
        
        tblComp = logComp.listarComprasTem(idComp);
        
        // Clearing runs even when the query returns nothing, so an empty result leaves the grid
        // empty rather than showing the previous provider's rows.
        clsUtilidades.limpiarDatos(tblGridCompras, ModelComp);

        if (tblComp.getRowCount() > 0) {
            String std;
            for (int i = 0; i < tblComp.getRowCount(); i++) {
                String Anio = tblComp.getValueAt(i, 0).toString();
                String idmes = tblComp.getValueAt(i, 1).toString();
                String idCompra = tblComp.getValueAt(i, 2).toString();
                // Joins year, month and number with dashes for display; for example, "24", "05"
                // and "0031" become "24-05-0031".
                String IdCompra = Anio + "-" + idmes + "-" + idCompra;
                // Only the exact string "1" in column 13 counts as active; any other value is
                // shown as Anulado.
                if (tblComp.getValueAt(i, 13).equals("1")) {
                    std = "Activo";
                } else {
                    std = "Anulado";
                }
                
                ModelComp.addRow(new Object[]{
                    IdCompra,
                    tblComp.getValueAt(i, 3) + "-" + tblComp.getValueAt(i, 5) + "-" + tblComp.getValueAt(i, 6),
                    
                    this.format.FormatMoney(tblComp.getValueAt(i, 7).toString()),
                    this.format.FormatMoney(tblComp.getValueAt(i, 10).toString()),
                    this.format.FormatMoney(tblComp.getValueAt(i, 11).toString()),
                    tblComp.getValueAt(i, 14),
                    tblComp.getValueAt(i, 14),
                    std
                });
            }
        }
    }
     /**
      * Builds the five provider columns and gives the two name columns three times the width of
      * the others.
      */
     private void CabeceraProveedores(){
          ModelProv = new ModelClass();
        
        ModelProv.addColumn("Codigo");
        ModelProv.addColumn("Nombre/Razon Social");
        ModelProv.addColumn("Nombre Comercial");
        ModelProv.addColumn("RUC/DNI");
        ModelProv.addColumn("E-mail");
        tblGridProveedor.setModel(ModelProv);
        tblGridProveedor.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridProveedor.getColumnModel().getColumn(1).setPreferredWidth(300);
        tblGridProveedor.getColumnModel().getColumn(2).setPreferredWidth(300);
        tblGridProveedor.getColumnModel().getColumn(3).setPreferredWidth(100);
        tblGridProveedor.getColumnModel().getColumn(4).setPreferredWidth(100);
        
        
    }
     /**
      * Condicion is the search text and is escaped. Filtro is a SQL expression inserted as given,
      * for example the column concatenation used by txtChanged. An empty Condicion lists every
      * provider ordered by idproveedor.
      */
     private void ListrarProveedor(String Condicion, String Filtro) {      
        idProv = new IdProveedor();
        logProv = new LogProveedor();
        idProv.setCondicion(" WHERE " + Filtro + " ILIKE '%" + escaparLiteral(Condicion) + "%' order by idproveedor");
        if (Condicion.length() > 0) {
            idProv.setCondicion(" WHERE " + Filtro + " ILIKE '%" + escaparLiteral(Condicion) + "%' order by idproveedor");
            idProv.setOp(1);
            tblprov = logProv.Seleccionar(idProv);

        } else {
            idProv.setCondicion(" order by idproveedor");
            idProv.setOp(1);
            tblprov = logProv.Seleccionar(idProv);
        }
        // Rows map result columns 0, 1, 9, 2 and 3 to the grid, so grid column 1 shows result
        // column 1, which txtChanged compares against.
        clsUtilidades.limpiarDatos(tblGridProveedor, ModelProv);
        for (int i = 0; i < tblprov.getRowCount(); i++) {
             ModelProv.addRow(new Object[]{
                    tblprov.getValueAt(i, 0),
                    tblprov.getValueAt(i, 1),
                    tblprov.getValueAt(i, 9).toString(),
                    tblprov.getValueAt(i, 2),
                    tblprov.getValueAt(i, 3) });
        }
    }
     
  /**
   * Routes every document change of the given field to printIt.
   */
  private void setJTexFieldChanged(JTextField txt) {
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
     * Attribute-only CHANGE events are ignored. Each inserted or removed character triggers a
     * fresh provider query.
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
     * Searches the concatenation of code, business name, trade name and RUC, so typing any part of
     * one of them lists the provider. The first row whose business name equals the typed text
     * exactly is then selected. changeSelection fires no mouse or key listener, so the purchase
     * grid is not reloaded by this.
     */
    private void txtChanged() {
       ListrarProveedor(txtFiltrar.getText(), "idproveedor || razon_social || nom_comercial || ruc ");
        for (int i = 0; i < tblprov.getRowCount(); i++) {
            if (tblprov.getValueAt(i, 1).equals(txtFiltrar.getText())) {
                tblGridProveedor.changeSelection(i, 1, false, false);
                break;
            }
        }
       
    }
    /**
     * Initializes the form components.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridCompras = new javax.swing.JTable();
        jPanel4 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        txtNroComprobante = new javax.swing.JTextField();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton3 = new javax.swing.JRadioButton();
        cmbTipComp = new javax.swing.JComboBox<>();
        txtSerie = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        ScrolltblPorveedor = new javax.swing.JScrollPane();
        tblGridProveedor = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE RECORD DE COMPRAS");
        setPreferredSize(new java.awt.Dimension(1000, 460));

        jPanel1.setLayout(new java.awt.BorderLayout());

        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model; the constructor replaces it with ModelComp via
        // CabeceraListadoComprobantes.
        tblGridCompras.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridCompras.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridComprasMouseClicked(evt);
            }
        });
        tblGridCompras.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridComprasKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblGridCompras);

        jPanel1.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel4.setPreferredSize(new java.awt.Dimension(1088, 30));
        // Null layout, so every child below is placed with explicit setBounds coordinates.
        jPanel4.setLayout(null);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/vcard.png"))); // NOI18N
        jButton1.setText("Ver detalle del Comprobante");
        jButton1.setBorder(null);
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel4.add(jButton1);
        jButton1.setBounds(800, 3, 157, 24);

        jLabel2.setText("     Ingrese Nro del Comprobante  :    ");
        jPanel4.add(jLabel2);
        jLabel2.setBounds(0, 3, 179, 22);

        jPanel4.add(txtNroComprobante);
        txtNroComprobante.setBounds(317, 3, 130, 22);

        jRadioButton1.setText("Anulada   ");
        jRadioButton1.setFocusable(false);
        jRadioButton1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jRadioButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel4.add(jRadioButton1);
        jRadioButton1.setBounds(507, 3, 80, 22);

        jRadioButton2.setText("Antivas    ");
        jRadioButton2.setFocusable(false);
        jRadioButton2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jRadioButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel4.add(jRadioButton2);
        jRadioButton2.setBounds(590, 3, 80, 22);

        jRadioButton3.setText("Todos   ");
        jRadioButton3.setFocusable(false);
        jRadioButton3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jRadioButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel4.add(jRadioButton3);
        jRadioButton3.setBounds(690, 3, 70, 22);

        // Placeholder items; llenarTipoComprobante installs the real model after initComponents
        // returns.
        cmbTipComp.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel4.add(cmbTipComp);
        cmbTipComp.setBounds(176, 3, 80, 22);
        jPanel4.add(txtSerie);
        txtSerie.setBounds(260, 3, 60, 22);

        jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        ScrolltblPorveedor.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model; CabeceraProveedores replaces it with ModelProv.
        tblGridProveedor.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridProveedor.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridProveedorMouseClicked(evt);
            }
        });
        tblGridProveedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridProveedorKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                tblGridProveedorKeyReleased(evt);
            }
        });
        ScrolltblPorveedor.setViewportView(tblGridProveedor);

        jPanel2.add(ScrolltblPorveedor, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(1088, 30));
        jPanel3.setLayout(null);

        jLabel1.setText("Nombre/Razon Socia :    ");
        jPanel3.add(jLabel1);
        jLabel1.setBounds(10, 3, 140, 22);

        // Only handles Enter to jump to the provider grid; the filtering itself comes from the
        // document listener added in the constructor.
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
        });
        jPanel3.add(txtFiltrar);
        txtFiltrar.setBounds(149, 3, 880, 22);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_START);

        // Providers sit at the top (PAGE_START) and purchases fill the centre below them.
        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>                        

    /**
     * On Enter, moves focus into the provider grid and selects its first cell so arrow keys work
     * at once.
     */
    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {                                      
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER){
            ScrolltblPorveedor.requestFocus();
            tblGridProveedor.requestFocus();
            tblGridProveedor.changeSelection(0, 0, false, false);
        }
    }                                     

    /**
     * On a double-click, rejoins columns 0 to 2 of the raw row without separators; for example,
     * "24", "05" and "0031" become "24050031". Because the dialog is modal, hiding it returns
     * control to the code that showed it.
     */
    private void tblGridComprasMouseClicked(java.awt.event.MouseEvent evt) {                                            
        if(evt.getClickCount()==2){
            String condicion = tblComp.getValueAt(tblGridCompras.getSelectedRow(), 0).toString() + "" + tblComp.getValueAt(tblGridCompras.getSelectedRow(), 1).toString() + "" + tblComp.getValueAt(tblGridCompras.getSelectedRow(), 2).toString();
            this.setCondifilCompra(condicion.trim());
            this.setVisible(false);
        }
    }                                           

    /**
     * Trims each key part before joining, unlike the double-click path, which trims only the whole
     * string. The key is handed to the detail view by constructor, setter and field alike before
     * the view is shown modally.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        if(tblGridCompras.getRowCount()>0){
            if (tblGridCompras.getSelectedRowCount()>0) {
                 int i;
                i=tblGridCompras.getSelectedRow();
                String Anio = tblComp.getValueAt(i,0).toString();
                String idmes = tblComp.getValueAt(i,1).toString();
                String idCompra = tblComp.getValueAt(i,2).toString();
                String IdComp = Anio.trim() + "" + idmes.trim()+ "" +idCompra.trim();
                
                // Opened with no owner frame and then centred on this dialog.
                frmVistaDetalleComprobante v = new frmVistaDetalleComprobante(null, true, IdComp);
                System.out.println("---"+IdComp);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setIdCompra(IdComp);
                v.idCompra = IdComp;
                v.setVisible(true);
            }else{  
                JOptionPane.showMessageDialog(this, "Debe de seleccionar un registro de \n compra para visualizar su detalle", "Información", JOptionPane.INFORMATION_MESSAGE);
            }
        }else{
            JOptionPane.showMessageDialog(this, "No hay ningun registro de compras", "Información", JOptionPane.INFORMATION_MESSAGE);
        }
    }                                        

    /**
     * Key code 10 is Enter. Focus moves to the purchase grid only when it has rows to land on.
     */
    private void tblGridProveedorKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            if(tblGridCompras.getRowCount()>0){
                tblGridCompras.requestFocus();
            }
        }
    }

    /**
     * Any single click reloads purchases for the provider in the selected row and remembers its
     * code for the number filter.
     */
    private void tblGridProveedorMouseClicked(java.awt.event.MouseEvent evt) {                                              
        if (evt.getClickCount()==1) {
            idprovedor = tblprov.getValueAt(tblGridProveedor.getSelectedRow(), 0).toString();
            LlenarCompras("",idprovedor,1,op);
        }
    }                                             

    /**
     * Codes 40 and 38 are the down and up arrows. They are handled on release because the table's
     * own arrow binding has already moved the selection by then, so the selected row is the new
     * provider.
     */
    private void tblGridProveedorKeyReleased(java.awt.event.KeyEvent evt) {                                             
        
        if (evt.getKeyCode() == 40 || evt.getKeyCode() == 38) {
            idprovedor = tblprov.getValueAt(tblGridProveedor.getSelectedRow(), 0).toString();
             LlenarCompras("",idprovedor,1,op);
        }
    }                                            

    /**
     * Enter on a selected purchase stores the same unseparated key as a double-click and hides the
     * dialog.
     */
    private void tblGridComprasKeyPressed(java.awt.event.KeyEvent evt) {                                          
          if (evt.getKeyCode() == 10) {
        if (tblGridCompras.getSelectedRowCount()>0) {
            
            String condicion = tblComp.getValueAt(tblGridCompras.getSelectedRow(), 0).toString() + "" + tblComp.getValueAt(tblGridCompras.getSelectedRow(), 1).toString() + "" + tblComp.getValueAt(tblGridCompras.getSelectedRow(), 2).toString();
            this.setCondifilCompra(condicion.trim());
            this.setVisible(false);
            
       }}
    }                                         

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus if installed; otherwise the default look and feel stays, and any failure
            // is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmRecordComprasproveedor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmRecordComprasproveedor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmRecordComprasproveedor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmRecordComprasproveedor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The standalone launcher gives the dialog a fresh hidden frame as owner, and
                // closing the window ends the JVM.
                frmRecordComprasproveedor dialog = new frmRecordComprasproveedor(new javax.swing.JFrame(), true);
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

    // Variables declaration - do not modify                     
    private javax.swing.JScrollPane ScrolltblPorveedor;
    private javax.swing.JComboBox cmbTipComp;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable tblGridCompras;
    private javax.swing.JTable tblGridProveedor;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtNroComprobante;
    private javax.swing.JTextField txtSerie;
    // End of variables declaration                   

    /**
     * @return the CondifilCompra
     */
    public String getCondifilCompra() {
        // Null unless the user confirmed a purchase with a double-click or Enter before the dialog
        // was hidden.
        return CondifilCompra;
    }

    /**
     * @param CondifilCompra the CondifilCompra to set
     */
    public void setCondifilCompra(String CondifilCompra) {
        this.CondifilCompra = CondifilCompra;
    }

    /**
     * Routes every document change of the comprobante number field to printIt_nroComp.
     */
    private void setJTexFieldChanged_nroComp(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);

            }

            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);

            }

            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_nroComp(documentEvent);

            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * Ignores attribute-only CHANGE events. Inserts and removals re-run the purchase query.
     */
    private void printIt_nroComp(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_nrocomp();


            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_nrocomp();

            }

        }

    }

    /**
     * Re-queries with op 2 on every keystroke, combining the typed number with the selected
     * comprobante type, the txtSerie text and the provider last picked in the upper grid.
     */
    private void txtChanged_nrocomp() {
         LlenarCompras(txtNroComprobante.getText(),idprovedor,2,op);
    }

   
}
