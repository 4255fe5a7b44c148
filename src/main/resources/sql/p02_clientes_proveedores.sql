-- P2: clients, suppliers and staff: their tables, the general staff tables and the menu rows.
CREATE SCHEMA IF NOT EXISTS configuracion;

-- General staff tables (frmInternalTablas_general): each table (tablas) holds coded rows
-- (tablas_general) that the staff forms choose from.
CREATE TABLE configuracion.tablas (
    idtabla     varchar(3)  PRIMARY KEY,
    descripcion varchar(60) NOT NULL
);
CREATE TABLE configuracion.tablas_general (
    idgenerico   serial      PRIMARY KEY,
    idtabla      varchar(3)  NOT NULL REFERENCES configuracion.tablas,
    nombre_campo varchar(60) NOT NULL,
    estado       char(1)     NOT NULL DEFAULT '1'
);
INSERT INTO configuracion.tablas (idtabla, descripcion) VALUES
    ('01', 'ESTADO CIVIL'),
    ('02', 'GRADO DE INSTRUCCION'),
    ('03', 'AFP');
INSERT INTO configuracion.tablas_general (idtabla, nombre_campo) VALUES
    ('01', 'SOLTERO'), ('01', 'CASADO'), ('01', 'VIUDO'),
    ('02', 'SECUNDARIA'), ('02', 'TECNICO'), ('02', 'UNIVERSITARIO'),
    ('03', 'INTEGRA'), ('03', 'PRIMA'), ('03', 'PROFUTURO');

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

-- A supplier's contact people; representante '1' marks its legal representative.
CREATE TABLE configuracion.contacto_proveedor (
    idproveedor     varchar(10)  NOT NULL REFERENCES configuracion.proveedor,
    idrepresentante serial       PRIMARY KEY,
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
    idtienda         varchar(3),
    idcliente        varchar(10) NOT NULL DEFAULT '0',
    idproveedor      varchar(10) NOT NULL DEFAULT '0',
    idtransportista  varchar(10),
    idtipomovil      varchar(2)  NOT NULL REFERENCES configuracion.tipomovil,
    estado           char(1)     NOT NULL DEFAULT '1',
    cod_representante varchar(10)
);

-- One supplier to try the screens with.
INSERT INTO configuracion.proveedor (razon_social, ruc, email, cod_usuario, nom_comercial)
VALUES ('DISTRIBUIDORA ANDINA S.A.C.', '20100200301', 'ventas@andina.pe', '001', 'ANDINA');

-- Menu rows of the part, under Configuracion (codmenu 1), with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (2010, 'TABLAS GENERALES DE PERSONAL', false, 2010, 'org.elretec.amipro.configuracion.frmInternalTablas_general', 1, 2010, '0', NULL),
 (2020, 'INGRESO DE CONTACTOS PROVEEDORES', false, 2020, 'org.elretec.amipro.configuracion.frmInternalContatoProveedor', 1, 2020, '0', NULL),
 (2021, 'REGISTRO DE TELEFONOS', false, 2021, 'org.elretec.amipro.configuracion.frmInternalTelefonosProv', 1, 2021, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol)
SELECT '001', codmenu, true FROM seguridad.menus WHERE codmenu BETWEEN 2000 AND 2999
ON CONFLICT DO NOTHING;
