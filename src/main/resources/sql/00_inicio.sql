-- Company, branch and store, users, menus and the views that the login and the main window read.
CREATE SCHEMA IF NOT EXISTS sistema;
CREATE SCHEMA IF NOT EXISTS seguridad;

CREATE TABLE sistema.empresa (
    id_empresa     varchar(3) PRIMARY KEY,
    razon_social   varchar(150) NOT NULL,
    ruc            varchar(11) NOT NULL,
    direccion      varchar(200) NOT NULL DEFAULT '',
    ruta_plantilla varchar(250) NOT NULL DEFAULT '',
    estado         char(1) NOT NULL DEFAULT '1'
);

CREATE TABLE sistema.sucursal (
    idsucursal  varchar(3) PRIMARY KEY,
    id_empresa  varchar(3) NOT NULL REFERENCES sistema.empresa,
    descripcion varchar(100) NOT NULL,
    direccion   varchar(200) NOT NULL DEFAULT '',
    estado      char(1) NOT NULL DEFAULT '1'
);

CREATE TABLE sistema.tienda (
    idtienda    varchar(3) PRIMARY KEY,
    idsucursal  varchar(3) NOT NULL REFERENCES sistema.sucursal,
    descripcion varchar(100) NOT NULL,
    direccion   varchar(200) NOT NULL DEFAULT '',
    estado      char(1) NOT NULL DEFAULT '1'
);

-- Column order as user management reads it (0 id, 1 personal, 2 password, 3 login, 10-17 flags S/N,
-- 18 series, 20-22 invoice, sales slip and receipt as "TYPE,SERIES").
CREATE TABLE seguridad.usuarios (
    idusuario             varchar(10) PRIMARY KEY,
    idpersonal            varchar(10) NOT NULL DEFAULT '',
    camp1                 varchar(200) NOT NULL,
    camp2                 varchar(50) NOT NULL UNIQUE,
    cargo                 varchar(50) NOT NULL DEFAULT '',
    online                char(1) NOT NULL DEFAULT 'N',
    idtienda              varchar(3) NOT NULL REFERENCES sistema.tienda,
    idseriepedido         varchar(10) NOT NULL DEFAULT '',
    std_user              char(1) NOT NULL DEFAULT 'N',
    estado                char(1) NOT NULL DEFAULT '1',
    aprobar_cred          char(1) NOT NULL DEFAULT 'N',
    genera_amortizaciones char(1) NOT NULL DEFAULT 'N',
    genera_descargos      char(1) NOT NULL DEFAULT 'N',
    genera_anticipos      char(1) NOT NULL DEFAULT 'N',
    anula_cuotas          char(1) NOT NULL DEFAULT 'N',
    anula_pagos           char(1) NOT NULL DEFAULT 'N',
    anula_doc_ventas      char(1) NOT NULL DEFAULT 'N',
    editar_cuotas         char(1) NOT NULL DEFAULT 'N',
    nro_serie_doc         varchar(10) NOT NULL DEFAULT '',
    idtipcomprobante      varchar(10) NOT NULL DEFAULT '',
    doc_fac               varchar(30) NOT NULL DEFAULT '',
    doc_bvt               varchar(30) NOT NULL DEFAULT '',
    doc_rbo               varchar(30) NOT NULL DEFAULT ''
);

-- The menu tree: a top menu has no parent (fk_codmenu) and no item_orden; menu_item marks a menu
-- (true) against a form item (false); item orders the whole tree; formulario names the form class.
CREATE TABLE seguridad.menus (
    codmenu     integer PRIMARY KEY,
    descripcion varchar(100) NOT NULL,
    menu_item   boolean NOT NULL DEFAULT false,
    item        integer NOT NULL UNIQUE,
    formulario  varchar(200),
    fk_codmenu  integer REFERENCES seguridad.menus,
    item_orden  integer,
    maximizado  char(1) NOT NULL DEFAULT '0',
    icono       varchar(60)
);

CREATE TABLE seguridad.roles (
    idusuario varchar(10) NOT NULL REFERENCES seguridad.usuarios,
    codmenu   integer NOT NULL REFERENCES seguridad.menus,
    rol       boolean NOT NULL DEFAULT true,
    toolbar   boolean NOT NULL DEFAULT false,
    PRIMARY KEY (idusuario, codmenu)
);

