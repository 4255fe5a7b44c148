-- What the shared lookup lists (listados) read: ubigeo, zones, clients, sales, quotations and
-- guides. Loaded right after the catalogs (01_catalogos.sql): the files after it build on
-- these tables (and ALTER them in their own files). Views that the lists query without an ORDER
-- of their own keep their rows in date (or line) order.

-- Ubigeo: departments, provinces, districts (codes of 2, 4 and 6 digits), and the sales zones of
-- each district.
CREATE TABLE configuracion.departamento (
    iddpto         varchar(2)  PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
CREATE TABLE configuracion.provincia (
    idprovincia    varchar(4)  PRIMARY KEY,
    iddpto         varchar(2)  NOT NULL REFERENCES configuracion.departamento,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
CREATE TABLE configuracion.distrito (
    iddistrito     varchar(6)  PRIMARY KEY,
    idprovincia    varchar(4)  NOT NULL REFERENCES configuracion.provincia,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
CREATE TABLE configuracion.zona (
    idzona         varchar(4)  PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    iddistrito     varchar(6)  NOT NULL REFERENCES configuracion.distrito,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);

-- LogProvincia.SeleccionarProvDpto: 0 cod, 1 nombreprov, 2 nombredpto, 3 cod_dpto, 4 idprovincia.
CREATE VIEW configuracion.v_provincias AS
SELECT p.idprovincia AS cod, p.nombre AS nombreprov, d.nombre AS nombredpto, d.iddpto AS cod_dpto, p.idprovincia
  FROM configuracion.provincia p
  JOIN configuracion.departamento d ON d.iddpto = p.iddpto;

-- LogProvincia.SeleccionarUbigeo: 0 iddistrito, 1 departamento, 2 provincia, 3 distrito, 4 idprovincia.
CREATE VIEW configuracion.v_ubigeo AS
SELECT t.iddistrito, d.nombre AS departamento, p.nombre AS provincia, t.nombre AS distrito, p.idprovincia
  FROM configuracion.distrito t
  JOIN configuracion.provincia p ON p.idprovincia = t.idprovincia
  JOIN configuracion.departamento d ON d.iddpto = p.iddpto;

-- LogDistrito.SeleccionarDptoProvDist: 0 cod_dist, 1 ubigeo, 2 distrito, 3 provincia, 4 idprovincia.
CREATE VIEW configuracion.v_distritos AS
SELECT iddistrito AS cod_dist, departamento || ' - ' || provincia || ' - ' || distrito AS ubigeo,
       distrito, provincia, idprovincia
  FROM configuracion.v_ubigeo;

-- LogZona.SeleccionarDptoProvDistZona: 0 cod_zona, 1 nombrezona, 2 ubigeo, 3 iddistrito, 4 idprovincia.
CREATE VIEW configuracion.v_zonas AS
SELECT z.idzona AS cod_zona, z.nombre AS nombrezona, v.ubigeo, z.iddistrito, v.idprovincia
  FROM configuracion.zona z
  JOIN configuracion.v_distritos v ON v.cod_dist = z.iddistrito;

INSERT INTO configuracion.departamento (iddpto, nombre, cod_usuario) VALUES
    ('04', 'AREQUIPA', '001'),
    ('15', 'LIMA', '001');
INSERT INTO configuracion.provincia (idprovincia, iddpto, nombre, cod_usuario) VALUES
    ('0401', '04', 'AREQUIPA', '001'),
    ('1501', '15', 'LIMA', '001'),
    ('1508', '15', 'HUAURA', '001');
INSERT INTO configuracion.distrito (iddistrito, idprovincia, nombre, cod_usuario) VALUES
    ('040101', '0401', 'AREQUIPA', '001'),
    ('040103', '0401', 'CAYMA', '001'),
    ('150101', '1501', 'LIMA', '001'),
    ('150122', '1501', 'MIRAFLORES', '001'),
    ('150801', '1508', 'HUACHO', '001');
INSERT INTO configuracion.zona (idzona, nombre, iddistrito, cod_usuario) VALUES
    ('0001', 'CENTRO', '150101', '001'),
    ('0002', 'MALECON', '150122', '001'),
    ('0003', 'CERCADO AQP', '040101', '001');

-- LogCommon.v_sucursal, the stores that frmListarSucursal lists: 0 id_sucursal (the store's code
-- as a number, as the security screen compares it), 1 nombre, 2 direccion, 3 idsucursal,
-- 4 sucursal, 5 id_empresa, 6 empresa.
CREATE VIEW sistema.v_sucursal AS
SELECT t.idtienda::integer AS id_sucursal, t.descripcion AS nombre, t.direccion, s.idsucursal,
       s.descripcion AS sucursal, e.id_empresa, e.razon_social AS empresa
  FROM sistema.tienda t
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
  JOIN sistema.empresa e ON e.id_empresa = s.id_empresa;

INSERT INTO sistema.tienda (idtienda, idsucursal, descripcion, direccion)
VALUES ('002', '001', 'TIENDA NORTE', 'Av. Norte 456') ON CONFLICT DO NOTHING;

-- Guides (almacen.guiaremision): remission (GRE), transfer (DIT) and dispatch (DES) guides.
-- nro_comprobante is "TYPE/SERIE-NUMBER" (GRE/G001-00000012): the lists pick the type before
-- the '/' and sort by the number after the '-'. The addressee's name, document and address are
-- kept as printed on the guide.
CREATE SCHEMA IF NOT EXISTS almacen;
CREATE TABLE almacen.guiaremision (
    idguiaremision      varchar(12)   PRIMARY KEY,
    nro_comprobante     varchar(30)   NOT NULL,
    fecha               timestamp     NOT NULL DEFAULT now(),
    nombre              varchar(150)  NOT NULL DEFAULT '',
    nro_documento       varchar(15)   NOT NULL DEFAULT '',
    direccion           varchar(200)  NOT NULL DEFAULT '',
    idtranzaccion       varchar(3),
    tipo_guia           char(1)       NOT NULL DEFAULT 'V',
    anulado             char(1)       NOT NULL DEFAULT 'N',
    estado              char(1)       NOT NULL DEFAULT '1',
    confirm_traslado    char(1)       NOT NULL DEFAULT 'N',
    idtipcomprobante    varchar(3)    REFERENCES configuracion.tipcomprobante,
    serie               varchar(4)    NOT NULL,
    correlativo         varchar(10)   NOT NULL,
    idcliente           varchar(10),
    iddircliente        varchar(10),
    tip_comprobante     varchar(3)    NOT NULL,
    idfacturacion       varchar(12),
    idtienda            varchar(3)    NOT NULL,
    idalmacen           integer,
    fec_inicio_traslado date,
    idtransportista     varchar(10),
    idpersonal          varchar(10),
    idmotivo            varchar(3),
    idusuario           varchar(10),
    idmovimiento        varchar(12),
    direc_partida       varchar(200),
    direc_llegada       varchar(200),
    subtotal            numeric(12,2) NOT NULL DEFAULT 0,
    igv                 numeric(12,2) NOT NULL DEFAULT 0,
    total               numeric(12,2) NOT NULL DEFAULT 0,
    doc_referencia      varchar(30)   NOT NULL DEFAULT '',
    serie_ref           varchar(4),
    nro_doc_ref         varchar(10),
    idtipcomprobante_ref varchar(3)
);

-- LogGuiaremision.V_LISTAR_GUIAS_REMISION, by column number: 0 idguiaremision, 1 nro_comprobante,
-- 2 fecha, 3 nombre, 4 nro_documento, 5 direccion, 8 anulado (S/N), 9 estado, 11 idtipcomprobante,
-- 12 serie, 13 correlativo, 14 idcliente, 15 iddircliente, 22 idpersonal, 23 idmotivo,
-- 25 idmovimiento, 28-30 subtotal, igv, total, 31 doc_referencia (the document it refers to),
-- 32-34 serie, number and type of that document.
CREATE VIEW almacen.v_listar_guias_remision AS
SELECT idguiaremision, nro_comprobante, fecha, nombre, nro_documento, direccion, idtranzaccion,
       tipo_guia, anulado, estado, confirm_traslado, idtipcomprobante, serie, correlativo, idcliente,
       iddircliente, tip_comprobante, idfacturacion, idtienda, idalmacen, fec_inicio_traslado,
       idtransportista, idpersonal, idmotivo, idusuario, idmovimiento, direc_partida, direc_llegada,
       subtotal, igv, total, doc_referencia, serie_ref, nro_doc_ref, idtipcomprobante_ref
  FROM almacen.guiaremision
 ORDER BY fecha, idguiaremision;

INSERT INTO configuracion.tipcomprobante (idtipcomprobante, descripcion, abreviatura, cod_usuario) VALUES
    ('31', 'GUIA DE TRANSFERENCIA', 'DIT', '001'),
    ('32', 'GUIA DE DESPACHO', 'DES', '001')
ON CONFLICT DO NOTHING;
INSERT INTO almacen.guiaremision (idguiaremision, nro_comprobante, fecha, nombre, nro_documento, direccion,
        idtranzaccion, tipo_guia, idtipcomprobante, serie, correlativo, tip_comprobante, idtienda, idalmacen,
        idusuario, total, doc_referencia) VALUES
    ('1', 'GRE/G001-00000009', current_date, 'FERRETERIA EL PERNO SAC', '20456789012', 'Jr. Lampa 120, Lima',
        '20', 'V', '09', 'G001', '00000009', 'GRE', '001', 1, '001', 236.00, 'FAV/0001-0000003'),
    ('2', 'GRE/G001-00000010', current_date - 40, 'JUAN PEREZ QUISPE', '41234567', 'Av. Arequipa 800, Lima',
        '20', 'V', '09', 'G001', '00000010', 'GRE', '001', 1, '001', 59.00, 'BVT/0001-0000007'),
    ('3', 'DIT/G001-00000011', current_date, 'JUAN PEREZ QUISPE', '41234567', 'Av. Arequipa 800, Lima',
        '17', 'T', '31', 'G001', '00000011', 'DIT', '001', 1, '001', 0, ''),
    ('4', 'GRE/G001-00000012', current_date, 'FERRETERIA EL PERNO SAC', '20456789012', 'Jr. Lampa 120, Lima',
        '20', 'V', '09', 'G001', '00000012', 'GRE', '001', 1, '001', 118.00, 'FAV/0001-0000004');
UPDATE almacen.guiaremision SET estado = '0', anulado = 'S' WHERE idguiaremision = '4';
-- The transfer guide 3 as the transfer screen saves one: for a client at one of its addresses, with the motive,
-- carrier, the issuing staff member and the departure and arrival addresses.
UPDATE almacen.guiaremision SET idcliente = '3', iddircliente = '2', idmotivo = '2', idtransportista = '1', idpersonal = '001',
       direc_partida = 'Av. Principal 123', direc_llegada = 'Av. Norte 456' WHERE idguiaremision = '3';

-- Instalments of a sale on credit (ventas.cuotas): what is owed, credited by notes (ncr),
-- discounted, charged as late fee (mora) and paid (amortizacion).
CREATE SCHEMA IF NOT EXISTS ventas;
CREATE TABLE ventas.cuotas (
    idcuota        serial        PRIMARY KEY,
    idfacturacion  varchar(12)   NOT NULL,
    nro_cuota      integer       NOT NULL,
    vencimiento    date          NOT NULL,
    importe        numeric(12,2) NOT NULL,
    ncr            numeric(12,2) NOT NULL DEFAULT 0,
    dscto          numeric(12,2) NOT NULL DEFAULT 0,
    mora           numeric(12,2) NOT NULL DEFAULT 0,
    amortizacion   numeric(12,2) NOT NULL DEFAULT 0,
    fecha_ult_pago date,
    estado         char(1)       NOT NULL DEFAULT 'P',
    UNIQUE (idfacturacion, nro_cuota)
);

-- LogFacturacion.v_listar_cuotas_hists: 0 idcuota, 1 idfacturacion, 2 nro_cuota, 3 vencimiento,
-- 4 importe, 5 ncr, 6 dscto, 7 mora, 8 amortizacion, 9 saldo, 10 days past due (0 when paid or
-- not yet due), 11 last payment, 12 estado (P pending, C paid).
CREATE VIEW ventas.v_listar_cuotas_hists AS
SELECT idcuota, idfacturacion, nro_cuota, to_char(vencimiento, 'DD/MM/YYYY') AS vencimiento, importe,
       ncr, dscto, mora, amortizacion, importe - ncr - dscto + mora - amortizacion AS saldo,
       CASE WHEN importe - ncr - dscto + mora - amortizacion > 0 AND vencimiento < current_date
            THEN current_date - vencimiento ELSE 0 END AS dias,
       coalesce(to_char(fecha_ult_pago, 'DD/MM/YYYY'), '') AS ult_pago, estado
  FROM ventas.cuotas
 ORDER BY idfacturacion, nro_cuota;

INSERT INTO ventas.cuotas (idfacturacion, nro_cuota, vencimiento, importe, amortizacion, fecha_ult_pago, estado) VALUES
    ('3', 1, current_date - 30, 100.00, 100.00, current_date - 31, 'C'),
    ('3', 2, current_date - 10, 100.00, 40.00, current_date - 5, 'P'),
    ('3', 3, current_date + 20, 100.00, 0, NULL, 'P');

-- Sales documents (ventas.facturacion) and their lines (ventas.det_facturacion). nro_comprobante
-- is "TYPE/SERIE-NUMBER" (FAV/0001-0000003); the client's name, document and address are kept
-- as printed; estado '1' is valid, '0' annulled; idcotizacion and idpedido name the quotation and
-- the order that the document served; a credit note names the document it corrects in
-- idfact_referencia.
CREATE TABLE ventas.facturacion (
    idfacturacion    varchar(12)   PRIMARY KEY,
    fecha_emision    date          NOT NULL DEFAULT current_date,
    fecha_registro   timestamp     NOT NULL DEFAULT now(),
    nro_comprobante  varchar(30)   NOT NULL,
    idtipcomprobante varchar(3)    NOT NULL REFERENCES configuracion.tipcomprobante,
    serie            varchar(4)    NOT NULL,
    numero           varchar(10)   NOT NULL,
    idcliente        varchar(10)   NOT NULL,
    iddircliente     varchar(10),
    cliente          varchar(150)  NOT NULL,
    nro_documento    varchar(15)   NOT NULL DEFAULT '',
    direccion        varchar(200)  NOT NULL DEFAULT '',
    iddivisa         integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    tipocambio       numeric(10,3) NOT NULL DEFAULT 1,
    idformapago      varchar(2)    NOT NULL DEFAULT '03' REFERENCES configuracion.formapago,
    subtotal         numeric(12,2) NOT NULL DEFAULT 0,
    igv              numeric(12,2) NOT NULL DEFAULT 0,
    total            numeric(12,2) NOT NULL DEFAULT 0,
    estado           char(1)       NOT NULL DEFAULT '1',
    impreso          char(1)       NOT NULL DEFAULT 'N',
    idcotizacion     varchar(12),
    idpedido         varchar(12),
    idfact_referencia varchar(12),
    idtienda         varchar(3)    NOT NULL DEFAULT '001',
    idusuario        varchar(10)
);
CREATE TABLE ventas.det_facturacion (
    idfacturacion varchar(12)   NOT NULL REFERENCES ventas.facturacion,
    item          integer       NOT NULL,
    idproducto    varchar(15)   NOT NULL,
    descripcion   varchar(200)  NOT NULL,
    idalmacen     integer       NOT NULL DEFAULT 1,
    unidad        varchar(10)   NOT NULL DEFAULT 'UND',
    cantidad      numeric(12,2) NOT NULL,
    precio        numeric(12,2) NOT NULL,
    porc_igv      numeric(5,2)  NOT NULL DEFAULT 18,
    dscto         numeric(5,2)  NOT NULL DEFAULT 0,
    importe       numeric(12,2) NOT NULL,
    PRIMARY KEY (idfacturacion, item)
);

-- Quotations (ventas.cotizacion) and their lines; cantidad_atendida is what sales documents
-- have already served.
CREATE TABLE ventas.cotizacion (
    idcotizacion  varchar(12)   PRIMARY KEY,
    fecha_emision date          NOT NULL DEFAULT current_date,
    idcliente     varchar(10)   NOT NULL,
    cliente       varchar(150)  NOT NULL,
    nro_documento varchar(15)   NOT NULL DEFAULT '',
    direccion     varchar(200)  NOT NULL DEFAULT '',
    idformapago   varchar(2)    NOT NULL DEFAULT '03' REFERENCES configuracion.formapago,
    iddivisa      integer       NOT NULL DEFAULT 1 REFERENCES configuracion.divisa,
    total         numeric(12,2) NOT NULL DEFAULT 0,
    estado        char(1)       NOT NULL DEFAULT '1',
    idtienda      varchar(3)    NOT NULL DEFAULT '001',
    idusuario     varchar(10)
);
CREATE TABLE ventas.det_cotizacion (
    idcotizacion      varchar(12)   NOT NULL REFERENCES ventas.cotizacion,
    item              integer       NOT NULL,
    idproducto        varchar(15)   NOT NULL,
    descripcion       varchar(200)  NOT NULL,
    idalmacen         integer       NOT NULL DEFAULT 1,
    unidad            varchar(10)   NOT NULL DEFAULT 'UND',
    cantidad          numeric(12,2) NOT NULL,
    precio            numeric(12,2) NOT NULL,
    dscto             numeric(5,2)  NOT NULL DEFAULT 0,
    porc_igv          numeric(5,2)  NOT NULL DEFAULT 18,
    idunimed          varchar(3)    NOT NULL DEFAULT '01',
    tipo_precio       varchar(2)    NOT NULL DEFAULT '01',
    idlista           varchar(3)    NOT NULL DEFAULT '001',
    estado            char(1)       NOT NULL DEFAULT 'A',
    cantidad_atendida numeric(12,2) NOT NULL DEFAULT 0,
    PRIMARY KEY (idcotizacion, item)
);

-- logCotizaciones.v_listar_cotizaciones_pedidos: 0 idcotizacion, 1 fecha, 2 cliente, 3 ruc,
-- 4 direccion, 5 forma de pago, 6 moneda, 7 total, 8 estado.
CREATE VIEW ventas.v_listar_cotizaciones_pedidos AS
SELECT c.idcotizacion, to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha, c.cliente, c.nro_documento AS ruc,
       c.direccion, f.descripcion AS formapago, d.abreviatura AS moneda, c.total, c.estado
  FROM ventas.cotizacion c
  JOIN configuracion.formapago f ON f.idformapago = c.idformapago
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
 ORDER BY c.fecha_emision, c.idcotizacion;

-- logCotizaciones.listarDetalleCotizacion, as its callers read it by number (see logCotizaciones); 07_pedidos.sql
-- appends 19 costo.
CREATE VIEW ventas.v_listar_detalle_cotizacion AS
SELECT idproducto, descripcion, idalmacen, unidad, cantidad, precio, dscto,
       round(cantidad * precio * (1 - dscto / 100), 2) AS total, porc_igv,
       item, idunimed, tipo_precio, idlista,
       round(cantidad * precio * (1 - dscto / 100) * 100 / (100 + porc_igv), 2) AS subtotal,
       round(cantidad * precio * (1 - dscto / 100) * porc_igv / (100 + porc_igv), 2) AS igv,
       estado, idcotizacion, cantidad_atendida, cantidad - cantidad_atendida AS backorder
  FROM ventas.det_cotizacion
 ORDER BY idcotizacion, item;

-- logCotizaciones.v_listar_cotizaciones_facturadas: 0 idproducto, 1 idalmacen, 2 descripcion,
-- 3 unidad, 4 documento, 5 fecha, 6 cantidad, 7 precio (valid documents only).
CREATE VIEW ventas.v_listar_cotizaciones_facturadas AS
SELECT d.idproducto, d.idalmacen, d.descripcion, d.unidad, f.nro_comprobante AS documento,
       to_char(f.fecha_emision, 'DD/MM/YYYY') AS fecha, d.cantidad, d.precio, f.idcotizacion
  FROM ventas.det_facturacion d
  JOIN ventas.facturacion f ON f.idfacturacion = d.idfacturacion
 WHERE f.estado = '1'
 ORDER BY f.fecha_emision, d.idfacturacion, d.item;

INSERT INTO ventas.cotizacion (idcotizacion, fecha_emision, idcliente, cliente, nro_documento, direccion, total, idusuario) VALUES
    ('1', current_date - 3, '2', 'FERRETERIA EL PERNO SAC', '20456789012', 'Jr. Lampa 120, Lima', 590.00, '001'),
    ('2', current_date - 1, '3', 'JUAN PEREZ QUISPE', '41234567', 'Av. Arequipa 800, Lima', 118.00, '001'),
    ('3', current_date - 9, '2', 'FERRETERIA EL PERNO SAC', '20456789012', 'Jr. Lampa 120, Lima', 50.00, '001');
UPDATE ventas.cotizacion SET estado = '0' WHERE idcotizacion = '3';
INSERT INTO ventas.det_cotizacion (idcotizacion, item, idproducto, descripcion, cantidad, precio, cantidad_atendida) VALUES
    ('1', 1, 'P0001', 'TALADRO PERCUTOR 650W', 2, 220.00, 1),
    ('1', 2, 'P0002', 'JUEGO DE BROCAS 10 PZS', 5, 30.00, 5),
    ('2', 1, 'P0002', 'JUEGO DE BROCAS 10 PZS', 2, 59.00, 0);
INSERT INTO ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero,
        idcliente, iddircliente, cliente, nro_documento, direccion, subtotal, igv, total, idcotizacion, idusuario) VALUES
    ('3', current_date - 2, 'FAV/0001-0000003', '01', '0001', '0000003', '2', '1', 'FERRETERIA EL PERNO SAC',
        '20456789012', 'Jr. Lampa 120, Lima', 313.56, 56.44, 370.00, '1', '001');
INSERT INTO ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, cantidad, precio, importe) VALUES
    ('3', 1, 'P0001', 'TALADRO PERCUTOR 650W', 1, 220.00, 220.00),
    ('3', 2, 'P0002', 'JUEGO DE BROCAS 10 PZS', 5, 30.00, 150.00);

-- Lines of the guides: what each guide dispatched.
CREATE TABLE almacen.det_guiaremision (
    idguiaremision varchar(12)   NOT NULL REFERENCES almacen.guiaremision,
    item           integer       NOT NULL,
    idproducto     varchar(15)   NOT NULL,
    descripcion    varchar(200)  NOT NULL,
    unidad         varchar(10)   NOT NULL DEFAULT 'UND',
    cantidad       numeric(12,2) NOT NULL,
    PRIMARY KEY (idguiaremision, item)
);

-- LogGuiaremision.v_listar_detalle_guia_remisio: 0 idproducto, 1 item, 2 descripcion, 3 unidad,
-- 4 cantidad, 5 idguiaremision.
CREATE VIEW almacen.v_listar_detalle_guia_remision AS
SELECT idproducto, item, descripcion, unidad, cantidad, idguiaremision
  FROM almacen.det_guiaremision
 ORDER BY idguiaremision, item;

-- LogPedidos.listarDetalleFacturacion: 0 idproducto, 1 idalmacen, 2 descripcion, 3 unidad,
-- 4 cantidad, 5 precio, 6 dscto, 7 subtotal, 8 igv, 9 importe, 10 porc_igv, 11 item, 12 idfacturacion.
CREATE VIEW ventas.v_listar_detalle_facturacion AS
SELECT idproducto, idalmacen, descripcion, unidad, cantidad, precio, dscto,
       round(importe * 100 / (100 + porc_igv), 2) AS subtotal,
       importe - round(importe * 100 / (100 + porc_igv), 2) AS igv,
       importe, porc_igv, item, idfacturacion
  FROM ventas.det_facturacion
 ORDER BY idfacturacion, item;

-- LogFacturacion.V_LISTAR_CAB_FACTURACION_GEN_1: 0 idfacturacion, 1 documento, 2 fecha_emision,
-- 3 moneda, 4 total, 5 idcliente, 6 cliente, 7 nro_documento, 8 estado, 9 tipocambio, then the
-- filters nro_serie, nro_comprobante (the number), idtipcomprobante.
CREATE VIEW ventas.v_listar_cab_facturacion_gen_1 AS
SELECT f.idfacturacion, f.nro_comprobante AS documento, to_char(f.fecha_emision, 'DD/MM/YYYY') AS fecha_emision,
       d.abreviatura AS moneda, f.total, f.idcliente, f.cliente, f.nro_documento, f.estado, f.tipocambio,
       f.serie AS nro_serie, f.numero AS nro_comprobante, f.idtipcomprobante
  FROM ventas.facturacion f
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
 ORDER BY f.fecha_emision, f.idfacturacion;

-- LogGuiaremision.v_listar_comprobantes_guias_remision: each sales document with what its guides
-- have not yet dispatched (annulled guides don't count; annulled documents and credit notes have
-- nothing to dispatch). 0 idfacturacion, 1 documento, 2 fecha,
-- 3 moneda, 4 total, 5 cliente, 6 nro_documento, 7 estado, 8 idpedido, 9 cantidad_pendiente,
-- then the filters nro_serie, nro_comprobante (the number), idtipcomprobante, idtienda,
-- idfact_referencia, anulado (S/N).
CREATE VIEW almacen.v_listar_comprobantes_guias_remision AS
SELECT f.idfacturacion, f.nro_comprobante AS documento, to_char(f.fecha_emision, 'DD/MM/YYYY') AS fecha,
       d.abreviatura AS moneda, f.total, f.cliente, f.nro_documento, f.estado, coalesce(f.idpedido, '') AS idpedido,
       CASE WHEN f.estado = '0' OR f.idfact_referencia IS NOT NULL THEN 0 ELSE
       coalesce((SELECT sum(x.cantidad) FROM ventas.det_facturacion x WHERE x.idfacturacion = f.idfacturacion), 0)
     - coalesce((SELECT sum(g.cantidad) FROM almacen.det_guiaremision g
                   JOIN almacen.guiaremision r ON r.idguiaremision = g.idguiaremision
                  WHERE r.idfacturacion = f.idfacturacion AND r.anulado = 'N'), 0) END AS cantidad_pendiente,
       f.serie AS nro_serie, f.numero AS nro_comprobante, f.idtipcomprobante, f.idtienda, f.idfact_referencia,
       CASE WHEN f.estado = '0' THEN 'S' ELSE 'N' END AS anulado
  FROM ventas.facturacion f
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
 ORDER BY f.fecha_emision, f.idfacturacion;

-- Sale 3 (invoice) has one of its six units dispatched by guide 1; sale 4 (sales slip) went out
-- whole with guide 2; sale 5 is annulled; 6 is a credit note on sale 3.
INSERT INTO ventas.facturacion (idfacturacion, fecha_emision, nro_comprobante, idtipcomprobante, serie, numero,
        idcliente, iddircliente, cliente, nro_documento, direccion, subtotal, igv, total, estado, idpedido,
        idfact_referencia, idusuario) VALUES
    ('4', current_date - 40, 'BVT/0001-0000007', '03', '0001', '0000007', '3', '2', 'JUAN PEREZ QUISPE',
        '41234567', 'Av. Arequipa 800, Lima', 50.00, 9.00, 59.00, '1', '7', NULL, '001'),
    ('5', current_date - 1, 'FAV/0001-0000005', '01', '0001', '0000005', '2', '1', 'FERRETERIA EL PERNO SAC',
        '20456789012', 'Jr. Lampa 120, Lima', 100.00, 18.00, 118.00, '0', NULL, NULL, '001'),
    ('6', current_date, 'NCR/0001-0000001', '06', '0001', '0000001', '2', '1', 'FERRETERIA EL PERNO SAC',
        '20456789012', 'Jr. Lampa 120, Lima', 25.42, 4.58, 30.00, '1', NULL, '3', '001');
INSERT INTO ventas.det_facturacion (idfacturacion, item, idproducto, descripcion, cantidad, precio, importe) VALUES
    ('4', 1, 'P0002', 'JUEGO DE BROCAS 10 PZS', 1, 59.00, 59.00),
    ('5', 1, 'P0003', 'MARTILLO DE UÑA 16 OZ', 4, 29.50, 118.00),
    ('6', 1, 'P0002', 'JUEGO DE BROCAS 10 PZS', 1, 30.00, 30.00);
UPDATE almacen.guiaremision SET idfacturacion = '3' WHERE idguiaremision IN ('1', '4');
UPDATE almacen.guiaremision SET idfacturacion = '4' WHERE idguiaremision = '2';
INSERT INTO almacen.det_guiaremision (idguiaremision, item, idproducto, descripcion, cantidad) VALUES
    ('1', 1, 'P0001', 'TALADRO PERCUTOR 650W', 1),
    ('2', 1, 'P0002', 'JUEGO DE BROCAS 10 PZS', 1),
    ('4', 1, 'P0002', 'JUEGO DE BROCAS 10 PZS', 5);

-- Sales routes are configuracion.ruta (01_catalogos.sql), each in a zone. Clients (configuracion.cliente) and their
-- delivery addresses (configuracion.dircliente), each on a route of a zone. ato_credito 'S': the
-- client may buy on credit, up to linea_credito; estado_civil S/C, conviviente S/N, tipo_persona
-- N (natural) or J (company).
CREATE TABLE configuracion.cliente (
    idcliente      varchar(10)   PRIMARY KEY,
    codigo_referencial varchar(15) NOT NULL DEFAULT '',
    razon_social   varchar(150)  NOT NULL,
    nom_comercial  varchar(150)  NOT NULL DEFAULT '',
    nro_documento  varchar(15)   NOT NULL,
    telefono       varchar(20)   NOT NULL DEFAULT '',
    celular        varchar(20)   NOT NULL DEFAULT '',
    rpm            varchar(20)   NOT NULL DEFAULT '',
    ato_credito    char(1)       NOT NULL DEFAULT 'N',
    linea_credito  numeric(12,2) NOT NULL DEFAULT 0,
    estado_civil   char(1)       NOT NULL DEFAULT 'S',
    conviviente    char(1)       NOT NULL DEFAULT 'N',
    tipo_persona   char(1)       NOT NULL DEFAULT 'N',
    estado         char(1)       NOT NULL DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp     DEFAULT now()
);
CREATE TABLE configuracion.dircliente (
    iddircliente   varchar(10)  PRIMARY KEY,
    idcliente      varchar(10)  NOT NULL REFERENCES configuracion.cliente,
    direccion      varchar(200) NOT NULL,
    idruta         integer      NOT NULL REFERENCES configuracion.ruta,
    estado         char(1)      NOT NULL DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp    DEFAULT now()
);

-- LogCliente.V_LISTAR_CLIENTES: 0 idcliente, 1 cliente, 2 nom_comercial, 3 nro_documento,
-- 4 telefono, 5 celular, 6 rpm, 7 ato_credito, 8 estado.
CREATE VIEW configuracion.v_listar_clientes AS
SELECT idcliente, razon_social AS cliente, nom_comercial, nro_documento, telefono, celular, rpm,
       ato_credito, estado
  FROM configuracion.cliente;

-- LogCliente.V_LISTAR_DIRECCION_CLIENTE: 0 id_dircliente, 1 direccion, 2 ruta, 3 zona, 4 distrito,
-- 5 provincia, 6 departamento, 7 id_cliente, 8 estado.
CREATE VIEW configuracion.v_listar_direccion_cliente AS
SELECT d.iddircliente AS id_dircliente, d.direccion, r.nombre AS ruta, z.nombre AS zona, u.distrito,
       u.provincia, u.departamento, d.idcliente AS id_cliente, d.estado
  FROM configuracion.dircliente d
  JOIN configuracion.ruta r ON r.idruta = d.idruta
  JOIN configuracion.zona z ON z.idzona = r.idzona
  JOIN configuracion.v_ubigeo u ON u.iddistrito = z.iddistrito;

INSERT INTO configuracion.ruta (nombre, idzona, cod_usuario) VALUES ('RUTA MIRAFLORES', '0002', '001');
INSERT INTO configuracion.cliente (idcliente, codigo_referencial, razon_social, nom_comercial, nro_documento, telefono, ato_credito,
        linea_credito, estado_civil, conviviente, tipo_persona, cod_usuario) VALUES
    ('1', '0001', 'CLIENTES VARIOS', '', '00000000', '', 'N', 0, 'S', 'N', 'N', '001'),
    ('2', '0002', 'FERRETERIA EL PERNO SAC', 'EL PERNO', '20456789012', '014251234', 'S', 5000, 'S', 'N', 'J', '001'),
    ('3', '0003', 'JUAN PEREZ QUISPE', '', '41234567', '', 'N', 0, 'S', 'S', 'N', '001');
INSERT INTO configuracion.dircliente (iddircliente, idcliente, direccion, idruta, cod_usuario) VALUES
    ('1', '2', 'Jr. Lampa 120, Lima', 1, '001'),
    ('2', '3', 'Av. Arequipa 800, Lima', 1, '001'),
    ('3', '2', 'Av. Larco 345, Miraflores', 2, '001');

-- What a client owes on credit, per address: the instalments of its valid sales, less what was
-- paid on them.
CREATE VIEW ventas.v_deuda_direccion AS
SELECT f.idcliente, f.iddircliente, sum(c.importe - c.ncr - c.dscto + c.mora) AS deuda, sum(c.amortizacion) AS pagos,
       sum(c.importe - c.ncr - c.dscto + c.mora - c.amortizacion) AS saldo
  FROM ventas.cuotas c
  JOIN ventas.facturacion f ON f.idfacturacion = c.idfacturacion
 WHERE f.estado = '1'
 GROUP BY f.idcliente, f.iddircliente;

-- LogCliente.v_cliente: 0 idcliente, 1 codigo, 2 nombre, 3 nro_documento, 4 linea_credito, 5 deuda,
-- 6 pagos, 7 saldo, 8 estado, 9 estado_civil, 10 tipo_persona, 11 telefono, 12 ato_credito,
-- 13 conviviente.
CREATE VIEW configuracion.v_cliente AS
SELECT c.idcliente, c.codigo_referencial AS codigo, c.razon_social AS nombre, c.nro_documento, c.linea_credito,
       coalesce(sum(d.deuda), 0) AS deuda, coalesce(sum(d.pagos), 0) AS pagos, coalesce(sum(d.saldo), 0) AS saldo,
       c.estado, c.estado_civil, c.tipo_persona, c.telefono, c.ato_credito, c.conviviente
  FROM configuracion.cliente c
  LEFT JOIN ventas.v_deuda_direccion d ON d.idcliente = c.idcliente
 GROUP BY c.idcliente;

-- LogCliente.v_listar_direcciones_clientes_std_cuentas: 0 idcliente, 1 iddircliente, 2 direccion,
-- 3 idruta, 4 ruta, 5 idzona, 6 zona, 7 iddistrito, 8 distrito, 9 idprovincia, 10 provincia,
-- 11 iddpto, 12 departamento, 13 estado, 14 deuda, 15 pagos, 16 saldo.
CREATE VIEW configuracion.v_listar_direcciones_clientes_std_cuentas AS
SELECT d.idcliente, d.iddircliente, d.direccion, r.idruta, r.nombre AS ruta, z.idzona, z.nombre AS zona,
       t.iddistrito, t.nombre AS distrito, p.idprovincia, p.nombre AS provincia, p.iddpto, dp.nombre AS departamento,
       d.estado, coalesce(x.deuda, 0) AS deuda, coalesce(x.pagos, 0) AS pagos, coalesce(x.saldo, 0) AS saldo
  FROM configuracion.dircliente d
  JOIN configuracion.ruta r ON r.idruta = d.idruta
  JOIN configuracion.zona z ON z.idzona = r.idzona
  JOIN configuracion.distrito t ON t.iddistrito = z.iddistrito
  JOIN configuracion.provincia p ON p.idprovincia = t.idprovincia
  JOIN configuracion.departamento dp ON dp.iddpto = p.iddpto
  LEFT JOIN ventas.v_deuda_direccion x ON x.idcliente = d.idcliente AND x.iddircliente = d.iddircliente;

-- LogCliente.ListarCliente: 0 idcliente, 1 nombre, 2 nro_documento, 3 nom_comercial,
-- 4 codigo_referencial, 5 estado_civil, 6 tipo_persona, 7 conviviente, 8 estado.
CREATE VIEW configuracion.v_listar_cliente AS
SELECT idcliente, razon_social AS nombre, nro_documento, nom_comercial, codigo_referencial, estado_civil,
       tipo_persona, conviviente, estado
  FROM configuracion.cliente;

-- LogFacturacion.v_listar_cabecera_facturacion_ventas: 0 idfacturacion, 1 fecha_emision, 2 fecha_registro,
-- 3 comprobante, 4 moneda, 5 total, 6 tipocambio, 7 forma de pago, 8 idcliente, 9 nro_documento,
-- 10 idtipcomprobante, 11 estado (1 valid, 0 annulled), 12 impreso (S/N), 13 idtienda, 14 nombre,
-- 15 idtipcomprobante and 18 serie (the sales lists pick the print template by them), 16 forma de pago,
-- 17 usuario, 19 iddircliente, 20 idempresa.
CREATE VIEW ventas.v_listar_cabecera_facturacion_ventas AS
SELECT f.idfacturacion, f.fecha_emision, to_char(f.fecha_registro, 'DD/MM/YYYY HH24:MI') AS fecha_registro,
       f.nro_comprobante AS comprobante, d.abreviatura AS moneda, f.total, f.tipocambio, p.descripcion AS formapago,
       f.idcliente, f.nro_documento, f.idtipcomprobante, f.estado, f.impreso, f.idtienda, f.cliente AS nombre,
       f.idtipcomprobante AS tipcomp, p.descripcion AS fpago, coalesce(f.idusuario, '') AS usuario, f.serie,
       f.iddircliente, s.id_empresa AS idempresa
  FROM ventas.facturacion f
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
  JOIN configuracion.formapago p ON p.idformapago = f.idformapago
  JOIN sistema.tienda t ON t.idtienda = f.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
 ORDER BY f.fecha_emision, f.idfacturacion;
