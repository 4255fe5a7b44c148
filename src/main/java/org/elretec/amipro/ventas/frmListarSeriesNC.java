/*
 * Displays a modal dialog with a grid prepared for vehicle series data: code, series, chassis,
 * motor, colour and two more columns. The constructor builds the widgets and then calls Cabecera,
 * which swaps the placeholder model for a seven-column ModelClass. Cabecera also installs a shared
 * renderer and passes three columns to setOcultarColumnasJTable. No rows are added in this code.
 */
package org.elretec.amipro.ventas;

import utils.ModelClass;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.rendersTables.RenderSeriesSeleccionadas;
import org.elretec.amipro.utilidades.clsUtilidades;

public class frmListarSeriesNC extends javax.swing.JDialog {
    /**
     * Model that Cabecera installs in tblGridListSeries; columns 0 to 6 are Codigo through
     * Almacen.
     */
    private ModelClass ModelSeriesSel;
    ModelClass ModelSeries;

    public frmListarSeriesNC(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Must follow initComponents, because Cabecera uses tblGridListSeries, which is created
        // there.
        Cabecera();
    }
  /**
   * Replaces the placeholder model with a 7-column series model.
   */
  private void Cabecera()
  {
      ModelSeriesSel = new ModelClass();

        ModelSeriesSel.addColumn("Codigo");
        ModelSeriesSel.addColumn("Serie");
        ModelSeriesSel.addColumn("Chasis");
        ModelSeriesSel.addColumn("Motor");
        ModelSeriesSel.addColumn("Color");
        ModelSeriesSel.addColumn("Cayman");
        ModelSeriesSel.addColumn("Almacen");

        tblGridListSeries.setModel(ModelSeriesSel);
        // Widths are set only for Serie, Chasis, Motor and Color.
        tblGridListSeries.getColumnModel().getColumn(1).setPreferredWidth(110);
        tblGridListSeries.getColumnModel().getColumn(2).setPreferredWidth(110);
        tblGridListSeries.getColumnModel().getColumn(3).setPreferredWidth(110);
        tblGridListSeries.getColumnModel().getColumn(4).setPreferredWidth(110);

        // As the default renderer for Object.class, it serves every column whose class resolves to
        // Object and has no more specific renderer.
        tblGridListSeries.setDefaultRenderer(Object.class, new RenderSeriesSeleccionadas(2));

        // Passes Codigo, Cayman and Almacen, leaving the four width-set columns out of the list.
        clsUtilidades.setOcultarColumnasJTable(tblGridListSeries, new int[]{0, 5, 6});
  }
    /**
     * Builds the centre panel with the scrolled table and a 30-pixel top panel with a null layout
     * and no children.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridListSeries = new JTable();
        jPanel2 = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(450, 300));

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new BorderLayout());

        // Placeholder four-column model, replaced by Cabecera right after construction.
        tblGridListSeries.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblGridListSeries);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new Dimension(0, 30));
        jPanel2.setLayout(null);
        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }
    /**
     * @param args the command line arguments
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
            java.util.logging.Logger.getLogger(frmListarSeriesNC.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListarSeriesNC.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListarSeriesNC.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListarSeriesNC.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmListarSeriesNC dialog = new frmListarSeriesNC(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    /**
     * Receives ModelSeriesSel and the shared renderer in Cabecera.
     */
    private JTable tblGridListSeries;
}
