-- Purchases (schema compras): the purchase documents of the suppliers, the register and the
-- electronic book 08 that the purchase screens read.
CREATE SCHEMA IF NOT EXISTS compras;

-- A supplier's purchase document, keyed by year, month and a number within the month (the forms
-- join them as anio || idmeses || idcompra), with the purchase order it came against. estado:
-- 1 registered, 3 voided.
CREATE TABLE compras.compras (
    anio              varchar(4)    NOT NULL,
    idmeses           varchar(2)    NOT NULL,
    idcompra          varchar(10)   NOT NULL,
    idtienda          varchar(3)    NOT NULL REFERENCES sistema.tienda,
    idproveedor       varchar(10)   NOT NULL REFERENCES configuracion.proveedor,
    idtipcomprobante  varchar(3)    NOT NULL REFERENCES configuracion.tipcomprobante,
    serie             varchar(4)    NOT NULL,
    nrocomprobante    varchar(10)   NOT NULL,
    fecha_emision     date          NOT NULL,
    fecha_vencimiento date,
    fechareg          timestamp     NOT NULL DEFAULT now(),
    iddivisa          integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    tipo_cambio       numeric(10,3) NOT NULL DEFAULT 1,
    valor_afecto      numeric(12,2) NOT NULL DEFAULT 0,
    valor_exonerado   numeric(12,2) NOT NULL DEFAULT 0,
    igv               numeric(12,2) NOT NULL DEFAULT 0,
    total             numeric(12,2) NOT NULL DEFAULT 0,
    glosa             varchar(200)  NOT NULL DEFAULT '',
    doc_referencia    varchar(30)   NOT NULL DEFAULT '',
    idordencompra     varchar(10),
    iddirproveedor    integer       REFERENCES configuracion.dirproveedor,
    estado            integer       NOT NULL DEFAULT 1,
    idusuario         varchar(10),
    PRIMARY KEY (anio, idmeses, idcompra)
);

-- The lines of a purchase document, and the serial numbers of the units bought on a line.
CREATE TABLE compras.det_compras (
    anio          varchar(4)    NOT NULL,
    idmeses       varchar(2)    NOT NULL,
    idcompra      varchar(10)   NOT NULL,
    item          integer       NOT NULL,
    idproducto    varchar(20)   NOT NULL REFERENCES configuracion.producto,
    idunimed      integer       NOT NULL REFERENCES configuracion.unidadmedida,
    idalmacen     integer       NOT NULL REFERENCES configuracion.almacen,
    cantidad      numeric(12,2) NOT NULL,
    precio        numeric(12,4) NOT NULL,
    porcent_igv   numeric(5,2)  NOT NULL DEFAULT 18,
    porcent_dscto numeric(5,2)  NOT NULL DEFAULT 0,
    PRIMARY KEY (anio, idmeses, idcompra, item),
    FOREIGN KEY (anio, idmeses, idcompra) REFERENCES compras.compras ON DELETE CASCADE
);
CREATE TABLE compras.det_series (
    anio       varchar(4)  NOT NULL,
    idmeses    varchar(2)  NOT NULL,
    idcompra   varchar(10) NOT NULL,
    idproducto varchar(20) NOT NULL REFERENCES configuracion.producto,
    nroserie   varchar(40) NOT NULL,
    nro_motor  varchar(40) NOT NULL DEFAULT '',
    nro_chasis varchar(40) NOT NULL DEFAULT '',
    PRIMARY KEY (anio, idmeses, idcompra, idproducto, nroserie),
    FOREIGN KEY (anio, idmeses, idcompra) REFERENCES compras.compras ON DELETE CASCADE
);

-- A purchase's lines by column number as the purchase screens read them: 0 product, 1 item,
-- 2 description, 3 unit, 4 unit code, 5 quantity, 6 amount, 7-9 purchase key, 10 warehouse,
-- 11 price, 12 discount, 13 IGV, 14 % IGV, 15 % discount.
CREATE VIEW compras.v_detalle_compras AS
SELECT d.idproducto, d.item, p.descripcion AS producto, u.abreviatura AS unidad, d.idunimed, d.cantidad,
       round(d.cantidad * d.precio * (1 - d.porcent_dscto / 100), 2) AS importe, d.anio, d.idmeses, d.idcompra,
       d.idalmacen, d.precio, round(d.cantidad * d.precio * d.porcent_dscto / 100, 2) AS descuento,
       round(d.cantidad * d.precio * (1 - d.porcent_dscto / 100) * d.porcent_igv / 100, 2) AS igv,
       d.porcent_igv, d.porcent_dscto
  FROM compras.det_compras d
  JOIN configuracion.producto p ON p.idproducto = d.idproducto
  JOIN configuracion.unidadmedida u ON u.idunimed = d.idunimed;

