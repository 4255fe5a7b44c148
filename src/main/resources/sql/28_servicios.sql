-- Services (faults and their solutions, service inventory), the Servicios menu.
CREATE SCHEMA IF NOT EXISTS servicios;

-- Codes are made by the database ("<<Autogenerando>>" on the screens) and compared as text.
CREATE SEQUENCE servicios.fallas_seq;
CREATE TABLE servicios.fallas (
    idfalla   varchar(10) PRIMARY KEY DEFAULT lpad(nextval('servicios.fallas_seq')::text, 4, '0'),
    nombre    varchar(50) NOT NULL,
    estado    char(1) NOT NULL DEFAULT 'A',
    idusuario varchar(10)
);

CREATE SEQUENCE servicios.soluciones_seq;
CREATE TABLE servicios.soluciones (
    idsolucion varchar(10) PRIMARY KEY DEFAULT lpad(nextval('servicios.soluciones_seq')::text, 4, '0'),
    idfalla    varchar(10) NOT NULL REFERENCES servicios.fallas,
    nombre     varchar(50) NOT NULL,
    estado     char(1) NOT NULL DEFAULT 'A',
    idusuario  varchar(10)
);

CREATE SEQUENCE servicios.inventario_seq;
CREATE TABLE servicios.inventario (
    idinvt    varchar(10) PRIMARY KEY DEFAULT lpad(nextval('servicios.inventario_seq')::text, 4, '0'),
    nombre    varchar(50) NOT NULL,
    estado    char(1) NOT NULL DEFAULT 'A',
    idusuario varchar(10)
);

INSERT INTO servicios.fallas (nombre, idusuario) VALUES ('NO ENCIENDE', '001'), ('RUIDO EN EL MOTOR', '001');
INSERT INTO servicios.soluciones (idfalla, nombre, idusuario) VALUES ('0001', 'CAMBIO DE BUJIA', '001');
INSERT INTO servicios.inventario (nombre, idusuario) VALUES ('ESPEJOS', '001'), ('LLAVES', '001');

-- Staff: 03_clientes_proveedores.sql owns the table (same definition), made here only when that file has not made it.
CREATE SEQUENCE IF NOT EXISTS configuracion.personal_seq;
CREATE TABLE IF NOT EXISTS configuracion.personal (
    idpersonal           varchar(8)    PRIMARY KEY DEFAULT lpad(nextval('configuracion.personal_seq')::text, 3, '0'),
    nombre               varchar(50)   NOT NULL,
    direccion            varchar(50)   NOT NULL DEFAULT '',
    fecha_ingreso        timestamp,
    fecha_salida         timestamp,
    dni                  varchar(8)    NOT NULL,
    fec_nac              date,
    sueldo               numeric(10,2) NOT NULL DEFAULT 0,
    porcent_prod         numeric(6,2)  NOT NULL DEFAULT 0,
    email                varchar(30)   NOT NULL DEFAULT '',
    cod_barra            varchar(12)   NOT NULL DEFAULT '',
    foto                 varchar(250),
    idtienda             varchar(3),
    estado               char(1)       NOT NULL DEFAULT '1',
    carnet_essalud       varchar(20)   NOT NULL DEFAULT '',
    nom_paterno          varchar(20)   NOT NULL,
    nom_materno          varchar(20)   NOT NULL,
    telefono             varchar(12)   NOT NULL DEFAULT '',
    lug_nac              varchar(30)   NOT NULL DEFAULT '',
    fech_reingreso       timestamp,
    nro_hijos            integer       NOT NULL DEFAULT 0,
    carga_fam            integer       NOT NULL DEFAULT 0,
    clav_asisten         varchar(12)   NOT NULL DEFAULT '',
    hora_salida          varchar(10)   NOT NULL DEFAULT '',
    hora_entrada         varchar(10)   NOT NULL DEFAULT '',
    cuenta_banc          varchar(20)   NOT NULL DEFAULT '',
    cod_afp              varchar(20)   NOT NULL DEFAULT '',
    cod_afp_autogenerado varchar(20)   NOT NULL DEFAULT '',
    ruc                  varchar(11)   NOT NULL DEFAULT '',
    cod_ubigeo           varchar(6),
    situacion_laboral    char(1)       NOT NULL DEFAULT 'A',
    cod_usuario          varchar(10)
);

