/*
 * Shows a modal lookup dialog with a client grid at the top and an order grid below it, and hands
 * back the id of the order the user picks. Each insertion or removal in the name box reloads the
 * client grid through a document listener. Enter or a click on a client row loads that client's
 * orders, and Enter or a double click on an order row stores its id in idCodPedido and hides the
 * dialog. Both grids are filled in the row order of their query results, so the handlers read ids
 * from those results by the grid's selected index.
 */
package org.elretec.amipro.ventas;

import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.table.DefaultTableCellRenderer;

import org.elretec.amipro.rendersTables.RenderTablaVisorPedidos;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

/**
 * As a JDialog opened modally, the caller blocks in setVisible(true) until a row is chosen or the
 * window is closed.
 */
public class frmVisorPedidosVentas extends javax.swing.JDialog {

     /**
      * modelCliente backs the client grid and ModelPedido the order grid; each is created once in
      * the constructor and refilled on every reload.
      */
     ModelClass modelCliente;
     ModelClass ModelPedido;
     /**
      * Raw query results whose row indices line up with the grid rows, so the handlers read ids
      * from here at the grid's selected row.
      */
     ListTableModel tblclien;
     ListTableModel tblPedidos;

     /**
      * Query parameter and logic objects, recreated on every listing call.
      */
     IdCliente idcliente;
     LogCliente logcliente;
     IdPedidos idPed;
     LogPedidos logPed;
     /**
      * Id of the chosen order, read from column 0 of tblPedidos; it stays null if the window is
      * closed without a choice.
      */
     public String idCodPedido;
     
     /**
      * Order matters here: initComponents creates the tables, the header methods swap in the real
      * column models, and only then are renderers and key bindings attached. The first
      * ListarCliente call passes empty search text, so all clients load sorted by idcliente before
      * the filter listener exists.
      */
     public frmVisorPedidosVentas(java.awt.Frame parent, boolean modal) {
          super(parent, modal);
          initComponents();
          CabeceraCliente();
          ListarCliente("","");
          setJTexFieldChanged_filtrar(txtFiltrar);
          CabeceraListadoComprobantes();
          
              // Right-aligns the three amount columns. This must follow
              // CabeceraListadoComprobantes because setModel rebuilds the columns, and the
              // four-column model built by initComponents has no column 4. A column renderer takes
              // priority over the Object default renderer, so these cells do not use
              // RenderTablaVisorPedidos.
              DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();  
              tcr.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);  
              tblGridpedidos.getColumnModel().getColumn(2).setCellRenderer(tcr); 
              tblGridpedidos.getColumnModel().getColumn(3).setCellRenderer(tcr); 
              tblGridpedidos.getColumnModel().getColumn(4).setCellRenderer(tcr);
              
