-- P2: clients, suppliers and staff: their tables, the general staff tables and the menu rows.
CREATE SCHEMA IF NOT EXISTS configuracion;

-- General staff tables (frmInternalTablas_general): each table (tablas) holds coded rows
-- (tablas_general) that frmPersonal's combos offer and assigns to each member (personal_tabla).
CREATE TABLE configuracion.tablas (
    idtabla     varchar(3)  PRIMARY KEY,
    descripcion varchar(60) NOT NULL
);
CREATE SEQUENCE configuracion.tablas_general_seq;
CREATE TABLE configuracion.tablas_general (
    idtab_general varchar(6)  PRIMARY KEY DEFAULT lpad(nextval('configuracion.tablas_general_seq')::text, 4, '0'),
    idtabla       varchar(3)  NOT NULL REFERENCES configuracion.tablas,
    nombre_campo  varchar(60) NOT NULL,
    estado        char(1)     NOT NULL DEFAULT '1'
);
INSERT INTO configuracion.tablas (idtabla, descripcion) VALUES
    ('01', 'CENTRO DE COSTO'), ('02', 'CARGO'), ('03', 'ESTADO CIVIL'), ('04', 'GRADO DE INSTRUCCION'),
    ('05', 'PROFESION'), ('06', 'LUGAR DE TRABAJO'), ('08', 'TURNO'), ('09', 'SEXO');
INSERT INTO configuracion.tablas_general (idtabla, nombre_campo) VALUES
    ('01', 'ADMINISTRACION'), ('01', 'VENTAS'),
    ('02', 'VENDEDOR'), ('02', 'CAJERO'), ('02', 'ALMACENERO'),
    ('03', 'SOLTERO'), ('03', 'CASADO'), ('03', 'VIUDO'),
    ('04', 'SECUNDARIA'), ('04', 'TECNICO'), ('04', 'UNIVERSITARIO'),
    ('05', 'CONTADOR'), ('05', 'ADMINISTRADOR'), ('05', 'TECNICO'),
    ('06', 'TIENDA CENTRAL'), ('06', 'ALMACEN'),
    ('08', 'MAÑANA'), ('08', 'TARDE'),
    ('09', 'MASCULINO'), ('09', 'FEMENINO');

