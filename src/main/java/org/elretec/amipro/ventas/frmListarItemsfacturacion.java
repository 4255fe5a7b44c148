/*
 * Shows the detail lines of one billing record in a modal Swing dialog and lets the user start
 * adding, editing or deleting a line. The three-argument constructor runs three steps in order: it
 * builds the widgets, installs a 28-column model, then loads rows from LogPedidos into that model.
 * The raw rows stay in tblDfac. The edit and delete handlers read tblDfac by the grid's selected
 * row, so both must keep the same row order. The add and edit buttons pass a list of values to
 * frmAddNuewItemFacturacion, with "N" or "A" as the third element. The exit button only hides the
 * dialog.
 */
package org.elretec.amipro.ventas;

import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmListarItemsfacturacion extends javax.swing.JDialog {

    private ModelClass ModelDetalle;
    /**
     * Positions of the columns in ModelDetalle, matching the order of the addColumn calls in
     * cabeceraDetalle. If a column is added or moved there, these constants and the list passed to
     * setOcultarColumnasJTable must shift with it.
     */
    private final static int COLUMNA_INDEX = 0;
    private final static int COLUMNA_CODIGO = 1;
    private final static int COLUMNA_ALM = 2;
    private final static int COLUMNA_DESC = 3;
    private final static int COLUM_UND = 4;
    private final static int COLUMNA_UBICA = 5;
    private final static int COLUMNA_STOCK = 6;
    private final static int COLUMNA_CANTIDAD = 7;
    private final static int COLUMNA_LISTA = 8;
    private final static int COLUMNA_PRECIO = 9;
    private final static int COLUMNA_PORCENT_DSCTO = 10;
    private final static int COLUMNA_VAL_IGV = 11;
    private final static int COLUMNA_SUBTOTAL = 12;
    private final static int COLUMNA_TOTAL = 13;
    private final static int COLUMNA_PORCENT_IGV = 14;
    private final static int COLUMNA_ITEM = 15;
    private final static int COLUM_IDALMACEN = 16;
    private final static int COLUM_IDUNIMED = 17;
    private final static int COLUM_IDTIPOPRECIO = 18;
    private final static int COLUM_IDLISTAPRECIOS = 19;
    private final static int COLUM_PUNTOS = 20;
    private final static int COLUM_IMPORTE_BRUTO = 21;
    private final static int COLUM_CANTIDAD_EDITA = 22;
    private final static int COLUM_CONTROLA_STOCK = 23;
    private final static int COLUMNA_COSTO_ALMACEN = 24;
    private final static int COLUMNA_ESTADO = 25;
    private final static int COLUMNA_VAL_UNIDAD = 26;
    private final static int COLUMNA_VAL_MIN = 27;

    /**
     * Built fresh on each call to getDetallepedidos. It carries the SQL condition and supplies
     * redondear, which rounds every numeric cell.
     */
    private IdPedidos idPed;
    private LogPedidos logPed;
    /**
     * Holds the item number passed to the add dialog. After loading, it is the item of the last
     * row, e.g. 3 for rows with items 1, 2, 3. It stays null when nothing was loaded, and edit
     * overwrites it with the selected row's item.
     */
    private Integer item;
    /**
     * Set only by the three-argument constructor; the two-argument one leaves it null.
     */
    String ID_FACTURACION;
    /**
     * Raw rows returned by listarDetalleFacturacion. Edit and delete index it with the grid's
     * selected row.
     */
    private ListTableModel tblDfac;

    /**
     * Builds the widgets only. The grid keeps the four-column placeholder model, and nothing is
     * loaded.
     */
    public frmListarItemsfacturacion(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
       
        initComponents();

    }

   public frmListarItemsfacturacion(java.awt.Frame parent, boolean modal,String filtro) {
        super(parent, modal);
        // initComponents must come first because it creates tblGridDetalle. cabeceraDetalle must
        // run before getDetallepedidos, which adds rows to ModelDetalle.
        initComponents();
        cabeceraDetalle();
        
        ID_FACTURACION=filtro;
        getDetallepedidos(filtro);
    }

    /**
     * Replaces the placeholder model with a fresh ModelClass of 28 columns in COLUMNA_* order.
     */
    private void cabeceraDetalle() {
        String[] props = {"nombre", "clave"};
        boolean[] edits = {false, false, false, false, false, true, false, true, true, true, true, false};


        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Index");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Alm");
        ModelDetalle.addColumn("Descipcion");
        ModelDetalle.addColumn("Und");
        ModelDetalle.addColumn("Ubica");
        ModelDetalle.addColumn("Stock");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Lista");
        ModelDetalle.addColumn("Precio");
        ModelDetalle.addColumn("%Dscto");
        ModelDetalle.addColumn("val_igv");
        ModelDetalle.addColumn("subtotal");
        ModelDetalle.addColumn("Total");
        ModelDetalle.addColumn("%Igv");
        ModelDetalle.addColumn("Item");
        ModelDetalle.addColumn("IdAlmacen");
        ModelDetalle.addColumn("IdUnimed");
        ModelDetalle.addColumn("IdTipoPrecios");
        ModelDetalle.addColumn("IdLIstaPrecios");
        ModelDetalle.addColumn("Puntos");
        ModelDetalle.addColumn("importeBruto");
        ModelDetalle.addColumn("cantidad_edita");
        ModelDetalle.addColumn("controla_stock");
        ModelDetalle.addColumn("costo_almacen");
        ModelDetalle.addColumn("st");
        ModelDetalle.addColumn("val_unidad");
        ModelDetalle.addColumn("val_min");

        tblGridDetalle.setModel(ModelDetalle);
        // Preferred widths are set only for columns 0 to 16; columns 17 to 27 keep the default
        // width.
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(110);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(110);//codigo
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(300);//descripcion
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(50);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(70);//item
        tblGridDetalle.getColumnModel().getColumn(16).setPreferredWidth(70);

        tblGridDetalle.setEditingColumn(1);

        // Passes 17 of the 28 indexes. This leaves Codigo, Alm, Descipcion, Und, Stock, Cantidad,
        // Lista, Precio, %Dscto, Total and %Igv as the columns not listed.
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle,new int[]{COLUM_IDUNIMED,COLUMNA_UBICA,COLUMNA_INDEX,COLUM_IDTIPOPRECIO,COLUM_IDLISTAPRECIOS,COLUMNA_VAL_UNIDAD,COLUMNA_VAL_MIN,COLUM_IDALMACEN,COLUM_PUNTOS,
                                                                        COLUM_IMPORTE_BRUTO,COLUM_CANTIDAD_EDITA,COLUM_CONTROLA_STOCK,COLUMNA_VAL_IGV,COLUMNA_SUBTOTAL,COLUMNA_COSTO_ALMACEN,COLUMNA_ESTADO,COLUMNA_ITEM});

    }

    /**
     * Loads the detail of one billing record into the grid. String.valueOf turns a null filter
     * into "null". A filter of O'1 becomes the condition where idfacturacion='O''1'.
     */
    private void getDetallepedidos(String Filtro) {


        idPed = new IdPedidos();
       
        logPed = new LogPedidos();
        // Las comillas simples se duplican para que el filtro no rompa la condicion SQL
        idPed.setCondicion(" where idfacturacion='" + String.valueOf(Filtro).replace("'", "''") + "' ");

        tblDfac = logPed.listarDetalleFacturacion(idPed);

        // Clears the grid first, so an empty result leaves it empty rather than keeping the
        // previous rows.
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelDetalle);
        if (tblDfac.getRowCount() > 0) {

            for (int i = 0; i < tblDfac.getRowCount(); i++) {
                 // Maps source columns to grid columns. Codigo, Alm, Descipcion and Und take
                 // sources 0 to 3. Cantidad and cantidad_edita both take source 4, Lista takes 14,
                 // and Precio through %Igv take 5 to 10. Item takes 11, IdAlmacen repeats source
                 // 1, and the Id columns take 12 to 14. The last columns take 18, 21, 22 and 23.
                 // Ubica, Stock, Puntos and importeBruto are filled with constants, and st is
                 // always "A". Each numeric cell is parsed with Double.parseDouble, passed to
                 // redondear with 2 and stored as a String; a null cell or non-numeric text
                 // throws.
                 ModelDetalle.addRow(new Object[]{"", tblDfac.getValueAt(i, 0), tblDfac.getValueAt(i, 1), tblDfac.getValueAt(i, 2), tblDfac.getValueAt(i, 3),
                                                  "0.0", "0.0", 
                                                  String.valueOf(idPed.redondear(Double.parseDouble(tblDfac.getValueAt(i, 4).toString()), 2)),
                                                  String.valueOf(idPed.redondear(Double.parseDouble(tblDfac.getValueAt(i,14).toString()),2)),
                                                  String.valueOf(idPed.redondear(Double.parseDouble(tblDfac.getValueAt(i,5).toString()),2)),
                                                  String.valueOf(idPed.redondear(Double.parseDouble(tblDfac.getValueAt(i,6).toString()), 2)),
                                                  String.valueOf(idPed.redondear(Double.parseDouble(tblDfac.getValueAt(i,7).toString()),2)),
                                                  String.valueOf(idPed.redondear(Double.parseDouble(tblDfac.getValueAt(i,8).toString()),2)),
                                                  String.valueOf(idPed.redondear(Double.parseDouble(tblDfac.getValueAt(i,9).toString()),2)),
                                                  String.valueOf(idPed.redondear(Double.parseDouble(tblDfac.getValueAt(i,10).toString()), 2)),
                                                 tblDfac.getValueAt(i,11),
                                                  tblDfac.getValueAt(i, 1),
                                                  tblDfac.getValueAt(i,12),
                                                  tblDfac.getValueAt(i,13),
                                                  tblDfac.getValueAt(i,14),
                                                  "0",//puntos
                                                  "0",//importe bruto
                                                  String.valueOf(idPed.redondear(Double.parseDouble(tblDfac.getValueAt(i, 4).toString()), 2)),
                                                  String.valueOf(tblDfac.getValueAt(i, 18).toString()),
                                                  String.valueOf(tblDfac.getValueAt(i, 21).toString()),
                                                  "A",
                                                  String.valueOf(tblDfac.getValueAt(i, 22).toString()),
                                                  String.valueOf(tblDfac.getValueAt(i, 23).toString())
                                                 });

                // Overwritten on each pass, so only the last row's item survives. Text that is not
                // an integer throws NumberFormatException.
                item= Integer.valueOf(tblDfac.getValueAt(i, 11).toString());

            }


        }




    }

    /**
     * Builds a bottom button bar and a centre panel that holds the scrolled grid.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jButton1 = new JButton();
        tbnEditar = new JButton();
        jButton9 = new JButton();
        btnEliminar = new JButton();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridDetalle = new JTable();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(900, 420));

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new Dimension(100, 30));
        // With a null layout, each button is placed by setBounds: NUEVO at x=0, EDITAR at 110,
        // ELIMINAR at 220 and SALIR at 330, each 110 by 30.
        jPanel1.setLayout(null);

        // Icons load from the classpath under /resources/nortsmart.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/New4.png")));
        jButton1.setText("NUEVO");
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setVerticalAlignment(SwingConstants.TOP);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(0, 0, 110, 30);

        tbnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/Edit2.png")));
        tbnEditar.setText("EDITAR");
        tbnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        tbnEditar.setVerticalAlignment(SwingConstants.TOP);
        tbnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tbnEditarActionPerformed(evt);
            }
        });
        jPanel1.add(tbnEditar);
        tbnEditar.setBounds(110, 0, 110, 30);

        jButton9.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/exit4.png")));
        jButton9.setText("SALIR");
        jButton9.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton9.setVerticalAlignment(SwingConstants.TOP);
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton9);
        jButton9.setBounds(330, 0, 110, 30);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/nortsmart/delete1.png")));
        btnEliminar.setText("ELIMINAR");
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEliminar.setMargin(new Insets(2, 10, 2, 10));
        btnEliminar.setVerticalAlignment(SwingConstants.TOP);
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jPanel1.add(btnEliminar);
        btnEliminar.setBounds(220, 0, 110, 30);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new BorderLayout());

        // Placeholder model; cabeceraDetalle replaces it when the three-argument constructor is
        // used.
        tblGridDetalle.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblGridDetalle.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tblGridDetalleMousePressed(evt);
            }
        });
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tblGridDetalleKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridDetalle);

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }

    /**
     * Sends the record id, the current item and mode "N". Because the dialog is modal, setVisible
     * blocks until it closes.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {

        ArrayList data = new ArrayList();
        data.add(ID_FACTURACION);
        data.add(item);
        data.add("N");

        frmAddNuewItemFacturacion v = new frmAddNuewItemFacturacion(null, true, data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

}

    /**
     * Edits the selected line. It reads product, unit, price type and price list ids from tblDfac
     * columns 0, 12, 13 and 14, and the item from column 11 after trimming. It then sends these
     * ids with mode "A" and the triggering event. Setting item here also changes what a later
     * NUEVO sends.
     */
    private void tbnEditarActionPerformed(ActionEvent evt) {

        if(tblGridDetalle.getSelectedRowCount()>0){
        int row=this.tblGridDetalle.getSelectedRow();
        String id_prod = tblDfac.getValueAt(row, 0).toString();
        String id_unimed = tblDfac.getValueAt(row, 12).toString();
        String id_tipprecio = tblDfac.getValueAt(row, 13).toString();
        String id_lista = tblDfac.getValueAt(row, 14).toString();
        // trim lets padded text such as " 2" parse; text that is not an integer still throws.
        item= Integer.valueOf(tblDfac.getValueAt(row, 11).toString().trim());

        ArrayList data = new ArrayList();

        data.add(ID_FACTURACION);
        data.add(item);
        data.add("A");
        data.add(id_prod);
        data.add(id_unimed);
        data.add(id_tipprecio);
        data.add(id_lista);
        data.add(evt);

        frmAddNuewItemFacturacion v = new frmAddNuewItemFacturacion(null, true, data);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);
        }else
        {
          // With no selection, only a warning is shown.
          JOptionPane.showMessageDialog(rootPane, "No ha seleccionado ningun registro", "Aviso", JOptionPane.WARNING_MESSAGE);
        }


    }

    /**
     * Hides the dialog instead of disposing it. DISPOSE_ON_CLOSE applies only to closing the
     * window itself.
     */
    private void jButton9ActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Asks for confirmation, quoting column 3 of the selected tblDfac row in the message; with no
     * selection, only a warning is shown.
     */
    private void btnEliminarActionPerformed(ActionEvent evt) {
        if(tblGridDetalle.getSelectedRowCount()>0){
        JOptionMessage msj = new JOptionMessage(null, "Está a punto de eliminar el registro " + tblDfac.getValueAt(tblGridDetalle.getSelectedRow(), 3).toString()+"<br/>"
                + "Confirmación Requerida ?", "Informacion del sistema", true);
        msj.pack();
        msj.setLocationRelativeTo(this);
        msj.setVisible(true);
        }else {
        JOptionPane.showMessageDialog(rootPane, "No ha seleccionado ningun registro", "Aviso", JOptionPane.WARNING_MESSAGE);
    }


    }

    private void tblGridDetalleMousePressed(MouseEvent evt) {

        
    }

    private void tblGridDetalleKeyReleased(KeyEvent evt) {

        
    }

    /**
     * Stand-alone launcher. It switches to Nimbus when installed and keeps the default look
     * otherwise, logging any of the four look-and-feel errors. It opens the two-argument dialog,
     * so no data is loaded, and closing the window ends the JVM.
     */
    public static void main(String args[]) {

        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListarItemsfacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListarItemsfacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListarItemsfacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListarItemsfacturacion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmListarItemsfacturacion dialog = new frmListarItemsfacturacion(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify
    private JButton btnEliminar;
    private JButton jButton1;
    private JButton jButton9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    /**
     * Replaced by ModelDetalle in cabeceraDetalle; its view row indexes are used directly against
     * tblDfac.
     */
    private JTable tblGridDetalle;
    private JButton tbnEditar;
    // End of variables declaration
}
