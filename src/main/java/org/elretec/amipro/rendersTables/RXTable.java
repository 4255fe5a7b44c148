package org.elretec.amipro.rendersTables;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * A grid whose cell editors, when selectAllForEdit is on (or selectAllForKeyEvent, for an editing
 * that a key started), start with their whole text selected.
 */
public class RXTable extends JTable {

    private boolean selectAllForEdit;
    private boolean selectAllForKeyEvent;

    public void setSelectAllForEdit(boolean selectAllForEdit) {
        this.selectAllForEdit = selectAllForEdit;
    }

    public void setSelectAllForKeyEvent(boolean selectAllForKeyEvent) {
        this.selectAllForKeyEvent = selectAllForKeyEvent;
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        boolean editando = super.editCellAt(row, column, e);
        Component editor = getEditorComponent();
        // && binds tighter than ||. selectAllForEdit applies however the edit starts,
        // selectAllForKeyEvent only when a KeyEvent started it, and either applies only to text
        // editors.
        if (editando && (selectAllForEdit || selectAllForKeyEvent && e instanceof KeyEvent) && editor instanceof JTextComponent) {
            // Deferred so the selection runs after the events already queued for the starting
            // edit.
            SwingUtilities.invokeLater(((JTextComponent) editor)::selectAll);
        }
        return editando;
    }
}
