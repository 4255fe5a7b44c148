-- Kardex: the stock moves that the valued kardex reads (almacen.isp_kardex_valorado_costo_promedio,
-- 20_almacen.sql), loaded after the notes, sales and transfers.
-- The moves of the kardex (d), in the base unit, as the writes move the stock: the initial
-- inventory (E), where the kardex starts; the lines of the warehouse notes that control stock (E
-- entry, S exit; an annulled note gave its stock back); a transfer that is not annulled leaves its
-- warehouse (S) and enters the destination one (E, at the line's cost) at once or, when it has a
-- receipt (transaction 17), once that is confirmed; the lines of the sales and other exits (S, in the unit sold; annulling a
-- sale gives nothing back) and of the credit notes that return the goods (E, at the initial
-- inventory's cost). Purchases and remission guides move no stock (guia is false throughout), nor do
-- a sundry income and an opening balance, the only saves that write their line's price list. A note
-- counts on its day, as the other moves and the kardex's dates do.
CREATE VIEW almacen.v_kardex_movimientos AS
SELECT i.idproducto, i.idalmacen, 1 AS idunimed, i.fecha::timestamp AS fecha, 'INV'::varchar AS tipodoc,
       'INVENTARIO INICIAL'::varchar AS documento, ''::varchar AS cliprov, ''::varchar AS ruc, i.cantidad,
       i.costo, 'E'::varchar AS movi, NULL::varchar AS idtipcomprobante, '1'::varchar AS estado, false AS guia
  FROM almacen.inventario_inicial i
UNION ALL
SELECT d.idproducto, m.idalmacen, 1, m.fecha::date::timestamp, coalesce(t.abreviatura, m.id_comprobante), m.serie || '-' || m.numero,
       coalesce(pv.razon_social, ''), coalesce(pv.ruc, ''), d.cantidad * d.val_unidad,
       round(d.precio / coalesce(nullif(d.val_unidad, 0), 1), 4), CASE WHEN m.ingreso THEN 'E' ELSE 'S' END,
       m.id_comprobante, m.id_estado::varchar, false
  FROM almacen.det_movimiento d
  JOIN almacen.movimiento m ON m.id_movimiento = d.id_movimiento
  LEFT JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = m.id_comprobante
  LEFT JOIN configuracion.proveedor pv ON pv.idproveedor = m.id_proveedor
 WHERE d.controla_stock AND m.id_estado <> 3
UNION ALL
SELECT d.idproducto, x.idalmacen, 1, g.fecha, g.tip_comprobante, g.nro_comprobante, coalesce(a.nombre, ''), '',
       d.cantidad * coalesce(u.equivalencia, 1), round(d.precio / coalesce(nullif(u.equivalencia, 0), 1), 4), x.movi,
       g.idtipcomprobante, g.estado, false
  FROM almacen.det_guiaremision d
  JOIN almacen.guiaremision g ON g.idguiaremision = d.idguiaremision
  LEFT JOIN configuracion.unidadmedida u ON u.idunimed = d.idunimed
 CROSS JOIN LATERAL (VALUES (CASE WHEN g.idtranzaccion = '17' THEN NULL ELSE g.idalmacen END, 'S'::varchar, g.idalmacen_destino),
        (CASE WHEN g.idtranzaccion = '17' THEN CASE WHEN g.confirm_traslado = 'S' THEN g.idalmacen_destino END
              WHEN NOT EXISTS (SELECT 1 FROM almacen.guiaremision r WHERE r.idguia_salida = g.idguiaremision) THEN g.idalmacen_destino END,
         'E', g.idalmacen)) x (idalmacen, movi, otro)
  LEFT JOIN configuracion.almacen a ON a.idalmacen = x.otro
 WHERE g.tipo_guia = 'T' AND g.anulado <> 'S' AND g.estado = '1' AND x.idalmacen IS NOT NULL
UNION ALL
SELECT d.idproducto::varchar, d.idalmacen, 1, f.fecha_emision::timestamp, coalesce(t.abreviatura, f.idtipcomprobante),
       f.nro_comprobante, f.cliente, f.nro_documento,
       d.cantidad * CASE WHEN f.dev_nc = 'S' THEN 1 ELSE coalesce((SELECT max(u.equivalencia) FROM configuracion.unidadmedida u
                                                                   WHERE u.abreviatura = d.unidad), 1) END,
       CASE WHEN f.dev_nc = 'S' THEN coalesce(i.costo, 0) ELSE 0 END, CASE WHEN f.dev_nc = 'S' THEN 'E' ELSE 'S' END,
       f.idtipcomprobante, f.estado, false
  FROM ventas.det_facturacion d
  JOIN ventas.facturacion f ON f.idfacturacion = d.idfacturacion
  LEFT JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = f.idtipcomprobante
  LEFT JOIN almacen.inventario_inicial i ON i.idproducto = d.idproducto AND i.idalmacen = d.idalmacen
 WHERE (f.idtipcomprobante <> '06' OR f.dev_nc = 'S') AND d.idlistaprecios IS NULL;
