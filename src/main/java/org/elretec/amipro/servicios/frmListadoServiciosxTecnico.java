/*
 * Shows the service orders of one technician over a date range, the job rows of a chosen order,
 * and the components of a chosen job. The constructor takes the technician id and builds the three
 * grid models. It then starts background loads for the order list and the technician combo, and
 * only after that sets up the date pickers and the hint filter field. Each visible grid row index
 * points straight into a cached ListTableModel, which also holds hidden columns such as year,
 * month and ids that later queries need. Typing in the filter, the Consultar button and a change
 * of technician all rerun the order query, and workerServicios decides which run may fill the
 * grid.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.servicios.LogServicios;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.componentes.JTextFieldHint;
import org.elretec.amipro.rendersTables.RenderDetalles;
import org.elretec.amipro.rendersTables.RenderEstadoServicio;
import org.elretec.amipro.rendersTables.RenderTrabajosServicios;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class frmListadoServiciosxTecnico extends javax.swing.JDialog {

    private IdServicios IdS;
    private LogServicios LogS;
    private ListTableModel tblTrab;
    int op,op_ini_carga;
    JTextField textBox = new JTextField();
    clsUtilidades format = new clsUtilidades();
    private ModelClass ModelServC;
    /**
     * Last full result of the order query, kept with all its columns. tblGridListadoMousePressed
     * reads hidden columns 9 to 11 from it by grid row index, which works because done() adds rows
     * in the same order.
     */
    private ListTableModel tblServicios;  
    /**
     * The most recently started order-list worker. A worker whose done() finds it is no longer
     * this one returns without touching the grid, so only the newest query is shown.
     */
    private SwingWorker workerServicios;
       private ModelClass ModelServDetC;
    /**
     * Full job rows of the selected order. The detail grid shows ten of its columns. The mouse
     * handler and jButton2 read other columns (11, 21, 22, 23, 29, 31, 32) by the same row index.
     */
    private ListTableModel tblDetServicios;
     private ModelClass ModelComp;
    ArrayList Datos;
    public static  ModelClass ModelCreditos;
    private ListTableModel tblPer;
    /**
     * Combo model built in ListarTecnicos.done(). Until that has run it stays null, and the
     * Consultar button, the filter listener and the label double-click all read its selected
     * value.
     */
    private ComboBoxDataModel cmbTecnico;   
    /**
     * Technician id from the constructor's data, kept as text so ListarTecnicos can preselect it
     * once the combo model exists.
     */
    String idcopersonal;
     JTextField txtFiltro;
    private ListTableModel tblComp;
    ListTableModel tblPers;
     /**
      * Filled from the first row of the linked-order query in getServicioPedido.
      */
     String codigo_pedido,anio,mes,servicio,idServPedido;
     
    public frmListadoServiciosxTecnico(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        
    }
    
    
    /**
     * data.get(0) must be the technician id in a form Integer.valueOf accepts; anything else
     * throws NumberFormatException here, before the dialog is shown.
     */
    public frmListadoServiciosxTecnico(java.awt.Frame parent, boolean modal,ArrayList data) {
        super(parent, modal);
        initComponents();
         // The column model must exist before LisTarservicios, because its done() adds rows to
         // ModelServC.
         cabecerServicios();
         // Set before ListarTecnicos runs, since its done() parses this value to preselect the
         // technician.
         idcopersonal=data.get(0).toString();
          LisTarservicios(Integer.valueOf(data.get(0).toString()));
         cabecerDetServicios();
         CabceraComponetes();
          ListarTecnicos("");
        this.setIconImage(new ImageIcon(this.getClass().getResource("/resources/Accessibility.png")).getImage());
        // SwingX decoration that completes typed text against the combo's items.
        AutoCompleteDecorator.decorate(cmbTecnicos);
        cmbTecnicos.getEditor();
        txtFechaDesde.setFormats(new String[]{"dd/MM/yyyy"});
        txtFechaHasta.setFormats(new String[]{"dd/MM/yyyy"});
        // Both pickers start with the same value from getDateOfDay, so the first range covers a
        // single date.
        txtFechaDesde.setDate(format.getDateOfDay());
        txtFechaHasta.setDate(format.getDateOfDay());
        // The hint field is placed at the bounds jTextField1 got in initComponents, and
        // jTextField1 is moved to y=800. That is far outside the panel's preferred height of 50
        // under its null layout.
        txtFiltro=new JTextFieldHint(new JTextField(), "Search_fill", " Ingres Nombre/Razon social/RUC/DNI del cliente ");
        jPanel17.add(txtFiltro);
        txtFiltro.setBounds(50, 25, 340, 22);
        jTextField1.setBounds(50, 800, 340, 20);
        // The listener is attached last, so setting up the field does not start extra queries.
        setJTexFieldChanged_Generico(txtFiltro);
        
    }

     /**
      * Six visible columns; the order query returns more, and done() copies only columns 0 to 5
      * into them.
      */
     private void cabecerServicios() {
         ModelServC = new ModelClass();
         ModelServC.addColumn("Nr°.Servicio");
         ModelServC.addColumn("Fecha");
         ModelServC.addColumn("Cliente");
         ModelServC.addColumn("Ruc");
         ModelServC.addColumn("Documento");
         ModelServC.addColumn("Estado");
         tblGridListado.setModel(ModelServC);
         tblGridListado.getColumnModel().getColumn(0).setPreferredWidth(80);
         tblGridListado.getColumnModel().getColumn(1).setPreferredWidth(60);
         tblGridListado.getColumnModel().getColumn(2).setPreferredWidth(300);
         tblGridListado.getColumnModel().getColumn(3).setPreferredWidth(60);
         tblGridListado.getColumnModel().getColumn(4).setPreferredWidth(100);
         tblGridListado.getColumnModel().getColumn(5).setPreferredWidth(30);
         tblGridListado.setDefaultRenderer(Object.class,new RenderDetalles());
        
    }
      /**
       * Reloads the technician with this id and, if found, makes them current. It selects them in
       * the combo, reruns the order list for them and empties the detail grid, since any job rows
       * shown belong to the previous technician.
       */
      private void getTecnicos(final int idtecnico ) {
     SwingWorker work=new SwingWorker<ListTableModel, Object[]>() {
         @Override
         protected ListTableModel doInBackground() {
             IdServicios IdS = new IdServicios();
             LogServicios LogS = new LogServicios();
              // The id is an int, so it is concatenated straight into the condition without
              // quoting.
              IdS.setCondicion(" where IDPERSONAL="+idtecnico+" ");
              tblPers=LogS.V_LISTAR_TECNICOS_SERV(IdS);
              return tblPers;
         }
         @Override
         protected void done() {
              if(doInBackground().getRowCount()>0){
                  cmbTecnico.setSelectedValue(idtecnico);
                  LisTarservicios(idtecnico);
                  clsUtilidades.limpiarDatos(tblGridListadoDet, ModelServDetC);
              }
         }
     };
     work.execute();
    }
    /**
     * Fills the technician combo from the unfiltered technician view and preselects idcopersonal.
     */
    private void ListarTecnicos(final String filtro) {
    SwingWorker work =new SwingWorker<ListTableModel, Object[]>() {
        @Override
        protected ListTableModel doInBackground() {
            IdServicios IdS = new IdServicios();
            LogServicios LogS = new LogServicios();
             IdS.setCondicion("");
             tblPer=LogS.V_LISTAR_TECNICOS_SERV(IdS);
             return tblPer;
        }
        @Override
        protected void done() {
        try {
               if(doInBackground().getRowCount()>0){
                cmbTecnico=new ComboBoxDataModel();
                // CargarDatosProcedure can throw the four checked exceptions below; each is only
                // logged, so the combo keeps its placeholder items.
                cmbTecnico.CargarDatosProcedure(1, 0, tblPer);
                cmbTecnicos.setModel(cmbTecnico);
                // The combo model's selection is matched by the integer id, so idcopersonal must
                // parse as an int.
                cmbTecnico.setSelectedValue(Integer.valueOf(idcopersonal));
            }
      } catch ( SQLException ex) {
          Logger.getLogger(frmListadoServiciosTecnicos.class.getName()).log(Level.SEVERE, null, ex);
      } catch (ClassNotFoundException ex) {
          Logger.getLogger(frmListadoServiciosTecnicos.class.getName()).log(Level.SEVERE, null, ex);
      } catch (InstantiationException ex) {
          Logger.getLogger(frmListadoServiciosTecnicos.class.getName()).log(Level.SEVERE, null, ex);
      } catch (IllegalAccessException ex) {
          Logger.getLogger(frmListadoServiciosTecnicos.class.getName()).log(Level.SEVERE, null, ex);
      }
     }
     };
     work.execute();
    }
    /**
     * Checks the start picker, then the end picker, and warns about only the first one that fails.
     * It returns true only when both pass, and nothing checks that the start comes before the end.
     */
    private boolean validarfechas(){
        boolean res=false;
        if(!format.Validafecha(txtFechaDesde)){
            res=false;
            JOptionPane.showMessageDialog(null, "Ingrese la fecha de Inicio", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
        else if (!format.Validafecha(txtFechaHasta)){
             res=false;
             JOptionPane.showMessageDialog(null, "Ingrese la fecha final", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
        else{
            res=true;
        }
        return res;
    }
    /**
     * Runs the order query for one technician. The parameter list is, in order: the cursor marker
     * "refcursor", start date, end date, technician id, status code and filter text. That makes
     * six entries, whose positions the query call depends on.
     */
    private void LisTarservicios(final int tecnico) {
    SwingWorker work =new SwingWorker<ListTableModel, Object[]>() {
        @Override
        protected ListTableModel doInBackground() {
           IdServicios IdS = new IdServicios();
          LogServicios LogS = new LogServicios();
           IdS.setCondicion("");
             ArrayList data=new ArrayList();
                data.add("refcursor");     
                 // Dates are sent as dd/MM/yyyy text; a picker with no date makes format throw.
                 SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy");
                String fecha_desde = formateador.format(txtFechaDesde.getDate());
                String fecha_Hasta = formateador.format(txtFechaHasta.getDate());  
                data.add(fecha_desde);
                data.add(fecha_Hasta);
                data.add(tecnico);
                // estado: I = en proceso, T = terminadas, P = pendientes, vacio = todos
                if(chkProceso.isSelected()){
                data.add("I"); 
                }
                else if(chkTerminadas.isSelected()){
                  data.add("T");
                }
                else if(chkPendientes.isSelected()){
                  data.add("P");
                }
                else if(chkTodo.isSelected()){
                  data.add("");
                }
                else{data.add("");}

                // Free text from the hint field. It goes in as a parameter rather than into a
                // condition string, so it is not passed through literalSql.
                data.add(txtFiltro.getText());
                 IdS.setParams(data);
            return LogS.cur_listarservicios(IdS);
        }
        @Override
        protected void done() {
            if (this != workerServicios) {
                return;
            }
            // The query runs again here, on the event thread: the background run that
            // the constructor starts can come before the dates and the filter field are set.
            tblServicios = doInBackground();
            // The grid is emptied first so a new result replaces the old one instead of adding to
            // it.
            clsUtilidades.limpiarDatos(tblGridListado, ModelServC);
            for (int i = 0; i < tblServicios.getRowCount(); i++) {
                  ModelServC.addRow(new Object[]{  
                      tblServicios.getValueAt(i, 0),
                      tblServicios.getValueAt(i, 1),
                      tblServicios.getValueAt(i, 2),
                      tblServicios.getValueAt(i, 3),
                      tblServicios.getValueAt(i, 4),
                      tblServicios.getValueAt(i, 5),
                     });
            }
        }
     };
     // Recorded before execute so the done() check compares against this run.
     workerServicios = work;
     work.execute();
    }
    
        /**
         * Ten columns. Column 9 holds the status and gets its own renderer after the default one
         * is set, so it overrides the default there. Column 9 keeps the default width.
         */
        private void cabecerDetServicios() {
         ModelServDetC = new ModelClass();
         ModelServDetC.addColumn("Chasis");
         ModelServDetC.addColumn("Modelo");
         ModelServDetC.addColumn("Color");
         ModelServDetC.addColumn("Tecnico");
         ModelServDetC.addColumn("Entrada");
         ModelServDetC.addColumn("Terminado");
         ModelServDetC.addColumn("Salida");
         ModelServDetC.addColumn("Prevista");
         ModelServDetC.addColumn("Hora");
         ModelServDetC.addColumn("Estado");
         tblGridListadoDet.setModel(ModelServDetC);
          tblGridListadoDet.setDefaultRenderer(Object.class,new RenderTrabajosServicios(9));
          tblGridListadoDet.getColumnModel().getColumn(9).setCellRenderer(new RenderEstadoServicio(9));
         tblGridListadoDet.getColumnModel().getColumn(0).setPreferredWidth(100);
         tblGridListadoDet.getColumnModel().getColumn(1).setPreferredWidth(100);
         tblGridListadoDet.getColumnModel().getColumn(2).setPreferredWidth(50);
         tblGridListadoDet.getColumnModel().getColumn(3).setPreferredWidth(180);
         tblGridListadoDet.getColumnModel().getColumn(4).setPreferredWidth(50);
         tblGridListadoDet.getColumnModel().getColumn(5).setPreferredWidth(50);
         tblGridListadoDet.getColumnModel().getColumn(6).setPreferredWidth(50);
         tblGridListadoDet.getColumnModel().getColumn(7).setPreferredWidth(50);
         tblGridListadoDet.getColumnModel().getColumn(8).setPreferredWidth(130);
        
        
        
    }
 

     /**
      * Rebuilds a fixed-layout string from characters 0 to 1, 3 to 4 and 6 to 9, joined by
      * slashes. For example "ab-cd-efgh" becomes "ab/cd/efgh". Any input shorter than ten
      * characters throws StringIndexOutOfBoundsException.
      */
     public String getfecha(String fechax) {

        String dd = fechax.substring(0, 2);
        String mm = fechax.substring(3, 5);
        String yy = fechax.substring(6, 10);
        String fechaca = dd + "/" + mm + "/" + yy;
        return fechaca;

    }
    
    
     /**
      * Loads the job rows of one order, keyed by service id, year and month. It caches them in
      * tblDetServicios for the mouse handler and jButton2.
      */
     private void LisTarDetServicios(final String anio,final String mes,final String idserv) {
    SwingWorker work =new SwingWorker<ListTableModel, Object[]>() {
        @Override
        protected ListTableModel doInBackground() {
            IdServicios IdS = new IdServicios();
            LogServicios LogS = new LogServicios();
            // All three keys are string literals in the condition, so each goes through literalSql
            // to keep embedded quotes inside the literal.
            IdS.setCondicion(" where idservicio ='" + literalSql(idserv) + "' and  anio_serv='" + literalSql(anio) + "' and idmeses_serv='" + literalSql(mes)+"'");
            tblDetServicios=LogS.v_listar_detalle_servicio(IdS);
            return tblDetServicios;
        }
        @Override
        protected void done() {
            // The detail grid is emptied before refilling, so rows from the previous order do not
            // stay.
            clsUtilidades.limpiarDatos(tblGridListadoDet, ModelServDetC);
            for (int i = 0; i < doInBackground().getRowCount(); i++) {
                  // Picks ten of the result's columns in the order of the grid headers. Columns 5
                  // and 9 go through getfecha, and the technician comes from column 29 and the
                  // status from column 39.
                  ModelServDetC.addRow(new Object[]{  
                      tblDetServicios.getValueAt(i, 0),
                      tblDetServicios.getValueAt(i, 2),
                      tblDetServicios.getValueAt(i, 3),
                      tblDetServicios.getValueAt(i, 29),
                      getfecha(tblDetServicios.getValueAt(i, 5).toString()),
                      tblDetServicios.getValueAt(i, 6),
                      tblDetServicios.getValueAt(i, 7),
                      getfecha(tblDetServicios.getValueAt(i, 9).toString()),
                      tblDetServicios.getValueAt(i, 10),
                      tblDetServicios.getValueAt(i, 39),
                    
                     });
         }
        }
     };
     work.execute();
    }
     
     /**
      * Looks up the order linked to this service, restricted by serv_ped = 'S', and copies its
      * first row into the shared order fields.
      */
     private void getServicioPedido(final String anio_serv,final String idmeses_serv,final String idservicio) {
     SwingWorker work= new SwingWorker<ListTableModel, Object[]>() {
          private  ListTableModel tblPed_serv;
          @Override
          protected ListTableModel doInBackground() throws Exception {
              IdServicios IdS = new IdServicios();
              LogServicios LogS = new LogServicios();
                IdS.setCondicion(" where idservicio='" + literalSql(idservicio)+ "'  and anio_serv='" + literalSql(anio_serv) + "' and idmeses_serv='" + literalSql(idmeses_serv) + "' and serv_ped ='S'");
                tblPed_serv=LogS.V_LISTAR_SERVICIOS_PEDIDO(IdS);
              return tblPed_serv; 
          }
          @Override
          protected void done() {
                // The first row fills five fields: column 0 idServPedido, 1 servicio, 2 anio, 3
                // mes, 4 codigo_pedido.
                servicio=tblPed_serv.getValueAt(0, 1).toString();
                anio=tblPed_serv.getValueAt(0, 2).toString();
                mes=tblPed_serv.getValueAt(0, 3).toString();
                codigo_pedido=tblPed_serv.getValueAt(0, 4).toString();
                idServPedido=tblPed_serv.getValueAt(0, 0).toString();
          }
     };
    work.execute();
    }
     /**
      * Two columns, description and quantity, that getListaComponentes fills.
      */
     private void CabceraComponetes() {
        ModelComp = new ModelClass();
       
        ModelComp.addColumn("Descripción");
        ModelComp.addColumn("Cant");
       
        tblGridComponetes.setModel(ModelComp);
        tblGridComponetes.getColumnModel().getColumn(0).setPreferredWidth(250);
        tblGridComponetes.getColumnModel().getColumn(1).setPreferredWidth(60);
        
    }
    /**
     * Runs on the calling thread, which is the event thread when called from the mouse handler.
     * The query, the clearing of the grid and the refill therefore all finish before the click
     * returns.
     */
    private void getListaComponentes(String anio_serv,String idmeses_serv,String idservicio,String iddet) {
        IdS = new IdServicios();
        LogS = new LogServicios();
        // The four keys identify one job of one order; each is quoted and passed through
        // literalSql.
        IdS.setCondicion("  where idservicio='" + literalSql(idservicio) + "'  and anio_serv='" + literalSql(anio_serv) + "' and idmeses_serv='" + literalSql(idmeses_serv) + "' and iddetalle='" + literalSql(iddet) + "'  ");
        tblComp = LogS.v_listar_componetes_detalle(IdS);
        clsUtilidades.limpiarDatos(tblGridComponetes, ModelComp);
        
        for (int i = 0; i < tblComp.getRowCount(); i++) {
            // Column 1 is shown as is, and column 2 goes through FormatMoney as text for the
            // quantity column.
            ModelComp.addRow(new Object[]{
               tblComp.getValueAt(i, 1),
               format.FormatMoney(tblComp.getValueAt(i, 2).toString()),
               
            });
        }
    }
   
    @SuppressWarnings("unchecked")

    private void initComponents() {

        jToolBar8 = new JToolBar();
        jLabel40 = new JLabel();
        jButton2 = new JButton();
        jLabel43 = new JLabel();
        jButton4 = new JButton();
        jPanel15 = new JPanel();
        jPanel7 = new JPanel();
        jPanel19 = new JPanel();
        jLabel6 = new JLabel();
        txtTecnicoSelect = new JTextField();
        jLabel12 = new JLabel();
        jTextField3 = new JTextField();
        jLabel39 = new JLabel();
        jScrollPane5 = new JScrollPane();
        txtRequerimientoSel = new JTextPane();
        jLabel41 = new JLabel();
        jScrollPane6 = new JScrollPane();
        txtInformSelec = new JTextPane();
        jPanel20 = new JPanel();
        jScrollPane4 = new JScrollPane();
        tblGridComponetes = new JTable();
        jPanel18 = new JPanel();
        jScrollPane3 = new JScrollPane();
        tblGridListadoDet = new JTable();
        jPanel16 = new JPanel();
        jPanel17 = new JPanel();
        jLabel31 = new JLabel();
        jTextField1 = new JTextField();
        jLabel33 = new JLabel();
        txtFechaDesde = new JXDatePicker();
        txtFechaHasta = new JXDatePicker();
        chkPendientes = new JCheckBox();
        chkProceso = new JCheckBox();
        chkTerminadas = new JCheckBox();
        jButton1 = new JButton();
        cmbTecnicos = new JComboBox<String>();
        chkTodo = new JCheckBox();
        jScrollPane1 = new JScrollPane();
        tblGridListado = new JTable();

        // Closing the window disposes it, while the Salir button only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("PANEL DE LISTADO DE SERVICIOS-TECNICOS");
        setPreferredSize(new Dimension(1024, 550));

        jToolBar8.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar8.setRollover(true);

        jLabel40.setText("     ");
        jToolBar8.add(jLabel40);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/resources/Services.png"))); // NOI18N
        jButton2.setText("Listado de tareas");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jToolBar8.add(jButton2);

        jLabel43.setText("     ");
        jToolBar8.add(jLabel43);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/resources/saliexit.png"))); // NOI18N
        jButton4.setText("Salir");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jToolBar8.add(jButton4);

        // Toolbar at the bottom, job and component panels in the centre, filter bar and order grid
        // at the top.
        getContentPane().add(jToolBar8, BorderLayout.PAGE_END);

        jPanel15.setLayout(new BorderLayout());

        jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.LINE_AXIS));

        jPanel19.setBorder(BorderFactory.createTitledBorder(""));
        jPanel19.setPreferredSize(new Dimension(512, 100));
        // Null layout, so every child needs explicit setBounds to be seen.
        jPanel19.setLayout(null);

        jLabel6.setText("Tecnico :");
        jPanel19.add(jLabel6);
        jLabel6.setBounds(3, 24, 86, 20);

        txtTecnicoSelect.setBorder(BorderFactory.createEtchedBorder());
        jPanel19.add(txtTecnicoSelect);
        txtTecnicoSelect.setBounds(90, 24, 280, 20);

        jLabel12.setText("Servicio :");
        jPanel19.add(jLabel12);
        jLabel12.setBounds(3, 3, 86, 20);

        jTextField3.setBorder(BorderFactory.createEtchedBorder());
        jPanel19.add(jTextField3);
        jTextField3.setBounds(90, 3, 410, 20);

        jLabel39.setText("Requerimiento :");
        jPanel19.add(jLabel39);
        jLabel39.setBounds(3, 45, 86, 20);

        jScrollPane5.setViewportView(txtRequerimientoSel);

        jPanel19.add(jScrollPane5);
        jScrollPane5.setBounds(90, 45, 410, 60);

        jLabel41.setText("Informe :");
        jPanel19.add(jLabel41);
        jLabel41.setBounds(0, 110, 86, 20);

        jScrollPane6.setViewportView(txtInformSelec);

        jPanel19.add(jScrollPane6);
        jScrollPane6.setBounds(90, 110, 410, 60);

        jPanel7.add(jPanel19);

        jPanel20.setBorder(BorderFactory.createTitledBorder(null, "Componetes del Servicio", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11)));
        jPanel20.setLayout(new BorderLayout());

        tblGridComponetes.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblGridComponetes);

        jPanel20.add(jScrollPane4, BorderLayout.CENTER);

        jPanel7.add(jPanel20);

        jPanel15.add(jPanel7, BorderLayout.CENTER);

        jPanel18.setPreferredSize(new Dimension(452, 90));
        jPanel18.setLayout(new BorderLayout());

        tblGridListadoDet.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Pressing a job row fills the text panes and the components grid.
        tblGridListadoDet.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tblGridListadoDetMousePressed(evt);
            }
        });
        jScrollPane3.setViewportView(tblGridListadoDet);

        jPanel18.add(jScrollPane3, BorderLayout.CENTER);

        jPanel15.add(jPanel18, BorderLayout.PAGE_START);

        getContentPane().add(jPanel15, BorderLayout.CENTER);

        jPanel16.setPreferredSize(new Dimension(100, 200));
        jPanel16.setLayout(new BorderLayout());

        jPanel17.setPreferredSize(new Dimension(100, 50));
        jPanel17.setLayout(null);

        jLabel31.setText("Cliente");
        jPanel17.add(jLabel31);
        jLabel31.setBounds(1, 25, 50, 22);

        jTextField1.setBorder(BorderFactory.createEtchedBorder());
        jPanel17.add(jTextField1);
        jTextField1.setBounds(50, 25, 340, 22);

        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("Tecnico :");
        // A double-click on this label is the only way to change the technician, because the combo
        // itself is disabled.
        jLabel33.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel33MouseClicked(evt);
            }
        });
        jPanel17.add(jLabel33);
        jLabel33.setBounds(450, 2, 70, 20);
        jPanel17.add(txtFechaDesde);
        txtFechaDesde.setBounds(530, 25, 110, 22);
        jPanel17.add(txtFechaHasta);
        txtFechaHasta.setBounds(650, 25, 100, 22);

        chkPendientes.setText("Pendientes");
        jPanel17.add(chkPendientes);
        chkPendientes.setBounds(50, 2, 100, 20);

        chkProceso.setText("En Proceso");
        jPanel17.add(chkProceso);
        chkProceso.setBounds(170, 2, 100, 20);

        chkTerminadas.setText("Terminadas");
        jPanel17.add(chkTerminadas);
        chkTerminadas.setBounds(280, 2, 110, 20);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/Proceed17.png"))); // NOI18N
        jButton1.setText("Consultar");
        jButton1.setBorder(BorderFactory.createEtchedBorder());
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.setMaximumSize(new Dimension(51, 22));
        jButton1.setMinimumSize(new Dimension(51, 22));
        jButton1.setPreferredSize(new Dimension(51, 22));
        jButton1.setRolloverIcon(new ImageIcon(getClass().getResource("/resources/Information_icon.png"))); // NOI18N
        jButton1.setSelectedIcon(new ImageIcon(getClass().getResource("/resources/Information_icon.png"))); // NOI18N
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel17.add(jButton1);
        jButton1.setBounds(750, 25, 90, 22);

        // Editable so AutoCompleteDecorator can work on it; the placeholder items are replaced by
        // ListarTecnicos.
        cmbTecnicos.setEditable(true);
        cmbTecnicos.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbTecnicos.setEnabled(false);
        jPanel17.add(cmbTecnicos);
        cmbTecnicos.setBounds(530, 2, 310, 22);

        chkTodo.setText("Todo");
        jPanel17.add(chkTodo);
        chkTodo.setBounds(390, 2, 80, 23);

        jPanel16.add(jPanel17, BorderLayout.PAGE_START);

        tblGridListado.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Pressing an order row loads its job rows and its linked order.
        tblGridListado.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                tblGridListadoMousePressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridListado);

        jPanel16.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel16, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Needs a selected job row. It passes four keys to frmTerminar in this order: year (column
     * 22), month (23), service id (11) and detail id (21). All are read from tblDetServicios at
     * the selected row index.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {

        if (tblGridListadoDet.getSelectedRowCount() > 0) {
            int row = tblGridListadoDet.getSelectedRow();
            ArrayList data = new ArrayList();
                    String anio_serv=tblDetServicios.getValueAt(row, 22).toString();
                    String idmeses_serv=tblDetServicios.getValueAt(row, 23).toString();
                    String idservicio=tblDetServicios.getValueAt(row, 11).toString();
                    String iddetalle=tblDetServicios.getValueAt(row, 21).toString();
                    
                data.add(anio_serv);
                data.add(idmeses_serv);
                data.add(idservicio);
                data.add(iddetalle);
            
            frmTerminar v=new frmTerminar(null, true, data);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
        }else{
        JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro para Editar", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }
    /**
     * Only hides the dialog, so its state is kept if it is shown again.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }
    /**
     * Runs only when job rows are cached. It fills the technician, requirement and report panes
     * from columns 29, 31 and 32. It then loads the components with the same four keys jButton2
     * uses.
     */
    private void tblGridListadoDetMousePressed(MouseEvent evt) {
        // The row count guards against a press before any order was chosen, but getSelectedRow is
        // -1 when a press selects no row.
        if(tblDetServicios!=null && tblDetServicios.getRowCount()>0){
            int row=tblGridListadoDet.getSelectedRow();
            txtTecnicoSelect.setText(tblDetServicios.getValueAt(row, 29).toString());
            txtRequerimientoSel.setText(tblDetServicios.getValueAt(row, 31).toString());
            txtInformSelec.setText(tblDetServicios.getValueAt(row, 32).toString());
            // The list is built but not passed on; getListaComponentes takes the keys directly.
            ArrayList data=new ArrayList();
            String anio_serv=tblDetServicios.getValueAt(row, 22).toString();
                    String idmeses_serv=tblDetServicios.getValueAt(row, 23).toString();
                    String idservicio=tblDetServicios.getValueAt(row, 11).toString();
                    String iddetalle=tblDetServicios.getValueAt(row, 21).toString();
            getListaComponentes(anio_serv, idmeses_serv, idservicio, iddetalle);
        }
        
    }
    /**
     * A double-click sends the current technician's display text to frmLoginUsers. After
     * setVisible returns, op == 1 makes the returned idpersonal the new technician through
     * getTecnicos.
     */
    private void jLabel33MouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
             ArrayList data = new ArrayList();
             data.add(cmbTecnico.getSelectedItem().toString());  
             frmLoginUsers v = new frmLoginUsers(null, true,data);
             v.pack();
             v.setLocationRelativeTo(this);
             v.setVisible(true);
              if (v.op==1){
                  getTecnicos(Integer.valueOf(v.idpersonal));
              }
            
        }
    }
    /**
     * Reruns the order list for the combo's technician when both dates are valid. The detail grid
     * is cleared at once, before the new orders arrive, since its rows belong to the old
     * selection.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        if(validarfechas()){
           LisTarservicios(Integer.valueOf(cmbTecnico.getSelectedValue().toString()));
           clsUtilidades.limpiarDatos(tblGridListadoDet, ModelServDetC);
        }
    }
    /**
     * Reads the order's id (column 9, trimmed), year (10) and month (11) from the cached result by
     * grid row. It then starts two independent background queries with them.
     */
    private void tblGridListadoMousePressed(MouseEvent evt) {
                int index=tblGridListado.getSelectedRow();
                // Returns when no row is selected or no order result has arrived yet.
                if(index<0 || tblServicios==null){
                    return;
                }
                String anio_serv=tblServicios.getValueAt(index, 10).toString();
                String idservicio=tblServicios.getValueAt(index, 9).toString().trim();
                String idmeses_serv=tblServicios.getValueAt(index, 11).toString();
                 LisTarDetServicios(anio_serv, idmeses_serv, idservicio);
                 getServicioPedido( anio_serv, idmeses_serv, idservicio);
    }


    /**
     * Opens the dialog alone under Nimbus when that look and feel is installed. It uses the
     * two-argument constructor, so no model or data is loaded and the placeholder grids stay.
     * Closing the window exits the JVM.
     */
    public static void main(String args[]) {
          try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmListadoServiciosxTecnico.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmListadoServiciosxTecnico.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmListadoServiciosxTecnico.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmListadoServiciosxTecnico.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
      
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmListadoServiciosxTecnico dialog = new frmListadoServiciosxTecnico(new javax.swing.JFrame(), true);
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
    
    private JCheckBox chkPendientes;
    private JCheckBox chkProceso;
    private JCheckBox chkTerminadas;
    private JCheckBox chkTodo;
    private JComboBox cmbTecnicos;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton4;
    private JLabel jLabel12;
    private JLabel jLabel31;
    private JLabel jLabel33;
    private JLabel jLabel39;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel43;
    private JLabel jLabel6;
    private JPanel jPanel15;
    private JPanel jPanel16;
    private JPanel jPanel17;
    private JPanel jPanel18;
    private JPanel jPanel19;
    private JPanel jPanel20;
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JTextField jTextField1;
    private JTextField jTextField3;
    private JToolBar jToolBar8;
    private JTable tblGridComponetes;
    private JTable tblGridListado;
    private JTable tblGridListadoDet;
    private JXDatePicker txtFechaDesde;
    private JXDatePicker txtFechaHasta;
    private JTextPane txtInformSelec;
    private JTextPane txtRequerimientoSel;
    private JTextField txtTecnicoSelect;

    
      /**
       * Connects all three document callbacks to one handler, which filters by event type.
       */
      private void setJTexFieldChanged_Generico(JTextField txt) {
        DocumentListener documentListener = new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
            @Override
            public void insertUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
            @Override
            public void removeUpdate(DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        txt.getDocument().addDocumentListener(documentListener);
    }
    // refresh the list only when text is inserted or removed
    private void printIt_Generico(DocumentEvent documentEvent) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                txtChanged_Filtrar();
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                txtChanged_Filtrar();
            }
        }
    }
    /**
     * Uses the technician currently selected in the combo, parsed as an int, together with the
     * dates and filter text that LisTarservicios reads itself.
     */
    private void txtChanged_Filtrar() {
      LisTarservicios(Integer.valueOf(cmbTecnico.getSelectedValue().toString()));
    }
    // doubles single quotes so the value stays inside its SQL string literal
    private static String literalSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
