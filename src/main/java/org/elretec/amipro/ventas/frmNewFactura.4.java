package org.elretec.amipro.ventas;
import Lib.Utils.DocumenText.Real;
import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdFacturacion;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogDetalleBusq;
import amipro.layerlogic.ventas.LogFacturacion;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.JOptionMessage;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

import utils.MessageBox;

public class frmNewFactura extends JDialog {

    private void calcularTotales() {
        double valor_subtotal = 0;
        double val_igv = 0;
        double val_total = 0;
        double val_bruto = 0;
        double val_dcsto = 0;

        mdlCalcula:
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            if (ModelDetalle.getValueAt(i, 1) == null) {
                continue mdlCalcula;
            } else {
                valor_subtotal = valor_subtotal + Double.parseDouble(ModelDetalle.getValueAt(i, 12).toString());
                val_igv = val_igv + Double.parseDouble(ModelDetalle.getValueAt(i, 11).toString());
                val_total = val_total + Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString()));
                val_bruto = val_bruto + Double.parseDouble(ModelDetalle.getValueAt(i, 21).toString());
                val_dcsto = val_dcsto + Double.parseDouble(ModelDetalle.getValueAt(i, 10).toString());
            }
        }
        idPed = new IdPedidos();
        txtSubTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(valor_subtotal, 2))));
        txtvaligv.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_igv, 2))));
        txtTotal.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_total, 2))));
        txtImporteBruto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_bruto, 2))));
        txtTotdscto.setText(Format.FormatMoney(String.valueOf(idPed.redondear(val_dcsto, 2))));
    }

    private clsUtilidades Format = new clsUtilidades();
    private String facturado;
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private int op_det = 0;
    private IdDetalleBusq IdDetBus;
    private LogDetalleBusq clsDetBus;
    private ListTableModel tblPrecios;
    private IdFacturacion IdFac;
    private String nroMovimiento;
    private LogFacturacion LogFac;
    private String imp_fac = "";

    private void RendererPrefs() {

        tblGridDetalle.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT
                        || e.getKeyCode() == KeyEvent.VK_UP
                        || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_TAB) {
                    if (tblGridDetalle.getSelectedColumn() == 11) {
                        GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                        tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);
                    }
                }

            }

            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();

                }
            }
        });



        for (int i = 0; i < tblGridDetalle.getColumnCount(); i++) {
            String colName = tblGridDetalle.getColumnName(i);
            System.out.println(colName);
            if (colName.equals("Alm")) {
                final JTextField txt = new JTextField();
                final DefaultCellEditor edit = new DefaultCellEditor(txt);
                edit.setClickCountToStart(1);
                txt.addMouseListener(new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent e) {

                        if (e.getClickCount() == 2) {

                            String Data[] = new String[10];


                            int row = tblGridDetalle.getSelectedRow();


                            Data[0] = ModelDetalle.getValueAt(row, 1).toString();
                            Data[1] = ModelDetalle.getValueAt(row, 17).toString();

                            frmListadoAlmacen v = new frmListadoAlmacen(null, true, Data);

                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);

                            if (v.getDatos()[0] != null) {
                                String idAlm = v.getDatos()[0].toString();
                                txt.setText(idAlm);
                            }

                        }
                    }
                });
                txt.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        if (imp_fac.equals("1")) {
                            txt.setEditable(false);
                        } else {
                            txt.setEditable(true);
                        }

                        System.out.println("Se Iso clik en Incluido");
                    }
                });


                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(edit);
            }
            if (colName.equals("Und")) {

                JTextField txtUnd = new JTextField();
                txtUnd.addMouseListener(new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent e) {

                        if (e.getClickCount() == 2) {
                            final String[] Dat = new String[8];
                            Dat[0] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                            Dat[1] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 3).toString();
                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true, Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);
                            if (v.getDatos() != null) {
                                if (v.getDatos()[0] != null) {
                                    txtUnd.setText(v.getDatos()[0].toString());
                                    tblGridDetalle.setValueAt(v.getDatos()[1], tblGridDetalle.getSelectedRow(), 17);
                                    tblGridDetalle.setValueAt(v.getDatos()[2], tblGridDetalle.getSelectedRow(), 19);
                                    tblGridDetalle.setValueAt(v.getDatos()[3], tblGridDetalle.getSelectedRow(), 18);
                                    tblGridDetalle.setValueAt(v.getDatos()[4], tblGridDetalle.getSelectedRow(), 26);
                                    tblGridDetalle.setValueAt(v.getDatos()[5], tblGridDetalle.getSelectedRow(), 27);
                                }
                            }
                        }
                    }
                });

                final DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellUnd);
            }

            if (colName.equalsIgnoreCase("Codigo")) {

                final JTextField txtCod = new JTextField();
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);

                txtCod.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        if (imp_fac.equals("1")) {
                            txtCod.setEditable(false);
                        } else {
                            txtCod.setEditable(true);
                        }

                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                txtCod.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);

                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);
            }
            if (colName.equalsIgnoreCase("Precio")) {
                final JTextField txtInc = new JTextField();
                txtInc.setDocument(new Real(14, 2));
                final DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);

                txtInc.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;

                        if (imp_fac.equals("1")) {
                            txtInc.setEditable(false);
                        } else {
                            txtInc.setEditable(true);
                        }

                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                txtInc.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);

                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });
                cellInc.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellInc);
            }
            if (i == 7) {
                final JTextField txtValVenta = new JTextField();
                final DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);

                txtValVenta.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                        if (imp_fac.equals("1")) {
                            txtValVenta.setEditable(false);
                        } else {
                            txtValVenta.setEditable(true);
                        }

                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValVenta.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 1);
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);
            }
            if (i == 11) {
                JTextField txtValIgv = new JTextField();
                txtValIgv.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValIgv);

                txtValIgv.addFocusListener(new FocusListener() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 4;

                        tblGridDetalle.setColumnSelectionInterval(1, 1);
                        int rowToSelect = tblGridDetalle.getRowCount() - 1;
                        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
                    }

                    public void focusLost(FocusEvent e) {
                        tblGridDetalle.setColumnSelectionInterval(1, 1);
                        int rowToSelect = tblGridDetalle.getRowCount() - 1;
                        tblGridDetalle.setRowSelectionInterval(rowToSelect, rowToSelect);
                        JOptionPane.showMessageDialog(null, "fuera");

                    }
                });
                txtValIgv.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 4);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 4);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 4);
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);
            }
            if (i == 13) {
                final JTextField txtValTotal = new JTextField();
                final DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
                cellValTotal.setClickCountToStart(1);

                txtValTotal.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 3;
                        if (imp_fac.equals("1")) {
                            txtValTotal.setEditable(false);
                        } else {
                            txtValTotal.setEditable(true);
                        }

                        System.out.println("Se Iso clik en cantidad");
                    }
                });
                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }
                });

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValTotal);
            }
            /*===============================KILOS==============================================*/
            if (i == 6) {
                JTextField txtKilos = new JTextField();
                txtKilos.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtKilos);
                cellValVenta.setClickCountToStart(1);

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellValVenta);
            }

            if (i == 10) {
                final JTextField txtCod = new JTextField();
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);

                txtCod.addFocusListener(new FocusAdapter() {

                    @Override
                    public void focusGained(FocusEvent e) {
                        if (facturado.equals("1")) {
                            txtCod.setEditable(false);
                        } else {
                            txtCod.setEditable(true);
                        }

                        System.out.println("Se Iso clik en Incluido");
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);
            }

            if (i == 8) {
                final JTextField txtCod = new JTextField();
                final DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);

                tblGridDetalle.getColumnModel().getColumn(i).setCellEditor(cellCod);
            }

        }
    }

    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!(type.equals(DocumentEvent.EventType.CHANGE))) {
            if (type.equals(DocumentEvent.EventType.INSERT)) {
                op_det = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");
            } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
                op_det = op;
                System.out.println("Se Iso clik en Valor de venta DE iNSERT");
            }
        }

    }

    private void BuscarData(String Condicion, String Filtro) {
        try {
            ResultSet rsProd = null;
            idProd = new IdProducto();
            logProd = new LogProducto();
            /*================LLENANDO EL RESULTSET==================*/
            // single quotes are doubled so the value stays inside the SQL literal
            idProd.setCondicion(" WHERE " + Filtro + " = '" + String.valueOf(Condicion).replace("'", "''") + "' order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                if (rsProd.getRow() > 0) {
                    int row = tblGridDetalle.getSelectedRow();
                    ModelDetalle.setValueAt(rsProd.getObject("descripcion").toString(), row, 3);
                    ModelDetalle.setValueAt(rsProd.getObject("idproducto").toString(), row, 1);
                    CargarPrecio("idproducto", rsProd.getObject("idproducto").toString().trim(), row);

                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    private void CargarPrecio(String Filtro2, String Condicion2, int row) {
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();
        // single quotes are doubled so the value stays inside the SQL literal
        IdDetBus.setCondicion(" WHERE " + Filtro2 + " = '" + String.valueOf(Condicion2).replace("'", "''") + "' ");
        IdDetBus.setOp(1);
        tblPrecios = clsDetBus.SeleccionarPrecios(IdDetBus);
        /*=================SI HAY SOLO UN PRECIO=======================*/
        if (tblPrecios.getRowCount() == 1) {
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 4), row, 17);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 5), row, 19);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 6), row, 18);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 3), row, 9);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 1), row, 4);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 0), tblGridDetalle.getSelectedRow(), 1);

        } else if (tblPrecios.getRowCount() > 1) {
            /* ================ SI HAY MAS DE UN PRECIO=============== */
            for (int i = 0; i < tblPrecios.getRowCount(); i++) {
                if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString())) {

                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 4), tblGridDetalle.getSelectedRow(), 17);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 5), tblGridDetalle.getSelectedRow(), 19);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 6), tblGridDetalle.getSelectedRow(), 18);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 3), tblGridDetalle.getSelectedRow(), 9);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 1), tblGridDetalle.getSelectedRow(), 4);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 0), tblGridDetalle.getSelectedRow(), 1);
                }
            }

        }
    }

    private void AnularVenta() {
        IdFac = new IdFacturacion();
        LogFac = new LogFacturacion();
        IdFac.setIdfacturacion(nroMovimiento);
        IdFac.setOp(1);
        IdFac.setEstado("S");
        IdFac.setFecha_mov("");
        String Msg = LogFac.AnularVenta(IdFac);
        if (IdFac.getOpRet() == 1) {
            JOptionPane.showMessageDialog(this, "La venta ha sido anulada", "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE);
        } else {
            if (IdFac.getOp2() == 1) {
                JOptionMessage msj;
                msj = new JOptionMessage(null, "La Venta Tiene Guias de Remison"
                        + " <br/> desea Eliminar la venta" + "<br/>Confirmación Requerida ?",
                        "Informacion del sistema", true);
                msj.pack();
                msj.setLocationRelativeTo(this);
                msj.setVisible(true);
                if (msj.OP_ACEPTA == 1) {
                    IdFac = new IdFacturacion();
                    LogFac = new LogFacturacion();
                    IdFac.setOp(2);
                    IdFac.setIdfacturacion(nroMovimiento);
                    IdFac.setEstado("S");
                    IdFac.setFecha_mov("");
                    Msg = LogFac.AnularVenta(IdFac);
                    if (IdFac.getOpRet() == 1) {
                        JOptionPane.showMessageDialog(this, "La venta y Guias de remision han sido Anuladas",
                                "Informacion del sistemma", JOptionPane.INFORMATION_MESSAGE);

                    } else {
                        MessageBox.Show(Msg, Msg);
                    }
                }
            } else {
                MessageBox.Show(Msg, Msg);
            }
        }
    }

    private JTextField txtImporteBruto;
    private JTextField txtSubTotal;
    private JTextField txtTotal;
    private JTextField txtTotdscto;
    private JTextField txtvaligv;
}
