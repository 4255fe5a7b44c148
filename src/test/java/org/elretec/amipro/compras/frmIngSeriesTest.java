package org.elretec.amipro.compras;

import static org.elretec.amipro.Pantallas.*;
import static org.junit.Assert.assertEquals;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableModel;
import org.elretec.amipro.almacen.frmIngInventarioIniciales;
import org.junit.After;
import org.junit.Test;

/** The series entry with its technical sheet (no screen of the program opens it: built here over the initial inventory, as its screen 2). */
public class frmIngSeriesTest {

    @After
    public void cerrar() throws Exception {
        cerrarVentanas();
        valor("with d as (delete from almacen.series_productos where nroserie like 'SER-%' returning 1) select count(*) from d");
        if (frmIngInventarioIniciales.getModeloSeries() != null) {
            enEdt(() -> frmIngInventarioIniciales.getModeloSeries().setRowCount(0));
        }
        enEdt(() -> org.elretec.amipro.almacen.frmOtrosIngresos.getModeloSeries().setRowCount(0));
    }

    private static frmIngSeries dialogo(String pantalla) throws Exception {
        // the initial inventory screen, whose series grid the dialog fills (screen 2), is open
        abrir("Almacen", "INGRESO  DE INVETARIO INICIAL");
        String[] datos = {"000001", "REFRIGERADORA 300L", "2", "2024", "01", "01", "2024-01-01 00:00:00.0", "1", "1", "0001", "", "", "2024",
            "01", "01", "1", pantalla, null};
        frmIngSeries d = crear(() -> new frmIngSeries(null, false, new DefaultTableModel(), datos));
        escribir(d, "txtModelo", "RT300");
        escribir(d, "txtColor", "PLATA");
        escribir(d, "txtNroChasis", "CH-01");
        JComboBox<?> marca = campo(d, "cmbMarca");
        enEdt(() -> marca.setSelectedIndex(1));
        return d;
    }

    /** A serial number with its sheet joins the inventory's series grid and the warehouse's series. */
    @Test
    public void ingresaUnaSerieConSuFicha() throws Exception {
        frmIngSeries d = dialogo("2");
        escribir(d, "txtNroSerie", "SER-0001");
        JButton agregar = campo(d, "btnAgregar");
        assertEquals("La Serie a sido Ingresada Satisfactoriamente", responder(agregar::doClick, null));
        assertEquals(1, frmIngInventarioIniciales.getModeloSeries().getRowCount());
        assertEquals("PLATA", valor("select color from almacen.series_productos where nroserie = 'SER-0001'"));
    }

    /** A serial number already in the system is refused. */
    @Test
    public void noRepiteUnaSerie() throws Exception {
        valor("insert into almacen.series_productos (idproducto, nroserie, idalmacen) values ('000001', 'SER-0002', 1) returning 1");
        frmIngSeries d = dialogo("2");
        escribir(d, "txtNroSerie", "SER-0002");
        JButton agregar = campo(d, "btnAgregar");
        assertEquals("EL NRO DE SERIE YA HA \nSIDO INGRESADO AL SISTEMA", responder(agregar::doClick, null));
        assertEquals(0, frmIngInventarioIniciales.getModeloSeries().getRowCount());
    }

    /** On screen 4 (other entries) a serial taken back with Editar and changed is saved over its row, not refused as already listed. */
    @Test
    public void editaUnaSerieDeOtrosIngresos() throws Exception {
        frmIngSeries d = dialogo("4");
        escribir(d, "txtNroSerie", "SER-0003");
        pulsar(d, "btnAgregar");
        javax.swing.JTable grid = campo(d, "tblGridSeries");
        enEdt(() -> grid.setRowSelectionInterval(0, 0));
        pulsar(d, "btnEditar");
        escribir(d, "txtNroChasis", "CH-02");
        JButton agregar = campo(d, "btnAgregar");
        javax.swing.SwingUtilities.invokeLater(agregar::doClick);
        enEdt(() -> { });
        assertEquals("CH-02", org.elretec.amipro.almacen.frmOtrosIngresos.getModeloSeries().getValueAt(0, 12));
    }
}
