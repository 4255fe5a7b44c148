-- Sales: opening balances, credit notes, voiding, sundry movements, cash control.

-- A sale deleted for good (ELIMINAR COMPROBANTES DE VENTA) stays with eliminado 'S', who and when.
ALTER TABLE ventas.facturacion
    ADD COLUMN IF NOT EXISTS eliminado         char(1)     NOT NULL DEFAULT 'N',
    ADD COLUMN IF NOT EXISTS idusuario_elimina varchar(10),
    ADD COLUMN IF NOT EXISTS fecha_elimina     timestamp;

-- LogFacturacion.v_listar_cabecera_facturacion_ventas, as before up to 18, then 19 nro_serie, 20 eliminado
-- (S/N), 21 nro_comprobante (the number alone), the filters of frmEliminarVenta, and 22 iddircliente,
-- 23 idempresa (filters of the sales lists).
DROP VIEW ventas.v_listar_cabecera_facturacion_ventas;
CREATE VIEW ventas.v_listar_cabecera_facturacion_ventas AS
SELECT f.idfacturacion, f.fecha_emision, to_char(f.fecha_registro, 'DD/MM/YYYY HH24:MI') AS fecha_registro,
       f.nro_comprobante AS comprobante, d.abreviatura AS moneda, f.total, f.tipocambio, p.descripcion AS formapago,
       f.idcliente, f.nro_documento, f.idtipcomprobante, f.estado, f.impreso, f.idtienda, f.cliente AS nombre,
       f.idtipcomprobante AS tipcomp, p.descripcion AS fpago, coalesce(f.idusuario, '') AS usuario, f.serie,
       f.serie AS nro_serie, f.eliminado, f.numero AS nro_comprobante, f.iddircliente, s.id_empresa AS idempresa
  FROM ventas.facturacion f
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
  JOIN configuracion.formapago p ON p.idformapago = f.idformapago
  JOIN sistema.tienda t ON t.idtienda = f.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
 ORDER BY f.fecha_emision, f.idfacturacion;

-- Cash control (CONTROL DE CAJAS): each user's box is opened for a shift on the store's system date
-- with its opening balances in soles, dollars and euros; estado A open, B blocked, C closed.
CREATE TABLE ventas.control_caja (
    idcontrol       serial        PRIMARY KEY,
    idcaja          integer       NOT NULL REFERENCES configuracion.caja,
    idusuario_caja  varchar(10)   NOT NULL REFERENCES seguridad.usuarios,
    idturno         varchar(2)    NOT NULL REFERENCES configuracion.turno,
    fecha           date          NOT NULL,
    fecha_apertura  timestamp     NOT NULL DEFAULT now(),
    fecha_cierre    timestamp,
    estado          char(1)       NOT NULL DEFAULT 'A',
    saldo_inicial_s numeric(12,2) NOT NULL DEFAULT 0,
    saldo_inicial_d numeric(12,2) NOT NULL DEFAULT 0,
    saldo_inicial_e numeric(12,2) NOT NULL DEFAULT 0,
    idusuario       varchar(10),
    UNIQUE (idcaja, idusuario_caja, idturno, fecha)
);

-- LogCaja.ListarCajasUsuarios: each user's box with its control row on the store's active system
-- date: 0 caja, 1 usuario, 2 nombre, 3 idtienda, 4 fecha, 5 estado (A/B/C, '' not opened),
-- 6 fecha_apertura, 7 fecha_cierre, 8 saldo soles, 9 dolares, 10 euros, 11 idusuario, 12 idcaja,
-- 13 idturno, 14 turno.
CREATE VIEW ventas.v_listar_cajas_usuarios AS
SELECT uc.caja, uc.usuario, coalesce(p.nombre, u.cargo) AS nombre, uc.idtienda, fs.fecha, coalesce(cc.estado, '') AS estado,
       cc.fecha_apertura, cc.fecha_cierre, coalesce(cc.saldo_inicial_s, 0) AS saldo_s, coalesce(cc.saldo_inicial_d, 0) AS saldo_d,
       coalesce(cc.saldo_inicial_e, 0) AS saldo_e, uc.idusuario, uc.idcaja, coalesce(uc.idturno, '01') AS idturno,
       coalesce(uc.turno, 'MAÑANA') AS turno
  FROM seguridad.v_usuario_caja uc
  JOIN seguridad.usuarios u ON u.idusuario = uc.idusuario
  LEFT JOIN configuracion.personal p ON p.idpersonal = u.idpersonal
  LEFT JOIN LATERAL (SELECT f.fecha FROM sistema.fechasistema f WHERE f.idtienda = uc.idtienda AND f.estado = 'A'
                      ORDER BY f.idfechasistema DESC LIMIT 1) fs ON true
  LEFT JOIN ventas.control_caja cc ON cc.idcaja = uc.idcaja AND cc.idusuario_caja = uc.idusuario
        AND cc.idturno = coalesce(uc.idturno, '01') AND cc.fecha = fs.fecha
 WHERE uc.estado = 'A'
 ORDER BY uc.caja, uc.usuario;

