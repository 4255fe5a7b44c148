/*
 * Runs a purchase-order window with three parts: a header of supplier and order data, an editable
 * detail grid backed by modelOrdenCompra, and a totals panel. Typing in the quantity, unit price,
 * total or IGV cell sets the static mode op_det, and the table-model listener then calls
 * CalculoTotal, which recomputes the row figures and the footer totals. Saving runs
 * registrarOrdenCompra, which commits the open editor, checks the rows and header, and then calls
 * OperacionGuardarOrdenCompras. That method inserts a new order when the static flag is 0 and
 * updates one when it is 1. Loading an existing order, through F1 or a double-click on the code
 * field, fills the header and grid and sets flag to 1, and the preview button fills a Jasper
 * report for the current code. The combo models must be loaded by Nuevo before a save or a load,
 * because both read them.
 */
package org.elretec.amipro.compras;

import Lib.Utils.Date.DateTime;
import Lib.Utils.DocumenText.Real;

import amipro.layeridentidad.compras.IdCompras;
import amipro.layeridentidad.compras.IdOrdenCompras;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdFormaPago;
import amipro.layeridentidad.configuracion.IdMoneda;
import amipro.layeridentidad.configuracion.IdPersonal;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layeridentidad.configuracion.IdProveedor;
import amipro.layeridentidad.configuracion.IdTiempoEntrega;
import amipro.layeridentidad.sistema.IdTienda;
import amipro.layeridentidad.sistema.IdTipoCambio;
import amipro.layerlogic.compras.LogCompras;
import amipro.layerlogic.compras.LogOrdenCompras;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.configuracion.LogFormaPago;
import amipro.layerlogic.configuracion.LogMoneda;
import amipro.layerlogic.configuracion.LogPersonal;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.configuracion.LogProveedor;
import amipro.layerlogic.configuracion.LogTiempoEntrega;
import amipro.layerlogic.sistema.LogTienda;
import amipro.layerlogic.sistema.LogTipoCambio;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.elretec.amipro.Menus.ConexionReporte;
import org.elretec.amipro.utilidades.ManejadorTecla;
import org.elretec.amipro.listados.frmListadoGenerico;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderTablaDetOrdenCompras;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmDetalleBusqueda;
import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * An internal frame for purchase orders. op_det, flag and item are static, so every open instance
 * of this window shares the edit mode, the new/edit flag and the item counter.
 */
public class frmOrdenCompras extends javax.swing.JInternalFrame {

    /**
     * The detail grid. It is built in the constructor after initComponents, so the generated code
     * never touches it, and it is then put into JScrollPanel1.
     */
    private RXTable tblDetalleGrid;

    /** Creates new form frmOrdenCompras */
    public frmOrdenCompras() {
        // Must run first, because it creates JScrollPanel1, the panels and the buttons that the
        // following steps use.
        initComponents();

        // Marks Descripción (2) and Sugerido (5) as read-only. Every other column is editable,
        // including the hidden ones, and the product and unit lookups write the description into
        // column 2 directly.
        tblDetalleGrid = new RXTable() {
            @Override
            public boolean isCellEditable(int row, int column) {

                if (column == 2 || column ==(5)) {
                    return false;
                }
                return true;
            }
        };
        // With auto-resize off, the preferred widths set in cabeceraOrdenCompra are kept and the
        // scroll pane shows a horizontal scrollbar instead of squeezing 17 columns.
        tblDetalleGrid.setAutoResizeMode(tblDetalleGrid.AUTO_RESIZE_OFF);
        tblDetalleGrid.setSelectAllForEdit(true);

        JScrollPanel1.setViewportView(tblDetalleGrid);

        mapeoTeclas();
        // Starts the form disabled and cleared with today's dates. The user must press Nuevo, or
        // load an order, before entering data.
        habilitar(false);
        // Must come before RendererPrefs and CalcularTotales_tableChang. Both read the model
        // installed here: one loops over its column count to attach editors, and the other adds
        // its listener to the current model. A later setModel would leave the listener on the old
        // model and the editors on the old columns.
        cabeceraOrdenCompra();
        RendererPrefs();
        CalcularTotales_tableChang();
        DesplazamintoHorizontalgrilla();

        // This per-column renderer right-aligns the numeric columns. A column's own renderer takes
        // precedence over the table-wide default set in cabeceraOrdenCompra, so these five columns
        // lose that default rendering.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(JLabel.RIGHT);

        tblDetalleGrid.getColumnModel().getColumn(COLUMNA_SUGERIDO).setCellRenderer(tcr);
        tblDetalleGrid.getColumnModel().getColumn(COLUMNA_CANT).setCellRenderer(tcr);
        tblDetalleGrid.getColumnModel().getColumn(COLUMNA_PU).setCellRenderer(tcr);
        tblDetalleGrid.getColumnModel().getColumn(COLUMNA_TOTAL).setCellRenderer(tcr);
        tblDetalleGrid.getColumnModel().getColumn(COLUMNA_IGV).setCellRenderer(tcr);

       // Fills the T/C field with the latest active exchange rate. The field stays empty when no
       // rate is found.
       ListarTipoCambio();
    }

