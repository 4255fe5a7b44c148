-- P13: services (faults and their solutions, service inventory), the Servicios menu.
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

-- The Servicios menu (codmenu 13000) and its screens, with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (13000, 'Servicios', true, 13000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (13010, 'Registro de Fallas', false, 13010, 'org.elretec.amipro.servicios.frmRegistraFalla', 13000, 1, '0', NULL),
 (13020, 'Registro de Soluciones', false, 13020, 'org.elretec.amipro.servicios.frmRegistrarSoluciones', 13000, 2, '0', NULL),
 (13030, 'Inventario de Servicios', false, 13030, 'org.elretec.amipro.servicios.frmRegInventarioSer', 13000, 3, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 13000 AND 13999
ON CONFLICT DO NOTHING;
