/*
 * A modal picker: the user chooses a supplier, then one of that supplier's purchase orders, and
 * the chosen order's code and amounts come back through getters. The constructor builds the
 * widgets, installs the supplier grid model, loads every supplier and installs an empty order grid
 * model. A single click on a supplier row queries that supplier's orders into the centre grid. A
 * double click on an order row copies its code, sub total, total and IGV into fields and hides the
 * dialog, which releases the caller blocked in setVisible. Both click paths read values from the
 * raw result tables (tblprov, tblOrdenComp) by the grid's row index, so each grid's rows must stay
 * in the same order as its raw table.
 */
package org.elretec.amipro.compras;

import amipro.layeridentidad.compras.IdOrdenCompras;
import amipro.layeridentidad.configuracion.IdProveedor;
import utils.ModelClass;
import amipro.layerlogic.compras.LogOrdenCompras;
import amipro.layerlogic.configuracion.LogProveedor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import org.elretec.amipro.rendersTables.RenderTablaOrdenCompras;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

/**
 * The Swing panels go straight into this AWT dialog's default BorderLayout: the supplier panel at
 * PAGE_START and the order panel in the centre.
 */
public class frmRecordOrdenCompras extends java.awt.Dialog {

    IdProveedor idProv;
    LogProveedor logProv;
    IdOrdenCompras idOrdenCompras;
    LogOrdenCompras logOrdenCompras;
    /**
     * Raw rows from the last supplier query. Grid row i is built from row i here, and a supplier
     * click reads the supplier code from column 0 of this table, not from the grid.
     */
    ListTableModel tblprov;
    /**
     * Raw rows from the last order query, indexed by the order grid's selected row. It stays null
     * until the first supplier click fills it.
     */
    ListTableModel tblOrdenComp;
    ModelClass ModelProv;
    ModelClass ModelOrdenComp;
    /**
     * Column positions in the supplier grid as laid out by CabeceraProveedores; change the two
     * together or the width settings land on the wrong columns.
     */
    public static final int COLUMNA_CODIGO = 0;
    public static final int COLUMNA_RAZON_SOCIAL = 1;
    public static final int COLUMNA_NOMBRE_COMERCIAL = 2;
    public static final int COLUMNA_RUC = 3;
    public static final int COLUMNA_EMAIL = 4;
    /**
     * These four results are written only by the order double click and are read by the caller
     * after the modal dialog closes; closing the window leaves them as they were, null by default.
     */
    private String CondifilCompra;
    private String filsub_total;
    private String filtotal;
    private String filigv;
    /**
     * Code of the supplier last clicked, copied from column 0 of tblprov and used as the exact
     * idproveedor match when loading orders.
     */
    private String idprovedor;

    /**
     * The order of these calls matters: initComponents creates the tables, CabeceraProveedores
     * must install ModelProv before ListarProveedor adds rows to it, and the order grid only gets
     * its columns here; it stays empty until a supplier is clicked.
     */
    public frmRecordOrdenCompras(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        CabeceraProveedores();
        ListarProveedor("", "");
        CabeceraListadoOrdenCompras();

    }

    /**
     * IGV of the order picked by double click, trimmed, taken from raw column 2 of tblOrdenComp.
     */
    public String getFiligv() {
        return filigv;
    }

    public void setFiligv(String filigv) {
        this.filigv = filigv;
    }

    /**
     * Sub total of the picked order, trimmed, taken from raw column 3.
     */
    public String getFilsub_total() {
        return filsub_total;
    }

    public void setFilsub_total(String filsub_total) {
        this.filsub_total = filsub_total;
    }

    /**
     * Total of the picked order, trimmed, taken from raw column 4.
     */
    public String getFiltotal() {
        return filtotal;
    }

    public void setFiltotal(String filtotal) {
        this.filtotal = filtotal;
    }

    /**
     * Code of the picked order, trimmed, taken from raw column 0; the caller can test it for null
     * to see whether anything was chosen.
     */
    public String getCondifilCompra() {
        return CondifilCompra;
    }

    public void setCondifilCompra(String CondifilCompra) {
        this.CondifilCompra = CondifilCompra;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        txtFiltroOrdenCompras = new javax.swing.JTextField();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton3 = new javax.swing.JRadioButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridOrdenCompras = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel1 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JTextField();
        ScrolltblPorveedor = new javax.swing.JScrollPane();
        tblGridProveedor = new javax.swing.JTable();

        // Closing the window hides and disposes the dialog without setting any of the selection
        // fields.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 30));

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/docs.png"))); // NOI18N
        jButton1.setText("Ver detalle de Orden de Compra");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton1);

        jLabel2.setText("     Ingrese Nro de Orden de Compra :    ");
        jToolBar2.add(jLabel2);
        jToolBar2.add(txtFiltroOrdenCompras);

