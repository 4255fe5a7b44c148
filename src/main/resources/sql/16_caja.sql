-- Cash and banks. The movements of the cash boxes (caja.movimientos) with their types and
-- motives, the sales verification view, and the Caja menu.
CREATE SCHEMA IF NOT EXISTS caja;

-- Sales documents: the type of sale (1 contado, 2 credito, 3 separacion) and the salesperson.
ALTER TABLE ventas.facturacion ADD COLUMN IF NOT EXISTS idtipventa integer NOT NULL DEFAULT 1,
                               ADD COLUMN IF NOT EXISTS idpersonal varchar(10);

-- Movement types: 01 ingreso, 02 salida, 03 otros; 07-09 the bank operations, with the sign that
-- a bank operation gives its amount.
CREATE TABLE IF NOT EXISTS caja.tipo_movimiento (
    idtipmovimiento varchar(2)  PRIMARY KEY,
    descripcion     varchar(40) NOT NULL,
    signo           integer     NOT NULL DEFAULT 1
);
INSERT INTO caja.tipo_movimiento VALUES
    ('01', 'INGRESO', 1), ('02', 'SALIDA', -1), ('03', 'OTROS', -1),
    ('07', 'DEPOSITO', 1), ('08', 'RETIRO', -1), ('09', 'TRANSFERENCIA', -1)
ON CONFLICT DO NOTHING;

-- Bank accounts are boxes of kind B (caja_banco), with their bank and account number.
ALTER TABLE configuracion.caja ADD COLUMN IF NOT EXISTS idbanco integer,
                               ADD COLUMN IF NOT EXISTS nro_cuenta varchar(30) NOT NULL DEFAULT '';
INSERT INTO configuracion.caja (idsucursal, idtienda, idtipcaja, fecha_creacion, descripcion, caja_banco, iddivisa, cod_usuario, idbanco, nro_cuenta)
SELECT '001', '001', 1, now(), d, 'B', m, '001', 1, n
  FROM (VALUES ('BCP CTA CTE SOLES', 1, '193-1111111-0-01'), ('BCP CTA CTE DOLARES', 2, '193-2222222-1-02'),
                ('BCP CTA AHORROS SOLES', 1, '193-3333333-0-03')) v (d, m, n)
 WHERE NOT EXISTS (SELECT 1 FROM configuracion.caja c WHERE c.descripcion = v.d);

-- Motives of a movement (idoperacion): ing_salida I (in) or S (out).
CREATE TABLE IF NOT EXISTS caja.operaciones (
    idoperacion varchar(3)  PRIMARY KEY,
    descripcion varchar(60) NOT NULL,
    ing_salida  char(1)     NOT NULL DEFAULT 'I',
    estado      char(1)     NOT NULL DEFAULT '1'
);
INSERT INTO caja.operaciones (idoperacion, descripcion, ing_salida) VALUES
    ('001', 'VENTAS AL CONTADO', 'I'), ('002', 'COBRANZA DE CUOTAS', 'I'), ('003', 'OTROS INGRESOS', 'I'),
    ('004', 'GASTOS DIVERSOS', 'S'), ('005', 'PAGO A PROVEEDORES', 'S')
ON CONFLICT DO NOTHING;