-- Service orders: one per client visit (key idservicio, anio_serv, idmeses_serv), the client as
-- printed on it; estado P pending, I in process, T finished. Each vehicle or article brought in is
-- a line (det_servicio) with its technician (idpersonal, the staff code as a number) and dates;
-- estado P pending, T finished.
CREATE TABLE servicios.servicios (
    idservicio    varchar(10)  NOT NULL,
    anio_serv     varchar(4)   NOT NULL DEFAULT to_char(current_date, 'YYYY'),
    idmeses_serv  varchar(2)   NOT NULL DEFAULT to_char(current_date, 'MM'),
    nro_servicio  varchar(20)  NOT NULL,
    fecha         date         NOT NULL DEFAULT current_date,
    idcliente     varchar(10),
    cliente       varchar(150) NOT NULL,
    ruc           varchar(15)  NOT NULL DEFAULT '',
    documento     varchar(30)  NOT NULL DEFAULT '',
    estado        char(1)      NOT NULL DEFAULT 'P',
    serv_ped      char(1)      NOT NULL DEFAULT 'N',
    codigo_pedido varchar(12)  NOT NULL DEFAULT '',
    idtienda      varchar(3)   NOT NULL DEFAULT '001',
    idusuario     varchar(10),
    PRIMARY KEY (idservicio, anio_serv, idmeses_serv)
);
CREATE TABLE servicios.det_servicio (
    idservicio       varchar(10) NOT NULL,
    anio_serv        varchar(4)  NOT NULL,
    idmeses_serv     varchar(2)  NOT NULL,
    iddetalle        varchar(10) NOT NULL,
    nro_serie        varchar(30) NOT NULL DEFAULT '',
    nro_motor        varchar(30) NOT NULL DEFAULT '',
    modelo           varchar(60) NOT NULL DEFAULT '',
    color            varchar(30) NOT NULL DEFAULT '',
    placa            varchar(10) NOT NULL DEFAULT '',
    anio_fabricacion varchar(4)  NOT NULL DEFAULT '',
    kilometraje      varchar(10) NOT NULL DEFAULT '',
    fecha_entrada    timestamp   NOT NULL DEFAULT now(),
    fec_terminado    timestamp,
    fecha_entrega    timestamp,
    fecha_prevista   date,
    hora_prevista    varchar(10) NOT NULL DEFAULT '',
    idpersonal       integer     NOT NULL,
    requerimiento    text        NOT NULL DEFAULT '',
    informe          text        NOT NULL DEFAULT '',
    serv_garantia    char(1)     NOT NULL DEFAULT 'N',
    entregado_por    varchar(60) NOT NULL DEFAULT '',
    estado           char(1)     NOT NULL DEFAULT 'P',
    PRIMARY KEY (idservicio, anio_serv, idmeses_serv, iddetalle),
    FOREIGN KEY (idservicio, anio_serv, idmeses_serv) REFERENCES servicios.servicios
);

-- LogServicios.V_LISTAR_TECNICOS_SERV: 0 id (a number, as the forms compare it), 1 name, 2 O (has
-- unfinished service lines) or L (free), 3 area (the store where they work); active staff.
CREATE VIEW servicios.v_listar_tecnicos_serv AS
SELECT p.idpersonal::integer AS idpersonal, trim(p.nom_paterno || ' ' || p.nom_materno || ' ' || p.nombre) AS personal,
       CASE WHEN EXISTS (SELECT 1 FROM servicios.det_servicio d WHERE d.idpersonal = p.idpersonal::integer AND d.estado <> 'T')
            THEN 'O' ELSE 'L' END AS estado,
       coalesce(t.descripcion, '') AS area
  FROM configuracion.personal p
  LEFT JOIN sistema.tienda t ON t.idtienda = p.idtienda
 WHERE p.estado = '1' AND p.idpersonal ~ '^[0-9]+$';

INSERT INTO configuracion.personal (nombre, nom_paterno, nom_materno, dni, idtienda, cod_usuario) VALUES
    ('CARLOS', 'RAMOS', 'TORRES', '40111222', '001', '001'), ('LUIS', 'MENDOZA', 'SALAS', '40333444', '001', '001');

INSERT INTO servicios.servicios (idservicio, anio_serv, idmeses_serv, nro_servicio, cliente, ruc, documento, estado, idusuario)
VALUES ('1', to_char(current_date, 'YYYY'), to_char(current_date, 'MM'), 'S001-00000001', 'JUAN PEREZ QUISPE', '41234567', 'BVT/B001-00000001', 'I', '001');
UPDATE servicios.servicios SET serv_ped = 'S', codigo_pedido = 'PED-0001', idcliente = '3' WHERE idservicio = '1';
INSERT INTO servicios.det_servicio (idservicio, anio_serv, idmeses_serv, iddetalle, nro_serie, nro_motor, modelo, color, placa,
        anio_fabricacion, kilometraje, fecha_prevista, hora_prevista, idpersonal, requerimiento)
SELECT '1', to_char(current_date, 'YYYY'), to_char(current_date, 'MM'), '1', 'LBMPCML3XC1000123', 'MT1P52FMH0001', 'WAVE 110', 'ROJO',
       'AB-1234', '2012', '1500', current_date + 2, '17:00', idpersonal, 'MANTENIMIENTO GENERAL'
  FROM servicios.v_listar_tecnicos_serv WHERE personal = 'RAMOS TORRES CARLOS';