-- Every menu row for every user, with the user's right (rol) and toolbar choice.
CREATE VIEW seguridad.v_usuarios_roles AS
SELECT m.codmenu, u.idusuario, m.menu_item, m.item, m.formulario, m.fk_codmenu, m.item_orden,
       coalesce(r.toolbar, false) AS toolbar, m.descripcion, m.maximizado,
       coalesce(m.icono, 'movimientos') AS icono, coalesce(r.rol, false) AS rol
  FROM seguridad.usuarios u
 CROSS JOIN seguridad.menus m
  LEFT JOIN seguridad.roles r ON r.idusuario = u.idusuario AND r.codmenu = m.codmenu;

-- What the main window builds its menu bar from, by column number: 1 index of the row among the
-- user's rows, 2 text, 3 menu code, 4 is a menu, 5 place among its siblings, 6 index of the parent
-- row (null for a top menu), 7 form class, 8 maximised, 9 icon, 10 right.
CREATE VIEW seguridad.lista_menus AS
WITH m AS (
    SELECT v.*,
           (row_number() OVER (PARTITION BY v.idusuario ORDER BY v.item) - 1)::int AS ind,
           (row_number() OVER (PARTITION BY v.idusuario, v.fk_codmenu ORDER BY v.item) - 1)::int AS pos
      FROM seguridad.v_usuarios_roles v
)
SELECT c.ind, c.descripcion, c.codmenu, c.menu_item, c.pos, p.ind AS ind_padre, c.formulario,
       c.maximizado, c.icono, c.rol, c.idusuario, c.item
  FROM m c
  LEFT JOIN m p ON p.idusuario = c.idusuario AND p.codmenu = c.fk_codmenu;

-- The session that the login form loads, by column number from 0: 0 personal, 1 user id, 2 login,
-- 3 name, 4-5 store, 6-7 branch, 8-11 company, 12-18 the user's series and rights.
CREATE VIEW seguridad.v_usuarios AS
SELECT u.idpersonal, u.idusuario, u.camp2 AS usuario, u.camp2 AS nombre,
       t.idtienda, t.descripcion AS tienda, s.idsucursal, s.descripcion AS sucursal,
       e.id_empresa, e.razon_social, e.ruc, e.ruta_plantilla,
       u.nro_serie_doc, u.doc_rbo, u.anula_pagos, u.editar_cuotas, u.genera_amortizaciones,
       u.genera_anticipos, u.genera_descargos, u.camp1, u.camp2, u.estado
  FROM seguridad.usuarios u
  JOIN sistema.tienda t ON t.idtienda = u.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
  JOIN sistema.empresa e ON e.id_empresa = s.id_empresa;

INSERT INTO sistema.empresa (id_empresa, razon_social, ruc, direccion, ruta_plantilla)
VALUES ('001', 'COMERCIAL DEMO S.A.C.', '20123456789', 'Av. Principal 123', 'target/plantillas/');
INSERT INTO sistema.sucursal (idsucursal, id_empresa, descripcion, direccion)
VALUES ('001', '001', 'PRINCIPAL', 'Av. Principal 123');
INSERT INTO sistema.tienda (idtienda, idsucursal, descripcion, direccion)
VALUES ('001', '001', 'TIENDA CENTRAL', 'Av. Principal 123');

-- User "admin", password "admin" (camp1 holds it as StringEncrypter("") encrypts it).
INSERT INTO seguridad.usuarios (idusuario, idpersonal, camp1, camp2, cargo, idtienda, nro_serie_doc,
                                doc_fac, doc_bvt, doc_rbo, anula_pagos, editar_cuotas,
                                genera_amortizaciones, genera_anticipos, genera_descargos)
VALUES ('001', '001', 'xOz2AsNsA0f/3OUwHqt3aA==', 'admin', 'ADMINISTRADOR', '001', '0001',
        'FAV,0001', 'BVT,001', 'RBO,001', 'S', 'S', 'S', 'S', 'S');

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (1, 'Configuracion', true, 100, NULL, NULL, NULL, '0', NULL),
 (2, 'Mantenimiento de Moneda', false, 110, 'org.elretec.amipro.configuracion.frmMoneda', 1, 1, '0', 'Dollar16');

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, codmenu = 2 FROM seguridad.menus;

