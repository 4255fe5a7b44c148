/*
 * Shows, in an internal window, the purchase document lines for one product between two dates:
 * date, document, supplier, quantity, price and amount. The constructor builds the six-column
 * model and right-aligns the three numeric columns. A product is chosen by typing a code and
 * pressing Procesar, or through the search dialog. F1 always opens that dialog, and Enter opens it
 * when the typed text matches no product. ListarDocumentos builds a WHERE condition from the
 * product code and the two date pickers, asks LogCompras for the matching rows and copies them
 * into the shared Model, formatting the numeric columns as money.
 */
package org.elretec.amipro.reportes;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.configuracion.LogProducto;

import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.amipro.TableModel.ListTableModel;

public class frmReporComprasporproducto extends javax.swing.JInternalFrame {

   
    /**
     * Six-column display model created by cabecera and filled by ListarDocumentos; it replaces the
     * placeholder model set in initComponents.
     */
    private ModelClass Model;
    private LogCompras LogComp;
    private IdCompras IdComp;
    /**
     * Raw rows returned by LogCompras.v_comprasproducto, read by column index 0 to 5 in the same
     * order as the display columns.
     */
    private ListTableModel tblDocs;
    clsUtilidades format = new clsUtilidades();
    private IdProducto idProd;
    private LogProducto logProd;

    public frmReporComprasporproducto() {
        initComponents();
        cabecera();
        // Both pickers start at the current day, so a listing before the user changes them covers
        // only that single day; setFormats makes them show and parse day/month/year.
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaHasta.setDate(format.getDateOfDay());
        txtFechaHasta.setFormats(new String[]{"dd/MM/yyyy"});
        // This must run after cabecera, because setModel on a JTable that auto-creates columns
        // rebuilds the column model and would drop renderers installed earlier; it only aligns the
        // money strings of columns 3 to 5 to the right.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        tblGrid.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGrid.getColumnModel().getColumn(5).setCellRenderer(tcr);
         
    }
    private void cabecera() {
        Model = new ModelClass();
        Model.addColumn("Fecha");
    Model.addColumn("Documento");
    Model.addColumn("Proveedor");
    Model.addColumn("Cantidad");
    Model.addColumn("Precio");
    Model.addColumn("Importe");
    
    tblGrid.setModel(Model);
    // Widths are indexed by position, so they must follow the order of the addColumn calls above;
    // Proveedor gets the widest column.
    tblGrid.getColumnModel().getColumn(0).setPreferredWidth(80);
    tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
    tblGrid.getColumnModel().getColumn(2).setPreferredWidth(300);
    tblGrid.getColumnModel().getColumn(3).setPreferredWidth(80);
    tblGrid.getColumnModel().getColumn(4).setPreferredWidth(80);
    tblGrid.getColumnModel().getColumn(5).setPreferredWidth(80);
    }

    // Doubles single quotes so a value can be embedded in an SQL string literal.
    private static String escapeSql(String value) {
        // A null value passes through as null, which string concatenation in the callers turns
        // into the text null; for example O'Hara becomes O''Hara.
        return value == null ? null : value.replace("'", "''");
    }

