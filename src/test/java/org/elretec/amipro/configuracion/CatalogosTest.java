/*
 * Opens each small catalog of configuracion from the main window's menu and works it as a user
 * would, by typing, pressing buttons, double-clicking grid rows and choosing from lookup lists,
 * then checks the database with SQL. Every row a test creates is named through borrar, which
 * deletes leftovers from an earlier run at once and records the same condition so the cleanup
 * after the test deletes it again. The helpers split the work by thread: field changes run on the
 * event thread and wait for it, while keys that open a modal lookup are only queued, so the test
 * thread can go on to choose from the list. Message box text is read through grabar and compared
 * with the exact text each screen shows.
 */
package org.elretec.amipro.configuracion;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.elretec.amipro.listados.frmListado;
import org.jdesktop.swingx.JXDatePicker;
import org.elretec.amipro.Pantallas;
import org.junit.After;
import org.junit.Test;

/** The small catalogs of configuracion, each opened from the main window's menu as the user does. */
public class CatalogosTest {

    /** The rows that the test makes, as borrar named them: removed again when it ends. */
    private final List<Object[]> hechos = new ArrayList<>();

    @After
    public void cerrar() throws Exception {
        // The screens are closed before the recorded rows are deleted; each entry holds a table, a
        // condition and its parameters, in the order they were recorded.
        cerrarVentanas();
        for (Object[] h : hechos) {
            valor("with d as (delete from " + h[0] + " where " + h[1] + " returning 1) select count(*) from d", (Object[]) h[2]);
        }
    }

    private static JInternalFrame abrir(String item) throws Exception {
        // Every catalog in this class hangs under the Configuracion menu, so only the item name
        // varies.
        return Pantallas.abrir("Configuracion", item);
    }

    private static long contar(String sql, Object... valores) throws Exception {
        // Going through Number accepts whatever integer type the driver returns for count(*), so
        // callers can compare it with int or long constants.
        return ((Number) valor("select count(*) " + sql, valores)).longValue();
    }

    /** Removes what an earlier run of the test left, and again what this one makes when it ends. */
    private void borrar(String tabla, String condicion, Object... valores) throws Exception {
        // The delete runs now, so a row left by an aborted run cannot break the insert; the entry
        // added to hechos repeats it after the test.
        valor("with d as (delete from " + tabla + " where " + condicion + " returning 1) select count(*) from d", valores);
        hechos.add(new Object[]{tabla, condicion, valores});
    }

    /** Presses Grabar (or the given button) and returns the message box's text. */
    private static String grabar(Object f, String boton) throws Exception {
        JButton b = campo(f, boton);
        // A null answer dismisses the message box without choosing an option.
        return responder(b::doClick, null);
    }

    /**
     * Most catalogs show this text on a successful save; the transportista screen spells it with a
     * lower-case e, so those tests compare their own string.
     */
    private static final String EXITO = "Proceso Efectuado con exito";

    /** The row of the grid whose column holds the text, after filtering the grid by it. */
    private static int fila(Object f, String columna, String texto) throws Exception {
        // The column arrives as a string and is parsed on each row; the scan reads the grid's
        // current rows and does not filter them.
        JTable grid = campo(f, "tblGrid");
        for (int i = 0; i < grid.getRowCount(); i++) {
            if (texto.equals(String.valueOf(grid.getValueAt(i, Integer.parseInt(columna))))) {
                return i;
            }
        }
        // No matching row fails the test with AssertionError instead of returning -1.
        throw new AssertionError("no row " + texto);
    }

