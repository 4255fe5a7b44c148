/*
 * Internal window that lists, adds, edits and deletes failure records. It has a toolbar for new,
 * save, delete and exit, a header panel for code, name and status, and a filterable grid. Listar
 * fills the grid from LogServicios on a background worker, and every edit of TxtFiltrar runs it
 * again. Selecting a row copies it into the header through Editar, which sets operacion to 2.
 * Nuevo clears the header and sets operacion to 1, and Grabar sends the operation, id, name,
 * status and the logged-in user id to LogServicios. tblF keeps the last list result, and Editar
 * reads it by grid row index, so the grid and tblF must stay row-for-row aligned.
 */
package org.elretec.amipro.servicios;

import amipro.layeridentidad.servicios.IdServicios;
import utils.ModelClass;
import amipro.layerlogic.servicios.LogServicios;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmRegistraFalla extends javax.swing.JInternalFrame {
    /**
     * Replaced by Grabar on each save; the list worker builds its own local instances instead of
     * using these.
     */
    private IdServicios IdS ;
    private LogServicios LogS ;
    /**
     * Id of the record in the header: column 0 of the selected row after Editar, empty after
     * Nuevo, and sent by Grabar as the generic id.
     */
    String idFalla;
    private ModelClass Model ;    
    /**
     * Last list result returned by LogServicios; Editar reads the selected row from here, not from
     * the grid model.
     */
    private ListTableModel tblF ;    
    /**
     * Most recently started list worker; each worker's done() compares itself to this field to
     * decide whether it may touch the grid.
     */
    private SwingWorker workListar;
    /**
     * 1 after Nuevo and 2 after Editar; the Grabar button passes it on, while the delete paths
     * pass 3 directly. It is 0 until one of those runs.
     */
    private int operacion ;
     
    /**
     * Order matters: the widgets must exist before Habilitar locks them, and cabera must install
     * the three-column model before Listar fills it. The filter listener is attached last. The
     * first listing runs with an empty filter, so the condition is "ilike '%%'", which matches
     * every non-null name.
     */
    public frmRegistraFalla() {
        initComponents();
        Habilitar(false, false);
        cabera();
        Listar();
        setJTexFieldChanged(TxtFiltrar);
    }
    
    /**
     * Replaces the four-column placeholder model from initComponents with Model's three columns.
     * pack has already sized the frame to its 584-pixel preferred width, so the description column
     * asks for 584-80 = 504 pixels.
     */
    private void cabera() {
        Model = new ModelClass();
        Model.addColumn("Codigo") ;
        Model.addColumn("Descripcion"); 
        Model.addColumn("Estado"); 
        
        tblGrid.setModel(Model);        
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(70);
        tblGrid.getColumnModel().getColumn(1).setPreferredWidth(getWidth()-50-30);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(50);       
    }
    
    private void Listar() {
         // The list query runs in the background and the grid is filled in done(). Listar is
         // called again on every keystroke in TxtFiltrar, so several workers can be in flight; only
         // the one started last sets tblF and fills the grid.
         SwingWorker work = new SwingWorker() {
            private ListTableModel resultado;
            @Override
            protected Object doInBackground() throws Exception {
                lblLoader.setVisible(true);
                IdServicios IdS = new IdServicios();
                LogServicios LogS = new LogServicios();
                // single quotes are doubled so the filter text stays inside the SQL literal
                IdS.setCondicion("Where nombre ilike '%"+ TxtFiltrar.getText().replace("'", "''") + "%' order by idfalla") ;
                resultado = LogS.v_listarfallas(IdS) ;                                    
                return resultado ;
            }

            @Override
            protected void done() {                                                                                                             
                if (this != workListar) {
                    return;
                }
                // The result is kept in tblF so that later row selections index the same data the
                // grid shows.
                tblF = resultado;
                clsUtilidades.limpiarDatos(tblGrid, Model) ;
                for(int i=0; i<tblF.getRowCount();i++) {
                     try {
                         // Only the first three result columns (code, name, status) are copied, in
                         // result order, which keeps grid row i equal to tblF row i.
                         Model.addRow(new Object[]{tblF.getValueAt(i,0),tblF.getValueAt(i,1),tblF.getValueAt(i,2)});
                         finalize();                         
                     } catch (Throwable ex) {
                         Logger.getLogger(frmRegistraFalla.class.getName()).log(Level.SEVERE, null, ex);
                     }                
                }
              lblLoader.setVisible(false);
            }
         };
        workListar = work;
        work.execute();
    }
    
    /**
     * Builds the request for LogServicios.Grabar. op is 1 to insert, 2 to update and 3 to delete,
     * as chosen by the callers. A checked status box is sent as "A" and an unchecked one as "I".
     */
    private void Grabar(int op) {
       IdS = new IdServicios();
       LogS = new LogServicios();
       IdS.setOp(op);
       IdS.setIdGenerico(idFalla);
       IdS.setNombre(TxtNombre.getText());
       if(chkEstado.isSelected())
           IdS.setEstado("A");
       else
           IdS.setEstado("I");
       
       // Taken from the static login field, so a login must have set it before any save.
       IdS.setIdusuario(frmIngreso.IdUsuario);
       String Msg = LogS.Grabar(IdS);
       // The result code is read back from IdS after the call. A value of 1 locks the header and
       // reloads the list; any other value shows the returned message prefixed with "Codigo :".
       if (IdS.getOpRet() == 1) {
           Habilitar(false, false) ;
           Listar();
       } else {
           JOptionPane.showMessageDialog(this, "Codigo :" + Msg, "Alerta", JOptionPane.ERROR_MESSAGE);
       } 
    }
    
    /**
     * res unlocks the header fields and the Grabar button, and est separately enables Eliminar.
     * Callers use (false,false) to lock after load, save or row selection, (true,false) for a new
     * record, and (true,true) when editing an existing one.
     */
    private void Habilitar(boolean res,boolean est) {
        clsUtilidades.Habilitar(pnlCabecera, res) ;
        btnAceptar.setEnabled(res);                                        
        btnEliminar.setEnabled(est);                               
    }
    
    /**
     * The only rule is a non-blank name. On failure the warning is shown and the name is focused
     * and fully selected so the user can retype it.
     */
    private boolean validar() {
        boolean res = false ;
        if (!clsUtilidades.isNotBlank(TxtNombre.getText())) {
            res =false ;
            JOptionPane.showMessageDialog(this,"Ingrese Correctamente la descripción", "Alerta",JOptionPane.WARNING_MESSAGE);
            TxtNombre.requestFocus();
            TxtNombre.selectAll();
        } else {
            res = true ;
        }
        return res ;
        
    }
    
    /**
     * The grid row index is used directly as the tblF index. This relies on the grid being filled
     * in tblF order with no sorting. Status "A" ticks the checkbox and any other value clears it.
     */
    private void Editar() {
        int row = tblGrid.getSelectedRow() ;
        idFalla =  tblF.getValueAt(row, 0).toString() ;
        TxtCodigo.setText(tblF.getValueAt(row, 0).toString()); 
        TxtNombre.setText(tblF.getValueAt(row, 1).toString());        
        if(tblF.getValueAt(row, 2).toString().equals("A"))
           chkEstado.setSelected(true) ;
        else
           chkEstado.setSelected(false) ;           
        // The header stays locked after loading; only the Editar button unlocks it and enables
        // Eliminar.
        Habilitar(false,false) ; 
        operacion = 2 ;
   }
    
    /**
     * Builds the layout: the action toolbar at the top, the header panel in the centre, and the
     * filter toolbar with the grid at the bottom. The placeholder grid model set here is replaced
     * by cabera.
     */
    private void initComponents() {

        jToolBar1 = new JToolBar();
        btnNuevo = new JButton();
        jLabel3 = new JLabel();
        btnAceptar = new JButton();
        jLabel5 = new JLabel();
        btnEliminar = new JButton();
        jLabel6 = new JLabel();
        btnSalir = new JButton();
        lblLoader = new JLabel();
        pnlCabecera = new JPanel();
        jLabel1 = new JLabel();
        TxtCodigo = new JTextField();
        jLabel2 = new JLabel();
        TxtNombre = new JTextField();
        chkEstado = new JCheckBox();
        jPanel1 = new JPanel();
        jToolBar2 = new JToolBar();
        btnEditar = new JButton();
        jLabel4 = new JLabel();
        TxtFiltrar = new JTextField();
        BtnBuscar = new JButton();
        jScrollPane1 = new JScrollPane();
        tblGrid = new JTable();

        setClosable(true);
        setIconifiable(true);
        setTitle("PANEL DE REGISTRO DE FALLAS DEL ARTICULO Y/O PRODUCTO");
        setPreferredSize(new Dimension(584, 400));

        jToolBar1.setBorder(BorderFactory.createTitledBorder(""));
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new Dimension(234, 30));

        // Icons are loaded from the /resources folder on the classpath.
        btnNuevo.setIcon(new ImageIcon(getClass().getResource("/resources/report.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setFocusable(false);
        btnNuevo.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnNuevo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnNuevo);

        jLabel3.setText("   ");
        jToolBar1.add(jLabel3);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/resources/savedata16.png"))); // NOI18N
        btnAceptar.setText("Grabar");
        btnAceptar.setFocusable(false);
        btnAceptar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnAceptar);

        jLabel5.setText("    ");
        jToolBar1.add(jLabel5);

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.setFocusable(false);
        btnEliminar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEliminar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnEliminar);

        jLabel6.setText("   ");
        jToolBar1.add(jLabel6);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/resources/cancel16.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        // Animated icon shown while a list worker is running and hidden when the latest one
        // finishes.
        lblLoader.setIcon(new ImageIcon(getClass().getResource("/resources/loader.gif"))); // NOI18N
        jToolBar1.add(lblLoader);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        pnlCabecera.setBorder(BorderFactory.createTitledBorder(""));
        pnlCabecera.setPreferredSize(new Dimension(0, 80));
        // A null layout means every header component is placed by its own setBounds call.
        pnlCabecera.setLayout(null);

        jLabel1.setText("Codigo :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(7, 7, 70, 22);

        // The code field is read-only; the placeholder text stays until Editar writes a real code.
        TxtCodigo.setEditable(false);
        TxtCodigo.setText("<<Autogenerando>>");
        TxtCodigo.setBorder(BorderFactory.createEtchedBorder());
        pnlCabecera.add(TxtCodigo);
        TxtCodigo.setBounds(80, 7, 100, 22);

        jLabel2.setText("Nombre :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(7, 30, 70, 22);

        TxtNombre.setBorder(BorderFactory.createEtchedBorder());
        TxtNombre.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtNombreKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                TxtNombreKeyTyped(evt);
            }
        });
        pnlCabecera.add(TxtNombre);
        TxtNombre.setBounds(80, 30, 460, 22);

        chkEstado.setText("Estado");
        pnlCabecera.add(chkEstado);
        chkEstado.setBounds(80, 54, 70, 23);

        getContentPane().add(pnlCabecera, BorderLayout.CENTER);

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new Dimension(0, 250));
        jPanel1.setLayout(new BorderLayout());

        jToolBar2.setBorder(null);
        jToolBar2.setRollover(true);
        jToolBar2.setMargin(new Insets(3, 0, 0, 0));

        btnEditar.setIcon(new ImageIcon(getClass().getResource("/resources/editar16.png"))); // NOI18N
        btnEditar.setText("Editar");
        btnEditar.setFocusable(false);
        btnEditar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnEditar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEditar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnEditar);

        jLabel4.setText("Falla :");
        jToolBar2.add(jLabel4);

        TxtFiltrar.setBorder(BorderFactory.createEtchedBorder());
        TxtFiltrar.setMargin(new Insets(2, 2, 2, 0));
        TxtFiltrar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                TxtFiltrarKeyPressed(evt);
            }
        });
        jToolBar2.add(TxtFiltrar);

        BtnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/Search16.png"))); // NOI18N
        BtnBuscar.setText("Buscar");
        BtnBuscar.setFocusable(false);
        BtnBuscar.setHorizontalTextPosition(SwingConstants.RIGHT);
        BtnBuscar.setMargin(new Insets(0, 0, 0, 0));
        BtnBuscar.setMaximumSize(new Dimension(28, 24));
        BtnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnBuscarActionPerformed(evt);
            }
        });
        jToolBar2.add(BtnBuscar);

        jPanel1.add(jToolBar2, BorderLayout.PAGE_START);

        // Placeholder four-column model, overwritten by cabera in the constructor.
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
        tblGrid.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblGridMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                tblGridMousePressed(evt);
            }
        });
        tblGrid.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                tblGridKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        pack();
    }

    /**
     * Clears the header and unlocks it with Eliminar disabled. The empty idFalla and operacion 1
     * make the next Grabar an insert.
     */
    private void btnNuevoActionPerformed(ActionEvent evt) {
        clsUtilidades.limpiartxt(pnlCabecera);
        Habilitar(true,false);
        operacion = 1 ;
        idFalla = "" ;
    }

    /**
     * Nothing is saved unless validar passes; operacion decides whether the save inserts or
     * updates.
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {
        if (validar()) {
           Grabar(operacion);
        }
    }

    private void btnEliminarActionPerformed(ActionEvent evt) {
        // Deletion needs exactly one selected row. Index 0 of the option dialog is "Si", so "No"
        // (1) or closing the dialog (-1) skips the delete. idFalla was already loaded by the mouse
        // press on that row.
        if (tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    opciones, "Si");
            if (eleccion == 0)
                Grabar(3);
        }
    }

    /**
     * Only hides the frame; the instance and its state remain for reuse.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    private void TxtNombreKeyPressed(KeyEvent evt) {
        
    }

    /**
     * Consuming the typed character once the text reaches 50 characters stops further typing. Only
     * typed keys pass through this check.
     */
    private void TxtNombreKeyTyped(KeyEvent evt) {
        if (TxtNombre.getText().length()==50) {
          evt.consume();
        }
    }

    /**
     * Unlocks the header for the row that Editar already loaded and enables Eliminar.
     */
    private void btnEditarActionPerformed(ActionEvent evt) {
       Habilitar(true,true) ;
    }

    private void TxtFiltrarKeyPressed(KeyEvent evt) {
        // Key code 40 is KeyEvent.VK_DOWN, so the down arrow moves focus from the filter box to
        // the grid.
        if(evt.getKeyCode() == 40)
         tblGrid.requestFocus();
    }

    /**
     * Reruns the listing with the current filter text, which typing alone already does.
     */
    private void BtnBuscarActionPerformed(ActionEvent evt) {
        Listar();
    }

    private void tblGridMouseClicked(MouseEvent evt) {
        // The first press of a double click already ran Editar through mousePressed. This reloads
        // the row and also enables the Editar button.
        if (evt.getClickCount()==2) {
            Editar();
            btnEditar.setEnabled(true);
        }                
    }

    private void tblGridKeyPressed(KeyEvent evt) {
        // Any key in the grid enables the Editar button, even keys that do nothing else.
        btnEditar.setEnabled(true);
        if (evt.getKeyCode() == KeyEvent.VK_DELETE && tblGrid.getSelectedRowCount() == 1) {
            Object[] opciones = {"Si", "No"};
            new JOptionPane();
            int eleccion = JOptionPane.showOptionDialog(null, "Esta seguro que desea Eliminar el registro",
                    "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                    opciones, "Si");
            if (eleccion == 0) {
                // Editar runs first so that idFalla holds the selected row's code before Grabar(3)
                // sends it.
                Editar();
                Grabar(3);
            }
        }
        // F12 reloads the selected row into the header without unlocking it.
        if (evt.getKeyCode() == KeyEvent.VK_F12) {
                 Editar();
        }
    }

    /**
     * Every press, not only a double click, copies the pressed row into the header and sets
     * operacion to 2.
     */
    private void tblGridMousePressed(MouseEvent evt) {
        Editar();
    }
    
    /**
     * Attaches one listener to the text field's document, so insertions and removals are caught
     * whether they come from typing or pasting.
     */
    private void setJTexFieldChanged(javax.swing.JTextField txt) {
        javax.swing.event.DocumentListener documentListener = new javax.swing.event.DocumentListener() {
            @Override
            public void changedUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void insertUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }

            @Override
            public void removeUpdate(javax.swing.event.DocumentEvent documentEvent) {
                printIt_Generico(documentEvent);
            }
        };
        
        txt.getDocument().addDocumentListener(documentListener);
    }

    /**
     * CHANGE events, which report attribute changes rather than text changes, are ignored. Inserts
     * and removes both trigger a new listing, so each keystroke in the filter starts a new worker.
     */
    private void printIt_Generico(javax.swing.event.DocumentEvent documentEvent) { 
        javax.swing.event.DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(javax.swing.event.DocumentEvent.EventType.CHANGE)) {
            if (type.equals(javax.swing.event.DocumentEvent.EventType.INSERT)) {
                txtChanged_codigo();
            } else if (type.equals(javax.swing.event.DocumentEvent.EventType.REMOVE)) {
                txtChanged_codigo();
            } 
        }
    }    
    private void txtChanged_codigo() {
       Listar();
    }
    
    private JButton BtnBuscar;
    private JTextField TxtCodigo;
    private JTextField TxtFiltrar;
    private JTextField TxtNombre;
    private JButton btnAceptar;
    private JButton btnEditar;
    private JButton btnEliminar;
    private JButton btnNuevo;
    private JButton btnSalir;
    private JCheckBox chkEstado;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JToolBar jToolBar1;
    private JToolBar jToolBar2;
    private JLabel lblLoader;
    private JPanel pnlCabecera;
    private JTable tblGrid;
}
