package org.elretec.amipro.almacen;

import amipro.layeridentidad.almacen.IdGuiaremision;
import amipro.layerlogic.almacen.LogGuiaremision;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import org.amipro.TableModel.ListTableModel;
import org.elretec.amipro.seguridad.frmIngreso;
import org.elretec.amipro.utilidades.clsUtilidades;
import utils.ModelClass;

/**
 * The store's sale remission guides that no sales document has taken yet (no idfacturacion), for
 * the invoicing screens to bill several at once. The user ticks the guides and accepts; the
 * caller then reads codigos (",1,2": the ids, for the guides' lines and series), NroGuias
 * (",'1','2'": the same ids quoted, for the guides' condition), IdCodGuia (the first guide, whose
 * header fills the sale), dat (the ids, to link the guides to the sale) and op_agrupa (1 when the
 * same product of several guides goes on one line). Nothing ticked or closing leaves codigos "".
 */
public class frmGuiaspendientesFact extends javax.swing.JDialog {

    public String codigos = "";
    public String NroGuias = "";
    public String IdCodGuia;
    public ArrayList dat = new ArrayList();
    public int op_agrupa;

    private ModelClass modelGuias;
    private ListTableModel tblGuias;
    private JTable tblGridGuias;
    private JCheckBox chkAgrupar;
    private JButton btnAceptar;
    private JButton btnCancelar;

    public frmGuiaspendientesFact(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // The order matters: ListarGuias fills modelGuias, which Cabecera creates, and Cabecera
        // needs the table built by initComponents.
        initComponents();
        Cabecera();
        ListarGuias();
    }

    private void initComponents() {
        setTitle("GUIAS DE REMISION PENDIENTES DE FACTURAR");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        tblGridGuias = new JTable();
        JScrollPane scroll = new JScrollPane(tblGridGuias);
        scroll.setPreferredSize(new Dimension(720, 260));
        chkAgrupar = new JCheckBox("Agrupar items iguales");
        btnAceptar = new JButton("Aceptar");
        btnAceptar.addActionListener(evt -> Aceptar());
        btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(evt -> dispose());
        JPanel pie = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pie.add(chkAgrupar);
        pie.add(btnAceptar);
        pie.add(btnCancelar);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(pie, BorderLayout.PAGE_END);
        pack();
    }

    private void Cabecera() {
        modelGuias = new ModelClass();
        modelGuias.addColumn("Sel");
        modelGuias.addColumn("Nro.Guia");
        modelGuias.addColumn("Fecha");
        modelGuias.addColumn("Cliente");
        modelGuias.addColumn("Ruc/Dni");
        modelGuias.addColumn("Total");
        modelGuias.setEditable(0);
        tblGridGuias.setModel(modelGuias);
        tblGridGuias.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGridGuias.getColumnModel().getColumn(1).setPreferredWidth(130);
        tblGridGuias.getColumnModel().getColumn(3).setPreferredWidth(250);
    }

    /** Columns of the guides as LogGuiaremision.V_LISTAR_GUIAS_REMISION numbers them. */
    private void ListarGuias() {
        IdGuiaremision idGuia = new IdGuiaremision();
        LogGuiaremision logGuia = new LogGuiaremision();
        // Only sale guides that are not cancelled, have state '1', and have no invoice are listed.
        // coalesce treats a null and an empty idfacturacion the same. Only guides of the logged-in
        // store are shown, with quotes doubled so the store id stays inside the literal. Ordering
        // by date makes the first ticked guide the oldest.
        idGuia.setCondicion(" where tipo_guia='V' and anulado='N' and estado='1' and coalesce(idfacturacion,'')=''"
                + " and idtienda='" + String.valueOf(frmIngreso.idTienda).replace("'", "''") + "' order by fecha, idguiaremision");
        tblGuias = logGuia.V_LISTAR_GUIAS_REMISION(idGuia);
        clsUtilidades.limpiarDatos(tblGridGuias, modelGuias);
        for (int i = 0; i < tblGuias.getRowCount(); i++) {
            // Row i of the grid is row i of tblGuias, and Aceptar takes the id from tblGuias by
            // that index. The grid has no sorter, so the rows stay aligned. Column 30 is the
            // total.
            modelGuias.addRow(new Object[]{false, tblGuias.getValueAt(i, 1), tblGuias.getValueAt(i, 2),
                tblGuias.getValueAt(i, 3), tblGuias.getValueAt(i, 4), tblGuias.getValueAt(i, 30)});
        }
    }

    private void Aceptar() {
        // Ends an edit in progress so a box just clicked reads as ticked.
        if (tblGridGuias.isEditing()) {
            tblGridGuias.getCellEditor().stopCellEditing();
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder nros = new StringBuilder();
        dat = new ArrayList();
        for (int i = 0; i < modelGuias.getRowCount(); i++) {
            if (Boolean.TRUE.equals(modelGuias.getValueAt(i, 0))) {
                String id = tblGuias.getValueAt(i, 0).toString().trim();
                // The first ticked guide in listing order, that is, the earliest by date.
                if (IdCodGuia == null) {
                    IdCodGuia = id;
                }
                // Every id is preceded by a comma, so ids 1 and 2 give ",1,2" and ",'1','2'"; the
                // strings always start with a comma.
                ids.append(',').append(id);
                nros.append(",'").append(id.replace("'", "''")).append('\'');
                dat.add(id);
            }
        }
        codigos = ids.toString();
        NroGuias = nros.toString();
        // Set even when nothing is ticked, in which case codigos and NroGuias stay "" and dat is
        // empty.
        op_agrupa = chkAgrupar.isSelected() ? 1 : 0;
        dispose();
    }
}
