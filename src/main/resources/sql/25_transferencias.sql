-- Transfers between warehouses (frmTransferencias). A transfer is a transfer guide
-- (almacen.guiaremision, tipo_guia T, transaction 27: the exit) out of the origin warehouse
-- (idalmacen) into the destination warehouse (idalmacen_destino) of a store (tienda_destino); the
-- entry there is its receipt, a guide of transaction 17 numbered on the series serie_ref / nro_doc_ref
-- (idguia_salida: its exit guide) that waits until it is confirmed (confirm_traslado S). Saving the
-- exit takes the stock out of the origin and moves the serial numbers; confirming the receipt puts
-- the stock into the destination (a move with no receipt, Traslados entre Almacenes, puts it there at
-- once); annulling them (anulado S, estado 0) moves it back.
ALTER TABLE almacen.guiaremision ADD COLUMN IF NOT EXISTS idalmacen_destino integer REFERENCES configuracion.almacen,
    ADD COLUMN IF NOT EXISTS tienda_destino varchar(3), ADD COLUMN IF NOT EXISTS iddivisa integer NOT NULL DEFAULT 1,
    ADD COLUMN IF NOT EXISTS importe_bruto numeric(12,2) NOT NULL DEFAULT 0, ADD COLUMN IF NOT EXISTS idguia_salida varchar(12);
ALTER TABLE almacen.det_guiaremision ADD COLUMN IF NOT EXISTS idunimed integer, ADD COLUMN IF NOT EXISTS precio numeric(12,4) NOT NULL DEFAULT 0;
-- The seeded transfer guide 3 goes to the store TIENDA NORTE (which has no warehouse of its own in the seed).
UPDATE almacen.guiaremision SET tienda_destino = '002' WHERE idguiaremision = '3';

INSERT INTO configuracion.tranzaccion (idtranzaccion, descripcion_larga, modulo, cod_usuario) VALUES
    ('17', 'INGRESO POR TRANSFERENCIA', 'TR', '001'),
    ('27', 'SALIDA POR TRANSFERENCIA', 'TR', '001')
ON CONFLICT DO NOTHING;
-- The transfer guides' series of the store, and a remission guide series in digits (the transfer
-- screens take numeric series only; Traslados entre Almacenes issues GRE guides).
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, cod_usuario) VALUES
    ('001', '001', '001', '31', '0001', '001'), ('001', '001', '001', '09', '0002', '001')
ON CONFLICT DO NOTHING;

-- The transfer screens read a guide back (F1 on its number) by these names and columns, added at the
-- end of the guides' views: nro_guia, importe_bruto, iddivisa, idalmacenorigen, tienda_destino,
-- idalmacendestino; and a line's 6 cost, 7 subtotal, 8 IGV, 9 total, 10 % IGV, 11 item, 12 unit code,
-- 13 price type, 14 price list, 15 stock control, 19 weight (16-18 empty). Invoicing a sale guide (Guias Pendientes)
-- fills the sale's header by name from iddistrito, idruta, idzona (the client's address on the guide, '' when none),
-- idformapago (the default form of payment: a guide names none) and tot_dscto (0: a guide's lines carry no discount).
CREATE OR REPLACE VIEW almacen.v_listar_guias_remision AS
SELECT idguiaremision, nro_comprobante, fecha, nombre, nro_documento, direccion, idtranzaccion,
       tipo_guia, anulado, estado, confirm_traslado, idtipcomprobante, serie, correlativo, idcliente,
       iddircliente, tip_comprobante, idfacturacion, idtienda, idalmacen, fec_inicio_traslado,
       idtransportista, idpersonal, idmotivo, idusuario, idmovimiento, direc_partida, direc_llegada,
       subtotal, igv, total, doc_referencia, serie_ref, nro_doc_ref, idtipcomprobante_ref,
       correlativo AS nro_guia, importe_bruto, iddivisa, idalmacen AS idalmacenorigen, tienda_destino,
       idalmacen_destino AS idalmacendestino, coalesce(u.iddistrito, '') AS iddistrito, coalesce(u.idruta, '') AS idruta,
       coalesce(u.idzona, '') AS idzona, (SELECT f.idformapago FROM configuracion.formapago f WHERE f.predeterminado = 'S'
       ORDER BY f.idformapago LIMIT 1) AS idformapago, 0::numeric AS tot_dscto
  FROM almacen.guiaremision
  LEFT JOIN LATERAL (SELECT z.iddistrito, dc.idruta::text AS idruta, r.idzona FROM configuracion.dircliente dc
                       JOIN configuracion.ruta r ON r.idruta = dc.idruta JOIN configuracion.zona z ON z.idzona = r.idzona
                      WHERE dc.iddircliente = guiaremision.iddircliente) u ON true
 ORDER BY fecha, idguiaremision;
CREATE OR REPLACE VIEW almacen.v_listar_detalle_guia_remision AS
SELECT idproducto, item, descripcion, unidad, cantidad, idguiaremision, precio, round(cantidad * precio, 2) AS subtotal,
       0::numeric AS igv, round(cantidad * precio, 2) AS total, 0::numeric AS porc_igv, item AS nro_item,
       coalesce(idunimed::text, '') AS idunimed, ''::text AS idtipos_precio, ''::text AS idlistaprecios, '1'::text AS controla_stock,
       ''::text AS c16, ''::text AS c17, ''::text AS c18, 0::numeric AS peso
  FROM almacen.det_guiaremision
 ORDER BY idguiaremision, item;

-- The warehouse screens of the sales cycle, under Almacen, with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (12510, 'Transferencias entre Almacenes', false, 12510, 'org.elretec.amipro.almacen.frmTransferencias', 12000, 5, '0', NULL),
 (12520, 'Otras Salidas', false, 12520, 'org.elretec.amipro.almacen.frmOtrasSalidas', 12000, 6, '0', NULL),
 (12530, 'Traslados entre Almacenes', false, 12530, 'org.elretec.amipro.almacen.frmTrasladosAlmacen', 12000, 7, '0', NULL);
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu IN (12510, 12520, 12530)
ON CONFLICT DO NOTHING;
