-- Inventory counts (almacen.frmTomaInventario, transaction 14, document INV or TCK). A count is
-- a header per warehouse (serie, numero, document type) with its counted lines; closing it sets
-- each counted product's stock in the warehouse to what was counted (consolidado S).
INSERT INTO configuracion.tipcomprobante (idtipcomprobante, descripcion, abreviatura, cod_usuario) VALUES
    ('45', 'TOMA DE INVENTARIO', 'INV', '001')
ON CONFLICT DO NOTHING;
INSERT INTO configuracion.tranzaccion (idtranzaccion, descripcion_larga, modulo, cod_usuario) VALUES
    ('14', 'TOMA DE INVENTARIO', 'AL', '001')
ON CONFLICT DO NOTHING;
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, cod_usuario) VALUES
    ('001', '001', '001', '45', '0001', '001')
ON CONFLICT DO NOTHING;

-- The kinds of count (LogAlmacen.ListarTipoInv: 0 id, 1 name).
CREATE TABLE almacen.tipo_inventario (
    idtip_inv   integer     PRIMARY KEY,
    descripcion varchar(40) NOT NULL
);
INSERT INTO almacen.tipo_inventario VALUES (1, 'INVENTARIO GENERAL'), (2, 'INVENTARIO PARCIAL'), (3, 'INVENTARIO CICLICO');

CREATE TABLE almacen.cab_inventario (
    serie            varchar(4)    NOT NULL,
    numero           varchar(10)   NOT NULL,
    idtipcomprobante varchar(3)    NOT NULL REFERENCES configuracion.tipcomprobante,
    idalmacen        integer       NOT NULL REFERENCES configuracion.almacen,
    fecha            date          NOT NULL,
    anio             integer       NOT NULL,
    imp_total        numeric(14,2) NOT NULL DEFAULT 0,
    consolidado      char(1)       NOT NULL DEFAULT 'N',
    estado           char(1)       NOT NULL DEFAULT 'A',
    referencia       varchar(150)  NOT NULL DEFAULT '',
    idtranzaccion    varchar(3)    NOT NULL DEFAULT '14',
    idtip_inv        integer       NOT NULL REFERENCES almacen.tipo_inventario,
    idusuario        varchar(10),
    fecha_registro   timestamp     NOT NULL DEFAULT now(),
    PRIMARY KEY (serie, numero, idtipcomprobante, idalmacen)
);
CREATE TABLE almacen.det_inventario (
    serie            varchar(4)    NOT NULL,
    numero           varchar(10)   NOT NULL,
    idtipcomprobante varchar(3)    NOT NULL,
    idalmacen        integer       NOT NULL,
    item             integer       NOT NULL,
    idproducto       varchar(20)   NOT NULL REFERENCES configuracion.producto,
    idunimed         integer       NOT NULL DEFAULT 1 REFERENCES configuracion.unidadmedida,
    cantidad         numeric(12,3) NOT NULL,
    costo            numeric(12,4) NOT NULL DEFAULT 0,
    consolidado      char(1)       NOT NULL DEFAULT 'N',
    PRIMARY KEY (serie, numero, idtipcomprobante, idalmacen, item),
    FOREIGN KEY (serie, numero, idtipcomprobante, idalmacen) REFERENCES almacen.cab_inventario ON DELETE CASCADE
);

-- LogInventarios.V_LISTAR_CAB_INVENTARIO: 0 documento, 1 almacen, 2 fecha, 3 tipo, 4 estado
-- (ABIERTO, CERRADO, ANULADO), 5 serie, 6 numero, 7 idtipcomprobante, 8 idalmacen, 9 idtip_inv.
CREATE VIEW almacen.v_listar_cab_inventario AS
SELECT coalesce(t.abreviatura, c.idtipcomprobante) || '/' || c.serie || '-' || c.numero AS documento, a.nombre AS almacen,
       c.fecha, ti.descripcion AS tipo,
       CASE WHEN c.consolidado = 'S' THEN 'CERRADO' WHEN c.estado = 'I' THEN 'ANULADO' ELSE 'ABIERTO' END AS estado,
       c.serie, c.numero, c.idtipcomprobante, c.idalmacen, c.idtip_inv, c.referencia
  FROM almacen.cab_inventario c
  JOIN configuracion.almacen a ON a.idalmacen = c.idalmacen
  JOIN almacen.tipo_inventario ti ON ti.idtip_inv = c.idtip_inv
  LEFT JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = c.idtipcomprobante
 ORDER BY c.fecha, c.serie, c.numero;

-- LogInventarios.v_listar_prodc_inventario_inic (a count's lines): 0 idproducto, 1 producto,
-- 2 unidad, 3 cantidad, 4 costo, 5 total, 6 serie, 7 numero, 8 fecha, 9 idtipcomprobante,
-- 10 idalmacen, 11 idunimed, 12 item, 13 consolidado.
CREATE VIEW almacen.v_listar_prodc_inventario AS
SELECT d.idproducto, p.descripcion AS producto, u.abreviatura AS unidad, d.cantidad, d.costo,
       round(d.cantidad * d.costo, 2) AS total, d.serie, d.numero, c.fecha, d.idtipcomprobante, d.idalmacen,
       d.idunimed, d.item, d.consolidado
  FROM almacen.det_inventario d
  JOIN almacen.cab_inventario c USING (serie, numero, idtipcomprobante, idalmacen)
  JOIN configuracion.producto p ON p.idproducto = d.idproducto
  JOIN configuracion.unidadmedida u ON u.idunimed = d.idunimed
 ORDER BY d.item;

-- LogInventarios.v_listar_productos_almacen (the count sheet, rptFormatInventario): each warehouse's
-- products with their stock, to be counted.
CREATE VIEW almacen.v_listar_productos_almacen AS
SELECT a.idalmacen, al.nombre AS almacen, s.nombre AS familia, p.idproducto, p.descripcion, 'UND'::varchar AS unidad, a.stock
  FROM configuracion.producto_almacen a
  JOIN configuracion.almacen al ON al.idalmacen = a.idalmacen
  JOIN configuracion.producto p ON p.idproducto = a.idproducto
  JOIN configuracion.subgrupo s ON s.idsubgrupo = p.idsubgrupo
 ORDER BY a.idalmacen, s.nombre, p.descripcion;

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (12910, 'Toma de Inventario', false, 12910, 'org.elretec.amipro.almacen.frmTomaInventario', 12000, 91, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 12910, true, false) ON CONFLICT DO NOTHING;
