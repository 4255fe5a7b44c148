/*
 * Opens a small launcher window with three stacked buttons, each of which creates a separate table
 * demo window and passes it the icon. main tries to switch to the Windows look and feel, printing
 * the error if that fails, then builds and shows the frame on the Swing event thread. The
 * constructor loads the icon and then builds the content pane. Each button getter creates its
 * button on first call and returns the same instance afterwards.
 */
package solvivo;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SolviVoDriver
        extends JFrame {

    private static final long serialVersionUID = 1L;

private JPanel jContentPane = null;
	private JButton btnNormalTable = null;
	private JButton btnTreeTable = null;
	private JButton btnTableEditor = null;
	/**
	 * Read by the button listeners at click time, so every demo gets the image loaded in
	 * initialize.
	 */
	private Image icon;
	/**
	 * This method initializes btnNormalTable	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getBtnNormalTable() {
		if (btnNormalTable == null) {
			btnNormalTable = new JButton();
			btnNormalTable.setText("Normal Table");
			btnNormalTable.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new NormalTableDemo(icon);
				}
			});
		}
		return btnNormalTable;
	}

	/**
	 * This method initializes btnTreeTable	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getBtnTreeTable() {
		if (btnTreeTable == null) {
			btnTreeTable = new JButton();
			btnTreeTable.setText("Tree Table");
			btnTreeTable.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new TreeTableDemo(icon);
				}
			});
		}
		return btnTreeTable;
	}

	/**
	 * This method initializes btnTableEditor	
	 * 	
	 * @return javax.swing.JButton	
	 */    
	private JButton getBtnTableEditor() {
		if (btnTableEditor == null) {
			btnTableEditor = new JButton();
			btnTableEditor.setText("Table with Cell Editor");
			btnTableEditor.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new CellEditorTableDemo(icon);
				}
			});
		}
		return btnTableEditor;
	}
    public static void main(String[] args) {
        try {
                // If this fails, the stack trace is printed and the default look and feel stays in
                // place.
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        SwingUtilities.invokeLater(new Runnable() {
         public void run()
         {
          SolviVoDriver thisClass = new SolviVoDriver();
          thisClass.setLocation(50, 50);
          thisClass.setDefaultCloseOperation(EXIT_ON_CLOSE);
          thisClass.setVisible(true);
         }
        });
    }
    public SolviVoDriver() {
        this.initialize();
    }
	private void initialize() {
		Toolkit kit = Toolkit.getDefaultToolkit();
		// The path is resolved against the working directory, not the classpath.
		icon = kit.getImage("icons/atom.png");
        this.setSize(230,250);
        this.setContentPane(this.getJContentPane());
        this.setIconImage(icon);
        this.setTitle("HCI Assignment");
	}
	/**
	 * This method initializes jContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridLayout gridLayout = new GridLayout();
			// Three rows with the default zero columns give one column, so the three buttons stack
			// vertically with 15 pixels between them.
			gridLayout.setRows(3);
			gridLayout.setVgap(15);
			gridLayout.setHgap(15);
			jContentPane = new JPanel();
			jContentPane.setLayout(gridLayout);
			jContentPane.add(getBtnNormalTable(), null);
			jContentPane.add(getBtnTreeTable(), null);
			jContentPane.add(getBtnTableEditor(), null);
		}
		return jContentPane;
	}
	public Image getIcon() {
		return icon;
	}
}
