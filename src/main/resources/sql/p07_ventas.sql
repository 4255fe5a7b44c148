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

-- The Ventas menu (codmenu 5000, made by the invoicing part when it is there) and P7's screens.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (5000, 'Ventas', true, 5000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 5000, true, false)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (7010, 'ELIMINAR COMPROBANTES DE VENTA', false, 7010, 'org.elretec.amipro.ventas.frmEliminarVenta', 5000, 7010, '0', NULL),
 (7020, 'INGRESO DE GASTOS', false, 7020, 'org.elretec.amipro.ventas.frmMovieentosVarios', 5000, 7020, '0', NULL),
 (7030, 'CONTROL DE CAJAS', false, 7030, 'org.elretec.amipro.ventas.frmControlCajas', 5000, 7030, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 7000 AND 7999
ON CONFLICT DO NOTHING;
