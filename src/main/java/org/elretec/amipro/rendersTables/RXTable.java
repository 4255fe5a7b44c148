package org.elretec.amipro.rendersTables;

import java.awt.Component;
import java.util.EventObject;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** A grid whose cell editors, when selectAllForEdit is on, start with their whole text selected. */
public class RXTable extends JTable {

    private boolean selectAllForEdit;

    public void setSelectAllForEdit(boolean selectAllForEdit) {
        this.selectAllForEdit = selectAllForEdit;
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        boolean editando = super.editCellAt(row, column, e);
        Component editor = getEditorComponent();
        if (editando && selectAllForEdit && editor instanceof JTextComponent) {
            SwingUtilities.invokeLater(((JTextComponent) editor)::selectAll);
        }
        return editando;
    }
}