-- The purchase query (frmReporteCompras), by column number: 0 document (ingreso), 1 type code,
-- 2-4 year, month and number of the purchase, 5 store, 6 supplier code, 7 series, 8 number,
-- 9-11 issue, due and entry dates, 12 currency code, 13 exchange rate, 14 taxed value, 15 untaxed
-- value, 16 issue date as text, 17 IGV, 18 remark, 19 state, 20 user, 21 total, 22-43 the document
-- type, supplier, store and currency in full, 44 supplier name, 45 RUC, 46 currency name,
-- 47 currency symbol, 48-50 type, store and user names, 51 reference document; then fec_documento,
-- the issue date that the form filters on.
CREATE VIEW compras.v_listado_compras_reporte_preview AS
SELECT t.abreviatura || ' ' || c.serie || '-' || c.nrocomprobante AS ingreso, c.idtipcomprobante, c.anio, c.idmeses,
       c.idcompra, c.idtienda, c.idproveedor, c.serie, c.nrocomprobante, c.fecha_emision, c.fecha_vencimiento,
       c.fechareg, c.iddivisa, c.tipo_cambio, c.valor_afecto, c.valor_exonerado,
       to_char(c.fecha_emision, 'DD/MM/YYYY') AS fec_emision, c.igv, c.glosa, c.estado, c.idusuario, c.total,
       t.descripcion AS comprobante, t.abreviatura, t.hcolecta, t.estado AS estado_comprobante,
       p.razon_social, p.ruc, p.email, p.cod_usuario AS usuario_proveedor, p.fecha_registro AS alta_proveedor,
       p.fecha_modifica AS cambio_proveedor, p.estado AS estado_proveedor, p.idtipoproveedor, p.nom_comercial,
       ti.descripcion AS tienda, ti.idsucursal, ti.direccion AS direccion_tienda, ti.estado AS estado_tienda,
       d.descripcion AS divisa, d.abreviatura AS simbolo, d.estado AS estado_divisa,
       to_char(c.fechareg, 'DD/MM/YYYY') AS fec_registro, coalesce(to_char(c.fecha_vencimiento, 'DD/MM/YYYY'), '') AS fec_vencimiento,
       p.razon_social AS proveedor, p.ruc AS ruc_proveedor, d.descripcion AS moneda, d.abreviatura AS m,
       t.descripcion AS tipo_documento, ti.descripcion AS nom_tienda, coalesce(c.idusuario, '') AS usuario,
       c.doc_referencia, c.fecha_emision AS fec_documento
  FROM compras.compras c
  JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = c.idtipcomprobante
  JOIN configuracion.proveedor p ON p.idproveedor = c.idproveedor
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
  JOIN sistema.tienda ti ON ti.idtienda = c.idtienda;

