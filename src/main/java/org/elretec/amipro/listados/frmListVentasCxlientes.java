/*
 * Shows a dialog that lists one client's sales documents in an upper grid and the selected
 * document's line items in a lower grid. A client is chosen by passing its data to the
 * constructor, by typing a document number or reference code and pressing Enter, or through the
 * frmListadoClientes picker opened with F1 or a double click. Each route ends in ListarVentas,
 * which fills tblFac and copies its rows into ModelV. Grid events then read column 0 of tblFac at
 * the selected row to load details or to set nroFacturacion and close. The Consultar button
 * repeats the listing restricted to the date range of the two pickers.
 */
package org.elretec.amipro.listados;

import Lib.Utils.Date.DateTime;

import amipro.layeridentidad.configuracion.IdCliente;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogCliente;
import amipro.layerlogic.ventas.LogFacturacion;
import amipro.layerlogic.ventas.LogPedidos;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.elretec.amipro.rendersTables.RenderDocAnulados;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.elretec.amipro.ventas.frmListadoClientes;
import org.amipro.TableModel.ListTableModel;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Modal dialog whose public fields idCodgigo_cli and nroFacturacion stay readable after it is
 * disposed.
 */
public class frmListVentasCxlientes extends javax.swing.JDialog {

    /**
     * Column model of the sales grid, built by CabceRaventas and refilled by ListarVentas.
     */
    private ModelClass ModelV;
    private ModelClass ModelD;
    private String idzona_cli;
    private String idRuta_cli;
    /**
     * Internal id of the current client; only seleccionarFormulario and FiltrarCliente assign it,
     * and btnBuscarActionPerformed lists nothing while it is null.
     */
    public String idCodgigo_cli;
    private String idDirCliente;

    private LogFacturacion logF;
    private IdFacturacion idF;
    /**
     * Last sales result, null until the first listing; grid row i of tblGridVentas shows row i of
     * tblFac, so selected grid indexes are used directly against it.
     */
    private ListTableModel tblFac;
    private IdPedidos idPed;
    private LogPedidos logPed;
    private ListTableModel tblDet;
    private clsUtilidades format = new clsUtilidades();
    /**
     * Id taken from column 0 of tblFac for the row last clicked or confirmed.
     */
    public String nroFacturacion;
    //Variables de Cliente.
    private IdCliente idcliente;
    private LogCliente logcliente;
    private ListTableModel tflFiltradoCliente;

