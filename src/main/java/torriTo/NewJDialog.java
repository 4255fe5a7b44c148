/*
 * Shows the menu tree from IconTreeModel in a scrollable dialog, with IconTreeRenderer drawing its
 * rows. The constructor first lays out a JScrollPane holding a default JTree, then sets a
 * Substance skin, installs the model and renderer, hides the root and styles the tree. main opens
 * it as a modal dialog on the event thread and exits the program when the window is closing.
 */
package torriTo;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import org.pushingpixels.substance.api.SubstanceLookAndFeel;

public class NewJDialog extends JDialog {

    private JTree jTree1;
    private JScrollPane jTreeProyectos;

    public NewJDialog(Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();
        
        SubstanceLookAndFeel.setSkin("org.pushingpixels.substance.api.skin.AutumnSkin");
        new IconTreeModel();
        
        jTree1.setModel(new IconTreeModel());
        jTree1.setCellRenderer(new IconTreeRenderer());
        
        jTree1.setOpaque(false);
        // With the root hidden, the top-level menus appear as the first visible rows.
        jTree1.setRootVisible(false);
        jTree1.setRowHeight(26);
        jTree1.setExpandsSelectedPaths(true);
        jTree1.setBackground(null);
        
    }

    private void initComponents() {

        jTreeProyectos = new JScrollPane();
        jTree1 = new JTree();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The minimum size keeps the dialog at least 475 by 415 pixels, even though pack sizes it
        // from the empty tree.
        setMinimumSize(new Dimension(475, 415));

        jTree1.setAutoscrolls(true);
        jTreeProyectos.setViewportView(jTree1);

        getContentPane().add(jTreeProyectos, java.awt.BorderLayout.CENTER);

        pack();
    }

    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                NewJDialog dialog = new NewJDialog(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

}
