/*
 * Builds a modal Swing dialog that simulates a credit repayment schedule, with one table row per
 * installment. The data constructor parses five formatted numbers, keeps them in fields and
 * immediately calls GenerarcuotasFactoresDias with a fixed 30-day interval. The Generar button
 * reruns that method from the date chosen in txtFecha. GenerarcuotasFactoresDias splits the credit
 * total into equal parts, derives an interest amount, and advances the shared field fecha row by
 * row, with getFechas supplying the first due date. CabeceraModelCreditos must run after
 * initComponents, because it installs its column model on the table that initComponents creates.
 */
package org.elretec.amipro.creditos;

import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.amipro.OperacionesFecha;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmGenCuotasPagos;
import org.elretec.amipro.ventas.frmGenSolicitudCredito;
import org.jdesktop.swingx.JXDatePicker;

public class frmSilimuadorCreditos extends JDialog {
    private ModelClass Model,ModelCreditos;
    clsUtilidades format = new clsUtilidades();
    private IdPedidos idPed;      
    double capital;
    /**
     * Date cursor shared by getFechas and the generation loop. getFechas reads it to find the
     * first due date, and the loop then overwrites it with each row's date. It therefore ends on
     * the last row's date and must be reset, as the data constructor and the Generar button do,
     * before each generation.
     */
    private Date fecha; 
    
    Date fec_Actual;    
    Date fec_valida;
    
    /**
     * Inputs kept by the data constructor so the Generar button can rebuild the schedule without
     * the original list.
     */
    double AMORT_INICIAL;
    double PORCENT_INTERES;
    double CUOTAS;
    double TOTAL_CREDITO;
    
    String INTERVAL_DIAS;
    
    
    public frmSilimuadorCreditos(java.awt.Frame parent,boolean modal){
            super(parent, modal);
            initComponents();            
            this.setIconImage(new ImageIcon(getClass().getResource("/resources/Calc.png")).getImage());       
    } 
    
