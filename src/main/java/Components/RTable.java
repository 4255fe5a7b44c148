package Components;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * A table whose cell editor, when an edit starts, selects the text it holds, so that typing
 * replaces the value: for every edit (selectAllForEdit) or only for edits started by a key
 * (selectAllForKeyEvent) or by an action such as F2 (selectAllForActionEvent).
 */
public class RTable extends JTable {

    private boolean selectAllForEdit;
    private boolean selectAllForKeyEvent;
    private boolean selectAllForActionEvent;

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        // Selecting only happens once super has actually started the edit.
        boolean editando = super.editCellAt(row, column, e);
        // A null event covers editCellAt(row, column) called from code, so such edits count with
        // action-started ones.
        if (editando && (selectAllForEdit || (e instanceof KeyEvent && selectAllForKeyEvent)
                || ((e == null || e instanceof ActionEvent) && selectAllForActionEvent))) {
            Component editor = getEditorComponent();
            // An edit started by the mouse never selects all, even with selectAllForEdit, so the
            // click leaves the caret where it landed. Only text editors are affected.
            if (editor instanceof JTextComponent && !(e instanceof MouseEvent)) {
                ((JTextComponent) editor).selectAll();
            }
        }
        return editando;
    }

    public void setSelectAllForEdit(boolean selectAllForEdit) {
        this.selectAllForEdit = selectAllForEdit;
    }

    public void setSelectAllForKeyEvent(boolean selectAllForKeyEvent) {
        this.selectAllForKeyEvent = selectAllForKeyEvent;
    }

    public void setSelectAllForActionEvent(boolean selectAllForActionEvent) {
        this.selectAllForActionEvent = selectAllForActionEvent;
    }
}
