-- Menu rows for the screens that had none. The contacts/guarantors screen is
-- opened by the clients' file (frmMaestroClientes) with IdSistema's operation set first (1 guarantors,
-- 2 contacts); from the menu it works in the mode last set.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (18000, 'Mantenimeinto de Garantes / Contacto', false, 18000, 'org.elretec.amipro.configuracion.frmInternalContactoGarante', 1, 18000, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 18000 AND 18999
ON CONFLICT DO NOTHING;
