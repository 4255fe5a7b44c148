-- Reports and statistics. The Reportes menu and its screens; the templates that they fill
-- are in src/main/plantillas.
-- Accounts receivable, one row per instalment of a credit (ventas.cuentas_xcobrar) or of a
-- sale on credit; voided or deleted sales are left out. estados: R refinanced, C paid, M owes
-- arrears (mora), V overdue, P pending; the client's district and province come from the address
-- of the sale or credit, the vehicle (modelo, color, nro_chasis) from the series sold with it.
CREATE VIEW ventas.v_ctas_x_cobrar AS
SELECT c.idcuota, f.idfacturacion, cl.idcliente, coalesce(f.cliente, cl.razon_social) AS cliente,
       coalesce(f.nro_documento, cl.nro_documento) AS nro_documento, cl.telefono,
       coalesce(f.direccion, d.direccion, '') AS direccion, coalesce(f.nro_comprobante, x.documento) AS documento,
       coalesce(f.fecha_emision, x.fecha_emision) AS fecha_emision, c.nro_cuota, c.vencimiento AS fecha_vencimiento,
       c.importe, c.amortizacion, c.mora, c.importe - c.ncr - c.dscto + c.mora - c.amortizacion AS saldo,
       greatest(current_date - c.vencimiento, 0) AS dias_vencidos,
       CASE WHEN c.estado = 'R' THEN 'R'
            WHEN c.importe - c.ncr - c.dscto + c.mora - c.amortizacion <= 0 THEN 'C'
            WHEN c.mora > 0 THEN 'M'
            WHEN c.vencimiento < current_date THEN 'V'
            ELSE 'P' END AS estados,
       c.estado AS estado_cuota, z.iddistrito, t.nombre AS distrito, t.idprovincia,
       coalesce(p.nombre, us.camp2, '') AS vendedor, coalesce(s.modelo, '') AS modelo,
       coalesce(s.color, '') AS color, coalesce(s.nro_chasis, '') AS nro_chasis, c.idcuenta_xcobrar
  FROM ventas.cuotas c
  LEFT JOIN ventas.cuentas_xcobrar x ON x.idcuenta_xcobrar = c.idcuenta_xcobrar
  LEFT JOIN ventas.facturacion f ON f.idfacturacion = coalesce(c.idfacturacion, x.idfacturacion)
  JOIN configuracion.cliente cl ON cl.idcliente = coalesce(f.idcliente, x.idcliente)
  LEFT JOIN configuracion.dircliente d ON d.iddircliente = coalesce(f.iddircliente, x.iddircliente)
  LEFT JOIN configuracion.ruta r ON r.idruta = d.idruta
  LEFT JOIN configuracion.zona z ON z.idzona = r.idzona
  LEFT JOIN configuracion.distrito t ON t.iddistrito = z.iddistrito
  LEFT JOIN seguridad.usuarios us ON us.idusuario = coalesce(f.idusuario, x.idusuario)
  LEFT JOIN configuracion.personal p ON p.idpersonal = us.idpersonal
  LEFT JOIN LATERAL (SELECT * FROM tramites.series e WHERE e.idfacturacion = f.idfacturacion
                      ORDER BY e.idserie LIMIT 1) s ON true
 WHERE coalesce(f.estado, '1') = '1' AND coalesce(f.eliminado, 'N') <> 'S'
 ORDER BY 4, 9, c.nro_cuota;

-- The clients' current account (the report of frmRptCtaCteClientes): idcliente is the client's
-- number, as the screen lists the ticked clients unquoted; idcuenta_xcobrar the credit, whose
-- schedule the refinancing screen prints.
CREATE VIEW ventas.v_cta_corriente_clientes AS
SELECT idcliente::integer AS idcliente, cliente, nro_documento, documento, fecha_emision, nro_cuota,
       fecha_vencimiento AS fec_vencimiento_credito, importe, amortizacion, saldo, estado_cuota AS estado,
       idprovincia, idcuenta_xcobrar
  FROM ventas.v_ctas_x_cobrar;

-- LogCreditos.v_listar_rpt_ctas_x_cobrar: each credit's instalments for the detailed report; the
-- screen lists the ticked clients unquoted, so idcliente is the client's number.
CREATE VIEW ventas.v_listar_rpt_ctas_x_cobrar AS
SELECT idcuenta_xcobrar, idcliente::integer AS idcliente, cliente, documento, fecha_emision, nro_cuota,
       fecha_vencimiento, importe, amortizacion, mora, saldo, estados
  FROM ventas.v_ctas_x_cobrar;

