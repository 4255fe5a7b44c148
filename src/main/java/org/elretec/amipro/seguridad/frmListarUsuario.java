package org.elretec.amipro.seguridad;

import amipro.layeridentidad.seguridad.IdUsuarios;
import amipro.layerlogic.seguridad.LogUsuarios;
import java.awt.Frame;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.listados.ElegirFila;

/**
 * Modal list of the users. Enter or a double click keeps the chosen one in idUss and Uss (its
 * login; nulls when the dialog is closed without choosing) and closes the dialog.
 */
public class frmListarUsuario extends JDialog {

    public String idUss;
    public String Uss;
    private final JTable tblGrid = new JTable();
    private final ListTableModel tblUsuarios;

    public frmListarUsuario(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Usuarios");
        IdUsuarios id = new IdUsuarios();
        id.setCondicion(" order by idusuario");
        tblUsuarios = new LogUsuarios().getUsuarios(id);
        // The grid shows columns 0 and 3 of tblUsuarios as Codigo and Usuario.
        tblGrid.setModel(ElegirFila.modelo(tblUsuarios, new String[]{"Codigo", "Usuario"}, new int[]{0, 3}));
        getContentPane().add(new JScrollPane(tblGrid));
        ElegirFila.en(tblGrid, this::Seleccionar);
    }

    /**
     * Reads tblUsuarios at the grid's selected row, so the grid must keep tblUsuarios' row order.
     * With nothing selected it does nothing and the dialog stays open.
     */
    private void Seleccionar() {
        int fila = tblGrid.getSelectedRow();
        if (fila >= 0) {
            idUss = tblUsuarios.getValueAt(fila, 0).toString();
            Uss = tblUsuarios.getValueAt(fila, 3).toString();
            dispose();
        }
    }
}