    /** Selects the row and double-clicks it, as the user does to load it into the header. */
    private static void dobleClic(Object f, int fila) throws Exception {
        // Runs on the event thread so that the selection and the clicks happen together, in that
        // order.
        JTable grid = campo(f, "tblGrid");
        enEdt(() -> {
            grid.setRowSelectionInterval(fila, fila);
            // Only listeners whose class name starts with the form's class name, meaning the
            // form's own inner or anonymous classes, are called, so Swing's built-in table
            // listeners are skipped.
            for (MouseListener l : grid.getMouseListeners()) {
                if (l.getClass().getName().startsWith(f.getClass().getName())) {
                    // Both events carry a click count of 2; the press comes before the click so
                    // that a listener reacting to either one sees the double click.
                    l.mousePressed(new MouseEvent(grid, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 2, false));
                    l.mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
                }
            }
        });
    }

    /** Does something to a field of the form on the event thread (tick a box, pick a date or an item). */
    private static <T> void hacer(Object f, String nombre, Consumer<T> accion) throws Exception {
        T c = campo(f, nombre);
        // The field is fetched on the test thread and only the action runs on the event thread,
        // which waits for it to finish.
        enEdt(() -> accion.accept(c));
    }

    /** Presses a key in a field of the form, as the user does; a key that opens a modal lookup returns at once. */
    private static void tecla(Object f, String nombre, int codigo) throws Exception {
        JComponent c = campo(f, nombre);
        // invokeLater does not wait, so a key whose handler opens a modal lookup list does not
        // block the test thread; elegir then finds that list.
        SwingUtilities.invokeLater(() -> {
            for (KeyListener k : c.getKeyListeners()) {
                // Only keyPressed is called, and only on the form's own listeners, which is where
                // the screens handle Enter and F1.
                if (k.getClass().getName().startsWith(f.getClass().getName())) {
                    k.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
                }
            }
        });
    }