-- LogCreditos.v_listar_cobranzas_general: the payments of instalments (ventas.pagos_cuota) that
-- are not annulled, with who collected them (idcobrador) and the client of the credit.
CREATE VIEW ventas.v_listar_cobranzas_general AS
SELECT p.idmovimiento, p.idpersonal AS idcobrador,
       coalesce(trim(pe.nombre || ' ' || pe.nom_paterno || ' ' || pe.nom_materno), '') AS cobrador, p.fecha_mov,
       x.idcliente, cl.razon_social AS cliente, x.documento, p.nrocuota,
       p.serie || '-' || p.nro_documento AS recibo, p.monto, p.mora, p.monto + p.mora AS total
  FROM ventas.pagos_cuota p
  JOIN ventas.cuentas_xcobrar x ON x.idcuenta_xcobrar = p.idcuenta_xcobrar
  JOIN configuracion.cliente cl ON cl.idcliente = x.idcliente
  LEFT JOIN configuracion.personal pe ON pe.idpersonal = p.idpersonal
 WHERE p.anulado <> '1';

-- LogFacturacion.v_listar_ventas_totales_vendor: the valid sales with their salesperson (the staff
-- of the user who made the sale) and the vehicle sold (the first series of the sale), by column
-- number as the sales reports and the tramites documents (LogProcesos.ListarClientesTramites) read
-- them: 0 comprobante, 1 fecha_emision, 2 cliente, 3 nro_documento, 4 sucursal, 5 tienda, 6 nroserie
-- (the chassis), 7 placa, 8 idserie, 9 idcliente, 10 iddircliente, 11 direccion, 12 codigo_referencial,
-- 13 estado_obs, 14 fec_entrega (card or plate last handed over), 15 observacion, 16 vendedor,
-- 17 modelo, 18 nro_chasis, 19 nro_motor, 20 marca, 21 total, 22 fecha_facturacion (dd/mm/yyyy),
-- 23 nro_placa, 24 tipo_persona (N natural, J juridica), 25 anio_modelo, 26 color, 27 idfacturacion,
-- 28 cat_clase, 29 precio (the sale's total), 30 inicial (what was not financed), 31 monto_cuota,
-- 32 saldo (what the instalments still owe), 33 cuotas, 34 fecha_venci (last instalment), 35 item
-- (the sale's place by date), 36 tipo_venta (CONTADO or CREDITO), 37 idpersonal, 38 total_venta,
-- 39 total_inicial, 40 idtipventa (the kind of sale), 41 carroceria; then documento, subtotal, igv,
-- moneda, idtienda, idusuario, formapago, telefono, idproducto, descripcion, cantidad, precio_unit,
-- credito, anio_fabricacion, idtipcomprobante, fecha_registro, idformapago, iddivisa.
CREATE VIEW ventas.v_listar_ventas_totales_vendor AS
SELECT f.nro_comprobante AS comprobante, f.fecha_emision, f.cliente, f.nro_documento, su.descripcion AS sucursal,
       ti.descripcion AS tienda, coalesce(s.nro_chasis, '') AS nroserie, coalesce(s.placa, '') AS placa, s.idserie,
       f.idcliente, f.iddircliente, f.direccion, cl.codigo_referencial, s.estado_obs,
       (SELECT to_char(max(e.fec_entrega), 'DD/MM/YYYY') FROM tramites.entregas e WHERE e.idserie = s.idserie) AS fec_entrega,
       coalesce(s.observaciones, '') AS observacion,
       coalesce(trim(p.nombre || ' ' || p.nom_paterno || ' ' || p.nom_materno), us.camp2, '') AS vendedor,
       coalesce(s.modelo, '') AS modelo, coalesce(s.nro_chasis, '') AS nro_chasis, coalesce(s.nro_motor, '') AS nro_motor,
       coalesce(m.nombre, '') AS marca, f.total, to_char(f.fecha_emision, 'DD/MM/YYYY') AS fecha_facturacion,
       coalesce(s.placa, '') AS nro_placa, cl.tipo_persona, coalesce(s.anio_fabricacion, '') AS anio_modelo,
       coalesce(s.color, '') AS color, f.idfacturacion, coalesce(k.cat_clase, '') AS cat_clase, f.total AS precio,
       f.total - coalesce(x.importe, 0) AS inicial,
       (SELECT c.importe FROM ventas.cuotas c WHERE c.idcuenta_xcobrar = x.idcuenta_xcobrar ORDER BY c.nro_cuota LIMIT 1) AS monto_cuota,
       (SELECT sum(c.importe - c.ncr - c.dscto + c.mora - c.amortizacion) FROM ventas.cuotas c
         WHERE c.idcuenta_xcobrar = x.idcuenta_xcobrar) AS saldo,
       (SELECT count(*) FROM ventas.cuotas c WHERE c.idcuenta_xcobrar = x.idcuenta_xcobrar) AS cuotas,
       (SELECT max(c.vencimiento) FROM ventas.cuotas c WHERE c.idcuenta_xcobrar = x.idcuenta_xcobrar) AS fecha_venci,
       row_number() OVER (ORDER BY f.fecha_emision, f.nro_comprobante) AS item,
       CASE WHEN x.idcuenta_xcobrar IS NULL THEN 'CONTADO' ELSE 'CREDITO' END AS tipo_venta,
       coalesce(us.idpersonal, '') AS idpersonal, f.total AS total_venta, f.total - coalesce(x.importe, 0) AS total_inicial,
       f.idtipventa, coalesce(k.carroceria, '') AS carroceria,
       f.nro_comprobante AS documento, f.subtotal, f.igv, dv.abreviatura AS moneda, f.idtienda, f.idusuario,
       fp.descripcion AS formapago, coalesce(cl.telefono, '') AS telefono, d.idproducto, d.descripcion, d.cantidad,
       d.precio AS precio_unit, coalesce(x.importe, 0) AS credito, coalesce(s.anio_fabricacion, '') AS anio_fabricacion,
       f.idtipcomprobante, f.fecha_registro, f.idformapago, f.iddivisa
  FROM ventas.facturacion f
  LEFT JOIN LATERAL (SELECT * FROM ventas.det_facturacion e WHERE e.idfacturacion = f.idfacturacion
                      ORDER BY e.item LIMIT 1) d ON true
  LEFT JOIN configuracion.cliente cl ON cl.idcliente = f.idcliente
  LEFT JOIN configuracion.formapago fp ON fp.idformapago = f.idformapago
  LEFT JOIN configuracion.divisa dv ON dv.iddivisa = f.iddivisa
  LEFT JOIN seguridad.usuarios us ON us.idusuario = f.idusuario
  LEFT JOIN configuracion.personal p ON p.idpersonal = us.idpersonal
  LEFT JOIN sistema.tienda ti ON ti.idtienda = f.idtienda
  LEFT JOIN sistema.sucursal su ON su.idsucursal = ti.idsucursal
  LEFT JOIN LATERAL (SELECT * FROM tramites.series e WHERE e.idfacturacion = f.idfacturacion
                      ORDER BY e.idserie LIMIT 1) s ON true
  LEFT JOIN configuracion.producto pr ON pr.idproducto = coalesce(nullif(s.idproducto, ''), d.idproducto)
  LEFT JOIN configuracion.marca m ON m.idmarca = pr.idmarca
  LEFT JOIN LATERAL (SELECT * FROM configuracion.caracteristicas_producto e WHERE e.idproducto = pr.idproducto
                      ORDER BY e.idcaracteristica LIMIT 1) k ON true
  LEFT JOIN LATERAL (SELECT * FROM ventas.cuentas_xcobrar e WHERE e.idfacturacion = f.idfacturacion
                      ORDER BY e.idcuenta_xcobrar LIMIT 1) x ON true
 WHERE f.estado = '1' AND f.eliminado <> 'S' AND f.idtipcomprobante <> '06';

-- LogProcesos.v_listar_ventas_totales_repuestos (the daily sales screen), by column number:
-- 0 documento, 1 fecha_emision, 2 cliente, 3 nro_documento, 4 idcliente, 5 idtipcomprobante,
-- 6 subtotal, 7 igv, 8 total, 9 moneda, 10 vendedor, 11 idpersonal, 12 idtienda, 13 idusuario,
-- 14 formapago, 15 direccion, 16 telefono, 17 idproducto, 18 descripcion, 19 cantidad,
-- 20 precio_unit, 21 credito, 22 cuotas, 23 idformapago, 24 precio, 25 inicial, 26 tipo_venta,
-- 27 idfacturacion, 28 item, 29 idtipventa.
CREATE VIEW ventas.v_listar_ventas_totales_repuestos AS
SELECT documento, fecha_emision, cliente, nro_documento, idcliente, idtipcomprobante, subtotal, igv, total, moneda,
       vendedor, idpersonal, idtienda, idusuario, formapago, direccion, telefono, idproducto, descripcion, cantidad,
       precio_unit, credito, cuotas, idformapago, precio, inicial, tipo_venta, idfacturacion, item, idtipventa
  FROM ventas.v_listar_ventas_totales_vendor;

-- LogFacturacion.v_listar_ventas_x_vendor (the salespeople's Excel sheet): 0 item, 1 fecha
-- (dd/mm/yyyy), 2 cliente, 3 documento, 4 modelo, 5 nro_chasis, 6 nro_motor, 7 color, 8 precio,
-- 9 inicial, 10 credito, 11 formapago, 12 tipo_venta, 13 tienda, 14 vendedor, 15 idpersonal,
-- 16 placa; fecha_emision as fecha for the conditions.
CREATE VIEW ventas.v_listar_ventas_x_vendor AS
SELECT row_number() OVER (ORDER BY v.vendedor, v.fecha_emision, v.documento) AS item,
       to_char(v.fecha_emision, 'DD/MM/YYYY') AS fecha_texto, v.cliente, v.documento, v.modelo, v.nro_chasis,
       v.nro_motor, v.color, v.precio, v.inicial, v.credito, v.formapago, v.tipo_venta,
       coalesce(t.descripcion, v.idtienda) AS tienda, v.vendedor, v.idpersonal, v.placa, v.fecha_emision AS fecha
  FROM ventas.v_listar_ventas_totales_vendor v
  LEFT JOIN sistema.tienda t ON t.idtienda = v.idtienda;

-- LogFacturacion.isp_get_tipo_ventas: the sales between two dates by kind (CONTADO, CREDITO): how
-- many, how much and the share of the total; the caller names the columns.
CREATE FUNCTION ventas.isp_get_tipo_ventas(desde timestamp, hasta timestamp) RETURNS SETOF record
LANGUAGE sql AS $$
SELECT tipo_venta::varchar(30), count(*)::numeric, sum(precio)::numeric,
       round(100 * sum(precio) / nullif(sum(sum(precio)) OVER (), 0), 2)
  FROM ventas.v_listar_ventas_totales_vendor
 WHERE fecha_emision BETWEEN desde::date AND hasta::date
 GROUP BY tipo_venta
$$;

-- LogCreditos.ISP_GET_CTAS_XCOBRARAGRUPADO: what the instalments falling due up to a date still owe.
CREATE FUNCTION ventas.isp_get_ctas_xcobraragrupado(hasta timestamp) RETURNS SETOF record
LANGUAGE sql AS $$
SELECT coalesce(sum(saldo), 0)::numeric FROM ventas.v_ctas_x_cobrar WHERE saldo > 0 AND fecha_vencimiento <= hasta::date
$$;

-- LogCompras.v_comprasproducto: the lines of the purchases that are not voided, product by product
-- (compras.compras and det_compras).
CREATE VIEW compras.v_comprasproducto AS
SELECT to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha, c.serie || '-' || c.nrocomprobante AS documento,
       p.razon_social AS proveedor, d.cantidad, d.precio, round(d.cantidad * d.precio, 2) AS importe,
       d.idproducto, c.fecha_emision AS fec_compra
  FROM compras.det_compras d
  JOIN compras.compras c ON c.anio = d.anio AND c.idmeses = d.idmeses AND c.idcompra = d.idcompra
  JOIN configuracion.proveedor p ON p.idproveedor = c.idproveedor
 WHERE c.estado <> 3
 ORDER BY c.fecha_emision, c.serie, c.nrocomprobante;

-- LogFacturacion.v_listar_creditos_cobranzas_descargos: the payments of credit instalments
-- (ventas.pagos_cuota), whoever took them in and in which box, columns 0..17 as listed there.
CREATE VIEW ventas.v_listar_creditos_cobranzas_descargos AS
SELECT p.idmovimiento, coalesce(tc.abreviatura, p.idtipcomprobante) AS doc_rbo, p.fecha_mov, x.documento,
       cl.nro_documento AS dni_ruc, cl.idcliente AS cod_cliente, cl.razon_social AS cliente, dv.abreviatura AS moneda,
       x.importe AS total, p.monto + p.mora AS monto_total, p.idpersonal, coalesce(us.camp2, '') AS usuario,
       p.idcaja, p.anulado, CASE WHEN p.anulado = '1' THEN 'ANULADO' ELSE 'ACTIVO' END AS op_estado,
       coalesce(trim(pe.nombre || ' ' || pe.nom_paterno || ' ' || pe.nom_materno), '') AS personal,
       p.idtransaccion AS idtranzaccion, p.idusuario
  FROM ventas.pagos_cuota p
  JOIN ventas.cuentas_xcobrar x ON x.idcuenta_xcobrar = p.idcuenta_xcobrar
  JOIN configuracion.cliente cl ON cl.idcliente = x.idcliente
  LEFT JOIN configuracion.tipcomprobante tc ON tc.idtipcomprobante = p.idtipcomprobante
  LEFT JOIN configuracion.divisa dv ON dv.iddivisa = p.iddivisa
  LEFT JOIN seguridad.usuarios us ON us.idusuario = p.idusuario
  LEFT JOIN configuracion.personal pe ON pe.idpersonal = p.idpersonal;

-- LogCliente.v_listado_estado_cuenta_cliente: 0 idcliente, 1 nro_documento, 2 nombre,
-- 3 linea_credito, 4 deuda (what the client's instalments still owe).
CREATE VIEW configuracion.v_listado_estado_cuenta_cliente AS
SELECT c.idcliente, c.nro_documento, c.razon_social AS nombre, c.linea_credito,
       coalesce((SELECT sum(v.saldo) FROM ventas.v_cta_corriente_clientes v
                  WHERE v.idcliente::text = c.idcliente), 0) AS deuda
  FROM configuracion.cliente c;

-- LogCreditos.V_LISTAR_MORICIDAD_VENDEDOR, by column number: 0 idcuota, 1 idfacturacion, 2 cliente,
-- 3 telefono, 4 direccion, 5 modelo, 6 color, 7 fecha_emision, 8 nro_cuota, 9 fecha_vencimiento,
-- 10 importe, 11 amortizacion, 12 dias_vencidos, 13 mora, 14 iddistrito, 15 saldo, 16 estados,
-- 17 documento, 18 idprovincia, 19 vendedor, 20 nro_chasis, 21 distrito, 22 idcliente.
CREATE VIEW ventas.v_listar_moricidad_vendedor AS
SELECT idcuota, idfacturacion, cliente, telefono, direccion, modelo, color, fecha_emision, nro_cuota,
       fecha_vencimiento, importe, amortizacion, dias_vencidos, mora, iddistrito, saldo, estados,
       documento, idprovincia, vendedor, nro_chasis, distrito, idcliente
  FROM ventas.v_ctas_x_cobrar
 ORDER BY vendedor, cliente, fecha_vencimiento;

-- The stock of each warehouse valued at the product's unit cost (the highest of its price lines):
-- LogInventarios.RPT_LISTAR_VALORIZADO, columns 0..11 as listed.
CREATE VIEW almacen.v_rpt_listar_valorizado AS
SELECT a.idalmacen, al.nombre AS almacen, g.idgrupo, g.nombre AS grupo, s.idsubgrupo, s.nombre AS subgrupo,
       p.idproducto, p.descripcion, coalesce(u.abreviatura, 'UND') AS unidad, a.stock,
       coalesce(c.costo, 0) AS costo, round(a.stock * coalesce(c.costo, 0), 2) AS valor
  FROM configuracion.producto_almacen a
  JOIN configuracion.almacen al ON al.idalmacen = a.idalmacen
  JOIN configuracion.producto p ON p.idproducto = a.idproducto
  JOIN configuracion.subgrupo s ON s.idsubgrupo = p.idsubgrupo
  JOIN configuracion.grupo g ON g.idgrupo = s.idgrupo
  LEFT JOIN LATERAL (SELECT l.costo_unitario AS costo, l.idunimed FROM configuracion.lista_precios_producto l
                      WHERE l.idproducto = p.idproducto ORDER BY l.costo_unitario DESC LIMIT 1) c ON true
  LEFT JOIN configuracion.unidadmedida u ON u.idunimed = c.idunimed;

-- The opening inventory: what each warehouse held of each product, at what unit cost, when the
-- program started to keep the stock (the warehouse's opening inventory screen fills it).
CREATE TABLE IF NOT EXISTS almacen.inventario_inicial (
    idalmacen  integer       NOT NULL REFERENCES configuracion.almacen,
    idproducto varchar(20)   NOT NULL REFERENCES configuracion.producto,
    fecha      date          NOT NULL DEFAULT current_date,
    cantidad   numeric(12,3) NOT NULL,
    costo      numeric(12,4) NOT NULL DEFAULT 0,
    PRIMARY KEY (idalmacen, idproducto)
);
INSERT INTO almacen.inventario_inicial (idalmacen, idproducto, fecha, cantidad, costo) VALUES
    (1, '000001', current_date - 60, 10, 950), (1, '000002', current_date - 60, 5, 480)
ON CONFLICT DO NOTHING;

-- LogInventarios.RPT_LISTAR_INV_INICIAL: the opening inventory valued, by sub group.
CREATE VIEW almacen.v_rpt_listar_inv_inicial AS
SELECT i.idalmacen, al.nombre AS almacen, s.idsubgrupo, s.nombre AS subgrupo, p.idproducto, p.descripcion,
       i.fecha, i.cantidad, i.costo, round(i.cantidad * i.costo, 2) AS valor
  FROM almacen.inventario_inicial i
  JOIN configuracion.almacen al ON al.idalmacen = i.idalmacen
  JOIN configuracion.producto p ON p.idproducto = i.idproducto
  JOIN configuracion.subgrupo s ON s.idsubgrupo = p.idsubgrupo;

-- LogProducto.Lista_de_precios_rpt: the prices of each product by list, unit and price type.
CREATE VIEW configuracion.v_rpt_lista_precios AS
SELECT s.idsubgrupo, s.nombre AS subgrupo, p.idproducto, p.descripcion, lp.nombre AS lista,
       u.abreviatura AS unidad, t.descripcion AS tipo_precio, l.costo_unitario, l.precio1, l.precio2,
       l.precio3, l.precio4, l.precio5
  FROM configuracion.lista_precios_producto l
  JOIN configuracion.listaprecios lp ON lp.idlistaprecios = l.idlistaprecios
  JOIN configuracion.producto p ON p.idproducto = l.idproducto
  JOIN configuracion.subgrupo s ON s.idsubgrupo = p.idsubgrupo
  JOIN configuracion.unidadmedida u ON u.idunimed = l.idunimed
  JOIN configuracion.tipos_precio t ON t.idtipos_precio = l.idtipos_precio
 ORDER BY s.nombre, p.descripcion, lp.nombre;

-- LogFacturacion.v_listar_doc_facturacion_motos: the lines of the valid (not voided or deleted) sales documents, columns
-- 0..15 as listed there; 27 the line's amount again, which the sales document preview sums.
CREATE VIEW ventas.v_listar_doc_facturacion_motos AS
SELECT f.idfacturacion, f.nro_comprobante AS documento, f.cliente, f.idcliente, f.idtipcomprobante,
       f.fecha_emision, d.idproducto, d.descripcion, d.item, d.unidad, d.cantidad, d.precio, d.dscto,
       d.porc_igv, f.estado, d.importe, '' AS c16, '' AS c17, '' AS c18, '' AS c19, '' AS c20, '' AS c21,
       '' AS c22, '' AS c23, '' AS c24, '' AS c25, '' AS c26, d.importe AS importe_linea
  FROM ventas.det_facturacion d
  JOIN ventas.facturacion f ON f.idfacturacion = d.idfacturacion
 WHERE f.estado = '1' AND f.eliminado <> 'S'
 ORDER BY f.fecha_emision, f.nro_comprobante, d.item;

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (15000, 'Reportes', true, 15000, NULL, NULL, NULL, '0', NULL),
 (15010, 'Ventas Mensuales por Cliente', false, 15010, 'org.elretec.amipro.reportes.frmRptVentasporClientes', 15000, 1, '0', NULL),
 (15020, 'Cuenta Corriente de Clientes', false, 15020, 'org.elretec.amipro.reportes.frmRptCtaCteClientes', 15000, 2, '0', NULL),
 (15030, 'Creditos Pendientes', false, 15030, 'org.elretec.amipro.reportes.frmReporteCreditosPendientes', 15000, 3, '0', NULL),
 (15040, 'Morosidad por Vendedor', false, 15040, 'org.elretec.amipro.reportes.frmRptMorocidadVendedor', 15000, 4, '0', NULL),
 (15050, 'Inventario Valorizado', false, 15050, 'org.elretec.amipro.reportes.frmInventarioValorizado', 15000, 5, '0', NULL),
 (15060, 'Inventario Inicial Valorizado', false, 15060, 'org.elretec.amipro.reportes.frmInventarioValorizadoInicial', 15000, 6, '0', NULL),
 (15070, 'Lista de Precios', false, 15070, 'org.elretec.amipro.reportes.frmRptListaPrecios', 15000, 7, '0', NULL),
 (15080, 'Ventas Diarias por Vendedor', false, 15080, 'org.elretec.amipro.estadisticas.VentasPorVendedorDiario', 15000, 8, '0', NULL),
 (15090, 'Documentos por Producto', false, 15090, 'org.elretec.amipro.reportes.rptDocumentoxProducto', 15000, 9, '0', NULL),
 (15100, 'Cuentas por Cobrar Detallado', false, 15100, 'org.elretec.amipro.reportes.frmRptCtasporCobrar', 15000, 10, '0', NULL),
 (15110, 'Cobranzas', false, 15110, 'org.elretec.amipro.reportes.frmRptCobranzas', 15000, 11, '0', NULL),
 (15120, 'Ventas por Vendedor', false, 15120, 'org.elretec.amipro.reportes.frmRptventasxVendedor', 15000, 12, '0', NULL),
 (15130, 'Creditos Agrupados', false, 15130, 'org.elretec.amipro.reportes.frmRptcreditosAgrupados', 15000, 13, '0', NULL),
 (15140, 'Compras por Producto', false, 15140, 'org.elretec.amipro.reportes.frmReporComprasporproducto', 15000, 14, '0', NULL),
 (15150, 'Productos de Mayor Rotacion', false, 15150, 'org.elretec.amipro.reportes.frmProdAltaRotacion', 15000, 15, '0', NULL),
 (15160, 'Ventas Mensuales por Año', false, 15160, 'org.elretec.amipro.estadisticas.frmVtasmensualesXanio', 15000, 16, '0', NULL),
 (15170, 'Resumen de Ventas', false, 15170, 'org.elretec.amipro.reportes.frmReporteVentas', 15000, 17, '0', NULL),
 (15180, 'Ventas Diarias de Repuestos', false, 15180, 'org.elretec.amipro.reportes.frmReporteVentasDiarias', 15000, 18, '0', NULL),
 (15190, 'Descargos de Cobranzas', false, 15190, 'org.elretec.amipro.reportes.frmRptDescargosCobranzas', 15000, 19, '0', NULL)
ON CONFLICT DO NOTHING;

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 15000 AND 15999
ON CONFLICT DO NOTHING;

-- LogProducto.v_listar_producto_kardex (the kardex's product list): 0 idalmacen, 1 familia (sub
-- group), 2 idproducto, 3 descripcion, the products that a warehouse keeps; descripcion_larga (code
-- and names) for the screen's filter.
CREATE VIEW almacen.v_listar_producto_kardex AS
SELECT a.idalmacen, s.nombre AS familia, p.idproducto, p.descripcion,
       p.descripcion || ' ' || p.descripcion_larga AS descripcion_larga
  FROM configuracion.producto_almacen a
  JOIN configuracion.producto p ON p.idproducto = a.idproducto
  JOIN configuracion.subgrupo s ON s.idsubgrupo = p.idsubgrupo;

-- almacen.frmListProductosAlmacen (the product picker of the initial balances): 0 idalmacen,
-- 1 almacen, 2 idproducto, 3 descripcion, 4 idunimed (base unit), 5 unidad, 6 stock, 7 the initial
-- inventory's cost, 8 its value; buscar (code and name) for the filter.
CREATE VIEW almacen.v_listar_saldos_iniciales AS
SELECT a.idalmacen, al.nombre AS almacen, p.idproducto, p.descripcion, 1 AS idunimed, 'UND'::varchar AS unidad, a.stock,
       coalesce(i.costo, 0) AS costo, round(coalesce(i.cantidad * i.costo, 0), 2) AS valor,
       p.idproducto || ' ' || p.descripcion AS buscar
  FROM configuracion.producto_almacen a
  JOIN configuracion.almacen al ON al.idalmacen = a.idalmacen
  JOIN configuracion.producto p ON p.idproducto = a.idproducto
  LEFT JOIN almacen.inventario_inicial i ON i.idalmacen = a.idalmacen AND i.idproducto = a.idproducto;

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (15200, 'Kardex Valorizado de Articulos', false, 15200, 'org.elretec.amipro.reportes.frmRptkardexArticulos', 15000, 20, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 15200, true, false) ON CONFLICT DO NOTHING;

-- LogServicios.V_LISTAR_SERVICIOS_ENCUETAS_TSI(_E) (the service survey sheet, frmReporteEmcuestaTsi):
-- one row a service line, by column number: 0 fecha, 1 nro_servicio, 2 nro_chasis, 3 modelo,
-- 4 anio_fabricacion, 5 nro_motor, 6 asesor (who registered the order), 7 tip_servicio (the works
-- done), 8 cliente, 9 contacto, 10 tel_fijo, 11 cel_rpm (mobile), 12 color, 13 kilometraje,
-- 14 matricula (plate), 15 nro_documento, 16 direccion, 17 telefono, 18 costo (the parts used at
-- their highest price), 19 idresponsable (the technician), 20 mes, 21 nro_mes, 22 pers_antendida
-- (who collected it), 23 proveedor (the brand of the vehicle, when it was sold here), 24 tecnico, 25 the technician's DNI, 26 rpm.
CREATE VIEW servicios.v_listar_servicios_encuestas_tsi AS
SELECT s.fecha, s.nro_servicio, d.nro_serie AS nro_chasis, d.modelo, d.anio_fabricacion, d.nro_motor,
       coalesce(nullif(trim(pa.nombre || ' ' || pa.nom_paterno || ' ' || pa.nom_materno), ''), us.camp2, '') AS asesor,
       coalesce((SELECT string_agg(w.trabajo, ', ' ORDER BY w.iddet_trabajo) FROM servicios.det_trabajos w
                  WHERE (w.idservicio, w.anio_serv, w.idmeses_serv, w.iddetalle) = (d.idservicio, d.anio_serv, d.idmeses_serv, d.iddetalle)),
                CASE WHEN d.serv_garantia = 'S' THEN 'GARANTIA' ELSE 'SERVICIO' END) AS tip_servicio,
       s.cliente, coalesce(nullif(cl.nom_comercial, ''), s.cliente) AS contacto, coalesce(cl.telefono, '') AS tel_fijo,
       coalesce(cl.celular, '') AS cel_rpm, d.color, d.kilometraje, d.placa AS matricula, s.ruc AS nro_documento,
       coalesce((SELECT x.direccion FROM configuracion.dircliente x WHERE x.idcliente = s.idcliente ORDER BY x.iddircliente LIMIT 1), '') AS direccion,
       coalesce(cl.telefono, '') AS telefono,
       coalesce((SELECT sum(c.cantidad * coalesce((SELECT max(l.pvp) FROM configuracion.lista_precios_producto l
                                                     WHERE l.idproducto = c.idproducto), 0))
                   FROM servicios.det_componentes c
                  WHERE (c.idservicio, c.anio_serv, c.idmeses_serv, c.iddetalle) = (d.idservicio, d.anio_serv, d.idmeses_serv, d.iddetalle)), 0) AS costo,
       d.idpersonal AS idresponsable, to_char(s.fecha, 'TMMonth') AS mes, extract(month FROM s.fecha)::integer AS nro_mes,
       d.entregado_por AS pers_antendida, coalesce(m.nombre, '') AS proveedor,
       coalesce(trim(t.nom_paterno || ' ' || t.nom_materno || ' ' || t.nombre), '') AS tecnico, coalesce(t.dni, '') AS dni_tecnico,
       coalesce(cl.rpm, '') AS rpm
  FROM servicios.det_servicio d
  JOIN servicios.servicios s USING (idservicio, anio_serv, idmeses_serv)
  LEFT JOIN configuracion.cliente cl ON cl.idcliente = s.idcliente
  LEFT JOIN seguridad.usuarios us ON us.idusuario = s.idusuario
  LEFT JOIN configuracion.personal pa ON pa.idpersonal = us.idpersonal
  LEFT JOIN configuracion.personal t ON t.idpersonal ~ '^[0-9]+$' AND t.idpersonal::integer = d.idpersonal
  LEFT JOIN LATERAL (SELECT p.idmarca FROM tramites.series e JOIN configuracion.producto p ON p.idproducto = e.idproducto
                      WHERE e.nro_chasis = d.nro_serie LIMIT 1) pm ON true
  LEFT JOIN configuracion.marca m ON m.idmarca = pm.idmarca;

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (15210, 'Encuesta TSI de Servicios', false, 15210, 'org.elretec.amipro.reportes.frmReporteEmcuestaTsi', 15000, 21, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 15210, true, false) ON CONFLICT DO NOTHING;

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (15220, 'Series por Producto', false, 15220, 'org.elretec.amipro.reportes.frmRptSeriesXporducto', 15000, 22, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 15220, true, false) ON CONFLICT DO NOTHING;
