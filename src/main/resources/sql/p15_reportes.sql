-- P15: reports and statistics. The Reportes menu and its screens; the templates that they fill
-- are in src/main/plantillas.
-- The clients' current account: each instalment of a sale on credit with what is paid and owed;
-- idcliente is the client's number (the report screen lists the ticked clients unquoted) and
-- idprovincia the province of the sale's address.
CREATE VIEW ventas.v_cta_corriente_clientes AS
SELECT f.idcliente::integer AS idcliente, f.cliente, f.nro_documento, f.nro_comprobante AS documento,
       f.fecha_emision, c.nro_cuota, c.vencimiento AS fec_vencimiento_credito, c.importe,
       c.amortizacion, c.importe - c.ncr - c.dscto + c.mora - c.amortizacion AS saldo, c.estado,
       u.idprovincia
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

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (15000, 'Reportes', true, 15000, NULL, NULL, NULL, '0', NULL),
 (15010, 'Ventas Mensuales por Cliente', false, 15010, 'org.elretec.amipro.reportes.frmRptVentasporClientes', 15000, 1, '0', NULL),
 (15020, 'Cuenta Corriente de Clientes', false, 15020, 'org.elretec.amipro.reportes.frmRptCtaCteClientes', 15000, 2, '0', NULL),
 (15030, 'Creditos Pendientes', false, 15030, 'org.elretec.amipro.reportes.frmReporteCreditosPendientes', 15000, 3, '0', NULL),
 (15040, 'Morosidad por Vendedor', false, 15040, 'org.elretec.amipro.reportes.frmRptMorocidadVendedor', 15000, 4, '0', NULL)
ON CONFLICT DO NOTHING;

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 15000 AND 15999
ON CONFLICT DO NOTHING;
