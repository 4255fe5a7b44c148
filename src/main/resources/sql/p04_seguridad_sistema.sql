-- P4: security, system and company files. Top menus Archivo and Sistema (Seguridad waits for its screens) (codmenu and
-- item 4000..4999) with the screens of the part, open to the admin user.

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (4000, 'Archivo', true, 4000, NULL, NULL, NULL, '0', NULL),
 (4200, 'Sistema', true, 4200, NULL, NULL, NULL, '0', NULL),
 (4010, 'Empresas', false, 4010, 'org.elretec.amipro.archivo.frmEmpresas', 4000, 1, '0', NULL),
 (4020, 'Sucursal', false, 4020, 'org.elretec.amipro.archivo.frmSucursal', 4000, 2, '0', NULL),
 (4030, 'Tienda', false, 4030, 'org.elretec.amipro.archivo.frmTienda', 4000, 3, '0', NULL),
 (4210, 'Definir fecha del Sistema', false, 4210, 'org.elretec.amipro.sistema.frmAperturaCierrreSistema', 4200, 1, '0', NULL),
 (4220, 'Mantenimiento de Igv', false, 4220, 'org.elretec.amipro.sistema.frmMantenimientoIgv', 4200, 2, '0', NULL),
 (4230, 'Items de Menu', false, 4230, 'org.elretec.amipro.sistema.frmItemMenus', 4200, 3, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 4000 AND 4999
ON CONFLICT DO NOTHING;

-- Company, branch and store files (archivo): what the forms keep beyond P0's columns, and the
-- views that they read, columns in the order of their getValueAt indexes and named as their
-- conditions name them. estado: the forms write A (active) or I.
ALTER TABLE sistema.empresa ADD COLUMN rpte_legal varchar(100) NOT NULL DEFAULT '';
ALTER TABLE sistema.sucursal ADD COLUMN iddistrito varchar(6) NOT NULL DEFAULT '';
ALTER TABLE sistema.tienda ADD COLUMN iddistrito varchar(6) NOT NULL DEFAULT '',
                           ADD COLUMN observacion varchar(200) NOT NULL DEFAULT '';
UPDATE sistema.empresa SET rpte_legal = 'GERENTE GENERAL', estado = 'A';
UPDATE sistema.sucursal SET iddistrito = '150101', estado = 'A';
UPDATE sistema.tienda SET iddistrito = '150101', estado = 'A';

CREATE VIEW sistema.v_empresas AS
SELECT id_empresa AS idempresa, razon_social AS empresa, ruc, direccion, rpte_legal, estado
  FROM sistema.empresa;

CREATE VIEW sistema.v_sucursales AS
SELECT s.idsucursal, s.id_empresa AS idempresa, s.descripcion AS sucursal, s.estado, s.direccion,
       s.iddistrito, e.razon_social AS empresa, s.descripcion AS nombre
  FROM sistema.sucursal s
  JOIN sistema.empresa e ON e.id_empresa = s.id_empresa;

CREATE VIEW sistema.v_tiendas AS
SELECT t.idtienda, t.descripcion AS tienda, t.direccion, s.descripcion AS sucursal, t.idsucursal,
       t.observacion, t.iddistrito, t.estado, s.id_empresa AS idempresa
  FROM sistema.tienda t
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal;