-- The works to do on a line (det_trabajos), P pending or T done, with the technician's remark.
CREATE TABLE servicios.det_trabajos (
    iddet_trabajo serial       PRIMARY KEY,
    idservicio    varchar(10)  NOT NULL,
    anio_serv     varchar(4)   NOT NULL,
    idmeses_serv  varchar(2)   NOT NULL,
    iddetalle     varchar(10)  NOT NULL,
    idtrabajo     varchar(10)  NOT NULL DEFAULT '',
    trabajo       varchar(100) NOT NULL,
    estado        char(1)      NOT NULL DEFAULT 'P',
    observacion   text         NOT NULL DEFAULT '',
    FOREIGN KEY (idservicio, anio_serv, idmeses_serv, iddetalle) REFERENCES servicios.det_servicio
);

-- The operation states that the end of a line offers.
CREATE TABLE servicios.estado_operacion (
    idestado    varchar(2)  PRIMARY KEY,
    descripcion varchar(30) NOT NULL
);
INSERT INTO servicios.estado_operacion VALUES ('01', 'CONTADO'), ('02', 'CREDITO'), ('03', 'GARANTIA');

-- LogServicios.v_listar_detalle_servicio(_r): a line by column number (see LogServicios); the
-- listings read dates as dd/MM/yyyy, the line's dialogs as the database writes them.
CREATE VIEW servicios.v_listar_detalle_servicio_r AS
SELECT d.nro_serie, d.nro_motor, d.modelo, d.color, d.placa,
       to_char(d.fecha_entrada, 'YYYY-MM-DD HH24:MI:SS') AS fecha_entrada,
       coalesce(to_char(d.fec_terminado, 'YYYY-MM-DD HH24:MI:SS'), '') AS fec_terminado,
       coalesce(to_char(d.fecha_entrega, 'YYYY-MM-DD HH24:MI:SS'), '') AS fecha_entrega,
       s.nro_servicio, coalesce(to_char(d.fecha_prevista, 'YYYY-MM-DD'), '') AS fecha_prevista,
       d.hora_prevista, d.idservicio, s.cliente, s.ruc, s.documento, d.serv_garantia, d.entregado_por,
       coalesce(d.idpersonal::text, '') AS idpersonal, s.idtienda, d.anio_fabricacion,
       to_char(s.fecha, 'YYYY-MM-DD') AS fecha, d.iddetalle, d.anio_serv, d.idmeses_serv,
       coalesce(s.idcliente, '') AS idcliente, s.estado AS estado_servicio, s.serv_ped, s.codigo_pedido,
       coalesce(s.idusuario, '') AS idusuario, coalesce(t.personal, '') AS tecnico, coalesce(t.area, '') AS area,
       d.requerimiento, d.informe, d.kilometraje, to_char(d.fecha_entrada, 'HH24:MI') AS hora_entrada,
       (SELECT count(*) FROM servicios.det_trabajos w WHERE (w.idservicio, w.anio_serv, w.idmeses_serv, w.iddetalle)
               = (d.idservicio, d.anio_serv, d.idmeses_serv, d.iddetalle)) AS trabajos,
       (SELECT count(*) FROM servicios.det_trabajos w WHERE (w.idservicio, w.anio_serv, w.idmeses_serv, w.iddetalle)
               = (d.idservicio, d.anio_serv, d.idmeses_serv, d.iddetalle) AND w.estado = 'T') AS trabajos_terminados,
       coalesce(to_char(d.fecha_entrega, 'HH24:MI'), '') AS hora_entrega, d.idpersonal AS idtecnico, d.estado
  FROM servicios.det_servicio d
  JOIN servicios.servicios s USING (idservicio, anio_serv, idmeses_serv)
  LEFT JOIN servicios.v_listar_tecnicos_serv t ON t.idpersonal = d.idpersonal;

CREATE VIEW servicios.v_listar_detalle_servicio AS
SELECT nro_serie, nro_motor, modelo, color, placa,
       to_char(fecha_entrada::timestamp, 'DD/MM/YYYY HH24:MI') AS fecha_entrada,
       coalesce(to_char(nullif(fec_terminado, '')::timestamp, 'DD/MM/YYYY'), '') AS fec_terminado,
       coalesce(to_char(nullif(fecha_entrega, '')::timestamp, 'DD/MM/YYYY'), '') AS fecha_entrega,
       nro_servicio, coalesce(to_char(nullif(fecha_prevista, '')::date, 'DD/MM/YYYY'), '') AS fecha_prevista,
       hora_prevista, idservicio, cliente, ruc, documento, serv_garantia, entregado_por, idpersonal, idtienda,
       anio_fabricacion, to_char(fecha::date, 'DD/MM/YYYY') AS fecha, iddetalle, anio_serv, idmeses_serv,
       idcliente, estado_servicio, serv_ped, codigo_pedido, idusuario, tecnico, area, requerimiento, informe,
       kilometraje, hora_entrada, trabajos, trabajos_terminados, hora_entrega, idtecnico, estado
  FROM servicios.v_listar_detalle_servicio_r;

