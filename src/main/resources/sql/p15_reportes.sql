-- P15: reports and statistics. The Reportes menu and its screens; the templates that they fill
-- are in src/main/plantillas.
-- The clients' current account: each instalment of a sale on credit with what is paid and owed;
-- idcliente is the client's number (the report screen lists the ticked clients unquoted) and
-- idprovincia the province of the sale's address; idcuenta_xcobrar the credit, whose schedule the
-- refinancing screen (P8) prints.
CREATE VIEW ventas.v_cta_corriente_clientes AS
SELECT f.idcliente::integer AS idcliente, f.cliente, f.nro_documento, f.nro_comprobante AS documento,
       f.fecha_emision, c.nro_cuota, c.vencimiento AS fec_vencimiento_credito, c.importe,
       c.amortizacion, c.importe - c.ncr - c.dscto + c.mora - c.amortizacion AS saldo, c.estado,
       u.idprovincia, c.idcuenta_xcobrar
  FROM ventas.cuotas c
  JOIN ventas.facturacion f ON f.idfacturacion = c.idfacturacion
  LEFT JOIN configuracion.dircliente d ON d.iddircliente = f.iddircliente
  LEFT JOIN configuracion.ruta r ON r.idruta = d.idruta
  LEFT JOIN configuracion.zona z ON z.idzona = r.idzona
  LEFT JOIN configuracion.distrito u ON u.iddistrito = z.iddistrito
 WHERE f.estado = '1'
 ORDER BY f.cliente, f.fecha_emision, c.nro_cuota;

-- LogCliente.v_listado_estado_cuenta_cliente: 0 idcliente, 1 nro_documento, 2 nombre,
-- 3 linea_credito, 4 deuda (what the client's instalments still owe).
CREATE VIEW configuracion.v_listado_estado_cuenta_cliente AS
SELECT c.idcliente, c.nro_documento, c.razon_social AS nombre, c.linea_credito,
       coalesce((SELECT sum(v.saldo) FROM ventas.v_cta_corriente_clientes v
                  WHERE v.idcliente::text = c.idcliente), 0) AS deuda
  FROM configuracion.cliente c;

-- Accounts receivable, one row per instalment of a sale: estados R refinanced, C paid, M owes
-- arrears (mora), V overdue, P pending; the client's district and province come from the sale's
-- address, the vehicle (modelo, color, nro_chasis) from the series sold with it.
CREATE VIEW ventas.v_ctas_x_cobrar AS
SELECT c.idcuota, f.idfacturacion, f.idcliente, f.cliente, cl.telefono, f.direccion,
       f.nro_comprobante AS documento, f.fecha_emision, c.nro_cuota, c.vencimiento AS fecha_vencimiento,
       c.importe, c.amortizacion, c.mora, c.importe - c.ncr - c.dscto + c.mora - c.amortizacion AS saldo,
       greatest(current_date - c.vencimiento, 0) AS dias_vencidos,
       CASE WHEN c.estado = 'R' THEN 'R'
            WHEN c.importe - c.ncr - c.dscto + c.mora - c.amortizacion <= 0 THEN 'C'
            WHEN c.mora > 0 THEN 'M'
            WHEN c.vencimiento < current_date THEN 'V'
            ELSE 'P' END AS estados,
       z.iddistrito, t.nombre AS distrito, t.idprovincia,
       coalesce(p.nombre, us.camp2, '') AS vendedor, coalesce(s.modelo, '') AS modelo,
       coalesce(s.color, '') AS color, coalesce(s.nro_chasis, '') AS nro_chasis
  FROM ventas.cuotas c
  JOIN ventas.facturacion f ON f.idfacturacion = c.idfacturacion
  LEFT JOIN configuracion.cliente cl ON cl.idcliente = f.idcliente
  LEFT JOIN configuracion.dircliente d ON d.iddircliente = f.iddircliente
  LEFT JOIN configuracion.ruta r ON r.idruta = d.idruta
  LEFT JOIN configuracion.zona z ON z.idzona = r.idzona
  LEFT JOIN configuracion.distrito t ON t.iddistrito = z.iddistrito
  LEFT JOIN seguridad.usuarios us ON us.idusuario = f.idusuario
  LEFT JOIN configuracion.personal p ON p.idpersonal = us.idpersonal
  LEFT JOIN LATERAL (SELECT * FROM tramites.series x WHERE x.idfacturacion = f.idfacturacion
                      ORDER BY x.idserie LIMIT 1) s ON true
 WHERE f.estado = '1'
 ORDER BY f.cliente, f.fecha_emision, c.nro_cuota;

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
-- program started to keep the stock (the warehouse part's opening inventory screen fills it).
CREATE TABLE IF NOT EXISTS almacen.inventario_inicial (
    idalmacen  integer       NOT NULL REFERENCES configuracion.almacen,
    idproducto varchar(20)   NOT NULL REFERENCES configuracion.producto,
    fecha      date          NOT NULL DEFAULT current_date,
    cantidad   numeric(12,3) NOT NULL,
    costo      numeric(12,4) NOT NULL DEFAULT 0,
    PRIMARY KEY (idalmacen, idproducto)
);
INSERT INTO almacen.inventario_inicial (idalmacen, idproducto, fecha, cantidad, costo) VALUES
    (1, '000001', current_date - 60, 8, 950), (1, '000002', current_date - 60, 4, 480)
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

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (15000, 'Reportes', true, 15000, NULL, NULL, NULL, '0', NULL),
 (15010, 'Ventas Mensuales por Cliente', false, 15010, 'org.elretec.amipro.reportes.frmRptVentasporClientes', 15000, 1, '0', NULL),
 (15020, 'Cuenta Corriente de Clientes', false, 15020, 'org.elretec.amipro.reportes.frmRptCtaCteClientes', 15000, 2, '0', NULL),
 (15030, 'Creditos Pendientes', false, 15030, 'org.elretec.amipro.reportes.frmReporteCreditosPendientes', 15000, 3, '0', NULL),
 (15040, 'Morosidad por Vendedor', false, 15040, 'org.elretec.amipro.reportes.frmRptMorocidadVendedor', 15000, 4, '0', NULL),
 (15050, 'Inventario Valorizado', false, 15050, 'org.elretec.amipro.reportes.frmInventarioValorizado', 15000, 5, '0', NULL),
 (15060, 'Inventario Inicial Valorizado', false, 15060, 'org.elretec.amipro.reportes.frmInventarioValorizadoInicial', 15000, 6, '0', NULL),
 (15070, 'Lista de Precios', false, 15070, 'org.elretec.amipro.reportes.frmRptListaPrecios', 15000, 7, '0', NULL)
ON CONFLICT DO NOTHING;

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 15000 AND 15999
ON CONFLICT DO NOTHING;
