-- Clients, suppliers and staff: their tables, the general staff tables and the menu rows.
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
    estado        char(1)      NOT NULL DEFAULT '1',
    -- the guarantor's sheet (frmContactoGarante): place, phones, work, income, age and spouse
    localidad            varchar(100)  NOT NULL DEFAULT '',
    centro_trabajo       varchar(100)  NOT NULL DEFAULT '',
    rpm                  varchar(20)   NOT NULL DEFAULT '',
    rpc                  varchar(20)   NOT NULL DEFAULT '',
    celular              varchar(20)   NOT NULL DEFAULT '',
    ing_mensual          numeric(12,2) NOT NULL DEFAULT 0,
    ocupacion            varchar(100)  NOT NULL DEFAULT '',
    dir_trabajo          varchar(200)  NOT NULL DEFAULT '',
    trabajo_actual       varchar(100)  NOT NULL DEFAULT '',
    iddistrito           varchar(6)    NOT NULL DEFAULT '',
    antiguedad           varchar(20)   NOT NULL DEFAULT '',
    cargo                varchar(100)  NOT NULL DEFAULT '',
    edad                 varchar(3)    NOT NULL DEFAULT '',
    dni_conyugue         varchar(11)   NOT NULL DEFAULT '',
    nom_conyugue         varchar(100)  NOT NULL DEFAULT '',
    trabajo_conyugue     varchar(100)  NOT NULL DEFAULT '',
    cargo_conyugue       varchar(100)  NOT NULL DEFAULT '',
    ing_mensual_conyugue varchar(20)   NOT NULL DEFAULT '',
    telefono_conyugue    varchar(20)   NOT NULL DEFAULT '',
    antiguedad_conyugue  varchar(20)   NOT NULL DEFAULT '',
    estado_civil         varchar(20)   NOT NULL DEFAULT '',
    situacion_vivienda   char(1)       NOT NULL DEFAULT ''
);
-- v_listarcontactocliente and v_listagarantecliente: 0 id, 1 document, 2 name, 3 address, 4 phone,
-- 5 state, 6 client; v_listagarantecliente goes on with the guarantor's sheet: 7-9 unused, 10 localidad,
-- 11 centro_trabajo, 12 rpm, 13 rpc, 14 celular, 15 ing_mensual, 16 ocupacion, 17 dir_trabajo,
-- 18 trabajo_actual, 19 iddistrito, 20 antiguedad, 21 cargo, 22 edad, 23 dni_conyugue, 24 nom_conyugue,
-- 25 trabajo_conyugue, 26 cargo_conyugue, 27 ing_mensual_conyugue, 28 telefono_conyugue,
-- 29 antiguedad_conyugue, 30 estado_civil, 31 situacion_vivienda.
CREATE VIEW configuracion.v_listarcontactocliente AS
SELECT idcontacto, nro_documento, nombre, direccion, telefono, estado, idcliente::integer AS idcliente
  FROM configuracion.contacto_cliente;
CREATE VIEW configuracion.v_listagarantecliente AS
SELECT idaval, nro_documento, datos, direccion, telefono, estado, idcliente::integer AS idcliente, NULL AS libre7,
       NULL AS libre8, NULL AS libre9, localidad, centro_trabajo, rpm, rpc, celular, ing_mensual, ocupacion, dir_trabajo,
       trabajo_actual, iddistrito, antiguedad, cargo, edad, dni_conyugue, nom_conyugue, trabajo_conyugue, cargo_conyugue,
       ing_mensual_conyugue, telefono_conyugue, antiguedad_conyugue, estado_civil, situacion_vivienda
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
-- The seeded clients' credit lines (their sheet's linea_credito), where the sheets read them.
INSERT INTO configuracion.linea_credito_cliente (linea_credito, idcliente, cod_usuario)
SELECT linea_credito, idcliente, cod_usuario FROM configuracion.cliente WHERE linea_credito > 0;

