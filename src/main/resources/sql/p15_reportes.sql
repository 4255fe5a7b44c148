-- P15: reports and statistics. The Reportes menu and its screens; the templates that they fill
-- are in src/main/plantillas.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (15000, 'Reportes', true, 15000, NULL, NULL, NULL, '0', NULL),
 (15010, 'Ventas Mensuales por Cliente', false, 15010, 'org.elretec.amipro.reportes.frmRptVentasporClientes', 15000, 1, '0', NULL)
ON CONFLICT DO NOTHING;

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 15000 AND 15999
ON CONFLICT DO NOTHING;
