package org.elretec.amipro.ventas;

import Components.ComboBox.ComboBoxModel;
import Lib.Utils.DocumenText.Real;
import amipro.layeridentidad.configuracion.IdProducto;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdDetalleBusq;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogDetalleBusq;
import java.awt.event.ActionListener;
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
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmFacturacion extends javax.swing.JInternalFrame implements ActionListener {

    private clsUtilidades Format = new clsUtilidades();
    private String facturado = "";
    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    private IdPedidos idPed;
    private IdProducto idProd;
    private LogProducto logProd;
    private int op_det = 0;
	private IdDetalleBusq IdDetBus;
    private LogDetalleBusq clsDetBus;
    private ListTableModel tblPrecios;
    private String imp_fac = "";
    private ComboBoxModel cboOperCompra;
    private JTextField txtPorcentigv;

	private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == 10 || e.getKeyCode() == 37 || e.getKeyCode() == 39 || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());

                }
                if ((e.getKeyCode() == 10 || e.getKeyCode() == 37 || e.getKeyCode() == 39 || e.getKeyCode() == 9) && tblGridDetalle.getSelectedColumn() == 11) {
                    GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);
                }
            }

            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                    QuitarItem();
                }
            }
        });
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            String colName = tblGridDetalle.getColumnName(idx);
            System.out.println(colName);
            if (colName.equals("Alm")) {
                final JTextField txt = new JTextField();
                DefaultCellEditor edit = new DefaultCellEditor(txt);
                edit.setClickCountToStart(1);
                txt.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            String[] Data = new String[10];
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(edit);
            }
            if (colName.equals("Und")) {
                final JTextField txtUnd = new JTextField();
                txtUnd.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            String[] Dat = new String[8];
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
                DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
            }
            if (colName.equalsIgnoreCase("Codigo")) {
                final JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            if (colName.equalsIgnoreCase("Precio")) {
                final JTextField txtInc = new JTextField();
                txtInc.setDocument(new Real(14, 2));
                DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellInc);
            }
            if (idx == 7) {
                final JTextField txtValVenta = new JTextField();
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            if (idx == 11) {
                final JTextField txtValIgv = new JTextField();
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

                    @Override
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            if (idx == 13) {
                final JTextField txtValTotal = new JTextField();
                DefaultCellEditor cellValTotal = new DefaultCellEditor(txtValTotal);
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValTotal);
            }
            if (idx == 6) {
                final JTextField txtKilos = new JTextField();
                txtKilos.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtKilos);
                cellValVenta.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }
            if (idx == 10) {
                final JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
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
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
            if (idx == 8) {
                final JTextField txtCod = new JTextField();
                DefaultCellEditor cellCod = new DefaultCellEditor(txtCod);
                cellCod.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellCod);
            }
        }
    }

    private void printIt(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();
        if (!type.equals(DocumentEvent.EventType.CHANGE)) {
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
            int row = 0;
            // quotes are doubled so the value cannot end the SQL literal
            String condicionSegura = Condicion == null ? null : Condicion.replace("'", "''");
            idProd.setCondicion(" WHERE " + Filtro + " = '" + condicionSegura + "' order by idproducto");
            rsProd = logProd.ListarProductos(idProd);
            while (rsProd.next()) {
                if (rsProd.getRow() > 0) {
                    row = tblGridDetalle.getSelectedRow();
                    ModelDetalle.setValueAt(rsProd.getObject("descripcion").toString(), row, 3);
                    ModelDetalle.setValueAt(rsProd.getObject("idproducto").toString(), row, 1);
                    CargarPrecio("idproducto", rsProd.getObject("idproducto").toString().trim(), row);
                }//if
            }//while
        } catch (SQLException ex) {
            Logger.getLogger(frmPedidos.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    private void CargarPrecio(String Filtro2, String Condicion2, int row) {
        IdDetBus = new IdDetalleBusq();
        clsDetBus = new LogDetalleBusq();
        // quotes are doubled so the value cannot end the SQL literal
        String condicionSegura = Condicion2 == null ? null : Condicion2.replace("'", "''");
        IdDetBus.setCondicion(" WHERE " + Filtro2 + " = '" + condicionSegura + "' ");
        IdDetBus.setOp(1);
        tblPrecios = clsDetBus.SeleccionarPrecios(IdDetBus);
        if (tblPrecios.getRowCount() == 1) {
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 4), row, 17);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 5), row, 19);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 6), row, 18);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 3), row, 9);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 1), row, 4);
            ModelDetalle.setValueAt(tblPrecios.getValueAt(0, 0), tblGridDetalle.getSelectedRow(), 1);//--- ID
        } else if (tblPrecios.getRowCount() > 1) {

            for (int i = 0; i < tblPrecios.getRowCount(); i++) {
                if (Boolean.parseBoolean(tblPrecios.getValueAt(i, 7).toString())) {
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 4), tblGridDetalle.getSelectedRow(), 17);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 5), tblGridDetalle.getSelectedRow(), 19);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 6), tblGridDetalle.getSelectedRow(), 18);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 3), tblGridDetalle.getSelectedRow(), 9);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 1), tblGridDetalle.getSelectedRow(), 4);
                    ModelDetalle.setValueAt(tblPrecios.getValueAt(i, 0), tblGridDetalle.getSelectedRow(), 1);//--- ID
                }
            }
        }
    }

    private void CalcularPrecios() {
        int row = tblGridDetalle.getSelectedRow();
        for (int i = 0; i < ModelDetalle.getRowCount(); i++) {
            String cantidadString = null;
            String PrecioString = null;
            String porcenDscto = null;
            String ValueIgv = null;
            String ValueTotal = null;
            cantidadString = ModelDetalle.getValueAt(i, 7).toString();
            PrecioString = ModelDetalle.getValueAt(i, 9).toString();
            porcenDscto = ModelDetalle.getValueAt(i, 10).toString();

            if (cantidadString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 7);
                cantidadString = "0.0";
            }
            System.err.println("cantidadString:" + cantidadString);
            if (PrecioString.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 9);
                PrecioString = "0.0";
            }
            System.err.println("PrecioString :" + PrecioString);
            if (porcenDscto.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 10);
                porcenDscto = "0.0";
            }
            ValueTotal = ModelDetalle.getValueAt(i, 13).toString();
            if (ValueTotal.length() == 0) {
                ModelDetalle.setValueAt(0.0, i, 13);
                ValueTotal = "0.0";
            }
            idPed = new IdPedidos();
            System.err.println("Op det :" + op_det);
            int idOperacion = Integer.valueOf(cboOperCompra.getSelectedValue().toString());
            if (op_det == 1) {
                if(idOperacion==3){ModelDetalle.setValueAt(0, i, 14);}
                if(idOperacion==5){ModelDetalle.setValueAt(Format.QuitarFormatNumer(txtPorcentigv.getText()), i, 14);}

                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(cantidadString));
                idPed.setPrecio(Double.parseDouble(PrecioString));
                ModelDetalle.setValueAt(idPed.getResTotal(), i, 13);//valot total
                idPed.setValtotal(Double.parseDouble(idPed.getResTotal()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);
                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);

            }
            if (op_det == 3) {
                if(idOperacion==3){ModelDetalle.setValueAt(0, i, 14);}
                if(idOperacion==5){ModelDetalle.setValueAt(Format.QuitarFormatNumer(txtPorcentigv.getText()), i, 14);}

                idPed.setPorcent_igv(Double.parseDouble(ModelDetalle.getValueAt(i, 14).toString()));
                idPed.setCantida(Double.parseDouble(cantidadString));
                idPed.setValtotal(Double.parseDouble(Format.QuitarFormatNumer(ModelDetalle.getValueAt(i, 13).toString())));
                ModelDetalle.setValueAt(idPed.resValPrecio(), i, 9);
                idPed.setPrecio(Double.parseDouble(idPed.resValPrecio()));
                ModelDetalle.setValueAt(idPed.resSubTotal(), i, 12);

                ModelDetalle.setValueAt(idPed.resValIgv(), i, 11);
                ModelDetalle.setValueAt(idPed.getResImporteBruto(), i, 21);
            }

        }
        calcularTotales();
    }
}
