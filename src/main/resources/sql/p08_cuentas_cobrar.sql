-- P8: accounts receivable. A sale on credit is a receivable (ventas.ctas_xcobrar) with its
-- instalments in P16's ventas.cuotas; refinancing marks chosen instalments 'R' and opens a new
-- receivable on the same sale with new instalments. estado of a receivable: '0' open.
CREATE TABLE ventas.ctas_xcobrar (
    idcuenta_xcobrar   serial        PRIMARY KEY,
    idfacturacion      varchar(12)   NOT NULL REFERENCES ventas.facturacion,
    fecha_emision      timestamp     NOT NULL DEFAULT now(),
    fecha_caducidad    date,
    capital            numeric(12,2) NOT NULL,
    tasa_interes       numeric(8,4)  NOT NULL DEFAULT 0,
    monto_cuota        numeric(12,2) NOT NULL DEFAULT 0,
    importe_mensual    numeric(12,2) NOT NULL DEFAULT 0,
    recargo            numeric(12,2) NOT NULL DEFAULT 0,
    amortizacion       numeric(12,2) NOT NULL DEFAULT 0,
    idprocredito       integer,
    meses_pago_interes integer       NOT NULL DEFAULT 0,
    intervalo_cuotas   integer       NOT NULL DEFAULT 30,
    periodo_pagos      integer       NOT NULL DEFAULT 0,
    iddivisa           integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    estado             char(1)       NOT NULL DEFAULT '0',
    idusuario          varchar(10)
);
-- An instalment belongs to a receivable; a refinanced sale numbers its new instalments again.
ALTER TABLE ventas.cuotas ADD COLUMN idcuenta_xcobrar integer REFERENCES ventas.ctas_xcobrar,
                          ADD COLUMN capital numeric(12,2) NOT NULL DEFAULT 0,
                          ADD COLUMN interes numeric(12,2) NOT NULL DEFAULT 0,
                          DROP CONSTRAINT cuotas_idfacturacion_nro_cuota_key;

-- What a client owes leaves out the refinanced ('R') and annulled ('A') instalments, which the
-- new receivable replaces.
CREATE OR REPLACE VIEW ventas.v_deuda_direccion AS
SELECT f.idcliente, f.iddircliente, sum(c.importe - c.ncr - c.dscto + c.mora) AS deuda, sum(c.amortizacion) AS pagos,
       sum(c.importe - c.ncr - c.dscto + c.mora - c.amortizacion) AS saldo
  FROM ventas.cuotas c
  JOIN ventas.facturacion f ON f.idfacturacion = c.idfacturacion
 WHERE f.estado = '1' AND c.estado NOT IN ('R', 'A')
 GROUP BY f.idcliente, f.iddircliente;

-- Payments on an instalment and the costs charged to a receivable (legal, collection).
CREATE TABLE ventas.pagos_cuotas (
    idpago        serial        PRIMARY KEY,
    idcuota       integer       NOT NULL REFERENCES ventas.cuotas,
    nro_documento varchar(30)   NOT NULL,
    fecha         date          NOT NULL DEFAULT current_date,
    iddivisa      integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    monto         numeric(12,2) NOT NULL
);
CREATE TABLE ventas.gastos_creditos (
    idgasto          serial        PRIMARY KEY,
    idcuenta_xcobrar integer       NOT NULL REFERENCES ventas.ctas_xcobrar,
    descripcion      varchar(100)  NOT NULL,
    monto            numeric(12,2) NOT NULL
);
-- Credit products (idprocredito is the number of instalments) with their factor (each instalment
-- is the credit times the factor: 3 instalments at 0.35 repay 1.05 times the credit), and the days
-- of the month that instalments may fall due on.
CREATE TABLE ventas.producto_credito (
    idprocredito   integer      PRIMARY KEY,
    descripcion    varchar(60)  NOT NULL,
    tasa           numeric(8,4) NOT NULL,
    estado         char(1)      NOT NULL DEFAULT '1'
);
CREATE TABLE ventas.dias_pago (
    iddia serial  PRIMARY KEY,
    dia   integer NOT NULL
);
INSERT INTO ventas.producto_credito (idprocredito, descripcion, tasa) VALUES
    (3, 'CREDITO 3 CUOTAS', 0.35), (6, 'CREDITO 6 CUOTAS', 0.18), (12, 'CREDITO 12 CUOTAS', 0.095);
INSERT INTO ventas.dias_pago (dia) VALUES (5), (15), (28);
-- System flag 15: the credit dialogs generate instalments.
INSERT INTO sistema.flag_config (idflagconfig, descripcion) VALUES (15, 'GENERAR CUOTAS DE CREDITOS')
ON CONFLICT DO NOTHING;

