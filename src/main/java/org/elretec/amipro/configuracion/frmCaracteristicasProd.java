/*
 * Shows a dialog for viewing and saving one product's characteristics: colour, year, class, brand,
 * model, engine, body, wheels, axles, dimensions, weights, seats, passengers, cylinders,
 * displacement and version. When it is opened with a product id, it fills the brand combo, reads
 * the product's stored characteristics through LogProducto and copies the first row into the text
 * fields. Listar also sets op and IdCarteristica, and GrabarData sends both with the field values
 * when Grabar is pressed, so what a save does depends on whether a row was loaded first. Enter,
 * Down and Up keys move focus between the fields in a fixed order.
 */
package org.elretec.amipro.configuracion;

import amipro.layeridentidad.compras.IdSeriesProductos;
import amipro.layeridentidad.configuracion.IdMarca;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layerlogic.configuracion.LogMarca;
import amipro.layerlogic.configuracion.LogProducto;
import amipro.layerlogic.ventas.LogFacturacion;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.amipro.TableModel.ComboBoxDataModel;
import org.amipro.TableModel.ListTableModel;

/**
 * Formulario de ingreso y modificacion de caracteristicas de Productos
 */
public class frmCaracteristicasProd extends javax.swing.JDialog {
    /**
     * Request object for the brand query; llenarMarca sets an empty condition and the current op
     * on it before LogMarca.Seleccionar uses it.
     */
    private IdMarca idMarca;
    private LogMarca logMarca;
    /**
     * Brand rows returned by LogMarca, loaded into cboMarca and not read again afterwards.
     */
    private ListTableModel tblMarca;
    /**
     * Model behind cmbMarca; GrabarData reads the selected brand from it, so it has to have been
     * set by a successful llenarMarca.
     */
    private ComboBoxDataModel cboMarca;
    private LogFacturacion LogF;
    /**
     * Holds the values sent to LogProducto.GrabarSereiesfacturas; it is rebuilt on every save, and
     * after the call its getOpRet tells whether the save worked.
     */
    private IdSeriesProductos IdSer;
    /**
     * Replaced by a new instance in both Listar and GrabarData rather than shared between them.
     */
    private LogProducto LogP;
    /**
     * Product id taken from the first element of the constructor's data list; it stays null when
     * the two-argument constructor is used.
     */
    String idProd;
    private IdProducto IdProd;
    /**
     * Result of the characteristics query; only its first row is read.
     */
    private ListTableModel tblProd;
    /**
     * Starts at 0; Listar sets it to 2 when the product already has a characteristics row and to 1
     * when it has none, and GrabarData passes it through setOp.
     */
    int op=0;
    /**
     * Key of the loaded characteristics row, taken from column 0; it stays null while op is 1 and
     * is sent as-is on save.
     */
    String IdCarteristica;
    
    /**
     * Opens with no product: only brands are loaded, Listar is not called, op stays 0, idProd
     * stays null and no navigation key listeners are added. main uses this form.
     */
    public frmCaracteristicasProd(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        llenarMarca();
    }
    
