-- P12: warehouse (almacen). Extends the products and stock of p03_productos.sql and the guides of
-- p01_listados.sql.

-- The Almacen menu (codmenu 12000) and its screens, with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (12000, 'Almacen', true, 12000, NULL, NULL, NULL, '0', NULL),
 (12010, 'Consulta de Stock', false, 12010, 'org.elretec.amipro.almacen.frmConsultaStock', 12000, 1, '0', NULL),
 (12020, 'Consulta de Guias de Remision', false, 12020, 'org.elretec.amipro.almacen.frmReporteGuiasRemision', 12000, 2, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 12000 AND 12999
ON CONFLICT DO NOTHING;

