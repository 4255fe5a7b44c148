-- The orders' printing panel (frmImprimirPedidos).

-- LogPedidos.v_listar_detalle_pedidos_facturacion (an order's lines as the panel bills them): 0 idproducto,
-- 1 idalmacen, 2 descripcion, 3 unidad, 4 cantidad, 5 precio, 6 dscto, 7 igv, 8 subtotal, 9 importe,
-- 10 porc_igv, 11 item, 12 idunimed, 13 tipo_precio, 14 idlista, 15 idpedido, 16 estado, 17 importe_bruto,
-- 18 cantidad_facturada, 19 val_unidad, 20 cantidad_pendiente (what valid sales documents of the order have
-- not yet billed of the product).
CREATE VIEW ventas.v_listar_detalle_pedidos_facturacion AS
SELECT d.idproducto, d.idalmacen, d.descripcion, d.unidad, d.cantidad, d.precio, d.dscto,
       d.importe - round(d.importe * 100 / (100 + d.porc_igv), 2) AS igv,
       round(d.importe * 100 / (100 + d.porc_igv), 2) AS subtotal,
       d.importe, d.porc_igv, d.item, d.idunimed, d.tipo_precio, d.idlista, d.idpedido, d.estado,
       round(d.cantidad * d.precio, 2) AS importe_bruto, coalesce(b.facturada, 0) AS cantidad_facturada,
       coalesce(l.val_unidad, 1) AS val_unidad, d.cantidad - coalesce(b.facturada, 0) AS cantidad_pendiente
  FROM ventas.det_pedido d
  LEFT JOIN (SELECT f.idpedido, x.idproducto, sum(x.cantidad) AS facturada
               FROM ventas.det_facturacion x JOIN ventas.facturacion f USING (idfacturacion)
              WHERE f.estado = '1' GROUP BY f.idpedido, x.idproducto) b ON b.idpedido = d.idpedido AND b.idproducto = d.idproducto
  LEFT JOIN configuracion.lista_precios_producto l ON l.idlistaprecios = d.idlista::integer AND l.idproducto = d.idproducto
       AND l.idunimed::text = d.idunimed AND l.idtipos_precio = d.tipo_precio
 ORDER BY d.idpedido, d.item;

-- LogPedidos.listarPedidosCaja as the printing panel reads it too: 0-27 as before (frmVisorPedidos'),
-- then what the panel hands the sales viewer: 28 idpersonal (seller), 29 glosa, 30 idcliente,
-- 31 iddircliente, 32 idruta, 33 idtipventa; the filters' columns (estado, cantidad_pendiente,
-- monto_pendiente) follow.
DROP VIEW ventas.v_listar_pedidos_caja;
CREATE VIEW ventas.v_listar_pedidos_caja AS
SELECT p.serie, p.nro_comprobante, p.idpedido, k.razon_social AS cliente, k.nro_documento AS ruc,
       coalesce(dc.direccion, '') AS direccion, p.iddivisa, d.abreviatura AS moneda, p.subtotal, p.igv, p.total,
       to_char(p.fecha_emision, 'DD/MM/YYYY') AS fecha, fp.descripcion AS formapago,
       CASE WHEN p.estado_credito = '1' THEN 'CREDITO' ELSE 'CONTADO' END AS tventa, coalesce(p.idpersonal, '') AS idpersonal,
       p.idcliente, coalesce(p.iddircliente, '') AS iddircliente, p.idformapago, p.idtipcomprobante, p.facturado, p.anulado,
       p.estado_credito, coalesce(tc.abreviatura, '') AS comprobante, p.gen_guia, p.pendiente_despacho, p.monto_adelanto,
       p.pendiente_despacho AS separacion, p.idtienda, coalesce(p.idpersonal, '') AS vendedor, p.glosa,
       p.idcliente AS cliente_venta, coalesce(p.iddircliente, '') AS dircliente_venta, coalesce(p.idruta, '') AS idruta,
       p.idtipventa, p.estado,
       (SELECT sum(l.cantidad) FROM ventas.det_pedido l WHERE l.idpedido = p.idpedido)
         - coalesce((SELECT sum(l.cantidad) FROM ventas.det_facturacion l JOIN ventas.facturacion f USING (idfacturacion)
                      WHERE f.idpedido = p.idpedido AND f.estado = '1'), 0) AS cantidad_pendiente,
       p.total - coalesce((SELECT sum(f.total) FROM ventas.facturacion f WHERE f.idpedido = p.idpedido AND f.estado = '1'), 0)
         AS monto_pendiente
  FROM ventas.pedido p
  JOIN configuracion.cliente k ON k.idcliente = p.idcliente
  JOIN configuracion.divisa d ON d.iddivisa = p.iddivisa
  JOIN configuracion.formapago fp ON fp.idformapago = p.idformapago
  LEFT JOIN configuracion.tipcomprobante tc ON tc.idtipcomprobante = p.idtipcomprobante
  LEFT JOIN configuracion.dircliente dc ON dc.iddircliente = p.iddircliente
 ORDER BY p.fecha_emision, p.idpedido;

-- seguridad.v_usuario_caja (05_seguridad_sistema.sql) with what the sales screens that pick the user's box filter by:
-- 13 std_caja (the box's state, '1' active), 14 std_user_caja (the user's, 'A'), 15 venta_contado,
-- 16 venta_credito ('1' when the box sells cash or on credit).
CREATE OR REPLACE VIEW seguridad.v_usuario_caja AS
SELECT uc.idcaja, c.descripcion AS caja, uc.idusuario, c.idtienda, c.idsucursal, uc.estado, uc.cod_usuario,
       uc.fecha_registro, u.camp2 AS usuario, uc.idusuario AS idusuario_caja, uc.idturno, t.descripcion AS turno, uc.predeterminado,
       c.estado AS std_caja, uc.estado AS std_user_caja, c.venta_cont AS venta_contado, c.venta_credito
  FROM seguridad.usuario_caja uc
  JOIN configuracion.caja c ON c.idcaja = uc.idcaja
  JOIN seguridad.usuarios u ON u.idusuario = uc.idusuario
  LEFT JOIN configuracion.turno t ON t.idturno = uc.idturno;

-- The printing panel and sales list, under Ventas.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (6110, 'PANEL DE IMPRESION DE PEDIDOS', false, 6110, 'org.elretec.amipro.ventas.frmImprimirPedidos', 5000, 71, '0', NULL),
 (6120, 'LISTADO DE VENTAS', false, 6120, 'org.elretec.amipro.ventas.frmListVentas', 5000, 72, '0', NULL);
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 6110, true, false), ('001', 6120, true, false)
ON CONFLICT DO NOTHING;