    /**
     * Builds only the components, so both grids keep the four-column placeholder models from
     * initComponents.
     */
    public frmListVentasCxlientes(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * vec holds the client to show on open: index 0 the id used to list sales, 1 the address, 2
     * the name, 3 the code and 4 the RUC/DNI.
     */
    public frmListVentasCxlientes(java.awt.Frame parent, boolean modal, ArrayList vec) {
        super(parent, modal);
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/resources/chart_pie.png")).getImage());
        // The real models must be installed before the renderers below, because setModel rebuilds
        // the column model and the placeholder has only four columns, so getColumn(5) would fail
        // on it.
        CabceRaventas();
        cabeceraDetalle();
        System.out.println("codigo del Cliente :" + idCodgigo_cli);
        // One right-aligned renderer is shared by the numeric columns: quantity, price, amount and
        // both percentages in the detail grid, and amount and exchange rate in the sales grid.
        DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
        tcr.setHorizontalAlignment(SwingConstants.RIGHT);
        
        tblGridDetalle.getColumnModel().getColumn(1).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(3).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(4).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridDetalle.getColumnModel().getColumn(6).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(5).setCellRenderer(tcr);
        tblGridVentas.getColumnModel().getColumn(6).setCellRenderer(tcr);

        if (vec.get(0) != null && vec.get(0) != "") {
            // Option 1 lists every sale of the client with no date limit.
            ListarVentas(vec.get(0).toString(), 1);

            TxtCodCliente.setText(vec.get(3).toString());
            TxtCliente.setText(vec.get(2).toString());
            TxtDireccliente.setText(vec.get(1).toString());
            TxtRucDni.setText(vec.get(4).toString());

        }
        // Both pickers start at the current day, so a first Consultar without edits covers a
        // single day.
        txtFecha_Desde.setDate(format.getDateOfDay());
        txtFecha_Desde.setFormats(new String[]{"MM/dd/yyyy"});
        txtFecha_Hasta.setDate(format.getDateOfDay());
        txtFecha_Hasta.setFormats(new String[]{"MM/dd/yyyy"});
        format.EnterGrid(tblGridVentas);
    }

    /**
     * Ten columns; the renderer receives indexes 8 and 9, which are Estado and Impreso in this
     * header.
     */
    private void CabceRaventas() {
        ModelV = new ModelClass();
        ModelV.addColumn("Fec.Emision");
        ModelV.addColumn("Fec.Reg");
        ModelV.addColumn("Nro.Comprobante");
        ModelV.addColumn("Guia.Remision");
        ModelV.addColumn("Moneda");
        ModelV.addColumn("Importe");
        ModelV.addColumn("T/C");
        ModelV.addColumn("F.Pago");
        ModelV.addColumn("Estado");
        ModelV.addColumn("Impreso");
        tblGridVentas.setModel(ModelV);
        tblGridVentas.setDefaultRenderer(Object.class, new RenderDocAnulados(8,9));
    }

    /**
     * Seven detail columns with fixed preferred widths, the product name taking 300 of the 760
     * pixels requested.
     */
    private void cabeceraDetalle() {
        ModelD = new ModelClass();
        ModelD.addColumn("Producto");
        ModelD.addColumn("Cantidad");
        ModelD.addColumn("Unidad");
        ModelD.addColumn("Precio");
        ModelD.addColumn("Importe");
        ModelD.addColumn("%IGV");
        ModelD.addColumn("%Dcsto");
        tblGridDetalle.setModel(ModelD);
        this.tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(300);
        this.tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(80);
        this.tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(80);
        this.tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(80);
        this.tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(80);
        this.tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(80);
        this.tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(60);
    }

    /**
     * Opens the client picker modally, so the code after setVisible runs only once the picker
     * closes, and reads its result from the static array returned by
     * frmListadoClientes.getDataInf().
     */
    private void seleccionarFormulario() {

        frmListadoClientes v = new frmListadoClientes(null, true);
        v.pack();
        v.setLocationRelativeTo(this);
        v.setVisible(true);

        // Proceeds only when indexes 0 to 4 are all non-null; otherwise the fields and grids keep
        // their previous contents.
        if (frmListadoClientes.getDataInf()[0] != null && frmListadoClientes.getDataInf()[1] != null && frmListadoClientes.getDataInf()[2] != null && frmListadoClientes.getDataInf()[3] != null && frmListadoClientes.getDataInf()[4] != null) {
            TxtDireccliente.setText(frmListadoClientes.getDataInf()[1].toString());
            TxtCodCliente.setText(frmListadoClientes.getDataInf()[2].toString());
            TxtCliente.setText(frmListadoClientes.getDataInf()[3].toString());
            TxtRucDni.setText(frmListadoClientes.getDataInf()[4].toString());
            // Index 0 is the client id, 6 the route, 7 the zone and 8 the address id.
            idzona_cli = frmListadoClientes.getDataInf()[7].toString();
            idRuta_cli = frmListadoClientes.getDataInf()[6].toString();
            idCodgigo_cli = frmListadoClientes.getDataInf()[0].toString();
            idDirCliente = frmListadoClientes.getDataInf()[8].toString();
            // Listando ventas 
            clsUtilidades.limpiarDatos(tblGridVentas, ModelV);
            clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);
            ListarVentas(idCodgigo_cli, 1);
        }
    }

