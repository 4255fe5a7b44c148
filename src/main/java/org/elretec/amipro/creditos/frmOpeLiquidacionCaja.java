/*
 * Shows the cash movements recorded on one day in a modal dialog, as a grid of payment form,
 * formatted amount and a "Liquidar" check flag. Each constructor builds the widgets, sets the date
 * picker to the value from getDateOfDay, installs the three-column grid model and loads it once
 * through LIstar. It then hooks Enter and Down on the picker's text field so the grid reloads for
 * the chosen day. The grid model Model and the last query result tblMov are shared between the
 * header setup and every reload, so Cabecera has to run before the first LIstar.
 */
package org.elretec.amipro.creditos;

import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import utils.ModelClass;
import amipro.layerlogic.operaciones.LogMovimientosCaja;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

public class frmOpeLiquidacionCaja extends javax.swing.JDialog 
{
    /**
     * Grid model created by Cabecera; LIstar clears and refills this same instance on every
     * reload, so it is null until Cabecera has run.
     */
    private ModelClass Model;
    private LogMovimientosCaja LogM;
    private IdMovimientosCaja IdM;
    /**
     * Last result of v_listar_operaciones_mov_caja; only its columns 3 (payment form) and 4
     * (amount) are read.
     */
    private ListTableModel tblMov;
    /**
     * Shared helper instance used for the initial picker date and for money formatting in LIstar.
     */
    clsUtilidades format=new clsUtilidades();
    
    /**
     * Order matters: initComponents creates txtFecha and tblGrid, the date must be set before
     * LIstar formats txtFecha.getDate(), and Cabecera must install Model before LIstar adds rows
     * to it.
     */
    public frmOpeLiquidacionCaja(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/coins_add.png")).getImage());
        this.txtFecha.setDate(format.getDateOfDay());
        this.txtFecha.setFormats("dd/MM/yyyy");
        Cabecera();
        LIstar();
        EventoFecha();
    }

    /**
     * Same setup as the two-argument constructor, then fills the register fields from data:
     * element 0 is the id and element 1 the name. A list with fewer than two elements throws
     * IndexOutOfBoundsException. These fields are filled after LIstar, and the listing filter uses
     * only the date, not the register id.
     */
    public frmOpeLiquidacionCaja(java.awt.Frame parent, boolean modal,ArrayList data) {
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/coins_add.png")).getImage());
        this.txtFecha.setDate(format.getDateOfDay());
        this.txtFecha.setFormats("dd/MM/yyyy");
        Cabecera();
        LIstar();
        EventoFecha();
        this.txtIdCaja.setText(data.get(0).toString());
        this.txtNomCaja.setText(data.get(1).toString());
    }
      
