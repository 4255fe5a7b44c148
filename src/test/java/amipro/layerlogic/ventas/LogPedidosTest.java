/*
 * Integration tests of LogPedidos against the database. Each test builds an order header with
 * pedido and a line grid with lineas, saves it through the logic layer, and checks the returned
 * string "1", the getOpRet flag and the rows read back with valor. Every order saved is recorded
 * in hechos, so the @After step deletes it with its lines, instalments, series and any client it
 * registered.
 */
package amipro.layerlogic.ventas;

import static org.elretec.amipro.Pantallas.valor;
import static org.junit.Assert.*;

import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.configuracion.IdProducto;
import amipro.layerlogic.configuracion.LogProducto;
import org.amipro.TableModel.ListTableModel;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdPedidos;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import utils.ModelClass;

/**
 * How frmPedidos saves an order (its screen enters the build with frmFacturacion): a new client's
 * order registers the client; lines taken out of the grid are not saved; an edit replaces the lines
 * instalments and series; a number already used is refused; annulling marks the order.
 */
public class LogPedidosTest {

    /**
     * Orders are added before they are saved, so one whose test fails partway through is still
     * deleted.
     */
    private final List<IdPedidos> hechos = new ArrayList<>();

    /** The orders (and the client) made here go again, as other screens' tests count the seeded ones. */
    @After
    public void borrar() throws Exception {
        for (IdPedidos p : hechos) {
            // The WITH deletes the instalments, lines and series of the order. The final count is
            // only the main statement that the WITH needs, and its value is never checked.
            valor("with c as (delete from ventas.cuotas where idpedido = ? returning 1), d as (delete from ventas.det_pedido"
                    + " where idpedido = ? returning 1), s as (delete from ventas.det_series_pedido where idpedido = ? returning 1)"
                    + " select count(*) from c, d, s", p.getIdpedido(), p.getIdpedido(), p.getIdpedido());
            // Deleting the order returns its client and address. The address, and then the client,
            // are removed only when the client is not '2' or '3', so clients that other tests rely
            // on stay.
            valor("with p as (delete from ventas.pedido where idpedido = ? returning idcliente, iddircliente), d as (delete from"
                    + " configuracion.dircliente where iddircliente in (select iddircliente from p) and idcliente not in ('2', '3')"
                    + " returning idcliente) delete from configuracion.cliente where idcliente in (select idcliente from d) returning 1",
                    p.getIdpedido());
        }
    }

    /**
     * Header for a new order (op 1) with a total of 118 and fixed series, staff, route, payment,
     * document and store codes. The caller supplies the number, and each test sets its own client.
     */
    private static IdPedidos pedido(String nro) {
        IdPedidos p = new IdPedidos();
        p.setOp(1);
        p.setSerie("001");
        p.setNrocomprobante(nro);
        p.setFecha_emision("2026-12-01 00:00:00.0");
        p.setFec_ini_despacho("2026-12-01 00:00:00.0");
        p.setIdpersonal("001");
        p.setIdruta("1");
        p.setOpercion("5");
        p.setIdformapago("03");
        p.setIdtipventa(1);
        p.setIdTipComprobante("01");
        p.setIdDivisa(1);
        p.setTotal(118);
        p.setEstado("1");
        p.setGen_guia("0");
        p.setIdTienda("001");
        p.setIdusuario("001");
        return p;
    }

    /**
     * Each row is the same 29-column product line, and only column 25 varies with the given state.
     * The first test's count shows that an "A" row is saved and a "D" row is not. With no states,
     * the grid is empty.
     */
    private static IdDetalle lineas(String... estados) {
        ModelClass m = new ModelClass();
        for (int c = 0; c < 29; c++) {
            m.addColumn("c" + c);
        }
        for (String st : estados) {
            m.addRow(new Object[]{"", "000001", "1", "REFRIGERADORA 300L", "UND", "", "0", "2", "1", "1,000.00", "0", "", "",
                "2,000.00", "18", "1", "1", "01", "01", "001", "0", "0", "2", "1", "0", st, "N", "1", "0"});
        }
        IdDetalle d = new IdDetalle();
        d.setDetalle(m);
        return d;
    }