     /**
      * Reads indices 0 to 4 of data. A list with fewer than five entries makes ArrayList.get throw
      * IndexOutOfBoundsException before the dialog is shown.
      */
     public frmSilimuadorCreditos(java.awt.Frame parent,boolean modal, ArrayList data){
            super(parent, modal);
            initComponents();
            // Must follow initComponents, since tblGrid only exists after it, and must precede
            // generation, since rows are added to ModelCreditos.
            CabeceraModelCreditos();    
            txtFecha.setDate(format.getDateOfDay());
            txtFecha.setFormats(new String[]{"dd/MM/yyyy"});
            new frmGenSolicitudCredito();
            this.setIconImage(new ImageIcon(getClass().getResource("/resources/Calc.png")).getImage());
            
            
            // fecha must be set before GenerarcuotasFactoresDias, because getFechas formats it to
            // compute the first due date.
            fec_Actual      =         txtFecha.getDate();
            fecha           =         fec_Actual;
            capital         =         Double.valueOf(format.QuitarFormatNumer(data.get(0).toString()));
            AMORT_INICIAL   =         Double.valueOf(format.QuitarFormatNumer(data.get(1).toString()));
            PORCENT_INTERES =         Double.valueOf(format.QuitarFormatNumer(data.get(2).toString()));
            CUOTAS          =         Double.valueOf(format.QuitarFormatNumer(data.get(3).toString()));
            TOTAL_CREDITO   =         Double.valueOf(format.QuitarFormatNumer(data.get(4).toString()));
                                                               
            // Passes the same five parsed values that were just stored in the fields, with the
            // interval fixed at "30" days.
            GenerarcuotasFactoresDias(Double.valueOf(format.QuitarFormatNumer(data.get(0).toString())),
                                              Double.valueOf(format.QuitarFormatNumer(data.get(1).toString())),
                                              Double.valueOf(format.QuitarFormatNumer(data.get(2).toString())),
                                              Double.valueOf(format.QuitarFormatNumer(data.get(3).toString())),
                                              Double.valueOf(format.QuitarFormatNumer(data.get(4).toString())),
                                              "30");
  
    }
     
    
    /**
     * Returns fecha moved forward by intervaloDias whole days, keeping the current time of day
     * from Calendar.getInstance. For example, day 15 of a 31-day month plus "30" gives day 14 of
     * the next month.
     */
    private Date getFechas(String intervaloDias){                
          String hoy = new SimpleDateFormat("dd/MM/yyyy").format(fecha);
          String[] dataTemp = hoy.split("/");
          Calendar c = null; c=Calendar.getInstance();
          // Calendar months are zero-based, hence the minus one on the parsed month.
          c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1])-1, Integer.parseInt(dataTemp[0]));
          // Adding to DAY_OF_WEEK moves the date by whole days and rolls over into later months
          // and years as needed. A non-numeric intervaloDias throws NumberFormatException here.
          c.add(Calendar.DAY_OF_WEEK, Integer.parseInt(intervaloDias));
          SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
          String cadenaFecha = formato.format(c.getTime());
          System.out.println("Fecha : "+cadenaFecha);
          return c.getTime();
      }
    
    /**
     * Fills ModelCreditos with one row per installment, but only when MONTO_CREDITO is positive
     * and amort_ini is below capital; otherwise it shows a warning and adds nothing. Each row
     * repeats the same installment figures, while the date and balance change per row.
     */
    private void GenerarcuotasFactoresDias(double capital, double amort_ini, double nPorInteres, double coutas, double MONTO_CREDITO, String intervaloDias){
        int i;
        idPed = new IdPedidos();
     //Calculos de la Cuotas y Algoritmo con el mes el tasa de Interés y al diario ...   
      
        double monto_cuota      = MONTO_CREDITO / coutas;
        double nTotCIMes = 0, val_interes = 0;        
        // With a positive factor, the installment total is the credit total times nPorInteres, as
        // returned by idPed.redondear with 2. The interest part is what exceeds the equal share.
        // For example, 1200 over 12 with 0.1 gives a share of 100, a total of 120 and interest of
        // 20. With a zero or negative factor, the total is just the share.
        if(nPorInteres > 0){
           nTotCIMes              = idPed.redondear(MONTO_CREDITO *  nPorInteres,2);
           val_interes            =  nTotCIMes - monto_cuota;
        }else{
          val_interes            = 0;
          nTotCIMes              =  monto_cuota;
        }
       
                
        // The labels show the raw Double text, such as 20.0, not the FormatMoney form used in the
        // table.
        lblImporteMensual.setText(val_interes+"");
        lblMontoCuota.setText(monto_cuota+"");
        
        // The first row's date is fecha plus intervaloDias, while the fec_valida chain starts at
        // fecha itself.
        Date fechaNue = getFechas(intervaloDias);
        Date fec_valida_new = fecha;
        OperacionesFecha operacionesFecha = new OperacionesFecha();
        clsUtilidades.limpiarDatos(tblGrid, ModelCreditos);
        int dia = 0;
        
         if(MONTO_CREDITO > 0){
            if(amort_ini < capital){  
                // The bound is a double, so a count of 3.5 yields rows 1 to 3, and any count below
                // 1 yields no rows.
                for(i = 1; i<=coutas;i++){
                    
                    try {           
                        // For the first row this is the getFechas result; for later rows it is the
                        // value computed at the end of the previous iteration.
                        fecha       = fechaNue;
                        fec_valida  = fec_valida_new;
                        
                        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                        String[] dataTemp = hoy.split("/");

                        Calendar c = null;
                        c=Calendar.getInstance();

                        // Built from today's date, not from fecha. The 1-based month is used as a
                        // 0-based index, which points at the following month, and day 0 steps back
                        // to the last day of the current month. Row i then adds i-1 months, and
                        // Calendar.add clamps the day to the target month's length.
                        c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1]), dia);
                        c.add(Calendar.MONTH, (i-1));                    
                        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                        String cadenaFecha = formato.format(c.getTime());
                        // The format-and-parse round trip drops the time of day. It is the only
                        // step in the try block declared to throw ParseException.
                        Date fecha_c = formato.parse(cadenaFecha);

                        
                        // The next row's date comes from OperacionesFecha.AumentarMeses applied to
                        // this row's date, so rows after the first advance by that call rather
                        // than by intervaloDias.
                        fechaNue            = operacionesFecha.AumentarMeses(fecha, 1);
                        fec_valida_new      = operacionesFecha.AumentardDias(fec_valida, Integer.parseInt(intervaloDias)); 
                                               
                        // Codes are "00" followed by i, so row 10 becomes 0010. Pagos is always
                        // 0.0. Saldo is the total minus i shares, so 1200 over 12 gives 900 at row
                        // 3 and 0 at row 12, subject to floating-point error.
                        ModelCreditos.addRow(new Object[]{"00"+i, new java.sql.Timestamp(fecha.getTime()), 
                                                                  format.FormatMoney(String.valueOf(monto_cuota)),
                                                                  format.FormatMoney(String.valueOf(val_interes)), 
                                                                  format.FormatMoney(String.valueOf(nTotCIMes)), 0.0, 
                                                                  format.FormatMoney(String.valueOf(MONTO_CREDITO - (monto_cuota*i))), 
                                                                  intervaloDias,
                                                                  new java.sql.Timestamp(fecha_c.getTime())}); 
                        System.out.println("****** "+cadenaFecha);
                        
                    } catch (ParseException ex) {
                        // The row is skipped. Because fechaNue was not advanced, the next row
                        // reuses the same date.
                        Logger.getLogger(frmGenCuotasPagos.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }                      
            }else{
                // Reached when amort_ini is equal to or greater than capital.
                JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es Mayor que el Monto del capital", "Información",javax.swing.JOptionPane.WARNING_MESSAGE);                   
            } 
       }else{
           // Reached when MONTO_CREDITO is zero or negative, whatever amort_ini and capital hold.
           JOptionPane.showMessageDialog(this, "No se puede Generar las cuotas debido\n a que el Monto Amortizado\n es igual que el Monto del capital", "Información",javax.swing.JOptionPane.WARNING_MESSAGE);
       }
                   
     }
    
    /**
     * Creates the eight-column model and attaches it to tblGrid, replacing the placeholder model
     * set in initComponents.
     */
    private void CabeceraModelCreditos(){
       ModelCreditos = new ModelClass();
       
       ModelCreditos.addColumn("Cuota");
       ModelCreditos.addColumn("Fecha");
       ModelCreditos.addColumn("Capital");
       ModelCreditos.addColumn("Intereses");
       ModelCreditos.addColumn("Monto Couta");
       ModelCreditos.addColumn("Pagos");
       ModelCreditos.addColumn("Saldo");
       ModelCreditos.addColumn("Dias");
       
       ModelCreditos.setEditable(2);
       ModelCreditos.setEditable(3);
       
       tblGrid.setModel(ModelCreditos);       
    }
    
  /**
   * Builds the widgets. The top bar uses absolute bounds, and the table and toolbar sit in a
   * BorderLayout panel. The only action listener wired here is the one on jButton1.
   */
  private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        txtFecha = new JXDatePicker();
        jButton1 = new JButton();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();
        jToolBar2 = new JToolBar();
        btnAgregar = new JButton();
        jLabel25 = new JLabel();
        btnQuitar = new JButton();
        jLabel22 = new JLabel();
        jLabel9 = new JLabel();
        lblImporteMensual = new JLabel();
        jLabel21 = new JLabel();
        jLabel10 = new JLabel();
        lblMontoCuota = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("SIMULADOR DE CREDITOS");
        setPreferredSize(new Dimension(700, 366));

        jPanel1.setPreferredSize(new Dimension(700, 30));
        // With a null layout, each child appears only at the bounds set for it, so every component
        // added to jPanel1 needs setBounds.
        jPanel1.setLayout(null);

        jLabel1.setText("Fecha Vencimiento :");
        jLabel1.setPreferredSize(new Dimension(96, 22));
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 3, 112, 22);
        jPanel1.add(txtFecha);
        txtFecha.setBounds(120, 3, 120, 22);

        jButton1.setText("Generar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(250, 3, 71, 22);

        getContentPane().add(jPanel1, BorderLayout.PAGE_START);

        jPanel2.setLayout(new BorderLayout());

        // Four-row placeholder model, shown only until CabeceraModelCreditos installs the real
        // one.
        tblGrid.setModel(new DefaultTableModel(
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

        jPanel2.add(jScrollPane1, BorderLayout.CENTER);

        jToolBar2.setRollover(true);
        jToolBar2.setAlignmentX(50.0F);
        jToolBar2.setAlignmentY(50.0F);
        jToolBar2.setPreferredSize(new Dimension(100, 28));

        btnAgregar.setIcon(new ImageIcon(getClass().getResource("/resources/folder_new.gif")));
        btnAgregar.setText("Generar cuotas");
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar2.add(btnAgregar);

        jLabel25.setText("    |     ");
        jToolBar2.add(jLabel25);

        btnQuitar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png")));
        btnQuitar.setText("Quitar ");
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(SwingConstants.RIGHT);
        jToolBar2.add(btnQuitar);

        jLabel22.setText("   |   ");
        jToolBar2.add(jLabel22);

        jLabel9.setFont(new Font("Calibri", 1, 12)); 
        jLabel9.setText("Importe Mensual : ");
        jToolBar2.add(jLabel9);

        lblImporteMensual.setForeground(new Color(0, 102, 204));
        lblImporteMensual.setText("-------");
        lblImporteMensual.setHorizontalTextPosition(SwingConstants.CENTER);
        lblImporteMensual.setMinimumSize(new Dimension(50, 14));
        lblImporteMensual.setPreferredSize(new Dimension(50, 50));
        jToolBar2.add(lblImporteMensual);

        jLabel21.setText("   |   ");
        jToolBar2.add(jLabel21);

        jLabel10.setFont(new Font("Calibri", 1, 12)); 
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Monto Cuota : ");
        jToolBar2.add(jLabel10);

        lblMontoCuota.setFont(new Font("Tahoma", 1, 12)); 
        lblMontoCuota.setForeground(new Color(0, 102, 204));
        lblMontoCuota.setHorizontalAlignment(SwingConstants.LEFT);
        lblMontoCuota.setText("-------");
        lblMontoCuota.setHorizontalTextPosition(SwingConstants.CENTER);
        jToolBar2.add(lblMontoCuota);

        jPanel2.add(jToolBar2, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }

    /**
     * Takes the date currently chosen in the picker as the new starting cursor, then regenerates
     * with the stored inputs and a 30-day interval.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {                                         
          fec_Actual      =         txtFecha.getDate();
          fecha           =         fec_Actual;
          
          GenerarcuotasFactoresDias(capital,AMORT_INICIAL,PORCENT_INTERES,CUOTAS,TOTAL_CREDITO,"30");    
    }                                        

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
    
        // Switches to Nimbus if it is installed. If no match is found, the default look and feel
        // stays; any failure is logged and startup continues.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmSilimuadorCreditos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmSilimuadorCreditos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmSilimuadorCreditos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmSilimuadorCreditos.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable() {
            public void run() {
                 // The two-argument constructor sets neither the column model nor the numeric
                 // fields.
                 frmSilimuadorCreditos dialog =  new  frmSilimuadorCreditos(new javax.swing.JFrame(), true);
                
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Ends the JVM when the standalone dialog is closed, since its hidden
                        // parent frame would otherwise keep the application alive.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
        
    }

    // Variables declaration - do not modify                     
    private JButton btnAgregar;
    private JButton btnQuitar;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel25;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar2;
    private JLabel lblImporteMensual;
    private JLabel lblMontoCuota;
    private JTable tblGrid;
    private JXDatePicker txtFecha;
    // End of variables declaration                   
}
