/*
 * Shows a dialog where the user searches suppliers, picks one, then picks one of that supplier's
 * addresses, and stores the choice in a shared static array. Typing in the filter box re-queries
 * suppliers through LogProveedor with a SQL condition string and refills the upper grid. Clicking
 * a supplier row, pressing Enter or Space on it, or moving with Up/Down loads its addresses into
 * the lower grid. Picking an address, or pressing Enter on a supplier with exactly one address,
 * copies six values into DataInf and hides the dialog; Escape hides it without writing anything.
 * Rows are matched to the backing ListTableModel by index, so the grids must stay unsorted and in
 * query order.
 */
package org.elretec.amipro.compras;

import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layerlogic.configuracion.LogProveedor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class frmListadoProveedores extends javax.swing.JDialog {

    /**
     * Static, so every instance of the dialog shares it, and it is never reset. Only slots 0 to 5
     * are written: address id, address text, supplier code, the value shown as "Razon Social", the
     * value shown as "Ruc", and the address district id. After Escape it still holds the previous
     * pick.
     */
    private static Object[] DataInf = new Object[10];

    /**
     * Returns the array itself rather than a copy, so the caller reads the selection written
     * before the dialog was hidden.
     */
    public static Object[] getDataInf() {
        return DataInf;
    }

    /**
     * Replaces the shared array reference for all instances. Later picks write into whatever array
     * is set here.
     */
    public static void setDataInf(Object[] aDataInf) {
        DataInf = aDataInf;
    }
    /**
     * Raw query results. The grids show copies of these rows, and a grid's selected row index is
     * used directly as a row index into these models.
     */
    ListTableModel tblProv;
    ListTableModel tblDir;
    IdProveedor idProv;
    LogProveedor logProv;
    /**
     * Display models created by the Cabecera methods. They replace the placeholder models that
     * initComponents installs.
     */
    ModelClass modelProv;
    ModelClass modelDir;
    
    public frmListadoProveedores(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The key binding and focus listener on the supplier grid must be set after initComponents
        // creates the table.
        DesplazamintoHorizontalgrillaProveedor();
        CabeceraProv();
        // CabeceraProv must run first, because ListarProv adds rows to modelProv and would hit a
        // null model otherwise. An empty filter lists all suppliers ordered by id.
        ListarProv("","");
        // Attached after the initial load, so from now on each edit of the filter box re-runs the
        // query.
        setJTexFieldChanged(txtFiltrar);
        CabeceraDirecion();
        setIconImage(new ImageIcon(getClass().getResource("/resources/busines_proveedor.png")).getImage());
    }
    
    /**
     * Builds a four-column model for the supplier grid. Its column order matches the first four
     * columns of tblProv copied in ListarProv.
     */
    private void CabeceraProv(){
        modelProv=new ModelClass();           
        modelProv.addColumn("Codigo");
        modelProv.addColumn("Razon Social");
        modelProv.addColumn("Nombre Comercial");
        modelProv.addColumn("Ruc");
        tblGridProveedor.setModel(modelProv);
        tblGridProveedor.getColumnModel().getColumn(0).setPreferredWidth(50);
        tblGridProveedor.getColumnModel().getColumn(1).setPreferredWidth(400);
        tblGridProveedor.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblGridProveedor.getColumnModel().getColumn(3).setPreferredWidth(150);
    }
    
    /**
     * Sets up keyboard and focus behaviour for the supplier grid and restricts it to single-row
     * selection. Seleccionar and sleccionarIndividual rely on that, because each reads one
     * selected row.
     */
    private void DesplazamintoHorizontalgrillaProveedor() {
        InputMap tableInputMap = tblGridProveedor.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Enter is bound to the same action as Tab, so it moves to the next cell instead of the
        // next row.
        tableInputMap.put(enter, tableInputMap.get(tab));
        tblGridProveedor.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblGridProveedor.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(java.awt.event.FocusEvent e) {
                JTable table = (JTable) e.getSource();
                // On focus gain, selection moves one column to the right of the current cell in
                // the current row.
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);
                if (table.getRowCount() > 0) {
                }
            }
            public void focusLost( java.awt.event.FocusEvent e ) {
                JTable table=(JTable)e.getSource() ;
                if( table.getSelectedRow() == -1 ) {
                }
            }
        });
    }
    
    /**
     * Builds the seven-column address model. Column 5 receives the text status computed in
     * ListarDireccion, not the raw flag.
     */
    private void CabeceraDirecion(){
        modelDir=new ModelClass();           
        modelDir.addColumn("Item");
        modelDir.addColumn("Dirección");
        modelDir.addColumn("Distrito");
        modelDir.addColumn("Provincia");
        modelDir.addColumn("Departamento");
        modelDir.addColumn("Estado");
        modelDir.addColumn("IdDistrito");
        tblDireccion.setModel(modelDir);
        tblDireccion.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblDireccion.getColumnModel().getColumn(1).setPreferredWidth(200);
        tblDireccion.getColumnModel().getColumn(2).setPreferredWidth(150);
        tblDireccion.getColumnModel().getColumn(3).setPreferredWidth(150);
        tblDireccion.getColumnModel().getColumn(4).setPreferredWidth(150);
        tblDireccion.getColumnModel().getColumn(5).setPreferredWidth(50);
    }
    
    /**
     * Condicion is the search text and Filtro is a SQL expression compared against it. For
     * example, Condicion "sur" builds " WHERE <Filtro> ILIKE E'%sur%' order by idproveedor". The
     * grid is then cleared and refilled with columns 0 to 3 of the result.
     */
    private void ListarProv(String Condicion,String Filtro){
        idProv=new IdProveedor();
        logProv=new LogProveedor();
        // An empty search text skips the WHERE clause and lists every supplier.
        if(Condicion.length()>0){
            // single quotes and backslashes are doubled so the filter text stays inside the SQL literal
            idProv.setCondicion(" WHERE " +Filtro+ " ILIKE "+literalSql("%"+Condicion+"%")+" order by idproveedor");
            idProv.setOp(1);
            tblProv=logProv.LIstadoProveedores(idProv);
        }else{
            idProv.setCondicion(" order by idproveedor");
            idProv.setOp(1);
            tblProv=logProv.LIstadoProveedores(idProv);
        }
        // Clears the grid before refilling, so repeated searches do not stack rows.
        clsUtilidades.limpiarDatos(tblGridProveedor, modelProv);
        // Rows are appended in result order, which keeps grid row i equal to tblProv row i.
        for (int i = 0; i < tblProv.getRowCount(); i++) {
            modelProv.addRow(new Object[]{
            tblProv.getValueAt(i, 0),
            tblProv.getValueAt(i, 1),
            tblProv.getValueAt(i, 2),
            tblProv.getValueAt(i, 3)
            });
        }
    }
    
    /**
     * Wraps text as a PostgreSQL E'' escape string. For example, O'Brien\x becomes E'O''Brien\\x'.
     * Backslashes are doubled first, so the backslashes added for quotes are not doubled again.
     */
    private static String literalSql(String valor) {
        return "E'" + valor.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    /**
     * Loads the addresses of one supplier code, or all addresses when the code is empty, ordered
     * by address id. It then fills the lower grid, trimming the text columns.
     */
    private void ListarDireccion(String Condicion){
        idProv=new IdProveedor();
        logProv=new LogProveedor();
        if(Condicion.length()>0){
            // The supplier code is quoted as a literal, so it is compared as text.
            idProv.setCondicion(" WHERE idproveedor  ="+literalSql(Condicion)+" order by iddirproveedor");
            idProv.setOp(1);
            tblDir=logProv.LIstarDirecionProveedores(idProv);
        }else{
            idProv.setCondicion(" order by iddirproveedor");
            idProv.setOp(1);
            tblDir=logProv.LIstarDirecionProveedores(idProv);
        }
        clsUtilidades.limpiarDatos(tblDireccion, modelDir);
        for (int i = 0; i < tblDir.getRowCount(); i++) {
            String Std="";
            // Column 6 holds a status flag: the text "1" shows as "Activo", and any other value
            // shows as "Inactivo". The toString calls require columns 2 to 7 of every row to be
            // non-null.
            if(tblDir.getValueAt(i, 6).toString().equals("1")){
                Std="Activo";
            }else{
                Std="Inactivo";
            }
            // Column 1 of the result is skipped, so grid column i maps to result column i+1 for i
            // from 1 to 6.
            modelDir.addRow(new Object[]{
            tblDir.getValueAt(i, 0),
            tblDir.getValueAt(i, 2).toString().trim(),
            tblDir.getValueAt(i, 3).toString().trim(),
            tblDir.getValueAt(i, 4).toString().trim(),
            tblDir.getValueAt(i, 5).toString().trim(),           
            Std,
            tblDir.getValueAt(i,7).toString().trim()
            });
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCab = new javax.swing.JPanel();
        pnlTollBar = new javax.swing.JPanel();
        pnlCabTool = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        // The hint text is shown inside the filter field. Key presses on it are routed to
        // txtFiltrarKeyPressed.
        txtFiltrar = new JTextFieldHint(new JTextField(), "ZoomIn_24", "Engrese Nombre/Razon social/Ruc/Nro.Doc del proveedor");
        ScrolltblPorveedor = new javax.swing.JScrollPane();
        tblGridProveedor = new javax.swing.JTable();
        pnlBody = new javax.swing.JPanel();
        pnlStocks = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jToolBar5 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        pnlDetalleVenta = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblDireccion = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE PROVEEDORES");
        setMinimumSize(new java.awt.Dimension(850, 400));
        setPreferredSize(new java.awt.Dimension(826, 451));

        pnlCab.setPreferredSize(new java.awt.Dimension(656, 250));
        pnlCab.setLayout(new java.awt.BorderLayout());

        pnlTollBar.setLayout(new java.awt.BorderLayout());
        pnlCab.add(pnlTollBar, java.awt.BorderLayout.PAGE_START);

        pnlCabTool.setLayout(new java.awt.BorderLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new java.awt.BorderLayout());

        txtFiltrar.setPreferredSize(new java.awt.Dimension(4, 30));
        txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
        });
        jPanel1.add(txtFiltrar, java.awt.BorderLayout.PAGE_START);

        // Placeholder model only. CabeceraProv replaces it in the constructor, so these headers
        // never reach the user.
        tblGridProveedor.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null}
            },
            new String [] {
                "Codigo", "Nombre", "L.Credito", "Deuda", "Disponible", "Telefono"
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

        jPanel1.add(ScrolltblPorveedor, java.awt.BorderLayout.CENTER);

        pnlCabTool.add(jPanel1, java.awt.BorderLayout.CENTER);

        pnlCab.add(pnlCabTool, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlCab, java.awt.BorderLayout.PAGE_START);

        pnlBody.setLayout(new java.awt.BorderLayout());

        pnlStocks.setPreferredSize(new java.awt.Dimension(300, 268));
        pnlStocks.setLayout(new java.awt.BorderLayout());

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("OBSERVACION");
        jLabel2.setMinimumSize(new java.awt.Dimension(200, 14));
        jLabel2.setPreferredSize(new java.awt.Dimension(400, 14));
        pnlStocks.add(jLabel2, java.awt.BorderLayout.PAGE_START);

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane3.setViewportView(jTextArea1);

        pnlStocks.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        jToolBar5.setBorder(null);
        jToolBar5.setRollover(true);
        jToolBar5.setPreferredSize(new java.awt.Dimension(100, 32));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/grabar.png"))); // NOI18N
        jButton2.setText("Guardar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar5.add(jButton2);

        pnlStocks.add(jToolBar5, java.awt.BorderLayout.PAGE_END);

        pnlBody.add(pnlStocks, java.awt.BorderLayout.EAST);

        pnlDetalleVenta.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlDetalleVenta.setLayout(new java.awt.BorderLayout());

        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));

        tblDireccion.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Item", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblDireccion.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblDireccionMouseClicked(evt);
            }
        });
        tblDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblDireccionKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblDireccion);

        pnlDetalleVenta.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(720, 26));
        // Null layout, so the Total label and field keep fixed pixel positions and do not move
        // when the dialog is resized.
        jPanel3.setLayout(null);

        jLabel3.setText("Total :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(530, 2, 34, 22);

        jTextField3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.add(jTextField3);
        jTextField3.setBounds(580, 2, 130, 22);

        pnlDetalleVenta.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        pnlBody.add(pnlDetalleVenta, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlBody, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Listens to the field's document rather than its keys, so pasted or deleted text also
     * triggers a new search.
     */
    private void setJTexFieldChanged(JTextField txt) {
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
     * Attribute-only CHANGE events are ignored. Only inserted or removed text re-runs the search.
     */
    private void printIt(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (type.equals(DocumentEvent.EventType.CHANGE)) {

        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            txtChanged();
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
           txtChanged();
        }
    }

    /**
     * Re-queries suppliers whose concatenated id, business name, trade name and RUC contain the
     * typed text. It also empties the address grid, because the address rows no longer belong to a
     * shown supplier.
     */
    private void txtChanged() {
        // The expression joins the four columns with ||, so one search term can match any of them.
        ListarProv(txtFiltrar.getText(),"idproveedor || razon_social || nom_comercial || ruc ");
        clsUtilidades.limpiarDatos(tblDireccion, modelDir);
        for (int i = 0; i < tblGridProveedor.getRowCount(); i++) {
            // Selects the first row whose "Razon Social" value equals the filter text exactly,
            // including case. A partial match leaves the selection unchanged.
            if (tblGridProveedor.getValueAt(i, 1).equals(txtFiltrar.getText())) {
                tblGridProveedor.changeSelection(i, 1, false, false);
                break;
            }
        }
    }
    /**
     * Moves keyboard focus from the filter box into the supplier grid. Enter does this always, and
     * Down only when there are rows.
     */
    private void txtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtFiltrarKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            ScrolltblPorveedor.requestFocus();
            tblGridProveedor.requestFocus();
            // Enter jumps to the first row when the grid has any rows.
            if (tblGridProveedor.getRowCount() > 0) {
                tblGridProveedor.changeSelection(0, 0, false, false);         
            }
        }
        // Focus goes to the scroll pane and then to the table, so the table ends up focused with
        // row 0 selected.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (tblGridProveedor.getRowCount() > 0) {
                ScrolltblPorveedor.requestFocus();
                tblGridProveedor.requestFocus();
                tblGridProveedor.changeSelection(0, 0, false, false);
            }
        }
    }//GEN-LAST:event_txtFiltrarKeyPressed

    /**
     * Loads addresses for the supplier under the clicked row. This expects a selected row, because
     * getSelectedRow returns -1 when none is selected.
     */
    private void tblGridProveedorMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridProveedorMouseClicked
        // Only the first click of a sequence reloads. The second event of a double click, with
        // count 2, is skipped.
        if(evt.getClickCount()==1){
           ListarDireccion(tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 0).toString());
        }
    }//GEN-LAST:event_tblGridProveedorMouseClicked

    /**
     * Shortcut pick for a supplier that has exactly one address: it reads address row 0 straight
     * from tblDir without needing a selection in the lower grid.
     */
    private void sleccionarIndividual(){
        if(tblGridProveedor.getSelectedRowCount()==1 && tblDir.getRowCount()==1){
            DataInf[0] = tblDir.getValueAt(0,0);
            DataInf[1] = tblDir.getValueAt(0,2);
            DataInf[2] = tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 0);
            DataInf[3] = tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 1);
            DataInf[4] = tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 3);
            DataInf[5] = tblDir.getValueAt(0,7);
            // Hiding rather than disposing lets the caller of a modal setVisible(true) resume and
            // then read getDataInf.
            this.setVisible(false);
        }
    }
    /**
     * Copies the selected address and its supplier into DataInf and hides the dialog. It does
     * nothing when the address grid is empty or has no single selected row.
     */
    private void Seleccionar(){
        if(tblDireccion.getRowCount()>0){
            if (tblDireccion.getSelectedRowCount() == 1) {
                // The address grid row index is used in tblDir, which holds because
                // ListarDireccion appends rows in result order.
                DataInf[0] = tblDir.getValueAt(tblDireccion.getSelectedRow(), 0);
                DataInf[1] = tblDir.getValueAt(tblDireccion.getSelectedRow(),2);
                DataInf[2] = tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 0);
                DataInf[3] = tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 1);
                DataInf[4] = tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 3);
                DataInf[5] = tblDir.getValueAt(tblDireccion.getSelectedRow(),7);
                this.setVisible(false);
            }
        }
        
    }
    
    /**
     * A double click on an address row confirms the pick.
     */
    private void tblDireccionMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblDireccionMouseClicked
        if (evt.getClickCount() == 2) {
            Seleccionar();
        }
    }//GEN-LAST:event_tblDireccionMouseClicked

    /**
     * Enter or Space on a supplier reloads its addresses first, so the count checks below see
     * fresh results.
     */
    private void tblGridProveedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridProveedorKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {           
            ListarDireccion(tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 0).toString());
            // With exactly one address, the pick completes immediately. With zero addresses,
            // nothing happens and the dialog stays open.
            if(tblDir.getRowCount()==1){
                sleccionarIndividual();
            }
            // With several addresses, focus moves to the address grid so the user can choose with
            // Enter, Space or a double click.
            if(tblDir.getRowCount()>1){
                tblDireccion.requestFocusInWindow();
            }
        }
        // Space always loads the addresses and moves into them when there is at least one, even a
        // single address, unlike Enter.
        if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
            ListarDireccion(tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 0).toString());
            if(tblDir.getRowCount()>0){
                tblDireccion.requestFocusInWindow();
            }
        }
    }//GEN-LAST:event_tblGridProveedorKeyPressed

    /**
     * Enter and Space both confirm the selected address through Seleccionar.
     */
    private void tblDireccionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblDireccionKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {    
            Seleccionar();
        }
       if (evt.getKeyCode() == KeyEvent.VK_SPACE) {
           Seleccionar();
        }
    }//GEN-LAST:event_tblDireccionKeyPressed

    /**
     * Handled on key release, because the table's own binding moves the selection on key press. By
     * now getSelectedRow points at the newly reached supplier.
     */
    private void tblGridProveedorKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridProveedorKeyReleased
        if( (evt.getKeyCode()==evt.VK_UP)|| (evt.getKeyCode()==evt.VK_DOWN) ){
            ListarDireccion(tblProv.getValueAt(tblGridProveedor.getSelectedRow(), 0).toString());
        }
    }//GEN-LAST:event_tblGridProveedorKeyReleased

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Uses the "Windows Classic" look and feel only if it is installed. Otherwise the default
        // stays, and each failure is only logged.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Windows Classic".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListadoProveedores.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListadoProveedores.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListadoProveedores.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListadoProveedores.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A throwaway JFrame is the owner. Closing the dialog ends the JVM through the
                // window listener below.
                frmListadoProveedores dialog = new frmListadoProveedores(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent  e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    
    /**
     * JDialog's constructor calls this before initComponents runs. Escape then hides the dialog
     * from any focused child, leaving DataInf unchanged.
     */
    @Override
    protected JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                 frmListadoProveedores.this.setVisible(false);                 
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane ScrolltblPorveedor;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JToolBar jToolBar5;
    private javax.swing.JPanel pnlBody;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JPanel pnlCabTool;
    private javax.swing.JPanel pnlDetalleVenta;
    private javax.swing.JPanel pnlStocks;
    private javax.swing.JPanel pnlTollBar;
    private javax.swing.JTable tblDireccion;
    private javax.swing.JTable tblGridProveedor;
    private javax.swing.JTextField txtFiltrar;
    // End of variables declaration//GEN-END:variables
}
