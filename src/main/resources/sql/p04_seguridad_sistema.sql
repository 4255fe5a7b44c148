-- P4: security, system and company files. Top menus Archivo, Seguridad and Sistema (codmenu and
-- item 4000..4999) with the screens of the part, open to the admin user.

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (4000, 'Archivo', true, 4000, NULL, NULL, NULL, '0', NULL),
 (4100, 'Seguridad', true, 4100, NULL, NULL, NULL, '0', NULL),
 (4200, 'Sistema', true, 4200, NULL, NULL, NULL, '0', NULL),
 (4210, 'Definir fecha del Sistema', false, 4210, 'org.elretec.amipro.sistema.frmAperturaCierrreSistema', 4200, 1, '0', NULL),
 (4220, 'Mantenimiento de Igv', false, 4220, 'org.elretec.amipro.sistema.frmMantenimientoIgv', 4200, 2, '0', NULL),
 (4230, 'Items de Menu', false, 4230, 'org.elretec.amipro.sistema.frmItemMenus', 4200, 3, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 4000 AND 4999
ON CONFLICT DO NOTHING;