-- A movement of a cash box: ingresos (sales; a manual movement's signed amount), cobranzas
-- (collections) and gastos (expenses), in its currency and payment form; estado A (active) or
-- N (annulled). An X cut of a day marks its movements liquidacion_x; the Z close marks them
-- liquidacion_z and liquida (closed: no more changes), under nro_liquidacion.
CREATE TABLE IF NOT EXISTS caja.movimientos (
    idmovcaja        serial        PRIMARY KEY,
    idcaja           integer       NOT NULL REFERENCES configuracion.caja,
    item             varchar(2)    NOT NULL DEFAULT '01',
    fecha_mov        timestamp     NOT NULL DEFAULT now(),
    idtipmovimiento  varchar(2)    NOT NULL DEFAULT '01' REFERENCES caja.tipo_movimiento,
    idoperacion      varchar(3)    REFERENCES caja.operaciones,
    idtipcomprobante varchar(3),
    serie            varchar(4)    NOT NULL DEFAULT '',
    nro_documento    varchar(15)   NOT NULL DEFAULT '',
    glosa            varchar(200)  NOT NULL DEFAULT '',
    iddivisa         integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    idformapago      varchar(2)    NOT NULL DEFAULT '03' REFERENCES configuracion.formapago,
    ingresos         numeric(12,2) NOT NULL DEFAULT 0,
    cobranzas        numeric(12,2) NOT NULL DEFAULT 0,
    gastos           numeric(12,2) NOT NULL DEFAULT 0,
    idfacturacion    varchar(12),
    idcliente        varchar(10),
    cliente          varchar(150)  NOT NULL DEFAULT '',
    estado           char(1)       NOT NULL DEFAULT 'A',
    liquida          char(1)       NOT NULL DEFAULT 'N',
    liquidacion_x    char(1)       NOT NULL DEFAULT 'N',
    liquidacion_z    char(1)       NOT NULL DEFAULT 'N',
    nro_liquidacion  varchar(20)   NOT NULL DEFAULT '',
    idtienda         varchar(3)    NOT NULL DEFAULT '001',
    idusuario        varchar(10)
);

-- The sales documents that an in-line operations movement (glosa X->... or Z->...) took into a box.
CREATE TABLE IF NOT EXISTS caja.det_movimientos (
    idmovcaja     integer       NOT NULL REFERENCES caja.movimientos,
    idfacturacion varchar(12)   NOT NULL,
    importe       numeric(12,2) NOT NULL,
    PRIMARY KEY (idmovcaja, idfacturacion)
);

-- LogMovimientosCaja.v_listar_movimientos_caja_diaria: the active movements, 0 item, 1 idcaja,
-- 2 idmovcaja, 3 fecha_emision, 4 motivo, 5 referencia, 6 moneda, 7 ingresos (the signed amount),
-- 8 tipmov, 9 signo, 10 liquida, 11 liquidacion_x, 12 liquidacion_z, 13 idoperacion, 14 iddivisa,
-- 15 idtipo; then fecha_mov, idformapago, idtienda, and 19 cobranzas, 20 ingresos, 21 gastos as entered
-- (PANEL DE MOVIMEINTOS DE CAJA shows them apart).
CREATE OR REPLACE VIEW caja.v_listar_movimientos_caja_diaria AS
SELECT m.item, m.idcaja, m.idmovcaja, m.fecha_mov::date AS fecha_emision, coalesce(o.descripcion, '') AS motivo, m.glosa AS referencia,
       d.abreviatura AS moneda, m.ingresos + m.cobranzas - m.gastos AS ingresos, t.descripcion AS tipmov,
       CASE WHEN m.ingresos + m.cobranzas - m.gastos < 0 THEN '-' ELSE '+' END AS signo, m.liquida, m.liquidacion_x, m.liquidacion_z,
       coalesce(m.idoperacion, '') AS idoperacion, m.iddivisa, m.idtipmovimiento AS idtipo, m.fecha_mov, m.idformapago, m.idtienda,
       m.cobranzas, m.ingresos AS ingresos_mov, m.gastos
  FROM caja.movimientos m
  JOIN configuracion.divisa d ON d.iddivisa = m.iddivisa
  JOIN caja.tipo_movimiento t ON t.idtipmovimiento = m.idtipmovimiento
  LEFT JOIN caja.operaciones o ON o.idoperacion = m.idoperacion
 WHERE m.estado = 'A'
 ORDER BY m.fecha_mov, m.idmovcaja;

-- LogMovimientosCaja.V_LISTAR_ARQUEO_CAJA and V_LISTAR_ARQUEO_CAJA_LIQ: the active movements for
-- the cash count reports, by the names of the reports' fields: item, documento, cliente,
-- forma_pago, banco, nro_operacion, importe, importe_recibido, importe_vuelto, tipo_venta, idcaja,
-- fecha_mov, operacion, idformapago, importe_mov, tipdoc, divisa, caja.
CREATE OR REPLACE VIEW caja.v_listar_arqueo_caja AS
SELECT row_number() OVER (ORDER BY m.fecha_mov, m.idmovcaja) AS item,
       coalesce(nullif(trim(m.serie || '-' || m.nro_documento), '-'), '') AS documento, m.cliente, fp.descripcion AS forma_pago,
       coalesce(b.nombre, '') AS banco, m.nro_liquidacion AS nro_operacion, m.ingresos + m.cobranzas - m.gastos AS importe,
       m.ingresos + m.cobranzas - m.gastos AS importe_recibido, 0.00 AS importe_vuelto, t.descripcion AS tipo_venta, m.idcaja,
       m.fecha_mov, coalesce(o.descripcion, m.glosa) AS operacion, m.idformapago, m.ingresos + m.cobranzas - m.gastos AS importe_mov,
       coalesce(tc.abreviatura, '') AS tipdoc, d.abreviatura AS divisa, c.descripcion AS caja
  FROM caja.movimientos m
  JOIN configuracion.formapago fp ON fp.idformapago = m.idformapago
  JOIN caja.tipo_movimiento t ON t.idtipmovimiento = m.idtipmovimiento
  JOIN configuracion.divisa d ON d.iddivisa = m.iddivisa
  JOIN configuracion.caja c ON c.idcaja = m.idcaja
  LEFT JOIN configuracion.banco b ON b.idbanco = c.idbanco
  LEFT JOIN configuracion.tipcomprobante tc ON tc.idtipcomprobante = m.idtipcomprobante
  LEFT JOIN caja.operaciones o ON o.idoperacion = m.idoperacion
 WHERE m.estado = 'A';

-- LogMovimientosCaja.V_LISTAR_CAJA_ARQUEO: the sales documents that a box took in (by an in-line
-- operations movement or a movement naming the sale), by the names of the report's fields:
-- 0 idcaja, 1 fecha_emision, 2 tipdoc, 3 nro_serie, 4 nro_comprobante, 5 cliente, 6 moneda,
-- 7 forma_pago, 8 total, 9 importe (taken in).
CREATE OR REPLACE VIEW caja.v_listar_caja_arqueo AS
SELECT m.idcaja, f.fecha_emision, tc.abreviatura AS tipdoc, f.serie AS nro_serie, f.numero AS nro_comprobante, f.cliente,
       d.abreviatura AS moneda, fp.descripcion AS forma_pago, f.total, coalesce(x.importe, m.ingresos + m.cobranzas) AS importe
  FROM caja.movimientos m
  LEFT JOIN caja.det_movimientos x ON x.idmovcaja = m.idmovcaja
  JOIN ventas.facturacion f ON f.idfacturacion = coalesce(x.idfacturacion, m.idfacturacion)
  JOIN configuracion.tipcomprobante tc ON tc.idtipcomprobante = f.idtipcomprobante
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
  JOIN configuracion.formapago fp ON fp.idformapago = f.idformapago
 WHERE m.estado = 'A';

-- LogMovimientosCaja.V_LISTRAR_BANCOS: the bank accounts with their balance (their active
-- movements): 0 idcaja, 1 descripcion, 2 nro_cuenta, 3 moneda, 4 saldo, 5 banco, 6 iddivisa.
CREATE OR REPLACE VIEW caja.v_listar_bancos AS
SELECT c.idcaja, c.descripcion, c.nro_cuenta, d.abreviatura AS moneda,
       coalesce((SELECT sum(m.ingresos + m.cobranzas - m.gastos) FROM caja.movimientos m WHERE m.idcaja = c.idcaja AND m.estado = 'A'), 0) AS saldo,
       coalesce(b.nombre, '') AS banco, c.iddivisa
  FROM configuracion.caja c
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
  LEFT JOIN configuracion.banco b ON b.idbanco = c.idbanco
 WHERE c.caja_banco = 'B' AND c.estado = '1';

-- LogMovimientosCaja.v_listar_operaciones_mov_caja: the in-line operations of a day that no box
-- has taken in yet, the cash sales (contado, separacion) not annulled, by store, currency and
-- payment form: 0 idtienda, 1 fecha_mov, 2 iddivisa, 3 forma de pago and currency, 4 monto,
-- 5 idformapago, 6 documentos.
CREATE OR REPLACE VIEW caja.v_listar_operaciones_mov_caja AS
SELECT f.idtienda, f.fecha_emision AS fecha_mov, f.iddivisa, fp.descripcion || ' ' || d.abreviatura AS forma_pago, sum(f.total) AS monto,
       f.idformapago, count(*) AS documentos
  FROM ventas.facturacion f
  JOIN configuracion.formapago fp ON fp.idformapago = f.idformapago
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
 WHERE f.estado <> '0' AND f.eliminado = 'N' AND f.idtipventa IN (1, 3)
   AND NOT EXISTS (SELECT 1 FROM caja.det_movimientos x JOIN caja.movimientos m ON m.idmovcaja = x.idmovcaja
                    WHERE x.idfacturacion = f.idfacturacion AND m.estado = 'A')
 GROUP BY f.idtienda, f.fecha_emision, f.iddivisa, fp.descripcion, d.abreviatura, f.idformapago;

INSERT INTO configuracion.formapago (idformapago, descripcion, predeterminado, cod_usuario) VALUES ('05', 'CANJE', 'N', '001')
ON CONFLICT DO NOTHING;

-- LogFacturacion.v_listar_verificacion_ventas: 0 idfacturacion, 1 tipo, 2 serie, 3 numero,
-- 4 fecha_registro, 5 vendedor, 6 cliente, 7 forma de pago, 8 moneda, 9 valor venta, 10 igv,
-- (sales not deleted for good) 11 total, 12 header less lines, 13 gross profit (sale less the lines' unit cost), 14 usuario,
-- 15 tipo de venta, 16 estado, 17 idtipventa, 18 fecha_emision, 19 idtienda, 20 amortizacion;
-- then the filters anulado (S/N), nro_serie, idtipcomprobante.
CREATE OR REPLACE VIEW ventas.v_listar_verificacion_ventas AS
SELECT f.idfacturacion, tc.abreviatura AS tipo, f.serie, f.numero, f.fecha_registro, coalesce(f.idpersonal, '') AS vendedor,
       f.cliente, fp.descripcion AS forma_pago, d.abreviatura AS moneda, f.subtotal, f.igv, f.total,
       f.total - coalesce((SELECT sum(x.importe) FROM ventas.det_facturacion x WHERE x.idfacturacion = f.idfacturacion), 0) AS cab_det,
       f.subtotal - coalesce((SELECT sum(x.cantidad * coalesce((SELECT max(lp.costo_unitario) FROM configuracion.lista_precios_producto lp
                                                              WHERE lp.idproducto = x.idproducto), 0))
                                FROM ventas.det_facturacion x WHERE x.idfacturacion = f.idfacturacion), 0) AS util_bruta,
       coalesce(f.idusuario, '') AS usuario,
       CASE f.idtipventa WHEN 2 THEN 'CREDITO' WHEN 3 THEN 'SEPARACION' ELSE 'CONTADO' END AS tipo_venta,
       CASE WHEN f.estado = '0' THEN 'ANULADO' ELSE 'ACTIVO' END AS estado, f.idtipventa, f.fecha_emision, f.idtienda,
       coalesce((SELECT sum(c.amortizacion) FROM ventas.cuotas c WHERE c.idfacturacion = f.idfacturacion), 0) AS amortizacion,
       CASE WHEN f.estado = '0' THEN 'S' ELSE 'N' END AS anulado, f.serie AS nro_serie, f.idtipcomprobante
  FROM ventas.facturacion f
  JOIN configuracion.tipcomprobante tc ON tc.idtipcomprobante = f.idtipcomprobante
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
  JOIN configuracion.formapago fp ON fp.idformapago = f.idformapago
 WHERE f.eliminado = 'N';

-- LogFacturacion.V_LISTAR_VERICACION_COBRANSAS: the payments of credit instalments that the boxes
-- took in (ventas.pagos_cuota; nrocuota 0 an initial payment), by the names of the report's
-- fields: 0 idmovimiento, 1 abreviatura, 2 serie_documento, 3 nro_documento, 4 fecha_mov,
-- 5 documento (the credit), 6 dni_ruc, 7 cod_cliente, 8 cliente, 9 moneda, 10 total (the
-- credit's), 11 monto_total (paid), 12 idpersonal, 13 usuario, 14 idcaja, 15 anulado ('1'
-- annulled), 16 op_estado; then the filters nrocuota and idtipventa (2 for a credit without sale).
CREATE OR REPLACE VIEW ventas.v_listar_vericacion_cobransas AS
SELECT p.idmovimiento, coalesce(tc.abreviatura, '') AS abreviatura, p.serie AS serie_documento, p.nro_documento, p.fecha_mov,
       c.documento, cl.nro_documento AS dni_ruc, c.idcliente AS cod_cliente, cl.razon_social AS cliente, d.abreviatura AS moneda,
       c.importe AS total, p.monto + p.mora AS monto_total, coalesce(p.idpersonal, '') AS idpersonal, coalesce(p.idusuario, '') AS usuario,
       p.idcaja, p.anulado, CASE WHEN p.nrocuota = 0 THEN 'INICIAL' ELSE 'CUOTA ' || p.nrocuota END AS op_estado, p.nrocuota,
       coalesce(f.idtipventa, 2) AS idtipventa
  FROM ventas.pagos_cuota p
  JOIN ventas.cuentas_xcobrar c ON c.idcuenta_xcobrar = p.idcuenta_xcobrar
  JOIN configuracion.cliente cl ON cl.idcliente = c.idcliente
  JOIN configuracion.divisa d ON d.iddivisa = p.iddivisa
  LEFT JOIN ventas.facturacion f ON f.idfacturacion = c.idfacturacion
  LEFT JOIN configuracion.tipcomprobante tc ON tc.idtipcomprobante = p.idtipcomprobante;

-- Sundry incomes and outgoings (caja.frmIngresosDiversos): each is a cash sale (ventas.facturacion,
-- idtipventa 1, with its one line) and a payment movement of a box in ventas.pagos_cuota, the
-- table whose rows the receipts read (LogCreditos.lista_rboPagosCreditos): with no credit
-- (idcuenta_xcobrar null), naming the sale (idfacturacion) and whether money came in or went out
-- (tip_mov_ing I/S; the amounts are signed). How it was paid: caja.det_pagos_movimiento.
ALTER TABLE ventas.pagos_cuota ALTER COLUMN idcuenta_xcobrar DROP NOT NULL,
    ADD COLUMN IF NOT EXISTS idfacturacion varchar(12),
    ADD COLUMN IF NOT EXISTS tip_mov_ing char(1);
ALTER TABLE ventas.det_facturacion ADD COLUMN IF NOT EXISTS idunimed integer,
    ADD COLUMN IF NOT EXISTS idtipos_precio varchar(2),
    ADD COLUMN IF NOT EXISTS idlistaprecios integer;
CREATE TABLE IF NOT EXISTS caja.det_pagos_movimiento (
    idmovimiento  integer       NOT NULL REFERENCES ventas.pagos_cuota,
    item          integer       NOT NULL,
    idformapago   varchar(2)    NOT NULL REFERENCES configuracion.formapago,
    idbanco       integer,
    idtarjeta     varchar(5),
    nro_operacion varchar(30)   NOT NULL DEFAULT '',
    iddivisa      integer       NOT NULL REFERENCES configuracion.divisa,
    importe       numeric(12,2) NOT NULL,
    recibido      numeric(12,2) NOT NULL DEFAULT 0,
    vuelto        numeric(12,2) NOT NULL DEFAULT 0,
    PRIMARY KEY (idmovimiento, item)
);
-- The receipts of the instalment payments, the same columns, with the sundry incomes: a movement with no
-- credit takes its client from its sale and, as "credito", the concept of the sale's line.
CREATE OR REPLACE VIEW ventas.v_lista_cuotas_movimiento AS
SELECT tc.abreviatura || '/' || p.serie || '-' || p.nro_documento AS documento, to_char(p.fecha_mov, 'DD/MM/YYYY') AS fecha,
       p.monto, p.idcuenta_xcobrar, p.mora, p.iddivisa, d.abreviatura AS moneda, fp.descripcion AS forma_pago, p.glosa,
       p.idmovimiento, p.idcaja, p.idcuota, coalesce(cj.descripcion, '') AS caja, p.anulado, p.idusuario, p.serie,
       p.nro_documento, p.idtipcomprobante, p.idtienda, coalesce(p.idpersonal, '') AS idpersonal,
       coalesce(p.idtransaccion, '') AS idtransaccion, p.rbo_ref, p.monto_recibido, p.monto_vuelto, p.nrocuota,
       cl.razon_social AS cliente, cl.nro_documento AS ruc,
       coalesce(c.documento, (SELECT x.descripcion FROM ventas.det_facturacion x WHERE x.idfacturacion = p.idfacturacion
                               ORDER BY x.item LIMIT 1))::varchar(40) AS credito,
       coalesce(c.idcliente, f.idcliente)::varchar(10) AS idcliente
  FROM ventas.pagos_cuota p
  LEFT JOIN ventas.cuentas_xcobrar c ON c.idcuenta_xcobrar = p.idcuenta_xcobrar
  LEFT JOIN ventas.facturacion f ON f.idfacturacion = p.idfacturacion
  JOIN configuracion.cliente cl ON cl.idcliente = coalesce(c.idcliente, f.idcliente)
  JOIN configuracion.tipcomprobante tc ON tc.idtipcomprobante = p.idtipcomprobante
  JOIN configuracion.divisa d ON d.iddivisa = p.iddivisa
  LEFT JOIN configuracion.formapago fp ON fp.idformapago = p.idformapago
  LEFT JOIN configuracion.caja cj ON cj.idcaja = p.idcaja;

-- LogMovimientosCaja.v_listar_mov_ing_diversos: the sundry movements, 0 documento, 1 fecha, 2 cliente,
-- 3 moneda, 4 importe, 5 caja, 6 producto, 7 estado, 8 idmovimiento, 9 idcaja, 10 serie, 11 nro_documento,
-- 12 monto_recibido, 13 monto_vuelto, 14 idtipcomprobante, 15 rbo_ref, 16 dni_ruc, 17 idcliente, 18 idruta,
-- 19 iddircliente, 20 idfacturacion, 21 idproducto, 22 glosa, 23 idunimed, 24 idtipos_precio,
-- 25 idlistaprecios, 26 idformapago, 27 iddivisa, 28 tip_mov_ing, 29 tipo.
CREATE OR REPLACE VIEW caja.v_listar_mov_ing_diversos AS
SELECT tc.abreviatura || '/' || p.serie || '-' || p.nro_documento AS documento, to_char(p.fecha_mov, 'DD/MM/YYYY') AS fecha,
       f.cliente, dv.abreviatura AS moneda, p.monto AS importe, coalesce(cj.descripcion, '') AS caja, coalesce(x.descripcion, '') AS producto,
       CASE WHEN p.anulado = '1' THEN 'ANULADO' ELSE 'ACTIVO' END AS estado, p.idmovimiento, p.idcaja, p.serie, p.nro_documento,
       p.monto_recibido, p.monto_vuelto, p.idtipcomprobante, p.rbo_ref, f.nro_documento AS dni_ruc, f.idcliente,
       coalesce(dc.idruta::text, '') AS idruta, coalesce(f.iddircliente, '') AS iddircliente, f.idfacturacion,
       coalesce(x.idproducto, '') AS idproducto, p.glosa, coalesce(x.idunimed::text, '') AS idunimed,
       coalesce(x.idtipos_precio, '') AS idtipos_precio, coalesce(x.idlistaprecios::text, '') AS idlistaprecios, p.idformapago,
       p.iddivisa, p.tip_mov_ing, CASE WHEN p.tip_mov_ing = 'S' THEN 'SALIDA' ELSE 'INGRESO' END AS tipo, p.fecha_mov
  FROM ventas.pagos_cuota p
  JOIN ventas.facturacion f ON f.idfacturacion = p.idfacturacion
  JOIN configuracion.tipcomprobante tc ON tc.idtipcomprobante = p.idtipcomprobante
  JOIN configuracion.divisa dv ON dv.iddivisa = p.iddivisa
  LEFT JOIN configuracion.caja cj ON cj.idcaja = p.idcaja
  LEFT JOIN ventas.det_facturacion x ON x.idfacturacion = f.idfacturacion AND x.item = 1
  LEFT JOIN configuracion.dircliente dc ON dc.iddircliente = f.iddircliente
 WHERE p.tip_mov_ing IS NOT NULL;

-- LogMovimientosCaja.v_listar_det_mov_operaciones_caj: how a movement was paid, 0 idmovimiento,
-- 1 forma_pago, 2 banco, 3 tarjeta, 4 nro_operacion, 5 moneda, 6 importe, 7 recibido, 8 vuelto,
-- 9 idformapago, 10 idtarjeta, 11 idbanco, 12 iddivisa.
CREATE OR REPLACE VIEW caja.v_listar_det_mov_operaciones_caj AS
SELECT m.idmovimiento, fp.descripcion AS forma_pago, coalesce(b.descripcion, '') AS banco, coalesce(t.descripcion, '') AS tarjeta,
       m.nro_operacion, d.abreviatura AS moneda, m.importe, m.recibido, m.vuelto, m.idformapago, coalesce(m.idtarjeta, '') AS idtarjeta,
       coalesce(m.idbanco, 0) AS idbanco, m.iddivisa, m.item
  FROM caja.det_pagos_movimiento m
  JOIN configuracion.formapago fp ON fp.idformapago = m.idformapago
  JOIN configuracion.divisa d ON d.iddivisa = m.iddivisa
  LEFT JOIN configuracion.caja b ON b.idcaja = m.idbanco
  LEFT JOIN configuracion.tarjeta t ON t.idtarjeta = m.idtarjeta
 ORDER BY m.idmovimiento, m.item;

-- The receipts of the sundry movements: RBO series 0001 (four digits, as the screen writes them),
-- printed with the payments' receipt.
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, correlativo, impresora, plantilla, id_estado, cod_usuario)
SELECT '001', '001', '001', '08', '0001', 0, '--', 'target/plantillas/creditos/rptReciboCuota.jasper', '1', '001'
 WHERE NOT EXISTS (SELECT 1 FROM configuracion.series WHERE idtienda = '001' AND id_comprobante = '08' AND serie = '0001');

-- The Caja menu and its screens.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (10000, 'Caja', true, 10000, NULL, NULL, NULL, '0', NULL),
 (10010, 'Verificacion de Ventas', false, 10010, 'org.elretec.amipro.caja.frmVereficacionVentas', 10000, 1, '0', NULL),
 (10020, 'Movimientos de Caja Detallado', false, 10020, 'org.elretec.amipro.caja.frmMovCajaDetallado', 10000, 2, '0', NULL),
 (10030, 'Movimientos de Caja', false, 10030, 'org.elretec.amipro.caja.frmMovCaja1', 10000, 3, '0', NULL),
 (10040, 'Operaciones Bancarias', false, 10040, 'org.elretec.amipro.caja.frmDepositosBancos', 10000, 4, '0', NULL),
 (10050, 'Transferencias de Bancos', false, 10050, 'org.elretec.amipro.caja.frmOperacionesBacos', 10000, 5, '0', NULL),
 (10060, 'Liquidaciones de Cajas', false, 10060, 'org.elretec.amipro.caja.frmLiquidacionesCajas', 10000, 6, '0', NULL),
 (10070, 'Verificacion de Cobranzas', false, 10070, 'org.elretec.amipro.caja.frmVereficacionCobranzas', 10000, 7, '0', NULL),
 (10080, 'Movimientos y Arqueo de Caja', false, 10080, 'org.elretec.amipro.caja.frmMovCaja', 10000, 8, '0', NULL),
 (10090, 'Ingresos Diversos', false, 10090, 'org.elretec.amipro.caja.frmIngresosDiversos', 10000, 9, '0', NULL),
 (10100, 'Liquidacion de Caja', false, 10100, 'org.elretec.amipro.caja.frmLiquidacionCaja', 10000, 10, '0', NULL)
ON CONFLICT DO NOTHING;

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 10000 AND 10999
ON CONFLICT DO NOTHING;
