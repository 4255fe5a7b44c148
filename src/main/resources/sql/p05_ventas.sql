-- P5: sales invoicing. The Ventas top menu (codmenu and item 5000), under which the sales parts
-- (P5-P8) hang their screens, open to the admin user.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (5000, 'Ventas', true, 5000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 5000 AND 5999
ON CONFLICT DO NOTHING;
