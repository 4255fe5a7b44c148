package org.elretec.amipro.configuracion;

import Lib.Utils.DocumenText.EnteroLargo;

import amipro.layeridentidad.configuracion.IdActivEconomica;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdContacto;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProvincia;
import amipro.layeridentidad.configuracion.IdRuta;
import amipro.layeridentidad.configuracion.IdTipoCliente;
import amipro.layeridentidad.configuracion.IdTipoDocumento;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import amipro.layeridentidad.configuracion.IdZona;
import amipro.layeridentidad.sistema.IdSistema;
import amipro.layeridentidad.sistema.IdSucursal;
import amipro.layerlogic.configuracion.LogActivEconomica;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogContacto;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProvincia;
import amipro.layerlogic.configuracion.LogRuta;
import amipro.layerlogic.configuracion.LogTipoCliente;
import amipro.layerlogic.configuracion.LogTipoDocumento;
import amipro.layerlogic.configuracion.LogTipoVenta;
import amipro.layerlogic.configuracion.LogZona;
import amipro.layerlogic.sistema.LogSucursal;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.listados.frmListado;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.elretec.amipro.ventas.frmPedidos;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import swingx.BackgroundWorker;
import swingx.event.BackgroundEvent;
import swingx.event.BackgroundListener;

import utils.ModelClass;
import org.elretec.amipro.reportes.frmRpVentasxCliente;

/**
 * The dialog's owner and modality come from the constructor; objCon is created with the dialog,
 * and its Con field is handed to the report fill as REPORT_CONNECTION, so the report reads through
 * whatever connection Con holds at that moment.
 */
public class frmRegistraClienteModal extends javax.swing.JDialog {ConexionReporte objCon= new ConexionReporte();
 String orden = "/org/elretec/amipro/reportes/rptListadoCliente.jasper";
 public double  monto_linea= 0.00;
    /**
     * Starts the BackgroundWorker held in worker; inicieBackground must have assigned it first,
     * because worker is null until then.
     */
    private void inicie() { worker.execute(); }