    /** Types a letter into a field as the keyboard does: the key pressed, the character typed, the key released. */
    private static void teclear(Object f, String nombre, char letra) throws Exception {
        JComponent c = campo(f, nombre);
        // The extended key code is the code the keyboard would report for that character, used for
        // the press and release events.
        int codigo = KeyEvent.getExtendedKeyCodeForChar(letra);
        // Dispatching the three events in order through the component lets both key listeners and
        // the text field itself react, so the letter is both typed and seen by the filter.
        enEdt(() -> {
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, letra));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, letra));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, codigo, letra));
        });
    }

    /** In the lookup list that the form opened, picks the row that shows the text (Enter on it). */
    private static void elegir(String texto) throws Exception {
        // Waits for the lookup window the earlier key opened, whichever one it is.
        frmListado v = esperar(frmListado.class, w -> true);
        JTable t = campo(v, "tblGrid");
        int fila = -1;
        // The list may fill after it opens, so it is polled every 50 ms up to 100 times, about
        // five seconds, comparing the text with each cell after trimming spaces.
        for (int i = 0; i < 100 && fila < 0; i++) {
            Thread.sleep(50);
            for (int r = 0; r < t.getRowCount() && fila < 0; r++) {
                for (int c = 0; c < t.getColumnCount(); c++) {
                    if (texto.equals(String.valueOf(t.getValueAt(r, c)).trim())) {
                        fila = r;
                    }
                }
            }
        }
        assertTrue("no row " + texto, fila >= 0);
        // A copy that does not change is needed because fila is changed in the loop and a lambda
        // can only use such values.
        int elegida = fila;
        enEdt(() -> t.setRowSelectionInterval(elegida, elegida));
        // Enter reaches the list through tecla, so the modal list can close without blocking this
        // thread.
        tecla(v, "tblGrid", KeyEvent.VK_ENTER);
        // Waits up to about five seconds for the list to close, then flushes the event queue so
        // the form has taken the chosen value before the caller reads it.
        for (int i = 0; i < 100 && v.isShowing(); i++) {
            Thread.sleep(50);
        }
        enEdt(() -> { });
    }

    /** Types into a field as the user does, so the field must take input. */
    private static void escribir(Object f, String nombre, String texto) throws Exception {
        JTextComponent c = campo(f, nombre);
        // Fails with the field's name when it is disabled or read-only, which catches a screen
        // left in the wrong mode before the text is set.
        assertTrue(nombre + " takes no input", c.isEnabled() && c.isEditable());
        Pantallas.escribir(f, nombre, texto);
    }

    private static String texto(Object f, String campo) throws Exception {
        // Reads the field on the test thread, after the helper that changed it has finished.
        return ((JTextField) campo(f, campo)).getText();
    }

    @Test
    public void areaSeAgregaYSeEdita() throws Exception {
        // The pattern also covers the renamed row LOGISTICA Y ALMACEN that the test saves later.
        borrar("configuracion.area", "nombre like 'LOGISTICA%'");
        JInternalFrame f = abrir("Areas");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "LOGISTICA");
        escribir(f, "TxtAbv", "LOG");
        hacer(f, "TxtFecha", (JXDatePicker d) -> d.setDate(new Date()));
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        assertEquals(1, contar("from configuracion.area where nombre = 'LOGISTICA' and abreviatura = 'LOG'"));
        // Column 1 is the name column in this grid.
        dobleClic(f, fila(f, "1", "LOGISTICA"));
        assertEquals("LOG", texto(f, "TxtAbv"));
        escribir(f, "TxtNombre", "LOGISTICA Y ALMACEN");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        assertEquals(1, contar("from configuracion.area where nombre = 'LOGISTICA Y ALMACEN'"));
    }

    @Test
    public void laUltimaDeMuchasAreasSeAlcanzaEnLaGrilla() throws Exception {
        borrar("configuracion.area", "nombre like 'AREA DE PASO%'");
        // Twenty more rows make the grid longer than its view, so reaching the last row needs a
        // scroll.
        valor("with i as (insert into configuracion.area (nombre, abreviatura) select 'AREA DE PASO ' || n, 'AP' from generate_series(1, 20) n returning 1) select count(*) from i");
        JInternalFrame f = abrir("Areas");
        JTable grid = campo(f, "tblGrid");
        java.awt.Rectangle[] vista = new java.awt.Rectangle[2];
        // The last cell's rectangle is taken and scrolled to on the event thread; the view is read
        // in a second call so that the scroll has been applied.
        enEdt(() -> {
            int ultima = grid.getRowCount() - 1;
            vista[0] = grid.getCellRect(ultima, 1, true);
            grid.scrollRectToVisible(vista[0]);
        });
        enEdt(() -> vista[1] = ((javax.swing.JViewport) grid.getParent()).getViewRect());
        // The last cell counts as reachable only when the visible rectangle holds all of it.
        assertTrue(vista[1] + " " + vista[0], vista[1].contains(vista[0]));
    }

    @Test
    public void bancoSeAgregaSeBuscaYSeDesactiva() throws Exception {
        borrar("configuracion.banco", "nombre = 'BANCO DE LA NACION'");
        JInternalFrame f = abrir("Bancos");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "BANCO DE LA NACION");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        // The name was saved in upper case and the filter is typed in lower case, so one row found
        // means the search ignores case.
        escribir(f, "TxtFiltrar", "nacion");
        pulsar(f, "btnBuscar");
        assertEquals(1, ((JTable) campo(f, "tblGrid")).getRowCount());
        dobleClic(f, 0);
        pulsar(f, "btnEditar");
        // Unticking the estado box stores estado as the text 0 when saved.
        hacer(f, "chkEstado", (JCheckBox c) -> c.setSelected(false));
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        assertEquals("0", valor("select estado from configuracion.banco where nombre = 'BANCO DE LA NACION'"));
    }

    @Test
    public void cargoSeAgregaYSeRenombra() throws Exception {
        borrar("configuracion.cargo", "nombre like 'CONTADOR%'");
        JInternalFrame f = abrir("Cargos");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "CONTADOR");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        escribir(f, "TxtFiltrar", "conta");
        pulsar(f, "btnBuscar");
        dobleClic(f, 0);
        pulsar(f, "btnEditar");
        escribir(f, "TxtNombre", "CONTADOR GENERAL");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        assertEquals(1, contar("from configuracion.cargo where nombre = 'CONTADOR GENERAL'"));
        // The rename must change the same row, so the old name must be gone.
        assertEquals(0, contar("from configuracion.cargo where nombre = 'CONTADOR'"));
    }

    @Test
    public void categoriaDeClienteSeAgregaYSeElimina() throws Exception {
        borrar("configuracion.categoriacliente", "nombre = 'MAYORISTA'");
        JInternalFrame f = abrir("Categorias de Cliente");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "MAYORISTA");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        // A new category is saved with estado 1, as the text.
        assertEquals("1", valor("select estado from configuracion.categoriacliente where nombre = 'MAYORISTA'"));
        dobleClic(f, fila(f, "1", "MAYORISTA"));
        JButton eliminar = campo(f, "btnEliminar");
        // The confirmation is answered with Si, after which the row is deleted.
        assertEquals("Esta seguro que desea Eliminar el registro", responder(eliminar::doClick, "Si"));
        assertEquals(0, contar("from configuracion.categoriacliente where nombre = 'MAYORISTA'"));
    }

    @Test
    public void departamentoTomaElSiguienteCodigoYProvinciaElDeSuDepartamento() throws Exception {
        borrar("configuracion.provincia", "nombre = 'SANTA'");
        borrar("configuracion.departamento", "nombre = 'ANCASH'");
        // The next code is the highest existing one plus one, padded to two digits: a highest code
        // of 25 gives 26, and a highest of 7 gives 07.
        String siguiente = (String) valor("select lpad((max(iddpto::int) + 1)::text, 2, '0') from configuracion.departamento");
        JInternalFrame d = abrir("Departamentos");
        pulsar(d, "btnNuevo");
        escribir(d, "txtNomDep", "ANCASH");
        assertEquals(EXITO, grabar(d, "btnAceptar"));
        assertEquals(siguiente, valor("select iddpto from configuracion.departamento where nombre = 'ANCASH'"));
        cerrarVentanas();

        JInternalFrame p = abrir("Provincias");
        pulsar(p, "btnNuevo");
        // The combo is chosen by the department's name.
        hacer(p, "cboDpto", (JComboBox<?> c) -> c.setSelectedItem("ANCASH"));
        escribir(p, "TxtNombre", "SANTA");
        assertEquals(EXITO, grabar(p, "btnAceptar"));
        // The first province of the new department takes the department's code followed by 01.
        assertEquals(siguiente + "01", valor("select idprovincia from configuracion.provincia where nombre = 'SANTA'"));
    }

    @Test
    public void garantiaSeAgregaConSuTiempo() throws Exception {
        borrar("configuracion.garantia", "descripcion = 'DIAS'");
        JInternalFrame f = abrir("Garantias");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtTiempo", "90");
        escribir(f, "TxtDesc", "DIAS");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        // The tiempo column is compared as an Integer, so 90 must stay an int here.
        assertEquals(90, valor("select tiempo from configuracion.garantia where descripcion = 'DIAS'"));
    }

    @Test
    public void grupoYSubGrupoSeAgreganYSeBuscanPorElNombreDelGrupo() throws Exception {
        borrar("configuracion.subgrupo", "nombre = 'LAPTOPS'");
        borrar("configuracion.grupo", "nombre = 'COMPUTO'");
        JInternalFrame g = abrir("Grupos");
        pulsar(g, "btnNuevo");
        escribir(g, "TxtNombre", "COMPUTO");
        assertEquals(EXITO, grabar(g, "btnAceptar"));
        assertEquals(1, contar("from configuracion.grupo where nombre = 'COMPUTO'"));
        cerrarVentanas();

        JInternalFrame s = abrir("Sub Grupos");
        pulsar(s, "btnNuevo");
        hacer(s, "cboGrupo", (JComboBox<?> c) -> c.setSelectedItem("COMPUTO"));
        escribir(s, "TxtNombre", "LAPTOPS");
        assertEquals(EXITO, grabar(s, "btnAceptar"));
        assertEquals(1, contar("from configuracion.subgrupo s join configuracion.grupo g using (idgrupo) where s.nombre = 'LAPTOPS' and g.nombre = 'COMPUTO'"));
        // The lower-case part of the group's name finds the subgroup, so the search also looks at
        // the group's name.
        escribir(s, "TxtFiltrar", "compu");
        pulsar(s, "btnBuscar");
        assertEquals(1, ((JTable) campo(s, "tblGrid")).getRowCount());
    }

    @Test
    public void motivoRubroTipoDeCajaYTipoDeProveedorSeAgregan() throws Exception {
        Object[][] casos = {
            {"Motivos", "configuracion.motivo", "nombre", "DEVOLUCION"},
            {"Rubros", "configuracion.rubro", "descripcion", "SERVICIOS"},
            {"Tipos de Caja", "configuracion.tipocaja", "descripcion", "CAJA DE COBRANZA"},
            {"Tipos de Proveedor", "configuracion.tipoproveedor", "nombre", "IMPORTADOR"},
            {"Actividad Economica", "configuracion.actividad", "nombre", "MANUFACTURA"},
        };
        for (Object[] c : casos) {
            // The case's name value is passed as a parameter, and the same condition is later used
            // for the count.
            borrar((String) c[1], c[2] + " = ?", c[3]);
            JInternalFrame f = abrir((String) c[0]);
            pulsar(f, "btnNuevo");
            escribir(f, "TxtNombre", (String) c[3]);
            // Actividad Economica is saved with pulsar and no message box is read; its row is
            // still counted below.
            if (c[0].equals("Actividad Economica")) {
                pulsar(f, "btnAceptar");
            } else {
                assertEquals(c[0].toString(), EXITO, grabar(f, "btnAceptar"));
            }
            assertEquals(c[0].toString(), 1, contar("from " + c[1] + " where " + c[2] + " = ?", c[3]));
            // Each case closes its screen so that the next one opens from the menu.
            cerrarVentanas();
        }
    }

    @Test
    public void elFiltroListaLasFilasDelTextoConLaLetraTecleada() throws Exception {
        Object[][] casos = {
            {"Areas", 'v'},
            {"Distritos", 'y'},
            {"Tipos de Caja", 'h'},
            {"Grupos", 'b'},
        };
        for (Object[] c : casos) {
            JInternalFrame f = abrir((String) c[0]);
            // Typing a single letter in the filter field narrows the grid as the key is typed,
            // without pressing Buscar.
            teclear(f, "TxtFiltrar", (char) c[1]);
            JTable grid = campo(f, "tblGrid");
            assertTrue(c[0].toString(), grid.getRowCount() > 0);
            for (int i = 0; i < grid.getRowCount(); i++) {
                // Each row left must hold the letter somewhere in column 1, compared in lower
                // case; an empty grid fails first.
                assertTrue(c[0] + ": " + grid.getValueAt(i, 1), String.valueOf(grid.getValueAt(i, 1)).toLowerCase().indexOf((char) c[1]) >= 0);
            }
            cerrarVentanas();
        }
    }

    @Test
    public void tipoDeComprobanteTomaElSiguienteCodigo() throws Exception {
        borrar("configuracion.tipcomprobante", "abreviatura = 'LQC'");
        // The same rule as for departments: the next code is the highest plus one, padded to two
        // digits.
        Object siguiente = valor("select lpad((max(idtipcomprobante::int) + 1)::text, 2, '0') from configuracion.tipcomprobante");
        JInternalFrame f = abrir("Tipos de Comprobante");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "LIQUIDACION DE COMPRA");
        escribir(f, "txtAbreviatura", "LQC");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        assertEquals(siguiente, valor("select idtipcomprobante from configuracion.tipcomprobante where abreviatura = 'LQC'"));
    }

    @Test
    public void tipoDeViaSeAgregaConSuAbreviatura() throws Exception {
        borrar("configuracion.tipovia", "nomvia = 'PASAJE'");
        JInternalFrame f = abrir("Tipos de Via");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "PASAJE");
        escribir(f, "TxtAbv", "PJ.");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        assertEquals("PJ.", valor("select abv from configuracion.tipovia where nomvia = 'PASAJE'"));
    }

    @Test
    public void unidadDeMedidaSeAgregaConSuEquivalencia() throws Exception {
        borrar("configuracion.unidadmedida", "nombre = 'CIENTO'");
        JInternalFrame f = abrir("Unidades de Medida");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "CIENTO");
        escribir(f, "TxtEquivalencia", "100");
        escribir(f, "TxtAbv", "CTO");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        // compareTo ignores scale, so 100 matches however many decimals the column keeps.
        assertEquals(0, new java.math.BigDecimal("100").compareTo((java.math.BigDecimal) valor("select equivalencia from configuracion.unidadmedida where nombre = 'CIENTO'")));
    }

    @Test
    public void vehiculoSeAgregaYSeBuscaPorSuPlaca() throws Exception {
        borrar("configuracion.vehiculo", "placa = 'XYZ-987'");
        JInternalFrame f = abrir("Vehiculos");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtRazonSocial", "CARGA RAPIDA S.A.");
        escribir(f, "TxtRuc", "20222222222");
        escribir(f, "TxtMarca", "HINO");
        escribir(f, "TxtPlaca", "XYZ-987");
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        escribir(f, "TxtFiltrar", "xyz");
        pulsar(f, "btnBuscar");
        JTable grid = campo(f, "tblGrid");
        assertEquals(1, grid.getRowCount());
    }

    @Test
    public void unDatoVacioNoSeGraba() throws Exception {
        JInternalFrame f = abrir("Vehiculos");
        long antes = contar("from configuracion.vehiculo");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtRazonSocial", "SIN PLACA S.A.");
        escribir(f, "TxtRuc", "20333333333");
        escribir(f, "TxtMarca", "ISUZU");
        // The plate is left empty, so pressing save must not add a row; the count before and after
        // must match.
        pulsar(f, "btnAceptar");
        assertEquals(antes, contar("from configuracion.vehiculo"));
    }

    @Test
    public void unDepartamentoConProvinciasNoSeElimina() throws Exception {
        JInternalFrame f = abrir("Departamentos");
        // The row is found by name in column 1 and loaded with a double click before Eliminar.
        dobleClic(f, fila(f, "1", "LIMA"));
        JButton eliminar = campo(f, "btnEliminar");
        assertEquals("Esta seguro que desea Eliminar el registro", responder(eliminar::doClick, "Si"));
        // Even after Si is answered, the row with that code is still there.
        assertEquals(1, contar("from configuracion.departamento where iddpto = '15'"));
    }

    @Test
    public void distritoZonaYRutaSeAgreganEligiendoSuUbigeoEnElListado() throws Exception {
        borrar("configuracion.ruta", "nombre = 'RUTA MALECON'");
        borrar("configuracion.zona", "nombre = 'LARCOMAR'");
        borrar("configuracion.distrito", "nombre = 'CHORRILLOS'");
        JInternalFrame d = abrir("Distritos");
        pulsar(d, "btnNuevo");
        escribir(d, "TxtNombre", "CHORRILLOS");
        // F1 in the code field opens the lookup list, and elegir picks the row showing the text
        // and closes it.
        tecla(d, "txtidProv", KeyEvent.VK_F1);
        elegir("MIRAFLORES");
        // Choosing from the list fills the code field; this code and the ones asserted below
        // depend on the rows already in the database.
        assertEquals("1501", texto(d, "txtidProv"));
        assertEquals(EXITO, grabar(d, "btnAceptar"));
        assertEquals("150123", valor("select iddistrito from configuracion.distrito where nombre = 'CHORRILLOS'"));
        cerrarVentanas();

        JInternalFrame z = abrir("Zonas de Venta");
        pulsar(z, "btnNuevo");
        escribir(z, "TxtNombre", "LARCOMAR");
        tecla(z, "TxtIdDistrito", KeyEvent.VK_F1);
        elegir("MIRAFLORES");
        assertEquals(EXITO, grabar(z, "btnAceptar"));
        assertEquals("150122", valor("select iddistrito from configuracion.zona where nombre = 'LARCOMAR'"));
        cerrarVentanas();

        JInternalFrame r = abrir("Rutas de Venta");
        pulsar(r, "btnNuevo");
        escribir(r, "TxtNombre", "RUTA MALECON");
        tecla(r, "TxtIdZona", KeyEvent.VK_F1);
        elegir("LARCOMAR");
        assertEquals(EXITO, grabar(r, "btnAceptar"));
        assertEquals(1, contar("from configuracion.ruta r join configuracion.zona z using (idzona) where r.nombre = 'RUTA MALECON' and z.nombre = 'LARCOMAR'"));
    }

    @Test
    public void zonaYRutaSeGrabanConElCodigoTecleadoYEnter() throws Exception {
        borrar("configuracion.ruta", "nombre = 'RUTA BARRANCO'");
        borrar("configuracion.zona", "nombre = 'BARRANCO'");
        JInternalFrame z = abrir("Zonas de Venta");
        pulsar(z, "btnNuevo");
        escribir(z, "TxtNombre", "BARRANCO");
        // Typing the code and pressing Enter replaces the lookup list.
        escribir(z, "TxtIdDistrito", "150122");
        tecla(z, "TxtIdDistrito", KeyEvent.VK_ENTER);
        assertEquals(EXITO, grabar(z, "btnAceptar"));
        cerrarVentanas();

        JInternalFrame r = abrir("Rutas de Venta");
        pulsar(r, "btnNuevo");
        escribir(r, "TxtNombre", "RUTA BARRANCO");
        escribir(r, "TxtIdZona", "0002");
        tecla(r, "TxtIdZona", KeyEvent.VK_ENTER);
        assertEquals(EXITO, grabar(r, "btnAceptar"));
        assertEquals(1, contar("from configuracion.ruta where nombre = 'RUTA BARRANCO' and idzona = '0002'"));
    }

    @Test
    public void transportistaSeAgregaYSeEdita() throws Exception {
        borrar("configuracion.transportista", "nro_documento = '10999999'");
        JInternalFrame f = abrir("Transportistas");
        pulsar(f, "btnNuevo");
        escribir(f, "txtNombre", "PEDRO RAMOS");
        escribir(f, "txtNroDocumento", "10999999");
        escribir(f, "txtLicencia", "Q10999999");
        escribir(f, "txtCategoria", "A-IIIC");
        assertEquals("Proceso efectuado con exito", grabar(f, "btnAceptar"));
        // Column 2 of this grid holds the document number.
        dobleClic(f, fila(f, "2", "10999999"));
        assertEquals("A-IIIC", texto(f, "txtCategoria"));
        pulsar(f, "btnEditar");
        escribir(f, "txtLicencia", "Q20999999");
        assertEquals("Proceso efectuado con exito", grabar(f, "btnAceptar"));
        assertEquals("Q20999999", valor("select nro_licencia from configuracion.transportista where nro_documento = '10999999'"));
    }

    @Test
    public void transportistaGrabaSuTelefono() throws Exception {
        borrar("configuracion.transportista", "nro_documento = '10888888'");
        JInternalFrame f = abrir("Transportistas");
        pulsar(f, "btnNuevo");
        escribir(f, "txtNombre", "LUIS TORRES");
        escribir(f, "txtNroDocumento", "10888888");
        escribir(f, "txtLicencia", "Q10888888");
        escribir(f, "txtCategoria", "A-IIB");
        escribir(f, "txtTelefono", "987654321");
        assertEquals("Proceso efectuado con exito", grabar(f, "btnAceptar"));
        assertEquals("987654321", valor("select telefono from configuracion.transportista where nro_documento = '10888888'"));
        dobleClic(f, fila(f, "2", "10888888"));
        assertEquals("987654321", texto(f, "txtTelefono"));
        pulsar(f, "btnEditar");
        escribir(f, "txtTelefono", "912345678");
        assertEquals("Proceso efectuado con exito", grabar(f, "btnAceptar"));
        assertEquals("912345678", valor("select telefono from configuracion.transportista where nro_documento = '10888888'"));
    }

    @Test
    public void tipoDeCambioAbreDesdeElMenu() throws Exception {
        JInternalFrame f = abrir("Tipo de Cambio");
        assertEquals("Mantenimiento de Tipo de Cambio", f.getTitle());
        // Only a lower bound on the size is checked.
        assertTrue(f.getWidth() >= 420 && f.getHeight() >= 344);
    }

    @Test
    public void almacenSeAgregaEnSuDistritoYSeRenombra() throws Exception {
        borrar("configuracion.almacen", "nombre like 'ALMACEN NORTE%'");
        JInternalFrame f = abrir("Almacenes");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "ALMACEN NORTE");
        escribir(f, "TxtDireccion", "Av. Norte 456");
        tecla(f, "txtIdUbigeo", KeyEvent.VK_F1);
        elegir("MIRAFLORES");
        // The almacen screen's save is pressed without reading a message; the count then checks
        // the store, the manager and the district that the form fills in.
        pulsar(f, "btnAceptar");
        assertEquals(1, contar("from configuracion.almacen where nombre = 'ALMACEN NORTE' and iddistrito = '150122'"
                + " and idtienda = '001' and cod_encargado = 1"));
        dobleClic(f, fila(f, "1", "ALMACEN NORTE"));
        pulsar(f, "btnEditar");
        // After Editar the district's name is shown again from the code saved with the row.
        assertEquals("MIRAFLORES", texto(f, "TxtDistrito"));
        escribir(f, "TxtNombre", "ALMACEN NORTE 2");
        pulsar(f, "btnAceptar");
        assertEquals(1, contar("from configuracion.almacen where nombre = 'ALMACEN NORTE 2' and iddistrito = '150122'"));
    }

    @Test
    public void cajaSeAgregaEnLaTiendaConLoQueRecibe() throws Exception {
        borrar("configuracion.caja", "descripcion = 'CAJA 02'");
        JInternalFrame f = abrir("Cajas");
        pulsar(f, "btnNuevo");
        escribir(f, "TxtNombre", "CAJA 02");
        hacer(f, "chkVentConta", (JCheckBox c) -> c.setSelected(true));
        JButton grabar = campo(f, "btnAceptar");
        // With no date the save is refused with this message, and only after a date is set does it
        // succeed.
        assertEquals("Ingrese Una Feca Validad", responder(grabar::doClick, null));
        hacer(f, "TxtFecha", (JXDatePicker d) -> d.setDate(new Date()));
        assertEquals(EXITO, grabar(f, "btnAceptar"));
        assertEquals(1, contar("from configuracion.caja where descripcion = 'CAJA 02' and idtienda = '001' and venta_cont = '1'"
                + " and venta_credito = '0' and iddivisa = 1"));
        // Throws when CAJA 02 is not in column 3 of the grid, so the new row must appear there.
        fila(f, "3", "CAJA 02");
    }
}