     /**
      * Rebuilds the grid for one product code, using the current picker dates. Any exception is
      * only logged, so the user sees no message and the grid keeps whatever rows were added before
      * the failure.
      */
     private void ListarDocumentos(String codigo) {
        try {
           LogComp = new LogCompras();
            IdComp = new IdCompras();
         
        DateTime fec_desde = new DateTime(txtFechaDesde.getDate());
        DateTime fec_hasta = new DateTime(txtFechaHasta.getDate());
         
         // Both date bounds are inclusive, and FEC_COMPRA is cast with the PostgreSQL ::date
         // syntax so the time of day is ignored; with Desde and Hasta both set to the same day,
         // every purchase of that day matches.
         IdComp.setCondicion(" where idproducto='" + escapeSql(codigo) + "' "
                                + "and FEC_COMPRA::date>='" + fec_desde.getDate() + "' "
                                + "and FEC_COMPRA::date<='" + fec_hasta.getDate() + "' ");
        // New LogCompras and IdCompras objects are created on each call, so no condition carries
        // over from a previous listing.
        tblDocs =LogComp.v_comprasproducto(IdComp);
        clsUtilidades.limpiarDatos(tblGrid, Model);
            for (int i = 0; i < tblDocs.getRowCount(); i++) {
                // Columns 0 to 2 are copied unchanged, while 3 to 5 go through toString and
                // FormatMoney, so a null in a numeric column throws a NullPointerException that
                // the catch below logs.
                Model.addRow(new Object[]{tblDocs.getValueAt(i, 0),
                    tblDocs.getValueAt(i, 1),
                    tblDocs.getValueAt(i, 2),
                    format.FormatMoney(tblDocs.getValueAt(i, 3).toString()),
                    format.FormatMoney(tblDocs.getValueAt(i, 4).toString()),
                    format.FormatMoney(tblDocs.getValueAt(i, 5).toString()),
      });

            }

                } catch (Exception ex) {
            Logger.getLogger(frmReporComprasporproducto.class.getName()).log(Level.SEVERE, null, ex);
        }
  }
     /**
      * Returns true when at least one product has the given text as its idproducto or its codbar.
      * The loop reads every row, and getRow is positive on each row it lands on, so any row sets
      * the result to true and zero rows leave it false.
      */
     private boolean ValidacionProductos(String Condicion) {
        boolean res = false;
        try {
            ResultSet rsProd = null;
            idProd  = new IdProducto();
            logProd = new LogProducto();
            // The same escaped text is tried against both the product id and the barcode, so a
            // scanned barcode is accepted as well as a typed code.
            idProd.setCondicion(" WHERE idproducto = '" + escapeSql(Condicion) + "' or (codbar='" + escapeSql(Condicion) + "' and codbar!=null)  order by idproducto");
            rsProd = logProd.ListarProductos(idProd);

            while (rsProd.next()) {
                System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());
                if (rsProd.getRow() > 0) {
                    res = true;
                } else {
                    res = false;
                }
            }
        } catch (SQLException ex) {
            // A database error counts as "no product", which makes the Enter handler open the
            // search dialog.
            Logger.getLogger(rptDocumentoxProducto.class.getName()).log(Level.SEVERE, null, ex);
            res = false;
        }
        return res;
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtFechaDesde = new org.jdesktop.swingx.JXDatePicker();
        jLabel2 = new javax.swing.JLabel();
        txtFechaHasta = new org.jdesktop.swingx.JXDatePicker();
        jLabel3 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        txtDescripcion = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel3 = new javax.swing.JPanel();
        jTextField3 = new javax.swing.JTextField();
        jTextField4 = new javax.swing.JTextField();
        jTextField5 = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton4 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setTitle("Reporte de documentos de compra por producto");
        setToolTipText("");

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new java.awt.Dimension(858, 60));
        // Null layout: every component in this panel is placed by the setBounds calls that follow.
        jPanel1.setLayout(null);

        jLabel1.setText("Desde");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(5, 5, 50, 22);
        jPanel1.add(txtFechaDesde);
        txtFechaDesde.setBounds(80, 5, 90, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Hasta");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(180, 5, 50, 22);
        jPanel1.add(txtFechaHasta);
        txtFechaHasta.setBounds(233, 5, 100, 22);

        jLabel3.setText("Producto :");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(5, 30, 60, 22);

        // Key presses in the code field drive product lookup through txtCodigoKeyPressed.
        txtCodigo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }
        });
        jPanel1.add(txtCodigo);
        txtCodigo.setBounds(80, 30, 80, 22);
        jPanel1.add(txtDescripcion);
        txtDescripcion.setBounds(160, 30, 390, 22);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/deletereg.png"))); // NOI18N
        jButton1.setText("Procesar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(580, 10, 130, 40);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder with only four columns; the constructor replaces it through cabecera, and
        // only after that do column indices 3 to 5 used for the renderers exist.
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

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel3.setPreferredSize(new java.awt.Dimension(858, 35));
        jPanel3.setLayout(null);
        jPanel3.add(jTextField3);
        jTextField3.setBounds(769, 0, 79, 22);
        jPanel3.add(jTextField4);
        jTextField4.setBounds(683, 0, 80, 22);
        jPanel3.add(jTextField5);
        jTextField5.setBounds(590, 0, 87, 22);

        jLabel4.setText("Totales");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(447, 0, 91, 22);

        jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        jButton4.setText("Salir");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton4);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Handles the two lookup keys in the code field. Selections made in the dialog are trimmed
     * before use, and picking a product also lists its documents right away.
     */
    private void txtCodigoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            // getDatos is read after setVisible returns. Slot 0 is used as the code and slot 6 as
            // the description, and both must be non-null, or the fields and the grid are left
            // unchanged.
            if (v.getDatos()[0] != null && v.getDatos()[6] != null) {
                txtCodigo.setText(v.getDatos()[0].trim());
                txtDescripcion.setText(v.getDatos()[6].trim());
                ListarDocumentos(v.getDatos()[0].trim());
            }

        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // A code that validates does nothing more on Enter; the listing then waits for
            // Procesar, and the dialog opens only for text that matches no product.
            if (!ValidacionProductos(txtCodigo.getText())) {
                frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                if (v.getDatos()[0] != null && v.getDatos()[6] != null) {
                    txtCodigo.setText(v.getDatos()[0].trim());
                    txtDescripcion.setText(v.getDatos()[6].trim());
                    ListarDocumentos(v.getDatos()[0].trim());
                }
            }
        }

    }//GEN-LAST:event_txtCodigoKeyPressed

    /**
     * Lists documents for the code as typed, without trimming and without ValidacionProductos, so
     * an unknown code just produces an empty result.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // A blank code shows an error dialog instead of running the query.
        if (clsUtilidades.isNotBlank(txtCodigo.getText())) {
            ListarDocumentos(txtCodigo.getText());
        } else {
            JOptionPane.showMessageDialog(this, "Seleccione el producto", "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * The window is only hidden, not disposed, so its fields and grid keep their contents if it is
     * shown again.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        setVisible(false);
    }//GEN-LAST:event_jButton4ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JTextField jTextField5;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtDescripcion;
    private org.jdesktop.swingx.JXDatePicker txtFechaDesde;
    private org.jdesktop.swingx.JXDatePicker txtFechaHasta;
    // End of variables declaration//GEN-END:variables
}