    /**
     * Registers keyboard shortcuts on the frame with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they
     * work while any child field has focus. Strokes that share an action name, such as Alt+N and
     * Ctrl+N, re-put a fresh action under that same name, and only the last one stays in the
     * ActionMap.
     */
    private void mapeoTeclas() {
        ActionMap mapaAccion = getActionMap();
        InputMap map = getInputMap(this.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke key_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        map.put(key_F5, "Accion_F5");
        mapaAccion.put("Accion_F5", Accion_F5());

        // The trailing true makes the Alt combinations fire when the key is released rather than
        // when it is pressed.
        KeyStroke Alt_i = KeyStroke.getKeyStroke(KeyEvent.VK_I, java.awt.event.InputEvent.ALT_MASK, true);
        map.put(Alt_i, "Accion_Inicio");
        mapaAccion.put("Accion_Inicio", Accion_Inicio());

        // Escape and Alt+S both lead to the exit confirmation.
        KeyStroke key_esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        map.put(key_esc, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        KeyStroke Alt_s = KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.event.InputEvent.ALT_MASK, true);
        map.put(Alt_s, "Accion_Salir");
        mapaAccion.put("Accion_Salir", Accion_Salir());

        KeyStroke Alt_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.event.InputEvent.ALT_MASK, true);
        map.put(Alt_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        KeyStroke Ctrl_n = KeyStroke.getKeyStroke(KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_MASK, true);
        map.put(Ctrl_n, "Accion_Nuevo");
        mapaAccion.put("Accion_Nuevo", Accion_Nuevo());

        // Alt+G and F5 both call registrarOrdenCompra directly, without the extra "actualizar"
        // confirmation that btnGuardar shows when an existing order is being edited.
        KeyStroke Alt_g = KeyStroke.getKeyStroke(KeyEvent.VK_G, java.awt.event.InputEvent.ALT_MASK, true);
        map.put(Alt_g, "Accion_Gravar");
        mapaAccion.put("Accion_Gravar", Accion_Gravar());

      /**************** AGREGAR ITEM DE LA TABLA********************/

        //Alt + +
        KeyStroke Alt_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, java.awt.event.InputEvent.ALT_MASK, true);
        // VK_ADD is the numeric keypad plus key. Alt or Ctrl with it appends a detail line, the
        // same as the Agregar button.
        map.put(Alt_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgregarItem());

        //Control + +
        KeyStroke Crtl_Mas = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, java.awt.event.InputEvent.CTRL_MASK, true);
        map.put(Crtl_Mas, "AccionAgragarItem");
        mapaAccion.put("AccionAgragarItem", AccionAgregarItem());


    }

    /**
     * Same steps as btnnuevoActionPerformed. habilitar(true) clears the header text,
     * txtCod_OrdenComp included, so GenerarCorrelativoOrdenCompras must run last or the new number
     * would be wiped. llenarcombos replaces the placeholder combo models that save and load depend
     * on.
     */
    public AbstractAction Accion_Nuevo() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                flag = 0;//setear la bandera a 0 para registrar un nueva orden de compras
                habilitar(true);
                llenarcombos();
                clsUtilidades.limpiarDatos(tblDetalleGrid,modelOrdenCompra);
                GenerarCorrelativoOrdenCompras();
            }
        };
    }

    /**
     * F5 saves the order, going through the same checks as the Guardar button.
     */
    public AbstractAction Accion_F5() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                registrarOrdenCompra();
            }
        };
    }

    public AbstractAction Accion_Gravar() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                registrarOrdenCompra();
            }
        };
    }

    public AbstractAction Accion_Inicio() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                txtCod_OrdenComp.requestFocus();
            }
        };
    }

    /**
     * Stops any running cell edit before adding, so a value still in the editor is written into
     * the model and recalculated, not lost when the new row is appended.
     */
    public AbstractAction AccionAgregarItem() {
        return new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                QuitarEdicion();
                AgregarDetalleCompra();
                tblDetalleGrid.changeSelection(tblDetalleGrid.getRowCount() - 1, tblDetalleGrid.getRowCount() - 1, false, false);
            }
        };
    }

    /**
     * showOptionDialog returns the index of the chosen option. "Si" is index 0, which equals
     * YES_OPTION, so only "Si" hides the window. "No" or closing the dialog leaves it open.
     */
    public AbstractAction Accion_Salir() {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Object[] opciones = {"Si", "No"};
                JOptionPane p = new JOptionPane();
                int eleccion = p.showOptionDialog(null, "Esta seguro que desea Salir ",
                        "INFORMACION DEL SISTEMA", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, opciones, "Si");
                if (eleccion == JOptionPane.YES_OPTION) {
                    close();
                }

            }
        };
    }

    
    /**
     * Builds the layout. A top toolbar holds Nuevo, Guardar, Imprimir and Vista Previa. The header
     * panel tblCabecera and the totals panel use absolute bounds. The detail panel has its own
     * toolbar above JScrollPanel1. Most header fields also get the shared ManejadorTecla key
     * handler.
     */
    private void initComponents() {

        jPanel3 = new javax.swing.JPanel();
        pnlDetalle = new javax.swing.JPanel();
        jToolBar2 = new javax.swing.JToolBar();
        btnAgregar = new javax.swing.JButton();
        btnQuitar = new javax.swing.JButton();
        jLabel25 = new javax.swing.JLabel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jLabel26 = new javax.swing.JLabel();
        jRadioButton2 = new javax.swing.JRadioButton();
        JScrollPanel1 = new javax.swing.JScrollPane();
        pnlTotales = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        txtsubtotal = new javax.swing.JTextField();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        TxtTotal = new javax.swing.JTextField();
        TxtIGV = new javax.swing.JTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        tblCabecera = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtCod_OrdenComp = new javax.swing.JTextField();
        txtIdCodProveedor = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtRazonSocial = new javax.swing.JTextField();
        TxtAtencion = new javax.swing.JTextField();
        txtDireccion = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        cmbMoney = new javax.swing.JComboBox<>();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        txtRucDni = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        TxtTelefono = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        xdFecha = new org.jdesktop.swingx.JXDatePicker();
        cmbFpago = new javax.swing.JComboBox<>();
        cmbEntrega = new javax.swing.JComboBox<>();
        cmbVendedor = new javax.swing.JComboBox<>();
        jxdFechaLlegada = new org.jdesktop.swingx.JXDatePicker();
        jLabel15 = new javax.swing.JLabel();
        TxtGlosa = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        chkEstado = new javax.swing.JCheckBox();
        TxtTipoCambio = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btnnuevo = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        btnGuardar = new javax.swing.JButton();
        jLabel20 = new javax.swing.JLabel();
        btnImprimir = new javax.swing.JButton();
        jLabel21 = new javax.swing.JLabel();
        btnVista = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("ORDENES DE COMPRAS");
        setPreferredSize(new java.awt.Dimension(920, 550));

        jPanel3.setLayout(new java.awt.BorderLayout());

        pnlDetalle.setLayout(new java.awt.BorderLayout());

        jToolBar2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jToolBar2.setRollover(true);
        jToolBar2.setPreferredSize(new java.awt.Dimension(100, 28));

        // getResource with a leading slash looks in the classpath root. If the image is missing it
        // returns null, and new ImageIcon(null URL) throws a NullPointerException while the form
        // is being built.
        btnAgregar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/folder_new.gif"))); // NOI18N
        btnAgregar.setBorder(null);
        btnAgregar.setFocusable(false);
        btnAgregar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnAgregar.setLabel("Agregar   ");
        btnAgregar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnAgregar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnAgregar);

        btnQuitar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/gem_remove.png"))); // NOI18N
        btnQuitar.setText("Quitar ");
        btnQuitar.setBorder(null);
        btnQuitar.setFocusable(false);
        btnQuitar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnQuitar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btnQuitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQuitarActionPerformed(evt);
            }
        });
        jToolBar2.add(btnQuitar);

        jLabel25.setText("           ");
        jToolBar2.add(jLabel25);

        jRadioButton1.setText("Multiplica");
        jRadioButton1.setFocusable(false);
        jRadioButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar2.add(jRadioButton1);

        jLabel26.setText("       ");
        jToolBar2.add(jLabel26);

        jRadioButton2.setText("Divide");
        jRadioButton2.setFocusable(false);
        jRadioButton2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jRadioButton2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jRadioButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar2.add(jRadioButton2);

        pnlDetalle.add(jToolBar2, java.awt.BorderLayout.PAGE_START);

        pnlDetalle.add(JScrollPanel1, java.awt.BorderLayout.CENTER);

        jPanel3.add(pnlDetalle, java.awt.BorderLayout.CENTER);

        pnlTotales.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.setPreferredSize(new java.awt.Dimension(0, 80));
        // A null layout means each child is placed by the setBounds call that follows it, so
        // moving a field means editing those coordinates.
        pnlTotales.setLayout(null);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Total :");
        pnlTotales.add(jLabel18);
        jLabel18.setBounds(610, 54, 70, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("I.G.V : ");
        pnlTotales.add(jLabel19);
        jLabel19.setBounds(640, 31, 40, 22);

        txtsubtotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        txtsubtotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(txtsubtotal);
        txtsubtotal.setBounds(690, 8, 90, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Sub Total : ");
        pnlTotales.add(jLabel23);
        jLabel23.setBounds(610, 8, 70, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Observaciones : ");
        pnlTotales.add(jLabel24);
        jLabel24.setBounds(3, 3, 110, 18);

        TxtTotal.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        TxtTotal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(TxtTotal);
        TxtTotal.setBounds(690, 54, 90, 22);

        TxtIGV.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        TxtIGV.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlTotales.add(TxtIGV);
        TxtIGV.setBounds(690, 31, 90, 22);

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane2.setViewportView(jTextArea1);

        pnlTotales.add(jScrollPane2);
        jScrollPane2.setBounds(3, 20, 550, 60);

        jPanel3.add(pnlTotales, java.awt.BorderLayout.PAGE_END);

        tblCabecera.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.setPreferredSize(new java.awt.Dimension(200, 155));
        tblCabecera.setLayout(null);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Fecha Entrega :");
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        tblCabecera.add(jLabel2);
        jLabel2.setBounds(210, 5, 80, 22);

        txtCod_OrdenComp.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtCod_OrdenComp.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtCod_OrdenCompMouseClicked(evt);
            }
        });
        txtCod_OrdenComp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCod_OrdenCompActionPerformed(evt);
            }
        });
        txtCod_OrdenComp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCod_OrdenCompKeyPressed(evt);
            }
        });
        tblCabecera.add(txtCod_OrdenComp);
        txtCod_OrdenComp.setBounds(110, 5, 80, 22);
        
        // Escuchador de Tecla
        txtCod_OrdenComp.addKeyListener(manejador);

        txtIdCodProveedor.setText("426073890");
        txtIdCodProveedor.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        txtIdCodProveedor.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtIdCodProveedorMouseClicked(evt);
            }
        });
        txtIdCodProveedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtIdCodProveedorActionPerformed(evt);
            }
        });
        txtIdCodProveedor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdCodProveedorKeyPressed(evt);
            }
        });
        tblCabecera.add(txtIdCodProveedor);
        txtIdCodProveedor.setBounds(110, 28, 80, 22);
        
        //Escuchador De Teclas
        txtIdCodProveedor.addKeyListener(manejador);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("T.Entrega :");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(270, 97, 70, 22);

        jLabel4.setText("Dirección :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(8, 51, 100, 22);

        jLabel6.setText("F.de pago");
        tblCabecera.add(jLabel6);
        jLabel6.setBounds(8, 97, 80, 22);

        jLabel5.setText("Atención :");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(8, 74, 100, 22);

        jLabel3.setText("Proveedor  :");
        tblCabecera.add(jLabel3);
        jLabel3.setBounds(8, 28, 100, 22);

        txtRazonSocial.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtRazonSocial);
        txtRazonSocial.setBounds(190, 28, 260, 22);
        
        //Escuchador De Teclas
        txtRazonSocial.addKeyListener(manejador);

        TxtAtencion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtAtencion);
        TxtAtencion.setBounds(110, 74, 340, 22);
        
        //Escuchador De Teclas
        TxtAtencion.addKeyListener(manejador);

        txtDireccion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtDireccion);
        txtDireccion.setBounds(110, 51, 340, 22);

        // Escuchador de Teclas para el textField Direccion
        txtDireccion.addKeyListener(manejador);

        jLabel9.setText("Codigo :");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(8, 5, 100, 22);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Moneda :");
        tblCabecera.add(jLabel10);
        jLabel10.setBounds(450, 5, 60, 22);

        // These placeholder items are shown until llenarcombos installs ComboBoxDataModel
        // instances filled from the database.
        cmbMoney.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbMoney);
        cmbMoney.setBounds(520, 5, 120, 22);
        
        // Escuchador De Tecla
        cmbMoney.addKeyListener(manejador);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("T/C :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(640, 5, 50, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("RUC/DNI :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(450, 28, 60, 22);

        txtRucDni.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtRucDni);
        txtRucDni.setBounds(520, 28, 120, 22);
        
        // Escuchador de Teclas para el TextField RUC-DNI
        txtRucDni.addKeyListener(manejador);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Telefono :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(450, 51, 60, 22);

        TxtTelefono.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtTelefono);
        TxtTelefono.setBounds(520, 51, 120, 22);
        
        // Escuchador de Teclas para el TextField Telefono
        TxtTelefono.addKeyListener(manejador);


        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Vendedor :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(440, 74, 70, 22);

        // Picking the delivery date moves focus to the currency combo, as a keyboard entry order.
        xdFecha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xdFechaActionPerformed(evt);
            }
        });
        tblCabecera.add(xdFecha);
        xdFecha.setBounds(310, 5, 140, 22);
        
        //Escuchador de Teclas
        xdFecha.addKeyListener(manejador);

        cmbFpago.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbFpago);
        cmbFpago.setBounds(110, 97, 160, 22);
        
        // Escuchador de Tecla Para  el ComboBox Forma de Pago
        cmbFpago.addKeyListener(manejador);

        cmbEntrega.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbEntrega);
        cmbEntrega.setBounds(350, 97, 100, 22);
        
        //Escuchador de Teclas
        cmbEntrega.addKeyListener(manejador);

        cmbVendedor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbVendedor);
        cmbVendedor.setBounds(520, 74, 270, 22);
        
        // Escuchadolr de tecla para el combo Vendedor
        cmbVendedor.addKeyListener(manejador);

        // Picking the arrival date moves focus on to the Glosa field.
        jxdFechaLlegada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jxdFechaLlegadaActionPerformed(evt);
            }
        });
        tblCabecera.add(jxdFechaLlegada);
        jxdFechaLlegada.setBounds(520, 97, 120, 22);
        
        // Escuchadolr de Teclas
        jxdFechaLlegada.addKeyListener(manejador);

        jLabel15.setText("Llegada M:");
        tblCabecera.add(jLabel15);
        jLabel15.setBounds(460, 97, 60, 22);

        TxtGlosa.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtGlosa);
        TxtGlosa.setBounds(110, 122, 690, 22);
        
        // Escuchadolr de Teclas
        TxtGlosa.addKeyListener(manejador);

        jLabel7.setText("Glosa :");
        tblCabecera.add(jLabel7);
        jLabel7.setBounds(8, 122, 100, 22);

        // Checked by estado() whenever the form is enabled. At save time, checked means status "1"
        // and unchecked means "0".
        chkEstado.setText("Estado");
        tblCabecera.add(chkEstado);
        chkEstado.setBounds(700, 30, 81, 23);
        
        // Escuchadolr de Teclas
        chkEstado.addKeyListener(manejador);

        TxtTipoCambio.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(TxtTipoCambio);
        TxtTipoCambio.setBounds(700, 5, 90, 24);
        
        // Escuchadolr de Teclas
        TxtTipoCambio.addKeyListener(manejador);


        jPanel3.add(tblCabecera, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        jPanel1.setPreferredSize(new java.awt.Dimension(530, 36));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jToolBar1.setBorder(null);
        jToolBar1.setRollover(true);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 36));

        btnnuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/new32.png"))); // NOI18N
        btnnuevo.setText("Nuevo");
        btnnuevo.setBorder(null);
        btnnuevo.setFocusable(false);
        btnnuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnnuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnnuevoActionPerformed(evt);
            }
        });
        jToolBar1.add(btnnuevo);

        jLabel1.setText("   |   ");
        jToolBar1.add(jLabel1);

        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/aceptar32.png"))); // NOI18N
        btnGuardar.setText("Guardar");
        btnGuardar.setBorder(null);
        btnGuardar.setFocusable(false);
        btnGuardar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGuardar);

        jLabel20.setText("   |   ");
        jToolBar1.add(jLabel20);

        btnImprimir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Printer.png"))); // NOI18N
        btnImprimir.setText("Imprimir");
        btnImprimir.setBorder(null);
        btnImprimir.setFocusable(false);
        btnImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jToolBar1.add(btnImprimir);

        jLabel21.setText("   |   ");
        jToolBar1.add(jLabel21);

        btnVista.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/Search.png"))); // NOI18N
        btnVista.setText("Vista Previa");
        btnVista.setBorder(null);
        btnVista.setFocusable(false);
        btnVista.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnVista.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVistaActionPerformed(evt);
            }
        });
        jToolBar1.add(btnVista);

        jPanel1.add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        // pack sizes the frame from the preferred sizes, including the 920x550 set above.
        pack();
    }

    /**
     * Only hides the frame. The instance, its grid contents and the static flags stay as they are.
     */
    private void close() {
        this.setVisible(false);
    }

    /**
     * Defaults new orders to the active status, which OperacionGuardarOrdenCompras saves as "1".
     */
    private void estado() {
        chkEstado.setSelected(true);
    }

    /**
     * Asks the order logic layer for the next order number and shows it trimmed in the code field.
     * Pressing Enter in that field calls this again and replaces whatever was typed there.
     */
    private void GenerarCorrelativoOrdenCompras() {
        idOrdenComp = new IdOrdenCompras();
        logOrdenComp = new LogOrdenCompras();
        String nroOrdenComp = logOrdenComp.GenerarCorrelativoOrdenCompras(idOrdenComp).trim();
        txtCod_OrdenComp.setText(nroOrdenComp);
    }

    /**
     * Loads the four combos from the database. OperacionGuardarOrdenCompras and
     * getDatosOrdenCompras read cboformpago, cboTiempoEntreg, cbomoney and cbovendedor, so this
     * must have run before either of them.
     */
    private void llenarcombos() {
        llenarFormaPago();
        llenarTiempoEntrega();
        llenarMoneda();
        llenarVendedor();
    }

    /**
     * Turns the header, detail and buttons on or off together and clears the header and totals
     * text. It then checks Estado, puts focus on the code field, resets both date pickers to
     * today's date without a time, and reloads the exchange rate.
     */
    private void habilitar(boolean std) {
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.setReadOnly(pnlTotales, false);
        clsUtilidades.Habilitartxt(pnlDetalle, std);
        clsUtilidades.limpiartxt(tblCabecera);
        clsUtilidades.limpiartxt(pnlTotales);        
        xdFecha.setEnabled(std);
        jxdFechaLlegada.setEnabled(std);
        btnGuardar.setEnabled(std);
        btnImprimir.setEnabled(std);
        btnVista.setEnabled(std);
        btnAgregar.setEnabled(std);
        btnQuitar.setEnabled(std);
        estado();
        txtCod_OrdenComp.requestFocus();
        
       // fecha actual sin hora; Date(String) interpreta mes/dia/año
       Date fechaActual = new Date();
       SimpleDateFormat formato = new SimpleDateFormat("MM/dd/yyyy");
       String cadenaFecha = formato.format(fechaActual);
        
       GregorianCalendar f = new GregorianCalendar();
       xdFecha.setDate(new Date(cadenaFecha.toString()));
       jxdFechaLlegada.setDate(new Date(cadenaFecha.toString()));
        ListarTipoCambio();
    }

    /**
     * Used after a successful save. Unlike habilitar, it leaves the saved values visible and the
     * toolbar buttons as they were. It only toggles the fields and resets both dates to today.
     */
    private void habilitarGuardar(boolean std) {
        clsUtilidades.Habilitartxt(tblCabecera, std);
        clsUtilidades.setReadOnly(pnlTotales, false);
        clsUtilidades.Habilitartxt(pnlDetalle, std);       
        xdFecha.setEnabled(std);
        jxdFechaLlegada.setEnabled(std);

       // fecha actual sin hora; Date(String) interpreta mes/dia/año
       Date fechaActual = new Date();
       SimpleDateFormat formato = new SimpleDateFormat("MM/dd/yyyy");
       String cadenaFecha = formato.format(fechaActual);
        
       GregorianCalendar f = new GregorianCalendar();
       xdFecha.setDate(new Date(cadenaFecha.toString()));
       jxdFechaLlegada.setDate(new Date(cadenaFecha.toString()));
       ListarTipoCambio();
    }

    /**
     * Defines the 17 grid columns. Their order must match the COLUMNA_ constants (0 to 16),
     * because every calculation, validation and load addresses cells by those indices.
     */
    private void cabeceraOrdenCompra() {
        String[] props = {"nombre", "clave"};
        boolean[] edits = {false, false, false, false, false, true, false, true};

        modelOrdenCompra = new DefaultTableModel();
        modelOrdenCompra.addColumn("Codigo");
        modelOrdenCompra.addColumn("Almacen");
        modelOrdenCompra.addColumn("Descripción");
        modelOrdenCompra.addColumn("P.Arancel");
        modelOrdenCompra.addColumn("U.M");
        modelOrdenCompra.addColumn("Sugerido");
        modelOrdenCompra.addColumn("Cantidad");
        modelOrdenCompra.addColumn("P.U");
        modelOrdenCompra.addColumn("Total");
        modelOrdenCompra.addColumn("IGV");
        modelOrdenCompra.addColumn("IGV_fila");
        modelOrdenCompra.addColumn("SUB_TOTAL");
        modelOrdenCompra.addColumn("Item");
        modelOrdenCompra.addColumn("IdUnimed");
        modelOrdenCompra.addColumn("idlistaprecios");
        modelOrdenCompra.addColumn("idtipos_precio");
        modelOrdenCompra.addColumn("Estado");



        tblDetalleGrid.setModel(modelOrdenCompra);

        tblDetalleGrid.getColumnModel().getColumn(0).setPreferredWidth(110);
        tblDetalleGrid.getColumnModel().getColumn(1).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(2).setPreferredWidth(200);
        tblDetalleGrid.getColumnModel().getColumn(3).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(8).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(10).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(13).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(15).setPreferredWidth(70);
        tblDetalleGrid.getColumnModel().getColumn(16).setPreferredWidth(70);

        // Applies RenderTablaDetOrdenCompras to all Object-class cells. The five numeric columns
        // given their own renderer in the constructor override it.
        tblDetalleGrid.setDefaultRenderer(Object.class, new RenderTablaDetOrdenCompras());


        //ocultar Columnas del grid
             int columnasOcultas[] = {10,11,13,14,14,15};
            // The indices sent to the helper are IGV_fila (10), SUB_TOTAL (11), IdUnimed (13),
            // idlistaprecios (14) and idtipos_precio (15). They stay in the model for calculation
            // and saving, and the array must be updated if the columns are renumbered.
            clsUtilidades.setOcultarColumnasJTable(tblDetalleGrid, columnasOcultas);       
    }

    /**
     * Opens the supplier picker modally, so the lines after setVisible run only once the dialog
     * closes. The chosen row supplies the address id, address, code, name, RUC and district.
     */
    private void seleccionarFormulario() {
        frmListadoProveedores v = new frmListadoProveedores(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        // Only a selection with its first five values present changes the header. Cancelling
        // leaves the previous supplier in place. Index 5, the district id, is read without a null
        // check.
        if (v.getDataInf()[0] != null && v.getDataInf()[1] != null && v.getDataInf()[2] != null && v.getDataInf()[3] != null && v.getDataInf()[4] != null) {
            idDirProv = v.getDataInf()[0].toString().trim();
            txtDireccion.setText(v.getDataInf()[1].toString());
            txtIdCodProveedor.setText(v.getDataInf()[2].toString());
            txtRazonSocial.setText(v.getDataInf()[3].toString());
            txtRucDni.setText(v.getDataInf()[4].toString());
            IdDisprov = v.getDataInf()[5].toString();
           System.out.println("esto es la dreccion del proveedor = "+v.getDataInf()[0].toString());
        }
    }

    /**
     * Resolves the typed supplier code. An unknown code opens the picker. A known code leads to
     * its addresses: none clears the supplier, one fills the header directly, and several open a
     * chooser. The address id ends up in idDirProv, which saving requires.
     */
    private void CargarProveedor() {

        idProv = new IdProveedor();
        logProv = new LogProveedor();

        if (txtIdCodProveedor.getText().length() > 0) {
            // The typed code goes through escaparSql, so a quote inside it cannot end the SQL
            // string literal early.
            idProv.setCondicion(" WHERE idproveedor=  '" + escaparSql(txtIdCodProveedor.getText()) + "' order by idproveedor");
            idProv.setOp(1);
            ListTableModel tflFlitradoProv = logProv.LIstadoProveedores(idProv);

            // No supplier matches the code. The picker lets the user choose one, and the contact
            // phone is then read for whatever code the field holds afterwards.
            if (tflFlitradoProv.getRowCount() == 0) {

                seleccionarFormulario();
                
                System.out.println("valor de txtIdCodProveedor = "+txtIdCodProveedor.getText().trim());
                String cod_prov= txtIdCodProveedor.getText().trim();

                listadocontactoprov(cod_prov);

            } else {
                idProv.setCondicion(" WHERE idproveedor=  '" + escaparSql(txtIdCodProveedor.getText()) + "' order by iddirproveedor");
                idProv.setOp(1);
                ListTableModel tflFlitraDirec = logProv.LIstarDirecionProveedores(idProv);

                // A supplier with no address cannot be saved, because idDirProv would be empty.
                // The header is cleared and focus goes back to the code so another can be entered.
                if (tflFlitraDirec.getRowCount() == 0) {
                    Object[] opciones = {"Salir"};
                    JOptionPane.showMessageDialog(this, "El provedor ingresado\n no tiene Ninguna dirección",
                                "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                    txtIdCodProveedor.setText("");
                    txtRucDni.setText("");
                    txtRazonSocial.setText("");
                    txtDireccion.setText("");
                    idDirProv = "";
                    txtIdCodProveedor.requestFocus();


                } else {

                    String codigo, Ruc, rs;
                    // In the supplier listing, column 0 is the code, column 1 the business name
                    // and column 3 the RUC/DNI.
                    codigo = tflFlitradoProv.getValueAt(0, 0).toString().trim();
                    Ruc = tflFlitradoProv.getValueAt(0, 3).toString().trim();
                    rs = tflFlitradoProv.getValueAt(0, 1).toString();

                    // Exactly one address: column 2 of the address row is the address text and
                    // column 0 is its id.
                    if (tflFlitraDirec.getRowCount() == 1) {
                        txtIdCodProveedor.setText(codigo);
                        txtRucDni.setText(Ruc);
                        txtRazonSocial.setText(rs);
                        txtDireccion.setText(tflFlitraDirec.getValueAt(0, 2).toString());
                        idDirProv = tflFlitraDirec.getValueAt(0, 0).toString();
                    } else {
                        if (tflFlitraDirec.getRowCount() > 1) {
                            String[] Datos = new String[3];
                            Datos[0] = codigo;
                            Datos[1] = Ruc;
                            Datos[2] = rs;

                            // Several addresses: a modal generic list shows them together with the
                            // supplier data. Its selection returns the address id at [0] and the
                            // text at [1].
                            frmListadoGenerico v = new frmListadoGenerico(null, true, "", tflFlitraDirec, Datos);
                            v.pack();
                            v.setLocationRelativeTo(this);
                            v.setVisible(true);

                            txtIdCodProveedor.setText(codigo);
                            txtRazonSocial.setText(rs);
                            txtRucDni.setText(Ruc);
                            txtDireccion.setText(v.getDataInf()[1].toString());
                            idDirProv = v.getDataInf()[0].toString();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses idProv and logProv, which the caller must already have created, as CargarProveedor
     * and getProveedoresEdicion do. It fills the phone from column 7 of the first contact row, or
     * clears the field when the supplier has no contacts.
     */
    private void listadocontactoprov(String cod_prov){
        idProv.setCondicion(" WHERE idproveedor=  '" + cod_prov + "' ");
        idProv.setOp(1);

        ListTableModel tflcontactemp = logProv.LIstadoProvContacEmp(idProv);

                if(tflcontactemp.getRowCount() > 0){
                    String telefono;
                    telefono=tflcontactemp.getValueAt(0, 7).toString().trim();
                    TxtTelefono.setText(telefono);
                    System.out.println("telefono = "+tflcontactemp.getValueAt(0, 7).toString().trim());
                }else
                    TxtTelefono.setText("");

    }

    /**
     * The condition picks the newest active exchange rate by ordering on date descending and
     * limiting to one row. Column 3 of that row is shown. With no active rate the field keeps its
     * current text.
     */
    private void ListarTipoCambio(){

        logTipc=new LogTipoCambio();
        idTipc= new IdTipoCambio();

        idTipc.setCondicion("  where estado ='A' order by fecha desc limit 1");
        tblCambio=logTipc.listarTipoCambio(idTipc);
        
        if (tblCambio.getRowCount() > 0){
            
            TxtTipoCambio.setText(tblCambio.getValueAt(0, 3).toString());
        }

    }

    /**
     * An empty condition loads every payment form. The connection is closed once the combo model
     * is built, and any failure is only logged, leaving cmbFpago with its previous model.
     */
    private void llenarFormaPago() {
        try {
            idformpago = new IdFormaPago();
            logformpago = new LogFormaPago();
            idformpago.setCondicion("");
            idformpago.setOp(1);

            tblFormPago = logformpago.Seleccionar(idformpago);
            cboformpago = new ComboBoxDataModel();
            cboformpago.CargarDatosProcedure(1, 0, tblFormPago);
            logformpago.closeConnection();
            cmbFpago.setModel(cboformpago); // llenar el combox de formapago del form compras
        } catch (SQLException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same as llenarFormaPago, but filtered to one idformapago, so the combo then offers only that
     * entry.
     */
    private void EditarFormaPago(String cod_formapago) {
        try {
            idformpago = new IdFormaPago();
            logformpago = new LogFormaPago();
            idformpago.setCondicion("where idformapago= '" + cod_formapago.trim() + "' ");
            idformpago.setOp(1);

            tblFormPago = logformpago.Seleccionar(idformpago);
            cboformpago = new ComboBoxDataModel();
            cboformpago.CargarDatosProcedure(1, 0, tblFormPago);
            logformpago.closeConnection();
            cmbFpago.setModel(cboformpago); // llenar el combox de formapago del form compras
        } catch (SQLException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads every delivery-time row into cmbEntrega. Errors are logged and the combo keeps its
     * previous model.
     */
    private void llenarTiempoEntrega() {
        try {
            idtiempoentreg = new IdTiempoEntrega();
            logtiempoentreg = new LogTiempoEntrega();
            idtiempoentreg.setCondicion("");
            idtiempoentreg.setOp(1);

            tblTiempoEntreg = logtiempoentreg.Seleccionar(idtiempoentreg);
            cboTiempoEntreg = new ComboBoxDataModel();
            cboTiempoEntreg.CargarDatosProcedure(1, 0, tblTiempoEntreg);
            logtiempoentreg.closeConnection();
            cmbEntrega.setModel(cboTiempoEntreg); // llenar el combox del Tiempo de Entrega del form compras
        } catch (SQLException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Restricts cmbEntrega to the one delivery time whose id is passed in.
     */
    private void EditarTiempoEntrega(String cod_tiempo_entrega) {
        try {
            idtiempoentreg = new IdTiempoEntrega();
            logtiempoentreg = new LogTiempoEntrega();
            idtiempoentreg.setCondicion("where idtiempoentrega= '" + cod_tiempo_entrega.trim() + "' ");
            idtiempoentreg.setOp(1);

            tblTiempoEntreg = logtiempoentreg.Seleccionar(idtiempoentreg);
            cboTiempoEntreg = new ComboBoxDataModel();
            cboTiempoEntreg.CargarDatosProcedure(1, 0, tblTiempoEntreg);
            logtiempoentreg.closeConnection();
            cmbEntrega.setModel(cboTiempoEntreg); // llenar el combox del Tiempo de Entrega del form compras
        } catch (SQLException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads all currencies into cmbMoney. The value taken from this model is later parsed as an
     * integer iddivisa.
     */
    private void llenarMoneda() {
        try {
            idmoney = new IdMoneda();
            logmoney = new LogMoneda();
            idmoney.setCondicion("");
            idmoney.setOp(1);

            tblmoney = logmoney.Seleccionar(idmoney);
            cbomoney = new ComboBoxDataModel();
            cbomoney.CargarDatosProcedure(1, 0, tblmoney);
            logmoney.closeConnection();
            cmbMoney.setModel(cbomoney); // llenar el combox de la Moneda del form compras
        } catch (SQLException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Restricts cmbMoney to the single currency with the given iddivisa.
     */
    private void EditarMoneda(String cod_moneda) {
        try {
            idmoney = new IdMoneda();
            logmoney = new LogMoneda();
            idmoney.setCondicion("where iddivisa= '" + cod_moneda.trim() + "' ");
            idmoney.setOp(1);

            tblmoney = logmoney.Seleccionar(idmoney);
            cbomoney = new ComboBoxDataModel();
            cbomoney.CargarDatosProcedure(1, 0, tblmoney);
            logmoney.closeConnection();
            cmbMoney.setModel(cbomoney); // llenar el combox de la Moneda del form compras
        } catch (SQLException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Lists only the staff of the store the user logged into, taken from frmIngreso.idTienda.
     */
    private void llenarVendedor() {
        try {
            idpersonal = new IdPersonal();
            logpersonal = new LogPersonal();

            idpersonal.setCod_tienda(frmIngreso.idTienda);
            idpersonal.setCondicion(" WHERE idtienda=  '" + idpersonal.getCod_tienda().trim() + "' order by idtienda");
            idpersonal.setOp(1);

            tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);
            cbovendedor = new ComboBoxDataModel();
            // The first column argument here is 2, where the other combos pass 1, because the
            // personal listing has a different column layout.
            cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
            logpersonal.closeConnection();
            cmbVendedor.setModel(cbovendedor); // llenar el combox del vendedor del form compras
        } catch (SQLException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads only the staff member with the given id. The store code is set on the identity object
     * but is not part of the condition string.
     */
    private void EditarVendedor(String cod_vendedor) {
        try {
            idpersonal = new IdPersonal();
            logpersonal = new LogPersonal();

            idpersonal.setCod_tienda(frmIngreso.idTienda);            
            idpersonal.setCondicion(" WHERE idpersonal=  '" + cod_vendedor.trim() + "' ");
            idpersonal.setOp(1);

            tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);
            cbovendedor = new ComboBoxDataModel();
            cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
            logpersonal.closeConnection();
            cmbVendedor.setModel(cbovendedor); // llenar el combox del vendedor del form compras
        } catch (SQLException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Runs the same query and steps as llenarVendedor and fills cmbVendedor.
     */
    private void llenarGarantia() {
        try {
            idpersonal = new IdPersonal();
            logpersonal = new LogPersonal();

            idpersonal.setCod_tienda(frmIngreso.idTienda);
            idpersonal.setCondicion(" WHERE idtienda=  '" + idpersonal.getCod_tienda().trim() + "' order by idtienda");
            idpersonal.setOp(1);

            tblvendedor = logpersonal.SeleccionarPersonalTienda(idpersonal);
            cbovendedor = new ComboBoxDataModel();
            cbovendedor.CargarDatosProcedure(2, 0, tblvendedor);
            logpersonal.closeConnection();
            cmbVendedor.setModel(cbovendedor); // llenar el combox del vendedor del form compras
        } catch (SQLException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Counter written into the Item column of new rows. Being static, it is shared across
     * instances, and getDetalleOrdenCompras moves it past the highest item it loads.
     */
    static int item = 1;
    JasperReport jasperReport;

    /**
     * Opens the product search modally and appends one row for the chosen product. idOrdCompras is
     * created here so its redondear helper can be used on the price.
     */
    private void AgregarDetalleCompra() {
        idOrdCompras = new IdOrdenCompras();
        frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        if (v.getDatos() != null && v.getDatos().length > 0) {
            // From the search result: [0] code, [6] description, [1] unit, [2] price (put in both
            // Sugerido and P.U), and [3] to [5] the unit, price-list and price-type ids. The other
            // defaults are warehouse "1", zero quantity and total, IGV "18.00", the current item
            // number and Estado "A".
            modelOrdenCompra.addRow(new Object[]{v.getDatos()[0].trim(), "1",  v.getDatos()[6], "0.00", v.getDatos()[1], idOrdCompras.redondear(Double.parseDouble(v.getDatos()[2].toString()),2) , "0.00", idOrdCompras.redondear(Double.parseDouble(v.getDatos()[2].toString()),2), "0.00", "18.00","0.00","0.00", item, v.getDatos()[3],v.getDatos()[4], v.getDatos()[5] ,"A"});
        }
        // The counter moves on after every call, including when the search returns nothing, so
        // item numbers can skip.
        item++;
    }

    /**
     * Adds the listener that turns a committed cell edit into a recalculation. It is attached to
     * the model installed by cabeceraOrdenCompra, so it must run after that method.
     */
    private void CalcularTotales_tableChang() {
      tblDetalleGrid.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();

                // Only UPDATE events are handled. Adding or removing rows does not recalculate
                // here, which is why btnQuitarActionPerformed calls CalculoTotal itself.
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();

                   // The column must match the current op_det mode. CalculoTotal writes Total,
                   // SUB_TOTAL and IGV_fila in modes 1, 2 and 4, and Cantidad and P.U in mode 3,
                   // and none of those writes has the matching column-and-mode pair. So the
                   // recalculation does not re-trigger itself.
                   if (column == COLUMNA_CANT  && op_det==1) {//si cambia la cantidad suma el total
                        //get data model
                        String val_cantid_string = null;

                        val_cantid_string = model.getValueAt(row, COLUMNA_CANT).toString();

                        //Verifica si el contenido de la celda de cantidad esta vacia
                        if (clsUtilidades.isBlank(val_cantid_string)) {
                            // Writing 0.00 back fires a nested UPDATE for this same cell. The
                            // nested pass reads 0 and stops at the greater-than-zero test below,
                            // so no recursion follows.
                            model.setValueAt(0.00, row, COLUMNA_CANT);
                            val_cantid_string = "0.00";
                        }

                        double val_cant11 = Double.parseDouble(model.getValueAt(row, COLUMNA_CANT).toString());

                        // A zero quantity skips recalculation, so the row keeps its old Total and
                        // the footer is not refreshed until a positive value is entered.
                        if (val_cant11 > 0) {
                            CalculoTotal();
                        }
                    }

                    // Mode 2: a changed unit price re-derives Total, subtotal and IGV for all rows
                    // through CalculoTotal, but only when the price is positive.
                    if (column == COLUMNA_PU && op_det==2) {//si cambia el precio unitario suma el total
                        //get data model
                        String val_pu_string = null;

                        val_pu_string = model.getValueAt(row, COLUMNA_PU).toString();

                        //Verifica si el contenido de la celda de precio unitario esta vacia
                        if (clsUtilidades.isBlank(val_pu_string)) {
                            model.setValueAt(0.00, row, COLUMNA_PU);
                            val_pu_string = "0.00";
                        }

                        double val_pu = Double.parseDouble(model.getValueAt(row, COLUMNA_PU).toString().trim());

                        if (val_pu > 0) {
                            CalculoTotal();
                        }
                    }

                    // Mode 3: the user typed a Total, and CalculoTotal derives the unit price from
                    // it. That needs a positive quantity to divide by.
                    if (column == COLUMNA_TOTAL && op_det==3) {//si cambia el Total calcula nuevo precio unitario
                        //get data model
                        String val_total_string = null;

                        val_total_string = model.getValueAt(row, COLUMNA_TOTAL).toString();

                        //Verifica si el contenido de la celda de total esta vacia
                        if (clsUtilidades.isBlank(val_total_string)) {
                            model.setValueAt(0.00, row, COLUMNA_TOTAL);
                            val_total_string = "0.00";
                        }

                        double val_total = Double.parseDouble(model.getValueAt(row, COLUMNA_TOTAL).toString().trim());
                        double val_canttt = Double.parseDouble(model.getValueAt(row, COLUMNA_CANT).toString().trim());

                        //calcular importe de linea con nuevo Total
                        if (val_canttt > 0) {
                            CalculoTotal();
                        } else {
                            // With quantity zero no price can be derived. The selection moves to
                            // the Sugerido column of the row above the current one instead.
                            tblDetalleGrid.changeSelection(tblDetalleGrid.getSelectedRow() - 1, 5, false, false);
                            System.out.println("esto es el valor de COLUMNA_CANT : " + val_canttt);
                        }
                    }

                    // Mode 4: a changed IGV percentage recalculates every row, but only when the
                    // new rate is above zero, so setting it to 0 leaves the old figures.
                    if (column == COLUMNA_IGV && op_det==4) {//si cambia el IGV recalcula los totales
                        //get data model
                        String val_IGV_string = null;

                        val_IGV_string = model.getValueAt(row, COLUMNA_IGV).toString();

                        //Verifica si el contenido de la celda de IGV esta vacia
                        if (clsUtilidades.isBlank(val_IGV_string)) {
                            model.setValueAt(0.00, row, COLUMNA_IGV);
                            val_IGV_string = "0.00";
                        }

                        double val_igv = Double.parseDouble(model.getValueAt(row, COLUMNA_IGV).toString().trim());

                        if (val_igv > 0) {
                            CalculoTotal();
                        }
                    }                    
                }
            }
        });
    }

    /**
     * Recomputes every row, not just the edited one, in the direction given by op_det, and then
     * adds up the Estado "A" rows into the footer fields. Rows marked "I" stay in the grid but are
     * left out of the footer.
     */
    private void CalculoTotal() {

        String cantidadString, preciouString, ValueTotalll, ValueIgv;
        int filaactiva = tblDetalleGrid.getSelectedRow();
        for (int i = 0; i < (modelOrdenCompra.getRowCount()); i++) {


            cantidadString = null;
            preciouString = null;
            ValueTotalll = null;
            ValueIgv = null;

            double sub_total = 0, total_igv = 0, total_m = 0;

            cantidadString = modelOrdenCompra.getValueAt(i, COLUMNA_CANT).toString();
            preciouString = modelOrdenCompra.getValueAt(i, COLUMNA_PU).toString();
            ValueIgv = modelOrdenCompra.getValueAt(i, COLUMNA_IGV).toString();
            ValueTotalll = modelOrdenCompra.getValueAt(i, COLUMNA_TOTAL).toString();
            //Verifica si el contenido de la celda de cantidad esta vacia
            if (cantidadString.length() == 0) {
                modelOrdenCompra.setValueAt(0.00, i, COLUMNA_CANT);
                cantidadString = "0.00";
            }

            //Verifica si el contenido de la celda de precio unitario esta vacia
            if (preciouString.length() == 0) {
                modelOrdenCompra.setValueAt(0.00, i, COLUMNA_PU);
                preciouString = "0.00";
            }

            //Verifica si el contenido de la celda de IGV esta vacia
            if (ValueIgv.length() == 0) {
                modelOrdenCompra.setValueAt(0.00, i, COLUMNA_IGV);
                ValueIgv = "0.00";
            }

            //Verifica si el contenido de la celda de total esta vacia
            if (ValueTotalll.length() == 0) {
                modelOrdenCompra.setValueAt(0.00, i, COLUMNA_TOTAL);
                ValueTotalll = "0.00";
            }

          // A new IdOrdenCompras per row acts as a scratch holder for quantity, price and rate.
          // The last one created is also the one whose redondear rounds the grand totals.
          idOrdCompras = new IdOrdenCompras();
            idOrdCompras.setCantida(Double.parseDouble(modelOrdenCompra.getValueAt(i, COLUMNA_CANT).toString()));//data
            idOrdCompras.setPrecio(Double.parseDouble(modelOrdenCompra.getValueAt(i, COLUMNA_PU).toString()));
            idOrdCompras.setPorcent_igv(Double.parseDouble(modelOrdenCompra.getValueAt(i, COLUMNA_IGV).toString()));
            
        // The price includes IGV, so the subtotal is taken back out of it. Example: quantity 2,
        // P.U 59.00 and IGV 18 give Total 118.00, subtotal 118.00/1.18 = 100.00 and IGV 100.00 ×
        // 0.18 = 18.00. Each value passes through redondear with 2 places before it is stored.
        if (op_det==1 || op_det==2 || op_det==4){
               
                total_m=idOrdCompras.getCantida() * idOrdCompras.getPrecio();

                sub_total=(idOrdCompras.redondear(total_m,2)/(1 + (idOrdCompras.getPorcent_igv()/100)));
                total_igv=(idOrdCompras.redondear(sub_total,2) * (idOrdCompras.getPorcent_igv()/100));
                
               idOrdCompras.setTotal(idOrdCompras.redondear(total_m,2));
               idOrdCompras.setSubTotal(idOrdCompras.redondear(sub_total,2));
               idOrdCompras.setIgv(idOrdCompras.redondear(total_igv,2));
                               
                //Formatear Numeros
               modelOrdenCompra.setValueAt(idOrdCompras.getTotal(), i, COLUMNA_TOTAL);
               modelOrdenCompra.setValueAt(idOrdCompras.getSubTotal(), i, COLUMNA_SUB_TOTAL);
               modelOrdenCompra.setValueAt(idOrdCompras.getIgv(), i, COLUMNA_IGV_F);
            }


            // Mode 3 keeps the typed Total and works backwards. Example: Total 236.00, quantity 4
            // and IGV 18 give subtotal 200.00, IGV 36.00 and P.U 236.00/4 = 59.00.
            if (op_det==3 ){

                total_m=Double.parseDouble(modelOrdenCompra.getValueAt(i, COLUMNA_TOTAL).toString());
                sub_total=(idOrdCompras.redondear(total_m,2)/(1 + (idOrdCompras.getPorcent_igv()/100)));
                total_igv=(idOrdCompras.redondear(sub_total,2) * (idOrdCompras.getPorcent_igv()/100));
                
                idOrdCompras.setSubTotal(idOrdCompras.redondear(sub_total,2));
                idOrdCompras.setIgv(idOrdCompras.redondear(total_igv,2));
                // With a zero quantity the division is skipped, and the price already loaded from
                // the cell is written back unchanged.
                if (idOrdCompras.getCantida() != 0) idOrdCompras.setPrecio( idOrdCompras.redondear(total_m, 2)  / idOrdCompras.getCantida());                

                //Formatear Numeros
                modelOrdenCompra.setValueAt(idOrdCompras.getCantida(), i, COLUMNA_CANT);
                modelOrdenCompra.setValueAt((idOrdCompras.redondear(idOrdCompras.getPrecio(), 2)), i, COLUMNA_PU);
                modelOrdenCompra.setValueAt(idOrdCompras.getSubTotal(), i, COLUMNA_SUB_TOTAL);
                modelOrdenCompra.setValueAt(idOrdCompras.getIgv(), i, COLUMNA_IGV_F);
            }
        }

                    double total = 0.0;
                    double sub_total1 = 0.0;
                    double igv_g = 0.0;
                    double pu = 0.0;

        // Only Estado "A" rows count. Rows marked "I" by Quitar while editing an existing order
        // stay in the model but drop out of the totals.
        for (int i = 0; i < modelOrdenCompra.getRowCount(); i++) {
          
            if (modelOrdenCompra.getValueAt(i,COLUMNA_ESTADO).toString().equals("A") ){
                total   += Double.parseDouble(modelOrdenCompra .getValueAt(i, COLUMNA_TOTAL)   .toString());
                sub_total1 += Double.parseDouble(modelOrdenCompra.getValueAt(i, COLUMNA_SUB_TOTAL).toString());
                igv_g   += Double.parseDouble(modelOrdenCompra.getValueAt(i, COLUMNA_IGV_F)   .toString());
            }           
        }

            //ASIGNA LOS TOTALES
            TxtIGV          .setText(Format.FormatMoney(String.valueOf(idOrdCompras.redondear(igv_g,2)+ "")));
            txtsubtotal       .setText(Format.FormatMoney(String.valueOf(idOrdCompras.redondear(sub_total1,2)+ "")));
            TxtTotal        .setText(Format.FormatMoney(String.valueOf(idOrdCompras.redondear(total,2)+ "")));
    }

    /**
     * Installs the custom cell editors by column index, and a key listener that starts editing on
     * Enter. Only columns 0, 1, 4, 6, 7, 8 and 9 get their own editor here, and the rest keep the
     * default editor.
     */
    private void RendererPrefs() {
        tblDetalleGrid.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                // On release of Enter the now-selected cell goes into edit mode. Enter was already
                // mapped to Tab in DesplazamintoHorizontalgrilla, so the press moves to the next
                // cell and the release opens it for typing.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    tblDetalleGrid.editCellAt(tblDetalleGrid.getSelectedRow(), tblDetalleGrid.getSelectedColumn());
                }//fin del if            
            }
        });



        for (int idx = 0; idx < tblDetalleGrid.getColumnCount(); idx++) {
            String hdrValue = tblDetalleGrid.getColumnName(idx);

            if (idx == 0) {
                final JTextField txt_cod = new JTextField();
                DefaultCellEditor edit = new DefaultCellEditor(txt_cod);
                // One click is enough to start editing instead of the default two.
                edit.setClickCountToStart(1);

                txt_cod.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        // A double-click in the product code editor opens the product search. The
                        // result overwrites the description, unit, price and id columns of the
                        // selected row in the same index order as AgregarDetalleCompra.
                        if (e.getClickCount() == 2) {
                            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos()[0] != null) {
                                // incluir valor                   
                                txt_cod.setText(v.getDatos()[0].toString().trim());
                                //Descripcion, Unidad Medida, Precio
                                tblDetalleGrid.setValueAt(v.getDatos()[6].toString().trim(), tblDetalleGrid.getSelectedRow(), 2);
                                tblDetalleGrid.setValueAt(v.getDatos()[1].toString().trim(), tblDetalleGrid.getSelectedRow(), 4);
                                tblDetalleGrid.setValueAt(idOrdCompras.redondear(Double.parseDouble(v.getDatos()[2].toString()),2), tblDetalleGrid.getSelectedRow(), 7);
                                tblDetalleGrid.setValueAt(v.getDatos()[3].toString().trim(), tblDetalleGrid.getSelectedRow(), 13);                                
                                tblDetalleGrid.setValueAt(v.getDatos()[4].toString().trim(), tblDetalleGrid.getSelectedRow(), 14);
                                tblDetalleGrid.setValueAt(v.getDatos()[5].toString().trim(), tblDetalleGrid.getSelectedRow(), 15);
                            }
                        }
                    }
                });

                // Enter in the code editor checks the typed code against the product table. The
                // search dialog opens only when the code is not found, and a found code keeps the
                // row's other cells as they are.
                txt_cod.addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent evt) {
                        //tecla presionada 
                        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                            String codProd = txt_cod.getText();
                            if (ValidacionProductos(codProd) == false) {
                                frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
                                v.pack();
                                v.setLocationRelativeTo(null);
                                v.setVisible(true);

                              if (v.getDatos()[0] != null) {                                      

                                    // incluir valor   
                                      tblDetalleGrid.setValueAt(v.getDatos()[6].toString().trim(), tblDetalleGrid.getSelectedRow(), 2);
                                    tblDetalleGrid.setValueAt(v.getDatos()[1].toString().trim(), tblDetalleGrid.getSelectedRow(), 4);
                                    tblDetalleGrid.setValueAt(idOrdCompras.redondear(Double.parseDouble(v.getDatos()[2].toString()),2), tblDetalleGrid.getSelectedRow(), 7);
                                    tblDetalleGrid.setValueAt(v.getDatos()[3].toString().trim(), tblDetalleGrid.getSelectedRow(), 13);
                                    tblDetalleGrid.setValueAt(v.getDatos()[4].toString().trim(), tblDetalleGrid.getSelectedRow(), 14);
                                    tblDetalleGrid.setValueAt(v.getDatos()[5].toString().trim(), tblDetalleGrid.getSelectedRow(), 15);
                                }
                            }
                        }
                    }
                });


                // keyTyped drops every character except digits and backspace, so product codes can
                // only be typed as numbers. Pressing or releasing Enter selects the whole text so
                // it can be replaced.
                txt_cod.addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent evt) {
                        //tecla presionada 
                        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_cod.selectAll();

                        }
                    }

                    public void keyReleased(KeyEvent e) {
                        //tecla soltada 
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_cod.selectAll();

                        }
                    }

                    public void keyTyped(KeyEvent e) {
                        char caracter = e.getKeyChar();
                        // Verificar si la tecla pulsada no es un digito
                        if (((caracter < '0') || (caracter > '9')) && (caracter != '\b')) {
                            e.consume();  // ignorar el evento de teclado
                        }
                    }
                });

                txt_cod.addFocusListener(new FocusAdapter() {

                    public void focusGained(FocusEvent e) {
                        //Seleccionar todo el texto de nuevo al obtener el foco
                        txt_cod.selectAll();
                    }

                    public void focusLost(FocusEvent e) {
                        // deselecciona el texto al perder el foco. Prevenir el border de selección
                        txt_cod.select(0, 0);
                    }
                });

                // Puts this editor on column 0. The listeners above are attached to the one text
                // field that the editor reuses for every row.
                tblDetalleGrid.getColumnModel().getColumn(idx).setCellEditor(edit);
            }

           // The unit column editor. A double-click opens the unit list for the row's product,
           // passing its code and description. The chosen unit's id, price list and price type are
           // then written into the hidden columns 13 to 15, which ValidarUnidadMedida later
           // checks.
           if (idx == 4) {
                final JTextField txtUnd = new JTextField();


                txtUnd.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            String[] Dat = new String[8];
                            Dat[0] = modelOrdenCompra.getValueAt(tblDetalleGrid.getSelectedRow(), 0).toString(); //cod_producto
                            Dat[1] = modelOrdenCompra.getValueAt(tblDetalleGrid.getSelectedRow(), 2).toString(); //descripcion

                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true,Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos() != null) {

                                // incluir valor
                                txtUnd.setText(v.getDatos()[0].toString()); // cod_und
                                tblDetalleGrid.setValueAt(v.getDatos()[1], tblDetalleGrid.getSelectedRow(), 13); // IdUnimed seleccionado en el combo
                                tblDetalleGrid.setValueAt(v.getDatos()[2], tblDetalleGrid.getSelectedRow(), 14); // idlistaprecios seleccionado en el combo
                                tblDetalleGrid.setValueAt(v.getDatos()[3], tblDetalleGrid.getSelectedRow(), 15); // idtipos_precio seleccionado en el combo
                            }
                        }
                    }
                });



                final DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);

                txtUnd.addFocusListener(new FocusAdapter() {
                    public void focusGained(FocusEvent e) {
                        //Seleccionar todo el texto de nuevo al obtener el foco
                        txtUnd.selectAll();
                    }

                    public void focusLost(FocusEvent e) {
                        // deselecciona el texto al perder el foco. Prevenir el border de selección
                        txtUnd.select(0, 0);
                    }
                });

                tblDetalleGrid.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
        }
        // The warehouse column editor. It accepts only digits and backspace, and a double-click
        // fills it from the warehouse list. ValidarAlmacenValido later parses this value as an
        // integer.
        if (idx == 1) {
                final JTextField txt_COD_ALM = new JTextField();
                final DefaultCellEditor edit = new DefaultCellEditor(txt_COD_ALM);
                edit.setClickCountToStart(1);
                txt_COD_ALM.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            org.elretec.amipro.listados.frmListadoAlmacen v = new org.elretec.amipro.listados.frmListadoAlmacen(null, true);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos()[0] != null) {
                                String idAlm = v.getDatos()[0].toString();
                                System.out.println(idAlm);
                                txt_COD_ALM.setText(idAlm);
                            }
                        }
                    }
                });

                txt_COD_ALM.addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent evt) {
                        //tecla presionada 
                        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_COD_ALM.selectAll();
                        }
                    }

                    public void keyReleased(KeyEvent e) {
                        //tecla soltada 
                        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                            txt_COD_ALM.selectAll();
                        }
                    }

                    public void keyTyped(KeyEvent e) {
                        char caracter = e.getKeyChar();
                        // Verificar si la tecla pulsada no es un digito
                        if (((caracter < '0') || (caracter > '9')) && (caracter != '\b')) {
                            e.consume();  // ignorar el evento de teclado
                        }
                    }
                });

                txt_COD_ALM.addFocusListener(new FocusAdapter() {

                    public void focusGained(FocusEvent e) {
                        //Seleccionar todo el texto de nuevo al obtener el foco
                        txt_COD_ALM.selectAll();
                    }

                    public void focusLost(FocusEvent e) {
                        // deselecciona el texto al perder el foco. Prevenir el border de selección
                        txt_COD_ALM.select(0, 0);
                    }
                });
                tblDetalleGrid.getColumnModel().getColumn(idx).setCellEditor(edit);
            }

            // The quantity editor. Its Real document limits input to a numeric format, and gaining
            // focus sets op_det to 1, so the table listener treats the next committed change as a
            // quantity edit.
            if (idx == 6) {
                final JTextField txtCant = new JTextField();

                //Clase Real Con formato de Salida   (ENTERO - DECIMAL)
                Real txt = new Real(14, 2);
                txtCant.setDocument(txt);
                final DefaultCellEditor cellValVenta = new DefaultCellEditor(txtCant);
                cellValVenta.setClickCountToStart(1);

                txtCant.addFocusListener(new FocusAdapter() {
                    public void focusGained(FocusEvent e) {
                        //Seleccionar todo el texto de nuevo al obtener el foco
                        txtCant.selectAll();
                        op_det = 1;
                        System.out.println("Se Iso clik en cantidad");
                    }

                    public void focusLost(FocusEvent e) {
                        // deselecciona el texto al perder el foco. Prevenir el border de selección
                        txtCant.select(0, 0);
                    }
                });
                // Each insertion or removal in the editor's document sets op_det again through
                // printIt, so the mode follows the cell actually being typed into.
                txtCant.getDocument().addDocumentListener(new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });

                tblDetalleGrid.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }

                    // The unit price editor. Focus or typing sets op_det to 2, so a committed
                    // change recalculates totals from quantity times price.
                    if (idx == 7) {
                        final JTextField txtPU = new JTextField();

                       //Clase Real Con formato de Salida   (ENTERO - DECIMAL)
                       Real txt = new Real(14, 2);
                       txtPU.setDocument(txt);
                       final   DefaultCellEditor cellValVenta = new DefaultCellEditor(txtPU);
                       cellValVenta.setClickCountToStart(1);

                       txtPU.addFocusListener(new FocusAdapter() {
                        public void focusGained(FocusEvent e) {
                           //Seleccionar todo el texto de nuevo al obtener el foco
                           txtPU.selectAll();
                           op_det=2;
                           System.out.println("Se Iso clik en PU");
                        }
                         public void focusLost(FocusEvent e) {
                           // deselecciona el texto al perder el foco. Prevenir el border de selección
                           txtPU.select(0, 0);
                        }
                       });
                       txtPU.getDocument().addDocumentListener(new DocumentListener() {
                        public void insertUpdate(DocumentEvent e) {
                          printIt(e,2);
                        }
                        public void removeUpdate(DocumentEvent e) {
                          printIt(e,2);
                        }
                        public void changedUpdate(DocumentEvent e) {
                          printIt(e,2);
                        }
                       });

                      tblDetalleGrid.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
                     }

                    // The Total editor. Focus or typing sets op_det to 3, so CalculoTotal derives
                    // the unit price from the typed total instead of the other way round.
                    if (idx == 8) {
                        final  JTextField txtTotal = new JTextField();

                       //Clase Real Con formato de Salida   (ENTERO - DECIMAL)
                       Real txt = new Real(14, 2);
                       txtTotal.setDocument(txt);
                       final   DefaultCellEditor cellValVenta = new DefaultCellEditor(txtTotal);
                       cellValVenta.setClickCountToStart(1);

                       txtTotal.addFocusListener(new FocusAdapter() {
                        public void focusGained(FocusEvent e) {
                           //Seleccionar todo el texto de nuevo al obtener el foco
                           txtTotal.selectAll();
                           op_det=3;
                           System.out.println("Se Iso clik en total");
                           String val_cantid = null;
                           int row = tblDetalleGrid.getSelectedRow();
                           val_cantid = tblDetalleGrid.getValueAt(row, COLUMNA_CANT).toString();

                           if (clsUtilidades.isBlank(val_cantid)) {
                        }
                        }
                         public void focusLost(FocusEvent e) {
                           // deselecciona el texto al perder el foco. Prevenir el border de selección
                           txtTotal.select(0, 0);
                        }
                       });

                       txtTotal.getDocument().addDocumentListener(new DocumentListener() {
                        public void insertUpdate(DocumentEvent e) {
                          printIt(e,3);
                        }
                        public void removeUpdate(DocumentEvent e) {
                          printIt(e,3);
                        }
                        public void changedUpdate(DocumentEvent e) {
                          printIt(e,3);
                        }
                       });

                      tblDetalleGrid.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
                     }

                   // The IGV percentage editor. It sets op_det to 4, which recalculates in the
                   // same direction as modes 1 and 2 but with the new rate.
                   if (idx == 9) {
                        final  JTextField txtigv = new JTextField();

                       //Clase Real Con formato de Salida   (ENTERO - DECIMAL)
                       Real txt = new Real(14, 2);
                       txtigv.setDocument(txt);
                       final   DefaultCellEditor cellValVenta = new DefaultCellEditor(txtigv);
                       cellValVenta.setClickCountToStart(1);

                       txtigv.addFocusListener(new FocusAdapter() {
                        public void focusGained(FocusEvent e) {
                           //Seleccionar todo el texto de nuevo al obtener el foco
                           txtigv.selectAll();
                           op_det=4;
                           System.out.println("Se Iso clik en IGV");
                        }
                         public void focusLost(FocusEvent e) {
                           // deselecciona el texto al perder el foco. Prevenir el border de selección
                           txtigv.select(0, 0);
                        }
                       });

                       txtigv.getDocument().addDocumentListener(new DocumentListener() {
                        public void insertUpdate(DocumentEvent e) {
                         printIt(e,4);
                        }
                        public void removeUpdate(DocumentEvent e) {
                          printIt(e,4);
                        }
                        public void changedUpdate(DocumentEvent e) {
                          printIt(e,4);
                        }
                       });

                      tblDetalleGrid.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
                     }

        }
    }

    /**
     * Sets up keyboard movement in the grid: Enter advances like Tab, only one row can be selected
     * at a time, and gaining focus moves the selection one column to the right.
     */
    private void DesplazamintoHorizontalgrilla()
    {
        // La tecla ENTER se comporta como TAB dentro de la grilla

        InputMap tableInputMap = tblDetalleGrid.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

        // Enter in the table's ancestor input map now runs whatever action Tab has there, which
        // moves to the next cell instead of the next row.
        tableInputMap.put(enter, tableInputMap.get(tab));

        //Modo de Selección de las filas del grid
        tblDetalleGrid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


        tblDetalleGrid.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                JTable table = (JTable) e.getSource();
                // When no cell is selected, getSelectedColumn returns -1, so the target becomes
                // column 0.
                table.changeSelection(table.getSelectedRow(), table.getSelectedColumn() + 1, false, false);

                if (table.getRowCount() > 0) {
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                JTable table = (JTable) e.getSource();
                if (table.getSelectedRow() == -1) {
                }
            }
        });
    }

    /**
     * Turns document events into the edit mode. CHANGE events, which report attribute changes and
     * not text, are ignored, while inserts and removals set op_det to the mode of the editor that
     * fired them.
     */
    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (type.equals(DocumentEvent.EventType.CHANGE)) {
        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            op_det=op;
            System.out.println("Se Iso clik en Valor de venta DE iNSERT");
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
           op_det=op;
            System.out.println("Se Iso clik en Valor de venta DE iNSERT");
        }

    }
    /////////////////////// VALIDACIONES ///////////////////////////

    private boolean ValidacionProductos(String Condicion) {
    // Returns true when the product query yields at least one row, and false when it yields none
    // or throws an SQLException. Inside the next() loop getRow() is at least 1, so any row sets
    // the result to true.
    boolean res = false;
            try {
               ResultSet rsProd=null;
               idProd=new IdProducto();
               logProd=new LogProducto();
                idProd.setCondicion(" WHERE idproducto = '" + Condicion + "' order by idproducto");
                rsProd = logProd.ListarProductos(idProd);

                while (rsProd.next()) {

                     System.out.println("total: " + rsProd.getRow() + "---" + rsProd.getObject("descripcion").toString());

                    if (rsProd.getRow() > 0) {
                        res = true;
                    } else {
                        res = false;
                    }

                }
            } catch (SQLException ex) {
                Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
                res = false;
            }
        return res;
    }

    /**
     * Doubles each single quote so the value stays inside a SQL string literal, for example ab'c
     * becomes ab''c. Only the callers that wrap their input with it get this treatment.
     */
    private String escaparSql(String valor) {
        return valor.replace("'", "''");
    }

    /**
     * Returns true when the purchases logic finds the supplier code together with the address id
     * in idDirProv. idDirProv is placed unquoted in the condition, so it has to be numeric.
     */
    private boolean ValidarExistenciaProveedor() {
        boolean res = true;
        idComp = new IdCompras();
        logComp = new LogCompras();
        idComp.setCondicion("where idproveedor ='" + txtIdCodProveedor.getText() + "' and iddirproveedor =" + idDirProv + "");
        ListTableModel tbl = logComp.VerificaDirProveedor(idComp);
        if (tbl.getRowCount() == 0) {
            res = false;
        }
        return res;
    }

    /**
     * Returns true when the order code is found by listarOrdenComprasTem. The preview uses this so
     * it only reports on an order that exists.
     */
    private boolean ValidarExistenciaOrdenCompra() {
        boolean res = true;
        idordcompras = new IdOrdenCompras();
        logordcomp = new LogOrdenCompras();
        idordcompras.setCondicion("where idordencompra ='" + escaparSql(txtCod_OrdenComp.getText().trim()) + "' ");
        ListTableModel tbl = logordcomp.listarOrdenComprasTem(idordcompras);
        if (tbl.getRowCount() == 0) {
            res = false;
        }
        return res;
    }

    /**
     * Returns false at the first row whose quantity parses to zero, and selects that cell so the
     * user lands on it. An empty grid passes.
     */
    private boolean VerificarCantidadDetalle() {
        boolean res = true;
        for (int i = 0; i < modelOrdenCompra.getRowCount(); i++) {
            if (Double.parseDouble(modelOrdenCompra.getValueAt(i, COLUMNA_CANT).toString()) == 0) {
                res = false;
                tblDetalleGrid.changeSelection(i, COLUMNA_CANT, false, false);
                break;
            }
        }
        return res;
    }

    /////// Verificar Unidad de producto //////
    private boolean ValidarUnidadMedida() {
        // Checks row by row that the unit, product, price type and price list form an active price
        // entry. It stops at the first row without a match and selects its unit id cell.
        // idlistaprecios must parse as an integer or parseInt throws.
        boolean res = true;
        idProd = new IdProducto();
        logProd = new LogProducto();
        for (int i = 0; i < modelOrdenCompra.getRowCount(); i++) {
            idProd.setCondicion(" WHERE "
                                 + " idUnimed='"        +modelOrdenCompra.getValueAt(i, COLUMNA_IDUNIMED) +    "' and " +
                                   "idproducto = '"     +modelOrdenCompra.getValueAt(i, COLUMNA_COD_ARTICULO) +"' and " +
                                   "idtipos_precio='"   +modelOrdenCompra.getValueAt(i, COLUMNA_IDTIPOPRECIO)+"' and " +
                                   "idlistaprecios="    +Integer.parseInt(modelOrdenCompra.getValueAt(i, COLUMNA_IDLISTPREC).toString()) + " and " +
                                   "std_lista_precio='A' and "                                                                                 +                           
                                   "std_tip_precio='A' order by idproducto");
            ListTableModel tbl = logProd.ListarPreciosProductos(idProd);
            if (tbl.getRowCount() == 0) {
                res = false;
                tblDetalleGrid.changeSelection(i, COLUMNA_IDUNIMED, false, false);
                break;
            }
        }
        return res;
    }

    //////////////////////
    // VALIDACIONES
    /////////////////////
    private boolean validarDatos() {
        // Checks in this order: order code, currency, salesperson, delivery time, payment form,
        // subtotal, IGV and total. The first failure makes it return false, and no message is
        // shown by this method.
        boolean res = false;

        // Validar Cabecera
        if (!clsUtilidades.isNotBlank(txtCod_OrdenComp)) {
            res = false;            
        } 
        else if (!clsUtilidades.ValidarCombo(cmbMoney)) {
            res = false;
        }
        else if (!clsUtilidades.ValidarCombo(cmbVendedor)) {
            res = false;
        }
        else if (!clsUtilidades.ValidarCombo(cmbEntrega)) {
            res = false;
        }
        else if (!clsUtilidades.ValidarCombo(cmbFpago)) {
            res = false;
        }
        // Validar Totales
        else if (!clsUtilidades.isNotBlank(txtsubtotal)) {
            res = false;
        }
        else if (!clsUtilidades.isNotBlank(TxtIGV)) {
            res = false;
        }
        else if (!clsUtilidades.isNotBlank(TxtTotal)) {
            res = false;
        } else {
            res = true;
        }

        return res;
    }

    ///////////////// VERIFICAR ALMACENES ////////////////////
    private boolean ValidarAlmacenValido() {
        // For each row, the warehouse cell must be numeric and match an active warehouse (estado
        // '1'). A non-numeric cell shows its own warning before returning false, so through
        // ValidacionesAlmacenes that case shows two dialogs.
        boolean res = true;
        idTienda = new IdTienda();
        logTienda = new LogTienda();

        for (int i = 0; i < modelOrdenCompra.getRowCount(); i++) {            

            if (clsUtilidades.isNumber(modelOrdenCompra.getValueAt(i, COLUMNA_COD_ALMACEN).toString()) == false) {
                JOptionPane.showMessageDialog(this, "No se a seleccionado ningun almacen\n en una de lineas del detalle de compras,\n verifique que este correcatmente ingresadas", "Advertencia", JOptionPane.WARNING_MESSAGE);
                res = false;
                tblDetalleGrid.changeSelection(i, COLUMNA_COD_ALMACEN, false, false);
                break;
            }

            idTienda.setCondicion(" where estado='1' and idalmacen =" + Integer.parseInt(modelOrdenCompra.getValueAt(i, COLUMNA_COD_ALMACEN).toString()) + "");
            ListTableModel tbl = logTienda.ListTiendasAlmacen(idTienda);

            if (tbl.getRowCount() == 0) {
                res = false;
                tblDetalleGrid.changeSelection(i, COLUMNA_COD_ALMACEN, false, false);
                break;
            }
        }
        return res;
    }

    /**
     * Also requires each row's warehouse to belong to the store the user logged into, taken from
     * frmIngreso.idTienda. The first failing row is selected.
     */
    private boolean ValidarAlmacenTienda() {
        boolean res = true;
        idTienda = new IdTienda();
        logTienda = new LogTienda();


        for (int i = 0; i < modelOrdenCompra.getRowCount(); i++) {
            idTienda.setCondicion(" where estado='1' and idalmacen =" + Integer.parseInt(modelOrdenCompra.getValueAt(i, COLUMNA_COD_ALMACEN).toString()) + " and idtienda ='" + frmIngreso.idTienda + "'");
            ListTableModel tbl = logTienda.ListTiendasAlmacen(idTienda);

            if (tbl.getRowCount() == 0) {
                res = false;
                tblDetalleGrid.changeSelection(i, COLUMNA_COD_ALMACEN, false, false);
                break;
            }
        }
        return res;
    }

    /**
     * Runs the two warehouse checks in order and shows a message for the first one that fails. The
     * store check only runs once every warehouse has been found valid.
     */
    private boolean ValidacionesAlmacenes() {
        boolean res = true;
        if (ValidarAlmacenValido() == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "El Almacen de la Lista Seleccionada es Incorrecto", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
        else if (ValidarAlmacenTienda() == false) {
            res = false;
            JOptionPane.showMessageDialog(this, "El Almacen  Seleccionada no Pertenece a la Tienda", "Advertencia", JOptionPane.WARNING_MESSAGE);
        } else {
            res = true;
        }

        return res;
    }

    /**
     * The save entry point for the button, F5 and Alt+G. It requires at least one row, no zero
     * quantities, a valid header and a chosen supplier address before OperacionGuardarOrdenCompras
     * runs.
     */
    private void registrarOrdenCompra() 
    {
        // Commits the open cell editor first, so a value still being typed is in the model when
        // quantities and totals are checked.
        QuitarEdicion();
        //Verificar que exista al menos un detalle los campos sean correctos 
        if (modelOrdenCompra.getRowCount() > 0) {
           if (VerificarCantidadDetalle()) 
            { if (validarDatos()) {
                    // idDirProv is set only when a supplier address was picked or loaded. Without
                    // it the order cannot be tied to an address, and saving stops with a warning.
                    if (idDirProv != null && !idDirProv.isEmpty()){
                         OperacionGuardarOrdenCompras();
                         }else
                          JOptionPane.showMessageDialog(this, "La dirección del Proveedor no se encuentra '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            }
            else {
                    JOptionPane.showMessageDialog(this, "Una de las cantidades del detalle de la compra es '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        }
        else 
       {
            JOptionPane.showMessageDialog(this, "Para registrar una Orden de Compra debe cargar al menos un detalle\ny asegurarse de que el importe de los productos no sean \'0\'.", "Advertencia", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Copies the header, the footer totals and the whole detail model into a fresh IdOrdenCompras,
     * and hands it to the logic layer as an insert or an update.
     */
    private void OperacionGuardarOrdenCompras() {
        idordcompras = new IdOrdenCompras();
        logordcomp = new LogOrdenCompras();

        idordcompras.setIdordencompra(txtCod_OrdenComp.getText());

        DateTime f1 = new DateTime(xdFecha.getDate());
        // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff text, which is the format
        // Timestamp.valueOf expects when getDatosOrdenCompras reads the order back.
        idordcompras.setFecha_entrega(new Timestamp(f1.GetDate().getTime()).toString());

        idordcompras.setMonto(Double.parseDouble("0.00"));
        idordcompras.setValor_compra(Double.parseDouble("0.00"));
        idordcompras.setValor_descuento(Double.parseDouble("0.00"));

        // The footer fields hold formatted money text, so QuitarFormatNumer removes that
        // formatting before parseDouble.
        idordcompras.setVal_igv(Double.parseDouble(Format.QuitarFormatNumer(TxtIGV.getText())));
        idordcompras.setValor_subtotal(Double.parseDouble(Format.QuitarFormatNumer(txtsubtotal.getText())));
        idordcompras.setValor_neto(Double.parseDouble(Format.QuitarFormatNumer(TxtTotal.getText())));
        idordcompras.setCod_usuario(frmIngreso.IdUsuario);
        idordcompras.setIdTienda(frmIngreso.idTienda);
        idordcompras.setIdproveedor(txtIdCodProveedor.getText().trim());               
        idordcompras.setIddistrito(IdDisprov);        
        // idDirProv was checked to be non-empty in registrarOrdenCompra, but it must also be
        // numeric here or parseInt throws.
        idordcompras.setIddirproveedor(Integer.parseInt(idDirProv));
        idordcompras.setAtencion(TxtAtencion.getText());
        idordcompras.setIdformapago(cboformpago.getSelectedValue().toString());
        idordcompras.setIdtiempoentrega(cboTiempoEntreg.getSelectedValue().toString());
        // The currency and salesperson values from the combo models are parsed as integers, while
        // the payment form and delivery time stay strings.
        idordcompras.setIddivisa(Integer.parseInt(cbomoney.getSelectedValue().toString().trim()));
        idordcompras.setGlosa(TxtGlosa.getText());
        idordcompras.setIdvendedor(Integer.parseInt(cbovendedor.getSelectedValue().toString().trim()));        
        String std = "0";
        if (chkEstado.isSelected()) {
            std = "1";
        }
        idordcompras.setEstado(std);

        
        DateTime f2 = new DateTime(jxdFechaLlegada.getDate());
        idordcompras.setFec_llegada(new Timestamp(f2.GetDate().getTime()).toString());

        // The detail model is passed as it is, with the hidden id columns and any rows marked "I",
        // so the logic layer sees every line together with its status.
        idordcompras.setDet_OrdenCompra(modelOrdenCompra);
       
        String msj = "";
        System.out.println("hola flag = "+flag);
         // flag 0 means a new order is inserted (op 1) and flag 1 means the loaded order is
         // updated (op 2).
         if (flag == 0) {//nueva compra
            idordcompras.setOp(1);//new op
            logordcomp.RegistrarOrdenCompra(idordcompras);
                  
        } else if (flag == 1) {//editar compra
            idordcompras.setOp(2);
           logordcomp.UpdateOrdenCompra(idordcompras);
        }
       
        // getOpRet of 1 means the logic layer accepted the save. Only then is the form frozen and
        // the mode reset to new. Any other result leaves everything editable so the user can
        // retry.
        if (idordcompras.getOpRet() == 1) {
            flag = 0;//setear la bandera a 0 para registrar un nueva compra            
            habilitarGuardar(false);           
        } 
    }

    /**
     * stopCellEditing writes the editor's value into the model. That fires an UPDATE event, which
     * may recalculate totals through the table listener.
     */
    private void QuitarEdicion() {

        if (tblDetalleGrid.isEditing()) {
            TableCellEditor cellEditor = tblDetalleGrid.getCellEditor(tblDetalleGrid.getEditingRow(), tblDetalleGrid.getEditingColumn());
            cellEditor.stopCellEditing();
        }
    }

    /**
     * Fills the supplier header from a stored supplier code and address id. The address row
     * supplies the address id (0), code (1), address text (2) and district (7), and a second query
     * supplies the name and RUC. It also creates the idProv and logProv that listadocontactoprov
     * needs.
     */
    private void getProveedoresEdicion(String idProveedor,String idDireccion) 
    {

        idProv = new IdProveedor();
        logProv = new LogProveedor();
        idProv.setCondicion(" WHERE iddirproveedor="+idDireccion+"  and idproveedor=  '" + idProveedor + "' order by iddirproveedor");
        idProv.setOp(1);

        ListTableModel tflFlitraDirec = logProv.LIstarDirecionProveedores(idProv);

               if(tflFlitraDirec.getRowCount() > 0){
        txtIdCodProveedor.setText(tflFlitraDirec.getValueAt(0, 1).toString());
        txtDireccion.setText(tflFlitraDirec.getValueAt(0, 2).toString());
        idDirProv = tflFlitraDirec.getValueAt(0, 0).toString();
        IdDisprov = tflFlitraDirec.getValueAt(0, 7).toString();
        System.out.println("Iddistrito"+ idDirProv);

        idProv.setCondicion(" WHERE idproveedor=  '" + tflFlitraDirec.getValueAt(0, 1) + "' order by idproveedor");
        idProv.setOp(1);
        ListTableModel tflFlitradoProv = logProv.Seleccionar(idProv);

        if(tflFlitradoProv.getRowCount() > 0){
            // This listing comes from Seleccionar, whose RUC is in column 2, unlike the column 3
            // used for LIstadoProveedores in CargarProveedor.
            txtRazonSocial.setText(tflFlitradoProv.getValueAt(0, 1).toString());
            txtRucDni.setText(tflFlitradoProv.getValueAt(0, 2).toString());
        }
        }

    }

    /**
     * Replaces the grid with the saved detail lines of one order, in item order. The grid is
     * cleared only when the order has lines, so an order without lines leaves the current rows in
     * place.
     */
    private void getDetalleOrdenCompras(String Filtro) {
        idordcompras = new IdOrdenCompras();
        logordcomp = new LogOrdenCompras();
        idordcompras.setCondicion(" where  idordencompra ='" + Filtro + "' order by item");
        ListTableModel tbl = logordcomp.listarDetalleOrdenCompras(idordcompras);

        if (tbl.getRowCount() > 0) {
            clsUtilidades.limpiarDatos(tblDetalleGrid, modelOrdenCompra);
            for (int i = 0; i < tbl.getRowCount(); i++) {
                // Each row's subtotal and IGV are rebuilt from the stored total and rate. Example:
                // total 118.00 at 18 gives subtotal 118.00/1.18 = 100.00 and IGV 18.00, each
                // passed through redondear with 2 places.
                double totFila = idordcompras.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()),2);
                double porIgv = Double.parseDouble(tbl.getValueAt(i, 7).toString());
                double subFila = idordcompras.redondear(totFila / (1 + (porIgv/100)),2);
                double igvFila = idordcompras.redondear(subFila * (porIgv/100),2);
                modelOrdenCompra.addRow(new Object[]{
                            tbl.getValueAt(i, 0).toString(),
                            tbl.getValueAt(i, 1).toString(),
                            tbl.getValueAt(i, 2).toString(),
                            "0.0",
                            tbl.getValueAt(i, 3).toString(),
                            "0.0",
                            String.valueOf(idordcompras.redondear(Double.parseDouble(tbl.getValueAt(i, 4).toString()),2)),
                            String.valueOf(idordcompras.redondear(Double.parseDouble(tbl.getValueAt(i, 5).toString()),2)),
                            String.valueOf(idordcompras.redondear(Double.parseDouble(tbl.getValueAt(i, 6).toString()),2)),
                            String.valueOf(idordcompras.redondear(Double.parseDouble(tbl.getValueAt(i, 7).toString()),2)),
                            String.valueOf(igvFila),
                            String.valueOf(subFila),
                            tbl.getValueAt(i, 8).toString(),
                            tbl.getValueAt(i, 9).toString(),
                            tbl.getValueAt(i, 10).toString(),
                            tbl.getValueAt(i, 11).toString(),
                            tbl.getValueAt(i, 13).toString()
                        });

                // Sets the counter to the item just loaded plus one. After the last row, new lines
                // added to the loaded order continue from the last loaded item.
                item = Integer.valueOf(tbl.getValueAt(i, 8).toString().trim());

                item++;
            }
        }
    }

    /**
     * Loads one order's header and detail by code, and switches the form into edit mode with flag
     * 1. The combo models must already exist, because their selected values are set here.
     */
    private void getDatosOrdenCompras(String Filtro) {
        try {
            idordcompras = new IdOrdenCompras();
            logordcomp = new LogOrdenCompras();
            idordcompras.setCondicion(" where  idordencompra ='" + Filtro + "'");

            ResultSet ResComp = logordcomp.listarOrdenComprasResult(idordcompras);
            while (ResComp.next()) {

                if (ResComp.getRow() > 0) {
                    txtCod_OrdenComp.setText(ResComp.getString("idordencompra"));
                    getProveedoresEdicion(ResComp.getString("idproveedor"),ResComp.getString("iddirproveedor"));
                    // Timestamp.valueOf accepts only yyyy-mm-dd hh:mm:ss[.f...] text and throws
                    // IllegalArgumentException otherwise.
                    Timestamp m1 = Timestamp.valueOf(ResComp.getString("fecha_entrega"));
                    xdFecha.setDate(m1);

                    Timestamp m2 = Timestamp.valueOf(ResComp.getString("fec_llegada"));
                    jxdFechaLlegada.setDate(m2);

                    TxtAtencion.setText(ResComp.getString("atencion"));
                    TxtGlosa.setText(ResComp.getString("glosa"));

                    String cod_formapago = ResComp.getString("idformapago");
                    // Selects the saved value inside the existing combo model. cboformpago and the
                    // other models are created by llenarcombos, so loading before Nuevo has run
                    // has no models to select in.
                    cboformpago.setSelectedValue(cod_formapago.trim()); // asignar el valor de edicion

                    String cod_moneda = ResComp.getString("iddivisa");
                    // The currency id is selected as an Integer, while the payment form and
                    // salesperson are selected by trimmed strings. The model's matching decides
                    // whether each value is found.
                    cbomoney.setSelectedValue(Integer.parseInt(cod_moneda.trim()));//asignar el valor de edicion

                    String cod_personal = ResComp.getString("idpersonal");
                    cbovendedor.setSelectedValue(cod_personal.trim());//asignar el valor de edicion

                    if(ResComp.getString("estado").trim().equals("1")){
                        chkEstado.setSelected(true);
                        System.out.println("valor del estado orden de compra = " + ResComp.getString("estado"));
                    }else
                    chkEstado.setSelected(false);

                    String cod_prov= txtIdCodProveedor.getText().trim();

                    // The supplier code field was filled by getProveedoresEdicion just above,
                    // which also prepared idProv and logProv for this phone lookup.
                    listadocontactoprov(cod_prov);

                    getDetalleOrdenCompras(Filtro);


                    // The footer shows the totals stored in the order header, not sums recomputed
                    // from the loaded rows. They stay that way until an edit triggers
                    // CalculoTotal.
                    txtsubtotal.setText(String.valueOf(idordcompras.redondear(Double.parseDouble(ResComp.getString("valor_subtotal")),2)));
                    TxtTotal.setText(String.valueOf(idordcompras.redondear(Double.parseDouble(ResComp.getString("valor_neto")),2)));
                    TxtIGV.setText(String.valueOf(idordcompras.redondear(Double.parseDouble(ResComp.getString("valor_igv")),2)));

                    tblDetalleGrid.requestFocus();
                    btnQuitar.setEnabled(true);
                    btnVista.setEnabled(true);
                    // From here on, Guardar asks for confirmation and updates this order, and
                    // Quitar marks lines "I" instead of removing them.
                    flag = 1;//activamos opcion para editar una compra                   
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmComprobanteCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Built once as the frame is constructed, so frmIngreso.ruta_plantilla must already be set
     * when this form is created.
     */
    String orden = frmIngreso.ruta_plantilla + "pnlOrdenCompras.jasper";
    JasperPrint jasperPrint;

    /////////////// EJECUTAR REPORTE ////////////////
    private void ejecutarReporte(String Nrosolicitud, boolean tr) {
        // Loads the compiled report, fills it with the order code as idordencompra over
        // ConexionReporte.Con, and shows it. The caller opens and closes that connection around
        // this call.
        try {
            String master = orden;
            if (master == null) {
                System.out.println("No encuentro el archivo del reporte maestro.");
            }
            // Cargamos el reporte maestro ya compilado.
            JasperReport masterReport = null;
            try {

                System.out.println(master);
                // JRLoader.loadObject with a String reads the serialized compiled report from that
                // file path. If it fails, masterReport stays null and only a message is printed.
                masterReport = (JasperReport) JRLoader.loadObject(master);

            } catch (JRException e) {
                System.out.println("Error cargando el reporte maestro: " + e.getMessage());
            }


           Map parametro = new HashMap();
          
           parametro.put("", "");
           parametro.put("idordencompra",Nrosolicitud);
          

           // Filling runs synchronously over the open connection, so the connection can be closed
           // once this method returns while the filled JasperPrint stays in memory.
           jasperPrint = JasperFillManager.fillReport(masterReport, parametro, ConexionReporte.Con);

            // Passing false means closing the viewer window does not end the application.
            JasperViewer jviewer = new JasperViewer(jasperPrint, false);

            jviewer.setTitle("Reporte Solicitud de Renuncia de Socio...");
            // APPLICATION_EXCLUDE keeps the viewer usable while modal dialogs of the application
            // are open.
            jviewer.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

            jviewer.setLocationRelativeTo(this);

            jviewer.setVisible(true);

        } catch (JRException ex) {
            Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
        }
        

    }

    /**
     * F1 always opens the supplier picker. Enter resolves the typed code through CargarProveedor,
     * but only when the field is not empty.
     */
    private void txtIdCodProveedorKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            //PRESIONA F1
            seleccionarFormulario();
        } else {
            if (txtIdCodProveedor.getText().length() > 0) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    CargarProveedor();
                }
            }
        }
    }

    /**
     * Enter replaces the field with a freshly generated order number. F1 opens the order browser
     * and loads the chosen order into the form for editing.
     */
    private void txtCod_OrdenCompKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            GenerarCorrelativoOrdenCompras();
        }

            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                frmRecordOrdenCompras v = new frmRecordOrdenCompras(null, true);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                getDatosOrdenCompras(v.getCondifilCompra());
            }
        
    }

    /**
     * Same steps as the Alt/Ctrl + keypad-plus shortcut: commit the editor, append a line, then
     * move the selection to the last row.
     */
    private void btnAgregarActionPerformed(ActionEvent evt) {
        QuitarEdicion();
        AgregarDetalleCompra();
        tblDetalleGrid.changeSelection(tblDetalleGrid.getRowCount() - 1, tblDetalleGrid.getRowCount() - 1, false, false);
    }

    /**
     * Removes the selected detail line after confirmation. For a loaded order (flag 1) the line is
     * kept and its Estado is set to "I", so it drops out of the totals but is still sent with the
     * update. For a new order the row is deleted.
     */
    private void btnQuitarActionPerformed(ActionEvent evt) {
        if(tblDetalleGrid.getRowCount()>0) {
            int selectedRow = tblDetalleGrid.getSelectedRow();
            if (selectedRow > -1) {
                if (tblDetalleGrid.getSelectedRowCount() > 0) {
                    int res = JOptionPane.showConfirmDialog(this, "Está seguro que desea quitar la fila del detalle de la orden de compra.\n¿Desea continuar?","Confirmación requerida",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

                            if(res != JOptionPane.YES_OPTION)
                            {   
                                return;
                            }

                            if (flag==1){
                                String estado= "I";
                                tblDetalleGrid.setValueAt(estado, tblDetalleGrid.getSelectedRow(), 16);
                               CalculoTotal();
                            }else{
                               // Stopping the edit before removeRow keeps the editor from writing
                               // its value into a row that no longer exists, or into the row that
                               // moves into its place.
                               QuitarEdicion();
                                modelOrdenCompra.removeRow(selectedRow);
                                CalculoTotal();
                                }
                } else {
                    JOptionPane.showMessageDialog(this, "Por favor seleccione la fila que desea quitar", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Por favor seleccione la fila que desea quitar", "Advertencia", JOptionPane.WARNING_MESSAGE);
            }
        }
            // Runs whether or not a row was removed, and asks the table to redraw every row and
            // cell.
            modelOrdenCompra.fireTableDataChanged();
    }

    /**
     * A new order is saved straight away. An existing order (flag 1) needs a Yes to the update
     * prompt first. Both paths then go through the same checks in registrarOrdenCompra.
     */
    private void btnGuardarActionPerformed(ActionEvent evt) {
        if (flag==0){
            registrarOrdenCompra();
        }
        if (flag==1){
                        int res = JOptionPane.showConfirmDialog(this, "Está seguro que desea actualizar la orden de compra.\n¿Desea continuar?","Confirmación requerida",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);

                            if(res != JOptionPane.YES_OPTION)
                            {   
                                return;
                            }
            registrarOrdenCompra();
    }
    }

    private void xdFechaActionPerformed(ActionEvent evt) {
        cmbMoney.requestFocus();
    }

    private void jxdFechaLlegadaActionPerformed(ActionEvent evt) {
        TxtGlosa.requestFocus();
    }

    /**
     * Starts a new order. habilitar(true) clears the header, so the generated number has to be
     * written after it.
     */
    private void btnnuevoActionPerformed(ActionEvent evt) {
            flag = 0;//para inicializar el grabado
            habilitar(true);
            llenarcombos();
            clsUtilidades.limpiarDatos(tblDetalleGrid, modelOrdenCompra);
            GenerarCorrelativoOrdenCompras();

    }

    private void txtIdCodProveedorActionPerformed(ActionEvent evt) {
        
 
    }

    /**
     * A double-click opens the order browser modally and loads whatever it returns, the same as F1
     * in this field.
     */
    private void txtCod_OrdenCompMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2){
                frmRecordOrdenCompras v = new frmRecordOrdenCompras(null, true);
                v.pack();
                v.setLocationRelativeTo(this);
                v.setVisible(true);
                 getDatosOrdenCompras(v.getCondifilCompra());
            

            }
    }

    /**
     * A double-click on the supplier code opens the supplier picker, the same as F1.
     */
    private void txtIdCodProveedorMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            seleccionarFormulario();
        }

    }

    /**
     * The preview works only for an order already found by ValidarExistenciaOrdenCompra. The
     * report connection is opened just before the fill and closed right after it.
     */
    private void btnVistaActionPerformed(ActionEvent evt) {
       try {

                if (ValidarExistenciaOrdenCompra() == true) {
                    ConexionReporte.AbriConexion();
                    ejecutarReporte(txtCod_OrdenComp.getText().trim(),true);
                    ConexionReporte.CerrarConexion();
                } else {
                    JOptionPane.showMessageDialog(this, "La Orden de Compra no se encuentra '0'\n verifique que este correctamente ingresados", "Advertencia", JOptionPane.WARNING_MESSAGE);
                }

            } catch (ClassNotFoundException ex) {
                Logger.getLogger(frmOrdenCompras.class.getName()).log(Level.SEVERE, null, ex);
            }
    }

    private void txtCod_OrdenCompActionPerformed(ActionEvent evt) {
    }
    /**
     * The current edit mode, shared statically: 1 quantity, 2 unit price, 3 total, 4 IGV rate. The
     * numeric editors set it, and both the table listener and CalculoTotal use it to choose the
     * calculation direction.
     */
    public static int op_det=0; //Inicializar en 0
    /**
     * Column indices into modelOrdenCompra. They must match the addColumn order in
     * cabeceraOrdenCompra and the positions used in the addRow arrays of AgregarDetalleCompra and
     * getDetalleOrdenCompras.
     */
    public static final int COLUMNA_COD_ARTICULO = 0;
    public static final int COLUMNA_COD_ALMACEN = 1;
    public static final int COLUMNA_DESC = 2;
    public static final int COLUMNA_P_ARANCEL = 3;
    public static final int COLUM_UND = 4;
    public static final int COLUMNA_SUGERIDO = 5;
    public static final int COLUMNA_CANT = 6;
    public static final int COLUMNA_PU = 7;
    public static final int COLUMNA_TOTAL = 8;
    public static final int COLUMNA_IGV = 9;
    public static final int COLUMNA_IGV_F = 10;
    public static final int COLUMNA_SUB_TOTAL = 11;
    public static final int COLUMNA_ITEM = 12;
    public static final int COLUMNA_IDUNIMED = 13;
    public static final int COLUMNA_IDLISTPREC = 14;
    public static final int COLUMNA_IDTIPOPRECIO = 15;
    public static final int COLUMNA_ESTADO = 16;

    private String Codprov;
    /**
     * The supplier district id. It is set by the picker or when an order is loaded, and saved as
     * iddistrito.
     */
    private String IdDisprov;
    /**
     * The chosen supplier address id, kept as text. It must be non-empty and numeric by save time,
     * because OperacionGuardarOrdenCompras parses it as an int.
     */
    private String idDirProv;

    IdOrdenCompras idOrdenComp;
    LogOrdenCompras logOrdenComp;
    IdCliente idcliente;
    LogCliente logcliente;

    IdFormaPago idformpago;
    LogFormaPago logformpago;

    IdTiempoEntrega idtiempoentreg;
    LogTiempoEntrega logtiempoentreg;

    IdMoneda idmoney;
    LogMoneda logmoney;

    IdOrdenCompras idordcompras;
    LogOrdenCompras logordcomp;

    IdPersonal idpersonal;
    LogPersonal logpersonal;

    IdOrdenCompras idOrdCompras;
    IdProveedor idProv;
    LogProveedor logProv;
    IdCompras idComp;
    LogCompras logComp;
    IdProducto idProd;
    LogProducto logProd;
    IdTienda idTienda;
    LogTienda logTienda;
    LogTipoCambio logTipc;
    IdTipoCambio idTipc;
    /**
     * A utility instance used for the money formatting of the footer and for stripping it again
     * before saving.
     */
    clsUtilidades Format = new clsUtilidades();
    ListTableModel tblFormPago,tblTiempoEntreg,tblmoney,tblvendedor,tblCambio;
    /**
     * Combo models built by the llenar and Editar methods. Save reads their selected values and
     * load sets them, so they must exist before either runs.
     */
    ComboBoxDataModel cboformpago,cboTiempoEntreg,cbomoney,cbovendedor;

    /**
     * The detail data behind tblDetalleGrid. Calculations and validations read and write it by the
     * COLUMNA_ indices.
     */
    private DefaultTableModel modelOrdenCompra;

    /**
     * The key handler shared by the header fields. It is created by the field initialiser before
     * initComponents attaches it.
     */
    ManejadorTecla manejador = new ManejadorTecla();
    private String idDirCliente;
    /**
     * 0 means the next save inserts a new order, and 1 means it updates the loaded one. It is
     * static, so all instances share it. Nuevo and a successful save reset it to 0, and loading an
     * order sets it to 1.
     */
    static int flag = 0;

    private javax.swing.JScrollPane JScrollPanel1;
    private javax.swing.JTextField TxtAtencion;
    private javax.swing.JTextField TxtGlosa;
    private javax.swing.JTextField TxtIGV;
    private javax.swing.JTextField TxtTelefono;
    private javax.swing.JTextField TxtTipoCambio;
    private javax.swing.JTextField TxtTotal;
    private javax.swing.JButton btnAgregar;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnQuitar;
    private javax.swing.JButton btnVista;
    private javax.swing.JButton btnnuevo;
    private javax.swing.JCheckBox chkEstado;
    private javax.swing.JComboBox cmbEntrega;
    private javax.swing.JComboBox cmbFpago;
    private javax.swing.JComboBox cmbMoney;
    private javax.swing.JComboBox cmbVendedor;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToolBar jToolBar2;
    private org.jdesktop.swingx.JXDatePicker jxdFechaLlegada;
    private javax.swing.JPanel pnlDetalle;
    private javax.swing.JPanel pnlTotales;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtCod_OrdenComp;
    private javax.swing.JTextField txtDireccion;
    private javax.swing.JTextField txtIdCodProveedor;
    private javax.swing.JTextField txtRazonSocial;
    private javax.swing.JTextField txtRucDni;
    private javax.swing.JTextField txtsubtotal;
    private org.jdesktop.swingx.JXDatePicker xdFecha;
}