-- The purchase register, by column number as frmRegistrocompras reads it: 0 date, 1 type code,
-- 2 type, 3 series, 4 number, 5 identity document type (6 = RUC), 6 RUC, 7 name, 8 taxed value,
-- 9 total, 10 due date, 11 taxed value with its IGV, 12-18 company, store, supplier and key,
-- 19 untaxed value, 20 IGV, 21 currency, 22 exchange rate, 23 remark, 24-29 as the PLE uses
-- them, 30 state; then the names that the forms filter on.
CREATE VIEW compras.v_registrocompras AS
SELECT to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha, c.idtipcomprobante AS tipo,
       t.abreviatura AS tipo_documento, c.serie AS nro_serie, c.nrocomprobante AS nro_comprobante,
       '6'::text AS tipo_doc_cliente, p.ruc AS doc_cliente, p.razon_social AS cliente,
       c.valor_afecto AS gravado, c.total,
       coalesce(to_char(c.fecha_vencimiento, 'DD/MM/YYYY'), '') AS fecha_vencimiento,
       c.valor_afecto + c.igv AS afecto, s.id_empresa, c.idtienda, c.idproveedor, c.anio, c.idmeses,
       c.idcompra, c.iddivisa, c.valor_exonerado AS no_gravado, c.igv, d.abreviatura AS moneda,
       c.tipo_cambio, c.glosa, to_char(c.fecha_emision, 'YYYYMM') || '00' AS periodo,
       c.anio || c.idmeses || c.idcompra AS cuo, c.idusuario, t.descripcion AS comprobante,
       to_char(c.fechareg, 'DD/MM/YYYY') AS fecha_registro, to_char(c.fecha_emision, 'YYYY') AS anio_emision,
       c.estado AS id_estado, c.fechareg
  FROM compras.compras c
  JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = c.idtipcomprobante
  JOIN configuracion.proveedor p ON p.idproveedor = c.idproveedor
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
  JOIN sistema.tienda ti ON ti.idtienda = c.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = ti.idsucursal;

-- The electronic book 08 (register of purchases): one line per document, fields split by '|'
-- (period, CUO, entry, issue and due dates, type, series, number, identity type and number, name,
-- taxed base, IGV, untaxed value, total, currency, exchange rate, state).
CREATE VIEW compras.v__registrocompras__ple AS
SELECT concat_ws('|', r.periodo, r.cuo, 'M' || r.idcompra, r.fecha, r.fecha_vencimiento, r.tipo, r.nro_serie,
                 r.nro_comprobante, r.tipo_doc_cliente, r.doc_cliente, r.cliente, r.gravado, r.igv, r.no_gravado,
                 r.total, CASE r.iddivisa WHEN 2 THEN 'USD' ELSE 'PEN' END, r.tipo_cambio,
                 CASE WHEN r.id_estado = 3 THEN '2' ELSE '1' END) || '|' AS linea,
       r.id_empresa, r.fechareg
  FROM compras.v_registrocompras r;

-- Delivery terms that a purchase order offers (LogTiempoEntrega).
CREATE TABLE configuracion.tiempoentrega (
    idtiempoentrega varchar(2)  PRIMARY KEY,
    descripcion     varchar(40) NOT NULL,
    estado          char(1)     NOT NULL DEFAULT '1'
);
INSERT INTO configuracion.tiempoentrega (idtiempoentrega, descripcion) VALUES
    ('01', 'INMEDIATO'), ('02', '7 DIAS'), ('03', '15 DIAS'), ('04', '30 DIAS');

-- Purchase orders to the suppliers (frmOrdenCompras): the number is the order's correlative; estado
-- '1' active. idpersonal is the buyer.
CREATE TABLE compras.orden_compra (
    idordencompra   varchar(10)   PRIMARY KEY,
    idtienda        varchar(3)    NOT NULL REFERENCES sistema.tienda,
    idproveedor     varchar(10)   NOT NULL REFERENCES configuracion.proveedor,
    iddirproveedor  integer       NOT NULL REFERENCES configuracion.dirproveedor,
    iddistrito      varchar(6),
    atencion        varchar(100)  NOT NULL DEFAULT '',
    idformapago     varchar(2)    NOT NULL REFERENCES configuracion.formapago,
    idtiempoentrega varchar(2)    NOT NULL REFERENCES configuracion.tiempoentrega,
    iddivisa        integer       NOT NULL REFERENCES configuracion.divisa,
    idpersonal      varchar(8)    NOT NULL,
    glosa           varchar(200)  NOT NULL DEFAULT '',
    fecha_entrega   timestamp     NOT NULL,
    fec_llegada     timestamp     NOT NULL,
    monto           numeric(12,2) NOT NULL DEFAULT 0,
    valor_compra    numeric(12,2) NOT NULL DEFAULT 0,
    valor_descuento numeric(12,2) NOT NULL DEFAULT 0,
    valor_igv       numeric(12,2) NOT NULL DEFAULT 0,
    valor_subtotal  numeric(12,2) NOT NULL DEFAULT 0,
    valor_neto      numeric(12,2) NOT NULL DEFAULT 0,
    estado          char(1)       NOT NULL DEFAULT '1',
    cod_usuario     varchar(10),
    fecha_registro  timestamp     NOT NULL DEFAULT now()
);
CREATE TABLE compras.det_orden_compra (
    idordencompra    varchar(10)   NOT NULL REFERENCES compras.orden_compra ON DELETE CASCADE,
    item             integer       NOT NULL,
    idproducto       varchar(20)   NOT NULL REFERENCES configuracion.producto,
    idalmacen        integer       NOT NULL REFERENCES configuracion.almacen,
    idunimed         integer       NOT NULL REFERENCES configuracion.unidadmedida,
    idlistaprecios   integer       NOT NULL,
    idtipos_precio   varchar(10)   NOT NULL,
    cantidad         numeric(12,2) NOT NULL,
    precio           numeric(12,4) NOT NULL,
    porcent_igv      numeric(5,2)  NOT NULL DEFAULT 18,
    igv              numeric(12,2) NOT NULL DEFAULT 0,
    subtotal         numeric(12,2) NOT NULL DEFAULT 0,
    total            numeric(12,2) NOT NULL DEFAULT 0,
    estado           char(1)       NOT NULL DEFAULT 'A',
    PRIMARY KEY (idordencompra, item)
);

