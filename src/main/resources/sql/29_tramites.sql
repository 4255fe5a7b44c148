-- Vehicle paperwork (schema tramites). A sold vehicle (a serie of a sales document) goes
-- through the tramites of each process; its prerequisites and the follow-up of each tramite are
-- recorded, its plate number registered and its card and plate handed over. The sales documents,
-- clients and stores that the lists show are joined in LogProcesos.
CREATE SCHEMA IF NOT EXISTS tramites;

-- The processes a vehicle goes through.
CREATE TABLE tramites.procesos (
    idproceso varchar(3)  PRIMARY KEY,
    nombre    varchar(60) NOT NULL,
    estado    char(1)     NOT NULL DEFAULT '1'
);
INSERT INTO tramites.procesos (idproceso, nombre) VALUES
    ('001', 'INSCRIPCION VEHICULAR'),
    ('002', 'ENTREGA DE TARJETA DE PROPIEDAD'),
    ('003', 'ENTREGA DE PLACA DE RODAJE');

-- The tramites of each process, with what each costs; estado '1' active, '0' not.
CREATE TABLE tramites.tramites (
    idtramite      serial        PRIMARY KEY,
    nombre         varchar(100)  NOT NULL,
    idproceso      varchar(3)    NOT NULL REFERENCES tramites.procesos,
    estado         char(1)       NOT NULL DEFAULT '1',
    costo          numeric(12,2) NOT NULL DEFAULT 0,
    idusuario      varchar(10),
    fecha_registro timestamp     NOT NULL DEFAULT now()
);
INSERT INTO tramites.tramites (nombre, idproceso, costo, idusuario) VALUES
    ('SOLICITUD DE INSCRIPCION EN SUNARP', '001', 180.00, '001'),
    ('PAGO DE DERECHOS REGISTRALES', '001', 95.50, '001'),
    ('RECOJO DE TARJETA DE PROPIEDAD', '002', 20.00, '001'),
    ('EMISION DE PLACA DE RODAJE', '003', 120.00, '001');

-- What a client has to bring.
CREATE TABLE tramites.prerequisitos (
    idprerequisito varchar(3)   PRIMARY KEY,
    nombre         varchar(100) NOT NULL,
    estado         char(1)      NOT NULL DEFAULT '1'
);
INSERT INTO tramites.prerequisitos (idprerequisito, nombre) VALUES
    ('001', 'COPIA DE DNI DEL PROPIETARIO'),
    ('002', 'RECIBO DE SERVICIOS DEL DOMICILIO'),
    ('003', 'COMPROBANTE DE VENTA ORIGINAL');

-- The vehicles sold (a serie of the sales document idfacturacion). estado: 1 sold, 8 card
-- delivered, 9 plate delivered; estado_obs: P pending, O observed, N the plate and card may not be
-- handed over, E they may; placa and fec_placa once the plate number is registered.
CREATE TABLE tramites.series (
    idserie          varchar(12) PRIMARY KEY,
    idfacturacion    varchar(12) NOT NULL,
    idproducto       varchar(20) NOT NULL DEFAULT '',
    modelo           varchar(60) NOT NULL DEFAULT '',
    color            varchar(30) NOT NULL DEFAULT '',
    nro_chasis       varchar(40) NOT NULL,
    nro_motor        varchar(40) NOT NULL DEFAULT '',
    anio_fabricacion varchar(4)  NOT NULL DEFAULT '',
    placa            varchar(10) NOT NULL DEFAULT '',
    fec_placa        timestamp,
    estado           varchar(2)  NOT NULL DEFAULT '1',
    estado_obs       char(1)     NOT NULL DEFAULT 'P',
    observaciones    text        NOT NULL DEFAULT ''
);
-- Sales document 4 (seeded in 02_listados.sql) sold JUAN PEREZ QUISPE two motorcycles.
INSERT INTO tramites.series (idserie, idfacturacion, modelo, color, nro_chasis, nro_motor, anio_fabricacion) VALUES
    ('1', '4', 'WAVE 110', 'ROJO', 'LBMPCML3XC1000123', 'MT1P52FMH0001', '2024'),
    ('2', '4', 'XR 150', 'NEGRO', 'LBMPCML3XC1000456', 'MT1P52FMH0002', '2024');

