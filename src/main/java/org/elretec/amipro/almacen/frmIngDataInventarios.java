/*
 * Builds, in a local grid, the detail lines of one inventory count and hands them all at once to
 * LogInventarios. The constructor copies the count's key from data into clave, which stays fixed
 * for the dialog's life and is sent with the grid to GrabarDetInventario. Enter in the code field
 * runs buscar only to show the product. Agregar runs buscar again before it checks quantity and
 * cost, so a row is added only for a code that resolves to a product. After Grabar the dialog
 * stays open unless the returned message reports success.
 */
package org.elretec.amipro.almacen;

import amipro.layeridentidad.almacen.IdInventario;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layerlogic.almacen.LogInventarios;
import amipro.layerlogic.configuracion.LogProducto;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * Enters the counted products of an inventory count (frmTomaInventario, Agregar). data: 0 serie,
 * 1 numero, 2 document type, 3 warehouse, 4 date. Enter on the code shows the product; Agregar puts
 * the product, quantity and unit cost in the list; Grabar adds the listed lines to the count, all or
 * none.
 */
public class frmIngDataInventarios extends javax.swing.JDialog {

    /**
     * Key of the count that every saved line belongs to; it is set once in the constructor and
     * never changed afterwards.
     */
    private final IdInventario clave = new IdInventario();
    private final JTextField txtCodigo = new JTextField(10);
    private final JTextField txtDescripcion = new JTextField(22);
    private final JTextField txtCantidad = new JTextField(6);
    private final JTextField txtCosto = new JTextField(7);
    private final JButton btnAgregar = new JButton("Agregar");
    private final JButton btnGrabar = new JButton("Grabar");
    private final JButton btnSalir = new JButton("Salir");
    /**
     * The column order set in the constructor (code, quantity, cost, description) is the order in
     * which rows reach GrabarDetInventario.
     */
    private final ModelClass model = new ModelClass();
    private final JTable tblGrid = new JTable(model);

    public frmIngDataInventarios(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        setTitle("INGRESO DE PRODUCTOS INVENTARIADOS - " + data.get(0) + "-" + data.get(1));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        clave.setSerie(data.get(0).toString());
        clave.setNumero(data.get(1).toString());
        clave.setIdtipcomprobante(data.get(2).toString());
        // data.get(3) must be integer text; a non-numeric warehouse throws NumberFormatException
        // out of the constructor.
        clave.setIdalmacen(Integer.parseInt(data.get(3).toString()));
        clave.setFecha(data.get(4).toString());
        // agregar builds each row in this same column order, so the two must change together.
        for (String c : new String[]{"Codigo", "Cantidad", "Costo", "Descripcion"}) {
            model.addColumn(c);
        }
        txtDescripcion.setEditable(false);
        JPanel arriba = new JPanel(new FlowLayout(FlowLayout.LEFT));
        arriba.add(new JLabel("Codigo :"));
        arriba.add(txtCodigo);
        arriba.add(txtDescripcion);
        arriba.add(new JLabel("Cant. :"));
        arriba.add(txtCantidad);
        arriba.add(new JLabel("Costo :"));
        arriba.add(txtCosto);
        arriba.add(btnAgregar);
        JPanel abajo = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        abajo.add(btnGrabar);
        abajo.add(btnSalir);
        tblGrid.setPreferredScrollableViewportSize(new java.awt.Dimension(700, 220));
        getContentPane().add(arriba, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblGrid), BorderLayout.CENTER);
        getContentPane().add(abajo, BorderLayout.SOUTH);
        // Enter looks the product up and shows its description but adds no row.
        txtCodigo.addActionListener(e -> buscar());
        btnAgregar.addActionListener(e -> agregar());
        btnGrabar.addActionListener(e -> grabar());
        btnSalir.addActionListener(e -> dispose());
    }

    /** The product of the code (or bar code) typed, or null with a warning. */
    private String buscar() {
        IdProducto id = new IdProducto();
        // Doubling single quotes keeps the typed text inside the quoted literals of the condition;
        // for example O'R becomes O''R.
        String codigo = txtCodigo.getText().trim().replace("'", "''");
        // The same text is compared with both the product id and the bar code, so a scanned bar
        // code also finds the product.
        id.setCondicion(" where idproducto = '" + codigo + "' or codbar = '" + codigo + "'");
        ListTableModel producto = new LogProducto().ListProductos(id);
        if (producto.getRowCount() == 0) {
            txtDescripcion.setText("");
            JOptionPane.showMessageDialog(this, "El producto no existe", "Aviso", JOptionPane.WARNING_MESSAGE);
            return null;
        }
        // Only the first matching row is used. The field is overwritten with the product's own
        // code (column 0), so a bar code that was typed is replaced by the code that goes into the
        // grid.
        txtCodigo.setText(producto.getValueAt(0, 0).toString());
        txtDescripcion.setText(producto.getValueAt(0, 1).toString());
        return txtCodigo.getText();
    }

    private void agregar() {
        // The lookup runs again so the row carries the code and description of the text as it
        // stands now, not as it stood at an earlier Enter.
        String codigo = buscar();
        if (codigo == null) {
            return;
        }
        try {
            // An empty or non-numeric quantity throws NumberFormatException and ends in the
            // warning below.
            double cantidad = Double.parseDouble(txtCantidad.getText().trim());
            // Cost is optional and an empty field means 0; for example quantity "5" with an empty
            // cost adds the row (code, 5.0, 0.0, description).
            double costo = txtCosto.getText().trim().isEmpty() ? 0 : Double.parseDouble(txtCosto.getText().trim());
            // Negative values go through the same catch as text that cannot be parsed, so both
            // cases show one warning.
            if (cantidad < 0 || costo < 0) {
                throw new NumberFormatException();
            }
            // Codes are not merged; adding the same code twice gives two rows.
            model.addRow(new Object[]{codigo, cantidad, costo, txtDescripcion.getText()});
            // The fields are cleared only after a successful add; after a warning the typed values
            // remain for correction.
            txtCodigo.setText("");
            txtDescripcion.setText("");
            txtCantidad.setText("");
            txtCosto.setText("");
            txtCodigo.requestFocus();
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Ingrese la cantidad y el costo", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void grabar() {
        // Nothing is sent while the grid is empty.
        if (model.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "No ha agregado ningun producto", "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }
        String msj = new LogInventarios().GrabarDetInventario(clave, model);
        // The outcome is judged only by the message text. A message starting with "Se grabaron" is
        // shown as information and closes the dialog. Any other message is shown as a warning and
        // the grid is kept, so the user can try again.
        JOptionPane.showMessageDialog(this, msj, "Aviso", msj.startsWith("Se grabaron") ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE);
        if (msj.startsWith("Se grabaron")) {
            dispose();
        }
    }
}