-- What each credit note took of each instalment (LogNotaCredito), and LogCreditos.v_listar_cuotas_nc:
-- the instalments with it: 0 idfacturacion, 1 idcuota, 2 nrocuota, 3 fecha (due), 4 capital, 5 interes,
-- 6 cuota, 7 amortizacion, 8 dscto, 9 ultimo pago, 10 dias vencidos, 11-19 the sale: idfacturacion,
-- documento, idcliente, cliente, moneda, fecha_emision, idtienda, iddircliente, total; 20 saldo, 21 mora,
-- 22 estado, 23 idtipcomprobante, 24 serie, 25 numero, 26 nro_documento, 27 vencimiento (date), 28 the
-- sale again (the one the note refers to), 29 what the note took, 30 ncr; filter idfacturacion_nc.
CREATE TABLE ventas.nc_cuotas (
    idfacturacion_nc varchar(12)   NOT NULL REFERENCES ventas.facturacion,
    idcuota          integer       NOT NULL REFERENCES ventas.cuotas,
    importe          numeric(12,2) NOT NULL,
    PRIMARY KEY (idfacturacion_nc, idcuota)
);
CREATE VIEW ventas.v_listar_cuotas_nc AS
SELECT c.idfacturacion AS idcuenta, c.idcuota, c.nro_cuota AS nrocuota, to_char(c.vencimiento, 'DD/MM/YYYY') AS fecha,
       c.importe AS capital, 0::numeric(12,2) AS interes, c.importe AS cuota, c.amortizacion, c.dscto,
       coalesce(to_char(c.fecha_ult_pago, 'DD/MM/YYYY'), '') AS ult_pago,
       CASE WHEN c.importe - c.ncr - c.dscto + c.mora - c.amortizacion > 0 AND c.vencimiento < current_date
            THEN current_date - c.vencimiento ELSE 0 END AS dias,
       c.idfacturacion, f.nro_comprobante AS documento, f.idcliente, f.cliente, d.abreviatura AS moneda, f.fecha_emision,
       f.idtienda, f.iddircliente, f.total, c.importe - c.ncr - c.dscto + c.mora - c.amortizacion AS saldo, c.mora, c.estado,
       f.idtipcomprobante, f.serie, f.numero, f.nro_documento, c.vencimiento, c.idfacturacion AS idventa, n.importe AS importe_nc,
       c.ncr, n.idfacturacion_nc
  FROM ventas.nc_cuotas n
  JOIN ventas.cuotas c ON c.idcuota = n.idcuota
  JOIN ventas.facturacion f ON f.idfacturacion = c.idfacturacion
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa;

-- Credit notes (Notas de Credito): a sales document of type NCR ('06', transaction '13') that names
-- the sale it corrects in idfact_referencia; dscto_nc S when it discounts the sale (and may take
-- instalments, which keep what it took in ncr), dev_nc S when goods come back to the warehouse.
-- The sales documents keep their kind of sale, salesperson, transaction, operation and note.
ALTER TABLE ventas.facturacion
    ADD COLUMN IF NOT EXISTS idtipventa       integer      NOT NULL DEFAULT 1,
    ADD COLUMN IF NOT EXISTS idpersonal       varchar(8),
    ADD COLUMN IF NOT EXISTS idtransaccion    varchar(3)   NOT NULL DEFAULT '20',
    ADD COLUMN IF NOT EXISTS idtipo_operacion integer      NOT NULL DEFAULT 5,
    ADD COLUMN IF NOT EXISTS glosa            varchar(200) NOT NULL DEFAULT '',
    ADD COLUMN IF NOT EXISTS dscto_nc         char(1)      NOT NULL DEFAULT 'N',
    ADD COLUMN IF NOT EXISTS dev_nc           char(1)      NOT NULL DEFAULT 'N';
