/*
 * Swing dialog that creates or edits a user account together with its menu permissions, cash
 * desks, warehouses, branches and enabled voucher series, and sends all of it in one save call.
 * The first constructor sets op to 1 (insert) and loads the permission tree for id "0". The second
 * takes an existing user's values as a list and sets op to 2 (update); it reaches the same tree
 * through CargarEstado, Cargarperfil and EditarUsuarios. InitJtree starts a chain of SwingWorkers
 * for cash desks, then warehouses, branches and documents, and each one starts the next from its
 * done(). Rows added on screen carry op "1" and rows read back from the database carry "2", and
 * the removal handlers use that marker to choose between dropping a row locally and calling the
 * data layer.
 */
package Security;

import org.elretec.amipro.utilidades.BoundsPopupMenuListener;
import Utilities.RenderTelefono;
import Components.JTreeExtendedV2.CheckBoxNodeEditor;
import Components.JTreeExtendedV2.CheckBoxNodeRenderer;

import Components.ComboBox.ComboBoxModel;
import SharedClass.Predicate;
import SharedClass.UtilsClass;

import Utilities.Gutil;

import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.seguridad.IdSeguridad;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.seguridad.LSeriesUsuario;
import amipro.layerlogic.seguridad.LUsuario;
import amipro.layerlogic.seguridad.LogCommon;
import amipro.layerlogic.seguridad.LogSeguridad;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import layeridentidad.common.EDocumento;
import layeridentidad.common.ESeries;

import layerlogic.common.LCaja;
import layerlogic.common.LComprobantes;
import layerlogic.common.LProceso;
import layerlogic.common.LSeries;

import org.elretec.amipro.listados.frmListadoVendedores;
import org.elretec.amipro.listados.frmListarSucursal;
import org.elretec.amipro.seguridad.frmIngreso;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

import amipro.layeridentidad.sistema.IdSistema;
import utils.ModelClass;

public class frmGestionseguridad extends javax.swing.JDialog {
/**
 * Permission rows that AddItemsModel rebuilds from the checked tree nodes just before saving;
 * Grabar passes this model to setModelRoles.
 */
private ModelClass modeloItems; 
/**
 * Scratch request object that many query methods reassign, including doInBackground bodies that
 * run on worker threads, so it holds whatever the latest call created and carries no state between
 * calls.
 */
private IdSeguridad IdSeg;
/**
 * Data-access object that is reassigned in the same places as IdSeg, always right next to it; no
 * method keeps it between calls.
 */
private LogSeguridad LogSeg;
/**
 * Full menu list that ListarTotalesRoles loads with an empty condition; Grabar sends it together
 * with the selected items in modeloItems.
 */
private ListTableModel tblRoles;
/**
 * Set from data[0] by the edit constructor and replaced by column 0 of the loaded user row in
 * EditarUsuarios; the first constructor leaves it null, and Grabar sends it as it stands.
 */
private String  Id_Usuario;
/**
 * Collaborator id, taken from data[4] in the edit constructor or from the picker in
 * SeccionarVendedor; Grabar sends it with the user.
 */
private String  Id_Colaborador;
/**
 * Mode flag: 1 makes Grabar send "Insert", anything else "Update". Cargarperfil's done() checks
 * for 2 to decide whether to load an existing user.
 */
private int op=1;
private ListTableModel tblItems;
private IdSistema IdS;
private LogCommon LogE;
private ListTableModel tblEs;
private ComboBoxDataModel cboEstado;
private ListTableModel tblPerfil;
private ComboBoxDataModel cboPerfil;
private ModelClass Modelcaja;
private ModelClass Modelalmacen;
/**
 * Created by InitJtree and read by AddItemsModel to collect the checked nodes, so InitJtree must
 * have run before Grabar is used.
 */
private ReaderPermisos per;
/**
 * Supplies getIdEmpresa and getIdTienda for the SQL filters and new document rows, and MetroButton
 * for the button bar.
 */
Gutil format=new Gutil();
private ModelClass ModelSucursal;
/**
 * Value of column 6 from the last branch lookup or of data[2] from the branch picker; AddSucursal
 * copies it into each new branch row, so a row added without a fresh lookup reuses the previous
 * value.
 */
private String Empresa="";
private ListTableModel tblUsscaja;
private ListTableModel tblUssSucursal;
private ComboBoxModel cboComprobante;
private ComboBoxModel CboAuxiliar;
private ModelClass ModelDocs;
    /**
     * Replaced on each CargarSeries call; AddDocs reads its selected item as the series text.
     */
    private ComboBoxModel cboSeries;
    /** Creates new form frmGestionseguridad */
    public frmGestionseguridad(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // initComponents creates every component used by the setup calls below, so it must run
        // first.
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/res/avatares/logoresort.png")).getImage());
        tblCabDocs.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
         // Loads the full menu list synchronously; it runs again in edit mode after the user is
         // loaded.
         ListarTotalesRoles();      
         // The grid models must exist before InitJtree, because its worker chain clears and
         // refills Modelcaja, Modelalmacen, ModelSucursal and ModelDocs in done(). done() runs on
         // the event thread, so when the dialog is built on that thread, as main does, it runs
         // after this constructor returns and CabeceraDocs is already done.
         CabeceraCaja();
         CabeceraAlmacen();
         cabeceraItems();
          // Starts the state worker, which then loads profiles; op is 1 here, so no user is loaded
          // afterwards.
          CargarEstado();
          CabeceraSucursal();
          // Loads the tree for user id "0" and starts the grid chain with that id, so a new user
          // starts from whatever is stored under "0".
          InitJtree("0");
          op=1;
          // At this point txtId_Tienda still holds initComponents' default "1", so the first
          // CargarSeries call lists the series of store 1 for the first comprobante.
          CargarComprobante();
          CabeceraDocs();
    }

    /**
     * Defines the 11-column document grid. Columns 4 to 8 and 10 hold ids, the op marker and the
     * state id, and rows from AddDocs and CargarusuarioDocumnto must follow this exact order.
     */
    private void CabeceraDocs(){
        // A new model replaces the old one, so any rows already shown are discarded; each
        // constructor calls this once.
        ModelDocs=new ModelClass();

        ModelDocs.addColumn("Proceso");//0
        ModelDocs.addColumn("Documento");//1
        ModelDocs.addColumn("Serie");//2
        ModelDocs.addColumn("Pred");//3
        ModelDocs.addColumn("IdAuxiliar");//4
        ModelDocs.addColumn("IdComprobante");//5
        ModelDocs.addColumn("IdConfiguracion");//6
        ModelDocs.addColumn("op");//7
        ModelDocs.addColumn("idestado");//8
        ModelDocs.addColumn("Estado");//9
        ModelDocs.addColumn("Id_Sucursal");//10

        // Only Serie (2), Pred (3) and Estado (9) can be edited in the grid.
        ModelDocs.setEditable(2);
        ModelDocs.setEditable(3);
        ModelDocs.setEditable(9);
        tblGridDocs.setModel(ModelDocs);
        tblGridDocs.getColumnModel().getColumn(0).setPreferredWidth(150);
        tblGridDocs.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridDocs.getColumnModel().getColumn(2).setPreferredWidth(60);
        tblGridDocs.getColumnModel().getColumn(3).setPreferredWidth(40);        
        tblGridDocs.setDefaultRenderer(Object.class,new RenderTelefono(8));
        // Hides the auxiliary id, IdConfiguracion, op and idestado columns from view; they stay in
        // the model, where QuitarDocumento and Activar read and write them by index.
        Gutil.setOcultarColumnasJTable(tblGridDocs,new int[]{4,6,7,8});


    }

    /**
     * Appends a pending document row built from the three combos: display text in columns 0 to 2,
     * and the process and comprobante values in hidden columns 4 and 5. IdConfiguracion "0", op
     * "1" and idestado "1" mark it as new and active. The branch comes from format.getIdTienda(),
     * not from txtId_Tienda, so the row's branch can differ from the store used to list the
     * series.
     */
    private void AddDocs() {
        ModelDocs.addRow(new Object[]{
            CboAuxiliar.getSelectedItem(),//0
            cboComprobante.getSelectedItem(),//1
            cboSeries.getSelectedItem(),//2
            false,//3
            CboAuxiliar.getSelectedValue(),//4
            cboComprobante.getSelectedValue(),//5
            "0",//6
            "1",//7
            "1",//8
            "Activo",//9
            format.getIdTienda()
        });
    }
    /**
     * Fills the process and comprobante combos and then the series combo that depends on them.
     */
    private void CargarComprobante() {
       
       // The process combo model comes ready-made from LProceso.CboProceso() and is kept in
       // CboAuxiliar, which AddDocs reads.
       CboAuxiliar= LProceso.CboProceso();
       cmbAuxillar.setModel(CboAuxiliar);

        BoundsPopupMenuListener listener = new BoundsPopupMenuListener(true, false);
        cmbComprobante.addPopupMenuListener(listener);

       cboComprobante=new ComboBoxModel();
       // The predicate returns true for each EDocumento, so every document from
       // LComprobantes.Documentos() becomes a combo entry keyed by its comprobante id with its
       // description as the text.
       List<EDocumento>list=UtilsClass.Filter(LComprobantes.Documentos(), new Predicate<EDocumento>() {
          @Override
          public boolean CompareObject(EDocumento o) {
             return true;
          }
       });
       for (EDocumento eDocumento : list) {
          cboComprobante.Add(eDocumento.getIdComprobante(), eDocumento.getDescripcion());
       }
       cmbComprobante.setModel(cboComprobante);
       // Series are filtered by the selected comprobante, so they load only after cboComprobante
       // is built and attached.
       CargarSeries();
    }

    /**
     * Casts the last element of the path to a tree node; a path ending in another kind of node
     * throws ClassCastException.
     */
    DefaultMutableTreeNode getTreeNode(TreePath path){
      return (DefaultMutableTreeNode)
          (path.getLastPathComponent());
  }