-- Staff (frmPersonal), columns in the order that the form reads them. situacion_laboral is 'A'
-- (working) or 'I'; the view shows it only when 'A', as the form ticks its box for a value.
CREATE SEQUENCE configuracion.personal_seq;
CREATE TABLE configuracion.personal (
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
SELECT setval('configuracion.personal_seq', 1);
CREATE TABLE configuracion.personal_tabla (
    idpersonal    varchar(8) NOT NULL REFERENCES configuracion.personal,
    idtabla       varchar(3) NOT NULL REFERENCES configuracion.tablas,
    idtab_general varchar(6) NOT NULL REFERENCES configuracion.tablas_general,
    PRIMARY KEY (idpersonal, idtabla)
);
CREATE VIEW configuracion.v_personal AS
SELECT idpersonal, nombre, direccion, fecha_ingreso, fecha_salida, dni, fec_nac, sueldo, porcent_prod, email,
       cod_barra, nullif(foto, '') AS foto, idtienda, estado, carnet_essalud, nom_paterno, nom_materno, telefono,
       lug_nac, fech_reingreso, nro_hijos, carga_fam, clav_asisten, hora_salida, hora_entrada, cuenta_banc, cod_afp,
       cod_afp_autogenerado, ruc, cod_ubigeo, nullif(situacion_laboral, 'I') AS situacion_laboral,
       nombre || ' ' || nom_paterno || ' ' || nom_materno AS datos
  FROM configuracion.personal;

-- The seeded user admin (idpersonal '001') as a member of staff.
INSERT INTO configuracion.personal (idpersonal, nombre, nom_paterno, nom_materno, dni, email, idtienda, fecha_ingreso, cod_usuario)
VALUES ('001', 'ADMINISTRADOR', 'DEL', 'SISTEMA', '10000001', 'admin@demo.pe', '001', now(), '001');

-- Suppliers (frmProveedores and the supplier screens). The code is text; a new supplier takes the
-- next number of the sequence, six digits wide.
CREATE SEQUENCE configuracion.proveedor_seq;
CREATE TABLE configuracion.proveedor (
    idproveedor     varchar(10)  PRIMARY KEY DEFAULT lpad(nextval('configuracion.proveedor_seq')::text, 6, '0'),
    razon_social    varchar(100) NOT NULL,
    ruc             varchar(11)  NOT NULL,
    email           varchar(50)  NOT NULL DEFAULT '',
    cod_usuario     varchar(10),
    fecha_registro  timestamp    DEFAULT now(),
    fecha_modifica  timestamp,
    estado          char(1)      NOT NULL DEFAULT '1',
    idtipoproveedor varchar(10)  NOT NULL DEFAULT '',
    nom_comercial   varchar(100) NOT NULL DEFAULT ''
);

-- A supplier's contact people (a text code, as the forms compare it); representante '1' marks
-- its legal representative.
CREATE SEQUENCE configuracion.contacto_proveedor_seq;
CREATE TABLE configuracion.contacto_proveedor (
    idproveedor     varchar(10)  NOT NULL REFERENCES configuracion.proveedor,
    idrepresentante varchar(10)  PRIMARY KEY DEFAULT nextval('configuracion.contacto_proveedor_seq')::text,
    nombre          varchar(100) NOT NULL,
    nro_documento   varchar(11)  NOT NULL,
    direccion       varchar(100) NOT NULL DEFAULT '',
    telefono        varchar(20)  NOT NULL DEFAULT '',
    representante   char(1)      NOT NULL DEFAULT '0',
    estado          char(1)      NOT NULL DEFAULT '1'
);

-- A supplier's addresses: street and district (ubigeo) code.
CREATE TABLE configuracion.dirproveedor (
    iddirproveedor serial       PRIMARY KEY,
    idproveedor    varchar(10)  NOT NULL REFERENCES configuracion.proveedor,
    nomvia         varchar(150) NOT NULL,
    iddistrito     varchar(6)   NOT NULL DEFAULT '',
    estado         char(1)      NOT NULL DEFAULT '1'
);

-- Kinds of phone, and the phone numbers of clients and suppliers (idcliente or idproveedor '0'
-- when the number is not theirs).
CREATE TABLE configuracion.tipomovil (
    idtipomovil varchar(2)  PRIMARY KEY,
    descripcion varchar(30) NOT NULL
);
INSERT INTO configuracion.tipomovil (idtipomovil, descripcion) VALUES
    ('01', 'TELEFONO FIJO'), ('02', 'CELULAR'), ('03', 'FAX');
CREATE TABLE configuracion.agenda_empresa (
    idagendaempresa  serial      PRIMARY KEY,
    tipo_com         varchar(30) NOT NULL,
    numero           varchar(20) NOT NULL,
    idtienda         varchar(4),
    idcliente        varchar(10) NOT NULL DEFAULT '0',
    idproveedor      varchar(10) NOT NULL DEFAULT '0',
    idtransportista  varchar(10),
    idtipomovil      varchar(2)  NOT NULL REFERENCES configuracion.tipomovil,
    estado           char(1)     NOT NULL DEFAULT '1',
    cod_representante varchar(10)
);

-- Bank accounts of suppliers and clients (the other's code '0'), and each supplier's payment
-- condition (method and days of credit).
CREATE TABLE configuracion.numeros_cta (
    idnumeros_cta serial      PRIMARY KEY,
    idproveedor   varchar(10) NOT NULL DEFAULT '0',
    idcliente     varchar(10) NOT NULL DEFAULT '0',
    idbanco       integer     NOT NULL REFERENCES configuracion.banco,
    iddivisa      integer     NOT NULL REFERENCES configuracion.divisa,
    nro_cuenta    varchar(20) NOT NULL,
    estado        char(1)     NOT NULL DEFAULT '1',
    idusuario     varchar(10)
);
CREATE TABLE configuracion.condicionpago_proveedor (
    idproveedor    varchar(10) PRIMARY KEY REFERENCES configuracion.proveedor,
    idformapago    varchar(2)  NOT NULL REFERENCES configuracion.formapago,
    estado         char(1)     NOT NULL DEFAULT '1',
    fecha_registro timestamp   DEFAULT now(),
    dias_credito   integer     NOT NULL DEFAULT 0
);

-- One supplier to try the screens with.
INSERT INTO configuracion.proveedor (razon_social, ruc, email, cod_usuario, nom_comercial)
VALUES ('DISTRIBUIDORA ANDINA S.A.C.', '20100200301', 'ventas@andina.pe', '001', 'ANDINA');
INSERT INTO configuracion.dirproveedor (idproveedor, nomvia, iddistrito) VALUES ('000001', 'AV. INDUSTRIAL 450', '150101');

-- Clients' contacts and guarantors, and their credit lines (estado 'A' while open). The clients
-- themselves (configuracion.cliente) come with the lookups (p16), which load after this file: the
-- client code here is not a foreign key, and the views give it as a number, as the client screens
-- compare it.
CREATE TABLE configuracion.contacto_cliente (
    idcontacto    serial       PRIMARY KEY,
    idcliente     varchar(10)  NOT NULL,
    nro_documento varchar(11)  NOT NULL,
    nombre        varchar(100) NOT NULL,
    direccion     varchar(100) NOT NULL DEFAULT '',
    telefono      varchar(20)  NOT NULL DEFAULT '',
    estado        char(1)      NOT NULL DEFAULT '1'
);
CREATE TABLE configuracion.garante_cliente (
    idaval        serial       PRIMARY KEY,
    idcliente     varchar(10)  NOT NULL,
    nro_documento varchar(11)  NOT NULL,
    datos         varchar(100) NOT NULL,
    direccion     varchar(100) NOT NULL DEFAULT '',
    telefono      varchar(20)  NOT NULL DEFAULT '',
    estado        char(1)      NOT NULL DEFAULT '1'
);
-- v_listarcontactocliente and v_listagarantecliente: 0 id, 1 document, 2 name, 3 address, 4 phone,
-- 5 state, 6 client.
CREATE VIEW configuracion.v_listarcontactocliente AS
SELECT idcontacto, nro_documento, nombre, direccion, telefono, estado, idcliente::integer AS idcliente
  FROM configuracion.contacto_cliente;
CREATE VIEW configuracion.v_listagarantecliente AS
SELECT idaval, nro_documento, datos, direccion, telefono, estado, idcliente::integer AS idcliente
  FROM configuracion.garante_cliente;
CREATE TABLE configuracion.linea_credito_cliente (
    idlinea_credito serial        PRIMARY KEY,
    linea_credito   numeric(12,2) NOT NULL,
    idcliente       varchar(10)   NOT NULL,
    estado          char(1)       NOT NULL DEFAULT 'A',
    cod_usuario     varchar(10),
    fecha_registro  timestamp     DEFAULT now()
);

-- The client's sheet (frmCliente): kinds of client, of identity document and of sale; the rest of the
-- sheet in configuracion.cliente (ato_credito 'N' is the sheet's "no apto para credito"), the personal
-- and work data and the state (stddirecc 'A' active) of each address, the kind of sale of a credit line.
CREATE TABLE configuracion.tipocliente (
    idtipcliente varchar(4)  PRIMARY KEY,
    nombre       varchar(60) NOT NULL,
    estado       char(1)     NOT NULL DEFAULT '1'
);
INSERT INTO configuracion.tipocliente (idtipcliente, nombre) VALUES ('0001', 'MINORISTA'), ('0002', 'MAYORISTA');
CREATE TABLE configuracion.tipodocumento (
    idtipodocumento varchar(2)  PRIMARY KEY,
    nombre          varchar(40) NOT NULL,
    estado          char(1)     NOT NULL DEFAULT 'A'
);
INSERT INTO configuracion.tipodocumento (idtipodocumento, nombre) VALUES ('1', 'DNI'), ('6', 'RUC'), ('4', 'CARNET DE EXTRANJERIA');
CREATE TABLE IF NOT EXISTS configuracion.tipoventa (
    idtipventa  integer     PRIMARY KEY,
    descripcion varchar(30) NOT NULL,
    estado      char(1)     NOT NULL DEFAULT '1'
);
INSERT INTO configuracion.tipoventa (idtipventa, descripcion) VALUES (1, 'CONTADO'), (2, 'CREDITO')
ON CONFLICT DO NOTHING;
ALTER TABLE configuracion.cliente
    ADD COLUMN email varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN web varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN idtipcliente varchar(4),
    ADD COLUMN idcategoria varchar(4),
    ADD COLUMN idactividad varchar(4),
    ADD COLUMN idtipodocumento varchar(2),
    ADD COLUMN idtienda varchar(10),
    ADD COLUMN idtipomovil varchar(2),
    ADD COLUMN deuda_confidencial char(1) NOT NULL DEFAULT 'N',
    ADD COLUMN copropietario char(1) NOT NULL DEFAULT 'N';
ALTER TABLE configuracion.dircliente
    ADD COLUMN stddirecc char(1) NOT NULL DEFAULT 'A',
    ADD COLUMN referencias varchar(200) NOT NULL DEFAULT '',
    ADD COLUMN ocupacion varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN profesion varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN edad varchar(3) NOT NULL DEFAULT '',
    ADD COLUMN trabajo_actual varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN direccion_trabajo varchar(200) NOT NULL DEFAULT '',
    ADD COLUMN cargo varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN antiguedad varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN situacion_vivienda char(1) NOT NULL DEFAULT 'P';
ALTER TABLE configuracion.linea_credito_cliente ADD COLUMN idtipventa integer;

-- LogCliente.Seleccionar: 0 idcliente, 1 nro_documento, 2 nombre, 3 email, 4 idtipcliente,
-- 5 idcategoria, 6 idactividad, 7 idtipodocumento, 8 nom_comercial, 9 celular, 10 rpm, 11 ato_credito,
-- 12 linea_credito, 13 estado, 14 codigo, 15 web, 16 telefono, 17 estado_civil, 18 tipo_persona,
-- 19 copropietario, 20 deuda_confidencial.
CREATE VIEW configuracion.v_ficha_cliente AS
SELECT idcliente::integer AS idcliente, nro_documento, razon_social AS nombre, email, idtipcliente, idcategoria, idactividad,
       idtipodocumento, nom_comercial, celular, rpm, ato_credito, linea_credito, estado, codigo_referencial AS codigo, web,
       telefono, estado_civil, tipo_persona, copropietario, deuda_confidencial
  FROM configuracion.cliente;
-- LogCliente.getDireccionCliente: 0 idzona, 1 iddistrito, 2 idruta, 3 direccion, 4 departamento,
-- 5 provincia, 6 distrito, 7 idprovincia, 8 iddpto, 9 ruta, 10 zona, 11 estado, 12 idcliente,
-- 13 iddircliente, 14 referencias, 15 ocupacion, 16 profesion, 17 edad, 18 trabajo_actual,
-- 19 direccion_trabajo, 20 cargo, 21 antiguedad, 22 situacion_vivienda, 23 stddirecc.
CREATE VIEW configuracion.v_direccion_cliente AS
SELECT z.idzona, t.iddistrito, r.idruta, d.direccion, dp.nombre AS departamento, p.nombre AS provincia, t.nombre AS distrito,
       p.idprovincia, p.iddpto, r.nombre AS ruta, z.nombre AS zona, d.estado, d.idcliente, d.iddircliente, d.referencias,
       d.ocupacion, d.profesion, d.edad, d.trabajo_actual, d.direccion_trabajo, d.cargo, d.antiguedad, d.situacion_vivienda,
       d.stddirecc
  FROM configuracion.dircliente d
  JOIN configuracion.ruta r ON r.idruta = d.idruta
  JOIN configuracion.zona z ON z.idzona = r.idzona
  JOIN configuracion.distrito t ON t.iddistrito = z.iddistrito
  JOIN configuracion.provincia p ON p.idprovincia = t.idprovincia
  JOIN configuracion.departamento dp ON dp.iddpto = p.iddpto;
-- The report rptClientes: codigo, nombre, nro_documento, telefono, direccion (the first active one).
CREATE VIEW configuracion.v_listar_clientes_report AS
SELECT c.codigo_referencial AS codigo, c.razon_social AS nombre, c.nro_documento, c.telefono,
       coalesce((SELECT d.direccion FROM configuracion.dircliente d WHERE d.idcliente = c.idcliente AND d.stddirecc = 'A'
                  ORDER BY d.iddircliente LIMIT 1), '') AS direccion
  FROM configuracion.cliente c;

-- Menu rows of the part, under Configuracion (codmenu 1), with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (2001, 'Mantenimiento de Personal', false, 2001, 'org.elretec.amipro.configuracion.frmPersonal', 1, 2001, '0', NULL),
 (2010, 'TABLAS GENERALES DE PERSONAL', false, 2010, 'org.elretec.amipro.configuracion.frmInternalTablas_general', 1, 2010, '0', NULL),
 (2002, 'Proveedores', false, 2002, 'org.elretec.amipro.configuracion.frmProveedores', 1, 2002, '0', NULL),
 (2003, 'Ingreso de Direcciones Proveedores', false, 2003, 'org.elretec.amipro.configuracion.frmDirecciones', 1, 2003, '0', NULL),
 (2004, 'INGRESO DE NUMEROS DE CUENTAS DE PROVEEDORES', false, 2004, 'org.elretec.amipro.configuracion.frmInternalNrosCtasProveedores', 1, 2004, '0', NULL),
 (2005, 'Maestro de Proveedores', false, 2005, 'org.elretec.amipro.configuracion.frmMaestroProveedores', 1, 2005, '0', NULL),
 (2007, 'INGRESO DE DIRECCIONES DE CLIENTES', false, 2007, 'org.elretec.amipro.configuracion.frmInternalDirCliente', 1, 2007, '0', NULL),
 (2006, 'REGISTRO DE NUMEROS DE TELEFONOS', false, 2006, 'org.elretec.amipro.configuracion.frmInternalTelefonosCliente', 1, 2006, '0', NULL),
 (2020, 'INGRESO DE CONTACTOS PROVEEDORES', false, 2020, 'org.elretec.amipro.configuracion.frmInternalContatoProveedor', 1, 2020, '0', NULL),
 (2021, 'REGISTRO DE TELEFONOS', false, 2021, 'org.elretec.amipro.configuracion.frmInternalTelefonosProv', 1, 2021, '0', NULL),
 (2008, 'Ingreso de Clientes', false, 2008, 'org.elretec.amipro.configuracion.frmCliente', 1, 2008, '0', NULL),
 (2011, 'Clientes', false, 2011, 'org.elretec.amipro.configuracion.frmMaestroClientes', 1, 2011, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol)
SELECT '001', codmenu, true FROM seguridad.menus WHERE codmenu BETWEEN 2000 AND 2999
ON CONFLICT DO NOTHING;