-- LogServicios.v_listar_trabajos_Servicios: 0 work id, 1 work, 2 line, 3 state, 4-6 the order's
-- key, 7 technician, 8 id of the line's work, 9 remark.
CREATE VIEW servicios.v_listar_trabajos_servicios AS
SELECT w.idtrabajo, w.trabajo, w.iddetalle, w.estado, w.idservicio, w.anio_serv, w.idmeses_serv,
       coalesce(d.idpersonal::text, '') AS idpersonal, w.iddet_trabajo, w.observacion
  FROM servicios.det_trabajos w
  JOIN servicios.det_servicio d USING (idservicio, anio_serv, idmeses_serv, iddetalle);

INSERT INTO servicios.det_trabajos (idservicio, anio_serv, idmeses_serv, iddetalle, idtrabajo, trabajo)
SELECT '1', to_char(current_date, 'YYYY'), to_char(current_date, 'MM'), '1', t, n
  FROM (VALUES ('01', 'CAMBIO DE ACEITE'), ('02', 'REGULACION DE FRENOS')) v(t, n);

-- The parts that a line used (det_componentes).
CREATE TABLE servicios.det_componentes (
    idcomponente serial        PRIMARY KEY,
    idservicio   varchar(10)   NOT NULL,
    anio_serv    varchar(4)    NOT NULL,
    idmeses_serv varchar(2)    NOT NULL,
    iddetalle    varchar(10)   NOT NULL,
    idproducto   varchar(15)   NOT NULL DEFAULT '',
    descripcion  varchar(200)  NOT NULL,
    cantidad     numeric(12,2) NOT NULL,
    FOREIGN KEY (idservicio, anio_serv, idmeses_serv, iddetalle) REFERENCES servicios.det_servicio
);
INSERT INTO servicios.det_componentes (idservicio, anio_serv, idmeses_serv, iddetalle, descripcion, cantidad)
VALUES ('1', to_char(current_date, 'YYYY'), to_char(current_date, 'MM'), '1', 'ACEITE 20W50 1/4 GL', 1);

-- The inventory items that a line came in with (det_inventario).
CREATE TABLE servicios.det_inventario (
    idservicio   varchar(10) NOT NULL,
    anio_serv    varchar(4)  NOT NULL,
    idmeses_serv varchar(2)  NOT NULL,
    iddetalle    varchar(10) NOT NULL,
    idinvt       varchar(10) NOT NULL REFERENCES servicios.inventario,
    PRIMARY KEY (idservicio, anio_serv, idmeses_serv, iddetalle, idinvt),
    FOREIGN KEY (idservicio, anio_serv, idmeses_serv, iddetalle) REFERENCES servicios.det_servicio
);

-- The products and services that a service order bills (frmAddNuewItemServicio,
-- frmListarItemsServicios), numbered by item within the order and its store; estado P pending,
-- F billed (idfacturacion: the sale); repuesto, accesorio, lubricante, servicio: its kind.
CREATE TABLE servicios.det_items_servicio (
    idservicio     varchar(10)   NOT NULL,
    idtienda       varchar(3)    NOT NULL,
    item           integer       NOT NULL,
    idproducto     varchar(20)   NOT NULL,
    idunimed       varchar(3)    NOT NULL,
    idtipos_precio varchar(3)    NOT NULL DEFAULT '',
    idlistaprecios integer,
    lista          integer,
    idalmacen      integer       NOT NULL DEFAULT 1,
    cantidad       numeric(12,2) NOT NULL,
    precio         numeric(12,4) NOT NULL,
    val_igv        numeric(12,2) NOT NULL DEFAULT 0,
    porcent_igv    numeric(5,2)  NOT NULL DEFAULT 0,
    descuento      numeric(12,2) NOT NULL DEFAULT 0,
    subtotal       numeric(12,2) NOT NULL DEFAULT 0,
    total          numeric(12,2) NOT NULL DEFAULT 0,
    importe_bruto  numeric(12,2) NOT NULL DEFAULT 0,
    idpersonal     varchar(8)    NOT NULL DEFAULT '',
    idfacturacion  varchar(12),
    repuesto       boolean       NOT NULL DEFAULT false,
    accesorio      boolean       NOT NULL DEFAULT false,
    lubricante     boolean       NOT NULL DEFAULT false,
    servicio       boolean       NOT NULL DEFAULT false,
    activo         boolean       NOT NULL DEFAULT true,
    estado         char(1)       NOT NULL DEFAULT 'P',
    PRIMARY KEY (idservicio, idtienda, item)
);

