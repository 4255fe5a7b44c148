-- Credits. A credit (ventas.cuentas_xcobrar) is a sale on credit, a loan or bill (letra) given
-- from the credit screens, or a client's advance (documento 'Anticipo'); estado '0' is active.
-- Its instalments are ventas.cuotas (02_listados.sql), which get the credit's id, capital, interest, late-fee
-- rate and bill number here; the payments of the instalments are ventas.pagos_cuota (anulado '1'
-- once annulled).
CREATE TABLE IF NOT EXISTS ventas.cuentas_xcobrar (
    idcuenta_xcobrar  serial        PRIMARY KEY,
    idfacturacion     varchar(12),
    documento         varchar(40)   NOT NULL,
    tipo              char(1)       NOT NULL DEFAULT 'V',
    idcliente         varchar(10)   NOT NULL REFERENCES configuracion.cliente,
    iddircliente      varchar(10),
    idruta            integer,
    fecha_emision     date          NOT NULL DEFAULT current_date,
    iddivisa          integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    idformapago       varchar(2)    NOT NULL DEFAULT '03',
    importe           numeric(12,2) NOT NULL DEFAULT 0,
    total_facturacion numeric(12,2) NOT NULL DEFAULT 0,
    financiera        varchar(60)   NOT NULL DEFAULT '',
    idproducto        varchar(15),
    idpersonal        varchar(10),
    glosa             varchar(200)  NOT NULL DEFAULT '',
    idtienda          varchar(3)    NOT NULL DEFAULT '001',
    estado            char(1)       NOT NULL DEFAULT '0',
    idusuario         varchar(10),
    fecha_registro    timestamp     NOT NULL DEFAULT now()
);
ALTER TABLE ventas.cuotas ALTER COLUMN idfacturacion DROP NOT NULL,
    ADD COLUMN IF NOT EXISTS idcuenta_xcobrar integer REFERENCES ventas.cuentas_xcobrar,
    ADD COLUMN IF NOT EXISTS capital numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS interes numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS porcent_mora numeric(6,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS nro_letra varchar(20);

CREATE TABLE IF NOT EXISTS ventas.pagos_cuota (
    idmovimiento     serial        PRIMARY KEY,
    idcuenta_xcobrar integer       NOT NULL REFERENCES ventas.cuentas_xcobrar,
    idcuota          integer       REFERENCES ventas.cuotas,
    nrocuota         integer       NOT NULL DEFAULT 0,
    fecha_mov        timestamp     NOT NULL DEFAULT now(),
    idtipcomprobante varchar(3)    NOT NULL DEFAULT '08',
    serie            varchar(4)    NOT NULL DEFAULT '',
    nro_documento    varchar(15)   NOT NULL DEFAULT '',
    iddivisa         integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    idformapago      varchar(2)    NOT NULL DEFAULT '03',
    idcaja           integer,
    idturno          varchar(2),
    monto            numeric(12,2) NOT NULL,
    mora             numeric(12,2) NOT NULL DEFAULT 0,
    monto_recibido   numeric(12,2) NOT NULL DEFAULT 0,
    monto_vuelto     numeric(12,2) NOT NULL DEFAULT 0,
    glosa            varchar(200)  NOT NULL DEFAULT '',
    rbo_ref          varchar(30)   NOT NULL DEFAULT '',
    idpersonal       varchar(10),
    idtransaccion    varchar(3),
    idtienda         varchar(3)    NOT NULL DEFAULT '001',
    idusuario        varchar(10),
    anulado          char(1)       NOT NULL DEFAULT '0'
);

-- LogCreditos.lista_cab_ctas_x_cobrar: 0 idfacturacion (as the sales screens read it), 1 idcliente (a number:
-- the accounts receivable screen names it unquoted), 2 iddircliente, 3 idruta,
-- 4 idcuenta_xcobrar, 5 idfacturacion, 6 tipo, 7 fecha_registro, 8 documento, 9 emision,
-- 10 currency, 11 credit (its instalments), 12 payments, 13 balance, 14 instalments,
-- 15 last due date, 16 idformapago, 17 iddivisa, 18 invoice total, 19 client, 20 financier,
-- 21 DNI/RUC, 22 idanticipo (the advance's id, '' for another credit), 23 estado, 24 idtienda.
CREATE OR REPLACE VIEW ventas.v_lista_cab_ctas_x_cobrar AS
SELECT coalesce(c.idfacturacion, '') AS idventa, c.idcliente::integer AS idcliente, coalesce(c.iddircliente, '') AS iddircliente, coalesce(c.idruta::text, '') AS idruta,
       c.idcuenta_xcobrar, coalesce(c.idfacturacion, '') AS idfacturacion, c.tipo, c.fecha_registro, c.documento,
       to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha_emision, d.abreviatura AS moneda,
       coalesce(q.credito, c.importe) AS credito, coalesce(q.pagos, 0) AS pagos,
       coalesce(q.credito, c.importe) - coalesce(q.pagos, 0) AS saldo, coalesce(q.cuotas, 0) AS cuotas,
       coalesce(to_char(q.vence, 'DD/MM/YYYY'), '') AS vencimiento, c.idformapago, c.iddivisa, c.total_facturacion,
       cl.razon_social AS cliente, c.financiera, cl.nro_documento,
       CASE WHEN c.tipo = 'A' THEN c.idcuenta_xcobrar::text ELSE '' END AS idanticipo, c.estado, c.idtienda
  FROM ventas.cuentas_xcobrar c
  JOIN configuracion.cliente cl ON cl.idcliente = c.idcliente
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
  LEFT JOIN (SELECT idcuenta_xcobrar, sum(importe - ncr - dscto + mora) AS credito, sum(amortizacion) AS pagos,
                    count(*) AS cuotas, max(vencimiento) AS vence
               FROM ventas.cuotas WHERE estado NOT IN ('E', 'R') GROUP BY idcuenta_xcobrar) q
         ON q.idcuenta_xcobrar = c.idcuenta_xcobrar;

-- LogCreditos.lista_cutotas_ctas_xpagar: 0 idcuenta_xcobrar, 1 idcuota, 2 nrocuota, 3 due date
-- (timestamp), 4 capital, 5 interes, 6 instalment, 7 amortizacion, 8 idcliente, 9 idfacturacion,
-- 10 documento, 11 moneda, 12 iddivisa, 13 fecha_ult_pago, 14 nro_letra, 15 dscto, 16-19 client,
-- RUC, emision, idtienda, 20 balance, 21 mora, 22 estados (C paid, V overdue, P pending, E deleted,
-- R refinanced), 23 days past due, 24 estado as kept, 25-28 credit's address, route, type, client
-- code, 29 late-fee rate, 30 ncr.
CREATE OR REPLACE VIEW ventas.v_lista_cutotas_ctas_xpagar AS
SELECT q.idcuenta_xcobrar, q.idcuota, q.nro_cuota AS nrocuota, q.vencimiento::timestamp AS vencimiento, q.capital, q.interes,
       q.importe, q.amortizacion, c.idcliente, coalesce(c.idfacturacion, '') AS idfacturacion, c.documento,
       d.abreviatura AS moneda, c.iddivisa, coalesce(to_char(q.fecha_ult_pago, 'DD/MM/YYYY'), '') AS fecha_ult_pago,
       q.nro_letra, q.dscto, cl.razon_social AS cliente, cl.nro_documento, to_char(c.fecha_emision, 'DD/MM/YYYY') AS emision,
       c.idtienda, q.importe - q.ncr - q.dscto + q.mora - q.amortizacion AS saldo, q.mora,
       CASE WHEN q.estado IN ('E', 'R') THEN q.estado
            WHEN q.importe - q.ncr - q.dscto + q.mora - q.amortizacion <= 0 THEN 'C'
            WHEN q.vencimiento < current_date THEN 'V' ELSE 'P' END AS estados,
       CASE WHEN q.importe - q.ncr - q.dscto + q.mora - q.amortizacion > 0 AND q.vencimiento < current_date
            THEN current_date - q.vencimiento ELSE 0 END AS dias,
       q.estado, coalesce(c.iddircliente, '') AS iddircliente, coalesce(c.idruta::text, '') AS idruta, c.tipo,
       cl.codigo_referencial, q.porcent_mora, q.ncr
  FROM ventas.cuotas q
  JOIN ventas.cuentas_xcobrar c ON c.idcuenta_xcobrar = q.idcuenta_xcobrar
  JOIN configuracion.cliente cl ON cl.idcliente = c.idcliente
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa;

-- LogCreditos.lista_cuotas_movimiento: 0 document, 1 date, 2 amount, 3 idcuenta_xcobrar, 4 mora,
-- 5 iddivisa, 6 currency, 7 payment form, 8 glosa, 9 idmovimiento, 10 idcaja, 11 idcuota,
-- 12 box, 13 anulado (0/1), 14 idusuario, 15 serie, 16 number, 17 idtipcomprobante, 18 idtienda,
-- 19 idpersonal, 20 idtransaccion, 21 rbo_ref, 22 received, 23 change, 24 nrocuota, 25 client,
-- 26 RUC, 27 credit's document.
CREATE OR REPLACE VIEW ventas.v_lista_cuotas_movimiento AS
SELECT tc.abreviatura || '/' || p.serie || '-' || p.nro_documento AS documento, to_char(p.fecha_mov, 'DD/MM/YYYY') AS fecha,
       p.monto, p.idcuenta_xcobrar, p.mora, p.iddivisa, d.abreviatura AS moneda, fp.descripcion AS forma_pago, p.glosa,
       p.idmovimiento, p.idcaja, p.idcuota, coalesce(cj.descripcion, '') AS caja, p.anulado, p.idusuario, p.serie,
       p.nro_documento, p.idtipcomprobante, p.idtienda, coalesce(p.idpersonal, '') AS idpersonal,
       coalesce(p.idtransaccion, '') AS idtransaccion, p.rbo_ref, p.monto_recibido, p.monto_vuelto, p.nrocuota,
       cl.razon_social AS cliente, cl.nro_documento AS ruc, c.documento AS credito, c.idcliente
  FROM ventas.pagos_cuota p
  JOIN ventas.cuentas_xcobrar c ON c.idcuenta_xcobrar = p.idcuenta_xcobrar
  JOIN configuracion.cliente cl ON cl.idcliente = c.idcliente
  JOIN configuracion.tipcomprobante tc ON tc.idtipcomprobante = p.idtipcomprobante
  JOIN configuracion.divisa d ON d.iddivisa = p.iddivisa
  LEFT JOIN configuracion.formapago fp ON fp.idformapago = p.idformapago
  LEFT JOIN configuracion.caja cj ON cj.idcaja = p.idcaja;

-- LogCreditos.v_listar_ventas_cuotas_creditos (the credits by collector report): one row per
-- active credit with what it owes; idgestor is the credit's salesperson, fecha_vencimiento the
-- first instalment still unpaid, por_vencer the last one.
CREATE OR REPLACE VIEW ventas.v_listar_ventas_cuotas_creditos AS
SELECT cl.nro_documento AS nro_doc, cl.razon_social AS cliente, coalesce(dc.direccion, '') AS direccion,
       coalesce(di.nombre, '') AS distrito, cl.telefono, c.documento AS comprobante,
       CASE c.tipo WHEN 'V' THEN 'CREDITO' WHEN 'P' THEN 'PRESTAMO' WHEN 'L' THEN 'LETRA' ELSE 'ANTICIPO' END AS tipo_venta,
       c.fecha_emision, max(q.vencimiento) AS fec_ven_credito, d.abreviatura AS moneda, count(q.idcuota) AS nro_cuotas,
       count(q.idcuota) FILTER (WHERE q.importe - q.ncr - q.dscto + q.mora - q.amortizacion <= 0) AS ctas_canceladas,
       coalesce(sum(q.importe), 0) AS credito, coalesce(sum(q.ncr), 0) AS ncr, coalesce(sum(q.dscto), 0) AS dscto,
       coalesce(sum(q.mora), 0) AS mora, coalesce(sum(q.amortizacion), 0) AS pagos,
       coalesce(sum(q.importe - q.ncr - q.dscto + q.mora - q.amortizacion), 0) AS saldo,
       coalesce(sum(q.importe - q.ncr - q.dscto + q.mora - q.amortizacion) FILTER (WHERE q.vencimiento >= current_date), 0) AS imp_x_vencer,
       c.total_facturacion,
       coalesce(current_date - min(q.vencimiento) FILTER (WHERE q.importe - q.ncr - q.dscto + q.mora - q.amortizacion > 0
                                                          AND q.vencimiento < current_date), 0) AS dias,
       min(q.vencimiento) FILTER (WHERE q.importe - q.ncr - q.dscto + q.mora - q.amortizacion > 0) AS fecha_vencimiento,
       max(q.fecha_ult_pago) AS ultima_fec_pago, coalesce(c.idpersonal, '') AS idgestor,
       max(q.vencimiento) FILTER (WHERE q.importe - q.ncr - q.dscto + q.mora - q.amortizacion > 0) AS por_vencer
  FROM ventas.cuentas_xcobrar c
  JOIN configuracion.cliente cl ON cl.idcliente = c.idcliente
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
  LEFT JOIN configuracion.dircliente dc ON dc.iddircliente = c.iddircliente
  LEFT JOIN configuracion.ruta r ON r.idruta = c.idruta
  LEFT JOIN configuracion.zona z ON z.idzona = r.idzona
  LEFT JOIN configuracion.distrito di ON di.iddistrito = z.iddistrito
  LEFT JOIN ventas.cuotas q ON q.idcuenta_xcobrar = c.idcuenta_xcobrar AND q.estado NOT IN ('E', 'R')
 WHERE c.estado = '0'
 GROUP BY c.idcuenta_xcobrar, cl.idcliente, dc.direccion, di.nombre, d.abreviatura;

-- LogCreditos.V__POSICION__DE__CARTERA (the portfolio position): one row per instalment of an
-- active credit: 0 document, 1 issue date, 2 client, 3 address, 4 due date, 5 instalment number,
-- 6 amount, 7 paid, 8 balance, 9 currency, 10 last payment ('' when none), 11 days past due,
-- 12 id_empresa, 13 id_vendedor, 14 fec_vencimiento, 15 idcuenta_xcobrar, 16 idcliente,
-- 17 iddivisa, 18 idtienda, 19 instalment state, 20 credit type, 21 phone, 22 DNI/RUC,
-- 23 idfacturacion, 24 invoice total, 25 credit (type's name), 26 salesperson, 27 idruta, 28 district.
CREATE OR REPLACE VIEW ventas.v_posicion_de_cartera AS
SELECT c.documento, to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha_emision, cl.razon_social AS cliente,
       coalesce(dc.direccion, '') AS direccion, to_char(q.vencimiento, 'DD/MM/YYYY') AS vencimiento, q.nro_cuota,
       q.importe - q.ncr - q.dscto + q.mora AS importe, q.amortizacion AS pagos,
       q.importe - q.ncr - q.dscto + q.mora - q.amortizacion AS saldo, d.abreviatura AS moneda,
       coalesce(to_char(q.fecha_ult_pago, 'DD/MM/YYYY'), '') AS ultimo_pago,
       CASE WHEN q.importe - q.ncr - q.dscto + q.mora - q.amortizacion > 0 AND q.vencimiento < current_date
            THEN current_date - q.vencimiento ELSE 0 END AS dias,
       s.id_empresa::integer AS id_empresa, coalesce(c.idpersonal, '') AS id_vendedor, q.vencimiento AS fec_vencimiento,
       c.idcuenta_xcobrar, c.idcliente, c.iddivisa, c.idtienda, q.estado, c.tipo, cl.telefono, cl.nro_documento,
       coalesce(c.idfacturacion, '') AS idfacturacion, c.total_facturacion,
       CASE c.tipo WHEN 'V' THEN 'CREDITO' WHEN 'P' THEN 'PRESTAMO' WHEN 'L' THEN 'LETRA' ELSE 'ANTICIPO' END AS credito,
       coalesce((SELECT trim(p.nombre || ' ' || p.nom_paterno) FROM configuracion.personal p WHERE p.idpersonal = c.idpersonal), '') AS vendedor,
       coalesce(c.idruta::text, '') AS idruta, coalesce(di.nombre, '') AS distrito
  FROM ventas.cuotas q
  JOIN ventas.cuentas_xcobrar c ON c.idcuenta_xcobrar = q.idcuenta_xcobrar
  JOIN configuracion.cliente cl ON cl.idcliente = c.idcliente
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
  JOIN sistema.tienda t ON t.idtienda = c.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
  LEFT JOIN configuracion.dircliente dc ON dc.iddircliente = c.iddircliente
  LEFT JOIN configuracion.ruta r ON r.idruta = c.idruta
  LEFT JOIN configuracion.zona z ON z.idzona = r.idzona
  LEFT JOIN configuracion.distrito di ON di.iddistrito = z.iddistrito
 WHERE c.estado = '0' AND q.estado NOT IN ('E', 'R');

-- LogCtsxCobrar.v_listar_anticipos_ventas: an advance's master: 0 idanticipo, 1 RUC, 2 client,
-- 3 salesperson's code, 4 salesperson, 5 product's code, 6 product, 7 idcliente, 8 idruta,
-- 9 iddircliente, 10 glosa.
CREATE OR REPLACE VIEW ventas.v_listar_anticipos_ventas AS
SELECT c.idcuenta_xcobrar::text AS idanticipo, cl.nro_documento, cl.razon_social, coalesce(c.idpersonal, '') AS idpersonal,
       coalesce((SELECT p.nombre || ' ' || p.nom_paterno FROM configuracion.personal p WHERE p.idpersonal::text = c.idpersonal), '') AS personal,
       coalesce(c.idproducto, '') AS idproducto,
       coalesce((SELECT pr.descripcion FROM configuracion.producto pr WHERE pr.idproducto = c.idproducto), '') AS producto,
       c.idcliente, coalesce(c.idruta::text, '') AS idruta, coalesce(c.iddircliente, '') AS iddircliente, c.glosa
  FROM ventas.cuentas_xcobrar c
  JOIN configuracion.cliente cl ON cl.idcliente = c.idcliente
 WHERE c.tipo = 'A';

-- The document series that each user issues per process (LSeriesUsuario): 12 cobranza de cuotas,
-- 15 anticipos; admin issues receipts (RBO) of the series 001 that the user's doc_rbo names, in both.
CREATE TABLE IF NOT EXISTS seguridad.series_usuario (
    idusuario        varchar(10) NOT NULL REFERENCES seguridad.usuarios,
    idtienda         varchar(3)  NOT NULL,
    idproceso        integer     NOT NULL REFERENCES configuracion.proceso,
    idtipcomprobante varchar(3)  NOT NULL REFERENCES configuracion.tipcomprobante,
    serie            varchar(4)  NOT NULL,
    predeterminado   boolean     NOT NULL DEFAULT false,
    PRIMARY KEY (idusuario, idtienda, idproceso, idtipcomprobante, serie)
);
INSERT INTO seguridad.series_usuario VALUES ('001', '001', 12, '08', '001', true), ('001', '001', 15, '08', '001', true)
ON CONFLICT DO NOTHING;

-- The credit of the sale FAV/0001-0000003 seeded in 02_listados.sql (three instalments of 100.00).
INSERT INTO ventas.cuentas_xcobrar (documento, tipo, idfacturacion, idcliente, iddircliente, idruta, fecha_emision, importe,
                                    total_facturacion, idpersonal, idusuario)
SELECT f.nro_comprobante, 'V', f.idfacturacion, f.idcliente, '1', 1, f.fecha_emision, 300.00, f.total, '001', '001'
  FROM ventas.facturacion f WHERE f.idfacturacion = '3';
UPDATE ventas.cuotas SET idcuenta_xcobrar = (SELECT idcuenta_xcobrar FROM ventas.cuentas_xcobrar WHERE idfacturacion = '3'),
       capital = importe
 WHERE idfacturacion = '3';

-- The Creditos menu (codmenu 9000) and its screens, with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (9000, 'Creditos', true, 9000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (9010, 'Reporte creditos contables', false, 9010, 'org.elretec.amipro.creditos.frmCreditoscontables', 9000, 1, '0', NULL),
 (9020, 'Gestion de Cuentas por Cobrar', false, 9020, 'org.elretec.amipro.creditos.frmGestionCtasxCobrar', 9000, 2, '0', NULL),
 (9030, 'Consultas de Creditos', false, 9030, 'org.elretec.amipro.creditos.frmConsultasCreditos', 9000, 3, '0', NULL),
 (9040, 'Creditos por Gestor', false, 9040, 'org.elretec.amipro.creditos.frmCreditosxGestor', 9000, 4, '0', NULL),
 (9050, 'Posicion de Cartera', false, 9050, 'org.galvebex.creditos.Posicion__de__Cartera', 9000, 5, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 9000 AND 9999
ON CONFLICT DO NOTHING;

-- The receipts of the credit payments: the series 001 of RBO (the seeded user's doc_rbo); the RBO
-- series without a template print with the credit screens' template.
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, cod_usuario)
VALUES ('001', '001', '001', '08', '001', '001')
ON CONFLICT DO NOTHING;
UPDATE configuracion.series SET plantilla = 'target/plantillas/creditos/rptReciboCuota.jasper'
 WHERE id_comprobante = '08' AND plantilla = '-';
