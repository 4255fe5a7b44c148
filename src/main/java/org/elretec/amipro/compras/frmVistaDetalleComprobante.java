/*
 * Builds a dialog that lists the detail rows of one purchase in a table. Each constructor runs
 * initComponents first so the table exists, then cabeceraDetalle installs a fifteen-column model.
 * Only the three-argument constructor goes on to fill that model through ListarDatadetalle, which
 * asks LogCompras for rows matching a condition built from the given id. The two-argument
 * constructor, which main also uses, leaves the table with headers and no rows. The anio, idmes
 * and idCompra accessors only hold values, and the query uses the id passed to the constructor.
 */
package org.elretec.amipro.compras;

import amipro.layeridentidad.compras.IdCompras;
import utils.ModelClass;
import amipro.layerlogic.compras.LogCompras;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.amipro.TableModel.ListTableModel;

public final class frmVistaDetalleComprobante extends JDialog {

    /**
     * Column model the grid displays. Rows are appended to it and never cleared, so each load adds
     * to whatever it already holds.
     */
    ModelClass ModelDetalle;
    /**
     * Raw result of listarDetalleCompras, read by column index, including index 17.
     */
    ListTableModel tblModel;
    IdCompras idComp;
    LogCompras logComp;
    private String anio;
    private String idmes;
    public String idCompra;
    private JButton jButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JTable tblGridDetalle;

    /** Creates new form frmVistaDetalleComprobante */
    public frmVistaDetalleComprobante(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        cabeceraDetalle();
        // Nothing has set idCompra on this path, so this prints null.
        System.out.println("data :" + idCompra);
    }

    /**
     * The order matters: initComponents creates tblGridDetalle, cabeceraDetalle needs that table
     * to install ModelDetalle, and ListarDatadetalle needs ModelDetalle to add rows.
     */
    public frmVistaDetalleComprobante(java.awt.Frame parent, boolean modal,String idComp) {
        super(parent, modal);
        initComponents();
        this.setIdCompra(idComp);
        cabeceraDetalle();
        ListarDatadetalle(idComp);
    }

    /**
     * With auto-resize off, the widths total 110 + 70 + 300 + 12 × 70 = 1320 px. That is wider
     * than the 650 px top panel, so the always-on horizontal scroll bar is what reaches the
     * right-hand columns.
     */
    private void cabeceraDetalle() {
        String nomcol[] = {"nombre", "clave"};
        boolean btipo[] = {false, false, false, false, false, true, false, true, true, true, true, false};
        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Codigo");// 0 CODIGO ARTICULO
        ModelDetalle.addColumn("Alm");// 1 CODIGO ALMACEN
        ModelDetalle.addColumn("Descipcion");// 2 NOMBRE ARTICULO
        ModelDetalle.addColumn("Und");// 3 UNIDADES
        ModelDetalle.addColumn("Kilos");// 4 KILOS
        ModelDetalle.addColumn("Cantidad");// 5 CANTIDAD
        ModelDetalle.addColumn("Incluido");// 6 INCLUIDO SI/NO
        ModelDetalle.addColumn("Valor Venta");// 7 VALOR VENTA
        ModelDetalle.addColumn("Dscto");// 8 %DCTO
        ModelDetalle.addColumn("Total");// 9 TOTAL PRODUCTO
        ModelDetalle.addColumn("Valor Igv");// 10 VALOR IGV
        ModelDetalle.addColumn("Precio");// 11 PRECIO COMPRA
        ModelDetalle.addColumn("Costo Final");// 12 COSTO FINAL
        ModelDetalle.addColumn("Flete");// 13 FLETE
        ModelDetalle.addColumn("Item");// 14 ITEM
        // This replaces the placeholder model from initComponents. Widths are set after this line
        // because setModel rebuilds the table's columns.
        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(110);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridDetalle.setEditingColumn(1);
    }

