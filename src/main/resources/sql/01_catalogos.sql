-- The small catalogs of configuracion, their seed rows and their menu rows (codes 1000-1999).
-- Columns in the order the screens read them by index; names as their filters use them.

CREATE TABLE configuracion.actividad (
    idactividad    serial      PRIMARY KEY,
    nombre         varchar(100) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.actividad (nombre, cod_usuario) VALUES
    ('VENTA AL POR MENOR', '001'), ('SERVICIOS', '001');

CREATE TABLE configuracion.area (
    idarea         serial      PRIMARY KEY,
    nombre         varchar(50) NOT NULL,
    abreviatura    varchar(50) NOT NULL,
    estado         char(1)     DEFAULT '1',
    fecha          timestamp   DEFAULT now(),
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.area (nombre, abreviatura, cod_usuario) VALUES
    ('VENTAS', 'VTA', '001'), ('ALMACEN', 'ALM', '001');

CREATE TABLE configuracion.cargo (
    idcargo        serial      PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.cargo (nombre, cod_usuario) VALUES
    ('ADMINISTRADOR', '001'), ('VENDEDOR', '001'), ('CAJERO', '001');

CREATE TABLE configuracion.categoriacliente (
    idcategoria    serial      PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.categoriacliente (nombre, cod_usuario) VALUES
    ('NORMAL', '001'), ('PREFERENTE', '001');

-- Departments and provinces (and districts and zones) are tables of 02_listados.sql (loaded
-- after this file): nothing here refers to them.

CREATE TABLE configuracion.garantia (
    idgarantia     serial       PRIMARY KEY,
    tiempo         integer      NOT NULL,
    estado         char(1)      DEFAULT '1',
    descripcion    varchar(100) NOT NULL,
    cod_usuario    varchar(10),
    fecha_registro timestamp    DEFAULT now()
);
INSERT INTO configuracion.garantia (tiempo, descripcion, cod_usuario) VALUES
    (6, 'MESES', '001'), (12, 'MESES', '001');

CREATE TABLE configuracion.grupo (
    idgrupo        serial      PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.grupo (nombre, cod_usuario) VALUES
    ('ELECTRODOMESTICOS', '001'), ('MUEBLES', '001');

CREATE TABLE configuracion.subgrupo (
    idsubgrupo     serial      PRIMARY KEY,
    idgrupo        integer     NOT NULL REFERENCES configuracion.grupo,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.subgrupo (idgrupo, nombre, cod_usuario) VALUES
    (1, 'REFRIGERADORAS', '001'), (1, 'COCINAS', '001'), (2, 'SALAS', '001');

CREATE TABLE configuracion.motivo (
    idmotivo       serial      PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.motivo (nombre, cod_usuario) VALUES
    ('VENTA', '001'), ('TRASLADO ENTRE ALMACENES', '001');

CREATE TABLE configuracion.rubro (
    idrubro        serial      PRIMARY KEY,
    descripcion    varchar(60) NOT NULL,
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.rubro (descripcion, cod_usuario) VALUES
    ('COMERCIO', '001'), ('INDUSTRIA', '001');

CREATE TABLE configuracion.tipocaja (
    idtipcaja      serial      PRIMARY KEY,
    descripcion    varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.tipocaja (descripcion, cod_usuario) VALUES
    ('CAJA PRINCIPAL', '001'), ('CAJA CHICA', '001');

CREATE TABLE configuracion.tipoproveedor (
    idtipoproveedor serial      PRIMARY KEY,
    nombre          varchar(60) NOT NULL,
    estado          char(1)     DEFAULT '1',
    cod_usuario     varchar(10),
    fecha_registro  timestamp   DEFAULT now()
);
INSERT INTO configuracion.tipoproveedor (nombre, cod_usuario) VALUES
    ('NACIONAL', '001'), ('EXTRANJERO', '001');

CREATE TABLE configuracion.tipovia (
    idtipvia       serial      PRIMARY KEY,
    nomvia         varchar(50) NOT NULL,
    abv            varchar(10) NOT NULL,
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.tipovia (nomvia, abv, cod_usuario) VALUES
    ('AVENIDA', 'AV.', '001'), ('JIRON', 'JR.', '001'), ('CALLE', 'CA.', '001');

CREATE TABLE configuracion.unidadmedida (
    idunimed       serial        PRIMARY KEY,
    nombre         varchar(50)   NOT NULL,
    equivalencia   numeric(12,3) NOT NULL DEFAULT 1,
    abreviatura    varchar(10)   NOT NULL,
    estado         char(1)       DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp     DEFAULT now()
);
INSERT INTO configuracion.unidadmedida (nombre, equivalencia, abreviatura, cod_usuario) VALUES
    ('UNIDAD', 1, 'UND', '001'), ('DOCENA', 12, 'DOC', '001');

-- Vehicles: nombre and ruc_emp are the owning firm's.
CREATE TABLE configuracion.vehiculo (
    idvehiculo     serial       PRIMARY KEY,
    nombre         varchar(150) NOT NULL,
    marca          varchar(50)  NOT NULL,
    placa          varchar(10)  NOT NULL,
    estado         char(1)      DEFAULT '1',
    ruc_emp        varchar(11)  NOT NULL,
    cod_usuario    varchar(10),
    fecha_registro timestamp    DEFAULT now()
);
INSERT INTO configuracion.vehiculo (nombre, marca, placa, ruc_emp, cod_usuario) VALUES
    ('TRANSPORTES DEMO S.A.C.', 'VOLVO', 'ABC-123', '20111111111', '001');

-- Sales routes, each in a zone (configuracion.zona, of 02_listados.sql).
CREATE TABLE configuracion.ruta (
    idruta         serial      PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    idzona         varchar(4)  NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
INSERT INTO configuracion.ruta (nombre, idzona, cod_usuario) VALUES
    ('RUTA CENTRO 1', '0001', '001');

-- Carriers: the driver, his document, licence and contact.
CREATE TABLE configuracion.transportista (
    idtransportista serial       PRIMARY KEY,
    nombre          varchar(150) NOT NULL,
    nro_documento   varchar(11)  NOT NULL,
    estado          char(1)      DEFAULT '1',
    email           varchar(100) NOT NULL DEFAULT '',
    nro_licencia    varchar(20)  NOT NULL DEFAULT '',
    categoria       varchar(20)  NOT NULL DEFAULT '',
    direccion       varchar(200),
    telefono        varchar(20)  NOT NULL DEFAULT '',
    fecha_registro  timestamp    DEFAULT now()
);
INSERT INTO configuracion.transportista (nombre, nro_documento, nro_licencia, categoria) VALUES
    ('JUAN PEREZ QUISPE', '10456789', 'Q10456789', 'A-IIB');

-- Cash boxes of each store: type, currency and what each takes (flags '1'/'0'); caja_banco C (box)
-- or B (bank).
CREATE TABLE configuracion.caja (
    idcaja           serial       PRIMARY KEY,
    idsucursal       varchar(3)   NOT NULL REFERENCES sistema.sucursal,
    idtienda         varchar(3)   NOT NULL REFERENCES sistema.tienda,
    idtipcaja        integer      NOT NULL REFERENCES configuracion.tipocaja,
    fecha_creacion   timestamp    NOT NULL,
    estado           char(1)      DEFAULT '1',
    date_act         timestamp,
    descripcion      varchar(100) NOT NULL,
    venta_cont       char(1)      DEFAULT '0',
    cobranza_cliente char(1)      DEFAULT '0',
    pagos_proveedor  char(1)      DEFAULT '0',
    caja_banco       char(1)      DEFAULT 'C',
    venta_credito    char(1)      DEFAULT '0',
    iddivisa         integer      NOT NULL REFERENCES configuracion.divisa,
    cod_usuario      varchar(10),
    fecha_registro   timestamp    DEFAULT now()
);
INSERT INTO configuracion.caja (idsucursal, idtienda, idtipcaja, fecha_creacion, descripcion, venta_cont, cobranza_cliente,
                                pagos_proveedor, venta_credito, iddivisa, cod_usuario) VALUES
    ('001', '001', 1, now(), 'CAJA 01', '1', '1', '1', '1', 1, '001');

-- Warehouses (a table of 00_inicio.sql): the branch, the manager (staff code as a number) and the district.
ALTER TABLE configuracion.almacen ADD COLUMN idsucursal varchar(3),
                                  ADD COLUMN cod_encargado integer,
                                  ADD COLUMN iddistrito varchar(6);
UPDATE configuracion.almacen SET idsucursal = '001', cod_encargado = 1, iddistrito = '150101', direccion = 'Av. Principal 123';

-- Menu rows under Configuracion (codmenu 1).
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden) VALUES
 (1000, 'Actividad Economica', false, 1000, 'org.elretec.amipro.configuracion.frmActividadEconomica', 1, 2),
 (1001, 'Areas', false, 1001, 'org.elretec.amipro.configuracion.frmArea', 1, 3),
 (1002, 'Bancos', false, 1002, 'org.elretec.amipro.configuracion.frmBanco', 1, 4),
 (1003, 'Cargos', false, 1003, 'org.elretec.amipro.configuracion.frmCargo', 1, 5),
 (1004, 'Categorias de Cliente', false, 1004, 'org.elretec.amipro.configuracion.frmCategoriaCliente', 1, 6),
 (1005, 'Departamentos', false, 1005, 'org.elretec.amipro.configuracion.frmDepartamento', 1, 7),
 (1006, 'Provincias', false, 1006, 'org.elretec.amipro.configuracion.frmProvincia', 1, 8),
 (1007, 'Garantias', false, 1007, 'org.elretec.amipro.configuracion.frmGarantia', 1, 9),
 (1008, 'Grupos', false, 1008, 'org.elretec.amipro.configuracion.frmGrupo', 1, 10),
 (1009, 'Sub Grupos', false, 1009, 'org.elretec.amipro.configuracion.frmSubGrupo', 1, 11),
 (1010, 'Motivos', false, 1010, 'org.elretec.amipro.configuracion.frmMotivo', 1, 12),
 (1011, 'Rubros', false, 1011, 'org.elretec.amipro.configuracion.frmRubro', 1, 13),
 (1012, 'Tipos de Caja', false, 1012, 'org.elretec.amipro.configuracion.frmTipoCaja', 1, 14),
 (1013, 'Tipos de Comprobante', false, 1013, 'org.elretec.amipro.configuracion.frmTipoComprobante', 1, 15),
 (1014, 'Tipos de Proveedor', false, 1014, 'org.elretec.amipro.configuracion.frmTipoProveedor', 1, 16),
 (1015, 'Tipos de Via', false, 1015, 'org.elretec.amipro.configuracion.frmTipoVia', 1, 17),
 (1016, 'Unidades de Medida', false, 1016, 'org.elretec.amipro.configuracion.frmUnidadMedida', 1, 18),
 (1017, 'Vehiculos', false, 1017, 'org.elretec.amipro.configuracion.frmVehiculo', 1, 19),
 (1018, 'Distritos', false, 1018, 'org.elretec.amipro.configuracion.frmDistrito', 1, 20),
 (1019, 'Zonas de Venta', false, 1019, 'org.elretec.amipro.configuracion.frmZona', 1, 21),
 (1020, 'Rutas de Venta', false, 1020, 'org.elretec.amipro.configuracion.frmRuta', 1, 22),
 (1021, 'Transportistas', false, 1021, 'org.elretec.amipro.configuracion.frmTransaportista', 1, 23),
 (1022, 'Tipo de Cambio', false, 1022, 'org.elretec.amipro.configuracion.frmTipoCambio', 1, 24),
 (1023, 'Almacenes', false, 1023, 'org.elretec.amipro.configuracion.frmAlmacen', 1, 25),
 (1024, 'Cajas', false, 1024, 'org.elretec.amipro.configuracion.frmCajas', 1, 26);

INSERT INTO seguridad.roles (idusuario, codmenu, rol)
SELECT '001', codmenu, true FROM seguridad.menus WHERE codmenu BETWEEN 1000 AND 1999;