    /**
     * Op 1 filters by client only; op 2 also bounds fecha_emision by the two pickers; any other op
     * leaves the condition unset on a fresh IdFacturacion.
     */
    private void ListarVentas(String Filtro, int op) {
        logF = new LogFacturacion();
        idF = new IdFacturacion();
        if (op == 1) {
            idF.setCondicion(" where idcliente ='" + Filtro + "'");
        } else if (op == 2) {
            try {
                // If building either DateTime throws, the error is logged and the query still runs
                // with the condition left unset.
                DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
                DateTime fec_hasta = new DateTime(txtFecha_Hasta.getDate());
                idF.setCondicion(" where idcliente ='" + Filtro + "'  and fecha_emision between '" + fec_desde.getDate() + "' and '" + fec_hasta.getDate() + "'");
            } catch (Exception ex) {
                Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        tblFac = logF.v_listar_cabecera_facturacion_ventas(idF);
        clsUtilidades.limpiarDatos(tblGridVentas, ModelV);
        for (int i = 0; i < tblFac.getRowCount(); i++) {
            // Maps tblFac columns 1, 2 and 3 to emission date, registration date and document
            // number, puts the literal "-g" in the guía column, then currency (4), formatted
            // amount (5) and rate (6), payment form (7) and status flags (11, 12); column 0, the
            // document id, is kept only in tblFac.
            ModelV.addRow(new Object[]{tblFac.getValueAt(i, 1), tblFac.getValueAt(i, 2), tblFac.getValueAt(i, 3), "-g", tblFac.getValueAt(i, 4),
                format.FormatMoney(tblFac.getValueAt(i, 5).toString()),
                format.FormatMoney(tblFac.getValueAt(i, 6).toString()), tblFac.getValueAt(i, 7),tblFac.getValueAt(i, 11),tblFac.getValueAt(i, 12)
            });
        }
    }

    /**
     * Filtro is the document id from column 0 of tblFac; the grid is cleared before filling, so an
     * empty result leaves it empty.
     */
    private void ListarDetalle(String Filtro) {
        idPed = new IdPedidos();
        logPed = new LogPedidos();
        idPed.setCondicion(" where idfacturacion='" + Filtro + "' ");
        tblDet = logPed.listarDetalleFacturacion(idPed);
        clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);
        for (int i = 0; i < tblDet.getRowCount(); i++) {
            // Source columns are reordered for display: product 2, quantity 4, unit 3, price 5,
            // amount 9, IGV percentage 10 and discount percentage 6, all numbers passing through
            // FormatMoney.
            ModelD.addRow(new Object[]{tblDet.getValueAt(i, 2), format.FormatMoney(tblDet.getValueAt(i, 4).toString()), tblDet.getValueAt(i, 3), format.FormatMoney(tblDet.getValueAt(i, 5).toString()), format.FormatMoney(tblDet.getValueAt(i, 9).toString()), format.FormatMoney(tblDet.getValueAt(i, 10).toString()), format.FormatMoney(tblDet.getValueAt(i, 6).toString())});
        }
    }

    /**
     * Condicion is a ready SQL predicate; WHERE and the ordering by idcliente are added here, and
     * only the first matching row is used.
     */
    private void FiltrarCliente(String Condicion) {
        idcliente = new IdCliente();
        logcliente = new LogCliente();

        idcliente.setCondicion(" WHERE " + Condicion + " order by idcliente");

        idcliente.setOp(1);
        tflFiltradoCliente = logcliente.ListarCliente(idcliente);
        //Si encuentra un Cliente con el codigo Referenciar o el Numero de RUC/DNI
        if (tflFiltradoCliente.getRowCount() > 0) {
            // Column 4 feeds the code field, 1 the name, 2 the RUC/DNI, and 0 becomes
            // idCodgigo_cli.
            TxtCodCliente.setText(tflFiltradoCliente.getValueAt(0, 4).toString());
            TxtCliente.setText(tflFiltradoCliente.getValueAt(0, 1).toString());
            TxtRucDni.setText(tflFiltradoCliente.getValueAt(0, 2).toString());

            idCodgigo_cli = tflFiltradoCliente.getValueAt(0, 0).toString();

            // Addresses are looked up by the client's id, and the count decides the path: none,
            // exactly one, or several.
            idcliente.setCondicion(" WHERE idcliente=  '" + tflFiltradoCliente.getValueAt(0, 0) + "' order by iddircliente");
            ListTableModel tflFiltraDirec = logcliente.ListarDirecionCliente(idcliente);
            if (tflFiltraDirec.getRowCount() == 0) {
                Object[] opciones = {"Salir"};
                // With no address the visible fields and idDirCliente are cleared and focus
                // returns to the code field, so nothing is listed.
                JOptionPane.showMessageDialog(this, "El Cliente ingresado\n no tiene Ninguna dirección", "INFORMACIÓN DEL SISTEMA", JOptionPane.INFORMATION_MESSAGE, new ImageIcon(getClass().getResource("/resources/alerta.png")));
                TxtCodCliente.setText("");
                TxtCliente.setText("");
                TxtDireccliente.setText("");
                TxtRucDni.setText("");
                idDirCliente = "";
                TxtCodCliente.requestFocus();
            } else if (tflFiltraDirec.getRowCount() == 1) {
                // A single address is taken directly: column 2 is the text, 1 its id, 3 the route
                // and 5 the zone.
                TxtDireccliente.setText(tflFiltraDirec.getValueAt(0, 2).toString());
                idDirCliente = tflFiltraDirec.getValueAt(0, 1).toString();
                idRuta_cli = tflFiltraDirec.getValueAt(0, 3).toString();
                idzona_cli = tflFiltraDirec.getValueAt(0, 5).toString();
                System.out.println("linea de credito");
                clsUtilidades.limpiarDatos(tblGridDetalle, ModelD);
                ListarVentas(idCodgigo_cli, 1);
            } else if (tflFiltraDirec.getRowCount() > 1) {
                // Several addresses defer to the picker, which fills the fields itself and lists
                // the sales.
                seleccionarFormulario();
            }
        } else if (tflFiltradoCliente.getRowCount() == 0) {
            System.out.println("Sleccionando formularios :----");
            // With no match the picker opens so the user can search by hand.
            seleccionarFormulario();
        }
    }

    /**
     * Two bands share the content pane: jPanel2 at the top holds the absolutely placed filter row
     * (jPanel4, null layout) above the sales grid, and jPanel1 fills the rest with the detail
     * grid.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblGridDetalle = new JTable();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblGridVentas = new JTable();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        TxtCliente = new JTextField();
        jLabel2 = new JLabel();
        TxtRucDni = new JTextField();
        jLabel4 = new JLabel();
        TxtDireccliente = new JTextField();
        txtFecha_Desde = new JXDatePicker();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        txtFecha_Hasta = new JXDatePicker();
        btnBuscar = new JButton();
        TxtCodCliente = new JTextField();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("LISTADO DE VENTAS POR CLIENTE");
        setPreferredSize(new Dimension(1000, 460));

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setLayout(new BorderLayout());

        // Placeholder model; the three-argument constructor replaces it through cabeceraDetalle.
        tblGridDetalle.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblGridDetalle);

        jPanel1.add(jScrollPane2, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setPreferredSize(new Dimension(682, 250));
        jPanel2.setLayout(new BorderLayout());

        jPanel3.setPreferredSize(new Dimension(696, 140));
        jPanel3.setLayout(new BorderLayout());

        tblGridVentas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblGridVentas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblGridVentasMouseClicked(evt);
            }
        });
        // Enter is handled on press to confirm a row, while arrow keys are handled on release,
        // once the selection has already moved.
        tblGridVentas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                tblGridVentasKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                tblGridVentasKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(tblGridVentas);

        jPanel3.add(jScrollPane1, BorderLayout.CENTER);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        jPanel4.setPreferredSize(new Dimension(678, 50));
        // With a null layout every child needs explicit bounds, which is why each add is followed
        // by setBounds.
        jPanel4.setLayout(null);

        jLabel1.setText("Cliente :");
        jPanel4.add(jLabel1);
        jLabel1.setBounds(5, 3, 70, 22);

        TxtCliente.setEditable(false);
        TxtCliente.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.add(TxtCliente);
        TxtCliente.setBounds(190, 3, 310, 22);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Ruc :");
        jPanel4.add(jLabel2);
        jLabel2.setBounds(500, 3, 70, 22);

        TxtRucDni.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.add(TxtRucDni);
        TxtRucDni.setBounds(580, 3, 110, 22);

        jLabel4.setText("Direccion :");
        jPanel4.add(jLabel4);
        jLabel4.setBounds(5, 25, 70, 22);

        TxtDireccliente.setEditable(false);
        TxtDireccliente.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.add(TxtDireccliente);
        TxtDireccliente.setBounds(80, 25, 420, 22);
        jPanel4.add(txtFecha_Desde);
        txtFecha_Desde.setBounds(780, 3, 100, 22);

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("Desde :");
        jPanel4.add(jLabel5);
        jLabel5.setBounds(710, 3, 60, 22);

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Hasta :");
        jPanel4.add(jLabel6);
        jLabel6.setBounds(710, 27, 60, 22);
        jPanel4.add(txtFecha_Hasta);
        txtFecha_Hasta.setBounds(780, 27, 100, 22);

        btnBuscar.setIcon(new ImageIcon(getClass().getResource("/resources/reporte25.png")));
        btnBuscar.setText("Consultar");
        btnBuscar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBuscar.setVerticalAlignment(SwingConstants.BOTTOM);
        btnBuscar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        jPanel4.add(btnBuscar);
        btnBuscar.setBounds(890, 3, 90, 45);

        TxtCodCliente.setBorder(BorderFactory.createEtchedBorder());
        TxtCodCliente.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                TxtCodClienteMouseClicked(evt);
            }
        });
        TxtCodCliente.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                TxtCodClienteKeyPressed(evt);
            }
        });
        jPanel4.add(TxtCodCliente);
        TxtCodCliente.setBounds(80, 3, 110, 22);

        jPanel2.add(jPanel4, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * F1 always opens the picker; Enter with text in the field searches by RUC/DNI or reference
     * code.
     */
    private void TxtCodClienteKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            seleccionarFormulario();
        } else {
            if (TxtCodCliente.getText().length() > 0 && (evt.getKeyCode() == 10)) {
                // Se duplican las comillas simples para no romper la condicion SQL
                String codigo = TxtCodCliente.getText().replace("'", "''");
                FiltrarCliente(" nro_documento='" + codigo + "' or codigo_referencial ='" + codigo + "'");
            }
        }
        // Runs after the search above, so a fresh result is checked; with at least one sale, focus
        // moves to the first cell of the sales grid.
        if ((evt.getKeyCode() == 10) && (tblFac != null && tblFac.getRowCount() > 0)) {
            tblGridVentas.requestFocus();
            tblGridVentas.changeSelection(0, 0, false, false);
        }
    }

    private void TxtCodClienteMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            seleccionarFormulario();
        }
    }

    // Obtener el Nro.Facturacion y cerrar el formulario.
    private void EditarVenta() {
        // Takes the id of the selected row from tblFac column 0, then hides and disposes the
        // dialog; the value remains in the public field.
        nroFacturacion = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();
        this.setVisible(false);
        this.dispose();
    }

    private void tblGridVentasKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == 10) {
            EditarVenta();
        }
    }

    private void tblGridVentasMouseClicked(MouseEvent evt) {
        // A double click also fires a click with count 1 first, so details load and nroFacturacion
        // is set before EditarVenta closes the dialog.
        if (evt.getClickCount() == 1) {
            ListarDetalle(tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString());
            nroFacturacion = tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString();

        }
        if (evt.getClickCount() == 2) {
            EditarVenta();
        }
    }

    private void tblGridVentasKeyReleased(KeyEvent evt) {
        // On key release the selection has already moved to the new row, so the detail shown
        // follows it.
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            ListarDetalle(tblFac.getValueAt(tblGridVentas.getSelectedRow(), 0).toString());

        }
    }

    /**
     * The two DateTime objects serve only for the printed log; ListarVentas converts the pickers
     * again with option 2.
     */
    private void btnBuscarActionPerformed(ActionEvent evt) {
        try {
            DateTime fec_desde = new DateTime(txtFecha_Desde.getDate());
            DateTime fec_hasta = new DateTime(txtFecha_Hasta.getDate());
            System.out.println("desde : " + fec_desde.getDate());
            System.out.println("Hasta : " + fec_hasta.getDate());
            if (idCodgigo_cli != null) {
                ListarVentas(idCodgigo_cli, 2);
            }
        } catch (Exception ex) {
            Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Starts the dialog standalone with Nimbus if installed, using the two-argument constructor,
     * so grids keep placeholders and pickers have no date; closing the window ends the process.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                // The loop stops at the first look and feel named Nimbus; if none matches, the
                // default one stays.
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(frmListVentasCxlientes.class.getName()).log(Level.SEVERE, null, ex);
        }

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmListVentasCxlientes dialog = new frmListVentasCxlientes(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Exits the JVM, since the hidden parent JFrame would otherwise keep the
                        // process running.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    private JButton btnBuscar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTable tblGridDetalle;
    private JTable tblGridVentas;
    private JTextField TxtCliente;
    private JTextField TxtCodCliente;
    private JTextField TxtDireccliente;
    private JTextField TxtRucDni;
    private JXDatePicker txtFecha_Desde;
    private JXDatePicker txtFecha_Hasta;
    
}