          DesplazamintoHorizontalgrillaCliente();
          DesplazamintoHorizontalgrillaPedidos();
          
     }
     
      /**
       * Makes Enter move through the client grid like Tab and allows only one selected row. Key
       * listeners run before key bindings, so tblGridClienteKeyPressed still reads the row that
       * was selected before Enter moves the cell.
       */
      private void DesplazamintoHorizontalgrillaCliente() {
        // Enter avanza a la siguiente celda igual que Tab
        InputMap tableInputMap = tblGridCliente.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // Binds Enter to the same action key that Tab has in this input map.
        tableInputMap.put(enter, tableInputMap.get(tab));

        tblGridCliente.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Each time the grid gains focus, the selection moves one column to the right of the
        // current cell.
        tblGridCliente.addFocusListener(new FocusListener() {

             public void focusGained(FocusEvent e) {
                  JTable table = ((JTable) e.getSource());

                  table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);
                  if (table.getRowCount() > 0) {
                  }
             }

             public void focusLost(FocusEvent e) {
                  JTable table = ((JTable) e.getSource());
                  if (table.getSelectedRow() == -1) {
                  }
             }
        });
   }
   
     
     
     /**
      * Same setup as the client grid, applied to the order grid; tblGridpedidosKeyPressed likewise
      * sees the selected row before Enter moves it.
      */
     private void DesplazamintoHorizontalgrillaPedidos() {
        // Enter avanza a la siguiente celda igual que Tab
        InputMap tableInputMap = tblGridpedidos.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        tableInputMap.put(enter, tableInputMap.get(tab));

        tblGridpedidos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblGridpedidos.addFocusListener(new FocusListener() {

             public void focusGained(FocusEvent e) {
                  JTable table = ((JTable) e.getSource());

                  table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);
                  if (table.getRowCount() > 0) {
                  }
             }

             public void focusLost(FocusEvent e) {
                  JTable table = ((JTable) e.getSource());
                  if (table.getSelectedRow() == -1) {
                  }
             }
        });
   }
     
     
     /**
      * Builds the six-column order model; the Sub Total, IGV and Total cells receive strings that
      * ListarPedidos has already formatted.
      */
     private void CabeceraListadoComprobantes() {
          ModelPedido = new ModelClass();
          ModelPedido.addColumn("Nro Pedido");
          ModelPedido.addColumn("Fecha");
          ModelPedido.addColumn("Sub Total");
          ModelPedido.addColumn("IGV");
          ModelPedido.addColumn("Total");
          ModelPedido.addColumn("Estado");
          tblGridpedidos.setModel(ModelPedido);
          tblGridpedidos.setRowHeight(20);
          tblGridpedidos.setDefaultRenderer(Object.class, new RenderTablaVisorPedidos());
     }
     
     
     
     /**
      * Builds the five-column client model; Teléfono, the last column, keeps its default width.
      */
     private void CabeceraCliente() {
          modelCliente = new ModelClass();
          modelCliente.addColumn("Id");
          modelCliente.addColumn("Codigo");
          modelCliente.addColumn("Nombres y Apellidos");
          modelCliente.addColumn("DNI/RUC");
          modelCliente.addColumn("Teléfono");
          tblGridCliente.setModel(modelCliente);
          tblGridCliente.getColumnModel().getColumn(0).setPreferredWidth(20);
          tblGridCliente.getColumnModel().getColumn(1).setPreferredWidth(100);
          tblGridCliente.getColumnModel().getColumn(2).setPreferredWidth(480);
          tblGridCliente.getColumnModel().getColumn(3).setPreferredWidth(100);

     }

     /**
      * Loads the orders whose idcliente equals the given client id and refills the order grid.
      * Each row copies tblPedidos columns 0, 1 and 3 as they are and formats columns 8, 9 and 7
      * into Sub Total, IGV and Total.
      */
     private void ListarPedidos(String Filtro) {
          idPed = new IdPedidos();
          logPed = new LogPedidos();
          idPed.setCondicion(" where idcliente ='" + Filtro + "'");          
          tblPedidos = logPed.listarPedidos(idPed);
          clsUtilidades.limpiarDatos(tblGridpedidos, ModelPedido);
          // Nothing is added when the query returns no rows.
          if (tblPedidos.getRowCount() > 0) {
               String patron = "$###,###.##";
               // nd always uses US currency conventions and ns uses the JVM default locale; for
               // example, nd.format(1234.5) gives $1,234.50.
               NumberFormat nd = NumberFormat.getCurrencyInstance(Locale.US);
               NumberFormat ns = NumberFormat.getCurrencyInstance();
               String val_subtotal,val_igv,val_total;
               for (int i = 0; i < tblPedidos.getRowCount(); i++) {
                    val_subtotal = tblPedidos.getValueAt(i, 8).toString();
                    val_igv = tblPedidos.getValueAt(i, 9).toString();
                    val_total = tblPedidos.getValueAt(i, 7).toString();                    
                    // Column 14 picks the format: a value of 1 uses the default-locale currency
                    // and any other value the US one. The value must parse as an integer, or a
                    // NumberFormatException stops the loop and keeps only the rows already added.
                    if (Integer.parseInt(tblPedidos.getValueAt(i, 14).toString()) == 1) {
                          // Each amount is parsed as a double and passed through redondear with 2
                          // before it is formatted.
                          val_subtotal = ns.format(idPed.redondear(Double.parseDouble(tblPedidos.getValueAt(i, 8).toString()), 2));
                          val_igv = ns.format(idPed.redondear(Double.parseDouble(tblPedidos.getValueAt(i, 9).toString()), 2));
                          val_total = ns.format(idPed.redondear(Double.parseDouble(tblPedidos.getValueAt(i, 7).toString()), 2));
                    } else {
                          val_subtotal = nd.format(idPed.redondear(Double.parseDouble(tblPedidos.getValueAt(i, 8).toString()), 2));
                          val_igv = nd.format(idPed.redondear(Double.parseDouble(tblPedidos.getValueAt(i, 9).toString()), 2));
                          val_total = nd.format(idPed.redondear(Double.parseDouble(tblPedidos.getValueAt(i, 7).toString()), 2));
                    }
                    // Rows are added in tblPedidos order, so grid row i and tblPedidos row i
                    // describe the same order, and the selection handlers rely on this.
                    ModelPedido.addRow(new Object[]{tblPedidos.getValueAt(i, 0), tblPedidos.getValueAt(i, 1),
                            val_subtotal , val_igv , val_total, tblPedidos.getValueAt(i, 3) });
               }
          }
     }
     
     /**
      * Refills the client grid. Condicion is the search text and Filtro is the SQL expression it
      * is matched against; empty text lists every client. Both branches set op 1 and sort by
      * idcliente.
      */
     private void ListarCliente(String Condicion, String Filtro) {
          idcliente = new IdCliente();
          logcliente = new LogCliente();
          // With Condicion "ana" and Filtro "nro_documento || nombre ", the condition becomes
          // WHERE nro_documento || nombre  ILIKE '%ana%' order by idcliente, a case-insensitive
          // substring match against the two joined columns. A single space counts as text and also
          // filters.
          if (Condicion.length() > 0) {
               // se duplican las comillas simples para no romper el literal SQL
               idcliente.setCondicion(" WHERE " + Filtro + " ILIKE '%" + Condicion.replace("'", "''") + "%' order by idcliente");
               idcliente.setOp(1);
               tblclien = logcliente.ListadoCliente(idcliente);
          } else {
               idcliente.setCondicion(" order by idcliente");
               idcliente.setOp(1);
               tblclien = logcliente.ListadoCliente(idcliente);
          }
          // Grid columns are filled from tblclien columns 0, 4, 1, 2 and 3, in that order.
          clsUtilidades.limpiarDatos(tblGridCliente, modelCliente);
          for (int i = 0; i < tblclien.getRowCount(); i++) {
               String tlf = "";
               // A null phone shows as dashes, so the cell is never blank.
               if (tblclien.getValueAt(i, 3) == null) {
                    tlf = "------";
               } else {
                    tlf = tblclien.getValueAt(i, 3).toString();
               }
                modelCliente.addRow(new Object[]{ tblclien.getValueAt(i, 0),
                                 tblclien.getValueAt(i, 4),
                                 tblclien.getValueAt(i, 1),
                                 tblclien.getValueAt(i, 2),
                                 tlf});
          }
     }
     
     /**
      * Builds the widgets and layout, with the client panel at the top of the content pane and the
      * order panel filling the centre. The two panels with a null layout place their children at
      * absolute setBounds coordinates, and pack sizes the dialog from the preferred sizes.
      */
     @SuppressWarnings("unchecked")
     private void initComponents() {

          jPanel1 = new javax.swing.JPanel();
          jScrollPane2 = new javax.swing.JScrollPane();
          tblGridpedidos = new javax.swing.JTable();
          jPanel4 = new javax.swing.JPanel();
          jLabel2 = new javax.swing.JLabel();
          txtFiltropedidos = new javax.swing.JTextField();
          jRadioButton1 = new javax.swing.JRadioButton();
          jRadioButton2 = new javax.swing.JRadioButton();
          jRadioButton3 = new javax.swing.JRadioButton();
          jButton1 = new javax.swing.JButton();
          jPanel2 = new javax.swing.JPanel();
          ScrolltblCliente = new javax.swing.JScrollPane();
          tblGridCliente = new javax.swing.JTable();
          jPanel3 = new javax.swing.JPanel();
          jLabel1 = new javax.swing.JLabel();
          txtFiltrar = new javax.swing.JTextField();

          setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
          setTitle("PANEL DE LISTADOS DE PEDIDOS ");
          setMinimumSize(new java.awt.Dimension(800, 451));
          // Closing the window disposes the dialog without setting idCodPedido.
          addWindowListener(new java.awt.event.WindowAdapter() {
               public void windowClosing(java.awt.event.WindowEvent evt) {
                    formWindowClosing(evt);
               }
          });

          jPanel1.setLayout(new java.awt.BorderLayout());

          jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 200));

          // This four-column model is replaced in the constructor by CabeceraListadoComprobantes.
          tblGridpedidos.setModel(new javax.swing.table.DefaultTableModel(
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
          // Mouse and key events on the order grid go to the handlers further down.
          tblGridpedidos.addMouseListener(new java.awt.event.MouseAdapter() {
               public void mouseClicked(java.awt.event.MouseEvent evt) {
                    tblGridpedidosMouseClicked(evt);
               }
          });
          tblGridpedidos.addKeyListener(new java.awt.event.KeyAdapter() {
               public void keyPressed(java.awt.event.KeyEvent evt) {
                    tblGridpedidosKeyPressed(evt);
               }
          });
          jScrollPane2.setViewportView(tblGridpedidos);

          jPanel1.add(jScrollPane2, java.awt.BorderLayout.CENTER);

          jPanel4.setPreferredSize(new java.awt.Dimension(584, 27));
          jPanel4.setLayout(null);

          jLabel2.setText("     Ingrese Nro del Comprobante  :    ");
          jPanel4.add(jLabel2);
          jLabel2.setBounds(2, 2, 190, 22);

          txtFiltropedidos.setBorder(javax.swing.BorderFactory.createEtchedBorder());
          jPanel4.add(txtFiltropedidos);
          txtFiltropedidos.setBounds(191, 2, 150, 22);

          jRadioButton1.setText("Anulada   ");
          jRadioButton1.setFocusable(false);
          jRadioButton1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
          jRadioButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
          jPanel4.add(jRadioButton1);
          jRadioButton1.setBounds(356, 2, 90, 22);

          jRadioButton2.setText("Antivas    ");
          jRadioButton2.setFocusable(false);
          jRadioButton2.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
          jRadioButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
          jPanel4.add(jRadioButton2);
          jRadioButton2.setBounds(454, 2, 100, 22);

          jRadioButton3.setText("Todos   ");
          jRadioButton3.setFocusable(false);
          jRadioButton3.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
          jRadioButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
          jPanel4.add(jRadioButton3);
          jRadioButton3.setBounds(560, 2, 70, 22);

          jButton1.setBackground(new java.awt.Color(217, 228, 241));
          jButton1.setForeground(new java.awt.Color(30, 37, 91));
          // The icon must be on the classpath at /resources/folder_link.png; otherwise getResource
          // returns null, ImageIcon throws, and the dialog cannot be built.
          jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_link.png"))); // NOI18N
          jButton1.setText("Detalle");
          jButton1.setBorder(null);
          jButton1.setFocusable(false);
          jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
          jPanel4.add(jButton1);
          jButton1.setBounds(640, 0, 100, 24);

          jPanel1.add(jPanel4, java.awt.BorderLayout.PAGE_START);

          getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

          jPanel2.setPreferredSize(new java.awt.Dimension(456, 200));
          jPanel2.setLayout(new java.awt.BorderLayout());

          ScrolltblCliente.setPreferredSize(new java.awt.Dimension(452, 150));

          // This four-column model is replaced in the constructor by CabeceraCliente.
          tblGridCliente.setModel(new javax.swing.table.DefaultTableModel(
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
          tblGridCliente.addMouseListener(new java.awt.event.MouseAdapter() {
               public void mouseClicked(java.awt.event.MouseEvent evt) {
                    tblGridClienteMouseClicked(evt);
               }
          });
          tblGridCliente.addKeyListener(new java.awt.event.KeyAdapter() {
               public void keyPressed(java.awt.event.KeyEvent evt) {
                    tblGridClienteKeyPressed(evt);
               }
          });
          ScrolltblCliente.setViewportView(tblGridCliente);

          jPanel2.add(ScrolltblCliente, java.awt.BorderLayout.CENTER);

          jPanel3.setPreferredSize(new java.awt.Dimension(139, 30));
          jPanel3.setLayout(null);

          jLabel1.setText("Nombre/Razon Social :    ");
          jPanel3.add(jLabel1);
          jLabel1.setBounds(15, 7, 130, 14);

          txtFiltrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
          // Enter in the search box passes focus to the client grid; the text edits themselves are
          // handled by the document listener added in the constructor.
          txtFiltrar.addKeyListener(new java.awt.event.KeyAdapter() {
               public void keyPressed(java.awt.event.KeyEvent evt) {
                    txtFiltrarKeyPressed(evt);
               }
          });
          jPanel3.add(txtFiltrar);
          txtFiltrar.setBounds(144, 5, 460, 22);

          jPanel2.add(jPanel3, java.awt.BorderLayout.PAGE_START);

          getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

          pack();
     }

     /**
      * Key code 10 is KeyEvent.VK_ENTER. The client id comes from column 0 of tblclien at the
      * selected grid row, so a row must be selected. Focus moves to the first cell of the order
      * grid only when the client has orders; Enter on a client with none leaves focus here.
      */
     private void tblGridClienteKeyPressed(KeyEvent evt) {
          if (evt.getKeyCode() == 10) {
               String cod_cli = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 0).toString();
               ListarPedidos(cod_cli);
               if (tblPedidos.getRowCount() > 0) {
                    tblGridpedidos.requestFocus();
                    tblGridpedidos.changeSelection(0, 0, false, false);
               }
          }
     }                                       

     private void txtFiltrarKeyPressed(KeyEvent evt) {                                      
          if (evt.getKeyCode() == 10) {
               // Moves focus to the client grid and selects row 0, column 0, so a second Enter
               // loads the orders of the first listed client.
               ScrolltblCliente.requestFocus();
               tblGridCliente.requestFocus();
               tblGridCliente.changeSelection(0, 0, false, false);
          }
     }                                     

     private void tblGridClienteMouseClicked(MouseEvent evt) {                                            
          // A double click also sends a first event with a count of 1, so orders load on the first
          // click either way.
          if (evt.getClickCount() == 1) {
               String cod_cli = tblclien.getValueAt(tblGridCliente.getSelectedRow(), 0).toString();
                ListarPedidos(cod_cli);
          }
     }                                           

     private void tblGridpedidosKeyPressed(KeyEvent evt) {                                          
          // Enter on an order stores its id from tblPedidos column 0 and hides the dialog. Hiding
          // a modal dialog returns control from the setVisible(true) call that showed it, without
          // disposing the dialog.
          if(evt.getKeyCode()==10){
              idCodPedido=tblPedidos.getValueAt(tblGridpedidos.getSelectedRow(), 0).toString();
              setVisible(false);
          }
     }                                         

     private void tblGridpedidosMouseClicked(MouseEvent evt) {                                            
          // Only a double click chooses an order, unlike the client grid, where one click is
          // enough.
          if(evt.getClickCount()==2){
              idCodPedido=tblPedidos.getValueAt(tblGridpedidos.getSelectedRow(), 0).toString();
              setVisible(false);
          }
     }                                           

     /**
      * The dialog already uses DISPOSE_ON_CLOSE; here it is disposed directly and idCodPedido
      * keeps whatever value it had.
      */
     private void formWindowClosing(WindowEvent evt) { 
             dispose();
     }                              

     /**
      * @param args the command line arguments
      */
     public static void main(String args[]) {
          /* Set the Nimbus look and feel */
          try {
               // Switches to Nimbus when it is installed. On any of the four failures, the error
               // is logged at SEVERE and the default look and feel stays.
               for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                    if ("Nimbus".equals(info.getName())) {
                         javax.swing.UIManager.setLookAndFeel(info.getClassName());
                         break;
                    }
               }
          } catch (ClassNotFoundException ex) {
               java.util.logging.Logger.getLogger(frmVisorPedidosVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
          } catch (InstantiationException ex) {
               java.util.logging.Logger.getLogger(frmVisorPedidosVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
          } catch (IllegalAccessException ex) {
               java.util.logging.Logger.getLogger(frmVisorPedidosVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
          } catch (javax.swing.UnsupportedLookAndFeelException ex) {
               java.util.logging.Logger.getLogger(frmVisorPedidosVentas.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
          }

          /* Create and display the dialog */
          java.awt.EventQueue.invokeLater(new Runnable() {
               public void run() {
                    // The dialog is built on the event thread with a new parent frame. Closing it
                    // exits the JVM, after the dialog's own listener, added earlier, has disposed
                    // it.
                    frmVisorPedidosVentas dialog = new frmVisorPedidosVentas(new javax.swing.JFrame(), true);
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
      * Attaches a document listener so every edit to the given box re-runs the client query.
      */
     private void setJTexFieldChanged_filtrar(JTextField txt) {
          // registramos el evento para filtrar los clientes mientras se escribe
          javax.swing.event.DocumentListener documentListener = new javax.swing.event.DocumentListener() {

               public void changedUpdate(DocumentEvent documentEvent) {
                    printIt(documentEvent);

               }

               public void insertUpdate(DocumentEvent documentEvent) {
                    printIt(documentEvent);

               }

               public void removeUpdate(DocumentEvent documentEvent) {
                    printIt(documentEvent);

               }
          };
          txt.getDocument().addDocumentListener(documentListener);
     }

     /**
      * Attribute-only CHANGE events are ignored, while insertions and removals both re-query with
      * the current text. Typing "ab" runs two queries, first for "a" and then for "ab", and
      * clearing the box lists all clients again.
      */
     private void printIt(DocumentEvent documentEvent) {

          DocumentEvent.EventType type = documentEvent.getType();
          if (!type.equals(DocumentEvent.EventType.CHANGE)) {
               if (type.equals(DocumentEvent.EventType.INSERT)) {
                    // Filtra mientras se escribe en la caja.
                    txtChanged();
               } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                    txtChanged();
               }
          }
     }

     /**
      * Matches the search text against the SQL concatenation of nro_documento and nombre, so one
      * box finds a client by a fragment of either document number or name.
      */
     private void txtChanged() {
          ListarCliente(txtFiltrar.getText(), "nro_documento || nombre ");
     }

     // Variables declaration - do not modify                     
     private javax.swing.JScrollPane ScrolltblCliente;
     private javax.swing.JButton jButton1;
     private javax.swing.JLabel jLabel1;
     private javax.swing.JLabel jLabel2;
     private javax.swing.JPanel jPanel1;
     private javax.swing.JPanel jPanel2;
     private javax.swing.JPanel jPanel3;
     private javax.swing.JPanel jPanel4;
     private javax.swing.JRadioButton jRadioButton1;
     private javax.swing.JRadioButton jRadioButton2;
     private javax.swing.JRadioButton jRadioButton3;
     private javax.swing.JScrollPane jScrollPane2;
     private javax.swing.JTable tblGridCliente;
     private javax.swing.JTable tblGridpedidos;
     private javax.swing.JTextField txtFiltrar;
     private javax.swing.JTextField txtFiltropedidos;
     // End of variables declaration                   
}
