-- P12, kardex side: the stock moves that the valued kardex reads (almacen.isp_kardex_valorado_costo_promedio,
-- p12_almacen.sql), loaded after the purchases, sales, guides and transfers.
-- The moves of the kardex (d), in the base unit: entries (movi E) of the initial inventory and of
-- the purchases that are not voided (at their cost; a purchase before the product's initial
-- inventory in that warehouse is already in it), exits (movi S) of the guides' lines from their
-- warehouse, with the guide's document type and state (guia true: the caller picks which guides
-- count), and of the lines of the valid sales that no guide took out (credit notes are not sales);
-- a transfer that is not annulled leaves its warehouse (S) and enters the destination one (E) at
-- the line's cost.
CREATE VIEW almacen.v_kardex_movimientos AS
SELECT i.idproducto, i.idalmacen, 1 AS idunimed, i.fecha::timestamp AS fecha, 'INV'::varchar AS tipodoc,
       'INVENTARIO INICIAL'::varchar AS documento, ''::varchar AS cliprov, ''::varchar AS ruc, i.cantidad,
       i.costo, 'E'::varchar AS movi, NULL::varchar AS idtipcomprobante, '1'::varchar AS estado, false AS guia
  FROM almacen.inventario_inicial i
UNION ALL
SELECT d.idproducto, d.idalmacen, 1, c.fecha_emision::timestamp, coalesce(t.abreviatura, c.idtipcomprobante),
       c.serie || '-' || c.nrocomprobante, pv.razon_social, pv.ruc, d.cantidad * coalesce(u.equivalencia, 1),
       round(d.precio / coalesce(nullif(u.equivalencia, 0), 1), 4), 'E', c.idtipcomprobante, c.estado::varchar, false
  FROM compras.det_compras d
  JOIN compras.compras c ON c.anio = d.anio AND c.idmeses = d.idmeses AND c.idcompra = d.idcompra
  JOIN configuracion.proveedor pv ON pv.idproveedor = c.idproveedor
  LEFT JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = c.idtipcomprobante
  LEFT JOIN configuracion.unidadmedida u ON u.idunimed = d.idunimed
  LEFT JOIN almacen.inventario_inicial i ON i.idproducto = d.idproducto AND i.idalmacen = d.idalmacen
 WHERE c.estado <> 3 AND (i.fecha IS NULL OR c.fecha_emision >= i.fecha)
UNION ALL
SELECT d.idproducto, g.idalmacen, 1, g.fecha, g.tip_comprobante, g.nro_comprobante, g.nombre, g.nro_documento,
       d.cantidad, 0, 'S', g.idtipcomprobante, g.estado, true
  FROM almacen.det_guiaremision d
  JOIN almacen.guiaremision g ON g.idguiaremision = d.idguiaremision
 WHERE g.tipo_guia <> 'T'
UNION ALL
SELECT d.idproducto, x.idalmacen, 1, g.fecha, g.tip_comprobante, g.nro_comprobante, coalesce(a.nombre, ''), '',
       d.cantidad, d.precio, x.movi, g.idtipcomprobante, g.estado, false
  FROM almacen.det_guiaremision d
  JOIN almacen.guiaremision g ON g.idguiaremision = d.idguiaremision
 CROSS JOIN LATERAL (VALUES (g.idalmacen, 'S'::varchar, g.idalmacen_destino), (g.idalmacen_destino, 'E', g.idalmacen)) x (idalmacen, movi, otro)
  LEFT JOIN configuracion.almacen a ON a.idalmacen = x.otro
 WHERE g.tipo_guia = 'T' AND g.anulado <> 'S' AND g.estado = '1' AND x.idalmacen IS NOT NULL
UNION ALL
SELECT d.idproducto::varchar, d.idalmacen, 1, f.fecha_emision::timestamp, coalesce(t.abreviatura, f.idtipcomprobante),
       f.nro_comprobante, f.cliente, f.nro_documento, d.cantidad, 0, 'S', f.idtipcomprobante, f.estado, false
  FROM ventas.det_facturacion d
  JOIN ventas.facturacion f ON f.idfacturacion = d.idfacturacion
  LEFT JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = f.idtipcomprobante
 WHERE f.estado = '1' AND f.eliminado <> 'S' AND f.idtipcomprobante <> '06'
   AND NOT EXISTS (SELECT 1 FROM almacen.guiaremision g WHERE g.idfacturacion = f.idfacturacion);