    /**
     * The picker's visible text field is a child component, so key presses must be caught there
     * rather than on the picker itself. This scans the picker's children for the one named
     * "dateField" and gives it a listener. Enter or Down re-runs LIstar with whatever date the
     * picker holds at that moment.
     */
    private void EventoFecha()
    {
        Component[]txtFec=txtFecha.getComponents();
        for(int i=0;i<txtFec.length;i++){
           if(txtFec[i].getName().equals("dateField")){
              txtFec[i].addKeyListener(new KeyAdapter(){
               @Override
               public void keyPressed(KeyEvent evt){
                 if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN){
                   LIstar();
                 }
                 if(evt.getKeyCode()==KeyEvent.VK_UP){
                 }
               }
           });
         }
       }
    }
    
    /**
     * Replaces the four-column placeholder model from initComponents with a fresh three-column
     * ModelClass. The widths are set by column index, 150, 100 and 50, so they follow the order of
     * the addColumn calls; reordering the columns changes which width each one gets.
     */
    private void Cabecera()
    {
        Model=new ModelClass();
        Model.addColumn("F.Pago");
        Model.addColumn("Monto");
        Model.addColumn("Liquidar");
        tblGrid.setModel(Model);
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(150);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(50);
    }
    
    /**
     * Each call builds a new logic object and condition object, queries once, clears the grid and
     * refills it. If the query returns 3 rows, the grid ends with exactly 3 rows, each with its
     * Liquidar flag set to false.
     */
    private void LIstar()
    {
        LogM=new LogMovimientosCaja();
        IdM=new IdMovimientosCaja();
        // The filter is built by string concatenation of the picker's Date, so the SQL literal is
        // the yyyy-MM-dd form, not the dd/MM/yyyy display format; the cast fecha_mov::date
        // compares only the day part.
        IdM.setCondicion("where fecha_mov::date='"+new SimpleDateFormat("yyyy-MM-dd").format(this.txtFecha.getDate())+"'");
        tblMov=LogM.v_listar_operaciones_mov_caja(IdM);
        // Clears the rows left by the previous call; without this, each reload would append to the
        // old rows.
        clsUtilidades.limpiarDatos(tblGrid, Model);
        for(int i=0;i<tblMov.getRowCount();i++){
           // The amount is passed through toString before formatting, so a null in column 4 throws
           // a NullPointerException. The third value, false, gives every row an unchecked Liquidar
           // box.
           Model.addRow(new Object[]{tblMov.getValueAt(i, 3),format.FormatMoney(tblMov.getValueAt(i, 4).toString()),false});
        }
    }
    
    /**
     * Builds the layout in three regions. At the top, jPanel2 holds the title, the register id and
     * name, and the picker. In the centre, jPanel1 holds the grid, with the four totals fields of
     * jPanel3 below it. At the bottom, a toolbar holds the Grabar and Salir buttons.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        jLabel5 = new JLabel();
        jTextField3 = new JTextField();
        jLabel6 = new JLabel();
        jTextField4 = new JTextField();
        jLabel7 = new JLabel();
        jTextField5 = new JTextField();
        jLabel8 = new JLabel();
        jTextField6 = new JTextField();
        jScrollPane2 = new JScrollPane();
        tblGrid = new JTable();
        jLabel9 = new JLabel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        txtIdCaja = new JTextField();
        txtNomCaja = new JTextField();
        jLabel4 = new JLabel();
        txtFecha = new JXDatePicker();
        jToolBar1 = new JToolBar();
        jButton4 = new JButton();
        jButton6 = new JButton();

        jLabel1.setText("jLabel1");

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE OPERACIONES EN LINEA");
        setPreferredSize(new Dimension(581, 450));

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new Dimension(581, 200));
        jPanel1.setLayout(new BorderLayout());

        jPanel3.setPreferredSize(new Dimension(569, 105));
        // A null layout is needed here so that the setBounds pixel positions below take effect.
        jPanel3.setLayout(null);

        jLabel5.setText("Total Ventas Contado :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(10, 5, 120, 22);
        jPanel3.add(jTextField3);
        jTextField3.setBounds(140, 5, 100, 22);

        jLabel6.setText("Credito :");
        jPanel3.add(jLabel6);
        jLabel6.setBounds(320, 5, 60, 22);
        jPanel3.add(jTextField4);
        jTextField4.setBounds(380, 5, 80, 22);

        jLabel7.setText("Cobranza Clientes :");
        jPanel3.add(jLabel7);
        jLabel7.setBounds(10, 30, 110, 22);
        jPanel3.add(jTextField5);
        jTextField5.setBounds(140, 30, 100, 22);

        jLabel8.setText("Pago a Proveedores :");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(10, 55, 110, 22);
        jPanel3.add(jTextField6);
        jTextField6.setBounds(140, 55, 100, 22);

        jPanel1.add(jPanel3, BorderLayout.PAGE_END);

        // Placeholder model only; the constructors replace it through Cabecera before any data is
        // shown.
        tblGrid.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGrid);

        jPanel1.add(jScrollPane2, BorderLayout.CENTER);

        jLabel9.setText("jLabel9");
        jPanel1.add(jLabel9, BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new Dimension(400, 60));
        // Also absolutely positioned; the title label spans the full 580-pixel width and is
        // centred.
        jPanel2.setLayout(null);

        jLabel2.setFont(new Font("Tahoma", 1, 18));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("MOVIMIENTOS DE CAJA");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(0, 5, 580, 22);

        jLabel3.setText("Caja :");
        jPanel2.add(jLabel3);
        jLabel3.setBounds(10, 30, 29, 22);

        txtIdCaja.setEditable(false);
        txtIdCaja.setFont(new Font("Tahoma", 1, 11));
        jPanel2.add(txtIdCaja);
        txtIdCaja.setBounds(50, 30, 60, 22);

        txtNomCaja.setEditable(false);
        txtNomCaja.setFont(new Font("Tahoma", 1, 11));
        jPanel2.add(txtNomCaja);
        txtNomCaja.setBounds(110, 30, 170, 22);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Fecha :");
        jPanel2.add(jLabel4);
        jLabel4.setBounds(290, 30, 50, 22);

        // The picker is made non-editable and disabled, so its date comes from the constructors
        // rather than from the user.
        txtFecha.setEditable(false);
        txtFecha.setEnabled(false);
        // Delegates to txtFechaActionPerformed, whose body is empty; reloads only happen through
        // the key listener that EventoFecha adds to the inner text field.
        txtFecha.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtFechaActionPerformed(evt);
            }
        });
        txtFecha.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechaKeyPressed(evt);
            }
        });
        jPanel2.add(txtFecha);
        txtFecha.setBounds(350, 30, 120, 22);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        jButton4.setText("Grabar");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(jButton4);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/resources/salir25.png"))); // NOI18N
        jButton6.setText("Salir");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar1.add(jButton6);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_END);

        // Sizes the dialog from the preferred sizes set above, including the 581 by 450 frame
        // size.
        pack();
    }

    private void txtFechaActionPerformed(ActionEvent evt) {
    }

    private void txtFechaKeyPressed(KeyEvent evt) {
    }
 
    private JButton jButton4;
    private JButton jButton6;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JToolBar jToolBar1;
    private JTable tblGrid;
    private JXDatePicker txtFecha;
    private JTextField txtIdCaja;
    private JTextField txtNomCaja;

    /**
     * Standalone launcher: tries to switch to the Nimbus look and feel. If that fails, it logs the
     * exception and continues with the current look and feel.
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
            Logger.getLogger(frmOpeLiquidacionCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOpeLiquidacionCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOpeLiquidacionCaja.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmOpeLiquidacionCaja.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Creates the dialog on the Swing event thread with a fresh JFrame as its owner. It uses
        // the two-argument constructor, so the register fields stay empty.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmOpeLiquidacionCaja dialog = new frmOpeLiquidacionCaja(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    // Closing the window here ends the whole JVM, in addition to the dialog's own
                    // DISPOSE_ON_CLOSE behaviour.
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
 }
