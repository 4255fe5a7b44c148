-- P6: sales orders and quotations: the client history, back orders, the Ventas menu rows.

-- LogFacturacion.v_listar_ctas_historico_ventas (frmHistoricoClientes): 0 cliente, 1 documento,
-- 2 forma de pago, 3 fecha, 4 vencimiento (last instalment's, else the issue date), 5 moneda,
-- 6 importe, 7 ncr, 8 dscto, 9 mora, 10 pagos, 11 saldo, 12 tipo de cambio, 13 days past due,
-- 14 last payment, 15 vendedor, 16 usuario, 17 idfacturacion; filters idcliente, fecha_emision,
-- comprobante. A sale without instalments was paid when it was made.
CREATE VIEW ventas.v_listar_ctas_historico_ventas AS
SELECT f.cliente, f.nro_comprobante AS documento, p.descripcion AS tventa,
       to_char(f.fecha_emision, 'DD/MM/YYYY') AS fecha,
       to_char(coalesce(max(c.vencimiento), f.fecha_emision), 'DD/MM/YYYY') AS vencimiento,
       d.abreviatura AS moneda, f.total AS importe, coalesce(sum(c.ncr), 0) AS ncr,
       coalesce(sum(c.dscto), 0) AS dscto, coalesce(sum(c.mora), 0) AS mora,
       CASE WHEN count(c.idcuota) = 0 THEN f.total ELSE sum(c.amortizacion) END AS pagos,
       coalesce(sum(c.importe - c.ncr - c.dscto + c.mora - c.amortizacion), 0) AS saldo,
       f.tipocambio,
       coalesce(max(CASE WHEN c.importe - c.ncr - c.dscto + c.mora - c.amortizacion > 0 AND c.vencimiento < current_date
                         THEN current_date - c.vencimiento END), 0) AS dias,
       coalesce(to_char(max(c.fecha_ult_pago), 'DD/MM/YYYY'), '') AS ult_pago, '' AS vendedor,
       coalesce(f.idusuario, '') AS usuario, f.idfacturacion, f.idcliente, f.fecha_emision,
       f.nro_comprobante AS comprobante
  FROM ventas.facturacion f
  JOIN configuracion.formapago p ON p.idformapago = f.idformapago
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
  LEFT JOIN ventas.cuotas c ON c.idfacturacion = f.idfacturacion
 WHERE f.estado = '1'
 GROUP BY f.idfacturacion, p.descripcion, d.abreviatura;

-- The Ventas menu (P5's; made here too when P5's file is not loaded) and P6's screens.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (5000, 'Ventas', true, 5000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (6010, 'HISTORICO DE CLIENTES', false, 6010, 'org.elretec.amipro.ventas.frmHistoricoClientes', 5000, 61, '0', NULL),
 (6020, 'Gerando vales de consumo', false, 6020, 'org.elretec.amipro.ventas.frmGeneracionValesConsumo', 5000, 62, '0', NULL),
 (6030, 'BackOrders Clientes', false, 6030, 'org.elretec.amipro.ventas.frmRptBackOrdersVentas', 5000, 63, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu = 5000 OR codmenu BETWEEN 6000 AND 6999
ON CONFLICT DO NOTHING;

-- logCotizaciones.v_listar_cotizaciones_pedidos (P16's view) with what frmRptBackOrdersVentas filters
-- by: 9 idcliente, 10 fecha_emision, 11 cantidad_ingresa (served by sales documents), 12 backorder
-- (still to serve), over the quotation's lines.
CREATE OR REPLACE VIEW ventas.v_listar_cotizaciones_pedidos AS
SELECT c.idcotizacion, to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha, c.cliente, c.nro_documento AS ruc,
       c.direccion, f.descripcion AS formapago, d.abreviatura AS moneda, c.total, c.estado,
       c.idcliente, c.fecha_emision,
       (SELECT coalesce(sum(l.cantidad_atendida), 0) FROM ventas.det_cotizacion l WHERE l.idcotizacion = c.idcotizacion) AS cantidad_ingresa,
       (SELECT coalesce(sum(l.cantidad - l.cantidad_atendida), 0) FROM ventas.det_cotizacion l WHERE l.idcotizacion = c.idcotizacion) AS backorder
  FROM ventas.cotizacion c
  JOIN configuracion.formapago f ON f.idformapago = c.idformapago
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
 ORDER BY c.fecha_emision, c.idcotizacion;

-- logCotizaciones.v_listar_clientes_cotizaciones: the clients with quotations: 0 razon_social,
-- 1 nro_documento, 2 idcliente.
CREATE VIEW ventas.v_listar_clientes_cotizaciones AS
SELECT DISTINCT k.razon_social, k.nro_documento, k.idcliente
  FROM configuracion.cliente k
  JOIN ventas.cotizacion c ON c.idcliente = k.idcliente
 ORDER BY k.razon_social;

-- A quotation's note and amounts as frmCotizaciones saves them (the seed ones from their lines).
ALTER TABLE ventas.cotizacion ADD COLUMN IF NOT EXISTS glosa varchar(200) NOT NULL DEFAULT '',
    ADD COLUMN IF NOT EXISTS importe_bruto numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS tot_descto numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS subtotal numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS igv numeric(12,2) NOT NULL DEFAULT 0;
UPDATE ventas.cotizacion c SET importe_bruto = l.bruto, tot_descto = l.bruto - l.total, subtotal = l.subtotal,
       igv = l.igv, total = l.total
  FROM (SELECT idcotizacion, sum(round(cantidad * precio, 2)) AS bruto, sum(total) AS total, sum(subtotal) AS subtotal,
               sum(igv) AS igv
          FROM ventas.v_listar_detalle_cotizacion GROUP BY idcotizacion) l
 WHERE l.idcotizacion = c.idcotizacion;

-- logCotizaciones.listarCotizacion: 0 idcotizacion, 1 glosa, 2 fecha, 3 subtotal, 4 total, 5 igv,
-- 6 importe_bruto, 7 descuento, 8 cliente, 9 estado, 10 idcliente, 11 iddivisa.
CREATE VIEW ventas.v_listar_cotizacion AS
SELECT idcotizacion, glosa, to_char(fecha_emision, 'DD/MM/YYYY') AS fecha, subtotal, total, igv, importe_bruto,
       tot_descto, cliente, estado, idcliente, iddivisa
  FROM ventas.cotizacion
 ORDER BY fecha_emision DESC, idcotizacion;

-- LogCliente.ListadoCliente: 0 idcliente, 1 nombre, 2 nro_documento, 3 telefono, 4 codigo.
CREATE VIEW configuracion.v_listado_cliente AS
SELECT idcliente, razon_social AS nombre, nro_documento, nullif(telefono, '') AS telefono,
       codigo_referencial AS codigo
  FROM configuracion.cliente
 WHERE estado = '1';
