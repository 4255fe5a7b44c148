/*
 * Builds a three-level JTree of departamento, provincia and municipio rows from the database under
 * one root node, and reports each selection in a side text area. The constructor first creates the
 * widgets, then queries each level with the parent row's id, and installs the model only once
 * every node exists. A selection listener appends the chosen path and node label to the text
 * already shown, so the area keeps a running log.
 */
package jctree;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class interfaz extends javax.swing.JFrame {
    private database db=new database();
    public interfaz() {
        // Must run first: jTree1 and jTextArea1 stay null until initComponents creates them, and
        // both are used below.
        initComponents();
        setTitle("JTree - http://www.ejemplo.example/");
        DefaultMutableTreeNode pais = new DefaultMutableTreeNode("Bolivia");
        
        // Each row holds the id in column 0 and the name in column 1, as listed in the columns;
        // the name becomes the node label and the id filters the next level's query.
        Object[][] data_dep=db.select("departamento", " dep_id, dep_nombre",null);
        if(data_dep.length>0){
            for (int i = 0; i < data_dep.length; i++) {
            DefaultMutableTreeNode departamento = new DefaultMutableTreeNode(data_dep[i][1]);
            pais.add(departamento);            
            Object[][] data_prov=db.select("provincia", "prov_id,prov_nombre", " dep_id='"+data_dep[i][0].toString()+"' ");
            if(data_prov.length>0){
                for (int j=0; j<data_prov.length;j++){
                    DefaultMutableTreeNode provincia = new DefaultMutableTreeNode(data_prov[j][1]);
                    // The renderer is one object for the whole tree, so each provincia overwrites
                    // its name, and after the loops it holds the last index used.
                    DefaultTreeCellRenderer render = (DefaultTreeCellRenderer) jTree1.getCellRenderer();
                    render.setName(j+"");
        
                    departamento.add(provincia);            
                    Object[][] data_mun=db.select("municipio", "mun_id,mun_nombre", " prov_id='"+data_prov[j][0].toString()+"' ");
                    if(data_mun.length>0){                    
                        for (int k=0; k<data_mun.length;k++){
                            DefaultMutableTreeNode municipio = new DefaultMutableTreeNode(data_mun[k][1]);
                            provincia.add(municipio);            
                        }           
                    }
                }           
            }
        }
        }
        
        // The model is built from the finished root, so the tree shows the full hierarchy when it
        // first appears.
        DefaultTreeModel modelo = new DefaultTreeModel(pais);
        jTree1.setModel(modelo);
        jTree1.getSelectionModel().addTreeSelectionListener( new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                TreePath path = e.getPath();
                Object[] nodos = path.getPath();
                // Starts from the current text, so each selection adds lines instead of replacing
                // them; the path runs from the root, as in "Bolivia | X | Y | ".
                String txt = jTextArea1.getText()+ "Path seleccionado: ";
                for (Object nodo : nodos) {
                    txt += nodo.toString() + " | ";
                }
                txt += "\n";
                // The last path element is the selected node; the cast holds because every node
                // added here is a DefaultMutableTreeNode.
                DefaultMutableTreeNode NodoSeleccionado = (DefaultMutableTreeNode)nodos[nodos.length-1];
                System.err.println("Datos"+NodoSeleccionado.getUserObject());
                txt += "-> Accion para Nodo Seleccionado ["+ NodoSeleccionado.getUserObject().toString()+ "]";  
                txt += "\n";
                jTextArea1.setText(txt);
            }
        });
    }
    
    // This method is called from within the constructor to initialize the form.
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTree1 = new javax.swing.JTree();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jScrollPane1.setViewportView(jTree1);

        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setRows(5);
        jScrollPane2.setViewportView(jTextArea1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The tree pane keeps a fixed width of 223 while the text pane starts at 403 and takes any
        // extra width; vertically both sit in one row, with the tree pane starting 275 high.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 223, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        pack();
    }

    public static void main(String args[]) {
        // Builds and shows the window on the Swing event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new interfaz().setVisible(true);
            }
        });
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTree jTree1;
}