    @Test
    public void registraElClienteNuevoYSoloLasLineasActivas() throws Exception {
        IdCliente cli = new IdCliente();
        cli.setNombre("CLIENTE DEL PEDIDO");
        cli.setNro_documento("44556677");
        cli.setDirCliente("Av. Grau 100");
        cli.setIdruta("1");
        IdPedidos p = pedido(new LogPedidos().GenerarCorrelativoPedidos());
        hechos.add(p);
        // Two lines, "A" and "D", with a client that has no id. A result of "1", getOpRet 1 and a
        // single det_pedido row show that the client was registered and only the active line was
        // saved.
        assertEquals("1", new LogPedidos().RegistrarPedido(p, lineas("A", "D"), cli));
        assertEquals(1, p.getOpRet());
        assertEquals("CLIENTE DEL PEDIDO", valor("select k.razon_social from ventas.pedido p join configuracion.cliente k"
                + " using (idcliente) join configuracion.dircliente d on d.iddircliente = p.iddircliente and d.direccion = 'Av. Grau 100'"
                + " where p.idpedido = ?", p.getIdpedido()));
        assertEquals(1L, valor("select count(*) from ventas.det_pedido where idpedido = ?", p.getIdpedido()));

        // Reusing the number just saved, with existing client 2, must be refused: the result is
        // not "1" and getOpRet is 0.
        IdPedidos otro = pedido(p.getNrocomprobante());
        otro.setIdcliente("2");
        otro.setIddircliente("1");
        assertNotEquals("1", new LogPedidos().RegistrarPedidoBasico(otro, lineas("A"), new IdCreditos()));
        assertEquals(0, otro.getOpRet());
    }

    @Test
    public void laEdicionReemplazaLineasYCuotasYLaAnulacionMarcaElPedido() throws Exception {
        IdPedidos p = pedido(new LogPedidos().GenerarCorrelativoPedidos());
        p.setIdcliente("2");
        p.setIddircliente("1");
        hechos.add(p);
        assertEquals("1", new LogPedidos().RegistrarPedidoBasico(p, lineas("A", "A"), new IdCreditos()));
        ModelClass cuotas = new ModelClass();
        for (String c : new String[]{"Cuota", "Fecha", "Capital", "Intereses", "Monto"}) {
            cuotas.addColumn(c);
        }
        cuotas.addRow(new Object[]{"1", "15/01/2027", "100.00", "18.00", "118.00"});
        IdCreditos cr = new IdCreditos();
        cr.setModelCreditos(cuotas);
        // op 2 turns the next save into an edit of the same order, replacing its two lines with
        // one and adding one instalment and one series row.
        p.setOp(2);
        IdDetalle d = lineas("A");
        ModelClass series = new ModelClass();
        for (int c = 0; c < 12; c++) {
            series.addColumn("c" + c);
        }
        series.addRow(new Object[]{"", "000001", "SER-77", "P", "1", "01", null, null, "MOT-1", null, null, null});
        d.setModelSeries(series);
        assertEquals("1", new LogPedidos().RegistrarPedidoBasico(p, d, cr));
        IdProducto idProd = new IdProducto();
        idProd.setCondicion(" where idpedido = '" + p.getIdpedido() + "'");
        ListTableModel leidas = new LogProducto().ListarSeries(idProd);
        // ListarSeries gives the series code in column 9 and the grid's column 8 value in column
        // 1.
        assertEquals("SER-77 MOT-1", leidas.getValueAt(0, 9) + " " + leidas.getValueAt(0, 1));
        assertEquals(1L, valor("select count(*) from ventas.det_pedido where idpedido = ?", p.getIdpedido()));
        assertEquals("1", valor("select estado_credito from ventas.pedido where idpedido = ?", p.getIdpedido()));
        // The due date, entered in the grid as day/month/year, is read back in year-month-day form
        // together with the 118.00 amount.
        assertEquals("2027-01-15 118.00", valor("select vencimiento || ' ' || importe from ventas.cuotas where idpedido = ?", p.getIdpedido()));
        p.setEstado("0");
        new LogPedidos().AnularPedidos(p, lineas());
        // "01" is estado "0" followed by anulado "1".
        assertEquals("01", valor("select estado || anulado from ventas.pedido where idpedido = ?", p.getIdpedido()));
        // invoicing reads the order by position and refuses it when column 19 (anulado) is "1"
        p.setCondicion(" where idpedido='" + p.getIdpedido() + "' and  serie='" + p.getSerie() + "'");
        ListTableModel cab = new LogPedidos().listarPedidosEdit(p);
        // Checks the order id, column 19 as "1" and column 20 as "0" in the header row that
        // invoicing reads.
        assertEquals(p.getIdpedido() + " 1 0", cab.getValueAt(0, 0) + " " + cab.getValueAt(0, 19) + " " + cab.getValueAt(0, 20));
    }
}
