-- Accounts receivable: refinancing a client's credit. Loaded after 12_creditos.sql,
-- whose credits (ventas.cuentas_xcobrar), instalments (ventas.cuotas) and payments
-- (ventas.pagos_cuota) it builds on. Refinancing marks the chosen instalments 'R' and opens a new
-- credit for the same client and sale with new instalments, numbered again from 1.
ALTER TABLE ventas.cuotas DROP CONSTRAINT cuotas_idfacturacion_nro_cuota_key;
ALTER TABLE ventas.cuentas_xcobrar ADD COLUMN idprocredito integer,
                                   ADD COLUMN tasa_interes numeric(8,4) NOT NULL DEFAULT 0;

-- What a client owes leaves out the refinanced ('R'), deleted ('E') and annulled ('A')
-- instalments, which a new credit replaces.
CREATE OR REPLACE VIEW ventas.v_deuda_direccion AS
SELECT f.idcliente, f.iddircliente, sum(c.importe - c.ncr - c.dscto + c.mora) AS deuda, sum(c.amortizacion) AS pagos,
       sum(c.importe - c.ncr - c.dscto + c.mora - c.amortizacion) AS saldo
  FROM ventas.cuotas c
  JOIN ventas.facturacion f ON f.idfacturacion = c.idfacturacion
 WHERE f.estado = '1' AND c.estado NOT IN ('R', 'E', 'A')
 GROUP BY f.idcliente, f.iddircliente;

-- Costs charged to a credit (legal, collection).
CREATE TABLE ventas.gastos_creditos (
    idgasto          serial        PRIMARY KEY,
    idcuenta_xcobrar integer       NOT NULL REFERENCES ventas.cuentas_xcobrar,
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
    estado         char(1)      NOT NULL DEFAULT '1',
    dias_gracia    integer      NOT NULL DEFAULT 0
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

-- LogCreditos.ListarTasaCreditos: 0 idprocredito, 1 descripcion, 2 nro_cuotas, 3-6 not read, 7 factor, 8 estado,
-- 9-10 not read, 11 the grace days allowed (the sale's credit dialog, frmVisorFacCreditosMultiple, reads them).
CREATE VIEW ventas.v_listar_tasa_creditos AS
SELECT idprocredito, descripcion, idprocredito AS nro_cuotas, '' AS c3, '' AS c4, '' AS c5, '' AS c6, tasa, estado,
       '' AS c9, '' AS c10, dias_gracia
  FROM ventas.producto_credito;

-- LogCreditos.v_listar_pagos_creditos: the payments not annulled: 0 idmovimiento, 1 instalment,
-- 2 document, 3 date, 4 currency, 5 amount, 6 idcuenta_xcobrar.
CREATE VIEW ventas.v_listar_pagos_creditos AS
SELECT idmovimiento, nrocuota, documento, fecha, moneda, monto, idcuenta_xcobrar
  FROM ventas.v_lista_cuotas_movimiento
 WHERE anulado = '0';

-- Menu rows of accounts receivable (codmenu and item 8000..8999) under the Ventas menu.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (8010, 'REFINANCIAMIENTO DE CREDITOS-CUENTAS POR COBRAR', false, 8010, 'org.elretec.amipro.ventas.frmRefinancirCtasxCobrar', 5000, 8010, '0', NULL),
 (8020, 'COMPROBANTE DE VENTAS', false, 8020, 'org.elretec.amipro.ventas.frmCtasxCobrar', 5000, 8020, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 8000 AND 8999
ON CONFLICT DO NOTHING;

-- Invoicing: the sales documents that admin issues (process 2, in seguridad.series_usuario),
-- invoices by default; invoicing (frmFacturacion) takes a series of digits (0001).
INSERT INTO seguridad.series_usuario VALUES ('001', '001', 2, '01', 'F001', true), ('001', '001', 2, '03', 'B001', false),
    ('001', '001', 2, '12', 'T001', false), ('001', '001', 2, '01', '0001', false)
ON CONFLICT DO NOTHING;

-- The payment receipts of the RBO series R001 print from rptReciboCobranza (a path from the working
-- folder, as the company's template folder is).
UPDATE configuracion.series SET plantilla = 'target/plantillas/rptReciboCobranza.jasper'
 WHERE id_comprobante = '08' AND serie = 'R001';

-- Sales documents (invoice, receipt, ticket) print from rptComprobanteVenta.
UPDATE configuracion.series SET plantilla = 'target/plantillas/rptComprobanteVenta.jasper'
 WHERE id_comprobante IN ('01', '03', '12');
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (5010, 'VISTA PREVIA DE COMPROBANTE DE VENTA', false, 5010, 'org.elretec.amipro.ventas.frmImprimiDocumentos', 5000, 5010, '0', NULL);
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 5010, true, false)
ON CONFLICT DO NOTHING;