    /**
     * Builds the checkbox permission tree for id_usuario and then starts the chain that reloads
     * the four grids for that user.
     */
    private void InitJtree(String id_usuario){
        // A new ReaderPermisos replaces the previous one on each call and stays in per, so
        // AddItemsModel reads the checked state through the reader that built the current model.
        per = new ReaderPermisos();
        DefaultTreeModel modelTree=per.ReaderPermisos(id_usuario);
        // One click expands or collapses a node, and root handles let the top-level menus fold.
        treeMenu.setToggleClickCount(1);
        treeMenu.setShowsRootHandles(true);
        treeMenu.putClientProperty("JTree.lineStyle","None");
        CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
        treeMenu.setCellRenderer(renderer);
        treeMenu.setCellEditor(new CheckBoxNodeEditor(treeMenu));
        // The tree must be editable, or CheckBoxNodeEditor never receives the clicks that toggle
        // the checkboxes.
        treeMenu.setEditable(true);
        treeMenu.setOpaque(false);
        treeMenu.setBackground(null);
        treeMenu.setBackground(new Color(255,255,255));
        treeMenu.setRootVisible(true);
        treeMenu.setModel(modelTree);
        jScrollPane3.setBorder(BorderFactory.createLineBorder(new Color(153,153,153)));
        // Starts the worker chain for the cash desk, warehouse, branch and document grids with the
        // same id; String.valueOf gives back the same string, or "null" for null.
        Cargarusuariocaja(String.valueOf(id_usuario));

    }
    /**
     * Gives jButton4 and jButton1 a flat look: no border, no filled content area, left-aligned
     * text, a hand cursor, a green background and white text.
     */
    private void Bontones(){
        jButton4.setBorderPainted(false);
        jButton4.setContentAreaFilled(false);
        jButton4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton4.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));//HAND_CURSOR
        jButton4.setBackground(new java.awt.Color(31, 152, 81));
        jButton4.setForeground(new Color(255,255,255,255));
        jPanel4.setOpaque(false);
        jPanel4.setBackground(new java.awt.Color(0, 0, 0));
        jButton4.setOpaque(true);
        jButton4.setVisible(true);

        jButton1.setBorderPainted(false);
        jButton1.setContentAreaFilled(false);
        jButton1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));//HAND_CURSOR
        jButton1.setBackground(new java.awt.Color(31, 152, 81));
        jButton1.setForeground(new Color(255,255,255,255));
        jPanel4.setOpaque(false);
        jPanel4.setBackground(new java.awt.Color(0, 0, 0));
        jButton1.setOpaque(true);
        jButton1.setVisible(true);
    }

    
    /**
     * Edit constructor. data is read by position, and op is set to 2, so saving sends "Update" and
     * the state and profile chain loads the stored user.
     */
    public frmGestionseguridad(java.awt.Frame parent, boolean modal,ArrayList data) {
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/res/avatares/logoresort.png")).getImage());
        // Draws a one-pixel grey border around the whole dialog.
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        // MetroButton styles the save and cancel buttons in jPanel7.
        format.MetroButton(jPanel7);
        CargarComprobante();
        ListarTotalesRoles();
        CabeceraCaja();
        CabeceraAlmacen();
        cabeceraItems();
        // Positions used: 0 user id, 1 staff name, 3 login, 4 collaborator id and 5 password; the
        // user id is trimmed only for display.
        this.Id_Usuario=data.get(0).toString();
        this.txtCodusuario.setText(this.Id_Usuario.trim());
        this.txtNompersonal.setText(data.get(1).toString());
        this.Id_Colaborador=data.get(4).toString();
        this.txtIdVendedor.setText(this.Id_Colaborador);
        this.txtUsuario.setText(data.get(3).toString());
        // The same value fills both password fields, so the match check in Grabar passes until one
        // of them is edited.
        this.txtClave.setText(data.get(5).toString());
        this.txtConfirmar.setText(data.get(5).toString());
        // CargarEstado starts Cargarperfil, whose done() loads the user when op is 2. op is set a
        // few lines below, and this works because done() runs later on the event thread.
        CargarEstado();
        CabeceraSucursal();
        CabeceraDocs();
        op=2;
        tblCabDocs.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
    }
   /**
    * Defines the cash desk grid with visible Id, Caja and Pred columns and hidden Iduss and op
    * columns. It also sets the titled borders of the cash desk and warehouse panels and the bottom
    * rules of their entry strips.
    */
   private void CabeceraCaja(){
    Modelcaja=new ModelClass();

    Modelcaja.addColumn("Id");
    Modelcaja.addColumn("Caja");
    Modelcaja.addColumn("Pred");
    Modelcaja.addColumn("Iduss");
    Modelcaja.addColumn("op");
    
    tblGridcaja.setModel(Modelcaja);
    Gutil.setOcultarColumnasJTable(tblGridcaja,new int[]{3,4});
    jPanel11.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(153,153,153)),"Caja"));
    jPanel12.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(153,153,153)),"Almacen"));
    jPanel15.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
    jPanel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(153, 153, 153)));
   }

   private void AddCaja(){
    // Iduss "0" and op "1" mark a row not yet stored; Pred holds chkPredcaja's state as a Boolean.
    Modelcaja.addRow(new Object[]{
        txtIdCaja.getText(),
        txtCaja.getText(),
        chkPredcaja.isSelected(),
        "0",
        "1"
    });
   }

   /**
    * Clears the cash desk entry fields after an add or a failed lookup.
    */
   private void LimpiarCaja(){
       txtIdCaja.setText("");
       txtCaja.setText("");
       chkPredcaja.setSelected(false);
   }

  /**
   * Doubles each single quote so the value can sit inside a quoted SQL literal without ending it:
   * a'b becomes a''b. String.valueOf turns null into the text "null".
   */
  private static String sqlTexto(String valor){
       return String.valueOf(valor).replace("'", "''");
   }

  /**
   * Trims the value and accepts only an optional minus followed by digits. Anything else,
   * including null and blank, becomes the literal NULL. For example, " 12 " gives "12", "-3" gives
   * "-3" and "12a" gives "NULL".
   */
  private static String sqlNumero(String valor){
       String t = valor == null ? "" : valor.trim();
       return t.matches("-?\\d+") ? t : "NULL";
   }

  /**
   * Returns false when chkPredcaja is checked and any row already has Pred true. With the checkbox
   * unchecked it is always true, so at most one default desk can be added from this form.
   */
  private boolean ValidaCajaPredeterminada(){
       boolean res=true;
       for (int i = 0; i< Modelcaja.getRowCount(); i++) {
           // Boolean.valueOf is true only for the text "true" in any case, so a Pred loaded as "1"
           // from the database does not count as a default.
           if (Boolean.valueOf(Modelcaja.getValueAt(i, 2).toString()) && chkPredcaja.isSelected() ) {
               res= false;
           }
       }
       return res;
   }

  /**
   * Returns false when any row's Id equals txtIdCaja ignoring case: "5" against an existing "5"
   * blocks the add. An empty grid always passes.
   */
  private boolean ValidaExistenciaCaja(){
       boolean res=true;
       for (int i = 0; i< Modelcaja.getRowCount(); i++) {
           if (Modelcaja.getValueAt(i, 0).toString().equalsIgnoreCase(txtIdCaja.getText().toString())) {
               res= false;
           }
       }
       return res;
   }
  /**
   * Defines the warehouse grid: Id, Almacen and editable Pred are visible, and the op marker in
   * column 3 is hidden.
   */
  private void CabeceraAlmacen(){
    Modelalmacen=new ModelClass();
    Modelalmacen.addColumn("Id");
    Modelalmacen.addColumn("Almacen");
    Modelalmacen.addColumn("Pred");
    Modelalmacen.addColumn("op");
    Modelalmacen.setEditable(2);
    tblGridalmacen.setModel(Modelalmacen);
    tblGridalmacen.getColumnModel().getColumn(0).setPreferredWidth(40);
    tblGridalmacen.getColumnModel().getColumn(1).setPreferredWidth(200);
    tblGridalmacen.getColumnModel().getColumn(2).setPreferredWidth(60);
    Gutil.setOcultarColumnasJTable(tblGridalmacen,new int[]{3});
  }

  /**
   * Returns false when txtIdTienda's text matches any branch Id in column 0, ignoring case; an
   * empty grid passes.
   */
  private boolean ValidateSucursal(){
      boolean res=true;
      for (int i = 0; i< ModelSucursal.getRowCount(); i++) {
           if (ModelSucursal.getValueAt(i, 0).toString().equalsIgnoreCase(txtIdTienda.getText())) {
               res= false;
           }
       }
      return res;
  }

  /**
   * Defines the branch grid. The op, Idestado and idusscursal columns are hidden, and
   * QuitarSucursal reads op and idusscursal from them.
   */
  private void CabeceraSucursal(){
      ModelSucursal=new ModelClass();
      ModelSucursal.addColumn("Id");
      ModelSucursal.addColumn("Sucursal");
      ModelSucursal.addColumn("Empresa");
      ModelSucursal.addColumn("op");
      ModelSucursal.addColumn("Idestado");
      ModelSucursal.addColumn("idusscursal");
      tblGridSucursal.setModel(ModelSucursal);
      tblGridSucursal.getColumnModel().getColumn(0).setPreferredWidth(30);
      tblGridSucursal.getColumnModel().getColumn(1).setPreferredWidth(150);
      tblGridSucursal.getColumnModel().getColumn(2).setPreferredWidth(250);
      tblGridSucursal.getColumnModel().getColumn(3).setPreferredWidth(30);
      Gutil.setOcultarColumnasJTable(tblGridSucursal,new int[]{3,4,5});
      // With auto-resize off the preferred widths above are kept, and a wide table scrolls
      // sideways in its scroll pane.
      tblGridSucursal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
  }

  private void AddSucursal(){
      // op "1" and idusscursal "0" mark a branch not yet stored, and Idestado starts at "1". Name
      // and Empresa are copied as they are, with no check that a lookup filled them.
      ModelSucursal.addRow(new Object[]{
      txtIdTienda.getText(),
      txtNomTienda.getText(),
      Empresa,
      "1",
      "1",
      "0"
      });
  }
   private void AddAlmacen(){
    // The new warehouse row gets op "1"; unlike the cash desk grid it has no id column for the
    // stored link.
    Modelalmacen.addRow(new Object[]{
        txtIdAlmacen.getText(),
        txtAlmacen.getText(),
        chkPredalmacen.isSelected(),
        "1"
    });
   }

   /**
    * Clears the warehouse entry fields after an add or a failed lookup.
    */
   private void LimpiarAlmacen(){
         txtIdAlmacen.setText("");
       txtAlmacen.setText("");
       chkPredalmacen.setSelected(false);
   }

   /**
    * Same rule as ValidaCajaPredeterminada for warehouses: with chkPredalmacen checked, any row
    * whose Pred reads as true blocks the add.
    */
   private boolean ValidaAlmacenPredeterminada(){
       boolean res=true;
       for (int i = 0; i< Modelalmacen.getRowCount(); i++) {
           if (Boolean.valueOf(Modelalmacen.getValueAt(i, 2).toString()) && chkPredalmacen.isSelected() ) {
               res= false;
           }
       }
       return res;
   }

    /**
     * Returns false when a row's Id equals txtIdAlmacen ignoring case; checked before the default
     * rule in jButton7ActionPerformed.
     */
    private boolean ValidaExistenciaAlmacen(){
       boolean res=true;
       for (int i = 0; i< Modelalmacen.getRowCount(); i++) {
           if (Modelalmacen.getValueAt(i, 0).toString().equalsIgnoreCase(txtIdAlmacen.getText().toString())) {
               res= false;
           }
       }
       return res;
   }
   
   private void CargarEstado(){
         // The query for states 1 and 2 runs off the event thread. done() builds the combo there
         // and only then starts Cargarperfil, so profiles always load after states.
         SwingWorker worker=new SwingWorker() {
           @Override
           protected ListTableModel doInBackground() throws Exception {
               IdS=new IdSistema();
               LogE=new LogCommon();
               IdS.setCondicion(" WHERE id_estado in (1,2)");
               IdS.setOp(1);
               // Stores the result in the outer field tblEs, which done() reads; the return value
               // itself is not used.
               tblEs=LogE.v_listar_estado(IdS);
               return tblEs;
           }
           @Override
           protected void done() {
               try {
                   cboEstado=new ComboBoxDataModel();
                   cboEstado.CargarDatosProcedure(1, 0, tblEs);
                   cmbEstado.setModel(cboEstado);
                   // Chained here so the profile combo, and in edit mode the user load, waits for
                   // the state combo.
                   Cargarperfil();
               } catch (SQLException ex) {
                   Logger.getLogger(frmGestionseguridad.class.getName()).log(Level.SEVERE, null, ex);
               } catch (ClassNotFoundException ex) {
                   Logger.getLogger(frmGestionseguridad.class.getName()).log(Level.SEVERE, null, ex);
               } catch (InstantiationException ex) {
                   Logger.getLogger(frmGestionseguridad.class.getName()).log(Level.SEVERE, null, ex);
               } catch (IllegalAccessException ex) {
                   Logger.getLogger(frmGestionseguridad.class.getName()).log(Level.SEVERE, null, ex);
               }
           }
        };
        worker.execute();
    }

    /**
     * Rebuilds the series combo, keeping only series whose voucher matches the selected
     * comprobante, whose store matches txtId_Tienda, and whose id_estado is "1"; no series until
     * a comprobante and a store are chosen. This runs again each time the comprobante changes.
     */
    private void CargarSeries(){

       // A new empty model is made on every call, so the previous series disappear even when the
       // guard below returns early.
       cboSeries=new ComboBoxModel();
       // The guard needs a selected comprobante and a store id that sqlNumero accepts; a store
       // typed as "1a" leaves the series combo empty instead of reaching the Integer.valueOf calls
       // below.
       if (cboComprobante.getSelectedValue()==null || !Gutil.isNotBlank(txtId_Tienda.getText())
               || "NULL".equals(sqlNumero(txtId_Tienda.getText()))) {
          cmbSerie.setModel(cboSeries);
          return;
       }
       List<ESeries>list=UtilsClass.Filter(LSeries.Series(), new Predicate<ESeries>() {
          @Override
          public boolean CompareObject(ESeries o) {
             boolean returnValue=false;
             // Writes the values being compared to standard error for each series the filter
             // visits.
             System.err.println("id_empresa: "+format.getIdEmpresa()+" : "+o.getId_empresa());
             System.err.println("id_comprobante : "+o.getId_comprobante()+" : "+cboComprobante.getSelectedValue());
             System.err.println("Id_tienda :"+o.getIdtienda()+" :");


            // Both sides are parsed as integers, so "01" and "1" match; the company id printed
            // above takes no part in the match.
            returnValue = Integer.valueOf(o.getId_comprobante()).equals(Integer.valueOf(cboComprobante.getSelectedValue().toString()))
                    && Integer.valueOf(o.getIdtienda()).equals(Integer.valueOf(txtId_Tienda.getText().trim()))
                    && o.getId_estado().equalsIgnoreCase("1");
             return returnValue;
          }
       });
       for (ESeries eDocumento : list) {
          // The series text is both the key and the label, so AddDocs' getSelectedItem yields the
          // series itself.
          cboSeries.Add(eDocumento.getSerie(), eDocumento.getSerie());
       }
       cmbSerie.setModel(cboSeries);


       
       
    }


   private void Cargarperfil(){
        // Loads the user profiles off the event thread into the outer field tblPerfil, which
        // done() reads; doInBackground returns null.
        SwingWorker worker=new SwingWorker() {
            private IdSeguridad Id_Seg;
            private LogSeguridad Log_Seg;
            @Override
            protected ListTableModel doInBackground() throws Exception {
                Id_Seg=new IdSeguridad();
                Log_Seg=new LogSeguridad();
                Id_Seg.setCondicion("");
                tblPerfil=Log_Seg.V_PERFILUSER(Id_Seg);
                return null;
            }
            @Override
            protected void done() {
                try {
                    cboPerfil=new ComboBoxDataModel();
                    cboPerfil.CargarDatosProcedure(1, 0, tblPerfil);
                    cmbPerfil.setModel(cboPerfil);
                    // In edit mode the stored user is loaded only now, after both combos exist,
                    // because EditarUsuarios' later steps depend on the form being fully set up.
                    if (op==2) {
                        EditarUsuarios(Id_Usuario);
                        // Reloads the full menu list synchronously on the event thread.
                        ListarTotalesRoles();

                    }
                } catch (SQLException ex) {
                    Logger.getLogger(frmGestionseguridad.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmGestionseguridad.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmGestionseguridad.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmGestionseguridad.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        };
        worker.execute();
    }

   /**
    * Each call makes a new three-column model with only Permitir editable; AddItemsModel calls it
    * to start from an empty list before each save.
    */
   private void cabeceraItems(){
     modeloItems=new ModelClass();
     modeloItems.addColumn("Permitir");
     modeloItems.addColumn("Rol de Acceso");
     modeloItems.addColumn("idItem");
     modeloItems.setEditable(0);
   }

   /**
    * Runs synchronously on the calling thread, which in every shown caller is the event thread.
    */
   private void ListarTotalesRoles(){
       IdSeg=new IdSeguridad();
       LogSeg=new LogSeguridad();
       IdSeg.setCondicion(""); 
       tblRoles=LogSeg.v_listar_menu(IdSeg);
   }
   
   private void Cargarusuariocaja(final String id_usss){
     // This private tblUsscaja hides the outer field of the same name, so the outer one is left
     // untouched by this load.
     SwingWorker worker=new SwingWorker() {
         private ListTableModel tblUsscaja;
           @Override
           protected Object doInBackground() throws Exception {
               IdSeg=new IdSeguridad();
               LogSeg=new LogSeguridad();
               // The company id goes into the condition as it is, while the user id passes through
               // sqlTexto for the quoted literal.
               IdSeg.setCondicion(" where idempresa='"+format.getIdEmpresa()+"' and id_usuario='"+sqlTexto(id_usss)+"' ");
               tblUsscaja= LogSeg.v_usuariocaja(IdSeg);
               return tblUsscaja;
           }

           @Override
           protected void done() {
               super.done();
               // Clearing first makes a reload replace the grid. Each stored desk is copied from
               // columns 0 to 3 and marked op "2".
               Modelcaja.removeAllRows();
               for (int i = 0; i < tblUsscaja.getRowCount(); i++) {
                    Modelcaja.addRow(new Object[]{
                    tblUsscaja.getValueAt(i,0),
                 tblUsscaja.getValueAt(i,1),
                 tblUsscaja.getValueAt(i,2),
                 tblUsscaja.getValueAt(i,3),
                 "2"
                 });
               }
         // The warehouse load starts only after the cash desk grid is filled, so the four grids
         // are loaded one after another.
         CargarusuarioAlmacen(id_usss);
         }
        };
     worker.execute();
}

   private void CargarusuarioAlmacen(final String id_usss){
     // Same pattern as Cargarusuariocaja, for warehouses; the rows come from v_usuarioalmacen
     // filtered by company and user.
     SwingWorker worker=new SwingWorker() {
         private ListTableModel tblUssalm;
           @Override
           protected Object doInBackground() throws Exception {
               IdSeg=new IdSeguridad();
               LogSeg=new LogSeguridad();
               IdSeg.setCondicion(" where id_empresa='"+format.getIdEmpresa()+"' and id_usuario='"+sqlTexto(id_usss)+"' ");
               tblUssalm= LogSeg.v_usuarioalmacen(IdSeg);
               return tblUssalm;
           }

           @Override
           protected void done() {
               super.done();
               
               // Stored warehouses replace the grid contents, copied from columns 0 to 2, with op
               // "2" in column 3.
               Modelalmacen.removeAllRows();
               for (int i = 0; i < tblUssalm.getRowCount(); i++) {
                   Modelalmacen.addRow(new Object[]{
                   tblUssalm.getValueAt(i,0),
                 tblUssalm.getValueAt(i,1),
                 tblUssalm.getValueAt(i,2),
                 "2"
                 }); 
               }

               // Next link of the chain: branches load after warehouses.
               Cargarusuariosucursal(id_usss);
         }
        };
     worker.execute();
}

   private void Cargarusuariosucursal(final String id_usss){
     // Loads the user's branches into the outer field tblUssSucursal, filtered by company and
     // user.
     SwingWorker worker=new SwingWorker() {
           @Override
           protected Object doInBackground() throws Exception {
               IdSeg=new IdSeguridad();
               LogSeg=new LogSeguridad();
               IdSeg.setCondicion(" where id_empresa='"+format.getIdEmpresa()+"' and id_usuario='"+sqlTexto(id_usss)+"' ");
               tblUssSucursal= LogSeg.v_usuariosucursal(IdSeg);
               return tblUssSucursal;
           }

           @Override
           protected void done() {
               super.done();
               ModelSucursal.removeAllRows();
               for (int i = 0; i < tblUssSucursal.getRowCount(); i++) {
                   // Source column 3 is replaced by op "2"; columns 4 and 5 go to the hidden
                   // Idestado and idusscursal, the key QuitarSucursal sends for deletion.
                   ModelSucursal.addRow(new Object[]{
                  tblUssSucursal.getValueAt(i,0),
                  tblUssSucursal.getValueAt(i,1),
                  tblUssSucursal.getValueAt(i,2),
                 "2",
                  tblUssSucursal.getValueAt(i,4),
                  tblUssSucursal.getValueAt(i, 5)
                 });
               }
              // Last link: documents load after branches.
              CargarusuarioDocumnto(id_usss);
         }
        };
     worker.execute();
}

   private void CargarusuarioDocumnto(final String id_usss){
     // Loads the documents enabled for the user in the current store (format.getIdTienda()); the
     // company is not part of this filter.
     SwingWorker worker=new SwingWorker() {
           private ListTableModel tblUssDoc;

           @Override
           protected Object doInBackground() throws Exception {
               IdSeg=new IdSeguridad();
               LogSeg=new LogSeguridad();
               IdSeg.setCondicion(" where  id_usuario='"+sqlTexto(id_usss)+"' and id_sucursal='"+format.getIdTienda()+"' ");
               tblUssDoc= LogSeg.v__documento__usuario(IdSeg);
               return tblUssDoc;
           }

           @Override
           protected void done() {
               super.done();
               // Source columns 0 to 8 map one to one. Source columns 10 and 11 become Estado (9)
               // and Id_Sucursal (10), and source column 9 is not copied.
               ModelDocs.removeAllRows();
               for (int i = 0; i < tblUssDoc.getRowCount(); i++) {
                   ModelDocs.addRow(new Object[]{
                  tblUssDoc.getValueAt(i,0),
                  tblUssDoc.getValueAt(i,1),
                  tblUssDoc.getValueAt(i,2),
                  tblUssDoc.getValueAt(i,3),
                  tblUssDoc.getValueAt(i,4),
                  tblUssDoc.getValueAt(i,5),
                  tblUssDoc.getValueAt(i,6),
                  tblUssDoc.getValueAt(i,7),
                  tblUssDoc.getValueAt(i,8),
                  tblUssDoc.getValueAt(i,10),
                  tblUssDoc.getValueAt(i,11)
                 });
               }
         }
        };
     worker.execute();
}

  /**
   * Saves the whole form in one call. It stops before touching anything if the two password fields
   * differ.
   */
  private void Grabar() {

      // JPasswordField.getText returns the typed characters, so the comparison is an exact string
      // match.
      if (!txtClave.getText().equals(txtConfirmar.getText())) {
          JOptionPane.showMessageDialog(this.rootPane,"La contraseña y su confirmación no coinciden","Aviso",JOptionPane.ERROR_MESSAGE);
          return;
      }
      // Rebuilds modeloItems from the tree first, so the saved permissions match the checkboxes at
      // the moment of saving.
      AddItemsModel();
      IdSeg=new IdSeguridad();
      LogSeg=new LogSeguridad();
      IdSeg.setOp(op);
      IdSeg.setId_usuario(Id_Usuario);
      IdSeg.setId_Colaborador(Id_Colaborador);
      IdSeg.setClave(txtClave.getText());
      IdSeg.setUsuario(txtUsuario.getText());
      IdSeg.setOnline(false);
      IdSeg.setRpta("");
      // The state and profile combos' selected values are parsed as int ids, which needs both
      // combos filled by their workers first.
      IdSeg.setIdEstado(Integer.valueOf(cboEstado.getSelectedValue().toString()));
      IdSeg.setId_perfil(Integer.valueOf(cboPerfil.getSelectedValue().toString()));
      IdSeg.setRoles(tblRoles);
      IdSeg.setModelRoles(modeloItems);
      // op 1 sends "Insert"; any other value, in practice 2, sends "Update".
      if (op==1) {
          IdSeg.setAccion("Insert");
      } else {
           IdSeg.setAccion("Update");
      }
      IdSeg.setTabla("seguridad.tbl_usuario");
      //Cajas//
      IdSeg.setModelCaja(Modelcaja);
      //Configuaración//
      IdSeg.setLista_precio(txtListaPrecios.getText());
      //Almacen modelo//
      IdSeg.setModelAlmacen(Modelalmacen);
      //credito//
      IdSeg.setClave_credito(txtClevecredito.getText());
      IdSeg.setAutoriza_credito(AutorizaCredito.isSelected());
      IdSeg.setControla_stock(ControlaStock.isSelected());
      IdSeg.setAnular_docsventa(AnularVentas.isSelected());
      IdSeg.setAnular_docscompra(anularcompras.isSelected());
      IdSeg.setAnular_guiasventa(AnularGuiaVenta.isSelected());
      IdSeg.setAnular_cuotaporcobrar(AnularCuotas.isSelected());
      IdSeg.setAnular_movcoutas(AnularPagos.isSelected());
      IdSeg.setGenerar_descargocuotas(Gendescargos.isSelected());
      IdSeg.setGenerar_anticipos(GenerarAnticipo.isSelected());
      IdSeg.setSerie_pedido(txtSeriePedido.getText());
      IdSeg.setUssSucursal(ModelSucursal);
      IdSeg.setModifica_precio(ModificarPrecio.isSelected());
      IdSeg.setAprobar_lineacredito(AprobarLineacredito.isSelected());
      IdSeg.setOtorga_descuentos(OtorgaDscto.isSelected());
      IdSeg.setModelDocs(ModelDocs);
      IdSeg.setEditar_pedidos(chkEditPedidos.isSelected());
      IdSeg.setEditar_ventas(chkEditVentas.isSelected());
      IdSeg.setSolicitar_clave(chkSolicitaClave.isSelected());
      IdSeg.setTodas_ventas(chkTodasVentas.isSelected());
      // The branch for the save comes from format.getIdTienda(), not from either store field on
      // screen.
      IdSeg.setId_sucursal(format.getIdTienda());

      // GrabarUsuario answers with an array whose first element is "Ok" on success.
      Object obj[]=LogSeg.GrabarUsuario(IdSeg);
      // On success the static loaders for users, cash desks, user warehouses and user series run
      // after the message. On failure the whole array is the message, and JOptionPane shows each
      // element on its own line.
      if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(this.rootPane,"Proceso efectuado con exito");
            LUsuario.Usuario();
            LCaja.Caja();
            LUssAlmacen.UssAlmacen();
            LSeriesUsuario.Series();
      } else {
            JOptionPane.showMessageDialog(this.rootPane,obj);
      }
  }

  /**
   * Opens the vendor picker modally; setVisible(true) blocks until it closes, and then its public
   * fields give the collaborator id and name.
   */
  private void SeccionarVendedor(){
      frmListadoVendedores v=new frmListadoVendedores(null,true);
      v.pack();
      v.setLocationRelativeTo(this);
      v.setVisible(true);
      txtIdVendedor.setText(v.idcopersonal);
      Id_Colaborador=v.idcopersonal;
      txtNompersonal.setText(v.nom_personal);
  }
  private void EditarUsuarios(final String Uss){
    // Loads one user row by id and copies the stored settings into the parameter checkboxes and
    // fields. Only if a row is found does it rebuild the tree and the four grids through
    // InitJtree.
    SwingWorker worker=new SwingWorker() {
        private ListTableModel tblUsuario;
          @Override
          protected ListTableModel doInBackground() {
              IdSeg=new IdSeguridad();
              LogSeg=new LogSeguridad();
              // The id goes inside a quoted literal through sqlTexto; txtUsuarioKeyPressed passes
              // the typed login text here as the id.
              IdSeg.setCondicion(" where id_usuario='"+sqlTexto(Uss)+"' ");
              tblUsuario=LogSeg.v_usuario(IdSeg);
              return tblUsuario;
          }
          @Override
          protected void done() {
              super.done();
              // Calling doInBackground() again here runs the query once more on the event thread
              // and reassigns tblUsuario before both row counts are read.
              if (doInBackground().getRowCount()>0 && tblUsuario.getRowCount()>0) {
                 // Id_Usuario takes the stored id, which the tree, the grids and a later save then
                 // use.
                 Id_Usuario=tblUsuario.getValueAt(0, 0).toString();
                //CONFIGURACION DEL SISTEMAS//
                 txtListaPrecios.setText(tblUsuario.getValueAt(0, 9).toString());

                 
                 //LINEA DE CREDITO//
                 txtClevecredito.setText(tblUsuario.getValueAt(0,11).toString());
                 // Boolean.valueOf checks a box only when the text is "true" in any case; a stored
                 // "1" or "t" leaves it unchecked.
                 AutorizaCredito.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,12).toString()));
                 ControlaStock.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,13).toString()));
                 AnularVentas.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,14).toString()));
                 anularcompras.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,15).toString()));
                 AnularGuiaVenta.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,16).toString()));
                 AnularCuotas.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,17).toString()));
                 AnularPagos.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,18).toString()));
                 Gendescargos.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,19).toString()));
                 GenerarAnticipo.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,20).toString()));
                 txtSeriePedido.setText(tblUsuario.getValueAt(0, 21).toString());
                 EditarCuotas.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,22).toString()));
                 ModificarPrecio.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,25).toString()));
                 AprobarLineacredito.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,26).toString()));
                 OtorgaDscto.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,27).toString()));
                 chkEditPedidos.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,28).toString()));
                 chkEditVentas.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,29).toString()));                
                 chkSolicitaClave.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,30).toString()));
                 chkTodasVentas.setSelected(Boolean.valueOf(tblUsuario.getValueAt(0,31).toString()));
                 //INIT ARBOL//
                  InitJtree(Id_Usuario.trim());
              }
          }
      };
      worker.execute();
}

    /**
     * Appends one unchecked row per menu item under menu idm, with the caption from column 8 and
     * the item id from column 0, ordered by menu and item order.
     */
    private void llenarItems(Object idm){
        IdSeg=new IdSeguridad();
        LogSeg=new LogSeguridad();
        // idm is concatenated without quoting or checks, so it must already be a valid SQL value.
        IdSeg.setCondicion("where fk_codmenu="+idm+"  order by fk_codmenu asc, item_orden asc");
        tblItems=LogSeg.v_listar_menu(IdSeg);
         for (int i = 0; i < tblItems.getRowCount(); i++) {
             modeloItems.addRow(new Object[]{false, tblItems.getValueAt(i, 8),tblItems.getValueAt(i, 0)});
         }
    }
    private void CargarAlmacen(final String id_almacen){
      // Looks up one warehouse by id off the event thread, shows its name, or clears the entry and
      // warns when nothing matches.
      SwingWorker worker=new SwingWorker() {
            private IdAlmacen IdAlm;
            private LogCommon LogCom;
            private LogAlmacen LogAlm;
            private ListTableModel tblAlmacen;
          @Override
          protected ListTableModel doInBackground() {
              IdAlm=new IdAlmacen();
              LogAlm=new LogAlmacen();
              // A non-numeric id becomes "where id_almacen=NULL"; in SQL that comparison matches
              // no row, so the lookup comes back empty and the else branch runs.
              IdAlm.setCondicion("where id_almacen="+sqlNumero(id_almacen)+"");
              tblAlmacen=LogAlm.V_ALMACEN(IdAlm);
              return tblAlmacen;
          }

          @Override
          protected void done() {
              // As in EditarUsuarios, done() runs doInBackground() again on the event thread and
              // tests the fresh result.
              if (doInBackground().getRowCount()>0) {
                txtAlmacen.setText(tblAlmacen.getValueAt(0, 1).toString());
              } else {
                LimpiarAlmacen();
                JOptionPane.showMessageDialog(rootPane,"Nro de Caja no existe","Alerta",2);
              }
          }
      };
      worker.execute();
  }

  private void CargarCaja(final String id_caja){
    // Looks up a cash desk by id, limited to rows whose caja_banco is 'C', and shows its name or
    // clears the entry and warns.
    SwingWorker worker=new SwingWorker() {
        private LogCommon LogCom;
        private ListTableModel tblCaja;
          @Override
          protected ListTableModel doInBackground() {
              IdS=new IdSistema();
              LogCom=new LogCommon();
              // sqlNumero turns a bad id into NULL, which matches no row, so the desk fields are
              // cleared.
              IdS.setCondicion("where id_cajabanco="+sqlNumero(id_caja)+" and caja_banco='C'");
              tblCaja=LogCom.V_CAJABANCO(IdS);
              return tblCaja;
          }
          @Override
          protected void done() {
              if (doInBackground().getRowCount()>0) {
                txtCaja.setText(tblCaja.getValueAt(0, 1).toString());
              } else {
                LimpiarCaja();
                JOptionPane.showMessageDialog(rootPane,"Nro de Caja no existe","Alerta",2);
              }
          }
      };
      worker.execute();
  }
  /**
   * Collects the checked permissions from the tree through per and rewrites modeloItems as rows of
   * rol, menu and item, in the order the reader returns them.
   */
  private void AddItemsModel(){
      List<EPermiso> itemsSelected = per.GetSelectedPermisos(treeMenu);
      // Starts from a new empty model so items unchecked since the last save are gone.
      cabeceraItems();
      for (EPermiso m : itemsSelected) {
            modeloItems.addRow(new Object[]{m.getRol(), m.getMenu(),m.getItem()});
        }
  }

  /**
   * Looks up a branch by id for the branch entry strip; when nothing is found it opens the branch
   * picker.
   */
  private void ListarTienda(final String idtienda){
     SwingWorker worker=new SwingWorker() {
            private ListTableModel tblTienda;
            private LogCommon LogCom;
          @Override
          protected ListTableModel doInBackground() throws Exception {
              IdS=new IdSistema();
              LogCom=new LogCommon();
              // sqlNumero keeps the id numeric or turns it into NULL, which matches no branch.
              IdS.setCondicion(" WHERE id_sucursal= "+sqlNumero(idtienda)+" order by id_sucursal");
              tblTienda=LogCom.v_sucursal(IdS);
              return tblTienda;
          }
          @Override
          protected void done() {
              if (tblTienda.getRowCount()>0) {
                  txtNomTienda.setText(tblTienda.getValueAt(0, 1).toString());
                  // Column 6 of the branch row becomes Empresa, which AddSucursal later copies
                  // into the grid.
                  Empresa=tblTienda.getValueAt(0, 6).toString();
              } else {
                  SeccionarTienda();
              }
              try {
                  finalize();
              } catch (Throwable ex) {
                  Logger.getLogger(frmGestionseguridad.class.getName()).log(Level.SEVERE, null, ex);
              }
          }
      };
      worker.execute();
  }

  /**
   * Modal branch picker: setVisible blocks until it closes, and a null data[0] means nothing was
   * chosen, so the fields keep their values.
   */
  private void SeccionarTienda(){
      frmListarSucursal v=new frmListarSucursal(null,true);
      v.pack();
      v.setLocationRelativeTo(this);
      v.setVisible(true);
      if (v.data.get(0)!=null) {
        txtIdTienda.setText(v.data.get(0).toString());
        txtNomTienda.setText(v.data.get(1).toString());
        Empresa=v.data.get(2).toString();
      }
  }
  /**
   * Same picker, but it fills the store fields of the documents tab. The series combo is rebuilt
   * only on the next CargarSeries call, which happens when the comprobante changes.
   */
  private void SeccionarTiendaUss(){
      frmListarSucursal v=new frmListarSucursal(null,true);
      v.pack();
      v.setLocationRelativeTo(this);
      v.setVisible(true);
      if (v.data.get(0)!=null) {
        txtId_Tienda.setText(v.data.get(0).toString());
        txtNom_Tienda.setText(v.data.get(1).toString());
      }
  }

    /**
     * Removes the selected branch. Rows not yet stored (op "1") are dropped only from the grid,
     * while stored rows are deleted through the data layer using their idusscursal.
     */
    private void QuitarSucursal() {
        IdSeg=new IdSeguridad();
        LogSeg=new LogSeguridad();
        int row=tblGridSucursal.getSelectedRow();
        if (row<0) {
            JOptionPane.showMessageDialog(this,"Seleccione un registro para realizar este proceso","Aviso",JOptionPane.ERROR_MESSAGE);
            return;
        }
        // op "1" rows have no database record, so removing them from the model is enough.
        if (ModelSucursal.getValueAt(row,3).toString().equals("1")) {
            ModelSucursal.removeRow(row);
            return;
        }
        // Column 5 holds the stored link id loaded by Cargarusuariosucursal; a new row's "0" never
        // reaches this line.
        IdSeg.setId_usscusucursal(Long.valueOf(ModelSucursal.getValueAt(row,5).toString()));
        Object[] obj=LogSeg.QuitarSucursal(IdSeg);
        if (obj[0].equals("Ok")) {
          JOptionPane.showMessageDialog(this.rootPane,"El permiso de la sucrusal ha sido eliminado");

      } else {
          JOptionPane.showMessageDialog(this.rootPane, obj,"",JOptionPane.ERROR_MESSAGE);
      }
    }

    /**
     * Ends any cell edit in the documents grid so the typed value is committed before rows are
     * read or removed.
     */
    private void QuitarEdicion(){
        if (tblGridDocs.getRowCount()>0 && tblGridDocs.isEditing()) {
          TableCellEditor cellEditor = tblGridDocs.getCellEditor(tblGridDocs.getEditingRow(), tblGridDocs.getEditingColumn());
          cellEditor.stopCellEditing();
      }
  }
   /**
    * Removes or deactivates the selected document line after a confirmation. New lines (op 1)
    * leave the grid, and stored lines (op 2) get idestado "3" so the save carries the change.
    */
   private void QuitarDocumento(){
      this.QuitarEdicion();
      // Option type 0 is YES_NO_OPTION, so only Yes continues.
      int res=JOptionPane.showConfirmDialog(this, "Está de quitar la linea del detalle.\n¿Desea continuar?","Confirmación requerida", 0,JOptionPane.PLAIN_MESSAGE);
      if (res!=JOptionPane.YES_OPTION) {
       return;
      }
      if (tblGridDocs.getRowCount()>0) {
          int selectedRow=tblGridDocs.getSelectedRow();
          if (selectedRow >-1) {
              // Column 7 is the hidden op marker; a value outside 1 and 2 leaves the row as it is.
              int op_del=Integer.valueOf(tblGridDocs.getValueAt(selectedRow, 7).toString());
              if (op_del==1) {
                ModelDocs.removeRow(selectedRow);
          } else if (op_del==2) {
              // Column 8 is the hidden idestado; Activar sets it back to "1".
              tblGridDocs.setValueAt("3", tblGridDocs.getSelectedRow(), 8);
          }
        }
        
      }
      // Fires a full data-changed event so the grid redraws with the new state.
      ModelDocs.fireTableDataChanged();
   }

    /**
     * Sets idestado of the selected document line back to "1" after a Yes answer (0 is
     * YES_OPTION), which undoes QuitarDocumento's "3".
     */
    private void Activar(){
        int res=JOptionPane.showConfirmDialog(this,"Está seguro de Activar el comprabante.\n¿Desea continuar?","Confirmación requerida",0,JOptionPane.PLAIN_MESSAGE);
        if (res==0) {
        int row=tblGridDocs.getSelectedRow();
        this.tblGridDocs.setValueAt("1",row,8);
        }
    }

    /**
     * Deletes the selected warehouse assignment in the database and, on "Ok", removes the row
     * from the warehouse grid.
     */
    private void DeleteUsserAlmacen(){
        IdSeg=new IdSeguridad();
        LogSeg=new LogSeguridad();
        IdSeg.setId_usuario(Id_Usuario);
        // Column 0 of the selected row is parsed as the warehouse id; jButton9ActionPerformed
        // calls this only after checking that a row is selected.
        IdSeg.setId_almacen(Integer.valueOf(Modelalmacen.getValueAt(tblGridalmacen.getSelectedRow(), 0).toString()));
        Object[] obj=LogSeg.DeleteUsserAlmacen(IdSeg);
        if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(this,"El Registro ha sido eliminado");
            // The grid row is removed only after the database reports "Ok", using the selection
            // that is still current.
            Modelalmacen.removeRow(tblGridalmacen.getSelectedRow());
        } else {
            JOptionPane.showMessageDialog(this,obj,"",JOptionPane.ERROR_MESSAGE);
        }
    }

    
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Form-editor code; it creates the components, sets null layouts with absolute bounds
        // inside the entry strips, and wires each listener to the handlers further down.
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        jCheckBox5 = new javax.swing.JCheckBox();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jPanel20 = new javax.swing.JPanel();
        jPanel23 = new javax.swing.JPanel();
        jPanel24 = new javax.swing.JPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        tblGridSucursal = new javax.swing.JTable();
        jToolBar4 = new javax.swing.JToolBar();
        jButton13 = new javax.swing.JButton();
        jPanel25 = new javax.swing.JPanel();
        txtIdTienda = new javax.swing.JTextField();
        txtNomTienda = new javax.swing.JTextField();
        jButton14 = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        txtIdVendedor = new javax.swing.JTextField();
        txtNompersonal = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtCodusuario = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        cmbPerfil = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtUsuario = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        cmbEstado = new javax.swing.JComboBox<>();
        txtClave = new javax.swing.JPasswordField();
        txtConfirmar = new javax.swing.JPasswordField();
        jLabel9 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        txtListaPrecios = new javax.swing.JTextField();
        txtSeriePedido = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        jButton2 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGridcaja = new javax.swing.JTable();
        jPanel15 = new javax.swing.JPanel();
        txtIdCaja = new javax.swing.JTextField();
        txtCaja = new javax.swing.JTextField();
        chkPredcaja = new javax.swing.JCheckBox();
        jButton6 = new javax.swing.JButton();
        jPanel12 = new javax.swing.JPanel();
        jPanel16 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblGridalmacen = new javax.swing.JTable();
        jToolBar2 = new javax.swing.JToolBar();
        jButton8 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jPanel17 = new javax.swing.JPanel();
        chkPredalmacen = new javax.swing.JCheckBox();
        txtIdAlmacen = new javax.swing.JTextField();
        txtAlmacen = new javax.swing.JTextField();
        jButton7 = new javax.swing.JButton();
        jPanel13 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jLabel10 = new javax.swing.JLabel();
        jCheckBox3 = new javax.swing.JCheckBox();
        ControlaStock = new javax.swing.JCheckBox();
        jLabel11 = new javax.swing.JLabel();
        jPanel18 = new javax.swing.JPanel();
        txtClevecredito = new javax.swing.JTextField();
        AutorizaCredito = new javax.swing.JCheckBox();
        GenerarAnticipo = new javax.swing.JCheckBox();
        AnularVentas = new javax.swing.JCheckBox();
        anularcompras = new javax.swing.JCheckBox();
        AnularGuiaVenta = new javax.swing.JCheckBox();
        AnularCuotas = new javax.swing.JCheckBox();
        AnularPagos = new javax.swing.JCheckBox();
        EditarCuotas = new javax.swing.JCheckBox();
        Gendescargos = new javax.swing.JCheckBox();
        ModificarPrecio = new javax.swing.JCheckBox();
        AprobarLineacredito = new javax.swing.JCheckBox();
        OtorgaDscto = new javax.swing.JCheckBox();
        chkEditPedidos = new javax.swing.JCheckBox();
        chkEditVentas = new javax.swing.JCheckBox();
        chkTodasVentas = new javax.swing.JCheckBox();
        chkSolicitaClave = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        tblCabDocs = new javax.swing.JPanel();
        cmbComprobante = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        jButton11 = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        cmbAuxillar = new javax.swing.JComboBox<>();
        cmbSerie = new javax.swing.JComboBox<>();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        txtId_Tienda = new javax.swing.JTextField();
        txtNom_Tienda = new javax.swing.JTextField();
        jPanel22 = new javax.swing.JPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblGridDocs = new javax.swing.JTable();
        jToolBar3 = new javax.swing.JToolBar();
        jButton12 = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jPanel19 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        treeMenu = new javax.swing.JTree();

        // The popup menu item is attached to the documents grid below and runs Activar on the
        // selected line.
        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/Apply.png"))); // NOI18N
        jMenuItem1.setText("Activar");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItem1);

        jCheckBox5.setText("jCheckBox5");

        setTitle("Gestion de seguridad");
        setPreferredSize(new java.awt.Dimension(1024, 595));

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Documento habilitados"));
        jPanel6.setPreferredSize(new java.awt.Dimension(350, 279));
        jPanel6.setLayout(new java.awt.BorderLayout());
        jPanel4.add(jPanel6);

        jPanel20.setPreferredSize(new java.awt.Dimension(350, 279));
        jPanel20.setLayout(new java.awt.BorderLayout());

        jPanel23.setBorder(javax.swing.BorderFactory.createTitledBorder("Sucursales"));
        jPanel23.setPreferredSize(new java.awt.Dimension(220, 100));
        jPanel23.setLayout(new java.awt.BorderLayout());

        jPanel24.setLayout(new java.awt.BorderLayout());

        jScrollPane7.setBorder(null);

        tblGridSucursal.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane7.setViewportView(tblGridSucursal);

        jPanel24.add(jScrollPane7, java.awt.BorderLayout.CENTER);

        jToolBar4.setFloatable(false);
        jToolBar4.setRollover(true);

        jButton13.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/No-entry.png"))); // NOI18N
        jButton13.setText("Quitar");
        jButton13.setFocusable(false);
        jButton13.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton13ActionPerformed(evt);
            }
        });
        jToolBar4.add(jButton13);

        jPanel24.add(jToolBar4, java.awt.BorderLayout.PAGE_START);

        jPanel23.add(jPanel24, java.awt.BorderLayout.CENTER);

        jPanel25.setPreferredSize(new java.awt.Dimension(0, 40));
        jPanel25.setLayout(null);

        // Enter or F1 in the branch id field runs txtIdTiendaKeyPressed, which looks up or picks a
        // branch.
        txtIdTienda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdTiendaKeyPressed(evt);
            }
        });
        jPanel25.add(txtIdTienda);
        txtIdTienda.setBounds(10, 5, 40, 27);
        jPanel25.add(txtNomTienda);
        txtNomTienda.setBounds(50, 5, 170, 27);

        jButton14.setText("Agregar");
        jButton14.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton14ActionPerformed(evt);
            }
        });
        jPanel25.add(jButton14);
        jButton14.setBounds(220, 5, 90, 27);

        jPanel23.add(jPanel25, java.awt.BorderLayout.PAGE_START);

        jPanel20.add(jPanel23, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel20);

        jPanel1.add(jPanel4, java.awt.BorderLayout.CENTER);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel5.setPreferredSize(new java.awt.Dimension(720, 150));
        jPanel5.setLayout(null);

        txtIdVendedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdVendedorKeyPressed(evt);
            }
        });
        jPanel5.add(txtIdVendedor);
        txtIdVendedor.setBounds(100, 40, 70, 26);
        jPanel5.add(txtNompersonal);
        txtNompersonal.setBounds(170, 40, 450, 26);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Colaborador :");
        jPanel5.add(jLabel2);
        jLabel2.setBounds(5, 40, 90, 26);

        // The user code is shown read-only; only the edit constructor fills it.
        txtCodusuario.setEditable(false);
        jPanel5.add(txtCodusuario);
        txtCodusuario.setBounds(99, 10, 80, 26);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Perfil : ");
        jPanel5.add(jLabel4);
        jLabel4.setBounds(204, 10, 110, 26);
        jPanel5.add(cmbPerfil);
        cmbPerfil.setBounds(320, 10, 150, 26);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Codigo :");
        jPanel5.add(jLabel3);
        jLabel3.setBounds(5, 10, 90, 26);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Usuario :");
        jPanel5.add(jLabel5);
        jLabel5.setBounds(5, 70, 90, 26);

        txtUsuario.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtUsuarioKeyPressed(evt);
            }
        });
        jPanel5.add(txtUsuario);
        txtUsuario.setBounds(100, 70, 130, 26);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Contraseña :");
        jPanel5.add(jLabel6);
        jLabel6.setBounds(230, 70, 80, 26);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Confirmar :");
        jPanel5.add(jLabel7);
        jLabel7.setBounds(430, 70, 80, 26);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Estado :");
        jPanel5.add(jLabel8);
        jLabel8.setBounds(5, 100, 90, 26);
        jPanel5.add(cmbEstado);
        cmbEstado.setBounds(100, 100, 130, 26);
        jPanel5.add(txtClave);
        txtClave.setBounds(310, 70, 120, 26);
        jPanel5.add(txtConfirmar);
        txtConfirmar.setBounds(520, 70, 100, 26);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Serie de Pedidos :");
        jPanel5.add(jLabel9);
        jLabel9.setBounds(230, 100, 110, 26);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("L.Precios :");
        jPanel5.add(jLabel12);
        jLabel12.setBounds(430, 100, 80, 26);

        txtListaPrecios.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtListaPreciosKeyPressed(evt);
            }
        });
        jPanel5.add(txtListaPrecios);
        txtListaPrecios.setBounds(520, 100, 100, 26);

        txtSeriePedido.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtSeriePedidoKeyTyped(evt);
            }
        });
        jPanel5.add(txtSeriePedido);
        txtSeriePedido.setBounds(350, 100, 80, 26);

        jPanel1.add(jPanel5, java.awt.BorderLayout.PAGE_START);

        jTabbedPane1.addTab("Registro de usuarios", jPanel1);

        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Caja"));
        jPanel11.setPreferredSize(new java.awt.Dimension(220, 100));
        jPanel11.setLayout(new java.awt.BorderLayout());

        jPanel14.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);

        jButton2.setText("Editar");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton2);

        jButton5.setText("Quitar");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(jButton5);

        jPanel14.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jScrollPane1.setBorder(null);

        tblGridcaja.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGridcaja);

        jPanel14.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel11.add(jPanel14, java.awt.BorderLayout.CENTER);

        jPanel15.setPreferredSize(new java.awt.Dimension(90, 80));
        jPanel15.setLayout(null);

        txtIdCaja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCajaKeyPressed(evt);
            }
        });
        jPanel15.add(txtIdCaja);
        txtIdCaja.setBounds(10, 10, 40, 26);
        jPanel15.add(txtCaja);
        txtCaja.setBounds(50, 10, 170, 26);

        chkPredcaja.setText("Predeterminado");
        jPanel15.add(chkPredcaja);
        chkPredcaja.setBounds(20, 40, 110, 23);

        jButton6.setText("Agregar");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel15.add(jButton6);
        jButton6.setBounds(130, 40, 90, 23);

        jPanel11.add(jPanel15, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel11);

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Almacen"));
        jPanel12.setPreferredSize(new java.awt.Dimension(220, 100));
        jPanel12.setLayout(new java.awt.BorderLayout());

        jPanel16.setLayout(new java.awt.BorderLayout());

        jScrollPane2.setBorder(null);

        tblGridalmacen.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGridalmacen);

        jPanel16.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jToolBar2.setFloatable(false);
        jToolBar2.setRollover(true);

        jButton8.setText("Editar");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton8.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jButton8);

        jButton9.setText("Quitar");
        jButton9.setFocusable(false);
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton9.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jToolBar2.add(jButton9);

        jPanel16.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        jPanel12.add(jPanel16, java.awt.BorderLayout.CENTER);

        jPanel17.setPreferredSize(new java.awt.Dimension(0, 80));
        jPanel17.setLayout(null);

        chkPredalmacen.setText("Predeterminado");
        jPanel17.add(chkPredalmacen);
        chkPredalmacen.setBounds(20, 40, 110, 23);

        txtIdAlmacen.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdAlmacenKeyPressed(evt);
            }
        });
        jPanel17.add(txtIdAlmacen);
        txtIdAlmacen.setBounds(10, 10, 40, 26);
        jPanel17.add(txtAlmacen);
        txtAlmacen.setBounds(50, 10, 170, 26);

        jButton7.setText("Agregar");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        jPanel17.add(jButton7);
        jButton7.setBounds(130, 40, 90, 23);

        jPanel12.add(jPanel17, java.awt.BorderLayout.PAGE_START);

        jPanel2.add(jPanel12);

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Parametros"));
        jPanel13.setPreferredSize(new java.awt.Dimension(220, 100));
        jPanel13.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Controla Stock :");
        jPanel13.add(jLabel1);
        jLabel1.setBounds(10, 73, 100, 20);

        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "1", "2", "3" }));
        jPanel13.add(jComboBox1);
        jComboBox1.setBounds(150, 20, 60, 26);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Precio predeterminado :");
        jPanel13.add(jLabel10);
        jLabel10.setBounds(10, 20, 130, 26);

        jCheckBox3.setText("Exigible");
        jPanel13.add(jCheckBox3);
        jCheckBox3.setBounds(130, 50, 80, 20);

        ControlaStock.setText("Exigible");
        jPanel13.add(ControlaStock);
        ControlaStock.setBounds(130, 73, 70, 20);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Precio minimo :");
        jPanel13.add(jLabel11);
        jLabel11.setBounds(10, 50, 100, 20);

        jPanel18.setBorder(javax.swing.BorderFactory.createTitledBorder("Autoriza a otorgar creditos"));
        jPanel18.setLayout(null);
        jPanel18.add(txtClevecredito);
        txtClevecredito.setBounds(20, 60, 170, 26);

        AutorizaCredito.setText("Si");
        jPanel18.add(AutorizaCredito);
        AutorizaCredito.setBounds(20, 30, 140, 23);

        jPanel13.add(jPanel18);
        jPanel18.setBounds(10, 140, 200, 100);

        GenerarAnticipo.setText("Permite generar anticipos");
        jPanel13.add(GenerarAnticipo);
        GenerarAnticipo.setBounds(10, 390, 180, 20);

        AnularVentas.setText("Anular Documentos de ventas");
        jPanel13.add(AnularVentas);
        AnularVentas.setBounds(10, 250, 180, 20);

        anularcompras.setText("Anular Documentos de compras");
        jPanel13.add(anularcompras);
        anularcompras.setBounds(10, 270, 180, 20);

        AnularGuiaVenta.setText("Anular guias de remision");
        jPanel13.add(AnularGuiaVenta);
        AnularGuiaVenta.setBounds(10, 290, 180, 20);

        AnularCuotas.setText("Anular cuotas de creditos");
        jPanel13.add(AnularCuotas);
        AnularCuotas.setBounds(10, 310, 180, 20);

        AnularPagos.setText("Anular pagos");
        jPanel13.add(AnularPagos);
        AnularPagos.setBounds(10, 330, 180, 20);

        EditarCuotas.setText("Permite editar cuotas");
        jPanel13.add(EditarCuotas);
        EditarCuotas.setBounds(10, 350, 180, 20);

        Gendescargos.setText("Permite generar descargos");
        jPanel13.add(Gendescargos);
        Gendescargos.setBounds(10, 370, 180, 20);

        ModificarPrecio.setText("Modificar Precios");
        jPanel13.add(ModificarPrecio);
        ModificarPrecio.setBounds(30, 100, 150, 20);

        AprobarLineacredito.setText("Permite aprobar lineas de credito");
        jPanel13.add(AprobarLineacredito);
        AprobarLineacredito.setBounds(10, 410, 190, 20);
        AprobarLineacredito.getAccessibleContext().setAccessibleName("Aprobar Lineas de credito");

        OtorgaDscto.setText("Otorgar Descuentos");
        jPanel13.add(OtorgaDscto);
        OtorgaDscto.setBounds(10, 430, 180, 20);

        chkEditPedidos.setText("Editar Pedidos");
        jPanel13.add(chkEditPedidos);
        chkEditPedidos.setBounds(10, 450, 100, 20);

        chkEditVentas.setText("Editar Ventas");
        jPanel13.add(chkEditVentas);
        chkEditVentas.setBounds(110, 450, 100, 20);

        chkTodasVentas.setText("Todas las ventas");
        jPanel13.add(chkTodasVentas);
        chkTodasVentas.setBounds(10, 470, 120, 20);

        chkSolicitaClave.setText("Solicitar Clave al Grabar operación");
        jPanel13.add(chkSolicitaClave);
        chkSolicitaClave.setBounds(10, 490, 200, 23);

        jPanel2.add(jPanel13);

        jTabbedPane1.addTab("Parametros del usuario", jPanel2);

        jPanel3.setLayout(new java.awt.BorderLayout());

        tblCabDocs.setPreferredSize(new java.awt.Dimension(0, 100));
        tblCabDocs.setLayout(null);

        // These placeholder items are replaced by CargarComprobante's model right after
        // initComponents.
        cmbComprobante.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Each selection change in the comprobante combo reloads the series list through
        // CargarSeries.
        cmbComprobante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbComprobanteActionPerformed(evt);
            }
        });
        tblCabDocs.add(cmbComprobante);
        cmbComprobante.setBounds(90, 60, 280, 27);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel13.setText("Comprobante");
        tblCabDocs.add(jLabel13);
        jLabel13.setBounds(90, 40, 120, 20);

        jButton11.setText("Agregar");
        jButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });
        tblCabDocs.add(jButton11);
        jButton11.setBounds(430, 60, 100, 27);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Auxiliar:");
        tblCabDocs.add(jLabel14);
        jLabel14.setBounds(10, 10, 70, 27);

        cmbAuxillar.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabDocs.add(cmbAuxillar);
        cmbAuxillar.setBounds(90, 10, 280, 27);

        cmbSerie.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabDocs.add(cmbSerie);
        cmbSerie.setBounds(370, 60, 60, 27);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel15.setText("Serie");
        tblCabDocs.add(jLabel15);
        jLabel15.setBounds(370, 40, 70, 20);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Tienda :");
        tblCabDocs.add(jLabel16);
        jLabel16.setBounds(370, 10, 70, 27);

        // The default "1" is the store id that CargarSeries uses on the first load; F1 in this
        // field opens the branch picker.
        txtId_Tienda.setText("1");
        txtId_Tienda.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtId_TiendaKeyPressed(evt);
            }
        });
        tblCabDocs.add(txtId_Tienda);
        txtId_Tienda.setBounds(450, 10, 40, 27);
        tblCabDocs.add(txtNom_Tienda);
        txtNom_Tienda.setBounds(490, 10, 170, 27);

        jPanel3.add(tblCabDocs, java.awt.BorderLayout.PAGE_START);

        jPanel22.setLayout(new java.awt.BorderLayout());

        tblGridDocs.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Right-clicking the documents grid opens the popup menu with the Activar entry.
        tblGridDocs.setComponentPopupMenu(jPopupMenu1);
        tblGridDocs.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                tblGridDocsMouseEntered(evt);
            }
        });
        jScrollPane6.setViewportView(tblGridDocs);

        jPanel22.add(jScrollPane6, java.awt.BorderLayout.CENTER);

        jToolBar3.setFloatable(false);
        jToolBar3.setRollover(true);

        jButton12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/No-entry.png"))); // NOI18N
        jButton12.setText("Quitar");
        jButton12.setFocusable(false);
        jButton12.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });
        jToolBar3.add(jButton12);

        jPanel22.add(jToolBar3, java.awt.BorderLayout.PAGE_START);

        jPanel3.add(jPanel22, java.awt.BorderLayout.CENTER);

        jTabbedPane1.addTab("Habilitación de comprobantes de pago", jPanel3);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jPanel7.setPreferredSize(new java.awt.Dimension(725, 40));
        jPanel7.setLayout(null);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        jButton1.setText("Cancelar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton1);
        jButton1.setBounds(110, 2, 115, 38);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        jButton4.setText("Grabar");
        jButton4.setPreferredSize(new java.awt.Dimension(73, 50));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton4);
        jButton4.setBounds(0, 2, 110, 38);

        getContentPane().add(jPanel7, java.awt.BorderLayout.PAGE_END);

        jPanel19.setBackground(new java.awt.Color(255, 255, 255));
        jPanel19.setPreferredSize(new java.awt.Dimension(200, 460));
        jPanel19.setLayout(new java.awt.BorderLayout());

        // The tree starts with no model and shows nothing until InitJtree sets one.
        treeMenu.setModel(null);
        jScrollPane3.setViewportView(treeMenu);

        jPanel19.add(jScrollPane3, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel19, java.awt.BorderLayout.WEST);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        // Popup "Activar": reactivates the selected document line.
        this.Activar();
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
       // Grabar button: validates the passwords and saves the whole form.
       Grabar();
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Cancel only hides the dialog, so the instance and its models stay as they are.
        this.setVisible(false);
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton12ActionPerformed
       // Toolbar "Quitar" on the documents grid.
       QuitarDocumento();
    }//GEN-LAST:event_jButton12ActionPerformed

    private void tblGridDocsMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblGridDocsMouseEntered
       if (evt.getButton()==2) {
       }
    }//GEN-LAST:event_tblGridDocsMouseEntered

    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton11ActionPerformed
        // "Agregar" on the documents tab appends a row from the current combo selections.
        AddDocs();
    }//GEN-LAST:event_jButton11ActionPerformed

    private void cmbComprobanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbComprobanteActionPerformed
      // Keeps the series combo in step with the selected comprobante.
      CargarSeries();
    }//GEN-LAST:event_cmbComprobanteActionPerformed

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        // Adds a warehouse only if its id is not already listed and it breaks no default rule; the
        // entry fields clear only after a successful add.
        if (ValidaExistenciaAlmacen()) {
            if (ValidaAlmacenPredeterminada()) {
             AddAlmacen();
             LimpiarAlmacen();
            } else {
                JOptionPane.showMessageDialog(this.rootPane, "Ya existe un almacen predetermindad","Aviso",JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this.rootPane, "Ya existe el almacen seleccionado","Aviso",JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton7ActionPerformed

    private void txtIdAlmacenKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdAlmacenKeyPressed
        // Enter looks up the typed warehouse id and fills its name.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
            CargarAlmacen(txtIdAlmacen.getText());
        }
    }//GEN-LAST:event_txtIdAlmacenKeyPressed

    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
       // Deletes only with a selected row and a Yes answer; 0 is YES_OPTION.
       if (tblGridalmacen.getSelectedRowCount()>0) {
        int res=JOptionPane.showConfirmDialog(this,"Está seguro de eliminar el almacen del usuario.\n¿Desea continuar?", "Confirmación requerida",JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (res==0) {
            DeleteUsserAlmacen();
        }
       } else {
            JOptionPane.showMessageDialog(this,"Seleccione un registro para realizar este proceso","Aviso",JOptionPane.ERROR_MESSAGE);
       }
    }//GEN-LAST:event_jButton9ActionPerformed

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
       // Same checks as for warehouses: the duplicate id is tested first, then the single default.
       if (ValidaExistenciaCaja()) {
            if (ValidaCajaPredeterminada()) {
                AddCaja();
                LimpiarCaja();
            } else {
                JOptionPane.showMessageDialog(this.rootPane, "Ya existe un caja predetermindad","Aviso",JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(this.rootPane, "Ya existe la caja seleccionado","Aviso",JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton6ActionPerformed

    private void txtIdCajaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdCajaKeyPressed
        // Enter looks up the typed cash desk id and fills its name.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
            this.CargarCaja(txtIdCaja.getText());
        }
    }//GEN-LAST:event_txtIdCajaKeyPressed

    private void txtSeriePedidoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtSeriePedidoKeyTyped
        
    }//GEN-LAST:event_txtSeriePedidoKeyTyped

    private void txtListaPreciosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtListaPreciosKeyPressed
       
    }//GEN-LAST:event_txtListaPreciosKeyPressed

    private void txtUsuarioKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtUsuarioKeyPressed
        // Enter treats the typed login text as an id_usuario, loads that user's settings and tree,
        // and reloads the full menu list.
        if (evt.getKeyCode()== KeyEvent.VK_ENTER) {
            EditarUsuarios(txtUsuario.getText());
            ListarTotalesRoles();
        }
    }//GEN-LAST:event_txtUsuarioKeyPressed

    private void txtIdVendedorKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdVendedorKeyPressed
        // F1 always opens the vendor picker; Enter opens it only when the id field is blank.
        if (evt.getKeyCode()==KeyEvent.VK_F1) {
            SeccionarVendedor();
        }
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
          if (!Gutil.isNotBlank(txtIdVendedor.getText())) {
            SeccionarVendedor();
          }
        }
    }//GEN-LAST:event_txtIdVendedorKeyPressed

    private void jButton14ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton14ActionPerformed
        // Only a duplicate branch id blocks the add; the name and Empresa are taken as they stand.
        if (ValidateSucursal()) {
            AddSucursal();
        } else {
            JOptionPane.showMessageDialog(this.rootPane,"La sucursal seleccionada ya se encuentra en la lista","Aviso",JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton14ActionPerformed

    private void txtIdTiendaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdTiendaKeyPressed
        // F1 opens the branch picker. Enter looks up a typed id, or opens the picker when the
        // field is blank.
        if (evt.getKeyCode()==KeyEvent.VK_F1) {
            SeccionarTienda();
        }
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
           if (Gutil.isNotBlank(txtIdTienda.getText())) {
                ListarTienda(txtIdTienda.getText());
            } else {
                SeccionarTienda();
            }
        }
    }//GEN-LAST:event_txtIdTiendaKeyPressed

    private void jButton13ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton13ActionPerformed
       // Toolbar "Quitar" on the branch grid.
       QuitarSucursal();
    }//GEN-LAST:event_jButton13ActionPerformed

    private void txtId_TiendaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtId_TiendaKeyPressed
       // F1 in the documents tab's store field opens the branch picker for that tab.
       if (evt.getKeyCode()==KeyEvent.VK_F1) {
            SeccionarTiendaUss();
        }
    }//GEN-LAST:event_txtId_TiendaKeyPressed

    public static void main(String args[]) {

        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // Nimbus is used when installed; if setting it fails the error is logged and the
                // default look and feel stays.
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());

                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmGestionseguridad.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmGestionseguridad.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmGestionseguridad.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmGestionseguridad.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The dialog is built on the event thread in insert mode with a throwaway owner
                // frame; closing the window ends the process.
                frmGestionseguridad dialog = new frmGestionseguridad(new javax.swing.JFrame(), true);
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