-- The orders by column number as the order screen's list reads them: 0 number, 1 issue date, 2 IGV,
-- 3 subtotal, 4 total, 5 currency, 6 arrival date, 7 state, 8 supplier code, 9 name, 10 RUC,
-- 11 address, 12 remark, 13 payment; then the codes that the forms filter on.
CREATE VIEW compras.v_ordenes_compra AS
SELECT o.idordencompra, to_char(o.fecha_entrega, 'DD/MM/YYYY') AS fecha, o.valor_igv, o.valor_subtotal, o.valor_neto,
       d.abreviatura AS divisa, to_char(o.fec_llegada, 'DD/MM/YYYY') AS fecha_llegada, o.estado, o.idproveedor,
       p.razon_social, p.ruc, dp.nomvia AS direccion, o.glosa, f.descripcion AS forma_pago, o.idtienda,
       o.fecha_entrega AS fecha_emision, o.iddirproveedor, o.iddivisa
  FROM compras.orden_compra o
  JOIN configuracion.proveedor p ON p.idproveedor = o.idproveedor
  JOIN configuracion.dirproveedor dp ON dp.iddirproveedor = o.iddirproveedor
  JOIN configuracion.divisa d ON d.iddivisa = o.iddivisa
  JOIN configuracion.formapago f ON f.idformapago = o.idformapago;

-- An order's lines, with what has come in of each on the purchases made against the order:
-- 0 product, 1 warehouse, 2 description, 3 unit, 4 quantity, 5 price, 6 total, 7 % IGV, 8 item,
-- 9 unit code, 10 price list, 11 price type, 12 order, 13 state, 14 received, 15 still to come.
CREATE VIEW compras.v_listar_detalle_orden_compra AS
SELECT d.idproducto, d.idalmacen, p.descripcion, u.abreviatura AS unidad, d.cantidad, d.precio, d.total, d.porcent_igv,
       d.item, d.idunimed, d.idlistaprecios, d.idtipos_precio, d.idordencompra, d.estado,
       coalesce(i.cantidad, 0) AS cantidad_ingresa, d.cantidad - coalesce(i.cantidad, 0) AS backorder
  FROM compras.det_orden_compra d
  JOIN configuracion.producto p ON p.idproducto = d.idproducto
  JOIN configuracion.unidadmedida u ON u.idunimed = d.idunimed
  LEFT JOIN (SELECT c.idordencompra, dc.idproducto, sum(dc.cantidad) AS cantidad
               FROM compras.compras c JOIN compras.det_compras dc USING (anio, idmeses, idcompra)
              WHERE c.estado <> 3 GROUP BY c.idordencompra, dc.idproducto) i
         ON i.idordencompra = d.idordencompra AND i.idproducto = d.idproducto;

