/*
 * Shows a modal dialog that lists records whose nro_comprobante starts with GRE before the first
 * slash and whose estado is '1', and lets the user pick one. The constructor builds the grid
 * columns, hooks document listeners on the client and document fields, and runs a first load with
 * an empty client filter. Every load goes through llenarGuia, which builds a PostgreSQL WHERE
 * clause, fetches rows on a SwingWorker thread, and copies chosen columns of the returned
 * ListTableModel into the grid on the event thread. A double-click stores column 0 of the matching
 * result row in nrodDoc and closes the dialog, so nrodDoc can be read once a modal
 * setVisible(true) call returns.
 */
package org.elretec.amipro.listados;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.almacen.IdGuiaremision;
import utils.ModelClass;
import amipro.layerlogic.almacen.LogGuiaremision;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.TableSorter;

public class frmListarGuiasRemision extends javax.swing.JDialog {
    
    /**
     * Six-column grid model built in Cabecera; each load clears it and refills it from tblDoc.
     */
    ModelClass ModelGuia;
    /**
     * Result of the latest load whose done() got past the sequence check; the double-click handler
     * reads it by grid row index, so its rows must stay in the same order as the grid's.
     */
    ListTableModel tblDoc;
    private IdGuiaremision IdG;
    private LogGuiaremision LogG;
    /**
     * Counter raised by each llenarGuia call; each worker keeps its own number and compares it in
     * done() so that stale results are dropped.
     */
    private int seqCarga;
    /**
     * Column 0 of the double-clicked result row, as a string; it stays null unless a row is
     * double-clicked.
     */
    public String nrodDoc;

    /** Creates new form frmListarGuiasRemision */
    public frmListarGuiasRemision(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents must run first because Cabecera and the listener setup use the components
        // it creates. The listeners are attached before the first op 1 load. That load's empty
        // filter gives ilike '%%', which matches every row with a non-null nombre.
        initComponents();
        Cabecera();
        setJTexFieldChanged_filtrar(txtFiltroDes);
        setJTexFieldChanged_Documento(txtNroDoc);
        llenarGuia("",1);
        
    }
    /**
     * Replaces the four-column placeholder model that initComponents set on tblGridDocs with six
     * named columns; the width calls index columns 0 to 5 of this model, so they must come after
     * setModel.
     */
    private void Cabecera() {
        ModelGuia = new ModelClass();  
        ModelGuia.addColumn("Nro.Guia");
        ModelGuia.addColumn("Fecha");
        ModelGuia.addColumn("Cliente");
        ModelGuia.addColumn("Ruc/Dni");
        ModelGuia.addColumn("Direccion");
        ModelGuia.addColumn("Doc.Ref");
        tblGridDocs.setModel(ModelGuia);
        tblGridDocs.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGridDocs.getColumnModel().getColumn(1).setPreferredWidth(60);
        tblGridDocs.getColumnModel().getColumn(2).setPreferredWidth(250);
        tblGridDocs.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridDocs.getColumnModel().getColumn(4).setPreferredWidth(300);
        tblGridDocs.getColumnModel().getColumn(5).setPreferredWidth(60);
       
        
    }