-- The second client sheet (org.caltalio.mantenimientos.frmNuevoCliente) and its contacts' sheet
-- (frmNewContactoCli): civil states, the contacts' forms of address (general table '10'), the rest of
-- the client's and the contact's data.
CREATE TABLE configuracion.estado_civil (
    codigo char(1)     PRIMARY KEY,
    nombre varchar(20) NOT NULL
);
INSERT INTO configuracion.estado_civil VALUES ('S', 'SOLTERO'), ('C', 'CASADO'), ('V', 'VIUDO'), ('D', 'DIVORCIADO');
INSERT INTO configuracion.tablas (idtabla, descripcion) VALUES ('10', 'TRATO');
INSERT INTO configuracion.tablas_general (idtabla, nombre_campo) VALUES ('10', 'SR.'), ('10', 'SRA.');
ALTER TABLE configuracion.cliente
    ADD COLUMN concientizado char(1) NOT NULL DEFAULT 'N',
    ADD COLUMN agente_perceptor char(1) NOT NULL DEFAULT 'N',
    ADD COLUMN fecha_nacimiento date,
    ADD COLUMN sexo varchar(10) NOT NULL DEFAULT '',
    ADD COLUMN idpersonal varchar(10) NOT NULL DEFAULT '',
    ADD COLUMN cel_otros varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN fax varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN otros_tlf varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN nro_partida varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN observaciones varchar(300) NOT NULL DEFAULT '';
ALTER TABLE configuracion.contacto_cliente
    ADD COLUMN empresa varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN iddistrito varchar(6) NOT NULL DEFAULT '',
    ADD COLUMN celular varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN rpm varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN rpc varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN fax varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN otros_tlf varchar(20) NOT NULL DEFAULT '',
    ADD COLUMN principal boolean NOT NULL DEFAULT false,
    ADD COLUMN estado_s char(1) NOT NULL DEFAULT 'A',
    ADD COLUMN estado_civil char(1),
    ADD COLUMN sexo varchar(10) NOT NULL DEFAULT '',
    ADD COLUMN referencias varchar(200) NOT NULL DEFAULT '',
    ADD COLUMN email varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN hobbie varchar(100) NOT NULL DEFAULT '',
    ADD COLUMN fecha_nac date,
    ADD COLUMN idcargo varchar(6),
    ADD COLUMN idtipo_trato varchar(6);

-- LogCliente.Seleccionar: 0 idcliente, 1 nro_documento, 2 nombre, 3 email, 4 web, 5 idcategoria,
-- 6 idtipcliente, 7 idtipodocumento, 8 idtienda, 9 concientizado, 10 deuda_confidencial, 11 agente_perceptor,
-- 12 idactividad, 13 estado, 14 codigo, 15 linea_credito, 16 telefono, 17 estado_civil, 18 tipo_persona,
-- 19 copropietario, 20 fecha_nacimiento (yyyy-mm-dd), 21 idpersonal, 22 the salesman's names, 23 rpm,
-- 24 cel_otros, 25 celular, 26 fax, 27 otros_tlf, 28 ato_credito, 29-30 date and time registered,
-- 31 user, 32 nom_comercial, 33 observaciones.
CREATE VIEW configuracion.v_ficha_cliente AS
SELECT c.idcliente::integer AS idcliente, c.nro_documento, c.razon_social AS nombre, c.email, c.web, c.idcategoria,
       c.idtipcliente, c.idtipodocumento, c.idtienda, c.concientizado, c.deuda_confidencial, c.agente_perceptor,
       c.idactividad, c.estado, c.codigo_referencial AS codigo, c.linea_credito, c.telefono, c.estado_civil, c.tipo_persona,
       c.copropietario, c.fecha_nacimiento::text AS fecha_nacimiento, c.idpersonal, coalesce(p.datos, '') AS personal,
       c.rpm, c.cel_otros, c.celular, c.fax, c.otros_tlf, c.ato_credito, to_char(c.fecha_registro, 'DD/MM/YYYY') AS fecha,
       to_char(c.fecha_registro, 'HH24:MI') AS hora, c.cod_usuario, c.nom_comercial, c.observaciones
  FROM configuracion.cliente c
  LEFT JOIN configuracion.v_personal p ON p.idpersonal = c.idpersonal;
