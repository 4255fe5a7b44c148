package org.amipro.TableModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Combo box model whose items show a text and keep a hidden value, normally the row's id. It is
 * filled from the rows of a listing with CargarDatosProcedure and set on a JComboBox with
 * setModel; the form then reads the chosen id with getSelectedValue() and the shown text with
 * getSelectedItem().
 */
public class ComboBoxDataModel extends AbstractListModel<String> implements ComboBoxModel<String> {

    private final List<String> textos = new ArrayList<>();
    private final List<Object> valores = new ArrayList<>();
    private Object seleccionado;
    private int indice = -1;

    public ComboBoxDataModel() {
    }

    /**
     * Replaces the items with one per row of the table: the text is the row's cell in column
     * columnaTexto (as text), the value is the cell in column columnaValor as it came from the
     * query (an Integer for an integer id, a String for a code). The first row is left selected;
     * with no rows nothing is.
     */
    public void CargarDatosProcedure(int columnaTexto, int columnaValor, ListTableModel tabla)
            throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        // The old size is kept before clearing so the removal event names the exact range the
        // listeners last saw.
        int anteriores = textos.size();
        textos.clear();
        valores.clear();
        seleccionado = null;
        indice = -1;
        // An empty model sends no removal event, since the range would be 0 to -1.
        if (anteriores > 0) {
            fireIntervalRemoved(this, 0, anteriores - 1);
        }
        for (int i = 0; i < tabla.getRowCount(); i++) {
            Object texto = tabla.getValueAt(i, columnaTexto);
            textos.add(texto == null ? "" : texto.toString());
            valores.add(tabla.getValueAt(i, columnaValor));
        }
        // Item 0 is selected before the rows are announced, so a listening combo already sees it
        // as the selection when it reacts.
        if (!textos.isEmpty()) {
            seleccionado = textos.get(0);
            indice = 0;
            fireIntervalAdded(this, 0, textos.size() - 1);
        }
        // The (-1, -1) contents event is how a combo model reports a new selection; without it the
        // combo keeps showing the old text.
        fireContentsChanged(this, -1, -1);
    }

    /** Adds an item showing texto with the hidden valor; the first item added is selected. */
    public void Add(Object valor, Object texto) {
        textos.add(texto == null ? "" : texto.toString());
        valores.add(valor);
        fireIntervalAdded(this, textos.size() - 1, textos.size() - 1);
        // Only the first item added becomes the selection. After a load with rows, indice is
        // already 0 and Add leaves it alone.
        if (indice < 0) {
            seleccionar(textos.get(0), 0);
        }
    }

    @Override
    public int getSize() {
        return textos.size();
    }

    @Override
    public String getElementAt(int index) {
        return textos.get(index);
    }

    /** The shown text of the selected item, or null when nothing is selected. */
    @Override
    public Object getSelectedItem() {
        return seleccionado;
    }

    /**
     * Selects the item whose shown text equals the argument. As with any combo model the object
     * becomes the selection even when no item shows it; getSelectedValue() is then null.
     */
    @Override
    public void setSelectedItem(Object item) {
        int index = -1;
        // An identity match is tried first because the combo hands back the String it got from
        // getElementAt. With two items showing "Lima" with values 1 and 2, picking the second
        // gives index 1 and value 2. An equal text made elsewhere falls back to indexOf, which
        // takes the first.
        for (int i = 0; i < textos.size() && index < 0; i++) {
            if (textos.get(i) == item) {
                index = i;
            }
        }
        // null matches no item: indice becomes -1 and getSelectedValue() returns null.
        if (index < 0 && item != null) {
            index = textos.indexOf(item);
        }
        seleccionar(item, index);
    }

    /** The hidden value of the selected item, or null when no item is selected. */
    public Object getSelectedValue() {
        return indice < 0 ? null : valores.get(indice);
    }

    /**
     * Selects the first item whose hidden value equals the argument with equals(), so the type
     * matters: an Integer id selects only among Integer values, a String among String values. When
     * no item has that value the selection stays as it is.
     */
    public void setSelectedValue(Object valor) {
        int index = valores.indexOf(valor);
        if (index >= 0) {
            seleccionar(textos.get(index), index);
        }
    }

    /**
     * An event is sent only when the text or the index changes, so choosing the current item again
     * sends none. The same text at another index still counts as a change.
     */
    private void seleccionar(Object item, int index) {
        boolean cambio = !Objects.equals(seleccionado, item) || indice != index;
        seleccionado = item;
        indice = index;
        if (cambio) {
            fireContentsChanged(this, -1, -1);
        }
    }
}
