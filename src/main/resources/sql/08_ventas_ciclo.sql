-- Sales cycle (frmFacturacion, frmNewFactura, frmImprimirPedidos, frmIngSaldosIniciales): an order's header
-- by position, as LogPedidos.listarPedidosEdit's callers read it.
CREATE VIEW ventas.v_listar_pedidos_edit AS
SELECT p.idpedido, p.nro_comprobante, to_char(p.fecha_emision, 'DD/MM/YYYY') AS fecha_emision, p.idtipventa,
       p.idformapago, p.iddivisa, p.subtotal, p.igv, p.total, p.serie, p.idtipcomprobante, p.iddircliente,
       p.idruta, p.idpersonal, p.idtienda, p.idcliente, p.importe_bruto, p.tot_dscto, p.estado_credito,
       p.anulado, p.facturado, '' AS monto_letras, p.idtipcomprobante AS tip_comprobante, p.gen_guia,
       p.idtipo_operacion, p.pendiente_despacho, p.monto_adelanto, p.total - p.monto_adelanto AS monto_pendiente,
       0::numeric(12,2) AS adelanto_facturado
  FROM ventas.pedido p;

-- LogPedidos.listarDetallePedidosVenta (invoicing bills an order: its lines under the condition that the sale's
-- lines take, idfacturacion being the order's id), columns as frmFacturacion reads them: 0-18 as
-- v_listar_detalle_pedidos, 19 despachado, 20 pendiente, 21 costo, 22 val_unidad, 23 val_min.
CREATE VIEW ventas.v_listar_detalle_pedidos_venta AS
SELECT d.idproducto, d.idalmacen, d.descripcion, d.unidad, d.cantidad, d.precio, d.dscto, d.subtotal, d.igv, d.importe,
       d.porc_igv, d.item, d.idunimed, d.tipo_precio, d.idlista, d.idpedido, d.estado, d.importe_bruto, d.controla_stock,
       0 AS despachado, d.cantidad AS pendiente, d.costo, d.val_unidad, d.val_min, d.idpedido AS idfacturacion
  FROM ventas.v_listar_detalle_pedidos d;

-- A credit application is billed at the client's address and with its salesman (frmListadoSolicitudCredito;
-- LogFacturacion.v_listar_solicitud_credito_ventas filters idsolicitud_credito, idtienda).
ALTER TABLE ventas.solicitud_credito ADD COLUMN iddircliente varchar(10), ADD COLUMN idpersonal varchar(8);
UPDATE ventas.solicitud_credito s SET iddircliente = (SELECT min(d.iddircliente) FROM configuracion.dircliente d
 WHERE d.idcliente = s.idcliente), idpersonal = '001';
CREATE VIEW ventas.v_listar_solicitud_credito_ventas AS
SELECT s.idtienda, s.idsolicitud, s.nro_solicitud, to_char(s.fecha, 'DD/MM/YYYY') AS fecha, s.cliente,
       s.nro_documento, s.monto, s.estado, s.idcliente, s.iddircliente, d.idruta, s.idpersonal,
       s.idsolicitud AS idsolicitud_credito
  FROM ventas.solicitud_credito s
  LEFT JOIN configuracion.dircliente d ON d.iddircliente = s.iddircliente
 ORDER BY s.fecha, s.idsolicitud;

-- Ventas > Pedidos (frmPedidos), open to the admin user.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (6060, 'Pedidos', false, 6060, 'org.elretec.amipro.ventas.frmPedidos', 5000, 60, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 6060, true, false) ON CONFLICT DO NOTHING;
-- Admin's order series (user management keeps it on the user; frmPedidos reads it as a number).
UPDATE seguridad.usuarios SET idseriepedido = '001' WHERE idusuario = '001' AND coalesce(idseriepedido, '') = '';
-- An order on credit gets its instalments from frmGenCuotasPagos (frmPedidos reads flag 14).
INSERT INTO sistema.flag_config (idflagconfig, descripcion, estado, operacion) VALUES (14, 'GENERAR CUOTAS DE CREDITO EN PEDIDOS', true, true)
ON CONFLICT DO NOTHING;
