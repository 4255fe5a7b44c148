-- The security screen (Security.frmGestionseguridad, Seguridad > GESTION DE SEGURIDAD): a user's
-- rights to the menu rows, cash boxes, warehouses, stores and document series, and the rights flags.
-- Loaded after seguridad.series_usuario (12_creditos.sql) (the user's document series), which it reads and writes.

-- The states that the screens offer (LogCommon.v_listar_estado: 0 id_estado, 1 descripcion).
CREATE TABLE IF NOT EXISTS sistema.estado (
    id_estado   integer PRIMARY KEY,
    descripcion varchar(30) NOT NULL
);
INSERT INTO sistema.estado VALUES (1, 'ACTIVO'), (2, 'INACTIVO'), (3, 'ANULADO') ON CONFLICT DO NOTHING;
CREATE OR REPLACE VIEW sistema.v_listar_estado AS SELECT id_estado, descripcion FROM sistema.estado;

-- The rights flags that the screen keeps beyond the columns of 00_inicio.sql (whose S/N flags are kept too).
ALTER TABLE seguridad.usuarios ADD COLUMN IF NOT EXISTS lista_precio varchar(10) NOT NULL DEFAULT '',
                               ADD COLUMN IF NOT EXISTS clave_credito varchar(50) NOT NULL DEFAULT '',
                               ADD COLUMN IF NOT EXISTS controla_stock boolean NOT NULL DEFAULT false,
                               ADD COLUMN IF NOT EXISTS anula_doc_compras boolean NOT NULL DEFAULT false,
                               ADD COLUMN IF NOT EXISTS anula_guias_venta boolean NOT NULL DEFAULT false,
                               ADD COLUMN IF NOT EXISTS modifica_precio boolean NOT NULL DEFAULT false,
                               ADD COLUMN IF NOT EXISTS aprobar_lineacredito boolean NOT NULL DEFAULT false,
                               ADD COLUMN IF NOT EXISTS otorga_descuentos boolean NOT NULL DEFAULT false,
                               ADD COLUMN IF NOT EXISTS editar_pedidos boolean NOT NULL DEFAULT false,
                               ADD COLUMN IF NOT EXISTS editar_ventas boolean NOT NULL DEFAULT false,
                               ADD COLUMN IF NOT EXISTS solicitar_clave boolean NOT NULL DEFAULT false,
                               ADD COLUMN IF NOT EXISTS todas_ventas boolean NOT NULL DEFAULT false;

-- The screen names a user by its login (typed in Usuario, Enter loads it): its views give the login as id_usuario.
-- LogSeguridad.v_usuario, by the screen's indexes: 0 login (id_usuario), 1 user's code, 2 staff, 3 store, 4 state, 5 post,
-- 6 profile, 7 online, 8 name, 9 price list, 10 document type, 11 credit key, 12-22 and 25-31 the flags
-- (true/false), 21 order series, 23-24 not read.
CREATE OR REPLACE VIEW seguridad.v_usuario AS
SELECT u.camp2 AS id_usuario, u.idusuario, u.idpersonal, u.idtienda, u.estado, u.cargo,
       coalesce((SELECT t.idtipousuario::int FROM seguridad.tipousuario t WHERE t.descripcion = u.cargo LIMIT 1), 0) AS id_perfil,
       u.online, u.camp2 AS nombre, u.lista_precio, u.idtipcomprobante, u.clave_credito,
       u.aprobar_cred = 'S' AS autoriza_credito, u.controla_stock, u.anula_doc_ventas = 'S' AS anular_docsventa,
       u.anula_doc_compras AS anular_docscompra, u.anula_guias_venta AS anular_guiasventa,
       u.anula_cuotas = 'S' AS anular_cuotaporcobrar, u.anula_pagos = 'S' AS anular_movcuotas,
       u.genera_descargos = 'S' AS generar_descargocuotas, u.genera_anticipos = 'S' AS generar_anticipos,
       u.idseriepedido AS serie_pedido, u.editar_cuotas = 'S' AS editar_cuotas, u.nro_serie_doc, u.doc_rbo,
       u.modifica_precio, u.aprobar_lineacredito, u.otorga_descuentos, u.editar_pedidos, u.editar_ventas,
       u.solicitar_clave, u.todas_ventas
  FROM seguridad.usuarios u;

-- LogSeguridad.V_PERFILUSER: the profiles (the kinds of user), 0 id, 1 name; a user's profile is its post (cargo).
CREATE OR REPLACE VIEW seguridad.v_perfiluser AS
SELECT idtipousuario::int AS id_perfil, descripcion FROM seguridad.tipousuario;

-- LogSeguridad.v_listar_menu: the menu rows, 0 code, 8 text (the rights grid's indexes).
CREATE OR REPLACE VIEW seguridad.v_listar_menu AS
SELECT codmenu, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono, descripcion
  FROM seguridad.menus;

-- LogSeguridad.v_usuariocaja: the user's cash boxes, 0 box, 1 name, 2 default, 3 user's login; filtered by idempresa.
CREATE OR REPLACE VIEW seguridad.v_usuariocaja AS
SELECT uc.idcaja, c.descripcion AS caja, uc.predeterminado, u.camp2 AS id_usuario, s.id_empresa AS idempresa
  FROM seguridad.usuario_caja uc
  JOIN seguridad.usuarios u ON u.idusuario = uc.idusuario
  JOIN configuracion.caja c ON c.idcaja = uc.idcaja
  JOIN sistema.sucursal s ON s.idsucursal = c.idsucursal
 WHERE uc.estado = 'A';

-- LogSeguridad.v_usuarioalmacen: the user's warehouses, 0 warehouse, 1 name, 2 default; filtered by id_empresa.
CREATE OR REPLACE VIEW seguridad.v_usuarioalmacen AS
SELECT ua.idalmacen, a.nombre, ua.predeterminado, u.camp2 AS id_usuario, s.id_empresa
  FROM configuracion.almacen_usuario ua
  JOIN seguridad.usuarios u ON u.idusuario = ua.idusuario
  JOIN configuracion.almacen a ON a.idalmacen = ua.idalmacen
  JOIN sistema.tienda t ON t.idtienda = a.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
 WHERE ua.estado = 'A';

-- The stores that a user may work in.
CREATE TABLE IF NOT EXISTS seguridad.usuario_sucursal (
    id_usscusucursal serial PRIMARY KEY,
    idusuario        varchar(10) NOT NULL REFERENCES seguridad.usuarios,
    idtienda         varchar(3)  NOT NULL REFERENCES sistema.tienda,
    estado           char(1)     NOT NULL DEFAULT '1',
    fecha_registro   timestamp   DEFAULT now(),
    UNIQUE (idusuario, idtienda)
);
INSERT INTO seguridad.usuario_sucursal (idusuario, idtienda) VALUES ('001', '001') ON CONFLICT DO NOTHING;

-- LogSeguridad.v_usuariosucursal: 0 store (as the store list gives it, a number), 1 store, 2 company,
-- 3 user's login, 4 state, 5 link's id; filtered by id_empresa and id_usuario.
CREATE OR REPLACE VIEW seguridad.v_usuariosucursal AS
SELECT us.idtienda::int::text AS id_sucursal, t.descripcion AS sucursal, e.razon_social AS empresa,
       u.camp2 AS id_usuario, us.estado, us.id_usscusucursal, e.id_empresa
  FROM seguridad.usuario_sucursal us
  JOIN seguridad.usuarios u ON u.idusuario = us.idusuario
  JOIN sistema.tienda t ON t.idtienda = us.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
  JOIN sistema.empresa e ON e.id_empresa = s.id_empresa;

-- The user's document series get a key, so that a series whose number the screen edits is found again.
ALTER TABLE seguridad.series_usuario ADD COLUMN IF NOT EXISTS id_configuracion serial;

-- LogSeguridad.v__documento__usuario: 0 process, 1 document, 2 series, 3 default, 4 process id, 5 document id,
-- 6 the row's key, 7 op (2: stored), 8 state id, 9 user's login, 10 state, 11 store; filtered by id_usuario, id_sucursal.
CREATE OR REPLACE VIEW seguridad.v__documento__usuario AS
SELECT p.descripcion AS proceso, c.descripcion AS documento, su.serie, su.predeterminado, su.idproceso,
       su.idtipcomprobante, su.id_configuracion::text AS id_configuracion, '2'::text AS op, '1'::text AS idestado,
       u.camp2 AS id_usuario, 'Activo'::text AS estado, su.idtienda AS id_sucursal
  FROM seguridad.series_usuario su
  JOIN seguridad.usuarios u ON u.idusuario = su.idusuario
  JOIN configuracion.proceso p ON p.idproceso = su.idproceso
  JOIN configuracion.tipcomprobante c ON c.idtipcomprobante = su.idtipcomprobante;

-- LogCommon.V_CAJABANCO (0 id, 1 name, by id_cajabanco and caja_banco) and LogAlmacen.V_ALMACEN (0 id, 1 name, by id_almacen).
CREATE OR REPLACE VIEW configuracion.v_cajabanco AS
SELECT idcaja AS id_cajabanco, descripcion, caja_banco, idtienda, idsucursal, estado FROM configuracion.caja;
CREATE OR REPLACE VIEW configuracion.v_almacen AS
SELECT idalmacen AS id_almacen, nombre, idtienda, direccion, estado FROM configuracion.almacen;

-- The menu row (admin has it).
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (4130, 'GESTION DE SEGURIDAD', false, 4130, 'Security.frmGestionseguridad', 4100, 3, '0', NULL);
INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar) VALUES ('001', 4130, true, false);
UPDATE seguridad.usuarios SET lista_precio = '1' WHERE idusuario = '001';