    /**
     * Opens for an existing product. The data list must hold at least one element, because element
     * 0 becomes the product id and ArrayList.get throws IndexOutOfBoundsException on an empty
     * list.
     */
    public frmCaracteristicasProd(java.awt.Frame parent, boolean modal,ArrayList data) {
        super(parent, modal);
        initComponents();
        // Runs before Listar, so the op handed to the brand query is still the initial 0 in both
        // constructors.
        llenarMarca();
        this.idProd=data.get(0).toString();
        // Fills the fields and sets op and IdCarteristica; the combo model already exists at this
        // point.
        Listar(this.idProd);
        // Only the panel's direct children get the listener, labels included. Labels do not
        // normally take focus, so in practice the text fields and the brand combo are the ones
        // that react.
        Component[] componentes = this.tblCabecera.getComponents();
        for (int i = 0; i < componentes.length; i++) {
            componentes[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    // Every key press on a field goes through Teclas, which acts only on Enter,
                    // Down and Up.
                    Teclas(evt);
                }
            });
        }
        
    }
    
    // Permite navegar entre los campos del formulario con Enter y las flechas
    private void Teclas(KeyEvent evt){
        // Enter and Down move forward through this chain: colour, year, class, brand, model, motor
        // power, fuel, body, rolling formula, wheels, axles, length, width, height, gross weight,
        // net weight, payload, seats, passengers, cylinders, displacement, version. The checks are
        // separate ifs, so each one compares the unchanged event source, and a single key press
        // can match more than one check.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource() == this.txtColor){
                this.txtAniofabricacion.requestFocus();
                // selectAll highlights the existing text, so typing in the newly focused field
                // replaces its content.
                this.txtAniofabricacion.selectAll();
            }
            if (evt.getSource() == this.txtAniofabricacion){
                this.txtCatClase.requestFocus();
                this.txtCatClase.selectAll();
            }
            if (evt.getSource() == this.txtCatClase){
                // The combo is focused without selectAll because it has no text to select.
                this.cmbMarca.requestFocus();
            }
            if (evt.getSource() == this.cmbMarca){
                this.txtModelo.requestFocus();
                this.txtModelo.selectAll();
            }
            if (evt.getSource() == this.txtModelo){
                this.txtPotenciaMotor.requestFocus();
                this.txtPotenciaMotor.selectAll();
            }
            // The motor power field matches this check and the next one. Focus is first requested
            // on the same field and then moved to fuel, so Enter on motor power ends on the fuel
            // field.
            if (evt.getSource() == this.txtPotenciaMotor){
                this.txtPotenciaMotor.requestFocus();
                this.txtPotenciaMotor.selectAll();
            }
            if (evt.getSource() == this.txtPotenciaMotor){
                this.txtCombustible.requestFocus();
                this.txtCombustible.selectAll();
            }
            if (evt.getSource() == this.txtCombustible){
                this.txtCarroceria.requestFocus();
                this.txtCarroceria.selectAll();
            }
            if (evt.getSource() == this.txtCarroceria){
                this.txtForrodaten.requestFocus();
                this.txtForrodaten.selectAll();
            }
            if (evt.getSource() == this.txtForrodaten){
                this.txtnroruedas.requestFocus();
                this.txtnroruedas.selectAll();
            }
            if (evt.getSource() == this.txtnroruedas){
                this.txtNroEjes.requestFocus();
                this.txtNroEjes.selectAll();
            }
            if (evt.getSource() == this.txtNroEjes){
                this.txtLongitud.requestFocus();
                this.txtLongitud.selectAll();
            }
            if (evt.getSource() == this.txtLongitud){
                this.txtAncho.requestFocus();
                this.txtAncho.selectAll();
            }
            if (evt.getSource() == this.txtAncho){
                this.txtAltura.requestFocus();
                this.txtAltura.selectAll();
            }
            if (evt.getSource() == this.txtAltura){
                this.txtPesobruto.requestFocus();
                this.txtPesobruto.selectAll();
            }
            if (evt.getSource() == this.txtPesobruto){
                this.txtPesoNeto.requestFocus();
                this.txtPesoNeto.selectAll();
            }
            if (evt.getSource() == this.txtPesoNeto){
                this.txtcargautil.requestFocus();
                this.txtcargautil.selectAll();
            }
            if (evt.getSource() == this.txtcargautil){
                this.txtNroAsientos.requestFocus();
                this.txtNroAsientos.selectAll();
            }
            if (evt.getSource() == this.txtNroAsientos){
                this.txtNroPasajeros.requestFocus();
                this.txtNroPasajeros.selectAll();
            }
            if (evt.getSource() == this.txtNroPasajeros){
                this.txtNroCilindros.requestFocus();
                this.txtNroCilindros.selectAll();
            }
            if (evt.getSource() == this.txtNroCilindros){
                this.txtCilindrada.requestFocus();
                this.txtCilindrada.selectAll();
            }
            // Last forward step. The version field has no forward target, so Enter or Down there
            // leaves focus where it is.
            if (evt.getSource() == this.txtCilindrada){
                this.txtVersion.requestFocus();
                this.txtVersion.selectAll();
            }
            
        }
        
        // Up walks the same chain backwards. Colour, the first field, has no target, so Up on it
        // does nothing.
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource() == this.txtAniofabricacion){
                this.txtColor.requestFocus();
                this.txtColor.selectAll();
            }
            if (evt.getSource() == this.txtCatClase){
                this.txtAniofabricacion.requestFocus();
                this.txtAniofabricacion.selectAll();
            }
            if (evt.getSource() == this.cmbMarca){
                this.txtCatClase.requestFocus();
                this.txtCatClase.selectAll();
            }
            if (evt.getSource() == this.txtModelo){
                // Going back from model lands on the brand combo, again without any selection.
                this.cmbMarca.requestFocus();
            }
            // Version is the last field, so Up from it goes back to displacement, the last field
            // before it.
            if (evt.getSource() == this.txtVersion){
                this.txtCilindrada.requestFocus();
                this.txtCilindrada.selectAll();
            }
            if (evt.getSource() == this.txtPotenciaMotor){
                this.txtModelo.requestFocus();
                this.txtModelo.selectAll();
            }
            if (evt.getSource() == this.txtCombustible){
                this.txtPotenciaMotor.requestFocus();
                this.txtPotenciaMotor.selectAll();
            }
            if (evt.getSource() == this.txtCarroceria){
                this.txtCombustible.requestFocus();
                this.txtCombustible.selectAll();
            }
            if (evt.getSource() == this.txtForrodaten){
                this.txtCarroceria.requestFocus();
                this.txtCarroceria.selectAll();
            }
            if (evt.getSource() == this.txtnroruedas){
                this.txtForrodaten.requestFocus();
                this.txtForrodaten.selectAll();
            }
            if (evt.getSource() == this.txtNroEjes){
                this.txtnroruedas.requestFocus();
                this.txtnroruedas.selectAll();
            }
            if (evt.getSource() == this.txtLongitud){
                this.txtNroEjes.requestFocus();
                this.txtNroEjes.selectAll();
            }
            if (evt.getSource() == this.txtAncho){
                this.txtLongitud.requestFocus();
                this.txtLongitud.selectAll();
            }
            if (evt.getSource() == this.txtAltura){
                this.txtAncho.requestFocus();
                this.txtAncho.selectAll();
            }
            if (evt.getSource() == this.txtPesobruto){
                this.txtAltura.requestFocus();
                this.txtAltura.selectAll();
            }
            if (evt.getSource() == this.txtPesoNeto){
                this.txtPesobruto.requestFocus();
                this.txtPesobruto.selectAll();
            }
            if (evt.getSource() == this.txtcargautil){
                this.txtPesoNeto.requestFocus();
                this.txtPesoNeto.selectAll();
            }
            if (evt.getSource() == this.txtNroAsientos){
                this.txtcargautil.requestFocus();
                this.txtcargautil.selectAll();
            }
            if (evt.getSource() == this.txtNroPasajeros){
                this.txtNroAsientos.requestFocus();
                this.txtNroAsientos.selectAll();
            }
            if (evt.getSource() == this.txtNroCilindros){
                this.txtNroPasajeros.requestFocus();
                this.txtNroPasajeros.selectAll();
            }
            if (evt.getSource() == this.txtCilindrada){
                this.txtNroCilindros.requestFocus();
                this.txtNroCilindros.selectAll();
            }
        }
    }
    
    
    //Permite listar las caracteristicas del producto seleccionado
    private void Listar(String idP){
        // Single quotes in the id are doubled before it goes into the condition text. For example,
        // A'1 becomes where idproducto='A''1', so the quote stays inside the string literal.
        this.IdProd=new IdProducto();
        this.IdProd.setCondicion("where idproducto='"+idP.replace("'", "''")+"'");
        this.LogP=new LogProducto();
        // v_listar_caracteristicas returns the rows as a table model, and only row 0 is used even
        // when there are several.
        this.tblProd=this.LogP.v_listar_caracteristicas(this.IdProd);
        if(this.tblProd.getRowCount()>0){
            // Marks the product as already having a characteristics row, so the next save sends op
            // 2 with this row's key.
            this.op=2;
            this.IdCarteristica=this.tblProd.getValueAt(0, 0).toString();
            // Each cell is converted with toString, so every column read here must hold a value.
            // Column 1 is never read. Class comes from column 3 and year from column 4, the
            // reverse of their on-screen order.
            this.txtColor.setText(this.tblProd.getValueAt(0, 2).toString());
            this.txtAniofabricacion.setText(this.tblProd.getValueAt(0, 4).toString());
            this.txtCatClase.setText(this.tblProd.getValueAt(0, 3).toString());
            this.txtModelo.setText(this.tblProd.getValueAt(0, 5).toString());
            this.txtPotenciaMotor.setText(this.tblProd.getValueAt(0, 6).toString());
            this.txtCombustible.setText(this.tblProd.getValueAt(0, 7).toString());
            this.txtCarroceria.setText(this.tblProd.getValueAt(0, 8).toString());
            this.txtForrodaten.setText(this.tblProd.getValueAt(0, 9).toString());
            this.txtnroruedas.setText(this.tblProd.getValueAt(0, 10).toString());
            this.txtNroEjes.setText(this.tblProd.getValueAt(0, 11).toString());
            this.txtLongitud.setText(this.tblProd.getValueAt(0, 12).toString());
            this.txtAncho.setText(this.tblProd.getValueAt(0, 13).toString());
            this.txtAltura.setText(this.tblProd.getValueAt(0, 14).toString());
            this.txtPesobruto.setText(this.tblProd.getValueAt(0, 15).toString());
            this.txtPesoNeto.setText(this.tblProd.getValueAt(0, 16).toString());
            this.txtcargautil.setText(this.tblProd.getValueAt(0, 17).toString());
            this.txtNroAsientos.setText(this.tblProd.getValueAt(0, 18).toString());
            this.txtNroPasajeros.setText(this.tblProd.getValueAt(0, 19).toString());
            this.txtNroCilindros.setText(this.tblProd.getValueAt(0, 20).toString());
            this.txtCilindrada.setText(this.tblProd.getValueAt(0, 21).toString());
            this.txtVersion.setText(this.tblProd.getValueAt(0, 22).toString());
        }
        else{
            // No stored row: op 1 tells the save that IdCarteristica is still null, and the fields
            // keep whatever they held.
            this.op=1;
        }
    }
    
    
    //El proceso Permite cargar el combo marca
    private void llenarMarca() {
        try {
            this.idMarca = new IdMarca();
            this.logMarca = new LogMarca();
            // An empty condition asks Seleccionar for the brands with no filter added by this
            // form.
            this.idMarca.setCondicion("");
            this.idMarca.setOp(this.op);
            this.tblMarca = this.logMarca.Seleccionar(this.idMarca);
            this.cboMarca = new ComboBoxDataModel();
            // Loads the brand rows into the combo model, with 1 and 0 passed as the column
            // arguments CargarDatosProcedure expects.
            this.cboMarca.CargarDatosProcedure(1, 0, this.tblMarca);
            // The connection is closed once the rows are in the combo model and before the model
            // is attached to the combo.
            this.logMarca.closeConnection();
            // If any earlier step throws, this line is skipped and the combo keeps the placeholder
            // items that initComponents gave it.
            this.cmbMarca.setModel(this.cboMarca);
        } catch (SQLException ex) {
            Logger.getLogger(frmCaracteristicasProd.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(frmCaracteristicasProd.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(frmCaracteristicasProd.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(frmCaracteristicasProd.class.getName()).log(Level.SEVERE, null, ex);
        }catch(NullPointerException ex){
            System.out.println( ex.getMessage());
            Logger.getLogger(frmCaracteristicasProd.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    // El proceso graba los datos de la ficha del producto
    private void GrabarData() {
        // Builds a new request from the current field values each time. It does not check the
        // text, so empty or non-numeric entries are passed through unchanged.
        this.LogP=new LogProducto();
        this.IdSer=new IdSeriesProductos();
        // Passes op as set by Listar: 1 when no row was found, 2 when one was loaded, or 0 if
        // Listar never ran.
        this.IdSer.setOp(op);
        // The series number, chassis number, motor number and model year have no fields on this
        // form and are always sent as empty strings.
        this.IdSer.setNroserie("");
        this.IdSer.setModelo(this.txtModelo.getText());
        // The brand comes from the combo model's selected value rather than the combo's displayed
        // text.
        this.IdSer.setIdmarca(this.cboMarca.getSelectedValue().toString());
        this.IdSer.setColor(this.txtColor.getText());
        this.IdSer.setIdproducto(this.idProd);
        // Stays null when op is 1, because no row key exists yet.
        this.IdSer.setIdCaracteristica(this.IdCarteristica);
        this.IdSer.setNro_chasis("");
        this.IdSer.setVersions(this.txtVersion.getText());
        // Traction, cayman code, axle distance, door count and unit number have no fields here and
        // are always sent as null.
        this.IdSer.setTraccion(null);
        this.IdSer.setPeso_bruto(this.txtPesobruto.getText());
        this.IdSer.setCodigo_cayman(null);
        this.IdSer.setPotencia_motor(this.txtPotenciaMotor.getText());
        this.IdSer.setNro_ejes(this.txtNroEjes.getText());
        this.IdSer.setPeso_neto(this.txtPesoNeto.getText());
        this.IdSer.setNro_motor("");
        this.IdSer.setCombustible(this.txtCombustible.getText());
        this.IdSer.setDist_entre_ejes(null);
        this.IdSer.setNro_puertas(null);
        this.IdSer.setAnio_fabricacion(this.txtAniofabricacion.getText());
        this.IdSer.setCarroceria(this.txtCarroceria.getText());
        this.IdSer.setLongitud(this.txtLongitud.getText());
        this.IdSer.setNro_asientos(this.txtNroAsientos.getText());
        this.IdSer.setAnio_modelo("");
        this.IdSer.setFormula_rodante(this.txtForrodaten.getText());
        this.IdSer.setAncho(this.txtAncho.getText());
        this.IdSer.setNro_pasajeros(this.txtNroPasajeros.getText());
        this.IdSer.setNro_unidad(null);
        this.IdSer.setNro_ruedas(this.txtnroruedas.getText());
        this.IdSer.setAltura(this.txtAltura.getText());
        this.IdSer.setNro_cilindros(this.txtNroCilindros.getText());
        this.IdSer.setCilindrada(this.txtCilindrada.getText());
        this.IdSer.setCarga_util(this.txtcargautil.getText());
        this.IdSer.setCat_clase(this.txtCatClase.getText());
        // The returned message is shown only when the save fails; on success a fixed text is shown
        // instead.
        String msg=this.LogP.GrabarSereiesfacturas(this.IdSer);
        // getOpRet is read from the same IdSer object after the call, and 1 means success.
        if(this.IdSer.getOpRet()==1){
            // After a first save with op 1, Listar reloads the row, which sets op to 2 and fills
            // IdCarteristica. A second press of Grabar in the same dialog therefore goes out with
            // op 2 and the stored key.
            if(this.op==1){
                Listar(this.idProd);
            }
            javax.swing.JOptionPane.showMessageDialog(this, "Proceso efectuado con exito",
                "Información", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }
        else{
            // Failure shows the message returned by the logic layer, and op and the fields are
            // left unchanged so the user can retry.
            javax.swing.JOptionPane.showMessageDialog(this, msg,
                "", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tblCabecera = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        jLabel26 = new javax.swing.JLabel();
        txtColor = new javax.swing.JTextField();
        txtAniofabricacion = new javax.swing.JTextField();
        txtCatClase = new javax.swing.JTextField();
        txtModelo = new javax.swing.JTextField();
        txtPotenciaMotor = new javax.swing.JTextField();
        txtCombustible = new javax.swing.JTextField();
        txtCarroceria = new javax.swing.JTextField();
        txtForrodaten = new javax.swing.JTextField();
        txtnroruedas = new javax.swing.JTextField();
        txtNroEjes = new javax.swing.JTextField();
        txtLongitud = new javax.swing.JTextField();
        txtAncho = new javax.swing.JTextField();
        txtAltura = new javax.swing.JTextField();
        txtPesobruto = new javax.swing.JTextField();
        txtPesoNeto = new javax.swing.JTextField();
        txtcargautil = new javax.swing.JTextField();
        txtNroAsientos = new javax.swing.JTextField();
        txtNroPasajeros = new javax.swing.JTextField();
        txtNroCilindros = new javax.swing.JTextField();
        txtCilindrada = new javax.swing.JTextField();
        cmbMarca = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        txtVersion = new javax.swing.JTextField();
        jToolBar1 = new javax.swing.JToolBar();
        jButton1 = new javax.swing.JButton();
        jLabel27 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();

        // Closing the window disposes the dialog, while the Salir button only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(730, 373));

        tblCabecera.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        tblCabecera.setPreferredSize(new java.awt.Dimension(550, 300));
        // A null layout means every component below is placed by setBounds. The left column puts
        // labels at x 0 and fields at x 120, the right column puts labels at x 340 and fields at x
        // 470, and rows are 24 pixels apart starting at y 10.
        tblCabecera.setLayout(null);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Color :");
        tblCabecera.add(jLabel4);
        jLabel4.setBounds(0, 10, 100, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Año Fabricación");
        tblCabecera.add(jLabel5);
        jLabel5.setBounds(0, 34, 100, 22);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Categoria Clase :");
        tblCabecera.add(jLabel7);
        jLabel7.setBounds(0, 58, 100, 22);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Marca");
        tblCabecera.add(jLabel8);
        jLabel8.setBounds(0, 82, 100, 22);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Modelo");
        tblCabecera.add(jLabel9);
        jLabel9.setBounds(0, 106, 100, 22);

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Ptencia Motor :");
        tblCabecera.add(jLabel11);
        jLabel11.setBounds(0, 130, 100, 22);

        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel12.setText("Combustible :");
        tblCabecera.add(jLabel12);
        jLabel12.setBounds(0, 154, 100, 22);

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel13.setText("Carroceria :");
        tblCabecera.add(jLabel13);
        jLabel13.setBounds(0, 178, 100, 22);

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel14.setText("Formula Rodante :");
        tblCabecera.add(jLabel14);
        jLabel14.setBounds(0, 202, 120, 22);

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel15.setText("Numero de Ruedas :");
        tblCabecera.add(jLabel15);
        jLabel15.setBounds(0, 226, 120, 22);

        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel16.setText("Numero de ejes:");
        tblCabecera.add(jLabel16);
        jLabel16.setBounds(0, 250, 120, 22);

        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel17.setText("Longitud :");
        tblCabecera.add(jLabel17);
        // The right column starts again at y 10, so length sits beside colour, and cylinders and
        // displacement sit beside the rolling formula and wheels.
        jLabel17.setBounds(340, 10, 120, 22);

        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel18.setText("Ancho :");
        tblCabecera.add(jLabel18);
        jLabel18.setBounds(340, 34, 120, 22);

        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel19.setText("Altura :");
        tblCabecera.add(jLabel19);
        jLabel19.setBounds(340, 58, 120, 22);

        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("Peso Bruto:");
        tblCabecera.add(jLabel20);
        jLabel20.setBounds(340, 82, 120, 22);

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("Peso Neto :");
        tblCabecera.add(jLabel21);
        jLabel21.setBounds(340, 106, 120, 22);

        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("Carga Util :");
        tblCabecera.add(jLabel22);
        jLabel22.setBounds(340, 130, 120, 22);

        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel23.setText("Numero de Asientos :");
        tblCabecera.add(jLabel23);
        jLabel23.setBounds(340, 154, 120, 22);

        jLabel24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel24.setText("Numero de Pasajeros:");
        tblCabecera.add(jLabel24);
        jLabel24.setBounds(340, 178, 120, 22);

        jLabel25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel25.setText("Numero de cilindros :");
        tblCabecera.add(jLabel25);
        jLabel25.setBounds(340, 202, 120, 22);

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("Cilindarada :");
        tblCabecera.add(jLabel26);
        jLabel26.setBounds(340, 226, 120, 22);
        tblCabecera.add(txtColor);
        txtColor.setBounds(120, 10, 210, 22);
        tblCabecera.add(txtAniofabricacion);
        txtAniofabricacion.setBounds(120, 34, 210, 22);
        tblCabecera.add(txtCatClase);
        txtCatClase.setBounds(120, 58, 210, 22);
        tblCabecera.add(txtModelo);
        txtModelo.setBounds(120, 106, 210, 22);
        tblCabecera.add(txtPotenciaMotor);
        txtPotenciaMotor.setBounds(120, 130, 210, 22);
        tblCabecera.add(txtCombustible);
        txtCombustible.setBounds(120, 154, 210, 22);
        tblCabecera.add(txtCarroceria);
        txtCarroceria.setBounds(120, 178, 210, 22);
        tblCabecera.add(txtForrodaten);
        txtForrodaten.setBounds(120, 202, 210, 22);
        tblCabecera.add(txtnroruedas);
        txtnroruedas.setBounds(120, 226, 210, 22);
        tblCabecera.add(txtNroEjes);
        txtNroEjes.setBounds(120, 250, 210, 22);
        tblCabecera.add(txtLongitud);
        txtLongitud.setBounds(470, 10, 210, 22);
        tblCabecera.add(txtAncho);
        txtAncho.setBounds(470, 34, 210, 22);
        tblCabecera.add(txtAltura);
        txtAltura.setBounds(470, 58, 210, 22);
        tblCabecera.add(txtPesobruto);
        txtPesobruto.setBounds(470, 82, 210, 22);
        tblCabecera.add(txtPesoNeto);
        txtPesoNeto.setBounds(470, 106, 210, 22);
        tblCabecera.add(txtcargautil);
        txtcargautil.setBounds(470, 130, 210, 22);
        tblCabecera.add(txtNroAsientos);
        txtNroAsientos.setBounds(470, 154, 210, 22);
        tblCabecera.add(txtNroPasajeros);
        txtNroPasajeros.setBounds(470, 178, 210, 22);
        tblCabecera.add(txtNroCilindros);
        txtNroCilindros.setBounds(470, 202, 210, 22);
        tblCabecera.add(txtCilindrada);
        txtCilindrada.setBounds(470, 226, 210, 22);

        // Placeholder items that stay in the combo only until llenarMarca replaces the model; the
        // constructors call llenarMarca right after initComponents.
        cmbMarca.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        tblCabecera.add(cmbMarca);
        cmbMarca.setBounds(120, 82, 200, 20);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Versión :");
        tblCabecera.add(jLabel1);
        // Version takes the row at y 250 in the right column, across from the axle count, and is
        // the last field in the key chain.
        jLabel1.setBounds(394, 250, 60, 14);

        txtVersion.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        tblCabecera.add(txtVersion);
        txtVersion.setBounds(470, 250, 210, 22);

        // The fields panel fills the centre of the dialog and the toolbar sits at the bottom.
        getContentPane().add(tblCabecera, java.awt.BorderLayout.CENTER);

        jToolBar1.setRollover(true);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/savedata.png"))); // NOI18N
        jButton1.setText("Grabar");
        // Non-focusable toolbar buttons do not take keyboard focus when clicked, so focus stays on
        // the field the user was editing.
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton1);

        jLabel27.setText("  |  ");
        jToolBar1.add(jLabel27);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/resources/salir-m.png"))); // NOI18N
        jButton3.setText("Salir");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton3);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Grabar runs the whole save, including the result dialog and the reload after a first
        // save.
        GrabarData();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // Only hides the dialog. Because the dialog is modal, hiding it also returns control to
        // the code that opened it, and the instance can be shown again with its fields and op as
        // they were.
        this.setVisible(false);
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses Nimbus when it is installed; otherwise the default look and feel stays, and any
            // exception is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmCaracteristicasProd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmCaracteristicasProd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmCaracteristicasProd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmCaracteristicasProd.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Uses the constructor with no product, so the dialog shows only the brand list
                // and an empty form, without key navigation.
                frmCaracteristicasProd dialog = new frmCaracteristicasProd(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing this stand-alone dialog ends the whole JVM, not just the window.
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cmbMarca;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel tblCabecera;
    private javax.swing.JTextField txtAltura;
    private javax.swing.JTextField txtAncho;
    private javax.swing.JTextField txtAniofabricacion;
    private javax.swing.JTextField txtCarroceria;
    private javax.swing.JTextField txtCatClase;
    private javax.swing.JTextField txtCilindrada;
    private javax.swing.JTextField txtColor;
    private javax.swing.JTextField txtCombustible;
    private javax.swing.JTextField txtForrodaten;
    private javax.swing.JTextField txtLongitud;
    private javax.swing.JTextField txtModelo;
    private javax.swing.JTextField txtNroAsientos;
    private javax.swing.JTextField txtNroCilindros;
    private javax.swing.JTextField txtNroEjes;
    private javax.swing.JTextField txtNroPasajeros;
    private javax.swing.JTextField txtPesoNeto;
    private javax.swing.JTextField txtPesobruto;
    private javax.swing.JTextField txtPotenciaMotor;
    private javax.swing.JTextField txtVersion;
    private javax.swing.JTextField txtcargautil;
    private javax.swing.JTextField txtnroruedas;
    // End of variables declaration//GEN-END:variables
}