-- The prerequisites that a serie's tramite has received; a deleted one stays with eliminado.
CREATE TABLE tramites.prerequisitos_tramite (
    correl         serial      PRIMARY KEY,
    idserie        varchar(12) NOT NULL REFERENCES tramites.series,
    idtramite      integer     NOT NULL REFERENCES tramites.tramites,
    idprerequisito varchar(3)  NOT NULL REFERENCES tramites.prerequisitos,
    fecha          timestamp   NOT NULL,
    estado         boolean     NOT NULL DEFAULT true,
    observaciones  text        NOT NULL DEFAULT '',
    idusuario      varchar(10),
    eliminado      boolean     NOT NULL DEFAULT false
);

-- The follow-up of a serie's tramites: sent, received back, done (estado).
CREATE TABLE tramites.seguimiento (
    correl        serial      PRIMARY KEY,
    idserie       varchar(12) NOT NULL REFERENCES tramites.series,
    idtramite     integer     NOT NULL REFERENCES tramites.tramites,
    fec_envio     timestamp   NOT NULL,
    fec_recepcion timestamp,
    fec_registro  timestamp   NOT NULL DEFAULT now(),
    estado        boolean     NOT NULL DEFAULT false,
    observaciones text        NOT NULL DEFAULT '',
    eliminado     boolean     NOT NULL DEFAULT false,
    idtienda      varchar(3),
    idusuario     varchar(10)
);

-- Card and plate handed over: by process and store, with who collected them.
CREATE TABLE tramites.entregas (
    idserie       varchar(12) NOT NULL REFERENCES tramites.series,
    idproceso     varchar(3)  NOT NULL REFERENCES tramites.procesos,
    idtienda      varchar(3)  NOT NULL,
    fec_entrega   timestamp   NOT NULL,
    observaciones varchar(150) NOT NULL DEFAULT '',
    idusuario     varchar(10),
    PRIMARY KEY (idserie, idproceso, idtienda)
);

-- The salesperson of a sales document (the sales screens set it).
ALTER TABLE ventas.facturacion ADD COLUMN IF NOT EXISTS idpersonal varchar(8);

-- A sold vehicle with its sales document, client, store and salesperson, as the tramites screens
-- list it (LogProcesos.v_listar_impreciones_tramites): 0 comprobante, 1 fecha, 2 cliente,
-- 3 ruc/dni, 4 sucursal, 5 tienda, 6 nro de serie (chasis), 7 placa, 8 idserie, 9 modelo,
-- 10 color, 11 motor, 12 año, 13 estado (estado_obs: N E P O), 14 fecha de la placa, 15 observaciones,
-- 16 vendedor, 17 idcliente, 18 estado_obs, 19 idtienda, 20 idsucursal, 21 iddircliente, 22 direccion,
-- 23 idproducto, 24 tipo_persona (N natural, J juridica), 25 idusuario, 26 fecha_emision, 27 idfacturacion, 28 the client's
-- codigo_referencial.
CREATE VIEW tramites.v_listar_impreciones_tramites AS
SELECT f.nro_comprobante AS comprobante, to_char(f.fecha_emision, 'DD/MM/YYYY') AS fecha, f.cliente,
       f.nro_documento, su.descripcion AS sucursal, ti.descripcion AS tienda, se.nro_chasis, se.placa,
       se.idserie, se.modelo, se.color, se.nro_motor, se.anio_fabricacion, se.estado_obs AS estado,
       to_char(se.fec_placa, 'DD/MM/YYYY') AS fec_placa, nullif(se.observaciones, '') AS observaciones,
       coalesce(pe.nombre, '') AS vendedor, f.idcliente, se.estado_obs, f.idtienda, ti.idsucursal,
       f.iddircliente, f.direccion, se.idproducto, cl.tipo_persona, f.idusuario, f.fecha_emision, f.idfacturacion,
       cl.codigo_referencial
  FROM tramites.series se
  JOIN ventas.facturacion f ON f.idfacturacion = se.idfacturacion
  JOIN configuracion.cliente cl ON cl.idcliente = f.idcliente
  LEFT JOIN sistema.tienda ti ON ti.idtienda = f.idtienda
  LEFT JOIN sistema.sucursal su ON su.idsucursal = ti.idsucursal
  LEFT JOIN configuracion.personal pe ON pe.idpersonal = f.idpersonal;

