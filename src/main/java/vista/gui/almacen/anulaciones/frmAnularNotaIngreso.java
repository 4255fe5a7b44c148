/*
 * The constructor takes the note's label text and its movement id from the given row. The Anular
 * button sends the typed reason with that id to LogNotaSalida.AnularNota, whose answer "1" means
 * success. The dialog closes only on that answer; any other answer is shown as the error text, and
 * the dialog stays open for another try.
 */
package vista.gui.almacen.anulaciones;

import amipro.layerlogic.almacen.LogNotaSalida;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import org.amipro.TableModel.ListTableModel;

/**
 * Voids the warehouse note (entry or exit) at row of the notes' list data (0 document, 6 state,
 * 9 movement): asks for the reason, marks the note voided and gives its stock back.
 */
public class frmAnularNotaIngreso extends JDialog {

    private final JTextArea txtMotivo = new JTextArea(4, 30);
    private final JButton btnAnular = new JButton("Anular");
    private final long idMovimiento;

    public frmAnularNotaIngreso(JFrame parent, boolean modal, int row, ListTableModel data) {
        super(parent, modal);
        setTitle("Anular nota " + data.getValueAt(row, 0));
        // Parsed once at construction, so a non-numeric value in column 9 throws
        // NumberFormatException before the dialog can be shown.
        idMovimiento = Long.parseLong(data.getValueAt(row, 9).toString());
        JPanel botones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnCancelar = new JButton("Cancelar");
        botones.add(btnAnular);
        botones.add(btnCancelar);
        getContentPane().add(new JLabel("Motivo de la anulacion de la nota " + data.getValueAt(row, 0) + " (" + data.getValueAt(row, 6) + ")"),
                BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(txtMotivo), BorderLayout.CENTER);
        getContentPane().add(botones, BorderLayout.SOUTH);
        btnCancelar.addActionListener(e -> dispose());
        btnAnular.addActionListener(e -> anular());
        // The button starts disabled when column 7, read as text and trimmed, is "3".
        // String.valueOf turns a null cell into "null", so the button stays enabled in that case.
        btnAnular.setEnabled(!"3".equals(String.valueOf(data.getValueAt(row, 7)).trim()));
    }

    private void anular() {
        // A blank or whitespace-only reason is refused before the logic layer is called.
        if (txtMotivo.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Ingrese el motivo de la anulacion", "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }
        String r = new LogNotaSalida().AnularNota(idMovimiento, txtMotivo.getText().trim());
        if (r.equals("1")) {
            JOptionPane.showMessageDialog(this, "La nota ha sido anulada");
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, r, "Alerta", JOptionPane.ERROR_MESSAGE);
        }
    }
}