-- The orders with what has come in of them (order lists and back-order report): 0 number, 1 date,
-- 2 supplier, 3 RUC, 4 address, 5 payment, 6 currency, 7 total; then the state, supplier, received
-- and still-to-come quantities and issue date that the forms filter on.
CREATE VIEW compras.v_listar_ordenescompra AS
SELECT o.idordencompra, o.fecha, o.razon_social, o.ruc, o.direccion, o.forma_pago, o.divisa, o.valor_neto, o.estado,
       o.idproveedor, sum(d.cantidad_ingresa) AS cantidad_ingresa, sum(d.backorder) AS backorder, o.fecha_emision
  FROM compras.v_ordenes_compra o
  JOIN compras.v_listar_detalle_orden_compra d ON d.idordencompra = o.idordencompra AND d.estado = 'A'
 GROUP BY o.idordencompra, o.fecha, o.razon_social, o.ruc, o.direccion, o.forma_pago, o.divisa, o.valor_neto, o.estado,
          o.idproveedor, o.fecha_emision;

-- The same by line, for the back-order report.
CREATE VIEW compras.v_listar_ordenescompra_r AS
SELECT o.idordencompra, o.fecha, o.razon_social, o.ruc, o.idproveedor, o.estado, o.fecha_emision, d.item, d.idproducto,
       d.descripcion, d.unidad, d.cantidad, d.cantidad_ingresa, d.backorder
  FROM compras.v_ordenes_compra o
  JOIN compras.v_listar_detalle_orden_compra d ON d.idordencompra = o.idordencompra AND d.estado = 'A';

-- The suppliers with active orders (back-order report): 0 name, 1 RUC, 2 trade name, 3 code.
CREATE VIEW compras.v_listar_proveedoresbackoders AS
SELECT p.razon_social, p.ruc, p.nom_comercial, p.idproveedor
  FROM configuracion.proveedor p
 WHERE EXISTS (SELECT 1 FROM compras.orden_compra o WHERE o.idproveedor = p.idproveedor AND o.estado = '1');

-- The purchase lines that came in against an order: 0 product, 1 warehouse, 2 description, 3 unit,
-- 4 document, 5 date, 6 quantity, 7 price, then the order.
CREATE VIEW compras.v_listar_documentos_x_orden_compra AS
SELECT d.idproducto, d.idalmacen, d.producto, d.unidad, t.abreviatura || ' ' || c.serie || '-' || c.nrocomprobante AS documento,
       to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha, d.cantidad, d.precio, c.idordencompra
  FROM compras.compras c
  JOIN compras.v_detalle_compras d USING (anio, idmeses, idcompra)
  JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = c.idtipcomprobante
 WHERE c.estado <> 3;

-- Accounts payable: a purchase bought on credit owes its total to the supplier in instalments
-- (cuotas_xpagar), each paid by one or more payments (pagos_xpagar: the receipt's type, series and
-- number, the cash box and bank; anulado '1' when voided). idformapago is how the account is paid.
-- estado of an account and an instalment: '1' pending, '2' paid.
CREATE TABLE compras.cuentas_xpagar (
    idcuenta_xpagar serial        PRIMARY KEY,
    anio            varchar(4)    NOT NULL,
    idmeses         varchar(2)    NOT NULL,
    idcompra        varchar(10)   NOT NULL,
    idproveedor     varchar(10)   NOT NULL REFERENCES configuracion.proveedor,
    idtienda        varchar(3)    NOT NULL REFERENCES sistema.tienda,
    iddivisa        integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    fecha_emision   date          NOT NULL,
    importe         numeric(12,2) NOT NULL,
    idformapago     varchar(2)    NOT NULL DEFAULT '03' REFERENCES configuracion.formapago,
    estado          char(1)       NOT NULL DEFAULT '1',
    FOREIGN KEY (anio, idmeses, idcompra) REFERENCES compras.compras
);
CREATE TABLE compras.cuotas_xpagar (
    idcuota           serial        PRIMARY KEY,
    idcuenta_xpagar   integer       NOT NULL REFERENCES compras.cuentas_xpagar,
    nrocuota          integer       NOT NULL,
    fecha_vencimiento date          NOT NULL,
    monto_cuota       numeric(12,2) NOT NULL,
    estado            char(1)       NOT NULL DEFAULT '1',
    UNIQUE (idcuenta_xpagar, nrocuota)
);
CREATE TABLE compras.pagos_xpagar (
    idpago           serial        PRIMARY KEY,
    idcuota          integer       NOT NULL REFERENCES compras.cuotas_xpagar,
    fecha_mov        timestamp     NOT NULL DEFAULT now(),
    importe          numeric(12,2) NOT NULL,
    idformapago      varchar(2)    NOT NULL REFERENCES configuracion.formapago,
    idtipcomprobante varchar(3)    REFERENCES configuracion.tipcomprobante,
    serie_documento  varchar(4)    NOT NULL DEFAULT '',
    nro_documento    varchar(20)   NOT NULL DEFAULT '',
    idcaja           integer,
    idbanco          integer,
    glosa            varchar(200)  NOT NULL DEFAULT '',
    anulado          char(1)       NOT NULL DEFAULT '0',
    idusuario        varchar(10)
);

