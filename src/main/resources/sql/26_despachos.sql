-- Dispatch guides (almacen.frmDespachos, Almacen > PANEL DE DESPACHOS-ALMACEN). A dispatch
-- guide (tip_comprobante DES, type 32) is a guide of almacen.guiaremision that delivers what a sales
-- document sold, line by line (almacen.det_guiaremision); the serial numbers that it delivers are
-- marked D in ventas.det_series_facturacion.

-- The store's dispatch series, printed with the internal guide's template.
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, plantilla, cod_usuario) VALUES
    ('001', '001', '001', '32', '0001', 'target/plantillas/Automotris/pnlDocInternoTraslado.jasper', '001')
ON CONFLICT DO NOTHING;

-- LogPedidos.listarDetalleFacturacion as before, with 19 what the valid guides of the document have
-- dispatched of the line's product and 20 what is still to dispatch (the dispatch screen reads them;
-- no other screen reads 19-20); invoicing (frmFacturacion, a document's lines loaded back) reads 22 the value of the
-- line's unit and 23 its minimum, from the product's price row of that unit (1 and 0 when it has none).
DROP VIEW ventas.v_listar_detalle_facturacion;
CREATE VIEW ventas.v_listar_detalle_facturacion AS
SELECT d.idproducto, d.idalmacen, d.descripcion, d.unidad, d.cantidad, d.precio, d.dscto,
       round(d.importe * 100 / (100 + d.porc_igv), 2) AS subtotal,
       d.importe - round(d.importe * 100 / (100 + d.porc_igv), 2) AS igv,
       d.importe, d.porc_igv, d.item, d.idfacturacion,
       '01'::varchar AS tipo_precio, 1 AS idlista, round(d.cantidad * d.precio - d.importe, 2) AS dscto_importe,
       round(d.cantidad * d.precio, 2) AS importe_bruto, '1'::varchar AS idunimed,
       CASE WHEN s.idproducto IS NULL THEN 0 ELSE 1 END AS controla_stock, coalesce(g.despachado, 0) AS despachado,
       greatest(d.cantidad - coalesce(g.despachado, 0), 0) AS pendiente, d.precio AS costo,
       coalesce(lp.val_unidad, 1) AS val_unidad, coalesce(lp.val_minimo, 0) AS val_minimo
  FROM ventas.det_facturacion d
  LEFT JOIN LATERAL (SELECT l.val_unidad, l.val_minimo FROM configuracion.lista_precios_producto l
                      WHERE l.idproducto = d.idproducto AND l.idunimed = coalesce(d.idunimed, 1)
                      ORDER BY l.idlistaprecios = coalesce(d.idlistaprecios, 1) DESC, l.predeterminado DESC LIMIT 1) lp ON true
  LEFT JOIN configuracion.producto_almacen s ON s.idproducto = d.idproducto AND s.idalmacen = d.idalmacen
  LEFT JOIN (SELECT r.idfacturacion, x.idproducto, sum(x.cantidad) AS despachado FROM almacen.det_guiaremision x
               JOIN almacen.guiaremision r ON r.idguiaremision = x.idguiaremision
              WHERE r.anulado = 'N' GROUP BY r.idfacturacion, x.idproducto) g
         ON g.idfacturacion = d.idfacturacion AND g.idproducto = d.idproducto
 ORDER BY d.idfacturacion, d.item;

-- LogGuiaremision.v_listar_detalle_guia_remisio as the transfers (25_transferencias.sql) read it, with 1 the guide's
-- warehouse, which the dispatch screen reads there (no other screen reads column 1): 0 idproducto, 1 idalmacen,
-- 2 descripcion, 3 unidad, 4 cantidad, 5 idguiaremision, 6 cost, 7 subtotal, 8 IGV, 9 total, 10 % IGV, 11 item,
-- 12 unit code (1, the base unit, when the line has none), 13 price type, 14 price list, 15 stock control, 19 weight.
ALTER TABLE almacen.det_guiaremision ADD COLUMN IF NOT EXISTS idunimed integer, ADD COLUMN IF NOT EXISTS precio numeric(12,4) NOT NULL DEFAULT 0;
DROP VIEW almacen.v_listar_detalle_guia_remision;
CREATE VIEW almacen.v_listar_detalle_guia_remision AS
SELECT d.idproducto, coalesce(g.idalmacen, 1) AS idalmacen, d.descripcion, d.unidad, d.cantidad, d.idguiaremision, d.precio,
       round(d.cantidad * d.precio, 2) AS subtotal, 0::numeric AS igv, round(d.cantidad * d.precio, 2) AS total, 0::numeric AS porc_igv,
       d.item AS nro_item, coalesce(d.idunimed::text, '1') AS idunimed, ''::text AS idtipos_precio, ''::text AS idlistaprecios,
       '1'::text AS controla_stock, ''::text AS c16, ''::text AS c17, ''::text AS c18, 0::numeric AS peso
  FROM almacen.det_guiaremision d
  JOIN almacen.guiaremision g ON g.idguiaremision = d.idguiaremision
 ORDER BY d.idguiaremision, d.item;

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (12800, 'PANEL DE DESPACHOS-ALMACEN', false, 12800, 'org.elretec.amipro.almacen.frmDespachos', 12000, 80, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 12800, true, false)
ON CONFLICT DO NOTHING;

-- The initial inventory as it is entered (Almacen > INGRESO DE INVETARIO INICIAL, almacen.frmIngInventarioIniciales, with the series
-- dialogs that it opens): each user's lines of products by warehouse, unit,
-- quantity and cost, consolidated later into almacen.inventario_inicial; their serial numbers go into almacen.series_productos.
CREATE TABLE almacen.stock_inicial (
    idstockinic serial        PRIMARY KEY,
    idusuario   varchar(10)   NOT NULL,
    idalmacen   integer       NOT NULL REFERENCES configuracion.almacen,
    idproducto  varchar(20)   NOT NULL REFERENCES configuracion.producto,
    idunimed    integer,
    fec_proceso date          NOT NULL DEFAULT current_date,
    cantidad    numeric(12,3) NOT NULL DEFAULT 0,
    costo       numeric(12,4) NOT NULL DEFAULT 0
);
-- LogInventarios.v_listar_inv_inicial: 0 line, 1 user's login, 2 sub-group, 3 product, 4 warehouse, 5 name, 6 unit,
-- 7 quantity, 8 cost, 9 value, 10 date, 11 user, 12 unit code; filter idusuario.
CREATE VIEW almacen.v_listar_inv_inicial AS
SELECT s.idstockinic, coalesce(u.camp2, s.idusuario) AS usuario, coalesce(g.nombre, '') AS subgrupo, s.idproducto, s.idalmacen, p.descripcion,
       coalesce(m.abreviatura, '') AS unidad, s.cantidad, s.costo, round(s.cantidad * s.costo, 2) AS valor, s.fec_proceso, s.idusuario,
       coalesce(s.idunimed::text, '1') AS idunimed
  FROM almacen.stock_inicial s
  JOIN configuracion.producto p ON p.idproducto = s.idproducto
  LEFT JOIN configuracion.subgrupo g ON g.idsubgrupo = p.idsubgrupo
  LEFT JOIN configuracion.unidadmedida m ON m.idunimed = s.idunimed
  LEFT JOIN seguridad.usuarios u ON u.idusuario = s.idusuario
 ORDER BY s.idstockinic;

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (12801, 'INGRESO  DE INVETARIO INICIAL', false, 12801, 'org.elretec.amipro.almacen.frmIngInventarioIniciales', 12000, 81, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 12801, true, false)
ON CONFLICT DO NOTHING;