    /**
     * Loads the detail rows for one purchase and copies them into ModelDetalle, converting some
     * columns on the way.
     */
    private void ListarDatadetalle(String Filtro) {
        idComp = new IdCompras();
        logComp = new LogCompras();
        // comillas simples duplicadas para que el filtro no altere la consulta
        idComp.setCondicion(" where anio || idmeses || idcompra='" + (Filtro == null ? null : Filtro.replace("'", "''")) + "'");
        tblModel = logComp.listarDetalleCompras(idComp);
        if (tblModel.getRowCount() > 0) {
            for (int i = 0; i < tblModel.getRowCount(); i++) {
                // Source columns 0–2 are copied as they are and 3–4 as text. Columns 5–13 are
                // parsed as doubles and passed with 2 to redondear. Columns 14–16 are skipped, and
                // 17 fills Item. Non-numeric text makes parseDouble throw NumberFormatException,
                // which ends the loop and keeps the rows already added.
                ModelDetalle.addRow(new Object[]{
                            tblModel.getValueAt(i, 0),
                            tblModel.getValueAt(i, 1),
                            tblModel.getValueAt(i, 2),
                            tblModel.getValueAt(i, 3).toString(),
                            tblModel.getValueAt(i, 4).toString(),
                            idComp.redondear(Double.parseDouble(tblModel.getValueAt(i, 5).toString()), 2),
                            idComp.redondear(Double.parseDouble(tblModel.getValueAt(i, 6).toString()), 2),
                            idComp.redondear(Double.parseDouble(tblModel.getValueAt(i, 7).toString()), 2),
                            idComp.redondear(Double.parseDouble(tblModel.getValueAt(i, 8).toString()), 2),
                            idComp.redondear(Double.parseDouble(tblModel.getValueAt(i, 9).toString()), 2),
                            idComp.redondear(Double.parseDouble(tblModel.getValueAt(i, 10).toString()), 2),
                            idComp.redondear(Double.parseDouble(tblModel.getValueAt(i, 11).toString()), 2),
                            idComp.redondear(Double.parseDouble(tblModel.getValueAt(i, 12).toString()), 2),
                            idComp.redondear(Double.parseDouble(tblModel.getValueAt(i, 13).toString()), 2),
                            tblModel.getValueAt(i, 17),});
            }
        }
    }

    /**
     * Lays out a toolbar at the top, the scrolling grid in the centre, and an empty 50 px footer
     * panel with no layout manager.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jToolBar1 = new JToolBar();
        jButton1 = new JButton();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridDetalle = new JTable();
        jPanel3 = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("VISTA DETALLE DE COMPRAS");

        jPanel1.setPreferredSize(new Dimension(650, 30));
        jPanel1.setLayout(new BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(100, 30));

        // The image must be on the classpath at this path. A missing resource gives a null URL,
        // and ImageIcon throws on it.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/cancelar.png")));
        jButton1.setText("Salir");
        jButton1.setBorder(null);
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);
        // "First" and "Last" are the BorderLayout PAGE_START and PAGE_END constraint strings.
        jPanel1.add(jToolBar1, "First");

        getContentPane().add(jPanel1, "First");

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new BorderLayout());

        jScrollPane1.setBorder(null);
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setPreferredSize(new Dimension(200, 200));

        // Clicking a header reorders only the view. After a sort, view row indexes no longer equal
        // model row indexes.
        tblGridDetalle.setAutoCreateRowSorter(true);
        // Placeholder four-by-four model, replaced by cabeceraDetalle right after construction.
        tblGridDetalle.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblGridDetalle);

        jPanel2.add(jScrollPane1, "Center");

        getContentPane().add(jPanel2, "Center");

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setPreferredSize(new Dimension(685, 50));
        jPanel3.setLayout(null);
        getContentPane().add(jPanel3, "Last");

        // pack sizes the dialog from these preferred sizes before cabeceraDetalle swaps the model.
        pack();

    }

    /**
     * Salir hides the dialog instead of disposing it, so the dialog and its rows remain and can be
     * shown again. The window's close button disposes it because of DISPOSE_ON_CLOSE.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Switches to an installed look and feel named gnome when one exists; otherwise the
        // default stays. Each failure is only logged, and the dialog still opens.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("gnome".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmVistaDetalleComprobante.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmVistaDetalleComprobante.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmVistaDetalleComprobante.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmVistaDetalleComprobante.class.getName()).log(Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Uses the constructor without an id, so the standalone dialog shows column
                // headers only.
                frmVistaDetalleComprobante dialog = new frmVistaDetalleComprobante(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the window ends the whole program, not just the dialog.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * @return the anio
     */
    public String getAnio() {
        return anio;
    }

    /**
     * @param anio the anio to set
     */
    public void setAnio(String anio) {
        // anio and idmes are only stored; ListarDatadetalle never reads them.
        this.anio = anio;
    }

    /**
     * @return the idmes
     */
    public String getIdmes() {
        return idmes;
    }

    /**
     * @param idmes the idmes to set
     */
    public void setIdmes(String idmes) {
        this.idmes = idmes;
    }

    /**
     * @return the idCompra
     */
    public String getIdCompra() {
        return idCompra;
    }

    /**
     * @param idCompra the idCompra to set
     */
    public void setIdCompra(String idCompra) {
        // The three-argument constructor calls this before loading. Calling it later does not
        // reload the rows.
        this.idCompra = idCompra;
    }

}
