-- Sales orders and quotations: the client history, back orders, the Ventas menu rows.

-- LogFacturacion.v_listar_ctas_historico_ventas (frmHistoricoClientes): 0 cliente, 1 documento,
-- 2 forma de pago, 3 fecha, 4 vencimiento (last instalment's, else the issue date), 5 moneda,
-- 6 importe, 7 ncr, 8 dscto, 9 mora, 10 pagos, 11 saldo, 12 tipo de cambio, 13 days past due,
-- 14 last payment, 15 vendedor, 16 usuario, 17 idfacturacion; filters idcliente, fecha_emision,
-- comprobante. A sale without instalments was paid when it was made.
CREATE VIEW ventas.v_listar_ctas_historico_ventas AS
SELECT f.cliente, f.nro_comprobante AS documento, p.descripcion AS tventa,
       to_char(f.fecha_emision, 'DD/MM/YYYY') AS fecha,
       to_char(coalesce(max(c.vencimiento), f.fecha_emision), 'DD/MM/YYYY') AS vencimiento,
       d.abreviatura AS moneda, f.total AS importe, coalesce(sum(c.ncr), 0) AS ncr,
       coalesce(sum(c.dscto), 0) AS dscto, coalesce(sum(c.mora), 0) AS mora,
       CASE WHEN count(c.idcuota) = 0 THEN f.total ELSE sum(c.amortizacion) END AS pagos,
       coalesce(sum(c.importe - c.ncr - c.dscto + c.mora - c.amortizacion), 0) AS saldo,
       f.tipocambio,
       coalesce(max(CASE WHEN c.importe - c.ncr - c.dscto + c.mora - c.amortizacion > 0 AND c.vencimiento < current_date
                         THEN current_date - c.vencimiento END), 0) AS dias,
       coalesce(to_char(max(c.fecha_ult_pago), 'DD/MM/YYYY'), '') AS ult_pago, '' AS vendedor,
       coalesce(f.idusuario, '') AS usuario, f.idfacturacion, f.idcliente, f.fecha_emision,
       f.nro_comprobante AS comprobante
  FROM ventas.facturacion f
  JOIN configuracion.formapago p ON p.idformapago = f.idformapago
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
  LEFT JOIN ventas.cuotas c ON c.idfacturacion = f.idfacturacion
 WHERE f.estado = '1'
 GROUP BY f.idfacturacion, p.descripcion, d.abreviatura;

-- The Ventas menu (made here too when 06_ventas.sql is not loaded) and the orders' and quotations' screens.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (5000, 'Ventas', true, 5000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (6010, 'HISTORICO DE CLIENTES', false, 6010, 'org.elretec.amipro.ventas.frmHistoricoClientes', 5000, 61, '0', NULL),
 (6020, 'Gerando vales de consumo', false, 6020, 'org.elretec.amipro.ventas.frmGeneracionValesConsumo', 5000, 62, '0', NULL),
 (6030, 'BackOrders Clientes', false, 6030, 'org.elretec.amipro.ventas.frmRptBackOrdersVentas', 5000, 63, '0', NULL),
 (6040, 'Cotizaciones', false, 6040, 'org.elretec.amipro.ventas.frmCotizaciones', 5000, 64, '0', NULL),
 (6050, 'Documentacion de Creditos', false, 6050, 'org.elretec.amipro.ventas.frmDocumentacionCreditos', 5000, 65, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu = 5000 OR codmenu BETWEEN 6000 AND 6999
ON CONFLICT DO NOTHING;

-- logCotizaciones.v_listar_cotizaciones_pedidos (a view of 02_listados.sql) with what frmRptBackOrdersVentas filters
-- by: 9 idcliente, 10 fecha_emision, 11 cantidad_ingresa (served by sales documents), 12 backorder
-- (still to serve), over the quotation's lines.
CREATE OR REPLACE VIEW ventas.v_listar_cotizaciones_pedidos AS
SELECT c.idcotizacion, to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha, c.cliente, c.nro_documento AS ruc,
       c.direccion, f.descripcion AS formapago, d.abreviatura AS moneda, c.total, c.estado,
       c.idcliente, c.fecha_emision,
       (SELECT coalesce(sum(l.cantidad_atendida), 0) FROM ventas.det_cotizacion l WHERE l.idcotizacion = c.idcotizacion) AS cantidad_ingresa,
       (SELECT coalesce(sum(l.cantidad - l.cantidad_atendida), 0) FROM ventas.det_cotizacion l WHERE l.idcotizacion = c.idcotizacion) AS backorder
  FROM ventas.cotizacion c
  JOIN configuracion.formapago f ON f.idformapago = c.idformapago
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
 ORDER BY c.fecha_emision, c.idcotizacion;

-- logCotizaciones.v_listar_clientes_cotizaciones: the clients with quotations: 0 razon_social,
-- 1 nro_documento, 2 idcliente.
CREATE VIEW ventas.v_listar_clientes_cotizaciones AS
SELECT DISTINCT k.razon_social, k.nro_documento, k.idcliente
  FROM configuracion.cliente k
  JOIN ventas.cotizacion c ON c.idcliente = k.idcliente
 ORDER BY k.razon_social;

-- A quotation's note and amounts as frmCotizaciones saves them (the seed ones from their lines).
ALTER TABLE ventas.cotizacion ADD COLUMN IF NOT EXISTS glosa varchar(200) NOT NULL DEFAULT '',
    ADD COLUMN IF NOT EXISTS importe_bruto numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS tot_descto numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS subtotal numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS igv numeric(12,2) NOT NULL DEFAULT 0;
UPDATE ventas.cotizacion c SET importe_bruto = l.bruto, tot_descto = l.bruto - l.total, subtotal = l.subtotal,
       igv = l.igv, total = l.total
  FROM (SELECT idcotizacion, sum(round(cantidad * precio, 2)) AS bruto, sum(total) AS total, sum(subtotal) AS subtotal,
               sum(igv) AS igv
          FROM ventas.v_listar_detalle_cotizacion GROUP BY idcotizacion) l
 WHERE l.idcotizacion = c.idcotizacion;

-- logCotizaciones.listarCotizacion: 0 idcotizacion, 1 glosa, 2 fecha, 3 subtotal, 4 total, 5 igv,
-- 6 importe_bruto, 7 descuento, 8 cliente, 9 estado, 10 idcliente, 11 iddivisa.
CREATE VIEW ventas.v_listar_cotizacion AS
SELECT idcotizacion, glosa, to_char(fecha_emision, 'DD/MM/YYYY') AS fecha, subtotal, total, igv, importe_bruto,
       tot_descto, cliente, estado, idcliente, iddivisa
  FROM ventas.cotizacion
 ORDER BY fecha_emision DESC, idcotizacion;

-- LogCliente.ListadoCliente: 0 idcliente, 1 nombre, 2 nro_documento, 3 telefono, 4 codigo.
CREATE VIEW configuracion.v_listado_cliente AS
SELECT idcliente, razon_social AS nombre, nro_documento, nullif(telefono, '') AS telefono,
       codigo_referencial AS codigo
  FROM configuracion.cliente
 WHERE estado = '1';

-- Orders (ventas.pedido, frmPedidos) and their lines. nro_comprobante is the order's number in its
-- series; estado '1' valid, '0' annulled (anulado '1'); facturado '1' once approved for billing;
-- estado_credito '1' when sold on credit; pendiente_despacho with monto_adelanto when the goods are
-- delivered later against an advance.
CREATE SEQUENCE ventas.pedido_seq;
CREATE TABLE ventas.pedido (
    idpedido           varchar(12)   PRIMARY KEY DEFAULT nextval('ventas.pedido_seq')::text,
    serie              varchar(4)    NOT NULL,
    nro_comprobante    varchar(10)   NOT NULL,
    fecha_emision      date          NOT NULL DEFAULT current_date,
    fecha_registro     timestamp     NOT NULL DEFAULT now(),
    idcliente          varchar(10)   NOT NULL,
    iddircliente       varchar(10),
    idpersonal         varchar(8),
    idruta             varchar(10),
    idtipo_operacion   integer       NOT NULL DEFAULT 1,
    idformapago        varchar(2)    NOT NULL DEFAULT '03' REFERENCES configuracion.formapago,
    idtipventa         integer       NOT NULL DEFAULT 1,
    idtipcomprobante   varchar(3)    NOT NULL DEFAULT '01',
    iddivisa           integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    idtipocambio       integer,
    importe_bruto      numeric(12,2) NOT NULL DEFAULT 0,
    tot_dscto          numeric(12,2) NOT NULL DEFAULT 0,
    subtotal           numeric(12,2) NOT NULL DEFAULT 0,
    igv                numeric(12,2) NOT NULL DEFAULT 0,
    total              numeric(12,2) NOT NULL DEFAULT 0,
    estado             char(1)       NOT NULL DEFAULT '1',
    facturado          char(1)       NOT NULL DEFAULT '0',
    anulado            char(1)       NOT NULL DEFAULT '0',
    estado_credito     char(1)       NOT NULL DEFAULT '0',
    dias_credito       integer       NOT NULL DEFAULT 0,
    gen_guia           char(1)       NOT NULL DEFAULT '0',
    pendiente_despacho boolean       NOT NULL DEFAULT false,
    fec_ini_despacho   timestamp,
    monto_adelanto     numeric(12,2) NOT NULL DEFAULT 0,
    idcotizacion       varchar(12),
    glosa              varchar(200)  NOT NULL DEFAULT '',
    idtienda           varchar(3)    NOT NULL DEFAULT '001',
    idusuario          varchar(10),
    UNIQUE (serie, nro_comprobante)
);
CREATE TABLE ventas.det_pedido (
    idpedido    varchar(12)   NOT NULL REFERENCES ventas.pedido,
    item        integer       NOT NULL,
    idproducto  varchar(15)   NOT NULL,
    descripcion varchar(200)  NOT NULL,
    idalmacen   integer       NOT NULL DEFAULT 1,
    unidad      varchar(10)   NOT NULL DEFAULT 'UND',
    idunimed    varchar(3)    NOT NULL DEFAULT '01',
    cantidad    numeric(12,2) NOT NULL,
    precio      numeric(12,2) NOT NULL,
    dscto       numeric(5,2)  NOT NULL DEFAULT 0,
    porc_igv    numeric(5,2)  NOT NULL DEFAULT 18,
    importe     numeric(12,2) NOT NULL,
    tipo_precio varchar(2)    NOT NULL DEFAULT '01',
    idlista     varchar(3)    NOT NULL DEFAULT '001',
    estado      char(1)       NOT NULL DEFAULT 'A',
    PRIMARY KEY (idpedido, item)
);

-- LogPedidos.listarPedidos: 0 idpedido, 1 fecha, 2 numero (serie-nro), 3 estado, 4 cliente,
-- 5 nro_documento, 6 moneda, 7 total, 8 subtotal, 9 igv, 10 facturado, 11 anulado, 12 idtienda,
-- 13 idusuario, 14 iddivisa, 15 idcliente.
CREATE VIEW ventas.v_listar_pedidos AS
SELECT p.idpedido, to_char(p.fecha_emision, 'DD/MM/YYYY') AS fecha, p.serie || '-' || p.nro_comprobante AS numero,
       p.estado, k.razon_social AS cliente, k.nro_documento, d.abreviatura AS moneda, p.total, p.subtotal, p.igv,
       p.facturado, p.anulado, p.idtienda, coalesce(p.idusuario, '') AS idusuario, p.iddivisa, p.idcliente
  FROM ventas.pedido p
  JOIN configuracion.cliente k ON k.idcliente = p.idcliente
  JOIN configuracion.divisa d ON d.iddivisa = p.iddivisa
 ORDER BY p.fecha_emision DESC, p.idpedido;

INSERT INTO ventas.pedido (serie, nro_comprobante, fecha_emision, idcliente, iddircliente, idpersonal, importe_bruto,
        subtotal, igv, total, idusuario) VALUES
    ('001', '0000001', current_date - 4, '2', '1', '001', 440.00, 372.88, 67.12, 440.00, '001'),
    ('001', '0000002', current_date - 1, '3', '2', '001', 59.00, 50.00, 9.00, 59.00, '001');
INSERT INTO ventas.det_pedido (idpedido, item, idproducto, descripcion, cantidad, precio, importe) VALUES
    ('1', 1, 'P0001', 'TALADRO PERCUTOR 650W', 2, 220.00, 440.00),
    ('2', 1, 'P0002', 'JUEGO DE BROCAS 10 PZS', 1, 59.00, 59.00);
INSERT INTO ventas.pedido (serie, nro_comprobante, fecha_emision, idcliente, iddircliente, total, estado, anulado, idusuario)
VALUES ('001', '0000003', current_date - 2, '2', '1', 30.00, '0', '1', '001');
-- The orders' series of the store, as Pedidos looks it up (transaction 20, type 23 PEDIDO) and saves it (four digits):
-- its next number is proposed (the seeded orders above are in series 001).
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, cod_usuario)
VALUES ('001', '001', '001', '23', '0001', '001');

-- Validity periods that a quotation offers (LogValidez: 0 code, 1 description); its delivery times
-- are configuracion.tiempoentrega (17_compras.sql).
CREATE TABLE configuracion.validez (
    idvalidez   serial      PRIMARY KEY,
    descripcion varchar(60) NOT NULL,
    dias        integer     NOT NULL,
    estado      char(1)     NOT NULL DEFAULT '1'
);
INSERT INTO configuracion.validez (descripcion, dias) VALUES ('7 DIAS', 7), ('15 DIAS', 15), ('30 DIAS', 30);

-- The rest of a quotation as frmCotizaciones saves and edits it: its document (PROFORMA) series and
-- number, the salesman, address and route, delivery time, validity, warranty, advance.
ALTER TABLE ventas.cotizacion ADD COLUMN IF NOT EXISTS idtipcomprobante varchar(3) NOT NULL DEFAULT '24',
    ADD COLUMN IF NOT EXISTS serie varchar(4) NOT NULL DEFAULT '',
    ADD COLUMN IF NOT EXISTS correlativo varchar(10) NOT NULL DEFAULT '',
    ADD COLUMN IF NOT EXISTS iddircliente varchar(10),
    ADD COLUMN IF NOT EXISTS idruta varchar(10),
    ADD COLUMN IF NOT EXISTS idpersonal varchar(8),
    ADD COLUMN IF NOT EXISTS idtiempoentrega varchar(3),
    ADD COLUMN IF NOT EXISTS idvalidez integer,
    ADD COLUMN IF NOT EXISTS idgarantia integer,
    ADD COLUMN IF NOT EXISTS idtipocambio integer,
    ADD COLUMN IF NOT EXISTS atencion varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN IF NOT EXISTS observaciones varchar(200) NOT NULL DEFAULT '',
    ADD COLUMN IF NOT EXISTS separacion boolean NOT NULL DEFAULT false,
    ADD COLUMN IF NOT EXISTS adelanto numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS anulado char(1) NOT NULL DEFAULT 'A';
CREATE SEQUENCE ventas.cotizacion_seq;
SELECT setval('ventas.cotizacion_seq', (SELECT max(idcotizacion::integer) FROM ventas.cotizacion));
ALTER TABLE ventas.cotizacion ALTER COLUMN idcotizacion SET DEFAULT nextval('ventas.cotizacion_seq')::text;
UPDATE ventas.cotizacion SET serie = 'P001', correlativo = lpad(idcotizacion, 7, '0'), iddircliente = '1', idruta = '1',
       idpersonal = '001', idtiempoentrega = '01', idvalidez = 1, idgarantia = 1
 WHERE idcliente = '2';
UPDATE ventas.cotizacion SET serie = 'P001', correlativo = lpad(idcotizacion, 7, '0'), iddircliente = '2', idruta = '1',
       idpersonal = '001', idtiempoentrega = '01', idvalidez = 1, idgarantia = 1
 WHERE idcliente = '3';
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, correlativo, plantilla, cod_usuario)
VALUES ('001', '001', '001', '24', 'P001', 3, 'target/plantillas/pnlCotizacionVenta.jasper', '001');

-- logCotizaciones.listaCotizacionEdit: a quotation read by column name (fecha_emision as a timestamp); the order screen
-- that takes the quotation reads its separacion and adelanto too.
CREATE VIEW ventas.v_listar_cotizacion_edit AS
SELECT c.idcotizacion, c.fecha_emision::timestamp AS fecha_emision, c.idtipcomprobante, c.serie, c.correlativo,
       c.importe_bruto, c.tot_descto, c.subtotal, c.igv, c.total, c.atencion, c.glosa, c.idcliente,
       coalesce(c.iddircliente, '') AS iddircliente, c.idformapago, coalesce(c.idtiempoentrega, '01') AS idtiempoentrega,
       c.iddivisa, coalesce(c.idpersonal, '') AS idpersonal, coalesce(c.idvalidez, 1) AS idvalidez,
       coalesce(c.idgarantia, 1) AS idgarantia, c.estado, c.separacion, c.adelanto
  FROM ventas.cotizacion c;

-- logCotizaciones.v_plantilla_cotizacion (the printed quotation, pnlCotizacionVenta): the header
-- with each line.
CREATE VIEW ventas.v_plantilla_cotizacion AS
SELECT c.idcotizacion, c.serie || '-' || c.correlativo AS numero, to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha,
       c.cliente, c.nro_documento, c.direccion, c.atencion, c.glosa, d.abreviatura AS moneda, c.subtotal, c.igv, c.total,
       l.item, l.idproducto, l.descripcion, l.unidad, l.cantidad, l.precio, l.dscto,
       round(l.cantidad * l.precio * (1 - l.dscto / 100), 2) AS importe
  FROM ventas.cotizacion c
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
  JOIN ventas.det_cotizacion l ON l.idcotizacion = c.idcotizacion;

-- LogPersonal.v_listar_personal_ventas: the staff who sell, 0 idpersonal, 1 nombres, then their
-- sheet, 31 nombres again (callers read the name at 1 or at 31), 32 personal (the report screens
-- filter on it); active staff only.
CREATE VIEW configuracion.v_listar_personal_ventas AS
SELECT idpersonal, trim(nombre || ' ' || nom_paterno || ' ' || nom_materno) AS nombres, direccion, fecha_ingreso,
       fecha_salida, dni, fec_nac, sueldo, porcent_prod, email, cod_barra, foto, idtienda, estado, carnet_essalud,
       nom_paterno, nom_materno, telefono, lug_nac, fech_reingreso, nro_hijos, carga_fam, clav_asisten, hora_salida,
       hora_entrada, cuenta_banc, cod_afp, cod_afp_autogenerado, ruc, cod_ubigeo, situacion_laboral,
       trim(nombre || ' ' || nom_paterno || ' ' || nom_materno) AS nombre,
       trim(nombre || ' ' || nom_paterno || ' ' || nom_materno) AS personal
  FROM configuracion.personal
 WHERE estado = '1';

-- An order sold on credit keeps its instalments in ventas.cuotas (number 0: the part paid on
-- delivery), named by idpedido until a sales document bills it.
ALTER TABLE ventas.cuotas ALTER COLUMN idfacturacion DROP NOT NULL,
    ADD COLUMN IF NOT EXISTS idpedido varchar(12);
UPDATE ventas.pedido SET estado_credito = '1', idformapago = '03', dias_credito = 60 WHERE idpedido = '1';
INSERT INTO ventas.cuotas (idpedido, nro_cuota, vencimiento, importe) VALUES
    ('1', 0, current_date - 4, 40.00), ('1', 1, current_date + 26, 200.00), ('1', 2, current_date + 56, 200.00);

-- LogPedidos.listarPedidosCaja (the orders that the cash desk bills): 0 serie, 1 nro_comprobante,
-- 2 idpedido, 3 cliente, 4 ruc, 5 direccion, 6 iddivisa, 7 moneda, 8 subtotal, 9 igv, 10 total,
-- 11 fecha, 12 forma de pago, 13 tipo de venta (CONTADO/CREDITO), 14 idpersonal, 15 idcliente,
-- 16 iddircliente, 17 idformapago, 18 idtipcomprobante, 19 facturado, 20 anulado, 21 estado_credito,
-- 22 comprobante, 23 gen_guia, 24 pendiente_despacho, 25 monto_adelanto, 26 separacion (delivered
-- later against an advance), 27 idtienda, 28 idusuario, 29 glosa, 30 importe_bruto, 31 tot_dscto,
-- 32 idcotizacion, 33 idruta; filters estado, cantidad_pendiente and monto_pendiente (what valid
-- sales documents have not yet billed).
CREATE VIEW ventas.v_listar_pedidos_caja AS
SELECT p.serie, p.nro_comprobante, p.idpedido, k.razon_social AS cliente, k.nro_documento AS ruc,
       coalesce(dc.direccion, '') AS direccion, p.iddivisa, d.abreviatura AS moneda, p.subtotal, p.igv, p.total,
       to_char(p.fecha_emision, 'DD/MM/YYYY') AS fecha, fp.descripcion AS formapago,
       CASE WHEN p.estado_credito = '1' THEN 'CREDITO' ELSE 'CONTADO' END AS tventa, coalesce(p.idpersonal, '') AS idpersonal,
       p.idcliente, coalesce(p.iddircliente, '') AS iddircliente, p.idformapago, p.idtipcomprobante, p.facturado, p.anulado,
       p.estado_credito, coalesce(tc.abreviatura, '') AS comprobante, p.gen_guia, p.pendiente_despacho, p.monto_adelanto,
       p.pendiente_despacho AS separacion, p.idtienda, coalesce(p.idusuario, '') AS idusuario, p.glosa, p.importe_bruto,
       p.tot_dscto, coalesce(p.idcotizacion, '') AS idcotizacion, coalesce(p.idruta, '') AS idruta, p.estado,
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

-- Credit applications (ventas.solicitud_credito; the screen that registers them, frmGenSolicitudCredito,
-- is missing from the sources). LogSocitudCredito.v_listar_solicitud_credito_edicion: the columns sit
-- where frmListarSolicitudCredito reads them (0 idtienda, 1 idsolicitud, 2 idcliente, 3 nro_documento,
-- 4 fecha, 5 monto, 48 cliente, 62 nro_solicitud, 75 estado); the others are empty. Filters cliente,
-- nro_documento, nro_solicitud.
CREATE TABLE ventas.solicitud_credito (
    idtienda      varchar(3)    NOT NULL DEFAULT '001',
    idsolicitud   varchar(12)   NOT NULL,
    nro_solicitud varchar(15)   NOT NULL,
    fecha         date          NOT NULL DEFAULT current_date,
    idcliente     varchar(10)   NOT NULL REFERENCES configuracion.cliente,
    cliente       varchar(150)  NOT NULL,
    nro_documento varchar(15)   NOT NULL,
    monto         numeric(12,2) NOT NULL DEFAULT 0,
    estado        varchar(12)   NOT NULL DEFAULT 'PENDIENTE',
    PRIMARY KEY (idtienda, idsolicitud)
);
INSERT INTO ventas.solicitud_credito (idsolicitud, nro_solicitud, fecha, idcliente, cliente, nro_documento, monto, estado) VALUES
    ('1', 'SC-000001', current_date - 3, '2', 'FERRETERIA EL PERNO SAC', '20456789012', 3000.00, 'APROBADA'),
    ('2', 'SC-000002', current_date - 1, '3', 'JUAN PEREZ QUISPE', '41234567', 800.00, 'PENDIENTE');
CREATE VIEW ventas.v_listar_solicitud_credito_edicion AS
SELECT s.idtienda, s.idsolicitud, s.idcliente, s.nro_documento, to_char(s.fecha, 'DD/MM/YYYY') AS fecha,
       s.monto, NULL::text AS c06, NULL::text AS c07, NULL::text AS c08, NULL::text AS c09,
       NULL::text AS c10, NULL::text AS c11, NULL::text AS c12, NULL::text AS c13, NULL::text AS c14,
       NULL::text AS c15, NULL::text AS c16, NULL::text AS c17, NULL::text AS c18, NULL::text AS c19,
       NULL::text AS c20, NULL::text AS c21, NULL::text AS c22, NULL::text AS c23, NULL::text AS c24,
       NULL::text AS c25, NULL::text AS c26, NULL::text AS c27, NULL::text AS c28, NULL::text AS c29,
       NULL::text AS c30, NULL::text AS c31, NULL::text AS c32, NULL::text AS c33, NULL::text AS c34,
       NULL::text AS c35, NULL::text AS c36, NULL::text AS c37, NULL::text AS c38, NULL::text AS c39,
       NULL::text AS c40, NULL::text AS c41, NULL::text AS c42, NULL::text AS c43, NULL::text AS c44,
       NULL::text AS c45, NULL::text AS c46, NULL::text AS c47, s.cliente, NULL::text AS c49,
       NULL::text AS c50, NULL::text AS c51, NULL::text AS c52, NULL::text AS c53, NULL::text AS c54,
       NULL::text AS c55, NULL::text AS c56, NULL::text AS c57, NULL::text AS c58, NULL::text AS c59,
       NULL::text AS c60, NULL::text AS c61, s.nro_solicitud, NULL::text AS c63, NULL::text AS c64,
       NULL::text AS c65, NULL::text AS c66, NULL::text AS c67, NULL::text AS c68, NULL::text AS c69,
       NULL::text AS c70, NULL::text AS c71, NULL::text AS c72, NULL::text AS c73, NULL::text AS c74,
       s.estado
  FROM ventas.solicitud_credito s
 ORDER BY s.fecha, s.idsolicitud;

-- The collection documents that frmDocumentacionCreditos prints for a client's credit, each with the
-- cost that sending it charges to the credit (LogCreditos.lista_docs_creditos: 0 code, 1 name, 2 cost).
CREATE TABLE ventas.documentos_creditos (
    iddocumento varchar(3)    PRIMARY KEY,
    descripcion varchar(60)   NOT NULL,
    costo       numeric(12,2) NOT NULL DEFAULT 0
);
INSERT INTO ventas.documentos_creditos (iddocumento, descripcion, costo) VALUES
    ('001', 'REQUERIMIENTO DE PAGO', 10.00), ('002', 'ORDEN DE PAGO', 15.00),
    ('003', 'CONSTANCIA DE VISITA', 20.00), ('004', 'CARTA EXTRA JUDICIAL', 50.00);

-- LogCreditos.lista_clientes_aval (the collection letters): the client, its first address and its
-- guarantor (configuracion.garante_cliente), filtered by idcliente.
CREATE VIEW configuracion.v_listar_clientes_aval AS
SELECT c.idcliente, c.razon_social AS cliente, c.nro_documento,
       coalesce((SELECT d.direccion FROM configuracion.dircliente d WHERE d.idcliente = c.idcliente
                  ORDER BY d.iddircliente LIMIT 1), '') AS direccion,
       coalesce(g.datos, '') AS aval, coalesce(g.nro_documento, '') AS aval_documento, coalesce(g.direccion, '') AS aval_direccion
  FROM configuracion.cliente c
  LEFT JOIN configuracion.garante_cliente g ON g.idcliente = c.idcliente;

-- LogPedidos.listarDetallePedidos (frmPedidos opens an order): 0 idproducto, 1 idalmacen, 2 descripcion,
-- 3 unidad, 4 cantidad, 5 precio, 6 dscto, 7 subtotal, 8 igv, 9 importe, 10 porc_igv, 11 item, 12 idunimed,
-- 13 tipo_precio, 14 idlista, 15 idpedido, 16 estado, 17 importe_bruto, 18 controla_stock, 19 costo,
-- 20 val_unidad, 21 val_min (of the line's price list, product and unit).
CREATE VIEW ventas.v_listar_detalle_pedidos AS
SELECT d.idproducto, d.idalmacen, d.descripcion, d.unidad, d.cantidad, d.precio, d.dscto,
       round(d.importe * 100 / (100 + d.porc_igv), 2) AS subtotal,
       d.importe - round(d.importe * 100 / (100 + d.porc_igv), 2) AS igv,
       d.importe, d.porc_igv, d.item, d.idunimed, d.tipo_precio, d.idlista, d.idpedido, d.estado,
       round(d.cantidad * d.precio, 2) AS importe_bruto, coalesce(p.controla_stock, '1') AS controla_stock,
       coalesce(l.costo_unitario, 0) AS costo, coalesce(l.val_unidad, 1) AS val_unidad, coalesce(l.val_minimo, 0) AS val_min
  FROM ventas.det_pedido d
  LEFT JOIN configuracion.producto p ON p.idproducto = d.idproducto
  LEFT JOIN configuracion.lista_precios_producto l ON l.idlistaprecios = d.idlista::integer AND l.idproducto = d.idproducto
       AND l.idunimed::text = d.idunimed AND l.idtipos_precio = d.tipo_precio
 ORDER BY d.idpedido, d.item;

-- logCotizaciones.listarDetalleCotizacion as 02_listados.sql gives it (0-18), then 19 costo, the line's unit cost
-- (of its price list, product and unit, as an order's line has it above), which frmPedidos keeps with each line of
-- the quotation that it takes.
CREATE OR REPLACE VIEW ventas.v_listar_detalle_cotizacion AS
SELECT d.idproducto, d.descripcion, d.idalmacen, d.unidad, d.cantidad, d.precio, d.dscto,
       round(d.cantidad * d.precio * (1 - d.dscto / 100), 2) AS total, d.porc_igv,
       d.item, d.idunimed, d.tipo_precio, d.idlista,
       round(d.cantidad * d.precio * (1 - d.dscto / 100) * 100 / (100 + d.porc_igv), 2) AS subtotal,
       round(d.cantidad * d.precio * (1 - d.dscto / 100) * d.porc_igv / (100 + d.porc_igv), 2) AS igv,
       d.estado, d.idcotizacion, d.cantidad_atendida, d.cantidad - d.cantidad_atendida AS backorder,
       coalesce(l.costo_unitario, 0) AS costo
  FROM ventas.det_cotizacion d
  LEFT JOIN configuracion.lista_precios_producto l ON l.idlistaprecios = d.idlista::integer AND l.idproducto = d.idproducto
       AND l.idunimed::text = d.idunimed AND l.idtipos_precio = d.tipo_precio
 ORDER BY d.idcotizacion, d.item;

-- The serial numbers that go with an order's lines (frmPedidos' series grid: product, series, engine,
-- unit, line), saved with the order.
CREATE TABLE ventas.det_series_pedido (
    idserie    serial      PRIMARY KEY,
    idpedido   varchar(12) NOT NULL REFERENCES ventas.pedido,
    idproducto varchar(20) NOT NULL,
    nroserie   varchar(40) NOT NULL,
    nro_motor  varchar(40) NOT NULL DEFAULT '',
    idunimed   varchar(3)  NOT NULL DEFAULT '01',
    item       integer,
    estado     char(1)     NOT NULL DEFAULT 'P',
    UNIQUE (idpedido, idproducto, nroserie)
);
-- LogProducto.ListarSeries (an order's series, filter idpedido): 0 idserie, 1 nro_motor, 2 idproducto,
-- 3 estado, 4 item, 5-7 empty, 8 idunimed, 9 nroserie, 10 idpedido.
CREATE VIEW ventas.v_listar_series_pedido AS
SELECT idserie, nro_motor, idproducto, estado, item, ''::text AS c5, ''::text AS c6, ''::text AS c7, idunimed, nroserie, idpedido
  FROM ventas.det_series_pedido;