-- The Tramites menu (codmenu and item 14000) and its screens.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (14000, 'Tramites', true, 14000, NULL, NULL, NULL, '0', NULL),
 (14010, 'Registro de Tramites', false, 14010, 'org.elretec.amipro.tramites.frmRegistroTramites', 14000, 1, '0', NULL),
 (14020, 'Registro de Nro de Placas', false, 14020, 'org.elretec.amipro.tramites.frmRegistroNroPlaca', 14000, 2, '0', NULL),
 (14030, 'Seguimiento de Tramites', false, 14030, 'org.elretec.amipro.tramites.frmSeguimientoTramites', 14000, 3, '0', NULL),
 (14040, 'Pre-Requisitos de Tramites', false, 14040, 'org.elretec.amipro.tramites.frmTramitesRequisitos', 14000, 4, '0', NULL),
 (14050, 'Costos de Tramitaciones', false, 14050, 'org.elretec.amipro.tramites.frmRptCostosTramitaciones', 14000, 5, '0', NULL),
 (14060, 'Observaciones de Clientes', false, 14060, 'org.elretec.amipro.tramites.frmObsClientesTramites', 14000, 6, '0', NULL),
 (14070, 'Entrega de Tarjeta y Placa', false, 14070, 'org.elretec.amipro.tramites.frmEntregarTarjetaplaca', 14000, 7, '0', NULL)
ON CONFLICT DO NOTHING;

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 14000 AND 14999
ON CONFLICT DO NOTHING;

-- Warehouse (made here, after tramites.series): the series (tramites.series, by chassis) that a transfer guide moves; a series still in stock
-- has no sales document yet.
ALTER TABLE tramites.series ALTER COLUMN idfacturacion DROP NOT NULL;
CREATE TABLE almacen.series_traslado (
    idguiaremision varchar(12) NOT NULL REFERENCES almacen.guiaremision,
    idserie        varchar(12) NOT NULL REFERENCES tramites.series,
    PRIMARY KEY (idguiaremision, idserie)
);
-- LogProcesos.v_listar_Series_traslados, by column number: 4 nro_motor, 5 nro_chasis, 6 color,
-- 8 idserie, 9 modelo.
CREATE VIEW almacen.v_listar_series_traslados AS
SELECT t.idguiaremision, s.idproducto, s.idfacturacion, s.anio_fabricacion, s.nro_motor, s.nro_chasis,
       s.color, s.estado, s.idserie, s.modelo
  FROM almacen.series_traslado t
  JOIN tramites.series s ON s.idserie = t.idserie;