    /**
     * Builds the BackgroundWorker and its listener: started shows the loading label,
     * doInBackground calls LLenarData, and done and process only print to standard output. Because
     * LLenarData merely queues a SwingWorker, the loads themselves still run later in that
     * worker's done() on the event thread.
     */
    private void inicieBackground() {
	worker = new BackgroundWorker();
	worker.addBackgroundListener(new BackgroundListener() {
            public void started(BackgroundEvent evt) {
                try {
                    // Waits 10 ms before showing the loading label; if the thread is interrupted
                    // during the wait, the label is not shown and the interrupt is only logged.
                    Thread.sleep(10);
                    preload.setVisible(true);
                } catch (InterruptedException ex) {
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            // Delegates to LLenarData, which only schedules another worker and returns at once, so
            // this background step ends almost immediately.
            public void doInBackground(BackgroundEvent evt) { LLenarData(); }

            public void done(BackgroundEvent evt) {
                System.out.println("Processamento Concluido.");
            }

            public void process(BackgroundEvent evt) {
                // Prints the worker's progress percent, e.g. 50 prints "50% Processado.".
                System.out.println(evt.getWorker().getProgressPercent() + "% Processado.");
            }
	});
    }
      /**
       * Reloads the grid and all lookup combos through a SwingWorker whose done() applies them on
       * the event thread. Each call rebuilds the combo models, which clears any selection made in them.
       */
      private void LLenarData() {
        // A raw SwingWorker with an empty doInBackground, so all the work sits in done(), which
        // SwingWorker runs on the event dispatch thread after the background step; the database
        // loads below therefore hold the event thread while they run.
        SwingWorker worker_operacion=new SwingWorker(){

            @Override
            protected Object doInBackground() throws Exception {
                return null;
            }
            @Override
            protected void done()
            {try {
                    // CabeceraCliente must come before Cargar, because Cargar clears and fills the
                    // modelo that CabeceraCliente creates; on the first run modelo is still null
                    // before that call.
                    preload.setVisible(true);
                    CabeceraCliente();
                    Cargar("", "");
                    // Each loader builds a new ComboBoxDataModel and installs it on its combo,
                    // which on the first run replaces the placeholder items set by initComponents.
                    cargarTipoCliente();
                    cargarEmpresa();
                    cargarActivadEconomica();
                    cargarFormaPago();
                    // The vendor combo is filled from the staff of the store in
                    // frmIngreso.idTienda; cmbPersonal gets its model here, not from
                    // cargarPersonal.
                    llenarVendedor();
                    preload.setVisible(false);
                    // finalize() resolves to the worker's inherited Object.finalize, which
                    // declares Throwable, hence the Throwable catch below; that catch also means a
                    // runtime failure in any load above skips the remaining loads and leaves the
                    // loading label visible.
                    finalize();
                } catch (Throwable ex) {
                    // Failures are only logged, under the frmCliente logger name; the user sees no
                    // message.
                    Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
    };
        worker_operacion.execute();
  } 
      
      /**
       * Grid model created by CabeceraCliente with the columns Id, Codigo, Razon Social and
       * Nro.Docuemnto; Cargar fills it with one row per Cliente row in the same order.
       */
      ModelClass modelo;
      /**
       * Holds the document-type rows that cargarEmpresa loads from LogTipoDocumento, the source of
       * cboTipDoc.
       */
      ListTableModel Empresa;
      ListTableModel Sucursal;
      LogSucursal objSuc;
      IdSucursal IdSuc;
      /**
       * Document-type logic object used by cargarEmpresa together with IdEmp.
       */
      LogTipoDocumento objEmp;
      IdTipoDocumento IdEmp;
      ListTableModel Zona;
      /**
       * Zone combo model rebuilt by cargarZona for one district; its selected value is the zone id
       * that the zone listeners and EditarDireccionl pass to cargarRuta.
       */
      ComboBoxDataModel cboZona;
      ListTableModel Ruta;
      /**
       * Route combo model from cargarRuta; when saving, its selected value becomes the client's
       * route id, the address's generic id and the code of the IdRuta.
       */
      ComboBoxDataModel cboRuta;
      LogRuta objRuta;
      IdRuta IdRut;
      ListTableModel TipCli;
      /**
       * Client-type combo model; Operaciones stores its selected value with setIdtipcliente.
       */
      ComboBoxDataModel cboTipCli;
      LogTipoCliente logTipCli;
      IdTipoCliente idTipCli;
      ListTableModel ActvEconomica;
      /**
       * Economic-activity combo model; Operaciones stores its selected value with setIdactividad.
       */
      ComboBoxDataModel cboActEconomica;
      LogActivEconomica logActivEco;
      IdActivEconomica idActivEco;
      
      ListTableModel Personal;
      /**
       * Filled by cargarPersonal with active staff, while LLenarData sets cmbPersonal from
       * cbovendedor through llenarVendedor.
       */
      ComboBoxDataModel cboPersonal;
      LogPersonal logPersonal;
      IdPersonal idPersonal;
      
      /**
       * Shared client id/logic pair that most methods replace with new instances. In Operaciones'
       * edit branch, ActualizarDireccion and Actualizarlienacredito assign new ones, so the later
       * getOpRet and getMsj read the IdCliente assigned last.
       */
      IdCliente idCli;      LogCliente logCli;	
      /**
       * Client rows from the last Cargar; grid row i shows Cliente row i, so handlers read the
       * client id with Cliente.getValueAt(selected row, 0).
       */
      ListTableModel Cliente;
	  /**
	   * Result of Editar's client query; row 0 supplies the form fields.
	   */
	  ListTableModel tlbEditaCiente;
	  /**
	   * Contact rows from EditarContacto, null until a client is edited; when saving, Operaciones
	   * inserts a contact if it has no rows and updates when it has some.
	   */
	  ListTableModel tlbContac;
	  /**
	   * Guarantor rows from EditarAval, null until a client is edited; its row count decides
	   * whether the guarantor is inserted or updated on save.
	   */
	  ListTableModel tblAval;
	  /**
	   * Active credit-line rows from EditaLineaCredito; its row count decides whether
	   * Actualizarlienacredito is called to insert (1) or update (2).
	   */
	  ListTableModel tblLinea;
	  /**
	   * Active address rows from EditarDireccionl; Operaciones' edit branch reads its row count
	   * without a null check, so that branch expects EditarDireccionl to have run.
	   */
	  ListTableModel tblDireccion;
	  ///INSTANCIA DE CONTACTO
	  LogContacto logContact;
	  IdContacto idContact;
	  ComboBoxDataModel cboTipDoc;
	  ComboBoxDataModel cboSucursal;
	  /**
	   * Sale-condition combo model built by cargarFormaPago for cmbCondiVenta; the credit-line
	   * label handlers select in it and saving parses its selected value as an int.
	   */
	  ComboBoxDataModel cboCondiPago;
	  
	  LogZona objZona;
      IdZona IdZna;
   LogFormaPago   objFormaPago;	  
		IdFormaPago	IdFpago;
		/**
		 * Holds the LogTipoVenta rows that cargarFormaPago loads.
		 */
		ListTableModel FormaPago;
	/** Creates new form frmRegistraClienteModal */
	public frmRegistraClienteModal(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
                TxtFiltrar.setBackground(Color.white);
                TxtFiltrar.setForeground(Color.black);                            
                LLenarData();
                
                // Each of the four fields gets an EnteroLargo document with the length shown (11,
                // 8, 11 and 14); setDocument replaces the field's document, so text set in
                // initComponents, such as txtCodigo's placeholder, is dropped.
                txtNroDocumento.setDocument(new EnteroLargo(11));
		txtDniContacto.setDocument(new EnteroLargo(8));
		txtNroDocGarante.setDocument(new EnteroLargo(11));
		txtCodigo.setDocument(new EnteroLargo(14));
		// Insert mode: Operaciones inserts while flag is 0.
		flag =0;
		// Disables the entry panels and Grabar; it also sets op_ini to 1, which the next line
		// overrides.
		HabilitaDesabilita(false);
		// op_ini 0 keeps the credit-line label handlers inert until Nuevo or an edit sets it to 1
		// or 2.
		op_ini=0;
             
                    //Este metodo te permior afectar el comoportamiento del tab con  la tecla enter
		    Component pnlDatos[] =pnlCabecera.getComponents();
			// Adds the Teclas handler to each direct child of pnlCabecera; nested components
			// receive it only through the separate loops for pnlGarante and pnlCalifica below.
			// Fields with their own key handlers, such as txtNroDocumento, run both.
			for (int i = 0; i < pnlDatos.length; i++){
					pnlDatos[i].addKeyListener(new KeyAdapter(){
						 public void keyPressed(KeyEvent evt) {
						 	  Teclas(evt);
						 } 
					});
			}
			// pnlGarante sits inside a tabbed pane in pnlCabecera, so its fields need this loop to
			// reach Teclas.
			Component pnlDatosgarante[] =pnlGarante.getComponents();
			for (int i = 0; i < pnlDatosgarante.length; i++){
					pnlDatosgarante[i].addKeyListener(new KeyAdapter(){
						 public void keyPressed(KeyEvent evt) {
						 	  Teclas(evt);
						 } 
					});
			}
			// Same wiring for the rating panel's direct children: its combos, credit fields,
			// person-type radios and the status check box.
			Component pnlDatosCalifica[] =pnlCalifica.getComponents();
			for (int i = 0; i < pnlDatosCalifica.length; i++){
					pnlDatosCalifica[i].addKeyListener(new KeyAdapter(){
						 public void keyPressed(KeyEvent evt) {
						 	  Teclas(evt);
						 } 
					});
			}
	}
	/**
	 * Opens frmContactoGarante for the selected client, passing its id as the only element of a
	 * Vector. op is stored in IdSistema first, even when no row is selected and nothing opens; the
	 * guarantor button passes 1 and the contacts button 2.
	 */
	private void Formulario(int op){
			   
				frmContactoGarante v;
                                IdSistema.setOpe(op);
                                Vector vec = new Vector();
                                
				if (tblGrid.getSelectedRowCount()>0){
                                    // Grid and Cliente rows share indexes because Cargar adds them
                                    // in the same order and no sorter is set on the grid here.
                                    String codigo=Cliente.getValueAt(tblGrid.getSelectedRow(),0).toString();
					vec.add(codigo);
				v=new frmContactoGarante(null, true,vec);
				v.pack();
				v.setLocationRelativeTo(this);
				v.setVisible (true);
                                }
		
	}
        /**
         * Enables or disables the three entry panels and Grabar. Whatever std is, it resets op_ini
         * to 1 and flag to 0, so callers needing edit mode must set them afterwards; cmbCondiVenta
         * always stays disabled, so only the credit-line label handlers change the sale condition.
         */
        private void HabilitaDesabilita(boolean std){
	     clsUtilidades.Habilitartxt(pnlDatos,std);
	     clsUtilidades.Habilitartxt(pnlGarante,std);
	     clsUtilidades.Habilitartxt(pnlCalifica,std);
	     btnAceptar.setEnabled(std);
	     op_ini=1;
	     flag= 0;
	     cmbCondiVenta.setEnabled(false);
	   }
       private void llenarVendedor(){
        try {
            idpersonal = new IdPersonal();
            logpersonal = new LogPersonal();
            idpersonal.setCod_tienda(frmIngreso.idTienda);
            // Filters staff by the store id, trimmed and with quotes doubled; store 01 gives the
            // condition WHERE idtienda=  '01' order by idtienda.
            idpersonal.setCondicion(" WHERE idtienda=  '" + escaparLiteral(idpersonal.getCod_tienda().trim()) + "' order by idtienda");
            idpersonal.setOp(1);
            tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);

            cbovendedor = new ComboBoxDataModel();
            // Builds the combo from tblvendedor with 2 and 0 as the first two arguments, where the
            // other loaders use 1 and 0.
            cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
            // The connection is closed before the model is installed; on an exception both steps
            // are skipped and cmbPersonal keeps its previous model.
            logpersonal.closeConnection();
            cmbPersonal.setModel(cbovendedor);
        } catch (SQLException ex) {
            // Each failure is only logged, under the frmPedidos logger name.
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
	   //Cabecera Inicial
	   private void CabeceraCliente(){
	   	   // Rebuilds the grid model on every LLenarData, so earlier rows and widths are replaced.
	   	   // Column 1 (Codigo) is the one handed to setOcultarColumnasJTable, after the widths are
	   	   // set.
	   	   modelo = new ModelClass();
	   	   modelo.addColumn("Id");;
	   	   modelo.addColumn("Codigo");
		   modelo.addColumn("Razon Social");
		   modelo.addColumn("Nro.Docuemnto");
		   tblGrid.setModel(modelo);
		   // Preferred widths of 25, 50, 300 and 50 give Razon Social most of the space.
		   tblGrid.getColumnModel().getColumn(0).setPreferredWidth(25);
		   tblGrid.getColumnModel().getColumn(1).setPreferredWidth(50);
		   tblGrid.getColumnModel().getColumn(2).setPreferredWidth(300);
		   tblGrid.getColumnModel().getColumn(3).setPreferredWidth(50);
                   clsUtilidades.setOcultarColumnasJTable(tblGrid, new int[]{1});
	   }
	   /**
	    * Loads active staff (estado = 'A') ordered by id into cmbPersonal, without the store
	    * filter that llenarVendedor applies; the connection is closed after the model is
	    * installed.
	    */
	   private void cargarPersonal(){
           try {
               logPersonal = new LogPersonal();
               idPersonal=new IdPersonal();
                 idPersonal.setCondicion(" WHERE estado = 'A' order by idpersonal");
                 idPersonal.setOp(1);
                 Personal = logPersonal.Seleccionar(idPersonal);
                 cboPersonal = new ComboBoxDataModel();
                 cboPersonal.CargarDatosProcedure(1, 0, Personal);
                 cmbPersonal.setModel(cboPersonal);
                 logPersonal.closeConnection();
           } catch (SQLException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }catch (NullPointerException ex){
               System.out.println(ex.getMessage());
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }
        }
	   /**
	    * Loads economic activities into cmbActivEconomica; the empty condition means no WHERE text
	    * is supplied from here.
	    */
	   private void cargarActivadEconomica(){
           try {
               logActivEco=new LogActivEconomica();
               idActivEco=new IdActivEconomica();
                 idActivEco.setCondicion("");
                 idActivEco.setOp(1);
                 ActvEconomica = logActivEco.Seleccionar(idActivEco);
                 cboActEconomica = new ComboBoxDataModel();
                 cboActEconomica.CargarDatosProcedure(1, 0, ActvEconomica);
                 cmbActivEconomica.setModel(cboActEconomica);
                 logActivEco.closeConnection();
           } catch (SQLException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }catch (NullPointerException ex){
               System.out.println(ex.getMessage());
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }
        }
	   /**
	    * Loads client types into cmbTipCli the same way, also with an empty condition.
	    */
	   private void cargarTipoCliente(){
           try {
               logTipCli=new LogTipoCliente();
               idTipCli=new IdTipoCliente();
                 idTipCli.setCondicion("");
                 idTipCli.setOp(1);
                 TipCli = logTipCli.Seleccionar(idTipCli);
                 cboTipCli = new ComboBoxDataModel();
                 cboTipCli.CargarDatosProcedure(1, 0, TipCli);
                 cmbTipCli.setModel(cboTipCli);
                 logTipCli.closeConnection();
           } catch (SQLException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }catch (NullPointerException ex){
               System.out.println(ex.getMessage());
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }
        }
	   /**
	    * Loads the routes of one zone into cmbRuta, with the zone id quote-escaped. It is called
	    * by both zone listeners, by EditarDireccionl and by seleccionarFormulario; the latter
	    * passes an empty string, which gives WHERE idzona = '' order by idruta.
	    */
	   private void cargarRuta(String idZona){
           try {
               objRuta = new LogRuta();
               idruta =new IdRuta();
               idruta.setCondicion(" WHERE idzona = '" + escaparLiteral(idZona) + "' order by idruta");
               Ruta=objRuta.Seleccionar(idruta);
               cboRuta = new ComboBoxDataModel();
               cboRuta.CargarDatosProcedure(1, 0, Ruta);
               cmbRuta.setModel(cboRuta);
           } catch (SQLException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }
        }
	    /**
	     * Loads active sale conditions (estado = '1') from LogTipoVenta into cboCondiPago and
	     * installs it on cmbCondiVenta, which stays disabled.
	     */
	    private void cargarFormaPago(){
           try {
               idtipvent = new IdTipoVenta();
               logtipvent = new LogTipoVenta();
               idtipvent .setCondicion("  where estado= '1'");
               FormaPago = logtipvent.Seleccionar(idtipvent);
               cboCondiPago = new ComboBoxDataModel();
               cboCondiPago.CargarDatosProcedure(1, 0, FormaPago);
               logtipvent.closeConnection();
               cmbCondiVenta.setModel(cboCondiPago);
           } catch (SQLException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }catch (NullPointerException ex){
               System.out.println(ex.getMessage());
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }
        }
	   /**
	    * Loads the zones of one district, the ubigeo id, into cmbZona; EditarDireccionl and
	    * seleccionarFormulario call it before any routes are loaded for a zone.
	    */
	   private void cargarZona(String IdDis){
           try {
               objZona = new LogZona();
               IdZna=new IdZona();
               // Quotes in the district id are doubled: an id a'b gives the condition where
               // iddistrito='a''b'.
               IdZna.setCondicion(" where iddistrito='"+escaparLiteral(IdDis)+"'");
               IdZna.setOp(1);
               Zona = objZona.Seleccionar(IdZna);
               cboZona = new ComboBoxDataModel();
               cboZona.CargarDatosProcedure(1, 0, Zona);
               cmbZona.setModel(cboZona);
               objZona.closeConnection();
           } catch (SQLException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }catch (NullPointerException ex){
               System.out.println(ex.getMessage());
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }
        }
	    
	   /**
	    * Loads active document types (estado='A') into cmbTipDoc; Operaciones stores its selection
	    * with setIdtipocumento.
	    */
	   private void cargarEmpresa(){
           try {
               objEmp = new LogTipoDocumento();
               IdEmp=new IdTipoDocumento();
               IdEmp.setCondicion("where estado='A'");
               IdEmp.setOp(1);
               Empresa=objEmp.Seleccionar(IdEmp);
               cboTipDoc = new ComboBoxDataModel();
               cboTipDoc.CargarDatosProcedure(1, 0, Empresa);
               cmbTipDoc.setModel(cboTipDoc);
               objEmp.closeConnection();
           } catch (SQLException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (ClassNotFoundException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (InstantiationException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           } catch (IllegalAccessException ex) {
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }catch (NullPointerException ex){
               System.out.println(ex.getMessage());
               Logger.getLogger(frmCliente.class.getName()).log(Level.SEVERE, null, ex);
           }
        }
	   
	   
	  /**
	   * Reads the client's contacts from the v_listarcontactocliente view and uses only row 0:
	   * column 0 to _idContacto, 1 to the DNI, 2 to the name and 4 to the phone. With no rows the
	   * fields stay as Limpiar left them and _idContacto keeps its earlier value; tlbContac's row
	   * count later picks insert or update.
	   */
	  private void EditarContacto(String  Condicion){
	  logCli = new LogCliente();
	  idCli = new IdCliente();
	  	idCli.setCondicion(" WHERE  idcliente= '"+escaparLiteral(Condicion)+"' order by idcliente");
      idCli.setOp(1);
       tlbContac= logCli.ListaGenerica(idCli,"v_listarcontactocliente");
       logCli.closeConnection();
		  if(tlbContac.getRowCount()>0){
		      _idContacto=tlbContac.getValueAt(0, 0).toString().trim();
		      txtDniContacto.setText(tlbContac.getValueAt(0, 1).toString().trim());
			  txtNomContacto.setText(tlbContac.getValueAt(0, 2).toString());
			  txtTlfContacto.setText(tlbContac.getValueAt(0, 4).toString().trim());
					  
                  }
	  } 
          
          /**
           * Reads the client's active credit lines from linea_credito_cliente; row 0's column 1 is
           * shown as the amount, and column 0 is kept in cod_linea_credito for
           * Actualizarlienacredito's update.
           */
          private void EditaLineaCredito(String  Condicion){
	  logCli = new LogCliente();
	  idCli = new IdCliente();
	  	idCli.setCondicion(" WHERE  idcliente= '"+escaparLiteral(Condicion)+"'  and estado = '"+"A"+"' order by idcliente");
                idCli.setOp(1);
                tblLinea = logCli.ListaGenerica(idCli, "linea_credito_cliente");
                logCli.closeConnection();
		  if(tblLinea.getRowCount()>0){
		      
		      txtLinea_credito.setText(tblLinea.getValueAt(0, 1).toString().trim());
                      
                      cod_linea_credito=tblLinea.getValueAt(0, 0).toString().trim();
			  
			  					  
                  }
	  }
	  
	  
	  /**
	   * Reads the client's guarantor from v_listagarantecliente: column 0 to _idGarante, then
	   * document, name, address and phone from columns 1 to 4. tblAval's row count later picks
	   * insert or update in Operaciones.
	   */
	  private void EditarAval(String  Condicion){
	  logCli = new LogCliente();
	  idCli = new IdCliente();
                System.err.println("Editndo el aval del clientes");
	  	idCli.setCondicion(" WHERE  idcliente= '"+escaparLiteral(Condicion)+"' order by idcliente");
      idCli.setOp(1);
       tblAval= logCli.ListaGenerica(idCli,"v_listagarantecliente");
     
		  if(tblAval.getRowCount()>0){
		      _idGarante=tblAval.getValueAt(0, 0).toString().trim();
		      txtNroDocGarante.setText(tblAval.getValueAt(0, 1).toString().trim());
			  txtNomGarante.setText(tblAval.getValueAt(0, 2).toString());
			  txtDirGarante.setText(tblAval.getValueAt(0, 3).toString());
			  txtTelfGarante.setText(tblAval.getValueAt(0, 4).toString().trim());
					  
                  }
	  } 	  

	  
	  /**
	   * Loads the client's active address (stddirecc = 'A') into the address, references and
	   * ubigeo fields, then the zone and route combos. Zones are loaded for the district before a
	   * zone is selected, and routes for the selected zone before a route is selected; in any
	   * other order the selection would go into the previous model.
	   */
	  private void EditarDireccionl(String  Condicion){	
		  System.err.println("Ingresando a direccion ");
		  System.err.println("Ingresando a direccion 22");
		  logCli = new LogCliente();
		  idCli = new IdCliente();
		  	idCli.setCondicion(" WHERE  idcliente= '"+escaparLiteral(Condicion)+"'"
		  			+"  and stddirecc = '"+"A"+"'"
		  			+"   order by idcliente");
	      idCli.setOp(1);
	      tblDireccion = logCli.getDireccionCliente(idCli);
	     
			  if(tblDireccion.getRowCount()>0){
				   
	  			  // Column 13 is the address id that ActualizarDireccion sends with an update.
	  			  _idDireccion=tblDireccion.getValueAt(0, 13).toString().trim();
	  			 
						  // The description joins columns 4, 5 and 6 with a comma and two spaces;
						  // values A, B and C give "A,  B,  C".
						  String ubigeo = tblDireccion.getValueAt(0, 4).toString().trim()+",  "+
								  tblDireccion.getValueAt(0, 5).toString().trim()+",  "
						          +tblDireccion.getValueAt(0, 6).toString().trim();
						  txtDireccion.setText(tblDireccion.getValueAt(0, 3).toString());
						  txtReferencias.setText(tblDireccion.getValueAt(0, 14).toString().trim());
						  txtDescUbigeo.setText(ubigeo);
						  // Column 1 is the district id shown in txtIdUbigeo and used to load the
						  // zones.
						  txtIdUbigeo.setText(tblDireccion.getValueAt(0, 1).toString().trim());
						  
						  cargarZona(tblDireccion.getValueAt(0, 1).toString().trim());
						  
						  
						  // Column 0 holds the zone id, and column 2, below, the route id.
						  cboZona.setSelectedValue(tblDireccion.getValueAt(0, 0).toString());
						  
						  // Routes are loaded for whatever zone the combo ends up selecting, read
						  // back from cboZona rather than from the row.
						  cargarRuta(cboZona.getSelectedValue().toString());
						  cboRuta.setSelectedValue(tblDireccion.getValueAt(0, 2).toString());
                      }
	    // The connection is closed after all reads, including when no address row came back.
	    logCli.closeConnection();			  
		  }
	  
	  /**
	   * Loads client idcli into the entry tab and switches to edit mode: reads the client row,
	   * fills the guarantor, address, contact and credit line through the Editar* helpers, then
	   * enables the panels.
	   */
	  private void Editar(String idcli){
        // checked before Limpiar, whose reload empties the grid after this event
        boolean elegido = tblGrid.getRowCount()>0 && tblGrid.getSelectedRowCount()>0;
        // Limpiar resets flag to 0 and queues LLenarData; flag is raised again only once a client
        // row is found.
        Limpiar();      
		flag=1;               
       // Does nothing, and stays in insert mode, unless a grid row was selected, even when idcli
       // comes from the F1 client list.
       if (!elegido) flag=0;
       if (elegido){ 
         	// Switches to the data-entry tab, index 0.
         	TabCliente.setSelectedIndex(0);
         	 logCli = new LogCliente();
             idCli= new IdCliente();
           				idCli.setCondicion(" WHERE  idcliente= '"+escaparLiteral(idcli)+"' order by idcliente");
                           idCli.setOp(1);
                           // The query selects by the given id, and only row 0 of the result is
                           // read.
                           tlbEditaCiente= logCli.Seleccionar(idCli);
		  if(tlbEditaCiente.getRowCount()>0){
		         _idCliente= tlbEditaCiente.getValueAt(0, 0).toString();
		         txtNroDocumento.setText(tlbEditaCiente.getValueAt(0, 1).toString().trim());
			     txtNombre.setText(tlbEditaCiente.getValueAt(0, 2).toString());
                 // Only column 3, the e-mail, is null-checked; when it is null the e-mail field
                 // stays as Limpiar left it.
                 if(tlbEditaCiente.getValueAt(0, 3)!=null)
			     txtEmail.setText(tlbEditaCiente.getValueAt(0, 3).toString());
			     
			     
			     //Verificar aqui el nnumero de telefono.......
			     tlfCliente.setText(tlbEditaCiente.getValueAt(0, 16).toString().trim());
			     
			     // Column 14 is the client code, the same column Cargar shows as Codigo.
			     txtCodigo.setText(tlbEditaCiente.getValueAt(0, 14).toString().trim());
			     // Column 17 ending in S selects Soltero and anything else Casado, so "S" gives
			     // Soltero and "C" Casado; column 18 ending in N selects Natural, otherwise
			     // Juridica. These match the S/C and N/J values Operaciones writes.
			     if(tlbEditaCiente.getValueAt(0, 17).toString().endsWith("S"))
						  rdbSoltero.setSelected(true);
					  else
					  rdbCasado.setSelected(true);
			  
			  if(tlbEditaCiente.getValueAt(0, 18).toString().endsWith("N"))
					  rdbNatural.setSelected(true);
				  else
				  rdbJuridica.setSelected(true);
        /////llamada a la edicion del aval del cliente
				   EditarAval(tlbEditaCiente.getValueAt(0, 0).toString().trim());
		   //llmada a la edicci?n de dirrecion
				   EditarDireccionl(tlbEditaCiente.getValueAt(0, 0).toString().trim());
		   //Llmada a la edicci?n del contacto
				   EditarContacto(tlbEditaCiente.getValueAt(0, 0).toString().trim());
                                    
                                   EditaLineaCredito(tlbEditaCiente.getValueAt(0, 0).toString().trim());
                              
				   // HabilitaDesabilita resets op_ini to 1 and flag to 0, so the two assignments
				   // after it are what leave the dialog in edit mode with the credit-line labels
				   // active.
				   HabilitaDesabilita(true);
				   op_ini=2;
				   flag =1;
				   // Only the civil-status panel visibility is updated here, so the married flag
				   // read from column 17 is kept.
				   pnlStdCivil.setVisible(rdbNatural.isSelected());
				   
				   

                  }
		   
	   }
	   
		   
	
	
	  }
	  /**
	   * Prints the idrepresentante of each contact row for the given client to standard output; it
	   * does so only when the grid has rows and exactly one is selected.
	   */
	  private void ListarView(String Condicion)throws SQLException{
	  if(tblGrid.getRowCount()>0){
	  LogContacto lc = new LogContacto();
	   idContact = new IdContacto();
           ResultSet tbl;
	  	if(tblGrid.getSelectedRowCount()==1){
	       logCli =new LogCliente();
               
		  idContact.setCondicion(" WHERE  idcliente= '"+escaparLiteral(Condicion)+"' order by idcliente");
             idContact.setOp(1);
              
             tbl =lc.ListarData(idContact);
              while (tbl.next()) {
                  System.out.println(tbl.getObject("idrepresentante"));
             }
            
	  }}
	  
	  }
	  /**
	   * Doubles every single quote so the value can sit inside a quoted SQL literal: a'b becomes
	   * a''b. A null stays null, which string concatenation then writes as the text null.
	   */
	  private static String escaparLiteral(String valor) {
	      return valor == null ? null : valor.replace("'", "''");
	  }
	  /**
	   * Reloads Cliente and the grid. Filtro goes into the SQL as written, while Condicion has its
	   * quotes doubled and is wrapped in % for a case-insensitive ILIKE: Filtro nro_documento ||
	   * nombre || codigo with Condicion ab gives WHERE nro_documento || nombre || codigo ILIKE
	   * '%ab%' order by idcliente asc. An empty Condicion lists every client by id, and % or _
	   * typed by the user still act as wildcards.
	   */
	  private void Cargar(String Filtro,String Condicion){
     	 logCli =new LogCliente();
         idCli= new IdCliente();
     	 if (Condicion.length()>0){
     	 		idCli.setCondicion(" WHERE " +Filtro +" ILIKE '%"+Condicion.replace("'", "''")+"%' order by idcliente asc");
     	 		idCli.setOp(1);
     	 		Cliente= logCli.Seleccionar( idCli);
     	 }else{ idCli.setCondicion("order by idcliente");
                idCli.setOp(1);
                Cliente= logCli.Seleccionar( idCli);
     	 }
     	 
     	  // Clears the grid, then adds one row per client, mapping columns 0, 14, 2 and 1 to Id,
     	  // Codigo, Razon Social and Nro.Docuemnto.
     	  clsUtilidades.limpiarDatos(tblGrid,modelo );
     	  for (int i=0;i<Cliente.getRowCount();i++){
             modelo.addRow(new Object[]{Cliente.getValueAt(i, 0),Cliente.getValueAt(i,14),
              Cliente.getValueAt(i, 2), Cliente.getValueAt(i, 1)});
     	  }
         // The connection is closed only after the rows are copied.
         logCli.closeConnection();   
     }
     /**
      * Returns 1 only when the document number and name are non-blank and both the zone and route
      * combos pass ValidarCombo; the first failed check gives 0. btnAceptar and Operaciones both
      * call it, so one save validates twice.
      */
     private int validarCliente(){
     	int res=0;
     	 if (clsUtilidades.isNotBlank(txtNroDocumento)==false){
     	 	res=0;
		 }else if (clsUtilidades.isNotBlank(txtNombre)==false){
		 	res=0;
		 }
		 else if (clsUtilidades.ValidarCombo(cmbZona)==false){
		 	res=0;
		 }else if (clsUtilidades.ValidarCombo(cmbRuta)==false){
		 	res=0;
		 } else{
		 	res=1;
		 }
		 return res;
     }
    
    /**
     * Returns 1 when the guarantor's document and name are both filled, else 0; Operaciones passes
     * the result to idCli.setOp1 and uses it to decide whether to insert a new guarantor when
     * editing.
     */
    private int validaGarante(){
		 int r= 0;
		 if (clsUtilidades.isNotBlank(txtNroDocGarante.getText())== false) {
		       r=0;
		   }else if (clsUtilidades.isNotBlank(txtNomGarante.getText())== false) {
			     r=0;
		   }else {
			   r=1;
		   }
		 return r;
	 }
   
      /**
       * Returns 1 when the address text and the ubigeo id are both non-blank; the result goes into
       * idCli.setOp3 and gates inserting a new address when editing.
       */
      private int validaDireccion(){
		 int r= 0;
		 if (clsUtilidades.isNotBlank(txtDireccion.getText())== false) {
		       r=0;
		   }else if (clsUtilidades.isNotBlank(txtIdUbigeo.getText())== false) {
			     r=0;
		   }else {
			   r=1;
		   }
		 return r;
	 }
    
     /**
      * Returns 1 when the contact name and DNI are both non-blank; used for setOp4 and to gate
      * inserting a new contact when editing.
      */
     private int validaContacto(){
		 int r= 0;
		 if (clsUtilidades.isNotBlank(txtNomContacto)== false) {
		       r=0;
		   }else if (clsUtilidades.isNotBlank(txtDniContacto)== false) {
			     r=0;
		   }else {
			   r=1;
		   }
		 return r;
	 }
     
     private int validatlfCliente(){
		 int r= 0;
			if (clsUtilidades.isNotBlank(tlfCliente.getText())== false) {
			       r=0;
			   }else{
				   r=1;
			   }
		 return r;
	 }
      private int validatlfGarante(){
		 int r= 0;
			if (clsUtilidades.isNotBlank(txtTelfGarante.getText())== false) {
			       r=0;
			   }else{
				   r=1;
			   }
		 return r;
	 }
    
     /**
      * Returns 1 whenever the credit field is non-blank. initComponents starts it at 0 and Limpiar
      * writes 0.00, so this usually returns 1 and the amount 0.0 is parsed and sent with the sale
      * condition.
      */
     private int validalineaCredito(){
		 int r= 0;
			if (clsUtilidades.isNotBlank(txtLinea_credito.getText())== false) {
			       r=0;
			   }else{
				   r=1;
			   }
		 return r;
	 }
     
     
     /**
      * Builds a reduced IdCliente with fixed id 1, category 0001 and web --, and passes it with
      * new IdContacto and IdRuta objects to InsertarCliente; returns the message set on idCli.
      */
     private String ActualizarCliente(){
     	         
     	 logCli = new LogCliente();
     	 idContact = new IdContacto();
	     idCli= new IdCliente();
                 idruta= new IdRuta();
            	 idCli.setIdcliente("1");
            	 idCli.setNro_documento(txtNroDocumento.getText());
            	 idCli.setNombre(txtNombre.getText());
            	 idCli.setIdtipcliente(cboTipCli.getSelectedValue().toString());
            	 idCli.setIdcategoria("0001");
            	 idCli.setIdruta(cboRuta.getSelectedValue().toString());
            	 idCli.setWeb("--");
            	 idCli.setEmail(txtEmail.getText());
                
                  logCli.InsertarCliente(idCli,idContact,idruta);
	    
     	 return idCli.getMsj() ;
     }
     /**
      * Saves the contact fields: op and operacion go into setOp and setOp1, the id is _idContacto,
      * and the client id is _idCliente in edit mode or 0 otherwise. Operaciones calls it with 1,2
      * to insert and 2,1 to update.
      */
     private String ActualizarContacto(int op,int operacion){
    	idContact = new IdContacto();
     	logContact = new LogContacto();
     	 idContact.setOp(op);
     	 idContact.setOp1(operacion);
     	  idContact.setIdContacto(_idContacto);
     	   System.out.println(_idContacto);
     	 if(flag==1)
     		idContact.setIdcliente(_idCliente);
     	else
     		idContact.setIdcliente("0");
     	 idContact.setNom_contact(txtNomContacto.getText());
     	 idContact.setNroTlf_Contact(txtTlfContacto.getText());
     	 idContact.setDir_Contact("");
     	 idContact.setNroDoc_Contact(txtDniContacto.getText());
             logContact.InsertarContacto(idContact);
             return idContact.getMsj();
         }
     /**
      * Saves the guarantor fields with setOp(op) and the id _idGarante, choosing the client id by
      * flag as ActualizarContacto does. Operaciones passes op 1 to insert and 2 to update; the
      * connection is closed after the call.
      */
     private Object ActualizarGarante(int op,int operacion) {
    	idContact = new IdContacto();
     	logContact = new LogContacto();
     	 idContact.setOp(op);
     	 idContact.setIdAval(_idGarante);
     	 System.out.println(_idGarante);
     	 if (flag==1)
     		 idContact.setIdcliente(_idCliente);
     	 else
     		 idContact.setIdcliente("0");
     	  idContact.setDatos(txtNomGarante.getText());
     	  idContact.setTlfGarante(txtTelfGarante.getText());
     	  idContact.setDirAval(txtDirGarante.getText());
     	  idContact.setNroDocumento(txtNroDocGarante.getText());
     	  logContact.InsertaGarante(idContact);
     	  logContact.closeConnection();
     	  return idContact.getMsj();
     }
    
     
     /**
      * Saves the address with op 1 for a new row or 2 to update _idDireccion. The selected route
      * id travels as setIdGenerico, the status is fixed at A, and the client id is _idCliente only
      * in edit mode. It replaces the shared idCli.
      */
     private void ActualizarDireccion(int op){
       
         logCli = new LogCliente();
         idCli = new IdCliente();
         idruta = new IdRuta();
         idCli.setIdGenerico(cboRuta.getSelectedValue().toString());
         if(flag==1)
             idCli.setIdcliente(_idCliente);
         else
             idCli.setIdcliente("0");
            idCli.setOp(op); 
            
         idCli.setIdDirCliente(_idDireccion);
         idCli.setDirCliente(txtDireccion.getText());
         idCli.setEstado("A");
         idCli.setReferencias(txtReferencias.getText());
         logCli.ActualizaDireccion(idCli,IdRut);

 }
     
     /**
      * Saves the credit line with op 1 (insert) or 2 (update of cod_linea_credito). The amount and
      * sale condition are parsed here: 1500.50 becomes 1500.5, while text such as 1,500 throws
      * NumberFormatException, which nothing in this dialog catches. It replaces the shared idCli.
      */
     private void Actualizarlienacredito(int op){
          logCli = new LogCliente();
          idCli = new IdCliente();
          idCli.setOp(op);
          if(flag==1)
           idCli.setIdcliente(_idCliente);
          else
           idCli.setIdcliente("0");
         idCli.setIdlineaCredito(cod_linea_credito);
         idCli.setLine_credito(Double.parseDouble(txtLinea_credito.getText()));
         idCli.setDate_act("");
         idCli.setIdtipventa(Integer.parseInt(cboCondiPago.getSelectedValue().toString()));
         logCli.GuaradRLieneaCredito(idCli);
          
          
      }
     
      
      /**
       * Looks up the typed district id, with its quotes doubled, and opens the district picker
       * when the lookup returns no rows. Nothing is queried for an empty id.
       */
      private void CargarUbigeo(){
		 IdProvincia idProv =new IdProvincia();
		 LogProvincia clsProv = new LogProvincia();
		 if (txtIdUbigeo.getText().length()>0){
		 		idProv.setCondicion(" WHERE iddistrito=  '"+txtIdUbigeo.getText().replace("'", "''")+"' order by iddistrito");
                idProv.setOp(1);
                ListTableModel tableListado=clsProv.SeleccionarUbigeo(idProv);
                if (tableListado.getRowCount() == 0) {
                    seleccionarFormulario();
                }
		 }
    }
   
    /**
     * Sets IdSistema's operation to 4 and opens frmListado modally; setVisible blocks until it
     * closes, after which its code and name fill the ubigeo fields. Routes are then reloaded for
     * an empty zone and zones for the chosen district, in that order.
     */
    private void seleccionarFormulario() {
         frmListado v;
          IdSistema.setOpe(4);
          v = new frmListado(null, true);
          v.pack();
          v.setLocationRelativeTo(this);
          v.setVisible (true);
          txtIdUbigeo.setText(v.getCodigo());
          txtDescUbigeo.setText(v.getNombre());
          cargarRuta("");
          cargarZona(v.getCodigo());
    }
    
    
    
     /**
      * Saves the form. After validating, it builds one IdCliente and one IdContacto from every tab
      * with fixed values (id 1, the store from frmIngreso.idTienda, movil type 01, category 0001,
      * web --). With flag 0 it inserts everything in one InsertarCliente call; with flag 1 it
      * updates the client and then inserts or updates the guarantor, contact, address and credit
      * line one by one, before the form may be cleared and the full list is reloaded.
      */
     private void Operaciones(){
		 if(validarCliente()==1){
		 //Operacion que guarda un nuevo registro a la Base de datos
			    logCli = new LogCliente();
                        idContact = new IdContacto();
			            idCli= new IdCliente();
                                    idruta=new IdRuta();
			            idCli.setIdcliente("1");
                  
	                  // A fresh IdContacto replaces the one created above before any field is set
	                  // on it.
	                  idContact = new IdContacto();
                        idCli.setIdTienda(frmIngreso.idTienda);
			            idCli.setIdtipoMovil("01");
                  
                  // The confidential-debt flag is sent as S when the box is checked and as N
                  // otherwise.
                  String deuDaconf = null;
                      if(chkDeudaConfidencial.isSelected()==true)
                     deuDaconf ="S";
                      else
                      deuDaconf="N";
                      idCli.setDeuda_confidencial(deuDaconf);
                      
			            idCli.setNro_documento(txtNroDocumento.getText());
			            idCli.setNombre(txtNombre.getText());
			            idCli.setIdtipcliente(cboTipCli.getSelectedValue().toString());
			            idCli.setIdcategoria("0001");
			            idCli.setIdruta(cboRuta.getSelectedValue().toString());
			            idCli.setWeb("--");
                           idCli.setTelefono(tlfCliente.getText());
			            idCli.setEmail(txtEmail.getText());
                           // chkEstado starts checked from initComponents; its boolean is sent as
                           // the client's state.
                           idCli.setEstate(chkEstado.isSelected());
					    // Op1, Op3, Op4 and Op5 carry the 0/1 results of the guarantor, address,
					    // contact and credit-line checks alongside the data sent to
					    // InsertarCliente.
					    idCli.setOp1(validaGarante());
					    idContact.setDireccion(txtDireccion.getText());
					    // Civil status C and person type J are the fallbacks when Soltero or
					    // Natural are not selected; Editar reads them back with endsWith.
					    if(rdbSoltero.isSelected())
				            	idCli.setEstadocivil("S");
				            else
				            	idCli.setEstadocivil("C");
				            if(rdbNatural.isSelected())
				            	idCli.setTipopersona("N");
				            else
				            	idCli.setTipopersona("J");
                                    idContact.setDatos(txtNomGarante.getText());
                                    idContact.setTlfGarante(txtTelfGarante.getText());
                                    idContact.setNroDocumento(txtNroDocGarante.getText());
                                    idContact.setDirAval(txtDirGarante.getText());
					    idCli.setOp3(validaDireccion());
					      // The selected route id is sent twice: on idCli and as the code of
					      // idruta.
					      idruta.setCodigo(cboRuta.getSelectedValue().toString());
                        
                        idContact.setNom_contact(txtNomContacto.getText());
					    idContact.setNroTlf_Contact(txtTlfContacto.getText());
					    idContact.setDir_Contact("");
					    idContact.setNroDoc_Contact(txtDniContacto.getText());
					    idContact.setContac_principal("1");
					    idContact.setEstado("A");
					    idContact.setDate_act("");
					    // CONTACTO ALMACENANDO
					    idCli.setOp4(validaContacto());
					    idCli.setReferencias(txtReferencias.getText());
			            idCli.setIdactividad(cboActEconomica.getSelectedValue().toString());
			            idCli.setIdtipocumento(cboTipDoc.getSelectedValue().toString());
                                          
                                    // The amount and sale condition are parsed only when the
                                    // credit field is non-blank, so the 0.00 left by Limpiar gives
                                    // 0.0; otherwise Op5 is 0.
                                    if(validalineaCredito()==1)
                                    {
                                       idCli.setLine_credito(Double.parseDouble(txtLinea_credito.getText()));
                                       idCli.setIdtipventa(Integer.parseInt(cboCondiPago.getSelectedValue().toString()));
                                       idCli.setOp5(validalineaCredito());
                                    }
                                       else
                                     idCli.setOp5(0);   
					    // flag 0 inserts the client and all its related data in one
					    // InsertarCliente call with op 1.
					    if(flag==0){
						    idCli.setOp(1);
						    logCli.InsertarCliente(idCli,idContact,idruta);
                                                    logCli.closeConnection(); 
					    }else if(flag==1){
                                        
					    	// Edit path: updates the client with op 2, then saves each related
					    	// record separately.
					    	idCli.setIdcliente(_idCliente);
					    	idCli.setCodigo_ref(txtCodigo.getText());
					    	idCli.setOp(2);
					    	logCli.ActualizarCliente(idCli);
					   	 // tblAval is null until EditarAval has run. With no stored guarantor, a
					   	 // new one is inserted only if the form holds a valid one; with a stored
					   	 // one, the form values are sent as an update without that check.
					   	 if(tblAval !=null){
                                             if(tblAval.getRowCount()==0){
					   			 if(validaGarante()==1){
					   				 System.out.println("Insertando nuevo garante");
					   				ActualizarGarante(1,2); 
					   			 }
					   		}else if(tblAval.getRowCount()>0){
                                            ActualizarGarante(2,1);
                                        }
					   	 }
                                           System.err.println("Validado garante :"+tlbContac);
                                            // Same choice for the contact, driven by tlbContac.
                                            if(tlbContac!= null){
                                                System.err.println("Validado garante*** :"+tlbContac.getRowCount());
                                                if(tlbContac.getRowCount()==0){
					   			 if(validaContacto()==1){
					   				 System.out.println("Insertando nuevo garante");
					   				ActualizarContacto(1,2); 
					   			 }
					   		} else if(tlbContac.getRowCount()>0){
                                            ActualizarContacto(2,1);
                                        }
                                            }
					   	 	// Same choice for the address, reading tblDireccion directly.
					   	 	if(tblDireccion.getRowCount()==0){
					   			 if(validaDireccion()==1){
					   				 System.out.println("Insertando nueva Direccion del Cliente");
					   				ActualizarDireccion(1); 
					   			 }
					   		}else if(tblDireccion.getRowCount()>0){
                                             System.out.println("Actualizado Direccion del Cliente");
					   			ActualizarDireccion(2); 
					   		}
					   		
				  	 System.out.println("||||||");
					   		// Credit line: insert when none is active and the field is non-blank,
					   		// otherwise update cod_linea_credito.
					   		if(tblLinea !=null){
                                                        if(tblLinea.getRowCount()==0){
					   			if(validalineaCredito()==1){
                                                                            System.out.println("....");
					   				Actualizarlienacredito(1); 
					   			}
					   		}else if(tblLinea.getRowCount()>0){
                                                    System.out.println("-----");
					   			Actualizarlienacredito(2);
					   		}}
					   		
					        
                                                                 
                                                               
				  }
                         // Clears the form only when getOpRet is 1 on the IdCliente assigned last;
                         // in the edit branch that can be the one created by ActualizarDireccion
                         // or Actualizarlienacredito.
                         if(idCli.getOpRet()==1)
				   Limpiar();
				  System.out.println(idCli.getMsj());
				  
				// Reloads the whole list, ignoring any filter typed in TxtFiltrar.
				Cargar("","");  
				  
		 }
     }
    /**
     * Shows the civil-status panel only for a natural person and resets the choice to Soltero
     * either way, so switching the person type discards a Casado selection.
     */
    private void EstadoCivil(){
                 if(rdbNatural.isSelected())
					 {
                      pnlStdCivil.setVisible(true);
                      rdbSoltero.setSelected(true);
					 }
					 else {
                         pnlStdCivil.setVisible(false);
                        rdbSoltero.setSelected(true);
                     }
     }
   /**
    * Moves focus by key code: 10 is Enter, 37 Left, 38 Up, 39 Right and 40 Down. Enter or Down
    * steps forward through the text fields and radios, Enter or Right forward through the combos,
    * Left back through the combos, and Up back through the text fields. The Enter groups have no
    * source in common, so one key press moves focus at most once.
    */
   private void Teclas(KeyEvent evt){
		  if (evt.getKeyCode()==10 || evt.getKeyCode()==40)
			    {
			    if (evt.getSource()== txtNroDocumento)
			    txtNombre.requestFocus();
			   
			    if (evt.getSource()== txtNombre)
			    txtEmail.requestFocus();
			    
			    if (evt.getSource()== txtEmail)
			    txtIdUbigeo.requestFocus();
			    
			    if (evt.getSource()== txtIdUbigeo)
			    txtDireccion.requestFocus();
			    
			    if (evt.getSource()== txtDireccion)
			    tlfCliente.requestFocus();
			    
			    if (evt.getSource()== tlfCliente)
			    	txtfecnac.requestFocus();
			     if (evt.getSource()== txtfecnac)
			     	txtNomContacto.requestFocus();
			    
			     
			     if (evt.getSource()== txtNomContacto)
			    txtDniContacto.requestFocus();
			     
			    if (evt.getSource()== txtDniContacto)
			    txtTlfContacto.requestFocus();
			    
			    if (evt.getSource()== txtTlfContacto)
			    txtNroDocGarante.requestFocus();
			    	    
			    if (evt.getSource()== txtNroDocGarante)
			    txtNomGarante.requestFocus();
			    
			    if (evt.getSource()== txtNomGarante)
			    txtDirGarante.requestFocus();
			    
			    if (evt.getSource()== txtDirGarante)
			    txtTelfGarante.requestFocus();
			   
			    // From the last guarantor field, the forward chain jumps into the rating panel's
			    // client-type combo.
			    if (evt.getSource()== txtTelfGarante)
			    cmbTipCli.requestFocus();
			    
			    
			    // The price-list field hands on to the person-type radios, then civil status, the
			    // status box and the document-type combo.
			    if (evt.getSource()== txtIdListPrecios)
			    rdbNatural.requestFocus();
			     
			    if (evt.getSource()== rdbNatural)
			    rdbJuridica.requestFocus();
			    
			    if (evt.getSource()== rdbJuridica)
			    rdbSoltero.requestFocus();
			    
			    if (evt.getSource()== rdbSoltero)
			    rdbCasado.requestFocus();
			    
			    if (evt.getSource()== rdbCasado)
			    chkEstado.requestFocus();
			      
			    if (evt.getSource()== chkEstado)
			    cmbTipDoc.requestFocus();
			      
			    }
			  
			  // The combo chain runs from document type to the document number, and from client
			  // type through zone, vendor, route and activity to the price-list field.
			  if (evt.getKeyCode()==10 || evt.getKeyCode()==39)
			    {
			      if (evt.getSource()== cmbTipDoc)
			      txtNroDocumento.requestFocus();
			      
			      if (evt.getSource()== cmbTipCli)
			      cmbZona.requestFocus();
			      
			      if (evt.getSource()== cmbZona)
			      cmbPersonal.requestFocus();
			      
			      if (evt.getSource()== cmbPersonal)
			      cmbRuta.requestFocus();
			      
			      if (evt.getSource()== cmbRuta)
			      cmbActivEconomica.requestFocus();
			     
			     if (evt.getSource()== cmbActivEconomica)
			     txtIdListPrecios.requestFocus();
			    }
			    
			 // Left walks the combo chain backwards.
			 if (evt.getKeyCode()==37)
			   {
			      if (evt.getSource()== txtNroDocumento)
			      cmbTipDoc.requestFocus();
			     
			      
			      if (evt.getSource()== cmbZona)
			      cmbTipCli.requestFocus();
			      
			      if (evt.getSource()== cmbPersonal)
			      cmbZona.requestFocus();
			     
			      if (evt.getSource()== cmbRuta)
			     cmbPersonal.requestFocus();
			     
			     if (evt.getSource()== cmbActivEconomica)
			     cmbRuta.requestFocus();
			     
			     if (evt.getSource()== txtIdListPrecios)
			     cmbActivEconomica.requestFocus();
			    
			    }
			    
			    // Up walks the text and radio chain backwards; from cmbTipCli it returns to the
			    // guarantor phone, and from cmbTipDoc to chkEstado.
			    if (evt.getKeyCode()==38)
			    {
			      if (evt.getSource()== txtNombre)
			      txtNroDocumento.requestFocus();
			      
			      if (evt.getSource()== txtEmail)
			      txtNombre.requestFocus();
			      
			      if (evt.getSource()== txtIdUbigeo)
			      txtEmail.requestFocus();
			      
			      if (evt.getSource()== txtDireccion)
			      txtIdUbigeo.requestFocus();
			      
			      if (evt.getSource()== tlfCliente)
			      txtDireccion.requestFocus();
			      
			      if (evt.getSource()== txtfecnac)
			      tlfCliente.requestFocus();
			     
			      //pnlDatosContacto
			      if (evt.getSource()== txtNomContacto)
			     txtfecnac.requestFocus();
			      
			      if (evt.getSource()== txtDniContacto)
			     txtNomContacto.requestFocus();
			      
			      if (evt.getSource()== txtTlfContacto)
			      txtDniContacto.requestFocus();
			      if (evt.getSource()== txtNroDocGarante)
				      txtTlfContacto.requestFocus();
				      
			      if (evt.getSource()== txtNomGarante)
			      txtNroDocGarante.requestFocus();
			      
			      if (evt.getSource()== txtDirGarante)
			      txtNomGarante.requestFocus();
			      
			      if (evt.getSource()== txtTelfGarante)
			      txtDirGarante.requestFocus();
			      
			      if (evt.getSource()== cmbTipCli)
			      txtTelfGarante.requestFocus();
			      
			      if (evt.getSource()== rdbJuridica )
			      rdbNatural.requestFocus();
			      
			      if (evt.getSource()== rdbSoltero )
			      rdbJuridica.requestFocus();
			      
			      if (evt.getSource()== rdbCasado )
			      rdbSoltero.requestFocus();
			      
			      if (evt.getSource()== chkEstado )
			      rdbCasado.requestFocus();
			      
			      if (evt.getSource()== cmbTipDoc )
			      chkEstado.requestFocus();
			      
			      
			      
			      
			   }
			        
	  }
    /**
     * Clears all entry panels, switches to insert mode and reloads every lookup after this event
     * through LLenarData(). This also resets the combos.
     */
    private void Limpiar(){
		 clsUtilidades.limpiartxt(pnlCabecera);
		 clsUtilidades.limpiartxt(pnlDatos);
		 clsUtilidades.limpiartxt(pnlCalifica);
		 clsUtilidades.limpiartxt(pnlGarante);
		 
		 // flag 0 means the next Grabar inserts a new client; op_ini is left as it is.
		 flag=0;
		 // The code field stays disabled after clearing.
		 txtCodigo.setEnabled(false);
		 txtNroDocumento.requestFocus();
                 
                 // Set after the panels are cleared so the credit field ends with 0.00, which
                 // validalineaCredito treats as filled.
                 txtLinea_credito.setText("0.00");
                 LLenarData();
	 }
  /**
   * Fills and shows the client report. The template path is frmIngreso.ruta_plantilla plus
   * Reportes/rptClientes.jasper, the rows come from v_listar_clientes_report_r, and a second query
   * through v_listar_clientes_report only decides whether there is anything to show; tr is passed
   * to the viewer's setVisible.
   */
  private void VistaPreviaDetallado(boolean tr) {
        try {
        	orden = frmIngreso.ruta_plantilla + "Reportes/rptClientes.jasper";
        	String master =orden;
        	Map parametro = new HashMap();
            // REPORT_LOCALE is en_US, so the report formats its values with that locale.
            Locale locale = new Locale("en", "US");
            parametro.put("", "");
            // REPORT_CONNECTION comes from objCon.Con, which must be open while the report fills.
            parametro.put("REPORT_CONNECTION", objCon.Con);
            parametro.put("REPORT_LOCALE", locale);
            IdC = new IdCliente();
            LogC= new LogCliente(); 
            // Casting CODIGO to numeric sorts codes by value, so 9 comes before 10 instead of
            // after it as in text order; a code that is not numeric makes the cast fail in the
            // database.
            IdC.setCondicion("ORDER BY CODIGO::numeric");
            rsDat = LogC.v_listar_clientes_report_r(IdC);
            if (!(master == null)) {
                JasperReport masterReport = null;
                try {
                    // A load failure is only printed, and execution continues with masterReport
                    // still null.
                    masterReport = (JasperReport) JRLoader.loadObject(master);
                } catch (JRException e) {
                    System.out.println("Error cargando el reporte maestro: " + e.getMessage());
                }
                // The JasperReports data source reads its rows from rsDat while the report fills.
                JRResultSetDataSource jrtmd = new JRResultSetDataSource(rsDat);
                ListTableModel tlbreg = LogC.v_listar_clientes_report(IdC);
                // When the count query returns no rows, a warning is shown instead of the report.
                if (tlbreg.getRowCount() > 0) {
                jasperPrint = JasperFillManager.fillReport(masterReport, parametro, jrtmd);
                 // false tells JasperViewer not to exit the application when its window closes.
                 JasperViewer jviewer = new JasperViewer(jasperPrint, false);
                jviewer.setTitle("PIRAMIDAL DE VENTAS POR CLINETE");
                // APPLICATION_EXCLUDE keeps the viewer usable while this modal dialog is open.
                jviewer.setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
                jviewer.setLocationRelativeTo(this);
                jviewer.setVisible(tr);
                    
                } else {
                    JOptionPane.showMessageDialog(this, "No Existe ningun registro", "Advertencia", JOptionPane.WARNING_MESSAGE);
               }
               
             }else {
       	 	 JOptionPane.showMessageDialog(this, "El tipo de Comprobante seleccionado\n no tiene ninguna plantilla de impresion asignada", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }			
        } catch (JRException ex) {
            Logger.getLogger(frmRpVentasxCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
      
    }
    /** This method is called from within the constructor to
	* initialize the form.
	* WARNING: Do NOT modify this code. The content of this method is
	* always regenerated by the Form Editor.
	*/
    private void initComponents() {//GEN-BEGIN:initComponents
        btgEstadocivil = new javax.swing.ButtonGroup();
        btnGTipoPersona = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnNuevo = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnAceptar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        jButton4 = new javax.swing.JButton();
        preload = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        TabCliente = new javax.swing.JTabbedPane();
        pnlDatos = new javax.swing.JPanel();
        jTabbedPane2 = new javax.swing.JTabbedPane();
        pnlCalifica = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        cmbTipCli = new javax.swing.JComboBox();
        jLabel14 = new javax.swing.JLabel();
        txtLinea_credito = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        cmbZona = new javax.swing.JComboBox();
        jLabel16 = new javax.swing.JLabel();
        cmbPersonal = new javax.swing.JComboBox();
        jLabel17 = new javax.swing.JLabel();
        cmbRuta = new javax.swing.JComboBox();
        jLabel18 = new javax.swing.JLabel();
        cmbActivEconomica = new javax.swing.JComboBox();
        jLabel19 = new javax.swing.JLabel();
        jTextField14 = new javax.swing.JTextField();
        jLabel22 = new javax.swing.JLabel();
        cmbCondiVenta = new javax.swing.JComboBox();
        chkDeudaConfidencial = new javax.swing.JCheckBox();
        jLabel24 = new javax.swing.JLabel();
        txtIdListPrecios = new javax.swing.JTextField();
        jTextField16 = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        txtPuntos = new javax.swing.JTextField();
        chkEstado = new javax.swing.JCheckBox();
        jLabel8 = new javax.swing.JLabel();
        rdbNatural = new javax.swing.JRadioButton();
        rdbJuridica = new javax.swing.JRadioButton();
        pnlStdCivil = new javax.swing.JPanel();
        lblFecnac = new javax.swing.JLabel();
        rdbSoltero = new javax.swing.JRadioButton();
        rdbCasado = new javax.swing.JRadioButton();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        pnlCabecera = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        cmbTipDoc = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        tlfCliente = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jTabbedPane3 = new javax.swing.JTabbedPane();
        pnlGarante = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        txtNomGarante = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        txtDirGarante = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        txtNroDocGarante = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        txtTelfGarante = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtNroDocumento = new javax.swing.JTextField();
        txtNombre = new javax.swing.JTextField();
        txtDescUbigeo = new javax.swing.JTextField();
        txtEmail = new javax.swing.JTextField();
        txtIdUbigeo = new javax.swing.JTextField();
        txtDireccion = new javax.swing.JTextField();
        jLabel30 = new javax.swing.JLabel();
        txtNomContacto = new javax.swing.JTextField();
        jLbael111 = new javax.swing.JLabel();
        txtDniContacto = new javax.swing.JTextField();
        jLabel33 = new javax.swing.JLabel();
        txtTlfContacto = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        txtfecnac = new javax.swing.JFormattedTextField();
        jLabel27 = new javax.swing.JLabel();
        txtReferencias = new javax.swing.JTextField();
        jPanel7 = new javax.swing.JPanel();
        pnlListados = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnEditar = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jLabel31 = new javax.swing.JLabel();
        TxtFiltrar = new javax.swing.JTextField();
        jButton6 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        // Closing the dialog disposes it rather than hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Mantenimiento de clientes");
        setPreferredSize(new java.awt.Dimension(860, 500));
        jPanel1.setPreferredSize(new java.awt.Dimension(530, 36));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));
        btnNuevo.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/report.png")));
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });

        jToolBar1.add(btnNuevo);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnAceptar.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        btnAceptar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png")));
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        jToolBar1.add(btnAceptar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        jButton3.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png")));
        jButton3.setText("Imprimir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton3);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        jButton4.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png")));
        jButton4.setText("Vista Previa");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jToolBar1.add(jButton4);

        preload.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/preview.gif")));
        preload.setText("Cargando....");
        // preload is the loading label that LLenarData's worker shows and hides.
        jToolBar1.add(preload);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new java.awt.Dimension(530, 260));
        jPanel2.setLayout(new java.awt.BorderLayout());

        pnlDatos.setFont(new java.awt.Font("Calibri",java.awt.Font.PLAIN,12));
        pnlDatos.setLayout(new java.awt.BorderLayout());

        // pnlCalifica uses absolute positioning, so each child's setBounds fixes its place and
        // size.
        pnlCalifica.setLayout(null);

        jLabel13.setText("T./Cliente :");
        pnlCalifica.add(jLabel13);
        jLabel13.setBounds(8, 3, 70, 22);

        // Placeholder items, replaced when cargarTipoCliente installs its model;
        // cmbActivEconomica, cmbCondiVenta and cmbTipDoc are replaced the same way by their
        // loaders.
        cmbTipCli.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCalifica.add(cmbTipCli);
        cmbTipCli.setBounds(111, 3, 180, 22);

        jLabel14.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Linea de Credito :");
        // A double click on this label opens the credit-line dialog when op_ini allows it.
        jLabel14.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel14MouseClicked(evt);
            }
        });

        pnlCalifica.add(jLabel14);
        jLabel14.setBounds(380, 3, 100, 22);

        txtLinea_credito.setText("0");
        txtLinea_credito.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The credit amount field is disabled; its value comes from the credit-line dialog, from
        // Limpiar or from an edited client.
        txtLinea_credito.setEnabled(false);
        pnlCalifica.add(txtLinea_credito);
        txtLinea_credito.setBounds(490, 3, 100, 22);

        jLabel15.setText("Zona :");
        pnlCalifica.add(jLabel15);
        jLabel15.setBounds(8, 27, 70, 22);

        // Both an item listener and an action listener reload routes, so one user change can run
        // cargarRuta up to three times: once for each of the deselect and select item events and
        // once for the action event.
        cmbZona.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbZonaItemStateChanged(evt);
            }
        });
        cmbZona.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbZonaActionPerformed(evt);
            }
        });

        pnlCalifica.add(cmbZona);
        cmbZona.setBounds(111, 27, 180, 22);

        jLabel16.setText("Vendedor :");
        pnlCalifica.add(jLabel16);
        jLabel16.setBounds(8, 51, 70, 22);

        cmbPersonal.setFont(new java.awt.Font("Tahoma",java.awt.Font.PLAIN,10));
        pnlCalifica.add(cmbPersonal);
        cmbPersonal.setBounds(111, 51, 270, 22);

        jLabel17.setText("Ruta :");
        pnlCalifica.add(jLabel17);
        jLabel17.setBounds(8, 75, 70, 22);

        pnlCalifica.add(cmbRuta);
        cmbRuta.setBounds(111, 75, 180, 22);

        jLabel18.setText("Act.Economica :");
        pnlCalifica.add(jLabel18);
        jLabel18.setBounds(8, 99, 100, 22);

        cmbActivEconomica.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCalifica.add(cmbActivEconomica);
        cmbActivEconomica.setBounds(111, 99, 180, 22);

        jLabel19.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Dias de Visita :");
        pnlCalifica.add(jLabel19);
        jLabel19.setBounds(390, 27, 90, 22);

        jTextField14.setEditable(false);
        // Read-only visit-days text, fixed here.
        jTextField14.setText("L,M,M,J,V,S,D");
        jTextField14.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCalifica.add(jTextField14);
        jTextField14.setBounds(490, 27, 100, 22);

        jLabel22.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Cond.Venta  :");
        jLabel22.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jLabel22.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel22MouseClicked(evt);
            }
        });

        pnlCalifica.add(jLabel22);
        jLabel22.setBounds(590, 3, 80, 22);

        cmbCondiVenta.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Disabled here and again by HabilitaDesabilita; the credit-line label handlers set its
        // selection.
        cmbCondiVenta.setEnabled(false);
        pnlCalifica.add(cmbCondiVenta);
        cmbCondiVenta.setBounds(680, 3, 140, 22);

        chkDeudaConfidencial.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        chkDeudaConfidencial.setText("Deuda Confidencial");
        pnlCalifica.add(chkDeudaConfidencial);
        chkDeudaConfidencial.setBounds(680, 27, 150, 22);

        jLabel24.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Lista de Precios :");
        pnlCalifica.add(jLabel24);
        jLabel24.setBounds(380, 51, 100, 22);

        txtIdListPrecios.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCalifica.add(txtIdListPrecios);
        txtIdListPrecios.setBounds(490, 51, 60, 22);

        jTextField16.setEditable(false);
        jTextField16.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCalifica.add(jTextField16);
        jTextField16.setBounds(680, 51, 140, 22);

        jLabel25.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel25.setText("Limite de Venta :");
        pnlCalifica.add(jLabel25);
        jLabel25.setBounds(570, 51, 100, 22);

        jLabel26.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("Puntos.Aculados :");
        pnlCalifica.add(jLabel26);
        jLabel26.setBounds(380, 75, 100, 22);

        txtPuntos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtPuntos.setEnabled(false);
        pnlCalifica.add(txtPuntos);
        txtPuntos.setBounds(490, 75, 60, 22);

        chkEstado.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        chkEstado.setSelected(true);
        chkEstado.setText("Estado");
        pnlCalifica.add(chkEstado);
        chkEstado.setBounds(760, 100, 80, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Tipo Persona :");
        pnlCalifica.add(jLabel8);
        jLabel8.setBounds(290, 100, 90, 22);

        // The button groups keep Natural/Juridica and Soltero/Casado mutually exclusive; Natural
        // and Soltero start selected.
        btnGTipoPersona.add(rdbNatural);
        rdbNatural.setSelected(true);
        rdbNatural.setText("Natural ");
        rdbNatural.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbNaturalActionPerformed(evt);
            }
        });

        pnlCalifica.add(rdbNatural);
        rdbNatural.setBounds(390, 100, 80, 22);

        btnGTipoPersona.add(rdbJuridica);
        rdbJuridica.setText("Juridica");
        rdbJuridica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbJuridicaActionPerformed(evt);
            }
        });

        pnlCalifica.add(rdbJuridica);
        rdbJuridica.setBounds(470, 100, 70, 22);

        // The civil-status panel also uses absolute positioning; EstadoCivil and Editar toggle its
        // visibility.
        pnlStdCivil.setLayout(null);

        lblFecnac.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        lblFecnac.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblFecnac.setText("E.Civil :");
        pnlStdCivil.add(lblFecnac);
        lblFecnac.setBounds(0, 5, 50, 22);

        btgEstadocivil.add(rdbSoltero);
        rdbSoltero.setSelected(true);
        rdbSoltero.setText("Soltero");
        pnlStdCivil.add(rdbSoltero);
        rdbSoltero.setBounds(60, 5, 60, 22);

        btgEstadocivil.add(rdbCasado);
        rdbCasado.setText("Casado");
        rdbCasado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbCasadoActionPerformed(evt);
            }
        });

        pnlStdCivil.add(rdbCasado);
        rdbCasado.setBounds(120, 5, 70, 22);

        pnlCalifica.add(pnlStdCivil);
        pnlStdCivil.setBounds(550, 94, 210, 30);

        jTabbedPane2.addTab("Calificación de Clientes ", new javax.swing.ImageIcon(getClass().getResource("/resources/Dollar16.png")), pnlCalifica);

        jPanel3.setLayout(new java.awt.BorderLayout());

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane2.setViewportView(jTextArea1);

        jPanel3.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jTabbedPane2.addTab("Observaciones", jPanel3);

        pnlDatos.add(jTabbedPane2, java.awt.BorderLayout.CENTER);

        pnlCabecera.setPreferredSize(new java.awt.Dimension(100, 220));
        // The header panel uses absolute positioning with a preferred height of 220.
        pnlCabecera.setLayout(null);

        jLabel7.setText("Telefono :");
        pnlCabecera.add(jLabel7);
        jLabel7.setBounds(8, 155, 100, 22);

        cmbTipDoc.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbTipDoc);
        cmbTipDoc.setBounds(230, 14, 90, 22);

        jLabel2.setText("Codigo :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(8, 14, 100, 22);

        // This placeholder is dropped when the constructor installs an EnteroLargo document on
        // txtCodigo.
        txtCodigo.setText("<<Segmentado>>");
        txtCodigo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtCodigo);
        txtCodigo.setBounds(110, 14, 120, 22);

        tlfCliente.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tlfCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tlfClienteKeyPressed(evt);
            }
        });

        pnlCabecera.add(tlfCliente);
        tlfCliente.setBounds(110, 155, 110, 22);

        jLabel4.setText("E-mail :");
        pnlCabecera.add(jLabel4);
        jLabel4.setBounds(8, 60, 100, 22);

        jLabel6.setText("Direccion :");
        pnlCabecera.add(jLabel6);
        jLabel6.setBounds(8, 106, 80, 22);

        jLabel5.setText("Ubigeo :");
        pnlCabecera.add(jLabel5);
        jLabel5.setBounds(8, 83, 100, 22);

        pnlGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.setLayout(null);

        jLabel9.setText("Nombre :");
        pnlGarante.add(jLabel9);
        jLabel9.setBounds(10, 28, 70, 22);

        txtNomGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.add(txtNomGarante);
        txtNomGarante.setBounds(80, 28, 280, 22);

        jLabel10.setText("Direccion :");
        pnlGarante.add(jLabel10);
        jLabel10.setBounds(10, 50, 70, 22);

        txtDirGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.add(txtDirGarante);
        txtDirGarante.setBounds(80, 50, 280, 22);

        jLabel11.setText("DNI/RUC :");
        pnlGarante.add(jLabel11);
        jLabel11.setBounds(10, 5, 70, 22);

        txtNroDocGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.add(txtNroDocGarante);
        txtNroDocGarante.setBounds(80, 5, 120, 22);

        jLabel12.setText("Telefono :");
        pnlGarante.add(jLabel12);
        jLabel12.setBounds(8, 73, 70, 22);

        txtTelfGarante.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlGarante.add(txtTelfGarante);
        txtTelfGarante.setBounds(80, 73, 280, 22);

        jTabbedPane3.addTab("Datos del Garante ", new javax.swing.ImageIcon(getClass().getResource("/resources/user_business.png")), pnlGarante);

        // The guarantor tab pane is a direct child of pnlCabecera, so the constructor's header
        // loop adds Teclas to the tab pane itself.
        pnlCabecera.add(jTabbedPane3);
        jTabbedPane3.setBounds(440, 0, 380, 132);

        jLabel3.setText("Nombre :");
        pnlCabecera.add(jLabel3);
        jLabel3.setBounds(8, 37, 100, 22);

        txtNroDocumento.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // txtNroDocumento has F1 handling on key press and a length cap on key typed, in addition
        // to Teclas.
        txtNroDocumento.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroDocumentoKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroDocumentoKeyTyped(evt);
            }
        });

        pnlCabecera.add(txtNroDocumento);
        txtNroDocumento.setBounds(326, 14, 110, 22);

        txtNombre.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtNombre);
        txtNombre.setBounds(110, 37, 326, 22);

        txtDescUbigeo.setEditable(false);
        txtDescUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDescUbigeo);
        txtDescUbigeo.setBounds(170, 83, 265, 22);

        txtEmail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtEmail.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtEmailKeyPressed(evt);
            }
        });

        pnlCabecera.add(txtEmail);
        txtEmail.setBounds(110, 60, 326, 22);

        txtIdUbigeo.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdUbigeo.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                txtIdUbigeoInputMethodTextChanged(evt);
            }
        });
        // F1 and Enter are handled here; Enter also reaches Teclas, which moves focus to the
        // address field.
        txtIdUbigeo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdUbigeoKeyPressed(evt);
            }
        });

        pnlCabecera.add(txtIdUbigeo);
        txtIdUbigeo.setBounds(110, 83, 60, 22);

        txtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtDireccion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDireccionKeyPressed(evt);
            }
        });

        pnlCabecera.add(txtDireccion);
        txtDireccion.setBounds(110, 106, 326, 22);

        jLabel30.setText("Contacto :");
        pnlCabecera.add(jLabel30);
        jLabel30.setBounds(8, 179, 60, 22);

        txtNomContacto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtNomContacto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNomContactoKeyPressed(evt);
            }
        });

        pnlCabecera.add(txtNomContacto);
        txtNomContacto.setBounds(111, 179, 326, 22);

        jLbael111.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jLbael111.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLbael111.setText("DNI:");
        pnlCabecera.add(jLbael111);
        jLbael111.setBounds(450, 179, 60, 22);

        txtDniContacto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtDniContacto);
        txtDniContacto.setBounds(520, 179, 110, 22);

        jLabel33.setFont(new java.awt.Font("Calibri",java.awt.Font.BOLD,12));
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel33.setText("Telefono :");
        pnlCabecera.add(jLabel33);
        jLabel33.setBounds(640, 179, 60, 22);

        txtTlfContacto.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtTlfContacto);
        txtTlfContacto.setBounds(710, 179, 110, 22);

        jLabel23.setText("Fec.nacimiento :");
        pnlCabecera.add(jLabel23);
        jLabel23.setBounds(230, 155, 100, 22);

        pnlCabecera.add(txtfecnac);
        txtfecnac.setBounds(330, 155, 100, 22);

        jLabel27.setText("Referencias :");
        pnlCabecera.add(jLabel27);
        jLabel27.setBounds(10, 132, 80, 22);

        txtReferencias.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlCabecera.add(txtReferencias);
        txtReferencias.setBounds(110, 132, 710, 22);

        pnlDatos.add(pnlCabecera, java.awt.BorderLayout.PAGE_START);

        TabCliente.addTab("Emtrada de Datos", pnlDatos);

        jPanel7.setLayout(new java.awt.BorderLayout());

        pnlListados.setLayout(new java.awt.BorderLayout());

        jPanel10.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 26));
        btnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/editar16.png")));
        btnEditar.setText("Editar   ");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });

        jToolBar2.add(btnEditar);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/map.png")));
        jButton1.setText("Direcciones    ");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jToolBar2.add(jButton1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/contact_blue.png")));
        jButton2.setText("Aval    ");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jToolBar2.add(jButton2);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/user_business.png")));
        jButton5.setText("Contactos   ");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jToolBar2.add(jButton5);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Dollar16.png")));
        jButton8.setText("Linea de Credito   ");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton8.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jButton8);

        jLabel31.setText("Busqueda :  ");
        jToolBar2.add(jLabel31);

        TxtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        TxtFiltrar.setPreferredSize(new java.awt.Dimension(4, 22));
        TxtFiltrar.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                TxtFiltrarInputMethodTextChanged(evt);
            }
        });
        // Every key press in the filter reloads the grid.
        TxtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });

        jToolBar2.add(TxtFiltrar);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search16.png")));
        jButton6.setText("Buscar ");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton6.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jButton6);

        jPanel10.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setAutoscrolls(true);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 0));
        // Placeholder model, replaced by CabeceraCliente on each load.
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
        // A double click on a row opens it for editing; key presses go to tblGridKeyPressed.
        tblGrid.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
        });
        tblGrid.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });

        jScrollPane1.setViewportView(tblGrid);

        jPanel10.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlListados.add(jPanel10, java.awt.BorderLayout.CENTER);

        jPanel7.add(pnlListados, java.awt.BorderLayout.CENTER);

        TabCliente.addTab("Listado", jPanel7);

        jPanel2.add(TabCliente, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred size of 860 by 500 set above.
        pack();
    }//GEN-END:initComponents

    /**
     * Enables the panels and switches to insert mode through HabilitaDesabilita, then clears the
     * fields and queues a reload through Limpiar.
     */
    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
		HabilitaDesabilita(true);
		Limpiar();
    }//GEN-LAST:event_btnNuevoActionPerformed

    /**
     * Operaciones runs only when the client fields pass validarCliente; when a check fails,
     * nothing is saved.
     */
    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
      if(validarCliente()==1){
       Operaciones();
      }
    }//GEN-LAST:event_btnAceptarActionPerformed

    /**
     * Opens the report connection, fills and shows the report, then closes the connection; the
     * filled report already sits in memory, so the viewer stays usable. A ClassNotFoundException
     * while opening skips the report and is logged.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        try {
            ConexionReporte.AbriConexion();
            VistaPreviaDetallado(true);
            ConexionReporte.CerrarConexion();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmRpVentasxCliente.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
       
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Opens the credit-line dialog on a double click once op_ini is 1 or 2, that is after Nuevo or
     * an edit. The dialog is modal, so its fields are read after it closes; when it returns a sale
     * condition, the amount is shown and idFormaP, parsed as an int, is selected in cboCondiPago,
     * and a non-numeric idFormaP throws NumberFormatException.
     */
    private void jLabel14MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel14MouseClicked
        if ((this.op_ini==1 || this.op_ini==2)&& evt.getClickCount()==2){
          frmLineaCredito f = new frmLineaCredito(null, true);
          f.pack();
          f.setLocationRelativeTo(this);
          f.setVisible(true);
        if(f.idFormaP!=null){
        txtLinea_credito.setText(String.valueOf(f.monto_linea));
        cboCondiPago.setSelectedValue( Integer.parseInt(f.idFormaP));
        }
        }
    }//GEN-LAST:event_jLabel14MouseClicked

    /**
     * Reloads routes for the zone currently selected in cboZona.
     */
    private void cmbZonaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbZonaItemStateChanged
        cargarRuta(cboZona.getSelectedValue().toString());
    }//GEN-LAST:event_cmbZonaItemStateChanged

    private void cmbZonaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbZonaActionPerformed
        cargarRuta(cboZona.getSelectedValue().toString());
    }//GEN-LAST:event_cmbZonaActionPerformed

    /**
     * Same double-click handling as the credit-amount label, opening the same dialog and applying
     * its amount and sale condition.
     */
    private void jLabel22MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel22MouseClicked
        if ((this.op_ini==1 || this.op_ini==2)&& evt.getClickCount()==2){
		  frmLineaCredito f = new frmLineaCredito(null, true);
		  f.pack();
		  f.setLocationRelativeTo(this);
		  f.setVisible(true);
        if(f.idFormaP!=null){
		  txtLinea_credito.setText(String.valueOf(f.monto_linea));
                  System.out.println("Condicion  de venta :"+f.idFormaP);
		  cboCondiPago.setSelectedValue( Integer.parseInt(f.idFormaP));
        }
		  }
    }//GEN-LAST:event_jLabel22MouseClicked

    /**
     * Switching the person type shows or hides the civil-status panel and resets it to Soltero.
     */
    private void rdbNaturalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbNaturalActionPerformed
        EstadoCivil();
    }//GEN-LAST:event_rdbNaturalActionPerformed

    private void rdbJuridicaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbJuridicaActionPerformed
        EstadoCivil();
    }//GEN-LAST:event_rdbJuridicaActionPerformed

    private void rdbCasadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbCasadoActionPerformed
    }//GEN-LAST:event_rdbCasadoActionPerformed

    private void tlfClienteKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tlfClienteKeyPressed
    }//GEN-LAST:event_tlfClienteKeyPressed

    /**
     * Key code 112 is F1: it opens the client list modally and, once the list closes, passes
     * element 0 of its returned data to Editar.
     */
    private void txtNroDocumentoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocumentoKeyPressed
         	if (evt.getKeyCode()==112){
                        frmListadoClientes v;
			v=new frmListadoClientes(null, true);
			v.pack();
			v.setLocationRelativeTo(this);
			v.setVisible (true);
                        idCodgigo=v.getDataInf()[0].toString();
                        Editar(idCodgigo);
		
            }
    }//GEN-LAST:event_txtNroDocumentoKeyPressed

    /**
     * Consumes the typed key once the field already holds 11 characters, so a 12th character is
     * not inserted.
     */
    private void txtNroDocumentoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroDocumentoKeyTyped
      
        if (this.txtNroDocumento.getText().length()==11){
        evt.consume();}
    }//GEN-LAST:event_txtNroDocumentoKeyTyped

    private void txtEmailKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtEmailKeyPressed
 
    }//GEN-LAST:event_txtEmailKeyPressed

    private void txtIdUbigeoInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_txtIdUbigeoInputMethodTextChanged
       
    }//GEN-LAST:event_txtIdUbigeoInputMethodTextChanged

    /**
     * F1 opens the district picker; Enter with text checks the typed id through CargarUbigeo.
     */
    private void txtIdUbigeoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdUbigeoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        }else if(this.txtIdUbigeo.getText().length()>0 && evt.getKeyCode() == 10){
            this.CargarUbigeo();
        }
    }//GEN-LAST:event_txtIdUbigeoKeyPressed

    private void txtDireccionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDireccionKeyPressed
     
    }//GEN-LAST:event_txtDireccionKeyPressed

    private void txtNomContactoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNomContactoKeyPressed
     
    }//GEN-LAST:event_txtNomContactoKeyPressed

    /**
     * Edits the client of the selected grid row, read from column 0 of Cliente.
     */
    private void btnEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditarActionPerformed
           Editar(Cliente.getValueAt(tblGrid.getSelectedRow(),0).toString());
    }//GEN-LAST:event_btnEditarActionPerformed

    /**
     * Opens the address dialog for exactly one selected client, passing a 10-element String array
     * whose slot 0 holds the client id; the other slots stay null.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
       frmDirecionCliente v;
               if(tblGrid.getRowCount()>0 && tblGrid.getSelectedRowCount()==1){
                   String codigo=Cliente.getValueAt(tblGrid.getSelectedRow(),0).toString();
                   String[] Datos=new String[10];
                       Datos[0]=String.valueOf(codigo);
                 
                      
			v=new frmDirecionCliente(null, true,Datos);
			v.pack();
			v.setLocationRelativeTo(this);
			v.setVisible (true);
        	}
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
            // Formulario stores 1 in IdSistema before opening frmContactoGarante; the contacts
            // button passes 2.
            Formulario(1);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
            Formulario(2);
    }//GEN-LAST:event_jButton5ActionPerformed

    private void TxtFiltrarInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_TxtFiltrarInputMethodTextChanged
       
    }//GEN-LAST:event_TxtFiltrarInputMethodTextChanged

    /**
     * Filters on every key press by the joined document, name and code. keyPressed runs before the
     * typed character reaches the field, so typing ab filters by a when b is pressed; Enter also
     * moves focus to the grid.
     */
    private void TxtFiltrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_TxtFiltrarKeyPressed
        Cargar("nro_documento || nombre || codigo",TxtFiltrar.getText());
        if (evt.getKeyCode()==10){tblGrid.requestFocus();}
    }//GEN-LAST:event_TxtFiltrarKeyPressed

    private void tblGridMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridMouseClicked
       if (evt.getClickCount()==2){
           Editar(Cliente.getValueAt(tblGrid.getSelectedRow(),0).toString());
            }
    }//GEN-LAST:event_tblGridMouseClicked

    private void tblGridKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblGridKeyPressed
       // Key code 66 is the B key, which moves focus from the grid to the filter field.
       if (evt.getKeyCode()==66){
        TxtFiltrar.requestFocus();}
    }//GEN-LAST:event_tblGridKeyPressed

    /**
	* @param args the command line arguments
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
        java.util.logging.Logger.getLogger(frmRegistraClienteModal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
        java.util.logging.Logger.getLogger(frmRegistraClienteModal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
        java.util.logging.Logger.getLogger(frmRegistraClienteModal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (javax.swing.UnsupportedLookAndFeelException ex) {
        java.util.logging.Logger.getLogger(frmRegistraClienteModal.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    }
		
		// The dialog is created and shown on the event dispatch thread.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				frmRegistraClienteModal dialog = new frmRegistraClienteModal(new javax.swing.JFrame(), true);
				dialog.addWindowListener(new java.awt.event.WindowAdapter() {
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					}
				});
				dialog.setVisible(true);
			}
		});
	}
    ManejadorTecla manejador= new ManejadorTecla();
    /**
     * 0 for insert, 1 for edit; Operaciones and the Actualizar* helpers use it to pick the save
     * path and the client id, either _idCliente or 0.
     */
    int flag=0;
    /**
     * Id of the client being edited, set by Editar from column 0 of its row.
     */
    String _idCliente;
    /**
     * Ids set by the edit helpers and sent by the update methods; each keeps its value until
     * another edited client supplies a new one.
     */
    String _idContacto;
    String _idGarante;
	String _idDireccion;
    /**
     * 0 after construction, 1 after HabilitaDesabilita, 2 after a completed edit; the credit-line
     * labels react only to 1 or 2.
     */
    int op_ini=0;
    /**
     * Assigned only by inicieBackground.
     */
    private BackgroundWorker worker;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTabbedPane TabCliente;
    private javax.swing.JTextField TxtFiltrar;
    private javax.swing.ButtonGroup btgEstadocivil;
    private javax.swing.JButton btnAceptar;
    private javax.swing.JButton btnEditar;
    private javax.swing.ButtonGroup btnGTipoPersona;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JCheckBox chkDeudaConfidencial;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JComboBox cmbActivEconomica;
    private javax.swing.JComboBox cmbCondiVenta;
    private javax.swing.JComboBox cmbPersonal;
    private javax.swing.JComboBox cmbRuta;
    private javax.swing.JComboBox cmbTipCli;
    private javax.swing.JComboBox cmbTipDoc;
    private javax.swing.JComboBox cmbZona;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton8;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLbael111;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane2;
    private javax.swing.JTabbedPane jTabbedPane3;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextField jTextField14;
    private javax.swing.JTextField jTextField16;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private javax.swing.JLabel lblFecnac;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JPanel pnlCalifica;
    private javax.swing.JPanel pnlDatos;
    private javax.swing.JPanel pnlGarante;
    private javax.swing.JPanel pnlListados;
    private javax.swing.JPanel pnlStdCivil;
    private javax.swing.JLabel preload;
    private javax.swing.JRadioButton rdbCasado;
    private javax.swing.JRadioButton rdbJuridica;
    private javax.swing.JRadioButton rdbNatural;
    private javax.swing.JRadioButton rdbSoltero;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField tlfCliente;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtDescUbigeo;
    private javax.swing.JTextField txtDirGarante;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtDniContacto;
    private javax.swing.JTextField txtEmail;
    private javax.swing.JTextField txtIdListPrecios;
    private javax.swing.JTextField txtIdUbigeo;
    private javax.swing.JTextField txtLinea_credito;
    private javax.swing.JTextField txtNomContacto;
    private javax.swing.JTextField txtNomGarante;
    private javax.swing.JTextField txtNombre;
    private javax.swing.JTextField txtNroDocGarante;
    private javax.swing.JTextField txtNroDocumento;
    private javax.swing.JTextField txtPuntos;
    private javax.swing.JTextField txtReferencias;
    private javax.swing.JTextField txtTelfGarante;
    private javax.swing.JTextField txtTlfContacto;
    private javax.swing.JFormattedTextField txtfecnac;
    // End of variables declaration//GEN-END:variables
     IdRuta idruta;
     LogRuta clsruta;
     LogZona clszona;
     IdZona idzon;
    /**
     * Sale-type pair used by cargarFormaPago.
     */
    private IdTipoVenta idtipvent;
    private LogTipoVenta logtipvent;
    /**
     * Id of the client's active credit line, from column 0 in EditaLineaCredito; sent when that
     * line is updated.
     */
    private String cod_linea_credito;
    private  IdPersonal idpersonal;
    private LogPersonal logpersonal;
    /**
     * Staff rows of the store in frmIngreso.idTienda, and the combo model llenarVendedor builds
     * from them.
     */
    private  ListTableModel tblvendedor;
    private ComboBoxDataModel cbovendedor;
   
    /**
     * Client id returned by the F1 client list.
     */
    private String idCodgigo;
    
   
    private IdCliente IdC;
    private LogCliente LogC;
    /**
     * Result set that feeds the report data source.
     */
    private ResultSet rsDat;
    /**
     * Last filled report, shown in the viewer.
     */
    private JasperPrint jasperPrint;
}