-- The forms write dates as dd/MM/yyyy into their SQL.
DO $$ BEGIN EXECUTE format('ALTER DATABASE %I SET datestyle = %L', current_database(), 'ISO, DMY'); END $$;

-- Shared catalogs that Main loads at start.
-- Shared catalogs that the program loads at start (layerlogic.common.L*).
-- Catalogs in schema configuracion, system-wide data (igv, fecha del sistema, parametros,
-- tipo de cambio) in schema sistema. Company, branch and store ids ('001') are the ones the
-- lead seeds in sistema.empresa/sucursal/tienda; they are not foreign keys here so that this
-- file loads on its own.

CREATE SCHEMA IF NOT EXISTS configuracion;
CREATE SCHEMA IF NOT EXISTS sistema;

-- Monedas (LMoneda). 1 = soles, 2 = dolares: the forms compare the id against 1 and 2 and the
-- abbreviation against '$'.
CREATE TABLE configuracion.divisa (
    iddivisa       serial PRIMARY KEY,
    descripcion    varchar(10) NOT NULL,
    abreviatura    varchar(3)  NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.divisa (iddivisa, descripcion, abreviatura, cod_usuario) VALUES
    (1, 'SOLES', 'S/.', '001'),
    (2, 'DOLARES', '$', '001');
SELECT setval(pg_get_serial_sequence('configuracion.divisa', 'iddivisa'), (SELECT max(iddivisa) FROM configuracion.divisa));

-- Bancos (LBanco). Id 0 is "no bank": the payment forms reject a selected bank 0.
CREATE TABLE configuracion.banco (
    idbanco        serial PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.banco (idbanco, nombre, cod_usuario) VALUES
    (0, 'NINGUNO', '001'),
    (1, 'BANCO DE CREDITO DEL PERU', '001'),
    (2, 'BBVA CONTINENTAL', '001'),
    (3, 'INTERBANK', '001'),
    (4, 'SCOTIABANK', '001');
SELECT setval(pg_get_serial_sequence('configuracion.banco', 'idbanco'), (SELECT max(idbanco) FROM configuracion.banco));

-- Formas de pago (LFormaPago). The payment forms select '03' by default and recognise the
-- method by its whole description (EFECTIVO, CHEQUE, DEPOSITO, TARJETA).
CREATE TABLE configuracion.formapago (
    idformapago    varchar(2)  PRIMARY KEY,
    descripcion    varchar(30) NOT NULL,
    estado         char(1)     DEFAULT '1',
    predeterminado char(1)     DEFAULT 'N',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.formapago (idformapago, descripcion, predeterminado, cod_usuario) VALUES
    ('01', 'CHEQUE', 'N', '001'),
    ('02', 'DEPOSITO', 'N', '001'),
    ('03', 'EFECTIVO', 'S', '001'),
    ('04', 'TARJETA', 'N', '001');

-- Tarjetas (LTarjeta). '00000' is "no card": the payment forms reject it.
CREATE TABLE configuracion.tarjeta (
    idtarjeta      varchar(5)  PRIMARY KEY,
    descripcion    varchar(30) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.tarjeta (idtarjeta, descripcion, cod_usuario) VALUES
    ('00000', 'NINGUNA', '001'),
    ('00001', 'VISA', '001'),
    ('00002', 'MASTERCARD', '001'),
    ('00003', 'AMERICAN EXPRESS', '001');

-- Procesos (LProceso): the processes that a user's documents and series are assigned to. The
-- forms look for 2 (ventas), 10 (nota de ingreso), 12 (cobranza de cuotas) and 15 (anticipos).
CREATE TABLE configuracion.proceso (
    idproceso      integer     PRIMARY KEY,
    descripcion    varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.proceso (idproceso, descripcion, cod_usuario) VALUES
    (2, 'VENTAS', '001'),
    (10, 'NOTA DE INGRESO', '001'),
    (11, 'NOTA DE SALIDA', '001'),
    (12, 'COBRANZA DE CUOTAS', '001'),
    (15, 'ANTICIPOS', '001');

-- Turnos (LTurno).
CREATE TABLE configuracion.turno (
    idturno        varchar(2)  PRIMARY KEY,
    descripcion    varchar(30) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.turno (idturno, descripcion, cod_usuario) VALUES
    ('01', 'MAÑANA', '001'),
    ('02', 'TARDE', '001');

-- Tipos de comprobante (LComprobante and LComprobantes read the same rows). The code is
-- numeric text because the security screen compares it with Integer.valueOf; the forms pick
-- a type by its abbreviation.
CREATE TABLE configuracion.tipcomprobante (
    idtipcomprobante varchar(3)  PRIMARY KEY,
    descripcion      varchar(60) NOT NULL,
    abreviatura      varchar(3)  NOT NULL,
    hcolecta         char(1)     DEFAULT '0',
    estado           char(1)     DEFAULT '1',
    cod_usuario      varchar(10),
    fecha_registro   timestamp   DEFAULT now()
);
INSERT INTO configuracion.tipcomprobante (idtipcomprobante, descripcion, abreviatura, cod_usuario) VALUES
    ('01', 'FACTURA', 'FAV', '001'),
    ('03', 'BOLETA DE VENTA', 'BVT', '001'),
    ('06', 'NOTA DE CREDITO', 'NCR', '001'),
    ('08', 'RECIBO', 'RBO', '001'),
    ('09', 'GUIA DE REMISION', 'GRE', '001'),
    ('12', 'TICKET', 'TCK', '001'),
    ('20', 'NOTA DE INGRESO', 'NI', '001'),
    ('21', 'NOTA DE SALIDA', 'NS', '001'),
    ('22', 'ORDEN DE COMPRA', 'OC', '001'),
    ('23', 'PEDIDO', 'PED', '001'),
    ('24', 'PROFORMA', 'PRF', '001'),
    ('25', 'ORDEN DE PRODUCCION', 'OPR', '001');

-- Series of each comprobante per store (LSeries). correlativo is the last number used.
CREATE TABLE configuracion.series (
    id_empresa     varchar(3)   NOT NULL,
    id_sucursal    varchar(3)   NOT NULL,
    idtienda       varchar(3)   NOT NULL,
    id_comprobante varchar(3)   NOT NULL REFERENCES configuracion.tipcomprobante (idtipcomprobante),
    serie          varchar(4)   NOT NULL,
    correlativo    integer      DEFAULT 0,
    impresora      varchar(100) DEFAULT '--',
    plantilla      varchar(200) DEFAULT '-',
    id_estado      char(1)      DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp    DEFAULT now(),
    PRIMARY KEY (id_empresa, idtienda, id_comprobante, serie)
);
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, cod_usuario) VALUES
    ('001', '001', '001', '01', 'F001', '001'),
    ('001', '001', '001', '03', 'B001', '001'),
    ('001', '001', '001', '08', 'R001', '001'),
    ('001', '001', '001', '12', 'T001', '001'),
    ('001', '001', '001', '09', 'G001', '001'),
    ('001', '001', '001', '20', '0001', '001'),
    ('001', '001', '001', '21', '0001', '001');

-- Transacciones (LTranzaccion). modulo says which document uses it: the warehouse notes keep
-- the rows of modulo 'NI' (ingreso) and 'NS' (salida) and tell them apart by words in the
-- description (COMPRAS, PRODUCCION, DEVOLUCION, AJUSTE). The series settings look up 10, 20,
-- 30, 31, 32 and 33.
CREATE TABLE configuracion.tranzaccion (
    idtranzaccion     varchar(3)  PRIMARY KEY,
    descripcion_larga varchar(60) NOT NULL,
    modulo            varchar(3)  NOT NULL,
    estado            char(1)     DEFAULT '1',
    cod_usuario       varchar(10),
    fecha_registro    timestamp   DEFAULT now()
);
INSERT INTO configuracion.tranzaccion (idtranzaccion, descripcion_larga, modulo, cod_usuario) VALUES
    ('10', 'COMPRAS', 'CO', '001'),
    ('20', 'VENTAS', 'VE', '001'),
    ('30', 'PAGO A PROVEEDORES', 'CP', '001'),
    ('31', 'COBRANZA DE CUOTAS', 'CC', '001'),
    ('32', 'MOVIMIENTOS DE CAJA', 'CA', '001'),
    ('33', 'CITAS DE SERVICIO', 'SE', '001'),
    ('40', 'INGRESO POR COMPRAS', 'NI', '001'),
    ('41', 'INGRESO POR PRODUCCION', 'NI', '001'),
    ('42', 'INGRESO POR DEVOLUCION', 'NI', '001'),
    ('43', 'INGRESO POR AJUSTE DE INVENTARIO', 'NI', '001'),
    ('50', 'SALIDA POR VENTA', 'NS', '001'),
    ('51', 'SALIDA POR CONSUMO INTERNO', 'NS', '001'),
    ('52', 'SALIDA POR AJUSTE DE INVENTARIO', 'NS', '001');

-- Almacenes (LAlmacen), each of one store.
CREATE TABLE configuracion.almacen (
    idalmacen      serial       PRIMARY KEY,
    nombre         varchar(60)  NOT NULL,
    direccion      varchar(150),
    idtienda       varchar(3)   NOT NULL,
    predeterminado char(1)      DEFAULT '0',
    estado         char(1)      DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp    DEFAULT now()
);
INSERT INTO configuracion.almacen (idalmacen, nombre, direccion, idtienda, predeterminado, cod_usuario) VALUES
    (1, 'ALMACEN PRINCIPAL', NULL, '001', '1', '001');
SELECT setval(pg_get_serial_sequence('configuracion.almacen', 'idalmacen'), (SELECT max(idalmacen) FROM configuracion.almacen));

-- Tipo de cambio (LTipoCambio). Columns in the order the forms read them by index: 0 fecha,
-- 2 compra, 3 venta, 6 idtipocambio. The current rate is the newest row with estado 'A' and
-- predeterminado '1'.
CREATE TABLE sistema.tipocambio (
    fecha          date          NOT NULL,
    iddivisa       integer       NOT NULL REFERENCES configuracion.divisa (iddivisa),
    compra         numeric(10,3) NOT NULL,
    venta          numeric(10,3) NOT NULL,
    estado         char(1)       DEFAULT 'A',
    predeterminado char(1)       DEFAULT '0',
    idtipocambio   serial        PRIMARY KEY,
    cod_usuario    varchar(10),
    fecha_registro timestamp     DEFAULT now()
);
INSERT INTO sistema.tipocambio (fecha, iddivisa, compra, venta, estado, predeterminado, cod_usuario) VALUES
    (current_date, 2, 3.720, 3.750, 'A', '1', '001');

-- IGV (LIgv). Columns in the order the forms read them by index: 0 idigv, 1 valor_igv (percent),
-- 2 fecha_apertura, 3 fecha_cierre, 4 estado, 5 idtienda.
CREATE TABLE sistema.igv (
    idigv          serial       PRIMARY KEY,
    valor_igv      numeric(5,2) NOT NULL,
    fecha_apertura timestamp    NOT NULL DEFAULT now(),
    fecha_cierre   timestamp,
    estado         char(1)      DEFAULT 'A',
    idtienda       varchar(3)   NOT NULL,
    idusuario      varchar(10),
    fecha_registro timestamp    DEFAULT now()
);
INSERT INTO sistema.igv (valor_igv, estado, idtienda, idusuario) VALUES
    (18.00, 'A', '001', '001');

-- Fecha del sistema (LFechaSistema): the working date opened ('A') or closed ('C') per store.
-- Columns in the order the forms read them by index: 0 idfechasistema, 1 fecha, 2 fecha_apertura,
-- 3 fecha_cierre, 4 estado.
CREATE TABLE sistema.fechasistema (
    idfechasistema serial     PRIMARY KEY,
    fecha          date       NOT NULL,
    fecha_apertura timestamp  NOT NULL DEFAULT now(),
    fecha_cierre   timestamp,
    estado         char(1)    DEFAULT 'A',
    idtienda       varchar(3) NOT NULL,
    idusuario      varchar(10)
);
INSERT INTO sistema.fechasistema (fecha, estado, idtienda, idusuario) VALUES
    (current_date, 'A', '001', '001');

-- Parametros del sistema (LParametros): name/value pairs.
CREATE TABLE sistema.parametros (
    idparametro    varchar(10)  PRIMARY KEY,
    descripcion    varchar(100) NOT NULL,
    valor          varchar(200),
    estado         char(1)      DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp    DEFAULT now()
);
