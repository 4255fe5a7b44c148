-- creditos.frmCtasporPagar (REGISTRO DE COMPRAS: paying the suppliers' instalments) under the Creditos menu, with admin's right.
-- It reads compras.v_ctas_x_pagar / v_lista_cutotas_ctas_xpagar_compras (17_compras.sql) through LogCreditos.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (9060, 'Registro de Pagos a Proveedores', false, 9060, 'org.elretec.amipro.creditos.frmCtasporPagar', 9000, 6, '0', NULL);
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 9060, true, false);
