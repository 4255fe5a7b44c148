-- P12: transfers between warehouses (frmTransferencias). A transfer is a transfer guide
-- (almacen.guiaremision, tipo_guia T, transaction 27: the exit) out of the origin warehouse
-- (idalmacen) into the destination warehouse (idalmacen_destino) of a store (tienda_destino); the
-- entry there is numbered on the series serie_ref / nro_doc_ref (transaction 17). Saving it moves
-- the stock and the serial numbers; annulling it (anulado S, estado 0) moves them back.
ALTER TABLE almacen.guiaremision ADD COLUMN IF NOT EXISTS idalmacen_destino integer REFERENCES configuracion.almacen,
    ADD COLUMN IF NOT EXISTS tienda_destino varchar(3), ADD COLUMN IF NOT EXISTS iddivisa integer NOT NULL DEFAULT 1,
    ADD COLUMN IF NOT EXISTS importe_bruto numeric(12,2) NOT NULL DEFAULT 0;
ALTER TABLE almacen.det_guiaremision ADD COLUMN IF NOT EXISTS idunimed integer, ADD COLUMN IF NOT EXISTS precio numeric(12,4) NOT NULL DEFAULT 0;

INSERT INTO configuracion.tranzaccion (idtranzaccion, descripcion_larga, modulo, cod_usuario) VALUES
    ('17', 'INGRESO POR TRANSFERENCIA', 'TR', '001'),
    ('27', 'SALIDA POR TRANSFERENCIA', 'TR', '001')
ON CONFLICT DO NOTHING;
-- The transfer guides' series of the store.
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, cod_usuario) VALUES
    ('001', '001', '001', '31', '0001', '001')
ON CONFLICT DO NOTHING;
