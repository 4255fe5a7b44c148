-- P7: sales: opening balances, credit notes, voiding, sundry movements, cash control.

-- A sale deleted for good (ELIMINAR COMPROBANTES DE VENTA) stays with eliminado 'S', who and when.
ALTER TABLE ventas.facturacion
    ADD COLUMN eliminado         char(1)     NOT NULL DEFAULT 'N',
    ADD COLUMN idusuario_elimina varchar(10),
    ADD COLUMN fecha_elimina     timestamp;

-- LogFacturacion.v_listar_cabecera_facturacion_ventas, as before, then 19 nro_serie, 20 eliminado
-- (S/N), 21 nro_comprobante (the number alone), the filters of frmEliminarVenta.
CREATE OR REPLACE VIEW ventas.v_listar_cabecera_facturacion_ventas AS
SELECT f.idfacturacion, f.fecha_emision, to_char(f.fecha_registro, 'DD/MM/YYYY HH24:MI') AS fecha_registro,
       f.nro_comprobante AS comprobante, d.abreviatura AS moneda, f.total, f.tipocambio, p.descripcion AS formapago,
       f.idcliente, f.nro_documento, f.idtipcomprobante, f.estado, f.impreso, f.idtienda, f.cliente AS nombre,
       f.iddircliente, p.descripcion AS fpago, coalesce(f.idusuario, '') AS usuario, s.id_empresa AS idempresa,
       f.serie AS nro_serie, f.eliminado, f.numero AS nro_comprobante
  FROM ventas.facturacion f
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
  JOIN configuracion.formapago p ON p.idformapago = f.idformapago
  JOIN sistema.tienda t ON t.idtienda = f.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
 ORDER BY f.fecha_emision, f.idfacturacion;

-- The Ventas menu (codmenu 5000, made by the invoicing part when it is there) and P7's screens.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (5000, 'Ventas', true, 5000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 5000, true, false)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (7010, 'ELIMINAR COMPROBANTES DE VENTA', false, 7010, 'org.elretec.amipro.ventas.frmEliminarVenta', 5000, 7010, '0', NULL),
 (7020, 'INGRESO DE GASTOS', false, 7020, 'org.elretec.amipro.ventas.frmMovieentosVarios', 5000, 7020, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 7000 AND 7999
ON CONFLICT DO NOTHING;
