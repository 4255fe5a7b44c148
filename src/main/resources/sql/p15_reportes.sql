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

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (15000, 'Reportes', true, 15000, NULL, NULL, NULL, '0', NULL),
 (15010, 'Ventas Mensuales por Cliente', false, 15010, 'org.elretec.amipro.reportes.frmRptVentasporClientes', 15000, 1, '0', NULL),
 (15020, 'Cuenta Corriente de Clientes', false, 15020, 'org.elretec.amipro.reportes.frmRptCtaCteClientes', 15000, 2, '0', NULL)
ON CONFLICT DO NOTHING;

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 15000 AND 15999
ON CONFLICT DO NOTHING;
