/*
 * Drives the product screen: it creates a product with a price, loads products by code with Enter
 * or through the F1 search, edits a price row, generates the code under system flags, picks a
 * sub-group from the family list, refuses a repeated price and saves the technical sheet. The
 * helpers wrap the user's input. nuevo opens the screen and presses Nuevo, tecla hands a key to a
 * field through BuscarProducto.pulsacion, subGrupo types a sub-group and waits for its group name,
 * and precio fills the price panel. Tests that change the seeded products 000001 or 000002, or the
 * flag_config rows, put them back afterwards, some inside finally blocks, because later tests read
 * those rows.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.elretec.amipro.listados.frmListarFamilias;
import org.junit.After;
import org.junit.Test;

/** The product screen, opened from the main window's menu. */
public class frmProductoTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
    }

    /** Opens the screen and starts a new product (Nuevo loads the combos). */
    private static frmProducto nuevo() throws Exception {
        frmProducto f = org.elretec.amipro.Pantallas.abrir("Configuracion", "Producto");
        pulsar(f, "btnNuevo");
        return f;
    }

    /** Presses a key in a field as the user does. */
    private static void tecla(Object form, String nombre, int codigo) throws Exception {
        // The key is run through enEdt; tests whose key opens a modal window post the Runnable
        // from pulsacion with invokeLater instead, leaving the test thread free to drive that
        // window.
        enEdt(pulsacion(form, nombre, codigo));
    }

    private static Runnable pulsacion(Object form, String nombre, int codigo) throws Exception {
        return BuscarProducto.pulsacion(campo(form, nombre), codigo);
    }

    /** Types the sub-group code and Enter, and waits for the screen to show its group. */
    private static void subGrupo(frmProducto f, String codigo) throws Exception {
        escribir(f, "txtIdSubgrupo", codigo);
        tecla(f, "txtIdSubgrupo", KeyEvent.VK_ENTER);
        JTextField grupo = campo(f, "txtNomGrupo");
        // The group name is filled in the background after Enter, so this polls up to 100 times at
        // 50 ms (about 5 seconds); if the name stays empty it goes on without failing and leaves
        // that to the caller's asserts.
        for (int i = 0; i < 100 && grupo.getText().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The empty event-thread task lets the events queued by the lookup run before the test
        // reads the form.
        enEdt(() -> { });
    }

    /** Fills the price panel: cost 100, sale price 1 of 125 (25 %), for the selected list, unit and type. */
    private static void precio(frmProducto f) throws Exception {
        escribir(f, "txtCosto", "100");
        // Enter on the cost comes before the rest of the panel is typed; the first test then
        // expects txtCostoUnitario to read "100.0".
        tecla(f, "txtCosto", KeyEvent.VK_ENTER);
        escribir(f, "txtValUnidad", "1");
        // Both the percentage and the price are typed, and they agree: 100 × 1.25 = 125.
        escribir(f, "txtPorcen1", "25");
        escribir(f, "txtPrecio1", "125.00");
    }

    @Test
    public void registraUnProductoConSuPrecio() throws Exception {
        // Removes LAV001 left by an earlier run so that saving inserts it anew; the CTE makes the
        // delete return one value.
        valor("with d as (delete from configuracion.producto where idproducto = 'LAV001' returning 1) select count(*) from d");
        frmProducto f = nuevo();
        escribir(f, "txtDescproc", "LAVADORA");
        escribir(f, "txtModelo", "WM10");
        // In the seeded data sub-group 1 belongs to the group ELECTRODOMESTICOS, which the next
        // line checks.
        subGrupo(f, "1");
        assertEquals("ELECTRODOMESTICOS", ((JTextField) campo(f, "txtNomGrupo")).getText());
        escribir(f, "txtCodigo", "LAV001");
        escribir(f, "txtDescripcion_corta", "LAVADORA 10KG");
        precio(f);
        assertEquals("100.0", ((JTextField) campo(f, "txtCostoUnitario")).getText());
        // Agregar puts the price into the detail grid before Guardar saves the product together
        // with it.
        pulsar(f, "btnAgregar");
        pulsar(f, "btnGuardar");

        assertEquals("LAVADORA 10KG", valor("select descripcion from configuracion.producto where idproducto = 'LAV001'"));
        // generico joins the base description and the model with "|", here LAVADORA and WM10.
        assertEquals("LAVADORA|WM10", valor("select generico from configuracion.producto where idproducto = 'LAV001'"));
        // compareTo ignores scale, so a stored 125.00 still matches 125.
        assertEquals(0, new BigDecimal("125").compareTo((BigDecimal) valor(
                "select precio1 from configuracion.lista_precios_producto where idproducto = 'LAV001' and porcent_util1 = 25")));
        // The save is expected to create one producto_almacen row for each warehouse.
        assertEquals(valor("select count(*) from configuracion.almacen"),
                valor("select count(*) from configuracion.producto_almacen where idproducto = 'LAV001'"));
    }

    @Test
    public void cargaUnProductoPorSuCodigoYLoActualiza() throws Exception {
        // Gives the seeded product a known description; returning 1 gives the update a result for
        // valor to return.
        valor("update configuracion.producto set descripcion = 'REFRIGERADORA 300L' where idproducto = '000001' returning 1");
        frmProducto f = nuevo();
        escribir(f, "txtCodigo", "000001");
        tecla(f, "txtCodigo", KeyEvent.VK_ENTER);
        // After Enter the base description shows "REFRIGERADORA", not the full description set
        // above.
        assertEquals("REFRIGERADORA", ((JTextField) campo(f, "txtDescproc")).getText());
        // The detail grid should hold one row for each price of the product in list 'A', as
        // counted from the view.
        assertEquals(((Number) valor("select count(*) from configuracion.v_lista_precios_productos"
                + " where idproducto = '000001' and std_lista_precio = 'A'")).intValue(),
                ((JTable) campo(f, "tblDetalle")).getRowCount());
        escribir(f, "txtDescripcion_corta", "REFRIGERADORA NO FROST");
        JButton guardar = campo(f, "btnGuardar");
        assertEquals("Proceso de Actualizacion \n efectuado con exito", responder(guardar::doClick, null));
        assertEquals("REFRIGERADORA NO FROST", valor("select descripcion from configuracion.producto where idproducto = '000001'"));
        // idmarca and codigo_equivalente keep their seeded values through the update, so the load
        // must have filled those fields.
        assertEquals("02", valor("select idmarca from configuracion.producto where idproducto = '000001'"));
        assertEquals("00001", valor("select codigo_equivalente from configuracion.producto where idproducto = '000001'"));
        // the product keeps its seeded name for the screens tested after this one
        valor("update configuracion.producto set descripcion = 'REFRIGERADORA 300L' where idproducto = '000001' returning 1");
    }

    @Test
    public void unProductoInactivoCargadoSeActualizaInactivo() throws Exception {
        // Marks 000001 inactive; the finally block sets estado back to '1' even when an assert
        // fails.
        valor("update configuracion.producto set estado = '0' where idproducto = '000001' returning 1");
        try {
            frmProducto f = nuevo();
            escribir(f, "txtCodigo", "000001");
            tecla(f, "txtCodigo", KeyEvent.VK_ENTER);
            JButton guardar = campo(f, "btnGuardar");
            assertEquals("Proceso de Actualizacion \n efectuado con exito", responder(guardar::doClick, null));
            // The product is saved with estado still '0', so loading and saving it must not make
            // it active.
            assertEquals("0", valor("select estado from configuracion.producto where idproducto = '000001'"));
        } finally {
            valor("update configuracion.producto set estado = '1' where idproducto = '000001' returning 1");
        }
    }

    @Test
    public void buscaUnProductoConF1YLoCarga() throws Exception {
        frmProducto f = nuevo();
        // F1 opens the search as a modal window, so the key is posted with invokeLater and
        // BuscarProducto.elegir picks the "cocina" match from the test thread.
        SwingUtilities.invokeLater(pulsacion(f, "txtCodigo", KeyEvent.VK_F1));
        BuscarProducto.elegir("cocina");
        assertEquals("000002", ((JTextField) campo(f, "txtCodigo")).getText());
        assertEquals("COCINA 4 HORNILLAS", ((JTextField) campo(f, "txtDescripcion_corta")).getText());
    }

    @Test
    public void editaElPrecioDeUnProductoCargado() throws Exception {
        frmProducto f = nuevo();
        escribir(f, "txtCodigo", "000002");
        tecla(f, "txtCodigo", KeyEvent.VK_ENTER);
        JTable precios = campo(f, "tblDetalle");
        // Row 0 must be selected before Editar, which loads that row's prices into the panel, such
        // as "600.00".
        enEdt(() -> precios.setRowSelectionInterval(0, 0));
        pulsar(f, "btnEditar");
        assertEquals("600.00", ((JTextField) campo(f, "txtPrecio1")).getText());
        escribir(f, "txtPrecio1", "650.00");
        javax.swing.JCheckBox activo = campo(f, "chkEstado");
        enEdt(() -> activo.setSelected(true));
        pulsar(f, "btnActualizarPrecios");
        // Exactly one price row of 000002 now has 650; the next line sets it back to 600, outside
        // any finally block.
        assertEquals(1L, valor("select count(*) from configuracion.lista_precios_producto where idproducto = '000002' and precio1 = 650"));
        valor("update configuracion.lista_precios_producto set precio1 = 600 where idproducto = '000002' and precio1 = 650 returning 1");
    }

    @Test
    public void conCodigosDelSistemaYSinColorNiTallaElCodigoSeGenera() throws Exception {
        // Inserts flag 10 with operacion true and flag 1 with false; the finally block deletes
        // both so that later tests see the screen without them.
        valor("insert into sistema.flag_config (idflagconfig, descripcion, operacion) values (10, 'CODIGO AUTOMATICO', true),"
                + " (1, 'SIN COLOR NI TALLA', false) returning 1");
        try {
            // The expected code is the largest all-digit idproducto plus one, padded to six
            // digits: if 000002 is the highest, the next code is "000003".
            String siguiente = String.format("%06d", ((Number) valor("select coalesce(max(idproducto::int), 0) + 1"
                    + " from configuracion.producto where idproducto ~ '^[0-9]+$'")).intValue());
            frmProducto f = nuevo();
            // With these flags the code field is disabled and the color combo is hidden before
            // anything is typed.
            assertFalse(((JTextField) campo(f, "txtCodigo")).isEnabled());
            assertFalse(((javax.swing.JComboBox<?>) campo(f, "cmbColor")).isVisible());
            escribir(f, "txtDescproc", "HORNO");
            escribir(f, "txtModelo", "H1");
            subGrupo(f, "2");
            // The code appears only once a sub-group has been chosen.
            assertEquals(siguiente, ((JTextField) campo(f, "txtCodigo")).getText());
            // The long description joins the base description, "GENERICO" and the model, with two
            // spaces between each.
            assertEquals("HORNO  GENERICO  H1", ((JTextField) campo(f, "txtDescripcion_larga")).getText());
            escribir(f, "txtDescripcion_corta", "HORNO ELECTRICO");
            pulsar(f, "btnGuardar");
            // coalesce yields null only when both idcolor and idtalla are null.
            assertNull(valor("select coalesce(idcolor, idtalla) from configuracion.producto where idproducto = ?", siguiente));
            assertEquals("HORNO ELECTRICO", valor("select descripcion from configuracion.producto where idproducto = ?", siguiente));
        } finally {
            valor("with d as (delete from sistema.flag_config where idflagconfig in (1, 10) returning 1) select count(*) from d");
        }
    }

    @Test
    public void unSubGrupoQueNoExisteAbreLaListaDeFamilias() throws Exception {
        frmProducto f = nuevo();
        escribir(f, "txtIdSubgrupo", "99");
        // An unknown sub-group opens the family list as a modal window, so Enter is posted with
        // invokeLater and esperar waits for that window.
        SwingUtilities.invokeLater(pulsacion(f, "txtIdSubgrupo", KeyEvent.VK_ENTER));
        frmListarFamilias l = esperar(frmListarFamilias.class, w -> true);
        JTable grid = campo(l, "tblGrid");
        escribir(l, "txtFiltro", "cocina");
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        // Enter on the selected family fills the product form; the empty enEdt lets that update
        // run before the asserts.
        tecla(l, "tblGrid", KeyEvent.VK_ENTER);
        enEdt(() -> { });
        assertEquals("2", ((JTextField) campo(f, "txtIdSubgrupo")).getText());
        assertEquals("COCINAS", ((JTextField) campo(f, "txtNomSubGrupo")).getText());
        assertEquals("ELECTRODOMESTICOS", ((JTextField) campo(f, "txtNomGrupo")).getText());
    }

    @Test
    public void unPrecioRepetidoNoSeAgregaYSinSubGrupoNoSeGraba() throws Exception {
        frmProducto f = nuevo();
        escribir(f, "txtDescproc", "TELEVISOR");
        escribir(f, "txtCodigo", "TV0001");
        precio(f);
        // The first Agregar adds the price; the second one, with the same data, is refused and the
        // grid keeps one row.
        pulsar(f, "btnAgregar");
        JButton agregar = campo(f, "btnAgregar");
        assertEquals("Los Datos Selecionados \nya estan en la Lista de Precios ", responder(agregar::doClick, null));
        assertEquals(1, ((JTable) campo(f, "tblDetalle")).getRowCount());
        // No sub-group was chosen, so Guardar must not insert TV0001.
        pulsar(f, "btnGuardar");
        assertNull(valor("select idproducto from configuracion.producto where idproducto = 'TV0001'"));
    }

    @Test
    public void grabaLaFichaTecnicaDesdeElProducto() throws Exception {
        // Clears the sheet of 000002 so the year read after saving can only come from this save.
        valor("with d as (delete from configuracion.caracteristicas_producto where idproducto = '000002' returning 1) select count(*) from d");
        frmProducto f = nuevo();
        escribir(f, "txtCodigo", "000002");
        tecla(f, "txtCodigo", KeyEvent.VK_ENTER);
        JButton caracteristicas = campo(f, "btnCaracteristicas");
        // The button opens a modal dialog, so the click is posted with invokeLater and esperar
        // returns that dialog.
        SwingUtilities.invokeLater(caracteristicas::doClick);
        frmCaracteristicasProd d = esperar(frmCaracteristicasProd.class, w -> true);
        escribir(d, "txtModelo", "CK4");
        escribir(d, "txtAniofabricacion", "2024");
        JButton grabar = campo(d, "jButton1");
        assertEquals("Proceso efectuado con exito", responder(grabar::doClick, null));
        assertEquals("2024", valor("select anio_fabricacion from configuracion.caracteristicas_producto where idproducto = '000002'"));
    }
}
