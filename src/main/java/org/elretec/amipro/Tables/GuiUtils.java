package org.elretec.amipro.Tables;

import javax.swing.JTable;

public final class GuiUtils {

  /*
   * selecciona la fila idTabla de la tabla y la desplaza a la vista
   */
    public static final boolean mostrarFilaTabla(JTable tabla, int idTabla) {
      // Checks the converted view index because a filtered-out row has no view position and
      // converts to -1. An index past the model size throws instead of returning false.
      if (idTabla > -1 && tabla != null && tabla.convertRowIndexToView(idTabla) > -1) {
        tabla.setRowSelectionInterval(tabla.convertRowIndexToView(idTabla), tabla.convertRowIndexToView(idTabla));
        // Column 0 of the row is enough for vertical scrolling. The row stays selected even if the
        // table is not inside a scroll pane.
        tabla.scrollRectToVisible(tabla.getCellRect(tabla.convertRowIndexToView(idTabla), 0, true));
        return true;
      }
      return false;
    }

}
