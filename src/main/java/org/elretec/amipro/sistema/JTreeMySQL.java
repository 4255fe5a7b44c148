/*
 * Builds a window that shows menu items as a tree. The constructor lays out a scrolling JTree,
 * then adds a DynamicTree panel filled with fixed sample nodes. It then loads parent and child
 * menu rows through LogItemMenu and hangs them under the shared root node. That root becomes the
 * root of a new DefaultTreeModel. initComponents must run before the data load, because the load
 * writes into jTree1.
 */
package org.elretec.amipro.sistema;

import amipro.layeridentidad.sistema.IdItemMenu;
import amipro.layerlogic.sistema.LogItemMenu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.sql.Connection;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import org.elretec.amipro.utilidades.DynamicTree;
import org.amipro.TableModel.ListTableModel;

import utils.ModelClass;

public class JTreeMySQL extends JFrame {

    private Connection conn;
    private ImageIcon iconDatabase = new ImageIcon(getClass().getResource("/resources/consulta.png"));
    private ImageIcon iconTable = new ImageIcon(getClass().getResource("/resources/consulta.png"));
    private ImageIcon iconField = new ImageIcon(getClass().getResource("/resources/consulta.png"));
    ModelClass modelo;

    /**
     * initComponents must come first: Controles ends in Datos, which calls jTree1.setModel, and
     * jTree1 is null until initComponents creates it.
     */
    public JTreeMySQL() {
        initComponents();
        Controles();
    }
    /**
     * Field initializers run before the constructor body, so root already exists when Datos adds
     * to it. Because root is a field, it keeps its children, so each further populateTree call
     * appends another copy of every menu.
     */
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    DefaultMutableTreeNode Menus;
    private DynamicTree treePanel;

    /**
     * Adds the DynamicTree sample panel at a preferred 300x150 size, followed by an empty panel
     * with a three-column GridLayout.
     */
    private void Controles() {
        treePanel = new DynamicTree();
        populateTree(treePanel);
        treePanel.setPreferredSize(new Dimension(300, 150));
        add(treePanel, BorderLayout.CENTER);
        JPanel panel = new JPanel(new GridLayout(0, 3));
        add(panel, BorderLayout.SOUTH);
    }

    LogItemMenu clsItem;
    IdItemMenu IdItem;
    ListTableModel tblPadre;
    ListTableModel tblHijo;
    ListTableModel tblItem;
    TreeModel tr;
    /**
     * Passes null as the parent for the two top-level entries; each of them then receives the same
     * two child labels, giving four child nodes. Datos runs last, so the sample panel is filled
     * before the database tree is built.
     */
    public void populateTree(DynamicTree treePanel) {
       
        String p1Name = new String("Parent 1");
        String p2Name = new String("Parent 2");
        String c1Name = new String("Child 1");
        String c2Name = new String("Child 2");
        DefaultMutableTreeNode p1, p2;
        p1 = treePanel.addObject(null, p1Name);
        p2 = treePanel.addObject(null, p2Name);
        treePanel.addObject(p1, c1Name);
        treePanel.addObject(p1, c2Name);
        treePanel.addObject(p2, c1Name);
        treePanel.addObject(p2, c2Name);
        Datos();
    }

    /**
     * Loads the menu items and shows them in jTree1.
     */
    private void Datos() {
        IdItem = new IdItemMenu();
        clsItem = new LogItemMenu();
        DefaultMutableTreeNode defaultMutableTreeNode = new DefaultMutableTreeNode("Options");
        // Parent query: rows flagged menu_item that have neither item_orden nor fk_codmenu,
        // ordered by item. The same IdItem is reused, so its condition is overwritten before the
        // child query runs.
        IdItem.setCondicion(" where  menu_item= true and item_orden is null  and fk_codmenu is null order by item");
        tblPadre = clsItem.Seleccionar(IdItem);
        // Child query: every row that has both item_orden and fk_codmenu set.
        IdItem.setCondicion(" where   item_orden is not null  and fk_codmenu is not null order by item");
        tblHijo = clsItem.Seleccionar(IdItem);
        // The tblPadre rows are added to root and each tblHijo row under the Padre that its column 5
        // names. Root gets one child per padre row: 3 parents give 3.
        for (int i = 0; i < (tblPadre.getRowCount()); i++) {
            DefaultMutableTreeNode Padre = new DefaultMutableTreeNode(tblPadre.getValueAt(i, 1).toString());
            root.add(Padre);
            for (int k = 0; k < tblHijo.getRowCount(); k++) {
                // Parent column 0 and child column 5 are compared as strings, and column 1
                // supplies each node's label. For example, a parent whose column 0 is 7 collects
                // every child whose column 5 is 7. A child that matches no parent is never shown.
                // The inner loop scans all children for every parent.
                if (tblPadre.getValueAt(i, 0).toString().equals(tblHijo.getValueAt(k, 5).toString())) {
                    Menus = new DefaultMutableTreeNode(tblHijo.getValueAt(k, 1).toString());
                    Padre.add(Menus);
                }
            }
        }
        // Replacing the model makes the JTree show the database tree in place of its default
        // content.
        DefaultTreeModel model = new DefaultTreeModel(root);
        jTree1.setModel(model);
    }
    private JScrollPane jScrollPane1;
    private JTree jTree1;

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTree1 = new JTree();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jScrollPane1.setViewportView(jTree1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the scroll pane is fixed at 243 pixels after an 84-pixel gap, followed by a
        // trailing gap of 113 that may stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(84, 84, 84)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(113, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(52, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * The frame is created on the event dispatch thread, as Swing requires.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new JTreeMySQL().setVisible(true);
            }
        });
    }
}
