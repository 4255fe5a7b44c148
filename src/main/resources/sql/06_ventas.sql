-- Sales invoicing. The Ventas top menu (codmenu and item 5000), under which the sales screens
-- hang, with Ventas > Facturacion (frmFacturacion) and Ventas > FACTURACION DE SERVICIOS
-- (frmNewFactura, a dialog), open to the admin user.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (5000, 'Ventas', true, 5000, NULL, NULL, NULL, '0', NULL),
 (5020, 'Facturacion', false, 5020, 'org.elretec.amipro.ventas.frmFacturacion', 5000, 5020, '0', NULL),
 (5030, 'FACTURACION DE SERVICIOS', false, 5030, 'org.elretec.amipro.ventas.frmNewFactura', 5000, 5030, '0', NULL)
ON CONFLICT DO NOTHING;

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 5000 AND 5999
ON CONFLICT DO NOTHING;

-- A sale as invoicing saves it (LogFacturacion.grabarFacturacion*): on credit or not (S/N) with its
-- days, the cash box and shift that sold it, and the service order that it billed.
ALTER TABLE ventas.facturacion
    ADD COLUMN IF NOT EXISTS estado_credito char(1)     NOT NULL DEFAULT 'N',
    ADD COLUMN IF NOT EXISTS dias_credito   integer     NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS idcaja         integer,
    ADD COLUMN IF NOT EXISTS idturno        varchar(2),
    ADD COLUMN IF NOT EXISTS idservicio     varchar(10);

-- The products of a credit application (ventas.solicitud_credito, made later in load order),
-- which invoicing bills (LogFacturacion.v_listar_productos_solicitud_credito); idserie names the
-- vehicle (tramites.series) when the product goes out with a series.
CREATE TABLE ventas.det_solicitud_credito (
    idtienda       varchar(3)    NOT NULL DEFAULT '001',
    idsolicitud    varchar(12)   NOT NULL,
    item           integer       NOT NULL,
    idproducto     varchar(20)   NOT NULL REFERENCES configuracion.producto,
    idalmacen      integer       NOT NULL DEFAULT 1,
    idunimed       integer       NOT NULL DEFAULT 1,
    idlistaprecios integer       NOT NULL DEFAULT 1,
    idtipos_precio varchar(2)    NOT NULL DEFAULT '02',
    cantidad       numeric(12,2) NOT NULL DEFAULT 1,
    precio         numeric(12,2) NOT NULL,
    idserie        varchar(12),
    PRIMARY KEY (idtienda, idsolicitud, item)
);
INSERT INTO ventas.det_solicitud_credito (idsolicitud, item, idproducto, precio) VALUES ('1', 1, '000001', 1300.00);

-- The invoice series of digits that invoicing issues (its screen reads the series as a number), at the last
-- invoice seeded in it (02_listados' FAV 0001-0000005).
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, correlativo, plantilla, cod_usuario) VALUES
 ('001', '001', '001', '01', '0001', 5, 'target/plantillas/rptComprobanteVenta.jasper', '001')
ON CONFLICT DO NOTHING;

-- LogCliente.ListarDirecionCliente as before (0-15), then 16 the client's code, 17 estado_civil and 18 tipo_persona,
-- which invoicing and orders read when a credit application or a sale hands them the client, and 19 the address's
-- referencias, which the client address dialog (frmDirecionCliente) loads back.
CREATE OR REPLACE VIEW configuracion.v_listar_direcciones_clientes AS
SELECT d.idcliente, d.iddircliente, d.direccion, r.idruta::varchar AS idruta, r.nombre AS ruta, z.idzona, z.nombre AS zona,
       t.iddistrito, t.nombre AS distrito, p.idprovincia, p.nombre AS provincia, p.iddpto, dp.nombre AS departamento,
       d.estado, c.razon_social AS nombre, c.nro_documento AS ruc, c.codigo_referencial, c.estado_civil, c.tipo_persona,
       d.referencias
  FROM configuracion.dircliente d
  JOIN configuracion.cliente c ON c.idcliente = d.idcliente
  JOIN configuracion.ruta r ON r.idruta = d.idruta
  JOIN configuracion.zona z ON z.idzona = r.idzona
  JOIN configuracion.distrito t ON t.iddistrito = z.iddistrito
  JOIN configuracion.provincia p ON p.idprovincia = t.idprovincia
  JOIN configuracion.departamento dp ON dp.iddpto = p.iddpto;
