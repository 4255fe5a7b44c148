/*
 * Shows a modal picker of the active serial records for one product, purchase unit and warehouse,
 * and hands the chosen row's value back through getNroSerie. The four-value constructor stores
 * those keys, builds the seven-column grid model, loads every matching row, then attaches a
 * document listener. From then on, each insert or removal in the filter box reruns the query
 * through LogProducto with an ILIKE condition on the column picked by the radio buttons. Each
 * reload keeps tblSerie (the raw result) and the grid in the same row order, and the Edit button
 * and click handler rely on that when they read column 38 of tblSerie by grid index. Enter on a
 * row stores its value and disposes the dialog; Escape only hides it.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layerlogic.configuracion.LogProducto;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.tramites.frmEditaSunart;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmBuscarSeries extends javax.swing.JDialog {
    
    /**
     * Product code, purchase unit id and warehouse id come from Dat in the four-value constructor
     * and feed every query's where clause; the two-argument constructor leaves them unset and
     * never queries.
     */
    private String codigoProd;
    private String producto;
    String Item;
    String IdUnimed;
    String idtipoprecio;
    int idlistaprecio;
    private String NroSerie;
    int idAlmacen;
    /**
     * Raw result of the last query; grid row i was built from its row i, so its extra columns
     * (such as 38) are read with the grid's selected index.
     */
    private ListTableModel tblSerie;
    /**
     * Set from column 38 of tblSerie on a single click or on Edit, and passed as the first entry
     * to frmEditaSunart.
     */
    private String idNroserie;
   
    clsUtilidades forma=new clsUtilidades();
  
    
    ModelClass ModelSeries;
    /**
     * Database column name the filter matches against; it is set only in txtChanged_nrocomp, from
     * the selected radio button.
     */
    String Prio;
    
    /**
     * Builds the empty grid only: no product keys, no query and no filter listener, so typing in
     * the box does nothing. Used by main.
     */
    public frmBuscarSeries(java.awt.Frame parent, boolean modal) {
       
        super(parent, modal);
        initComponents(); 
        Cabecera();
    }
    
    /**
     * Dat must hold at least four entries: product code, purchase unit, product name and a
     * warehouse id that Integer.valueOf can parse, else a NumberFormatException is thrown.
     */
    public frmBuscarSeries(java.awt.Frame parent, boolean modal,String []Dat) {
       
        super(parent, modal);
        initComponents();
        
        codigoProd=Dat[0];
        IdUnimed=Dat[1];
        producto=Dat[2];
        idAlmacen=Integer.valueOf(Dat[3]);
        
        // Cabecera must run after initComponents, which creates tblGridSeries, and before the
        // first load, which fills ModelSeries.
        Cabecera();
        // Initial load with an empty filter, which takes the branch without the ILIKE clause.
        GetSeriesDatosseries("","");
        setJTexFieldChanged(txtFiltrar);
        forma.EnterGrid(tblGridSeries);
        
        setIconImage( new ImageIcon(getClass().getResource("/resources/Help.png")).getImage());
 
    }
 
    /**
     * Replaces the placeholder model with ModelSeries, whose seven columns follow the order in
     * which GetSeriesDatosseries adds row values: Codigo, Serie, Chasis, Motor, Color, Cayman,
     * Almacen.
     */
    private void Cabecera() {
           
           ModelSeries= new ModelClass();
           ModelSeries.addColumn("Codigo");
           ModelSeries.addColumn("Serie");
           ModelSeries.addColumn("Chasis");
           ModelSeries.addColumn("Motor");
           ModelSeries.addColumn("Color");
           ModelSeries.addColumn("Cayman");
           ModelSeries.addColumn("Almacen");
           tblGridSeries.setModel(ModelSeries);
           
            tblGridSeries.getColumnModel().getColumn(0).setPreferredWidth(80);
            tblGridSeries.getColumnModel().getColumn(1).setPreferredWidth(110);
          
            // Indices 0, 5 and 6 are Codigo, Cayman and Almacen; reads through
            // ModelSeries.getValueAt keep using these model indices.
            clsUtilidades.setOcultarColumnasJTable(tblGridSeries, new int[]{0,5,6});
      
    }
    
    /**
     * Rebuilds the grid from a fresh query. Prioridad is a column name spliced into the SQL
     * unquoted and comes only from the fixed names in txtChanged_nrocomp; Condicion is the typed
     * text, where % and _ act as LIKE wildcards. An empty Condicion drops the ILIKE clause, so
     * clearing the box shows all rows again. Example: Motor selected and text AB1 ends the
     * condition with ESTADO='A' AND nro_motor ILIKE '%AB1%', a case-insensitive substring match.
     */
    private void GetSeriesDatosseries(String Prioridad,String Condicion){
          
             IdProducto idProd = new IdProducto();
             LogProducto logProd=new LogProducto();
             
               if (Condicion.length()>0) {
                    
                   // single quotes in the values and the typed filter are doubled so they stay inside the literal
                   idProd.setCondicion(" where idproducto ='"+codigoProd.replace("'", "''")+"' "
                                     + " AND id_unimed_compra='"+IdUnimed.replace("'", "''")+"'  AND idpedido='--' and idalmacen="+idAlmacen
                                     +" and "
                                     + "  ESTADO='A' AND "+Prioridad+" ILIKE '%"+Condicion.replace("'", "''")+"%'");
                    
                } else {
                   
                    idProd.setCondicion(" where idproducto ='"+codigoProd.replace("'", "''")+"' "
                                     + " AND id_unimed_compra='"+IdUnimed.replace("'", "''")+"'  AND idpedido='--' and idalmacen="+idAlmacen
                                     +" AND ESTADO='A'");
                    
                }
               
               // Each result row needs at least 41 columns, since index 40 is read below; column
               // 38 is read elsewhere into idNroserie.
               tblSerie= logProd.ListarSeriesproductos(idProd);
               
                // The grid is handed to limpiarDatos before appending, then one row is added per
                // result row in result order, so a grid index addresses the same row in tblSerie.
                forma.limpiarDatos(tblGridSeries, ModelSeries);
                for (int i = 0; i < tblSerie.getRowCount(); i++) {
                 
                     ModelSeries.addRow(new Object[]{codigoProd,                   //Codigo del Producto
                                                     tblSerie.getValueAt(i, 4),    //Serie
                                                     tblSerie.getValueAt(i, 11),   //Chasis
                                                     tblSerie.getValueAt(i, 19),   //Motor
                                                     tblSerie.getValueAt(i, 7),    //Color
                                                     tblSerie.getValueAt(i, 15),   //Cayman
                                                     tblSerie.getValueAt(i, 40)    //id de Almacen
                                                 });
                }
           
    }
    /**
     * Lays out the filter bar with its radio groups at the top, the grid in the center and the
     * Edit toolbar below it; both constructors call it first, before any component field is used.
     */
    private void initComponents() {
        btnGrupOptiones= new ButtonGroup();

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridSeries = new JTable();
        jToolBar1 = new JToolBar();
        jButton1 = new JButton();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        txtFiltrar = new JTextField();
        jPanel3 = new JPanel();
        rbdMotor = new JRadioButton();
        rbdSerie = new JRadioButton();
        rbdColor = new JRadioButton();
        jPanel4 = new JPanel();
        rbdGeneral = new JRadioButton();
        rbdEspecifica = new JRadioButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Buscar");
        setMinimumSize(new Dimension(695, 305));
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setPreferredSize(new Dimension(456, 250));
        jPanel1.setLayout(new BorderLayout());

        // Placeholder model; Cabecera replaces it with ModelSeries straight after.
        tblGridSeries.setModel(new DefaultTableModel(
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
        tblGridSeries.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridSeriesMouseClicked(evt);
            }
        });
        tblGridSeries.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridSeriesKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridSeries);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png")));
        jButton1.setText("Editar");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jPanel1.add(jToolBar1, BorderLayout.PAGE_END);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setPreferredSize(new Dimension(695, 30));
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.LINE_AXIS));

        jLabel1.setText("Creitero de Busqueda :");
        jPanel2.add(jLabel1);

        txtFiltrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFiltrarKeyPressed(evt);
            }
        });
        jPanel2.add(txtFiltrar);

        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.LINE_AXIS));

        // The three filter choices share btnGrupOptiones and rbdSerie starts selected, so one of
        // them is always selected and Prio is always assigned before a filtered query.
        btnGrupOptiones.add(rbdMotor);
        rbdMotor.setText("Motor ");
        rbdMotor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rbdMotorActionPerformed(evt);
            }
        });
        jPanel3.add(rbdMotor);

        btnGrupOptiones.add(rbdSerie);
        rbdSerie.setSelected(true);
        rbdSerie.setText("Serie o Chasis");
        jPanel3.add(rbdSerie);

        btnGrupOptiones.add(rbdColor);
        rbdColor.setText("Color");
        jPanel3.add(rbdColor);

        jPanel2.add(jPanel3);

        jPanel4.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.TRAILING, TitledBorder.TOP));
        jPanel4.setPreferredSize(new Dimension(160, 33));
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.LINE_AXIS));

        rbdGeneral.setText("General ");
        rbdGeneral.setPreferredSize(new Dimension(75, 20));
        jPanel4.add(rbdGeneral);

        rbdEspecifica.setText("Especifica ");
        rbdEspecifica.setPreferredSize(new Dimension(90, 20));
        jPanel4.add(rbdEspecifica);

        jPanel2.add(jPanel4);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }

    private void txtFiltrarKeyPressed(KeyEvent evt) {
        // Key codes 10 and 40 are Enter and Down arrow: either one selects the first grid row and
        // focuses the grid, provided the grid has rows.
        if ((evt.getKeyCode()== 10 || evt.getKeyCode()== 40)&& tblGridSeries.getRowCount()>0) {
            tblGridSeries.changeSelection(0, 0, false, false);
            tblGridSeries.requestFocus();
        }
    
    }

    /**
     * Code 66 is the B key, so Ctrl+B returns focus to the filter box. The listener sits on the
     * dialog itself, so it sees keys only while the dialog, not a child, holds focus.
     */
    private void formKeyPressed(KeyEvent evt) {
        if (evt.isControlDown() && evt.getKeyCode()==66) {
           txtFiltrar.requestFocus();
        }  
    }

    private void tblGridSeriesKeyPressed(KeyEvent evt) {
        // Enter with a selected row stores that row's model column 2, the Chasis value, as
        // NroSerie, then closes. The caller reads it with getNroSerie once its modal setVisible
        // returns.
        if (evt.getKeyCode()== 10 && tblGridSeries.getRowCount()>0 && tblGridSeries.getSelectedRowCount()>0) {
            
            int row=tblGridSeries.getSelectedRow();
                setNroSerie(ModelSeries.getValueAt(row, 2).toString());
                setVisible(false); 
                dispose();
            
            
        }
    }

    /**
     * Opens frmEditaSunart modally for the selected row, after checking that results exist and a
     * row is selected. The list passed holds, in order, the row's column 38 value, two empty
     * strings and the integers 1 and 2. The grid is not reloaded after that dialog closes.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
          if (tblSerie != null && tblSerie.getRowCount()>0) {
            
           if (tblGridSeries.getSelectedRowCount()>0) {
                
                idNroserie=tblSerie.getValueAt(tblGridSeries.getSelectedRow(), 38).toString();
               ArrayList data =new ArrayList();
               
                  data.add(idNroserie);
                  data.add("");
                  data.add("");
                  data.add(1);
                  
                  data.add(2);
                  
                  frmEditaSunart frmEdita=new frmEditaSunart(null, true, data);
                  frmEdita.pack();
                  frmEdita.setLocationRelativeTo(this);
                  frmEdita.setVisible(true);
          
           } else {
               JOptionPane.showMessageDialog(this, "No ha seleccionado ningun registro\npara realizar este proceso","Alerta",2);
           }
            
        } else {
            JOptionPane.showMessageDialog(this, "No Existe ningun registro en la lista que Visualizar","Alerta",2);
            
        }
        
    }

    /**
     * A single click records the clicked row's column 38 value into idNroserie; Edit reads it
     * again from the current selection anyway.
     */
    private void tblGridSeriesMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 1) {
             idNroserie=tblSerie.getValueAt(tblGridSeries.getSelectedRow(), 38).toString();
         }
    }

    /**
     * Empty, so switching the filter radio buttons does not requery; the new column takes effect
     * on the next edit of the filter text.
     */
    private void rbdMotorActionPerformed(ActionEvent evt) {
        
    }

    /**
     * Runs the dialog alone with an empty grid; closing its window exits the JVM.
     */
    public static void main(String args[]) {
        
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                frmBuscarSeries dialog=new frmBuscarSeries(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
         
    }
 
    /**
     * Sends every document event of the box to printIt_nroComp.
     */
    private void setJTexFieldChanged(JTextField txt){
       DocumentListener docListener = new DocumentListener(){
            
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
     txt.getDocument().addDocumentListener(docListener);
           
    }
    
     /**
      * Only INSERT and REMOVE events trigger a reload; CHANGE events, which report attribute
      * changes, are ignored. Each typed or deleted character therefore runs one query, and
      * replacing non-empty text with setText runs two, one for the removal and one for the
      * insertion.
      */
     private void printIt_nroComp(DocumentEvent documentEvent){
             
        DocumentEvent.EventType     types = documentEvent.getType();
           if (!types.equals(DocumentEvent.EventType.CHANGE)) {
                  if (types.equals(DocumentEvent.EventType.INSERT)) {
                      txtChanged_nrocomp();
                      
                  } else if (types.equals(DocumentEvent.EventType.REMOVE)) {
                      txtChanged_nrocomp();
                      
                  } 
           } 
  
    }
    
     /**
      * Maps the selected radio button to its database column name, then reloads using the box's
      * current text.
      */
     private void txtChanged_nrocomp() {
         
          if (rbdMotor.isSelected()) {
              
               Prio="nro_motor";
              
          } else if (rbdSerie.isSelected()) {
               Prio="nroserie";
              
          } else if (rbdColor.isSelected()) {
              Prio="color";
          }
         
          GetSeriesDatosseries(Prio,txtFiltrar.getText());
        
    }

    /**
     * Null until Enter picks a row; closing by Escape or by the window's close button leaves it
     * unchanged.
     */
    public String getNroSerie(){
        return NroSerie;
    }
    public void setNroSerie(String NroSerie){
        this.NroSerie=NroSerie;
    }
    
    private ButtonGroup btnGrupOptiones;
    private JButton jButton1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JRadioButton rbdColor;
    private JRadioButton rbdEspecifica;
    private JRadioButton rbdGeneral;
    private JRadioButton rbdMotor;
    private JRadioButton rbdSerie;
    private JTable tblGridSeries;
    private JTextField txtFiltrar;
    /**
     * Registers Escape on the root pane for the whole focused window, so Escape from any child
     * hides the dialog without disposing it and without setting NroSerie; a modal caller's
     * setVisible then returns.
     */
    @Override
    protected JRootPane createRootPane(){
     
        ActionListener actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                 frmBuscarSeries.this.setVisible(false);
            }
        };
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        return rootPane;
   }
   
 }