-- Warranty claims (frmGestionGarantias): a unit that a client brings back (product, series, the
-- sale's client, the supplier that sold it to us and its invoice), numbered per store; estado 1
-- pending to send to the supplier, 2 pending to tell the client, 3 at the supplier, 4 finished.
-- Each management step is a det_garantias row.
CREATE TABLE servicios.garantias (
    idgarantia         integer      NOT NULL,
    idtienda           varchar(3)   NOT NULL,
    fecha_garantia     timestamp    NOT NULL DEFAULT now(),
    motivo             text         NOT NULL DEFAULT '',
    fec_fac_compra     timestamp,
    meses_garantia     varchar(40)  NOT NULL DEFAULT '',
    idproducto         varchar(20)  NOT NULL DEFAULT '',
    idunimed           varchar(3)   NOT NULL DEFAULT '',
    idserie            varchar(40),
    idruta             varchar(10),
    idcliente          varchar(10),
    iddircliente       varchar(10),
    idproveedor        varchar(10),
    iddistrito         varchar(6),
    iddirproveedor     integer,
    factura_compra     varchar(30)  NOT NULL DEFAULT '',
    fec_ultima_gestion timestamp,
    fec_finalizacion   timestamp,
    estado             char(1)      NOT NULL DEFAULT '1',
    anulado            char(1)      NOT NULL DEFAULT 'N',
    nro_serie          varchar(40)  NOT NULL DEFAULT '',
    nro_reclamo        varchar(20)  NOT NULL DEFAULT '',
    nro_guia           varchar(20)  NOT NULL DEFAULT '',
    nro_motor          varchar(40)  NOT NULL DEFAULT '',
    idusuario          varchar(10),
    PRIMARY KEY (idgarantia, idtienda)
);
CREATE TABLE servicios.det_garantias (
    idgarantia integer     NOT NULL,
    idtienda   varchar(3)  NOT NULL,
    iddetalle  integer     NOT NULL,
    fec_proceso timestamp  NOT NULL,
    gestion    varchar(60) NOT NULL,
    idusuario  varchar(10),
    PRIMARY KEY (idgarantia, idtienda, iddetalle),
    FOREIGN KEY (idgarantia, idtienda) REFERENCES servicios.garantias
);

-- LogGarantias.v_listar_garantias: 0 supplier, 1 claim date, 2 series, 3 product (model), 4 client,
-- 5 unit code, 6 unit, 7 product code, 8 product, 9 engine, 10 purchase invoice date, 11 idserie,
-- 12 route, 13 client code, 14 client address, 15 supplier code, 16 district, 17 supplier address,
-- 18 purchase invoice, 19 last management, 20 finished, 21 estado, 22 state name, 23 anulado,
-- 24 user, 25 idgarantia, 26 store, 27 reason, 28 series, 29 months of warranty, 30 guide,
-- 31 claim number; dates as timestamp text (null: none), the codes that go with a client or
-- supplier blank when there is none; conditions name nroserie, nro_garantia (the claim's
-- number) and the rest by these names.
CREATE VIEW servicios.v_listar_garantias AS
SELECT coalesce(p.razon_social, '') AS proveedor, g.fecha_garantia::text AS fecha_garantia, g.nro_serie AS nroserie,
       coalesce(pr.descripcion, '') AS modelo, coalesce(c.razon_social, '') AS cliente, g.idunimed,
       coalesce(u.abreviatura, '') AS unimed, g.idproducto, coalesce(pr.descripcion, '') AS producto, g.nro_motor,
       g.fec_fac_compra::text AS fec_fac_compra, g.idserie, coalesce(g.idruta, '') AS idruta, g.idcliente,
       coalesce(g.iddircliente, '') AS iddircliente, g.idproveedor, coalesce(g.iddistrito, '') AS iddistrito,
       coalesce(g.iddirproveedor::text, '') AS iddirproveedor, g.factura_compra, g.fec_ultima_gestion::text AS fec_ultima_gestion,
       g.fec_finalizacion::text AS fec_finalizacion, g.estado::text AS estado,
       CASE g.estado WHEN '1' THEN 'PENDIENTE ENVIAR AL PROVEEDOR' WHEN '2' THEN 'PENDIENTE AVISAR AL CLIENTE'
                     WHEN '3' THEN 'EN EL PROVEEDOR' ELSE 'FINALIZADO' END AS estado_garantia,
       g.anulado, coalesce(g.idusuario, '') AS idusuario, g.idgarantia::text AS idgarantia, g.idtienda, g.motivo,
       g.nro_serie, g.meses_garantia, g.nro_guia, g.nro_reclamo, g.nro_reclamo AS nro_garantia
  FROM servicios.garantias g
  LEFT JOIN configuracion.proveedor p ON p.idproveedor = g.idproveedor
  LEFT JOIN configuracion.cliente c ON c.idcliente = g.idcliente
  LEFT JOIN configuracion.producto pr ON pr.idproducto = g.idproducto
  LEFT JOIN configuracion.unidadmedida u ON u.idunimed::text = g.idunimed;

-- LogGarantias.v_listar_det_garantias: 0 idgarantia, 1 step, 2 store, 3 date (dd/MM/yyyy),
-- 4 management, 5 user code, 6 user.
CREATE VIEW servicios.v_listar_det_garantias AS
SELECT d.idgarantia::text AS idgarantia, d.iddetalle, d.idtienda, to_char(d.fec_proceso, 'DD/MM/YYYY') AS fec_proceso,
       d.gestion, coalesce(d.idusuario, '') AS idusuario, coalesce(u.camp2, '') AS usuario
  FROM servicios.det_garantias d
  LEFT JOIN seguridad.usuarios u ON u.idusuario = d.idusuario
 ORDER BY d.idgarantia, d.iddetalle;

-- LogFacturacion.v_listar_seried_productos_movimeinto: each serial unit, in stock
-- (almacen.series_productos) or bought with a series (compras.det_series), with the purchase and
-- the sale it went out with, in the order that its readers (frmGestionGarantias,
-- frmRptSeriesXporducto) share: 0 purchase number, 1 purchase invoice, 2 purchase date
-- (dd/MM/yyyy), 3 supplier, 4 series, 5 sale, 6 product code, 7 product, 8 sale document, 9 chassis,
-- 10 sale date, 11 client, 12 estado (A in stock, else sold or out), 13 idserie (the series number),
-- 14 purchase key (anio || idmeses || idcompra), 15 store, 16 engine, 17 chassis, 18 the purchase's
-- reference document, 19 colour, 20 client's document, 21 client's address, 22 route, 23-24 the
-- purchase's year and month, 25 the sale's total, 26 client code, 27 client address, 28 supplier
-- address, 29 supplier code; conditions name idproducto, nroserie, estado, idserie.
CREATE VIEW ventas.v_listar_seried_productos_movimeinto AS
SELECT coalesce(c.idcompra, '') AS nro_compra, coalesce(c.serie || '-' || c.nrocomprobante, '') AS factura_compra,
       coalesce(to_char(c.fecha_emision, 'DD/MM/YYYY'), '') AS fecha_compra, coalesce(p.razon_social, '') AS proveedor,
       u.nroserie, coalesce(f.idfacturacion, '') AS idfacturacion, u.idproducto, pr.descripcion AS producto,
       coalesce(f.nro_comprobante, '') AS comprobante, u.nro_chasis AS chasis,
       coalesce(to_char(f.fecha_emision, 'DD/MM/YYYY'), '') AS fecha_venta, coalesce(f.cliente, '') AS cliente,
       u.estado, u.nroserie AS idserie, coalesce(c.anio || c.idmeses || c.idcompra, '') AS idcompra,
       coalesce(c.idtienda, '') AS idtienda, u.nro_motor, u.nro_chasis, coalesce(c.doc_referencia, '') AS doc_referencia,
       u.color, coalesce(f.nro_documento, '') AS nro_documento, coalesce(f.direccion, '') AS direccion,
       coalesce(dc.idruta::text, '') AS idruta, u.anio, u.idmeses, coalesce(f.total, 0) AS total_venta,
       coalesce(f.idcliente, '') AS idcliente, coalesce(f.iddircliente, '') AS iddircliente,
       coalesce(c.iddirproveedor::text, '') AS iddirproveedor, coalesce(c.idproveedor, '') AS idproveedor
  FROM (SELECT coalesce(s.idproducto, d.idproducto) AS idproducto, coalesce(s.nroserie, d.nroserie) AS nroserie,
               coalesce(nullif(s.nro_motor, ''), d.nro_motor, '') AS nro_motor,
               coalesce(nullif(s.nro_chasis, ''), d.nro_chasis, '') AS nro_chasis, coalesce(s.color, '') AS color,
               coalesce(nullif(s.anio, ''), d.anio) AS anio, coalesce(nullif(s.idmeses, ''), d.idmeses) AS idmeses,
               coalesce(nullif(s.idcompra, ''), d.idcompra) AS idcompra,
               coalesce(s.idfacturacion, v.idfacturacion) AS idfacturacion,
               coalesce(s.estado, CASE WHEN v.idfacturacion IS NULL THEN 'A' ELSE 'F' END) AS estado
          FROM almacen.series_productos s
          FULL JOIN compras.det_series d ON d.idproducto = s.idproducto AND d.nroserie = s.nroserie
          LEFT JOIN ventas.det_series_facturacion v ON v.idproducto = coalesce(s.idproducto, d.idproducto)
                AND v.nroserie = coalesce(s.nroserie, d.nroserie)) u
  JOIN configuracion.producto pr ON pr.idproducto = u.idproducto
  LEFT JOIN compras.compras c ON c.anio = u.anio AND c.idmeses = u.idmeses AND c.idcompra = u.idcompra
  LEFT JOIN configuracion.proveedor p ON p.idproveedor = c.idproveedor
  LEFT JOIN ventas.facturacion f ON f.idfacturacion = u.idfacturacion
  LEFT JOIN configuracion.dircliente dc ON dc.iddircliente = f.iddircliente;

-- Kinds of service (a car's maintenance, repair...) that an appointment asks for.
CREATE TABLE configuracion.tipo_servicio (
    idtipo_servicio varchar(3)  PRIMARY KEY,
    descripcion     varchar(60) NOT NULL,
    estado          char(1)     NOT NULL DEFAULT '1'
);
INSERT INTO configuracion.tipo_servicio VALUES ('001', 'MANTENIMIENTO PREVENTIVO', '1'), ('002', 'REPARACION', '1'),
    ('003', 'GARANTIA', '1');

-- Service appointments (frmRegistroCitas): a client's vehicle (plate, model), its history, the
-- problem, when it is received and delivered; numbered per store, with the document (CIT) that
-- prints it. Its requests are det_citas rows. S/N flags; estado A active.
CREATE TABLE servicios.citas (
    idcita                      integer      NOT NULL,
    idtienda                    varchar(3)   NOT NULL,
    placa                       varchar(10)  NOT NULL DEFAULT '',
    modelo                      varchar(60)  NOT NULL DEFAULT '',
    fecha_emision               timestamp    NOT NULL,
    libro_servicio              varchar(30)  NOT NULL DEFAULT '',
    fec_servicio_anterior       timestamp,
    km_serv_anterior            varchar(10)  NOT NULL DEFAULT '',
    recomendacion_serv_anterior text         NOT NULL DEFAULT '',
    tipo_servicio_anterior      varchar(3),
    idtipo_servicio             varchar(3)   REFERENCES configuracion.tipo_servicio,
    fec_inicio_problema         timestamp,
    frecuencia_problemas        varchar(60)  NOT NULL DEFAULT '',
    lugar_problemas             varchar(60)  NOT NULL DEFAULT '',
    otros_problemas             varchar(100) NOT NULL DEFAULT '',
    detalle_problema            text         NOT NULL DEFAULT '',
    fec_recepcion               timestamp,
    hora_recepcion              varchar(10)  NOT NULL DEFAULT '',
    ingresa_cliente             char(1)      NOT NULL DEFAULT 'N',
    recoge_empresa              char(1)      NOT NULL DEFAULT 'N',
    fec_entrega                 timestamp,
    hora_entrega                varchar(10)  NOT NULL DEFAULT '',
    entrega_en_taller           char(1)      NOT NULL DEFAULT 'N',
    entrega_en_casa             char(1)      NOT NULL DEFAULT 'N',
    estado                      char(1)      NOT NULL DEFAULT 'A',
    idruta                      varchar(10),
    idcliente                   varchar(10)  NOT NULL,
    iddircliente                varchar(10),
    observaciones               text         NOT NULL DEFAULT '',
    idtipcomprobante            varchar(3),
    serie                       varchar(4)   NOT NULL DEFAULT '',
    correlativo                 varchar(10)  NOT NULL DEFAULT '',
    idtransaccion               varchar(3),
    idpersonal                  varchar(8),
    idusuario                   varchar(10),
    PRIMARY KEY (idcita, idtienda)
);
CREATE TABLE servicios.det_citas (
    idcita        integer     NOT NULL,
    idtienda      varchar(3)  NOT NULL,
    idrequerimiento serial    PRIMARY KEY,
    requerimiento varchar(200) NOT NULL,
    FOREIGN KEY (idcita, idtienda) REFERENCES servicios.citas
);

-- LogCitas.v_listar_clentes: the clients' addresses: 0 document, 1 client, 2 address, 3 phone,
-- 4 route, 5 idcliente, 6 address code; conditions name cliente.
CREATE VIEW servicios.v_listar_clientes_citas AS
SELECT c.nro_documento, c.razon_social AS cliente, d.direccion, c.telefono, d.idruta::text AS idruta, c.idcliente,
       d.iddircliente
  FROM configuracion.cliente c
  JOIN configuracion.dircliente d ON d.idcliente = c.idcliente
 WHERE c.estado = '1' AND d.estado = '1';

-- LogCitas.v_listar_citas: 0 idcita, 1 plate, 2 model, 3 issue date, 4 kind of service, 5 remarks,
-- 6 service book, 7 previous service, 8 its km, 9 its advice, 10 its kind, 11 kind code, 12 problem
-- since, 13 how often, 14 where, 15 others, 16 problem, 17 reception, 18 its hour, 19 client brings
-- it, 20 we pick it up, 21 delivery, 22 its hour, 23 at the shop, 24 at home, 25 store, 26 estado,
-- 27 route, 28 idcliente, 29 address code, 30 client's document, 31 client, 32 address, 33 client's
-- reference code, 34 document (serie-number); dates as timestamp text.
CREATE VIEW servicios.v_listar_citas AS
SELECT ci.idcita::text AS idcita, ci.placa, ci.modelo, ci.fecha_emision::text AS fecha_emision,
       coalesce(t.descripcion, '') AS servicio, ci.observaciones, ci.libro_servicio, ci.fec_servicio_anterior::text AS fec_servicio_anterior,
       ci.km_serv_anterior, ci.recomendacion_serv_anterior, ci.tipo_servicio_anterior, ci.idtipo_servicio,
       ci.fec_inicio_problema::text AS fec_inicio_problema, ci.frecuencia_problemas, ci.lugar_problemas, ci.otros_problemas,
       ci.detalle_problema, ci.fec_recepcion::text AS fec_recepcion, ci.hora_recepcion, ci.ingresa_cliente, ci.recoge_empresa,
       ci.fec_entrega::text AS fec_entrega, ci.hora_entrega, ci.entrega_en_taller, ci.entrega_en_casa, ci.idtienda, ci.estado,
       coalesce(ci.idruta, '') AS idruta, ci.idcliente, coalesce(ci.iddircliente, '') AS iddircliente,
       coalesce(c.nro_documento, '') AS nro_documento, coalesce(c.razon_social, '') AS cliente, coalesce(d.direccion, '') AS direccion,
       coalesce(c.codigo_referencial, '') AS codigo_referencial, ci.serie || '-' || ci.correlativo AS comprobante
  FROM servicios.citas ci
  LEFT JOIN configuracion.tipo_servicio t ON t.idtipo_servicio = ci.idtipo_servicio
  LEFT JOIN configuracion.cliente c ON c.idcliente = ci.idcliente
  LEFT JOIN configuracion.dircliente d ON d.iddircliente = ci.iddircliente
 ORDER BY ci.idtienda, ci.idcita;

-- LogCitas.v_listar_requerimiento: 0 request, 1 its id; conditions name idcita and idtienda.
CREATE VIEW servicios.v_listar_requerimiento_citas AS
SELECT requerimiento, idrequerimiento::text AS idrequerimiento, idcita::text AS idcita, idtienda
  FROM servicios.det_citas ORDER BY idrequerimiento;

-- LogServicios.v_listaras_citas_plantilla: what an appointment's printout shows: v_listar_citas'
-- columns, then the request (one row each; blank when it has none).
CREATE VIEW servicios.v_listaras_citas_plantilla AS
SELECT c.*, coalesce(r.requerimiento, '') AS requerimiento
  FROM servicios.v_listar_citas c
  LEFT JOIN servicios.det_citas r ON r.idcita::text = c.idcita AND r.idtienda = c.idtienda;

-- The appointment's document (CIT) with its series in the store; transaction 33 (citas de servicio).
INSERT INTO configuracion.tipcomprobante (idtipcomprobante, descripcion, abreviatura, cod_usuario) VALUES
    ('33', 'CITA DE SERVICIO', 'CIT', '001')
ON CONFLICT DO NOTHING;
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, plantilla, cod_usuario) VALUES
    ('001', '001', '001', '33', '0001', 'target/plantillas/Servicios/rptCitas.jasper', '001')
ON CONFLICT DO NOTHING;

-- The Servicios menu (codmenu 13000) and its screens, with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (13000, 'Servicios', true, 13000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (13010, 'Registro de Fallas', false, 13010, 'org.elretec.amipro.servicios.frmRegistraFalla', 13000, 1, '0', NULL),
 (13020, 'Registro de Soluciones', false, 13020, 'org.elretec.amipro.servicios.frmRegistrarSoluciones', 13000, 2, '0', NULL),
 (13030, 'Inventario de Servicios', false, 13030, 'org.elretec.amipro.servicios.frmRegInventarioSer', 13000, 3, '0', NULL),
 (13040, 'Listado de Servicios', false, 13040, 'org.elretec.amipro.servicios.frmListadoServiciosTecnicos', 13000, 4, '0', NULL),
 (13050, 'Gestion de Garantias', false, 13050, 'org.elretec.amipro.servicios.frmGestionGarantias', 13000, 5, '0', NULL),
 (13060, 'Registro de Citas', false, 13060, 'org.elretec.amipro.servicios.frmRegistroCitas', 13000, 6, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 13000 AND 13999
ON CONFLICT DO NOTHING;
