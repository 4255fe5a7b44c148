-- P9: credits. The Creditos menu (codmenu 9000) and its screens, with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (9000, 'Creditos', true, 9000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (9010, 'Reporte creditos contables', false, 9010, 'org.elretec.amipro.creditos.frmCreditoscontables', 9000, 1, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 9000 AND 9999
ON CONFLICT DO NOTHING;
