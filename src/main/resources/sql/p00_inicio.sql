-- P0: company, branch and store, users, menus and the views that the login and the main window read.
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

INSERT INTO sistema.empresa (id_empresa, razon_social, ruc, direccion)
VALUES ('001', 'COMERCIAL DEMO S.A.C.', '20123456789', 'Av. Principal 123');
INSERT INTO sistema.sucursal (idsucursal, id_empresa, descripcion, direccion)
VALUES ('001', '001', 'PRINCIPAL', 'Av. Principal 123');
INSERT INTO sistema.tienda (idtienda, idsucursal, descripcion, direccion)
VALUES ('001', '001', 'TIENDA CENTRAL', 'Av. Principal 123');

-- User "admin", password "admin" (camp1 holds it as StringEncrypter("") encrypts it).
INSERT INTO seguridad.usuarios (idusuario, idpersonal, camp1, camp2, cargo, idtienda, nro_serie_doc,
                                doc_fac, doc_bvt, doc_rbo, anula_pagos, editar_cuotas,
                                genera_amortizaciones, genera_anticipos, genera_descargos)
VALUES ('001', '001', 'xOz2AsNsA0f/3OUwHqt3aA==', 'admin', 'ADMINISTRADOR', '001', '001',
        'FAV,001', 'BVT,001', 'RBO,001', 'S', 'S', 'S', 'S', 'S');

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (1, 'Configuracion', true, 100, NULL, NULL, NULL, '0', NULL),
 (2, 'Mantenimiento de Moneda', false, 110, 'org.elretec.amipro.configuracion.frmMoneda', 1, 1, '0', 'Dollar16');

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, codmenu = 2 FROM seguridad.menus;

-- The forms write dates as dd/MM/yyyy into their SQL.
DO $$ BEGIN EXECUTE format('ALTER DATABASE %I SET datestyle = %L', current_database(), 'ISO, DMY'); END $$;