    /**
     * Starts a background load. Op 0 and op 3 filter by the date pickers' range, op 1 by client
     * name containing filtro, and op 2 by nro_comprobante containing filtro; other op values set
     * no condition. Every condition orders by the integer after the first hyphen, so
     * split_part('GRE/001-15','-',2) gives 15, and that row sorts before GRE/001-120.
     */
    private void llenarGuia(final String filtro,final int op ) {
        // escape backslashes and single quotes so the filter text stays inside the E'' string literal
        final String filtroEsc = filtro.replace("\\", "\\\\").replace("'", "''");
        // Every keystroke in either filter field starts a new worker. Several can run at once, but
        // only the most recently started one updates tblDoc and the grid.
        final int seq = ++seqCarga;
        SwingWorker work = new SwingWorker() 
        {  
            @Override
            protected ListTableModel doInBackground() throws Exception 
            {  
                // These locals shadow the fields of the same names, so each worker builds its own
                // condition object.
                IdGuiaremision IdG=new IdGuiaremision();
                LogGuiaremision LogG=new LogGuiaremision();
                if(op==0)
                {
                    // The picker dates are read on the worker thread and inserted as quoted
                    // literals; between includes both end dates.
                    DateTime fec_desde=new DateTime(txtFecha_Desde.getDate());
                    DateTime fec_hasta=new DateTime(txtFecha_Hasta.getDate());
                    IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)='GRE'  and estado='1'  and fecha between '"+fec_desde.getDate()+"' and '"+fec_hasta.getDate()+"' order by split_part(nro_comprobante, '-', 2)::integer ");
                }
                else if(op==1) {
                    // The % on both sides makes this a case-insensitive substring match; a % or _
                    // typed by the user still acts as a LIKE wildcard, because filtroEsc escapes
                    // only backslashes and quotes.
                    IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)='GRE'  and estado='1' and nombre ilike E'%"+filtroEsc+"%' order by split_part(nro_comprobante, '-', 2)::integer ");
                }else if(op==2) {
                    IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)='GRE'  and estado='1' and nro_comprobante ilike E'%"+filtroEsc+"%' order by split_part(nro_comprobante, '-', 2)::integer");
                }else if(op==3){
                    DateTime fec_desde=new DateTime(txtFecha_Desde.getDate());
                    DateTime fec_hasta=new DateTime(txtFecha_Hasta.getDate());
                    IdG.setCondicion(" where split_part(nro_comprobante, '/', 1)='GRE'  and estado='1'  and fecha between '"+fec_desde.getDate()+"' and '"+fec_hasta.getDate()+"' order by split_part(nro_comprobante, '-', 2)::integer");
                 }
                // If this call throws, the worker ends and get() in done() rethrows the exception
                // wrapped in an ExecutionException.
                return LogG.V_LISTAR_GUIAS_REMISION(IdG);
            }  
            @Override
            protected void done() {
                // done() runs on the event thread, and so do the increments when llenarGuia is
                // called from the listeners or the button, so this comparison needs no locking.
                if (seq != seqCarga) {
                    return;
                }
                // The grid is cleared before get(), so a failed load leaves the grid empty while
                // tblDoc still holds the previous result.
                clsUtilidades.limpiarDatos(tblGridDocs, ModelGuia);
                try {
                    tblDoc = (ListTableModel) get();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(frmListarGuiasRemision.this, "No se pudo listar las guias: " + e.getMessage());
                    return;
                }
                // tblDoc now holds the result of this worker, the most recently started one.
                for (int i = 0; i < tblDoc.getRowCount(); i++) {
                    // The first six values fill Nro.Guia through Doc.Ref from result columns 1 to
                    // 5 and 31; result column 0 is not shown, but it is what a double-click
                    // returns.
                    ModelGuia.addRow(new Object[]{
                        tblDoc.getValueAt(i, 1),
                        tblDoc.getValueAt(i, 2),
                        tblDoc.getValueAt(i, 3),
                        tblDoc.getValueAt(i, 4),
                        tblDoc.getValueAt(i, 5),
                        tblDoc.getValueAt(i, 31),
                        tblDoc.getValueAt(i, 8)
                    });
                }
            }
        };  
        // execute() returns at once; the grid changes only later, in done().
        work.execute();
    }
  
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        pnlLast = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridDetalle = new javax.swing.JTable();
        jScrollPaneGuias = new javax.swing.JScrollPane();
        tblGridDocs = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtFiltroDes = new javax.swing.JTextField();
        txtNroDoc = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        txtFecha_Hasta = new org.jdesktop.swingx.JXDatePicker();
        txtFecha_Desde = new org.jdesktop.swingx.JXDatePicker();
        btnBuscar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        pnlLast.setPreferredSize(new java.awt.Dimension(1024, 200));
        pnlLast.setLayout(new java.awt.BorderLayout());

        tblGridDetalle.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridDetalle);

        pnlLast.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlLast, java.awt.BorderLayout.PAGE_END);

        jScrollPaneGuias.setPreferredSize(new java.awt.Dimension(452, 200));

        // Placeholder model that Cabecera replaces right after initComponents returns.
        tblGridDocs.setModel(new javax.swing.table.DefaultTableModel(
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
        tblGridDocs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridDocsMouseClicked(evt);
            }
        });
        jScrollPaneGuias.setViewportView(tblGridDocs);

        getContentPane().add(jScrollPaneGuias, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(916, 60));
        // With a null layout, each component in this header panel is placed only by the setBounds
        // calls below.
        jPanel3.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Documento :");
        jPanel3.add(jLabel2);
        jLabel2.setBounds(390, 0, 100, 23);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Cliente : ");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(10, 0, 60, 23);

        txtFiltroDes.setPreferredSize(new java.awt.Dimension(600, 20));
        txtFiltroDes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtFiltroDesKeyPressed(evt);
            }
        });
        jPanel3.add(txtFiltroDes);
        txtFiltroDes.setBounds(70, 0, 340, 23);

        txtNroDoc.setPreferredSize(new java.awt.Dimension(59, 22));
        txtNroDoc.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroDocKeyPressed(evt);
            }
        });
        jPanel3.add(txtNroDoc);
        txtNroDoc.setBounds(500, 0, 160, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Desde :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(710, 3, 60, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Hasta :");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(710, 27, 60, 22);
        jPanel3.add(txtFecha_Hasta);
        txtFecha_Hasta.setBounds(780, 27, 100, 22);
        jPanel3.add(txtFecha_Desde);
        txtFecha_Desde.setBounds(780, 3, 100, 22);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/reporte25.png"))); // NOI18N
        btnBuscar.setText("Consultar");
        btnBuscar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btnBuscar.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel3.add(btnBuscar);
        btnBuscar.setBounds(890, 3, 90, 45);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_START);

        pack();
    }// </editor-fold>                        

    private void formWindowClosing(java.awt.event.WindowEvent evt)                                   
    {                                         
        // The dialog also uses DISPOSE_ON_CLOSE, so closing the window leaves nrodDoc unchanged.
        dispose();
    }                                  

    private void tblGridDocsMouseClicked(java.awt.event.MouseEvent evt)                                         
    {                                                 
        // Only a double-click with a selected row picks a result. The selected grid index is used
        // directly on tblDoc because the grid rows were added in tblDoc's order.
        if(evt.getClickCount()==2 && tblGridDocs.getSelectedRowCount()>0)
        {
            nrodDoc =tblDoc.getValueAt(tblGridDocs.getSelectedRow(),0).toString();
            // setVisible(false) returns control to a modal setVisible(true) caller, and dispose
            // then releases the window.
            setVisible(false);
            dispose();
        }
    }                                        

    private void txtFiltroDesKeyPressed(java.awt.event.KeyEvent evt)                                        
    {                                        
        // Key codes 10 and 40 are KeyEvent's Enter and Down arrow. Either one moves focus into the
        // grid and selects its first row, so the list can be walked with the keyboard.
        if (evt.getKeyCode() == 10 || evt.getKeyCode() == 40) {            
            jScrollPaneGuias.requestFocus();
            tblGridDocs.requestFocus();
            tblGridDocs.changeSelection(0, 0, false, false);
        }
    }                                       

    private void txtNroDocKeyPressed(java.awt.event.KeyEvent evt)                                     
    {                                    
        // Only Down arrow moves to the grid here; Enter in the document field does nothing.
        if (evt.getKeyCode() == 40) {
            
            jScrollPaneGuias.requestFocus();
            tblGridDocs.requestFocus();
            tblGridDocs.changeSelection(0, 0, false, false);
        }
    }                                   

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt)                                          
    {                                          
        // The date search ignores both text fields and filters only by the pickers' range.
        llenarGuia("",0);
    }                                         

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        // Standalone launch: builds the dialog on the event thread with a fresh frame as its
        // owner, and closing the dialog ends the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() 
        {

            public void run() 
            {
                frmListarGuiasRemision dialog = new frmListarGuiasRemision(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnBuscar;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPaneGuias;
    private javax.swing.JPanel pnlLast;
    private javax.swing.JTable tblGridDetalle;
    private javax.swing.JTable tblGridDocs;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Desde;
    private org.jdesktop.swingx.JXDatePicker txtFecha_Hasta;
    private javax.swing.JTextField txtFiltroDes;
    private javax.swing.JTextField txtNroDoc;
    // End of variables declaration                   
    private void setJTexFieldChanged_filtrar(final JTextField txt) {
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

    private void printIt_nroComp(final DocumentEvent documentEvent) {
        final DocumentEvent.EventType type = documentEvent.getType();
        // CHANGE events report attribute changes, not text changes, so they are skipped; INSERT
        // and REMOVE both reload.
        if (!(type == DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_nrocomp();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_nrocomp();
            }
        }
    }

    private void txtChanged_nrocomp() {
        // Passes the whole current text of txtFiltroDes, not just the edited part, with op 1.
        llenarGuia(txtFiltroDes.getText().toString(),1);
    }

    /**
     * Same wiring as setJTexFieldChanged_filtrar, but here edits reload by document number through
     * printIt_documento.
     */
    private void setJTexFieldChanged_Documento(final JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {

            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_documento(documentEvent);
            }

            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_documento(documentEvent);
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_documento(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }

    private void printIt_documento(final DocumentEvent documentEvent) {
        final DocumentEvent.EventType type = documentEvent.getType();
        if (!(type == DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Documento();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Documento();
            }
        }
    }

    private void txtChanged_Documento() {
        TableSorter ordena = new TableSorter();
        // Reloads with op 2, matching the whole text of txtNroDoc anywhere within nro_comprobante.
        llenarGuia(txtNroDoc.getText(),2);
    }
}