-- LogProcesos.v_listar_placas (the plates' view, tramites.frmRptplacas), by column number: 0 idserie,
-- 1 idfacturacion, 2 cliente, 3 comprobante, 4 fecha de venta, 5 chasis, 6 motor, 7 modelo, 8 color,
-- 9 placa, 10 fecha de la placa; fecha_envio, when the vehicle's tramites were last sent, for the
-- report's dates.
CREATE VIEW tramites.v_listar_placas AS
SELECT se.idserie, f.idfacturacion, f.cliente, f.nro_comprobante AS comprobante,
       to_char(f.fecha_emision, 'DD/MM/YYYY') AS fec_venta, se.nro_chasis, se.nro_motor, se.modelo, se.color,
       se.placa, to_char(se.fec_placa, 'DD/MM/YYYY') AS fec_placa,
       (SELECT max(s.fec_envio) FROM tramites.seguimiento s WHERE s.idserie = se.idserie AND NOT s.eliminado) AS fecha_envio
  FROM tramites.series se
  JOIN ventas.facturacion f ON f.idfacturacion = se.idfacturacion;

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (14080, 'Vista de Placas de Rodaje', false, 14080, 'org.elretec.amipro.tramites.frmRptplacas', 14000, 8, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 14080, true, false) ON CONFLICT DO NOTHING;

-- LogProcesos.V_LISTAR_PRODUCTOS_SERIES_TRAMITES: a sold vehicle (tramites.series) with its technical
-- sheet (the unit of almacen.series_productos with that chassis), by column number as its readers take
-- it (frmImpresionDocumentos 0-5; the series dialogs frmIngresarSeries, frmIngSeries, frmListarSeries
-- from 4 on): 0 codigo (product), 1 nombre, 2 clase, 3 marca, 4 nro_motor, 5 nro_chasis, 6 color,
-- 7 nroserie, 8 idserie, 9 modelo, 10 idfacturacion, 11 anio_fabricacion, 12 anio_modelo, 13 idproducto,
-- 14 version, 15 potencia_motor, 16 combustible, 17 carroceria, 18 formula_rodante, 19 idunimed,
-- 20 nro_ruedas, 21 nro_ejes, 22 idalmacen, 23 longitud, 24 ancho, 25 placa, 26 peso_bruto, 27 peso_neto,
-- 28 carga_util, 29 nro_asientos, 30 nro_pasajeros, 31 nro_cilindros, 32 cilindrada, 33 nro_unidad,
-- 34 codigo_cayman, 35 dist_entre_ejes, 36 nro_puertas, 37 traccion, 38 estado, 39 altura, 40 fec_placa,
-- 41 estado_obs, 42 idmarca, 43 cat_clase; the forms filter by idserie, idfacturacion, idproducto,
-- idunimed, modelo, nro_motor, nro_chasis.
CREATE VIEW tramites.v_listar_productos_series_tramites AS
SELECT se.idproducto AS codigo, coalesce(p.descripcion, se.modelo) AS nombre, coalesce(k.cat_clase, '') AS clase,
       coalesce(m.nombre, '') AS marca, se.nro_motor, se.nro_chasis, se.color, coalesce(sp.nroserie, se.nro_chasis) AS nroserie,
       se.idserie, se.modelo, se.idfacturacion, se.anio_fabricacion, coalesce(sp.anio_modelo, '') AS anio_modelo, se.idproducto,
       coalesce(sp.version, '') AS version, coalesce(sp.potencia_motor, '') AS potencia_motor, coalesce(sp.combustible, '') AS combustible,
       coalesce(sp.carroceria, '') AS carroceria, coalesce(sp.formula_rodante, '') AS formula_rodante,
       coalesce(sp.id_unimed_compra, '1') AS idunimed, coalesce(sp.nro_ruedas, '') AS nro_ruedas, coalesce(sp.nro_ejes, '') AS nro_ejes,
       sp.idalmacen, coalesce(sp.longitud, '') AS longitud, coalesce(sp.ancho, '') AS ancho, se.placa,
       coalesce(sp.peso_bruto, '') AS peso_bruto, coalesce(sp.peso_neto, '') AS peso_neto, coalesce(sp.carga_util, '') AS carga_util,
       coalesce(sp.nro_asientos, '') AS nro_asientos, coalesce(sp.nro_pasajeros, '') AS nro_pasajeros,
       coalesce(sp.nro_cilindros, '') AS nro_cilindros, coalesce(sp.cilindrada, '') AS cilindrada, coalesce(sp.nro_unidad, '') AS nro_unidad,
       coalesce(sp.codigo_cayman, '') AS codigo_cayman, coalesce(sp.dist_entre_ejes, '') AS dist_entre_ejes,
       coalesce(sp.nro_puertas, '') AS nro_puertas, coalesce(sp.traccion, '') AS traccion, se.estado, coalesce(sp.altura, '') AS altura,
       to_char(se.fec_placa, 'DD/MM/YYYY') AS fec_placa, se.estado_obs, coalesce(sp.idmarca, p.idmarca) AS idmarca,
       coalesce(k.cat_clase, '') AS cat_clase
  FROM tramites.series se
  LEFT JOIN configuracion.producto p ON p.idproducto = se.idproducto
  LEFT JOIN LATERAL (SELECT * FROM almacen.series_productos x WHERE x.nro_chasis = se.nro_chasis OR x.nroserie = se.nro_chasis
                      ORDER BY x.idserie LIMIT 1) sp ON true
  LEFT JOIN configuracion.marca m ON m.idmarca = coalesce(sp.idmarca, p.idmarca)
  LEFT JOIN LATERAL (SELECT c.cat_clase FROM configuracion.caracteristicas_producto c WHERE c.idproducto = p.idproducto
                      ORDER BY c.idcaracteristica LIMIT 1) k ON true;

-- LogProcesos.v_listar_series_reporte_sunart_naturales: what the SUNARP registration forms (natural
-- or legal person) print of a sold vehicle and its buyer; filter idserie.
CREATE VIEW tramites.v_listar_series_reporte_sunart AS
SELECT se.idserie, f.idfacturacion, f.nro_comprobante AS comprobante, to_char(f.fecha_emision, 'DD/MM/YYYY') AS fecha,
       f.cliente, f.nro_documento, cl.tipo_persona, f.direccion, f.total, v.marca, se.modelo, se.color, se.nro_chasis,
       se.nro_motor, se.anio_fabricacion, v.clase
  FROM tramites.series se
  JOIN ventas.facturacion f ON f.idfacturacion = se.idfacturacion
  JOIN configuracion.cliente cl ON cl.idcliente = f.idcliente
  JOIN tramites.v_listar_productos_series_tramites v ON v.idserie = se.idserie;

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (14090, 'Impresion de Documentos', false, 14090, 'org.elretec.amipro.tramites.frmImpresionDocumentos', 14000, 9, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 14090, true, false) ON CONFLICT DO NOTHING;