-- LogCreditos.ListarTasaCreditos: 0 idprocredito, 1 descripcion, 2 nro_cuotas, 3-6 not read, 7 tasa.
CREATE VIEW ventas.v_listar_tasa_creditos AS
SELECT idprocredito, descripcion, idprocredito AS nro_cuotas, '' AS c3, '' AS c4, '' AS c5, '' AS c6, tasa, estado
  FROM ventas.producto_credito;

-- LogCreditos.lista_cutotas_ctas_xpagar: 0 idcuenta_xcobrar, 1 idcuota, 2 nrocuota, 3 vencimiento,
-- 4 capital, 5 interes, 6 cuota, 7 amortizacion, 8 ncr, 9 dscto, 10 idfacturacion, 11 last payment,
-- 12 days past due, 13-19 not read, 20 saldo, 21 mora, 22 estado (V current, M overdue, C paid,
-- R refinanced, A annulled).
CREATE VIEW ventas.v_cuotas_ctas_xcobrar AS
SELECT c.idcuenta_xcobrar, c.idcuota, c.nro_cuota AS nrocuota, to_char(c.vencimiento, 'DD/MM/YYYY') AS vencimiento,
       c.capital, c.interes, c.importe, c.amortizacion, c.ncr, c.dscto, c.idfacturacion,
       coalesce(to_char(c.fecha_ult_pago, 'DD/MM/YYYY'), '') AS ult_pago,
       greatest(current_date - c.vencimiento, 0) AS dias, '' AS c13, '' AS c14, '' AS c15, '' AS c16, '' AS c17,
       '' AS c18, '' AS c19, c.importe - c.ncr - c.dscto + c.mora - c.amortizacion AS saldo, c.mora,
       CASE WHEN c.estado IN ('R', 'A') THEN c.estado::text
            WHEN c.importe - c.ncr - c.dscto + c.mora - c.amortizacion <= 0 THEN 'C'
            WHEN c.vencimiento < current_date THEN 'M' ELSE 'V' END AS estado
  FROM ventas.cuotas c
 WHERE c.idcuenta_xcobrar IS NOT NULL;

-- LogCreditos.lista_cab_ctas_x_cobrar: 0 idfacturacion, 1 idcliente, 2 iddircliente, 3 idruta,
-- 4 idcuenta_xcobrar, 5 cliente, 6 nro_documento, 7 fecha_emision, 8 comprobante, 9 issue date,
-- 10 currency, 11 importe, 12 pagos, 13 saldo, 14 estado, 15 last due date, 16 idformapago, 17 iddivisa.
CREATE VIEW ventas.v_cab_ctas_xcobrar AS
SELECT f.idfacturacion, f.idcliente, f.iddircliente, d.idruta, x.idcuenta_xcobrar, f.cliente, f.nro_documento,
       x.fecha_emision, f.nro_comprobante, to_char(x.fecha_emision, 'DD/MM/YYYY') AS emision, v.abreviatura,
       coalesce(sum(c.importe - c.ncr - c.dscto + c.mora), 0) AS importe, coalesce(sum(c.amortizacion), 0) AS pagos,
       coalesce(sum(c.importe - c.ncr - c.dscto + c.mora - c.amortizacion), 0) AS saldo, x.estado,
       coalesce(to_char(max(c.vencimiento), 'DD/MM/YYYY'), '') AS vencimiento, f.idformapago, x.iddivisa
  FROM ventas.ctas_xcobrar x
  JOIN ventas.facturacion f ON f.idfacturacion = x.idfacturacion
  JOIN configuracion.divisa v ON v.iddivisa = x.iddivisa
  LEFT JOIN configuracion.dircliente d ON d.iddircliente = f.iddircliente
  LEFT JOIN ventas.cuotas c ON c.idcuenta_xcobrar = x.idcuenta_xcobrar AND c.estado NOT IN ('R', 'A')
 GROUP BY f.idfacturacion, d.idruta, x.idcuenta_xcobrar, v.abreviatura;

-- LogCreditos.v_listar_pagos_creditos: 0 idpago, 1 nro_cuota, 2 document, 3 date, 4 currency,
-- 5 monto, 6 idcuenta_xcobrar.
CREATE VIEW ventas.v_listar_pagos_creditos AS
SELECT p.idpago, c.nro_cuota, p.nro_documento, to_char(p.fecha, 'DD/MM/YYYY') AS fecha, v.abreviatura, p.monto,
       c.idcuenta_xcobrar
  FROM ventas.pagos_cuotas p
  JOIN ventas.cuotas c ON c.idcuota = p.idcuota
  JOIN configuracion.divisa v ON v.iddivisa = p.iddivisa;

-- Menu rows of P8 (codmenu and item 8000..8999) under the Ventas menu.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (8010, 'REFINANCIAMIENTO DE CREDITOS-CUENTAS POR COBRAR', false, 8010, 'org.elretec.amipro.ventas.frmRefinancirCtasxCobrar', 5000, 10, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 8000 AND 8999
ON CONFLICT DO NOTHING;
