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

-- Menu rows of the part, under Configuracion (codmenu 1), with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (2010, 'TABLAS GENERALES DE PERSONAL', false, 2010, 'org.elretec.amipro.configuracion.frmInternalTablas_general', 1, 2010, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol)
SELECT '001', codmenu, true FROM seguridad.menus WHERE codmenu BETWEEN 2000 AND 2999
ON CONFLICT DO NOTHING;