-- LogCliente.getDireccionCliente: 0 idzona, 1 iddistrito, 2 idruta, 3 direccion, 4 departamento,
-- 5 provincia, 6 distrito, 7 zona, 8 ruta, 9 idprovincia, 10 iddpto, 11 estado, 12 idcliente,
-- 13 iddircliente, 14 referencias, 15 ocupacion, 16 profesion, 17 edad, 18 trabajo_actual,
-- 19 direccion_trabajo, 20 cargo, 21 antiguedad, 22 situacion_vivienda, 23 stddirecc.
CREATE VIEW configuracion.v_direccion_cliente AS
SELECT z.idzona, t.iddistrito, r.idruta, d.direccion, dp.nombre AS departamento, p.nombre AS provincia, t.nombre AS distrito,
       z.nombre AS zona, r.nombre AS ruta, p.idprovincia, p.iddpto, d.estado, d.idcliente, d.iddircliente, d.referencias,
       d.ocupacion, d.profesion, d.edad, d.trabajo_actual, d.direccion_trabajo, d.cargo, d.antiguedad, d.situacion_vivienda,
       d.stddirecc
  FROM configuracion.dircliente d
  JOIN configuracion.ruta r ON r.idruta = d.idruta
  JOIN configuracion.zona z ON z.idzona = r.idzona
  JOIN configuracion.distrito t ON t.iddistrito = z.iddistrito
  JOIN configuracion.provincia p ON p.idprovincia = t.idprovincia
  JOIN configuracion.departamento dp ON dp.iddpto = p.iddpto;
-- LogCliente.v_listarcontactocliente (the contacts' sheet): 0 idrepresentante, 1 nombre, 2 nro_documento,
-- 3 telefono, 4 principal (true/false), 5 active (true/false), 6 direccion, 7 idcliente, 8 estado_civil,
-- 9 sexo, 10 estado_s, 11-12 unused, 13 empresa, 14-15 unused, 16 celular, 17 rpm, 18 rpc, 19 fax, 20 otros_tlf,
-- 21 iddistrito, 22 the district's ubigeo, 23 referencias, 24 email, 25 hobbie, 26 fecha_nac, 27 idcargo,
-- 28 idtipo_trato.
CREATE VIEW configuracion.v_ficha_contacto_cliente AS
SELECT c.idcontacto::text AS idrepresentante, c.nombre, c.nro_documento, c.telefono, c.principal::text AS principal,
       (c.estado = '1')::text AS activo, c.direccion, c.idcliente, c.estado_civil, c.sexo, c.estado_s, NULL AS libre11,
       NULL AS libre12, c.empresa, NULL AS libre14, NULL AS libre15, c.celular, c.rpm, c.rpc, c.fax, c.otros_tlf,
       c.iddistrito, coalesce(u.departamento || ' | ' || u.provincia || ' | ' || u.distrito, '') AS ubigeo, c.referencias,
       c.email, c.hobbie, c.fecha_nac::text AS fecha_nac, c.idcargo, c.idtipo_trato
  FROM configuracion.contacto_cliente c
  LEFT JOIN configuracion.v_ubigeo u ON u.iddistrito = c.iddistrito;
-- The report rptClientes: codigo (the digits of the client's code, as the screens order it as a number),
-- nombre, nro_documento, telefono, direccion (the first active one).
CREATE VIEW configuracion.v_listar_clientes_report AS
SELECT coalesce(nullif(regexp_replace(c.codigo_referencial, '[^0-9]', '', 'g'), ''), c.idcliente) AS codigo, c.razon_social AS nombre, c.nro_documento, c.telefono,
       coalesce((SELECT d.direccion FROM configuracion.dircliente d WHERE d.idcliente = c.idcliente AND d.stddirecc = 'A'
                  ORDER BY d.iddircliente LIMIT 1), '') AS direccion
  FROM configuracion.cliente c;

-- Menu rows of these screens, under Configuracion (codmenu 1), with admin's right.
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
