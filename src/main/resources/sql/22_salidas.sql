-- Other exits of goods (frmOtrasSalidas): the store's exit document DAS and its series 0001.
INSERT INTO configuracion.tipcomprobante (idtipcomprobante, descripcion, abreviatura, cod_usuario) VALUES
    ('35', 'DOCUMENTO DE SALIDA DE ALMACEN', 'DAS', '001')
ON CONFLICT DO NOTHING;
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, cod_usuario) VALUES
    ('001', '001', '001', '35', '0001', '001')
ON CONFLICT DO NOTHING;