INSERT INTO configuracion.tranzaccion (idtranzaccion, descripcion_larga, modulo, cod_usuario) VALUES
    ('13', 'NOTAS DE CREDITO', 'VE', '001')
ON CONFLICT DO NOTHING;
-- The notes' series of the store, printed with the template rptNotaCredito (in the company's template folder), at
-- the last note seeded in it (02_listados' NCR 0001-0000001).
INSERT INTO configuracion.series (id_empresa, id_sucursal, idtienda, id_comprobante, serie, correlativo, plantilla, cod_usuario) VALUES
    ('001', '001', '001', '06', '0001', 1, 'target/plantillas/rptNotaCredito.jasper', '001')
ON CONFLICT DO NOTHING;

-- The operations that a document takes (LogCompras.SeleccionartOpCompra: 0 code, 1 name; 5 is taxed
-- with IGV). The kinds of sale are configuracion.tipoventa.
CREATE TABLE IF NOT EXISTS configuracion.tipo_operacion (
    idtipo_operacion integer     PRIMARY KEY,
    descripcion      varchar(60) NOT NULL
);
INSERT INTO configuracion.tipo_operacion (idtipo_operacion, descripcion) VALUES
    (3, 'OPERACION NO GRAVADA'), (5, 'OPERACION GRAVADA')
ON CONFLICT DO NOTHING;

-- The serial numbers that went out with a sale (motorcycles, appliances): series, engine, chassis.
CREATE TABLE IF NOT EXISTS ventas.det_series_facturacion (
    idfacturacion varchar(12) NOT NULL REFERENCES ventas.facturacion,
    idproducto    varchar(20) NOT NULL,
    nroserie      varchar(40) NOT NULL,
    nro_motor     varchar(40) NOT NULL DEFAULT '',
    nro_chasis    varchar(40) NOT NULL DEFAULT '',
    idunimed      varchar(3)  NOT NULL DEFAULT '1',
    estado        char(1)     NOT NULL DEFAULT 'V',
    PRIMARY KEY (idfacturacion, idproducto, nroserie)
);

-- LogProducto.v_listar_series_productos: 0 codigo (product and series), 1 serie, 2 idproducto,
-- 3 motor, 4 chasis, 5 idunimed, 6 estado; filter idfacturacion.
CREATE VIEW ventas.v_listar_series_productos AS
SELECT idproducto || '-' || nroserie AS codigo, nroserie, idproducto, nro_motor, nro_chasis, idunimed, estado, idfacturacion
  FROM ventas.det_series_facturacion;

-- LogPedidos.listarDetalleFacturacion, as before (0-12), then what the credit note reads: 13 tipo de
-- precio, 14 lista de precios, 15 descuento (importe), 16 importe bruto, 17 idunimed, 18 controla
-- stock (1/0), 19 stock (base unit, in the line's warehouse), 20 series, 21 costo.
CREATE OR REPLACE VIEW ventas.v_listar_detalle_facturacion AS
SELECT d.idproducto, d.idalmacen, d.descripcion, d.unidad, d.cantidad, d.precio, d.dscto,
       round(d.importe * 100 / (100 + d.porc_igv), 2) AS subtotal,
       d.importe - round(d.importe * 100 / (100 + d.porc_igv), 2) AS igv,
       d.importe, d.porc_igv, d.item, d.idfacturacion,
       '01'::varchar AS tipo_precio, 1 AS idlista, round(d.cantidad * d.precio - d.importe, 2) AS dscto_importe,
       round(d.cantidad * d.precio, 2) AS importe_bruto, '1'::varchar AS idunimed,
       CASE WHEN s.idproducto IS NULL THEN 0 ELSE 1 END AS controla_stock, coalesce(s.stock, 0) AS stock,
       (SELECT count(*) FROM ventas.det_series_facturacion x WHERE x.idfacturacion = d.idfacturacion
           AND x.idproducto = d.idproducto) AS series, d.precio AS costo
  FROM ventas.det_facturacion d
  LEFT JOIN configuracion.producto_almacen s ON s.idproducto = d.idproducto AND s.idalmacen = d.idalmacen
 ORDER BY d.idfacturacion, d.item;

-- LogFacturacion.v_listar_movimientos_caja: a sales document with its client, for the credit note
-- that refers to it: 0 idfacturacion, 1 idtipcomprobante, 2 serie, 3 numero, 4 fecha (timestamp text),
-- 5 igv, 6 subtotal, 7 total, 8 comprobante, 9 estado, 10 impreso, 11 idtienda, 12 idusuario,
-- 13 fecha_emision, 14 tipocambio, 15 glosa, 16 idtipo_operacion, 17 idtipventa, 18 idformapago,
-- 19 iddivisa, 20 moneda, 21 forma de pago, 22 tipo de venta, 23 idtransaccion, 24 idfact_referencia,
-- 25 dscto_nc, 26 dev_nc, 27 idruta, 28 idcliente, 29 iddircliente, 30 nro_documento, 31 cliente,
-- 32 direccion, 33 zona, 34 idzona, 35 ruta, 36 idpersonal, 37 codigo_referencial, 38 fecha_doc (a date:
-- invoicing and the other sales screens format it as one), 39 tipo_operacion (their operation combo), 40 telefono,
-- 41 vendedor (the salesman's name, shown beside his code), 42 estado_civil.
CREATE VIEW ventas.v_listar_movimientos_caja AS
SELECT f.idfacturacion, f.idtipcomprobante, f.serie, f.numero, to_char(f.fecha_registro, 'YYYY-MM-DD HH24:MI:SS') AS fecha,
       f.igv, f.subtotal, f.total, f.nro_comprobante AS comprobante, f.estado, f.impreso, f.idtienda, coalesce(f.idusuario, '') AS idusuario,
       f.fecha_emision, f.tipocambio, f.glosa, f.idtipo_operacion, f.idtipventa, f.idformapago, f.iddivisa, d.abreviatura AS moneda,
       p.descripcion AS formapago, coalesce(tv.descripcion, '') AS tipoventa, f.idtransaccion, coalesce(f.idfact_referencia, '') AS idfact_referencia,
       f.dscto_nc, f.dev_nc, coalesce(r.idruta::text, '') AS idruta, f.idcliente, coalesce(f.iddircliente, '') AS iddircliente,
       f.nro_documento, f.cliente, f.direccion, coalesce(z.nombre, '') AS zona, coalesce(z.idzona, '') AS idzona,
       coalesce(r.nombre, '') AS ruta, coalesce(f.idpersonal, '') AS idpersonal, coalesce(c.codigo_referencial, '') AS codigo_referencial,
       f.fecha_emision AS fecha_doc, f.idtipo_operacion AS tipo_operacion, coalesce(c.telefono, '') AS telefono,
       coalesce(pe.nombre, '') AS vendedor, coalesce(c.estado_civil, '') AS estado_civil
  FROM ventas.facturacion f
  JOIN configuracion.divisa d ON d.iddivisa = f.iddivisa
  JOIN configuracion.formapago p ON p.idformapago = f.idformapago
  LEFT JOIN configuracion.tipoventa tv ON tv.idtipventa = f.idtipventa
  LEFT JOIN configuracion.cliente c ON c.idcliente = f.idcliente
  LEFT JOIN configuracion.dircliente dc ON dc.iddircliente = f.iddircliente
  LEFT JOIN configuracion.ruta r ON r.idruta = dc.idruta
  LEFT JOIN configuracion.zona z ON z.idzona = r.idzona
  LEFT JOIN configuracion.personal pe ON pe.idpersonal = f.idpersonal;

-- LogFacturacion.v_listar_cabecer_Facturacion: the credit notes (and other documents) by name, as
-- the note screen moves through them: the document, the one it refers to and its client.
CREATE VIEW ventas.v_listar_cabecer_facturacion AS
SELECT m.idfacturacion, m.idtipcomprobante, m.serie AS nro_serie, m.numero AS nro_comprobante,
       to_char(f.fecha_emision, 'YYYY-MM-DD') || ' 00:00:00' AS fecha_emision, coalesce(r.serie, '') AS serie_ref,
       coalesce(r.numero, '') AS nro_comprobante_ref, r.idtipcomprobante AS idtipcomprobante_ref, m.subtotal, m.igv, m.total,
       m.codigo_referencial, m.idruta, m.idcliente, m.iddircliente, m.estado_civil AS estadocivil, m.cliente AS nombre,
       m.direccion, m.nro_documento, m.iddivisa, m.idpersonal, m.idformapago, m.idtipventa, m.idtransaccion AS idtranzaccion, m.comprobante,
       m.idfact_referencia, m.dscto_nc, m.dev_nc, m.glosa, m.idtienda
  FROM ventas.v_listar_movimientos_caja m
  JOIN ventas.facturacion f ON f.idfacturacion = m.idfacturacion
  LEFT JOIN ventas.facturacion r ON r.idfacturacion = f.idfact_referencia;

-- LogFacturacion.v_listar_cab_facturacion_motos(_r): a document with its lines, for its printout.
CREATE VIEW ventas.v_listar_cab_facturacion_motos AS
SELECT m.idfacturacion, m.comprobante, m.serie, m.numero, m.fecha_emision, m.cliente, m.nro_documento, m.direccion,
       m.moneda, m.subtotal, m.igv, m.total, m.glosa, d.item, d.idproducto, d.descripcion, d.unidad, d.cantidad, d.precio,
       d.importe, coalesce(r.nro_comprobante, '') AS referencia
  FROM ventas.v_listar_movimientos_caja m
  JOIN ventas.det_facturacion d ON d.idfacturacion = m.idfacturacion
  LEFT JOIN ventas.facturacion r ON r.idfacturacion = m.idfact_referencia;

-- The Ventas menu (codmenu 5000, made by 06_ventas.sql when it is there) and the screens of this file.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (5000, 'Ventas', true, 5000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 5000, true, false)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (7010, 'ELIMINAR COMPROBANTES DE VENTA', false, 7010, 'org.elretec.amipro.ventas.frmEliminarVenta', 5000, 7010, '0', NULL),
 (7020, 'INGRESO DE GASTOS', false, 7020, 'org.elretec.amipro.ventas.frmMovieentosVarios', 5000, 7020, '0', NULL),
 (7030, 'CONTROL DE CAJAS', false, 7030, 'org.elretec.amipro.ventas.frmControlCajas', 5000, 7030, '0', NULL),
 (7040, 'PANEL DE MOVIMEINTOS DE CAJA', false, 7040, 'org.elretec.amipro.ventas.frmRegMovimientosCaja', 5000, 7040, '0', NULL),
 (7050, 'PANEL DE COBRANZAS POR VENDEDOR', false, 7050, 'org.elretec.amipro.ventas.frmCobranzasxVendedor', 5000, 7050, '0', NULL),
 (7060, 'DESACTIVAR VENTAS', false, 7060, 'org.elretec.amipro.ventas.frmDesactivarVentas', 5000, 7060, '0', NULL),
 (7070, 'Notas de Credito', false, 7070, 'org.elretec.amipro.ventas.frmNotaCredito', 5000, 7070, '0', NULL),
 (7080, 'SALDOS INICIALES DE CLIENTES', false, 7080, 'org.elretec.amipro.ventas.frmIngSaldosIniciales', 5000, 7080, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 7000 AND 7999
ON CONFLICT DO NOTHING;

-- LogMovimientosCaja.v_cabecera_facturacion (the opening balances' print, rptComprobanteVenta's
-- fields): a sales document, a row per line; filter idfacturacion.
CREATE OR REPLACE VIEW ventas.v_cabecera_facturacion AS
SELECT f.nro_comprobante AS comprobante, f.fecha_emision, f.cliente, f.nro_documento, f.direccion, dv.abreviatura AS moneda, f.total,
       d.descripcion, d.cantidad, d.precio, d.importe, f.idfacturacion, d.item
  FROM ventas.facturacion f
  JOIN ventas.det_facturacion d ON d.idfacturacion = f.idfacturacion
  JOIN configuracion.divisa dv ON dv.iddivisa = f.iddivisa;
