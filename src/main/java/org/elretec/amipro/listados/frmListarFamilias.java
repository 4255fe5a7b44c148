package org.elretec.amipro.listados;

import amipro.layeridentidad.configuracion.IdSubGrupo;
import amipro.layerlogic.configuracion.LogSubGrupo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.amipro.TableModel.ListTableModel;

/**
 * Modal lookup of the product families: the sub-groups with their group. Typing in the filter
 * narrows the list by the sub-group's name; Enter or a double click on a row keeps its codes and
 * names in idSub, nomSubg, idGrupo and nomGrupo (null when the dialog is closed without choosing)
 * and closes the dialog.
 */
public class frmListarFamilias extends JDialog {

    public String idSub;
    public String nomSubg;
    public String idGrupo;
    public String nomGrupo;

    private final JTextField txtFiltro = new JTextField();
    private final JTable tblGrid = new JTable();
    private ListTableModel tblFamilias;

    public frmListarFamilias(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Familias de Productos");
        getContentPane().add(txtFiltro, BorderLayout.PAGE_START);
        JScrollPane scroll = new JScrollPane(tblGrid);
        scroll.setPreferredSize(new Dimension(450, 250));
        getContentPane().add(scroll, BorderLayout.CENTER);
        txtFiltro.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                Cargar(txtFiltro.getText());
            }

            public void removeUpdate(DocumentEvent e) {
                Cargar(txtFiltro.getText());
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        txtFiltro.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                // With no rows, focus stays in the filter, because setRowSelectionInterval(0, 0)
                // on an empty table throws IllegalArgumentException. With rows, the first one is
                // selected, so Enter picks it at once.
                if (evt.getKeyCode() == KeyEvent.VK_DOWN && tblGrid.getRowCount() > 0) {
                    tblGrid.requestFocus();
                    tblGrid.setRowSelectionInterval(0, 0);
                }
            }
        });
        ElegirFila.en(tblGrid, this::Seleccionar);
        Cargar("");
    }

    /** Lists the sub-groups whose name holds the text, by code (LogSubGrupo's columns). */
    private void Cargar(String texto) {
        IdSubGrupo id = new IdSubGrupo();
        id.setCondicion(" where nom_subgrup ilike '%" + texto.replace("'", "''") + "%' order by idsubgrupo");
        tblFamilias = new LogSubGrupo().Seleccionar(id);
        // Rebuilt on every edit. The grid shows source columns 0, 2 and 1 in the order of
        // tblFamilias' rows, which Seleccionar indexes directly.
        tblGrid.setModel(ElegirFila.modelo(tblFamilias, new String[]{"Codigo", "Sub Grupo", "Grupo"}, new int[]{0, 2, 1}));
    }

    private void Seleccionar() {
        int fila = tblGrid.getSelectedRow();
        if (fila < 0) {
            return;
        }
        // Source columns: 0 sub-group code, 2 its name, 4 group code (not shown in the grid), 1
        // group name.
        idSub = tblFamilias.getValueAt(fila, 0).toString();
        nomSubg = tblFamilias.getValueAt(fila, 2).toString();
        idGrupo = tblFamilias.getValueAt(fila, 4).toString();
        nomGrupo = tblFamilias.getValueAt(fila, 1).toString();
        dispose();
    }
}