        jRadioButton1.setText("Anulada   ");
        jRadioButton1.setFocusable(false);
        jRadioButton1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jRadioButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jRadioButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jRadioButton1);

        jRadioButton2.setText("Antivas    ");
        jRadioButton2.setFocusable(false);
        jRadioButton2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jRadioButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jRadioButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jRadioButton2);

        jRadioButton3.setText("Todos   ");
        jRadioButton3.setFocusable(false);
        jRadioButton3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jRadioButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jRadioButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jRadioButton3);

        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder 4x4 model; CabeceraListadoOrdenCompras replaces it right after construction,
        // so these titles never show.
        tblGridOrdenCompras.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // Double clicks here end the selection; single clicks only select a row for the detail
        // button.
        tblGridOrdenCompras.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridOrdenComprasMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblGridOrdenCompras);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 880, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jToolBar2, javax.swing.GroupLayout.PREFERRED_SIZE, 1084, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 1084, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 0, Short.MAX_VALUE)))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 273, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(0, 21, Short.MAX_VALUE)
                                .addComponent(jToolBar2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 22, Short.MAX_VALUE)))
        );

        // The order list fills the centre and takes whatever height the supplier panel at
        // PAGE_START leaves.
        add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 30));

        jLabel1.setText("Nombre/Razon Socia :    ");
        jToolBar1.add(jLabel1);

        // Only Enter is handled: it moves focus to the supplier grid and does not run a search.
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
        });
        jToolBar1.add(txtFiltrar);

        jPanel2.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        ScrolltblPorveedor.setPreferredSize(new java.awt.Dimension(452, 200));

        tblGridProveedor.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // Clicks load the clicked supplier's orders; key presses go to an empty handler.
        tblGridProveedor.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridProveedorMouseClicked(evt);
            }
        });
        tblGridProveedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridProveedorKeyPressed(evt);
            }
        });
        ScrolltblPorveedor.setViewportView(tblGridProveedor);

        jPanel2.add(ScrolltblPorveedor, java.awt.BorderLayout.CENTER);

        add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // Sizes the dialog from the components' preferred sizes, e.g. the 1084-pixel-wide toolbar
        // and order grid in the centre panel.
        pack();
    }// </editor-fold>                        

    /**
     * Makes Enter act like Tab in the supplier grid by binding it to the action Tab already has in
     * the grid's ancestor input map. Enter then moves to the next cell instead of the next row. It
     * also limits the grid to one selected row.
     */
    private void DesplazamintoHorizontalgrillaProveedor() {
        InputMap tableInputMap = tblGridProveedor.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        final KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridProveedor.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblGridProveedor.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                JTable table = (JTable) e.getSource();

                // Each time the grid gains focus, the selection jumps back to row 0, column 0,
                // whatever was selected before.
                table.changeSelection(0, 0, false, false);

                if (table.getRowCount() > 0) {

                }
            }

            public void focusLost(FocusEvent e) {

                JTable table = (JTable) e.getSource();
                int selectedRow = table.getSelectedRow();

                if (selectedRow == -1) {
                    }
            }
        });
    }

    /**
     * Builds the five supplier columns and sets preferred widths of 100, 300, 300, 100 and 100,
     * 900 pixels in all, through the COLUMNA_ constants.
     */
    private void CabeceraProveedores() {
        ModelProv = new ModelClass();
        ModelProv.addColumn("Codigo");
        ModelProv.addColumn("Nombre/Razon Social");
        ModelProv.addColumn("Nombre Comercial");
        ModelProv.addColumn("RUC/DNI");
        ModelProv.addColumn("E-mail");
        tblGridProveedor.setModel(ModelProv);
        tblGridProveedor.getColumnModel().getColumn(COLUMNA_CODIGO).setPreferredWidth(100);
        tblGridProveedor.getColumnModel().getColumn(COLUMNA_RAZON_SOCIAL).setPreferredWidth(300);

        tblGridProveedor.getColumnModel().getColumn(COLUMNA_NOMBRE_COMERCIAL).setPreferredWidth(300);

        tblGridProveedor.getColumnModel().getColumn(COLUMNA_RUC).setPreferredWidth(100);

        tblGridProveedor.getColumnModel().getColumn(COLUMNA_EMAIL).setPreferredWidth(100);

    }
