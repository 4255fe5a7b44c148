package org.elretec.amipro.ventas;

import Lib.Utils.DocumenText.Real;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.sistema.IdConfiguracion;
import utils.ModelClass;
import amipro.layeridentidad.ventas.IdPedidos;
import amipro.layerlogic.configuracion.LogAlmacen;
import amipro.layerlogic.sistema.LogConfiguracion;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.DefaultCellEditor;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import org.elretec.amipro.listados.frmListadoAlmacen;
import org.elretec.amipro.listados.frmListadoUnidadeMedida;
import org.elretec.amipro.rendersTables.RXTable;
import org.elretec.amipro.rendersTables.RenderDetallePedidos;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.Tables.GuiUtils;
import org.elretec.amipro.utilidades.clsUtilidades;
import org.amipro.TableModel.ListTableModel;

public class frmPedidos extends JInternalFrame {

    clsUtilidades Format = new clsUtilidades();

    private RXTable tblGridDetalle;
    private ModelClass ModelDetalle;
    String facturado = "-1";
    public static int op_det = 0;
    IdPedidos idPed;
    private ListTableModel tlbConf;
    ListTableModel tblAl;
    String idAlmpred;

    private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == e.VK_ENTER || e.getKeyCode() == e.VK_LEFT || e.getKeyCode() == e.VK_RIGHT || e.getKeyCode() == e.VK_UP || e.getKeyCode() == e.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                }

                if ((e.getKeyCode() == e.VK_ENTER || e.getKeyCode() == e.VK_LEFT || e.getKeyCode() == e.VK_RIGHT || e.getKeyCode() == e.VK_TAB) && tblGridDetalle.getSelectedColumn() == 11) {
                    GuiUtils.mostrarFilaTabla(tblGridDetalle, tblGridDetalle.getRowCount() - 1);
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), -1);

                }
            }

            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == evt.VK_DELETE) {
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
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2 && !facturado.equals("1")) {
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
                        if (facturado.equals("1")) {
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
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2 && !facturado.equals("1")) {
                            String[] Dat = new String[8];
                            Dat[0] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 1).toString();
                            Dat[1] = ModelDetalle.getValueAt(tblGridDetalle.getSelectedRow(), 3).toString();
                            frmListadoUnidadeMedida v = new frmListadoUnidadeMedida(null, true, Dat);
                            v.pack();
                            v.setLocationRelativeTo(null);
                            v.setVisible(true);

                            if (v.getDatos() != null) {
                                txtUnd.setText(v.getDatos()[0].toString());
                                tblGridDetalle.setValueAt(v.getDatos()[1], tblGridDetalle.getSelectedRow(), 17);
                                tblGridDetalle.setValueAt(v.getDatos()[2], tblGridDetalle.getSelectedRow(), 19);
                                tblGridDetalle.setValueAt(v.getDatos()[3], tblGridDetalle.getSelectedRow(), 18);
                                tblGridDetalle.setValueAt(v.getDatos()[4], tblGridDetalle.getSelectedRow(), 27);
                                tblGridDetalle.setValueAt(v.getDatos()[5], tblGridDetalle.getSelectedRow(), 28);

                            }
                        }
                    }
                });

                DefaultCellEditor cellUnd = new DefaultCellEditor(txtUnd);
                cellUnd.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellUnd);
            }
            
            if(colName.equalsIgnoreCase("Codigo")){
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

            if (colName.equalsIgnoreCase("Precio")) {
                final JTextField txtInc = new JTextField();
                DefaultCellEditor cellInc = new DefaultCellEditor(txtInc);

                txtInc.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                        if (facturado.equals("1")) {
                            txtInc.setEditable(false);
                        } else {
                            txtInc.setEditable(true);
                        }
                        System.out.println("Se Iso clik en Incluido");

                    }
                });

                txtInc.getDocument().addDocumentListener(new DocumentListener() {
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

                cellInc.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellInc);
            }

            if (idx == 11) {
                final JTextField txtValIgv = new JTextField();
                txtValIgv.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValIgv);

                txtValIgv.addKeyListener(new KeyAdapter() {

                    @Override
                    public void keyPressed(KeyEvent evt) {
                        if (evt.getKeyCode() == evt.VK_ENTER) {
                            JOptionPane.showMessageDialog(null, "Keyrese");
                        }
                    }

                    @Override
                    public void keyReleased(KeyEvent evt) {
                        if (evt.getKeyCode() == evt.VK_ENTER) {
                            JOptionPane.showMessageDialog(null, "Keyrese");
                        }
                    }

                });

                txtValIgv.addFocusListener(new FocusListener() {

                    @Override
                    public void focusGained(FocusEvent e) {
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
                txtValIgv.requestFocus();
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellValVenta);
            }

            if (idx == 7) {
                final JTextField txtValVenta = new JTextField();
                txtValVenta.setDocument(new Real(14, 2));
                DefaultCellEditor cellValVenta = new DefaultCellEditor(txtValVenta);
                cellValVenta.setClickCountToStart(1);

                txtValVenta.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        op_det = 1;
                        if (facturado.equals("1")) {
                            txtValVenta.setEditable(false);
                        } else {
                            txtValVenta.setEditable(true);
                        }
                        System.out.println("Se Iso clik en cantidad");

                    }
                });

                txtValVenta.getDocument().addDocumentListener(new DocumentListener() {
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
                        System.out.println("Se Iso clik en cantidad");

                    }
                });

                txtValTotal.getDocument().addDocumentListener(new DocumentListener() {

                    public void insertUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

                    public void removeUpdate(DocumentEvent e) {
                        printIt(e, 3);
                    }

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
            if(idx==8){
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

    private void cabeceraDetalle() {
        String[] props = {"nombre", "clave"};
        boolean[] edits = {false, false, false, false, false, true, false, true, true, true, true, false};

        ModelDetalle = new ModelClass();
        ModelDetalle.addColumn("Index");
        ModelDetalle.addColumn("Codigo");
        ModelDetalle.addColumn("Alm");
        ModelDetalle.addColumn("Descipcion");
        ModelDetalle.addColumn("Und");
        ModelDetalle.addColumn("Ubica");
        ModelDetalle.addColumn("Stock");
        ModelDetalle.addColumn("Cantidad");
        ModelDetalle.addColumn("Lista");
        ModelDetalle.addColumn("Precio");
        ModelDetalle.addColumn("%Dscto");
        ModelDetalle.addColumn("val_igv");
        ModelDetalle.addColumn("subtotal");
        ModelDetalle.addColumn("Total");
        ModelDetalle.addColumn("%Igv");  
        ModelDetalle.addColumn("Item");
        ModelDetalle.addColumn("IdAlmacen");
        ModelDetalle.addColumn("IdUnimed");
        ModelDetalle.addColumn("IdTipoPrecios");
        ModelDetalle.addColumn("IdLIstaPrecios");
        ModelDetalle.addColumn("Puntos");
        ModelDetalle.addColumn("importeBruto");
        ModelDetalle.addColumn("cantidad_edita");
        ModelDetalle.addColumn("controla_stock");
        ModelDetalle.addColumn("costo_almacen");
        ModelDetalle.addColumn("st");
        ModelDetalle.addColumn("operacion");
        ModelDetalle.addColumn("val_unidad");
        ModelDetalle.addColumn("val_min");

        
        tblGridDetalle.setModel(ModelDetalle);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(80);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(30);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(300);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(9).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(10).setPreferredWidth(60);
        tblGridDetalle.getColumnModel().getColumn(11).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(12).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(13).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(14).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(15).setPreferredWidth(70);
        tblGridDetalle.getColumnModel().getColumn(16).setPreferredWidth(70);
        tblGridDetalle.setEditingColumn(1);
        tblGridDetalle.setDefaultRenderer(Object.class, new RenderDetallePedidos(25));
        clsUtilidades.setOcultarColumnasJTable(tblGridDetalle, new int[]{19,17,0,18,23, 22, 21, 20, 20, 21, 16,11,12,27,28,26,25,24});

    }

    private void getAlmPredeterminado() {

        SwingWorker worker = new SwingWorker() {
            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdAlmacen idAlm = new IdAlmacen();
                LogAlmacen logAlm = new LogAlmacen();

                idAlm.setCondicion(" where idUsuario='" + frmIngreso.IdUsuario + "' ");
                tblAl = logAlm.Listaralmacenusuario(idAlm);
                return tblAl;
            }

            @Override
            protected void done() {

                if (tblAl.getRowCount() > 0) {
                   idAlmpred = tblAl.getValueAt(0, 0).toString();
                } else {
                    idAlmpred="10";
                    JOptionPane.showMessageDialog(null, "El Usurio no tiene ningun Almacen Definido", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    Habilitar(false);
                }
            }

            @Override
            protected void finalize() throws Throwable {
                super.finalize();
                System.err.println("Finalizo la carga de almacen predeterminado");
            }
        };
        worker.execute();
    }

    private void Config() {
        SwingWorker work = new SwingWorker() {
            private LogConfiguracion logConfig;
            private IdConfiguracion idConfig;

            @Override
            public ListTableModel doInBackground() throws Exception {

                logConfig = new LogConfiguracion();
                idConfig = new IdConfiguracion();

                idConfig.setCondicion("");
                tlbConf = logConfig.SelectConfig_sistema(idConfig);

                return tlbConf;

            }
        };
        work.execute();
    }
    static int item = 1;
    boolean estaBus = false;
    int valueLista = -1;

    private void ListaPreciosPred() {

        Config();
        if (tlbConf != null) {
            System.err.println("inder  1:");
            for (int i = 0; i < tlbConf.getRowCount(); i++) {
                System.err.println("inder 2:");
                if (Integer.valueOf(tlbConf.getValueAt(i, 0).toString()) == 18) {
                    System.err.println("inder 3:");
                    if (Boolean.valueOf(tlbConf.getValueAt(i, 2).toString())) {
                        valueLista = Math.round(Float.valueOf(tlbConf.getValueAt(i, 7).toString()));
                    } else {
                        valueLista = 0;
                    }
                }
            }
        }
    }

    private void AgragarDetalleCompra() {
        ListaPreciosPred();
        try {
            idPed = new IdPedidos();
            
            double PRECIO=0.0;
            frmDetalleBusqueda v = new frmDetalleBusqueda(null, true);
            v.pack();
            v.setLocationRelativeTo(this);
            v.setVisible(true);
            if (v.getDatos() != null) {
                 if(valueLista==1){
                    PRECIO=Double.parseDouble(v.getDatos()[13]);
                }
                 if(valueLista==2){
                      PRECIO=Double.parseDouble(v.getDatos()[14]);
                }
                if(valueLista==3){
                      PRECIO=Double.parseDouble(v.getDatos()[15]);
                }
                if(valueLista==4){
                      PRECIO=Double.parseDouble(v.getDatos()[16]);
                }
                 if(valueLista==5){
                      PRECIO=Double.parseDouble(v.getDatos()[17]);
                }
                
                if (v.getDatos().length > 0) {
                    ModelDetalle.addRow(new Object[]{"", v.getDatos()[0].trim(), idAlmpred, v.getDatos()[6].trim(), 
                        v.getDatos()[1].trim(), "0.0", "0.0", "0.0", valueLista, idPed.redondear(PRECIO,2),"0.0",
                        "0", "0", "0", Format.FormatMoney(v.getDatos()[9]), item, "1", v.getDatos()[3],v.getDatos()[5],
                        v.getDatos()[4],"0","0","0",v.getDatos()[7].toString(),v.getDatos()[10].toString(),"A","N",v.getDatos()[18].toString(),
                        v.getDatos()[19].toString()
                        
                    });
                   
                  
                    System.out.println("1 stock");

                    estaBus = true;
                }

            }
            item++;
            jScrollPaneDet.requestFocus();
            tblGridDetalle.requestFocusInWindow();
        } catch (NullPointerException ex) {
            System.out.println(ex.getMessage());
        }
    }

    private JScrollPane jScrollPaneDet;
}
