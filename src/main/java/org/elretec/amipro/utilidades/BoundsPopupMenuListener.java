/*
 * Works as a PopupMenuListener added to a combo and resizes the combo's list popup each time it is
 * about to open. popupMenuWillBecomeVisible only schedules ajustar, which finds the
 * BasicComboPopup, sets the width of its scroll pane and repacks it. When popupAbove is on,
 * ajustar also shows the popup again above the combo. The setters take effect from the next
 * opening.
 */
package org.elretec.amipro.utilidades;

import java.awt.Dimension;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Sizes a combo's drop-down list when it opens: with popupWider it is as wide as its longest item
 * (never narrower than the combo, never wider than maximumWidth when that is set), with room for
 * the scroll bar when scrollBarRequired; with popupAbove it opens above the combo.
 */
public class BoundsPopupMenuListener implements PopupMenuListener {

    /**
     * When on, the vertical scroll bar's width is added to the wanted width, so the bar does not
     * cover the longest item.
     */
    private boolean scrollBarRequired = true;
    private boolean popupWider;
    private boolean popupAbove;
    /**
     * Any value of 0 or below means there is no upper limit.
     */
    private int maximumWidth = -1;

    public BoundsPopupMenuListener(boolean popupWider, boolean popupAbove) {
        this.popupWider = popupWider;
        this.popupAbove = popupAbove;
    }

    public void setScrollBarRequired(boolean scrollBarRequired) {
        this.scrollBarRequired = scrollBarRequired;
    }

    public void setPopupWider(boolean popupWider) {
        this.popupWider = popupWider;
    }

    public void setMaximumWidth(int maximumWidth) {
        this.maximumWidth = maximumWidth;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        JComboBox<?> combo = (JComboBox<?>) e.getSource();
        // Deferred so the width is set after the popup has been laid out for this opening.
        SwingUtilities.invokeLater(() -> ajustar(combo));
    }

    private void ajustar(JComboBox<?> combo) {
        // Child 0 is expected to be the BasicComboPopup. Under another popup type, or once the
        // combo is no longer showing, nothing changes.
        Object hijo = combo.getAccessibleContext().getAccessibleChild(0);
        if (!(hijo instanceof BasicComboPopup) || !combo.isShowing()) {
            return;
        }
        BasicComboPopup popup = (BasicComboPopup) hijo;
        JList<?> lista = popup.getList();
        JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, lista);
        Dimension tamano = scroll.getPreferredSize();
        int ancho = combo.getWidth();
        if (popupWider) {
            int deseado = lista.getPreferredSize().width
                    + (scrollBarRequired ? scroll.getVerticalScrollBar().getPreferredSize().width : 0);
            // For a 120-wide combo, a 300-wide list and a 17-wide bar, the wanted width is 317. A
            // maximum of 250 caps it at 250. A 60-wide list gives 77, and the combo's 120 is kept.
            ancho = Math.max(ancho, maximumWidth > 0 ? Math.min(deseado, maximumWidth) : deseado);
        }
        // When popupWider is off, the width falls back to the combo's own width.
        tamano.width = ancho;
        scroll.setPreferredSize(tamano);
        scroll.setMaximumSize(tamano);
        popup.pack();
        if (popupAbove) {
            popup.setLocation(0, -popup.getPreferredSize().height);
            // Showing at y equal to minus the popup's height puts its bottom edge on the combo's
            // top edge.
            popup.show(combo, 0, -popup.getPreferredSize().height);
        }
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