-- Each instalment with what has been paid of it and the balance (the suppliers' current account).
CREATE VIEW compras.v_cta_corriente_proveedores AS
SELECT c.idproveedor, p.razon_social, p.ruc, c.idcuenta_xpagar, t.abreviatura || ' ' || co.serie || '-' || co.nrocomprobante AS documento,
       c.fecha_emision, d.abreviatura AS moneda, q.nrocuota, q.fecha_vencimiento, q.monto_cuota,
       coalesce(pg.pagado, 0) AS pagado, q.monto_cuota - coalesce(pg.pagado, 0) AS saldo, q.estado, c.idtienda, q.idcuota,
       co.iddirproveedor, dp.iddistrito, c.iddivisa, c.anio, c.idmeses, c.idcompra, c.idformapago
  FROM compras.cuentas_xpagar c
  JOIN compras.cuotas_xpagar q ON q.idcuenta_xpagar = c.idcuenta_xpagar
  JOIN compras.compras co ON (co.anio, co.idmeses, co.idcompra) = (c.anio, c.idmeses, c.idcompra)
  JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = co.idtipcomprobante
  JOIN configuracion.proveedor p ON p.idproveedor = c.idproveedor
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
  LEFT JOIN configuracion.dirproveedor dp ON dp.iddirproveedor = co.iddirproveedor
  LEFT JOIN (SELECT idcuota, sum(importe) AS pagado FROM compras.pagos_xpagar WHERE anulado = '0'
              GROUP BY idcuota) pg ON pg.idcuota = q.idcuota;

-- Each supplier's debt: what was bought on credit, what has been paid, the balance.
CREATE VIEW compras.v_cta_corriente_resumen_proveedores AS
SELECT idproveedor, razon_social, ruc, sum(monto_cuota) AS importe, sum(pagado) AS pagado, sum(saldo) AS saldo
  FROM compras.v_cta_corriente_proveedores
 GROUP BY idproveedor, razon_social, ruc;

-- The payments made to the suppliers, with the document and instalment they paid.
CREATE VIEW compras.v_pagos_realizados_proveedores AS
SELECT c.idproveedor, c.razon_social, c.ruc, c.documento, c.nrocuota, pg.fecha_mov, pg.importe, f.descripcion AS forma_pago,
       t.abreviatura || ' ' || pg.serie_documento || '-' || pg.nro_documento AS nro_documento, c.moneda, pg.anulado, pg.idpago,
       pg.idcuota, c.idcuenta_xpagar
  FROM compras.pagos_xpagar pg
  JOIN compras.v_cta_corriente_proveedores c ON c.idcuota = pg.idcuota
  LEFT JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = pg.idtipcomprobante
  JOIN configuracion.formapago f ON f.idformapago = pg.idformapago;

-- A supplier's accounts payable as the payables viewer reads them: 0 supplier, 1 name, 2 RUC,
-- 3 account, 4 document, 5 issue date, 6-8 purchase key, 9 store, 10 last due date, 11 currency,
-- 12 address, 13 district, 14 amount, 15 paid, 16 balance, 17 payment form.
CREATE VIEW compras.v_ctas_x_pagar AS
SELECT idproveedor, razon_social, ruc, idcuenta_xpagar, documento, to_char(fecha_emision, 'DD/MM/YYYY') AS fecha_emision,
       anio, idmeses, idcompra, idtienda, to_char(max(fecha_vencimiento), 'DD/MM/YYYY') AS vencimiento, moneda,
       iddirproveedor, iddistrito, sum(monto_cuota) AS importe, sum(pagado) AS pagado, sum(saldo) AS saldo, idformapago
  FROM compras.v_cta_corriente_proveedores
 GROUP BY idproveedor, razon_social, ruc, idcuenta_xpagar, documento, fecha_emision, anio, idmeses, idcompra, idtienda, moneda,
          iddirproveedor, iddistrito, idformapago;

-- An account's instalments as the payables viewer reads them: 0 account, 1 instalment id,
-- 2 number, 3 due date, 4 capital, 5 interest, 6 amount, 7 paid, 8 state, 9-19 supplier,
-- document and purchase, 20 balance.
CREATE VIEW compras.v_lista_cutotas_ctas_xpagar_compras AS
SELECT idcuenta_xpagar, idcuota, nrocuota, fecha_vencimiento, monto_cuota AS capital, 0::numeric AS interes, monto_cuota, pagado,
       estado, idproveedor, razon_social, ruc, documento, fecha_emision, moneda, iddivisa, idtienda, anio, idmeses, idcompra, saldo
  FROM compras.v_cta_corriente_proveedores;

-- Expense concepts (frmRegistroConceptoGastos) by type, with the accounts they move between.
-- estado 'A' active, 'I' inactive.
CREATE TABLE compras.tipo_concepto (
    idtipo_concepto varchar(2)  PRIMARY KEY,
    descripcion     varchar(60) NOT NULL
);
CREATE TABLE compras.concepto_gastos (
    idconcepto      serial        PRIMARY KEY,
    idtipo_concepto varchar(2)    NOT NULL REFERENCES compras.tipo_concepto,
    glosa           varchar(150)  NOT NULL,
    monto           numeric(12,2) NOT NULL DEFAULT 0,
    cuenta_origen   varchar(20)   NOT NULL DEFAULT '',
    cuenta_destino  varchar(20)   NOT NULL DEFAULT '',
    codigo_detalle  varchar(20)   NOT NULL DEFAULT '',
    estado          char(1)       NOT NULL DEFAULT 'A',
    fec_ing_sistema timestamp     NOT NULL DEFAULT now(),
    idusuario       varchar(10)
);
CREATE VIEW compras.v_listar_conceptos_gastos AS
SELECT g.idconcepto, t.descripcion AS gasto, g.glosa, g.monto, g.cuenta_origen, g.cuenta_destino, g.estado, g.idtipo_concepto,
       g.codigo_detalle
  FROM compras.concepto_gastos g
  JOIN compras.tipo_concepto t ON t.idtipo_concepto = g.idtipo_concepto;
INSERT INTO compras.tipo_concepto (idtipo_concepto, descripcion) VALUES ('01', 'FLETE'), ('02', 'ESTIBA'), ('03', 'SEGURO');
INSERT INTO compras.concepto_gastos (idtipo_concepto, glosa, monto, cuenta_origen, cuenta_destino, codigo_detalle, idusuario) VALUES
    ('01', 'FLETE LIMA - HUANCAYO', 350, '6311', '4212', 'FL-01', '001');

-- Two purchases of the seeded supplier with their lines, the first bought on credit in two
-- instalments with the first one paid, the second against an order that it serves in part, so the
-- register, the query, the order lists and the supplier reports show rows.
INSERT INTO compras.compras (anio, idmeses, idcompra, idtienda, idproveedor, idtipcomprobante, serie, nrocomprobante,
                             fecha_emision, fecha_vencimiento, fechareg, valor_afecto, igv, total, idusuario) VALUES
    ('2024', '03', '0001', '001', '000001', '01', '0001', '00004512', '2024-03-05', '2024-04-04', '2024-03-06', 1000, 180, 1180, '001'),
    ('2024', '03', '0002', '001', '000001', '01', '0001', '00004530', '2024-03-18', NULL, '2024-03-18', 500, 90, 590, '001');
INSERT INTO compras.orden_compra (idordencompra, idtienda, idproveedor, iddirproveedor, idformapago, idtiempoentrega, iddivisa,
                                  idpersonal, fecha_entrega, fec_llegada, valor_igv, valor_subtotal, valor_neto, cod_usuario)
SELECT '00000001', '001', '000001', min(iddirproveedor), '03', '02', 1, '001', '2024-03-01', '2024-03-15', 152.54, 847.46, 1000, '001'
  FROM configuracion.dirproveedor WHERE idproveedor = '000001';
INSERT INTO compras.det_orden_compra (idordencompra, item, idproducto, idalmacen, idunimed, idlistaprecios, idtipos_precio, cantidad,
                                      precio, igv, subtotal, total) VALUES
    ('00000001', 1, '000002', 1, 1, 1, '01', 2, 300, 91.53, 508.47, 600),
    ('00000001', 2, '000001', 1, 1, 1, '01', 2, 200, 61.02, 338.98, 400);
UPDATE compras.compras SET doc_referencia = 'GR 001-000310', idordencompra = '00000001' WHERE idcompra = '0002';
UPDATE compras.compras SET iddirproveedor = (SELECT min(iddirproveedor) FROM configuracion.dirproveedor WHERE idproveedor = '000001');
INSERT INTO compras.det_compras (anio, idmeses, idcompra, item, idproducto, idunimed, idalmacen, cantidad, precio) VALUES
    ('2024', '03', '0001', 1, '000001', 1, 1, 2, 500),
    ('2024', '03', '0002', 1, '000002', 1, 1, 1, 300),
    ('2024', '03', '0002', 2, '000001', 1, 1, 1, 200);
INSERT INTO compras.cuentas_xpagar (idcuenta_xpagar, anio, idmeses, idcompra, idproveedor, idtienda, fecha_emision, importe) VALUES
    (1, '2024', '03', '0001', '000001', '001', '2024-03-05', 1180);
SELECT setval(pg_get_serial_sequence('compras.cuentas_xpagar', 'idcuenta_xpagar'), 1);
INSERT INTO compras.cuotas_xpagar (idcuenta_xpagar, nrocuota, fecha_vencimiento, monto_cuota) VALUES
    (1, 1, '2024-04-04', 590), (1, 2, '2024-05-04', 590);
INSERT INTO compras.pagos_xpagar (idcuota, fecha_mov, importe, idformapago, idtipcomprobante, serie_documento, nro_documento, idusuario)
SELECT idcuota, '2024-04-02', 590, '03', '08', '001', '000021', '001' FROM compras.cuotas_xpagar WHERE idcuenta_xpagar = 1 AND nrocuota = 1;
UPDATE compras.cuotas_xpagar SET estado = '2' WHERE idcuenta_xpagar = 1 AND nrocuota = 1;
INSERT INTO compras.det_series (anio, idmeses, idcompra, idproducto, nroserie) VALUES
    ('2024', '03', '0001', '000001', 'RT300-A1001'), ('2024', '03', '0001', '000001', 'RT300-A1002');

-- The Compras menu (codmenu 11000) and its screens, with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (11000, 'Compras', true, 11000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (11010, 'Registro de Compras', false, 11010, 'org.galvebex.compras.frmRegistrocompras', 11000, 1, '1', NULL),
 (11020, 'Consulta de Compras', false, 11020, 'org.elretec.amipro.compras.frmReporteCompras', 11000, 2, '0', NULL),
 (11030, 'Ordenes de Compra', false, 11030, 'org.elretec.amipro.compras.frmOrdenCompras', 11000, 3, '0', NULL),
 (11040, 'Pagos a Proveedores', false, 11040, 'org.elretec.amipro.compras.frmRptPagoProveedores', 11000, 4, '0', NULL),
 (11050, 'Cuentas por Pagar de Proveedores', false, 11050, 'org.elretec.amipro.compras.rptCtasxPagarProveedores', 11000, 5, '0', NULL),
 (11060, 'BackOrders Proveedores', false, 11060, 'org.elretec.amipro.compras.frmRptBackOrders', 11000, 6, '0', NULL),
 (11070, 'Cuentas por Pagar', false, 11070, 'org.elretec.amipro.compras.frmCtasxPagar', 11000, 7, '0', NULL),
 (11080, 'Mantenimiento de Gastos', false, 11080, 'org.elretec.amipro.compras.frmRegistroConceptoGastos', 11000, 8, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 11000 AND 11999
ON CONFLICT DO NOTHING;