/**
 * Form-editor fields. The permission checkboxes are set by EditarUsuarios from the user row and
 * read by Grabar when saving.
 */
private javax.swing.JCheckBox AnularCuotas;
private javax.swing.JCheckBox AnularGuiaVenta;
private javax.swing.JCheckBox AnularPagos;
private javax.swing.JCheckBox AnularVentas;
private javax.swing.JCheckBox AprobarLineacredito;
private javax.swing.JCheckBox AutorizaCredito;
private javax.swing.JCheckBox ControlaStock;
private javax.swing.JCheckBox EditarCuotas;
private javax.swing.JCheckBox Gendescargos;
private javax.swing.JCheckBox GenerarAnticipo;
private javax.swing.JCheckBox ModificarPrecio;
private javax.swing.JCheckBox OtorgaDscto;
private javax.swing.JCheckBox anularcompras;
private javax.swing.JCheckBox chkEditPedidos;
private javax.swing.JCheckBox chkEditVentas;
private javax.swing.JCheckBox chkPredalmacen;
private javax.swing.JCheckBox chkPredcaja;
private javax.swing.JCheckBox chkSolicitaClave;
private javax.swing.JCheckBox chkTodasVentas;
private javax.swing.JComboBox cmbAuxillar;
private javax.swing.JComboBox cmbComprobante;
private javax.swing.JComboBox cmbEstado;
private javax.swing.JComboBox cmbPerfil;
private javax.swing.JComboBox cmbSerie;
private javax.swing.JButton jButton1;
private javax.swing.JButton jButton11;
private javax.swing.JButton jButton12;
private javax.swing.JButton jButton13;
private javax.swing.JButton jButton14;
private javax.swing.JButton jButton2;
private javax.swing.JButton jButton4;
private javax.swing.JButton jButton5;
private javax.swing.JButton jButton6;
private javax.swing.JButton jButton7;
private javax.swing.JButton jButton8;
private javax.swing.JButton jButton9;
private javax.swing.JCheckBox jCheckBox3;
private javax.swing.JCheckBox jCheckBox5;
private javax.swing.JComboBox jComboBox1;
private javax.swing.JLabel jLabel1;
private javax.swing.JLabel jLabel10;
private javax.swing.JLabel jLabel11;
private javax.swing.JLabel jLabel12;
private javax.swing.JLabel jLabel13;
private javax.swing.JLabel jLabel14;
private javax.swing.JLabel jLabel15;
private javax.swing.JLabel jLabel16;
private javax.swing.JLabel jLabel2;
private javax.swing.JLabel jLabel3;
private javax.swing.JLabel jLabel4;
private javax.swing.JLabel jLabel5;
private javax.swing.JLabel jLabel6;
private javax.swing.JLabel jLabel7;
private javax.swing.JLabel jLabel8;
private javax.swing.JLabel jLabel9;
private javax.swing.JMenuItem jMenuItem1;
private javax.swing.JPanel jPanel1;
private javax.swing.JPanel jPanel11;
private javax.swing.JPanel jPanel12;
private javax.swing.JPanel jPanel13;
private javax.swing.JPanel jPanel14;
private javax.swing.JPanel jPanel15;
private javax.swing.JPanel jPanel16;
private javax.swing.JPanel jPanel17;
private javax.swing.JPanel jPanel18;
private javax.swing.JPanel jPanel19;
private javax.swing.JPanel jPanel2;
private javax.swing.JPanel jPanel20;
private javax.swing.JPanel jPanel22;
private javax.swing.JPanel jPanel23;
private javax.swing.JPanel jPanel24;
private javax.swing.JPanel jPanel25;
private javax.swing.JPanel jPanel3;
private javax.swing.JPanel jPanel4;
private javax.swing.JPanel jPanel5;
private javax.swing.JPanel jPanel6;
private javax.swing.JPanel jPanel7;
private javax.swing.JPopupMenu jPopupMenu1;
private javax.swing.JScrollPane jScrollPane1;
private javax.swing.JScrollPane jScrollPane2;
private javax.swing.JScrollPane jScrollPane3;
private javax.swing.JScrollPane jScrollPane6;
private javax.swing.JScrollPane jScrollPane7;
private javax.swing.JTabbedPane jTabbedPane1;
private javax.swing.JToolBar jToolBar1;
private javax.swing.JToolBar jToolBar2;
private javax.swing.JToolBar jToolBar3;
private javax.swing.JToolBar jToolBar4;
private javax.swing.JPanel tblCabDocs;
private javax.swing.JTable tblGridDocs;
private javax.swing.JTable tblGridSucursal;
private javax.swing.JTable tblGridalmacen;
private javax.swing.JTable tblGridcaja;
private javax.swing.JTree treeMenu;
private javax.swing.JTextField txtAlmacen;
private javax.swing.JTextField txtCaja;
private javax.swing.JPasswordField txtClave;
private javax.swing.JTextField txtClevecredito;
private javax.swing.JTextField txtCodusuario;
private javax.swing.JPasswordField txtConfirmar;
private javax.swing.JTextField txtIdAlmacen;
private javax.swing.JTextField txtIdCaja;
private javax.swing.JTextField txtIdTienda;
private javax.swing.JTextField txtIdVendedor;
private javax.swing.JTextField txtId_Tienda;
private javax.swing.JTextField txtListaPrecios;
private javax.swing.JTextField txtNomTienda;
private javax.swing.JTextField txtNom_Tienda;
private javax.swing.JTextField txtNompersonal;
private javax.swing.JTextField txtSeriePedido;
private javax.swing.JTextField txtUsuario;
        // End of variables declaration//GEN-END:variables
}
