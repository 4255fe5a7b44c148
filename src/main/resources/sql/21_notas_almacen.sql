-- Warehouse entry and exit notes (notas de ingreso / salida) of the org.brarezo screens. A note is a
-- movement of a store's warehouse with its lines; saving it moves the products' stock (in the base
-- unit: quantity times the unit's value, for products that control stock) and takes its number from
-- the series (configuracion.series.correlativo); voiding it (id_estado 3) gives the stock back.
CREATE TABLE IF NOT EXISTS almacen.movimiento (
    id_movimiento      bigserial PRIMARY KEY,
    ingreso            boolean       NOT NULL DEFAULT false,
    salida             boolean       NOT NULL DEFAULT false,
    idtienda           varchar(3)    NOT NULL REFERENCES sistema.tienda,
    id_comprobante     varchar(3)    NOT NULL REFERENCES configuracion.tipcomprobante,
    serie              varchar(4)    NOT NULL,
    numero             varchar(10)   NOT NULL,
    id_comprobanteref  varchar(3),
    doc_referencia     varchar(30)   NOT NULL DEFAULT '',
    idalmacen          integer       NOT NULL REFERENCES configuracion.almacen,
    idtranzaccion      varchar(3)    REFERENCES configuracion.tranzaccion,
    id_motivo          varchar(3),
    fecha              timestamp     NOT NULL,
    fec_ingalmacen     timestamp,
    id_proveedor       varchar(20),
    id_dirproveedor    varchar(20),
    id_moneda          integer,
    id_tipocambio      integer,
    id_igv             integer,
    id_operacion       integer,
    imp_bruto          numeric(12,2) NOT NULL DEFAULT 0,
    imp_dscto          numeric(12,2) NOT NULL DEFAULT 0,
    porcent_dscto      numeric(12,2) NOT NULL DEFAULT 0,
    valor_venta        numeric(12,2) NOT NULL DEFAULT 0,
    imp_igv            numeric(12,2) NOT NULL DEFAULT 0,
    imp_neto           numeric(12,2) NOT NULL DEFAULT 0,
    glosa              varchar(250)  NOT NULL DEFAULT '',
    id_vendedor        varchar(10),
    id_responsable     varchar(10),
    idusuario          varchar(10),
    codigorefk         varchar(40),
    id_ordenproduccion bigint        NOT NULL DEFAULT 0,
    id_cotizaorden     bigint        NOT NULL DEFAULT 0,
    id_tipoventa       integer,
    serie_guia         varchar(4)    NOT NULL DEFAULT '',
    serie_comprobante  varchar(4)    NOT NULL DEFAULT '',
    numero_comprobante varchar(20)   NOT NULL DEFAULT '',
    id_comprobanteguia varchar(3),
    id_movimientoref   bigint        NOT NULL DEFAULT 0,
    id_sucursal_ref    integer       NOT NULL DEFAULT 0,
    tabla              varchar(60)   NOT NULL DEFAULT '',
    esquema            varchar(60)   NOT NULL DEFAULT '',
    id_estado          integer       NOT NULL DEFAULT 1,
    motivo_anulacion   varchar(250),
    fecha_registro     timestamp     DEFAULT now(),
    UNIQUE (idtienda, id_comprobante, serie, numero)
);

CREATE TABLE IF NOT EXISTS almacen.det_movimiento (
    id_det            bigserial PRIMARY KEY,
    id_movimiento     bigint        NOT NULL REFERENCES almacen.movimiento ON DELETE CASCADE,
    item              integer       NOT NULL,
    tipo              varchar(10)   NOT NULL DEFAULT '',
    idproducto        varchar(20)   NOT NULL REFERENCES configuracion.producto,
    descripcion       varchar(250)  NOT NULL DEFAULT '',
    idunimed          integer,
    idlistaprecios    integer,
    cantidad          numeric(12,3) NOT NULL,
    precio            numeric(12,4) NOT NULL DEFAULT 0,
    dscto             numeric(12,2) NOT NULL DEFAULT 0,
    imp_igv           numeric(12,2) NOT NULL DEFAULT 0,
    subtotal          numeric(12,2) NOT NULL DEFAULT 0,
    total             numeric(12,2) NOT NULL DEFAULT 0,
    imp_dscto         numeric(12,2) NOT NULL DEFAULT 0,
    imp_bruto         numeric(12,2) NOT NULL DEFAULT 0,
    porcent_igv       numeric(5,2)  NOT NULL DEFAULT 0,
    controla_stock    boolean       NOT NULL DEFAULT true,
    costo             numeric(12,4) NOT NULL DEFAULT 0,
    val_unidad        numeric(12,4) NOT NULL DEFAULT 1,
    val_minimo        numeric(12,4) NOT NULL DEFAULT 0,
    id_unidadventa    integer,
    val_unidadventa   numeric(12,4) NOT NULL DEFAULT 1
);

-- LogNotaSalida.V_NOTASALIDA: the exit notes, by the list's and the note's indexes: 0 document, 1 date,
-- 2 client, 3 currency, 4 exchange rate, 5 total, 6 state, 7 state id, 8 client's document, 9 movement,
-- 10 series, 11 number, 12-13 document and reference types, 14 warehouse, 15 transaction, 16 reference,
-- 17 company, 18 date in the warehouse, 19-24 totals and gloss, 25 branch, 26 store, 27 client's code,
-- 28 IGV id, 29 rate id, 30 currency id, 31 user, 32 IGV %, 33 operation, 34 exempt value, 35 shown
-- reference, 36-37 entry/exit, 38 guide, 39-40 production order, 41 responsible, 42 sale type,
-- 43 link key, 44 table, 45 schema; filtered by salida, idtienda, documento, cliente, doc_cliente,
-- id_cliente, fecha, id_movimiento.
CREATE OR REPLACE VIEW almacen.v_notasalida AS
SELECT m.serie || '-' || m.numero AS documento, m.fecha, coalesce(c.razon_social, pr.razon_social, '') AS cliente,
       coalesce(d.abreviatura, '') AS moneda, coalesce(tc.venta, 0) AS tipo_cambio, m.imp_neto AS total,
       CASE m.id_estado WHEN 3 THEN 'ANULADO' ELSE 'REGISTRADO' END AS estado, m.id_estado,
       coalesce(c.nro_documento, pr.ruc, '') AS doc_cliente, m.id_movimiento, m.serie, m.numero, m.id_comprobante,
       m.id_comprobanteref, m.idalmacen, m.idtranzaccion, m.doc_referencia, s.id_empresa, m.fec_ingalmacen,
       m.imp_bruto, m.imp_dscto, m.porcent_dscto, m.valor_venta, m.imp_igv, m.glosa, t.idsucursal AS id_sucursal,
       m.idtienda, m.id_proveedor AS id_cliente, m.id_igv, m.id_tipocambio, m.id_moneda, m.idusuario,
       coalesce(i.valor_igv, 0) AS porcent_igv, coalesce(m.id_operacion, 1) AS id_operacion, 0::numeric AS valor_exonerado,
       m.doc_referencia AS referencia, m.ingreso, m.salida, '-'::text AS guia, m.id_ordenproduccion::text AS orden,
       m.id_ordenproduccion, m.id_responsable, m.id_tipoventa, coalesce(m.codigorefk, '') AS codigorefk, m.tabla, m.esquema
  FROM almacen.movimiento m
  JOIN sistema.tienda t ON t.idtienda = m.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
  LEFT JOIN configuracion.cliente c ON c.idcliente = m.id_proveedor
  LEFT JOIN configuracion.proveedor pr ON pr.idproveedor = m.id_proveedor
  LEFT JOIN configuracion.divisa d ON d.iddivisa = m.id_moneda
  LEFT JOIN sistema.tipocambio tc ON tc.idtipocambio = m.id_tipocambio
  LEFT JOIN sistema.igv i ON i.idigv = m.id_igv
 WHERE m.salida;

-- LogNotaSalida.V_DETNOTAINGRESO: a note's lines in the grid's columns: 0 item, 1 type, 2 product, 3 name,
-- 4 unit, 5 quantity, 6 price, 7 discount, 8 IGV, 9 subtotal, 10 total, 11 "+", 12-13 discount and gross
-- amounts, 14 unit id, 15 price list, 16 IGV %, 17 quantity as typed, 18 controls stock, 19 cost,
-- 20 state, 21 unit value, 22 minimum, 23 op (2: stored), 24 line id, 25 sale unit, 26 its value, 27 movement,
-- 32 counts in the inventory (1), 37 managed by lots, 38 by serial numbers (the entry note's last columns).
CREATE OR REPLACE VIEW almacen.v_det_movimiento AS
SELECT d.item, d.tipo, d.idproducto, coalesce(nullif(d.descripcion, ''), p.descripcion) AS producto,
       coalesce(u.nombre, '') AS unidad, d.cantidad, d.precio, d.dscto, d.imp_igv, d.subtotal, d.total, '+'::text AS agrega,
       d.imp_dscto, d.imp_bruto, d.idunimed, d.idlistaprecios, d.porcent_igv, d.cantidad AS cantidad_edita,
       d.controla_stock, d.costo, '1'::text AS estado, d.val_unidad, d.val_minimo, '2'::text AS op, d.id_det,
       d.id_unidadventa, d.val_unidadventa, d.id_movimiento, d.descripcion, d.precio AS precio_unitario, d.costo AS costo_unitario,
       d.idproducto AS id_producto, '1'::text AS inventario, p.codbar, p.idsubgrupo, p.idmarca, p.estado AS estado_producto,
       false AS gestiona_lotes, p.inc_serie = '1' AS gestiona_series
  FROM almacen.det_movimiento d
  JOIN configuracion.producto p ON p.idproducto = d.idproducto
  LEFT JOIN configuracion.unidadmedida u ON u.idunimed = d.idunimed
 ORDER BY d.id_movimiento, d.item;

-- LogNotaSalida.V_NOTASALIDADET_R: a note with its lines for its printed form.
CREATE OR REPLACE VIEW almacen.v_notasalidadet_r AS
SELECT n.*, d.item, d.idproducto, d.producto, d.unidad, d.cantidad, d.precio, d.total AS total_linea
  FROM almacen.v_notasalida n
  JOIN almacen.v_det_movimiento d ON d.id_movimiento = n.id_movimiento;

-- LogProducto.v_producto_stock (a note's line by its code): 0 id_producto, 1 name, 2 controls stock, 3 stock
-- in all warehouses, 4 subgroup, 5 bar code, 6 state, 7 tax, 8 IGV %.
CREATE OR REPLACE VIEW almacen.v_producto_stock_nota AS
SELECT p.idproducto AS id_producto, p.descripcion, p.controla_stock = '1' AS controla_stock,
       coalesce((SELECT sum(s.stock) FROM configuracion.producto_almacen s WHERE s.idproducto = p.idproducto), 0) AS stock,
       p.idsubgrupo, p.codbar, p.estado, p.impuesto, p.porcent_igv
  FROM configuracion.producto p;

-- LogCliente.V_DIRECCION: the addresses of a client or supplier (the note picks either), 0 id, 1 address;
-- filtered by id_persona.
CREATE OR REPLACE VIEW almacen.v_direccion AS
SELECT iddircliente AS id_direccion, direccion, idcliente AS id_persona, estado FROM configuracion.dircliente
UNION ALL
SELECT iddirproveedor::varchar, nomvia, idproveedor, estado FROM configuracion.dirproveedor;

-- LogNotaIngreso.V_NOTAINGRESO: the entry notes, by the list's and the note's indexes: 0 document, 1 guide date,
-- 2 supplier, 3 currency, 4 exchange rate, 5 total, 6 state, 7 state id, 8 supplier's document, 9 movement,
-- 10 series, 11 number, 12-13 document and reference types, 14 warehouse, 15 transaction, 16 guide, 17 company,
-- 18 date in the warehouse, 19-24 totals and gloss, 25 branch, 26 store, 27 supplier's code, 28 IGV id, 29 rate id,
-- 30 currency id, 31 user, 32 IGV %, 33 operation, 34 exempt value, 35 purchase order, 36-37 entry/exit,
-- 38 supplier's document number, 39 production order, 40 purchase order id, 41 responsible, 42 guide series,
-- 43 document series, 44 document number, 45 guide type, 46 reference document; filtered by id_empresa,
-- documento, proveedor, doc_proveedor, id_cliente, fecha, id_movimiento.
CREATE OR REPLACE VIEW almacen.v_notaingreso AS
SELECT m.serie || '-' || m.numero AS documento, m.fecha, coalesce(pr.razon_social, c.razon_social, '') AS proveedor,
       coalesce(d.abreviatura, '') AS moneda, coalesce(tc.venta, 0) AS tipo_cambio, m.imp_neto AS total,
       CASE m.id_estado WHEN 3 THEN 'ANULADO' ELSE 'REGISTRADO' END AS estado, m.id_estado,
       coalesce(pr.ruc, c.nro_documento, '') AS doc_proveedor, m.id_movimiento, m.serie, m.numero, m.id_comprobante,
       m.id_comprobanteref, m.idalmacen, m.idtranzaccion, m.doc_referencia, s.id_empresa, coalesce(m.fec_ingalmacen, m.fecha) AS fec_ingalmacen,
       m.imp_bruto, m.imp_dscto, m.porcent_dscto, m.valor_venta, m.imp_igv, m.glosa, t.idsucursal AS id_sucursal,
       m.idtienda, m.id_proveedor AS id_cliente, m.id_igv, m.id_tipocambio, m.id_moneda, m.idusuario,
       coalesce(i.valor_igv, 0) AS porcent_igv, coalesce(m.id_operacion, 1) AS id_operacion, 0::numeric AS valor_exonerado,
       CASE WHEN m.id_cotizaorden > 0 THEN m.id_cotizaorden::text ELSE '' END AS orden_compra, m.ingreso, m.salida,
       m.numero_comprobante AS nro_documento, m.id_ordenproduccion, m.id_cotizaorden, m.id_responsable, m.serie_guia,
       m.serie_comprobante, m.numero_comprobante, m.id_comprobanteguia,
       CASE WHEN m.numero_comprobante <> '' THEN m.serie_comprobante || '-' || m.numero_comprobante ELSE '' END AS doc_ref
  FROM almacen.movimiento m
  JOIN sistema.tienda t ON t.idtienda = m.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
  LEFT JOIN configuracion.proveedor pr ON pr.idproveedor = m.id_proveedor
  LEFT JOIN configuracion.cliente c ON c.idcliente = m.id_proveedor
  LEFT JOIN configuracion.divisa d ON d.iddivisa = m.id_moneda
  LEFT JOIN sistema.tipocambio tc ON tc.idtipocambio = m.id_tipocambio
  LEFT JOIN sistema.igv i ON i.idigv = m.id_igv
 WHERE m.ingreso;

-- LogCompras.v_detcompras: a purchase's lines in the entry note's columns (id__compra: the purchase number,
-- id_sucursalcompra: its store as a number); see LogCompras.
CREATE OR REPLACE VIEW compras.v_detcompras AS
SELECT d.item, d.cantidad, d.precio, d.idproducto, d.idunimed, d.anio, d.idmeses, d.idcompra, d.idalmacen, d.porcent_dscto,
       round(d.cantidad * d.precio * d.porcent_dscto / 100, 2) AS descuento,
       round(d.cantidad * d.precio * (1 - d.porcent_dscto / 100) * d.porcent_igv / 100, 2) AS igv,
       round(d.cantidad * d.precio * (1 - d.porcent_dscto / 100) * (1 + d.porcent_igv / 100), 2) AS total,
       round(d.cantidad * d.precio * (1 - d.porcent_dscto / 100), 2) AS subtotal,
       CASE WHEN d.idcompra ~ '^[0-9]+$' THEN d.idcompra::bigint END AS id__compra, round(d.cantidad * d.precio, 2) AS importe_bruto,
       c.idtienda::int AS id_sucursalcompra, d.porcent_igv, d.porcent_dscto AS dscto, c.idproveedor, c.serie, c.nrocomprobante,
       p.descripcion, u.nombre AS unidad, c.estado, c.idtienda, c.idordencompra, c.fecha_emision, c.iddivisa, c.tipo_cambio,
       false AS gestiona_lotes, p.inc_serie = '1' AS gestiona_series
  FROM compras.det_compras d
  JOIN compras.compras c USING (anio, idmeses, idcompra)
  JOIN configuracion.producto p ON p.idproducto = d.idproducto
  JOIN configuracion.unidadmedida u ON u.idunimed = d.idunimed;

-- LogOrdenCompras.V_SEARCHDETORDENCOMPRA: a purchase order's lines in the entry note's grid columns, with what is
-- still to come as the quantity (id_cotizaorden: the order number); see LogOrdenCompras.
CREATE OR REPLACE VIEW compras.v_searchdetordencompra AS
SELECT CASE WHEN o.idordencompra ~ '^[0-9]+$' THEN o.idordencompra::bigint END AS id_cotizaorden, o.item, ''::text AS tipo,
       o.idproducto, o.descripcion, o.unidad, o.backorder AS pendiente, o.precio, 0::numeric AS dscto,
       round(o.backorder * o.precio * o.porcent_igv / 100, 2) AS imp_igv, round(o.backorder * o.precio, 2) AS subtotal,
       round(o.backorder * o.precio * (1 + o.porcent_igv / 100), 2) AS total, '+'::text AS agrega, 0::numeric AS imp_dscto,
       round(o.backorder * o.precio, 2) AS imp_bruto, o.idunimed, o.idlistaprecios, o.porcent_igv, o.backorder AS cantidad_edita,
       p.controla_stock = '1' AS controla_stock, o.precio AS costo, o.estado, coalesce(lp.val_unidad, 1) AS val_unidad,
       coalesce(lp.val_minimo, 0) AS val_minimo, '1'::text AS op, o.item AS id_det, false AS gestiona_lotes,
       p.inc_serie = '1' AS gestiona_series
  FROM compras.v_listar_detalle_orden_compra o
  JOIN configuracion.producto p ON p.idproducto = o.idproducto
  LEFT JOIN configuracion.lista_precios_producto lp ON lp.idproducto = o.idproducto AND lp.idunimed = o.idunimed
       AND lp.idlistaprecios = o.idlistaprecios AND lp.idtipos_precio = o.idtipos_precio
 WHERE o.backorder > 0;

-- Admin issues entry notes (process 10, NI) of the series 0001.
INSERT INTO seguridad.series_usuario (idusuario, idtienda, idproceso, idtipcomprobante, serie, predeterminado)
VALUES ('001', '001', 10, '20', '0001', true) ON CONFLICT DO NOTHING;

-- The exit notes print with rptNotaSalida (the template of the NS series).
UPDATE configuracion.series SET plantilla = 'target/plantillas/almacen/rptNotaSalida.jasper' WHERE id_comprobante = '21' AND plantilla = '-';

-- The menu rows (Almacen > Notas de Ingreso, Notas de Salida), open to admin.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (12700, 'Notas de Ingreso', false, 12700, 'org.brarezo.almacen.listado.frmListNotaIngreso', 12000, 70, '1', NULL),
 (12710, 'Notas de Salida', false, 12710, 'org.brarezo.almacen.listado.frmListNotaSalida', 12000, 71, '1', NULL);
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 12700, true, false), ('001', 12710, true, false);