//Proveedores

    private void ListarProveedor(String Condicion, String Filtro) {
        // Runs the supplier query. An empty Condicion lists every supplier ordered by code and
        // ignores Filtro. Otherwise Filtro, placed into the SQL text as given with no quoting, is
        // matched with ILIKE against %Condicion%. For example, Condicion O'Neil becomes ILIKE
        // '%O''Neil%'.
        this.idProv = new IdProveedor();
        this.logProv = new LogProveedor();
        // single quotes are doubled so the text stays inside the SQL literal
        String condicionSegura = Condicion.replace("'", "''");
        this.idProv.setCondicion(" WHERE " + Filtro + " ILIKE '%" + condicionSegura + "%' order by idproveedor");
        // The length test picks the branch: with no text there is no WHERE clause, so a ""
        // condition returns all rows rather than matching them against %%.
        if (Condicion.length() > 0) {
            this.idProv.setCondicion(" WHERE " + Filtro + " ILIKE '%" + condicionSegura + "%' order by idproveedor");
            this.idProv.setOp(1);
            this.tblprov = logProv.Seleccionar(idProv);
        } else {
            this.idProv.setCondicion(" order by idproveedor");
            this.idProv.setOp(1);
            this.tblprov = logProv.Seleccionar(idProv);
        }
        // Clears the grid before refilling, so repeated searches replace the rows instead of
        // appending to them.
        clsUtilidades.limpiarDatos(tblGridProveedor, ModelProv);
        for (int i = 0; i < this.tblprov.getRowCount(); i++) {
            // Grid columns are taken from raw columns 0, 1, 9, 2 and 3. Raw column 9 has toString
            // called on it, so every supplier row must carry a non-null value there.
            ModelProv.addRow(new Object[]{
                this.tblprov.getValueAt(i, 0),
                this.tblprov.getValueAt(i, 1),
                this.tblprov.getValueAt(i, 9).toString(),
                this.tblprov.getValueAt(i, 2),
                this.tblprov.getValueAt(i, 3)
            });
        }

    }

    /**
     * Nine columns in display order. Every cell whose column class is Object is painted by
     * RenderTablaOrdenCompras, and rows are fixed at 20 pixels high.
     */
    private void CabeceraListadoOrdenCompras() {
        ModelOrdenComp = new ModelClass();
        ModelOrdenComp.addColumn("Nro Orden Compra");
        ModelOrdenComp.addColumn("Glosa");
        ModelOrdenComp.addColumn("F.Emision Ord. Compra");
        ModelOrdenComp.addColumn("Sub total");
        ModelOrdenComp.addColumn("Total");
        ModelOrdenComp.addColumn("IGV");
        ModelOrdenComp.addColumn("Divisa");
        ModelOrdenComp.addColumn("F.Llegada Mercaderia");
        ModelOrdenComp.addColumn("Estado");

        tblGridOrdenCompras.setModel(ModelOrdenComp);
        tblGridOrdenCompras.setRowHeight(20);
        tblGridOrdenCompras.setDefaultRenderer(Object.class, new RenderTablaOrdenCompras());

    }

    private void LlenarOrdenCompra(String Filtro, String prov) {
        this.idOrdenCompras = new IdOrdenCompras();
        this.logOrdenCompras = new LogOrdenCompras();
        // Both values have their quotes doubled before going into the SQL text. An empty Filtro
        // gives ILIKE '%%', so every order of the supplier matches; Filtro 12 with prov P001 gives
        // idordencompra ILIKE '%12%' and idproveedor = 'P001'.
        this.idOrdenCompras.setCondicion(" where idordencompra ILIKE '%" + Filtro.replace("'", "''") + "%' " + "and idproveedor = '" + prov.replace("'", "''") + "'");
        this.tblOrdenComp = this.logOrdenCompras.listarOrdenComprasTem(this.idOrdenCompras);

        // Clears old rows first, so switching suppliers never mixes their orders.
        clsUtilidades.limpiarDatos(tblGridOrdenCompras, ModelOrdenComp);
        if (this.tblOrdenComp.getRowCount() > 0) {
            for (int i = 0; i < this.tblOrdenComp.getRowCount(); i++) {
                // The grid reorders the raw columns (for example, IGV from raw column 2 is shown
                // after total). The click handlers therefore index tblOrdenComp by raw position,
                // not by grid column.
                this.ModelOrdenComp.addRow(new Object[]{
                    this.tblOrdenComp.getValueAt(i, 0),  //idordencompra
                 this.tblOrdenComp.getValueAt(i, 12), //GLOSA
                 this.tblOrdenComp.getValueAt(i, 1), //fecha
                 this.tblOrdenComp.getValueAt(i, 3), //sub_total
                 this.tblOrdenComp.getValueAt(i, 4),   //total
                 this.tblOrdenComp.getValueAt(i, 2),   //igv
                 this.tblOrdenComp.getValueAt(i, 5),   //divisa
                 this.tblOrdenComp.getValueAt(i, 6),   //fechallegada
                 this.tblOrdenComp.getValueAt(i, 7)   //estado
                 });

            }
        }
    }

    /**
     * Searches suppliers with the four text columns joined by ||, so the text is found in any one
     * field or across the join of two neighbouring fields. Typing abc matches a razon_social
     * holding ABC because ILIKE ignores case.
     */
    private void txtChanged() {

        this.ListarProveedor(this.txtFiltrar.getText(), "idproveedor" + " || "
                + "razon_social" + " || "
                + "nom_comercial" + " || "
                + "ruc" + " ");

        // Selects the first row whose raw column 1 equals the typed text exactly, case included,
        // and stops there; with no exact match nothing is selected.
        for (int i = 0; i < this.tblprov.getRowCount(); i++) {
            if (this.tblprov.getValueAt(i, 1).equals(txtFiltrar.getText())) {
                this.tblGridProveedor.changeSelection(i, 1, false, false);
                break;
            }

        }
    }

    /**
     * Hides the dialog before disposing it, so a caller blocked in the modal setVisible call is
     * released.
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Two guards: the grid must have rows and one must be selected; each failure shows its own
     * information message and opens nothing.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (this.tblGridOrdenCompras.getRowCount() > 0) {
            if (this.tblGridOrdenCompras.getSelectedRowCount() > 0) {
                int i = tblGridOrdenCompras.getSelectedRow();
                // The identifier is the trimmed raw columns 0, 1 and 2 joined with no separator;
                // for example " 24 ", "03" and " 15" give 240315.
                String Anio = this.tblOrdenComp.getValueAt(i, 0).toString();
                String idmes = this.tblOrdenComp.getValueAt(i, 1).toString();
                String idCompra = this.tblOrdenComp.getValueAt(i, 2).toString();

                String IdComp = Anio.trim() + "" + idmes.trim() + "" + idCompra.trim();
                //METODO DE LA FORMA DETALLE COMPROBANTE
                frmVistaDetalleComprobante v = new frmVistaDetalleComprobante(null, true, IdComp);
                // Writes the built identifier to standard output.
                System.out.println("---" + IdComp);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setIdCompra(IdComp);
                v.idCompra = IdComp;
                v.setVisible(true);

            } else {
                JOptionPane.showMessageDialog(this, "Debe de seleccionar un registro de \n compra para visualizar su detalle", "Información", JOptionPane.INFORMATION_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this, "No hay ningun registro de compras", "Información", JOptionPane.INFORMATION_MESSAGE);
        }

    }

    private void tblGridOrdenComprasMouseClicked(java.awt.event.MouseEvent evt) {
        // Only a double click counts; its first click has already updated the selected row that is
        // read below.
        if (evt.getClickCount() == 2) {

            // The order code, sub total, total and IGV are read from raw columns 0, 3, 4 and 2 of
            // the selected row, then trimmed into the fields.
            String cod_orden_compras = this.tblOrdenComp.getValueAt(this.tblGridOrdenCompras.getSelectedRow(), 0).toString();
            String ordc_sub_total = this.tblOrdenComp.getValueAt(this.tblGridOrdenCompras.getSelectedRow(), 3).toString();
            String ordc__total = this.tblOrdenComp.getValueAt(this.tblGridOrdenCompras.getSelectedRow(), 4).toString();
            String ordc_igv = this.tblOrdenComp.getValueAt(this.tblGridOrdenCompras.getSelectedRow(), 2).toString();
            this.setCondifilCompra(cod_orden_compras.trim());
            this.setFilsub_total(ordc_sub_total.trim());
            this.setFiltotal(ordc__total.trim());
            this.setFiligv(ordc_igv.trim());
            // Hiding without disposing returns control to the caller of setVisible(true), which
            // can still read the getters.
            this.setVisible(false);
        }
    }

    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // The scroll pane gets focus first and then the grid, so Enter from the filter box
            // lands on the supplier rows.
            ScrolltblPorveedor.requestFocus();
            tblGridProveedor.requestFocus();
        }
    }

    private void tblGridProveedorMouseClicked(java.awt.event.MouseEvent evt) {
        // A double click also delivers a first event with count 1, so the orders load on the first
        // click either way.
        if (evt.getClickCount() == 1) {
            // The code comes from tblprov by the grid's row index; this holds because the grid
            // rows were added in the same order and no sorter is installed.
            this.idprovedor = this.tblprov.getValueAt(tblGridProveedor.getSelectedRow(), 0).toString();
            LlenarOrdenCompra("", this.idprovedor);

        }
    }

    private void tblGridProveedorKeyPressed(java.awt.event.KeyEvent evt) {
        
    }

    /**
     * Runs the dialog on its own on the event thread, owned by an invisible Frame; closing the
     * window there ends the JVM through System.exit.
     */
    public static void main(String args[]) {

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmRecordOrdenCompras dialog = new frmRecordOrdenCompras(new java.awt.Frame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration
    private javax.swing.JScrollPane ScrolltblPorveedor;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JTable tblGridOrdenCompras;
    private javax.swing.JTable tblGridProveedor;
    private javax.swing.JTextField txtFiltrar;
    private javax.swing.JTextField txtFiltroOrdenCompras;
    // End of variables declaration                   
}
