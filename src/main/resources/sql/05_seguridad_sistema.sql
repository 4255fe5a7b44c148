-- Security, system and company files. Top menus Archivo, Seguridad and Sistema (codmenu and
-- item 4000..4999) with their screens, open to the admin user.

INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (4000, 'Archivo', true, 4000, NULL, NULL, NULL, '0', NULL),
 (4100, 'Seguridad', true, 4100, NULL, NULL, NULL, '0', NULL),
 (4110, 'GESTION DE USUARIOS', false, 4110, 'org.elretec.amipro.seguridad.frmGestionUsuarios', 4100, 1, '0', NULL),
 (4120, 'GESTION DE USUARIOS (sin series de documentos)', false, 4120, 'org.elretec.amipro.seguridad.frmGestionUsuarios1', 4100, 2, '0', NULL),
 (4200, 'Sistema', true, 4200, NULL, NULL, NULL, '0', NULL),
 (4010, 'Empresas', false, 4010, 'org.elretec.amipro.archivo.frmEmpresas', 4000, 1, '0', NULL),
 (4020, 'Sucursal', false, 4020, 'org.elretec.amipro.archivo.frmSucursal', 4000, 2, '0', NULL),
 (4030, 'Tienda', false, 4030, 'org.elretec.amipro.archivo.frmTienda', 4000, 3, '0', NULL),
 (4040, 'Migracion de Data Amipro-Pyme', false, 4040, 'org.elretec.amipro.archivo.frmMigrarClientes', 4000, 4, '0', NULL),
 (4210, 'Definir fecha del Sistema', false, 4210, 'org.elretec.amipro.sistema.frmAperturaCierrreSistema', 4200, 1, '0', NULL),
 (4220, 'Mantenimiento de Igv', false, 4220, 'org.elretec.amipro.sistema.frmMantenimientoIgv', 4200, 2, '0', NULL),
 (4230, 'Items de Menu', false, 4230, 'org.elretec.amipro.sistema.frmItemMenus', 4200, 3, '0', NULL),
 (4240, 'Transferencia a Contabilidad Amicont', false, 4240, 'org.elretec.amipro.sistema.frmExportarAmicont', 4200, 4, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 4000 AND 4999
ON CONFLICT DO NOTHING;

-- Company, branch and store files (archivo): what the forms keep beyond the columns of 00_inicio.sql, and the
-- views that they read, columns in the order of their getValueAt indexes and named as their
-- conditions name them. estado: the forms write A (active) or I.
ALTER TABLE sistema.empresa ADD COLUMN rpte_legal varchar(100) NOT NULL DEFAULT '';
ALTER TABLE sistema.sucursal ADD COLUMN iddistrito varchar(6) NOT NULL DEFAULT '';
ALTER TABLE sistema.tienda ADD COLUMN iddistrito varchar(6) NOT NULL DEFAULT '',
                           ADD COLUMN observacion varchar(200) NOT NULL DEFAULT '';
UPDATE sistema.empresa SET rpte_legal = 'GERENTE GENERAL', estado = 'A';
UPDATE sistema.sucursal SET iddistrito = '150101', estado = 'A';
UPDATE sistema.tienda SET iddistrito = '150101', estado = 'A';

CREATE VIEW sistema.v_empresas AS
SELECT id_empresa AS idempresa, razon_social AS empresa, ruc, direccion, rpte_legal, estado
  FROM sistema.empresa;

CREATE VIEW sistema.v_sucursales AS
SELECT s.idsucursal, s.id_empresa AS idempresa, s.descripcion AS sucursal, s.estado, s.direccion,
       s.iddistrito, e.razon_social AS empresa, s.descripcion AS nombre
  FROM sistema.sucursal s
  JOIN sistema.empresa e ON e.id_empresa = s.id_empresa;

CREATE VIEW sistema.v_tiendas AS
SELECT t.idtienda, t.descripcion AS tienda, t.direccion, s.descripcion AS sucursal, t.idsucursal,
       t.observacion, t.iddistrito, t.estado, s.id_empresa AS idempresa
  FROM sistema.tienda t
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal;

-- User management (seguridad.frmGestionUsuarios): the kinds of user offered as a user's post, the
-- cash boxes (with their shift) and warehouses of each user, and the views that it reads, columns
-- in the order of its getValueAt indexes. A user that it adds has estado A (active) or I.
CREATE TABLE seguridad.tipousuario (
    idtipousuario varchar(3) PRIMARY KEY,
    descripcion   varchar(50) NOT NULL,
    estado        char(1) NOT NULL DEFAULT '1'
);
INSERT INTO seguridad.tipousuario (idtipousuario, descripcion) VALUES
 ('001', 'ADMINISTRADOR'), ('002', 'VENDEDOR'), ('003', 'CAJERO');

CREATE TABLE seguridad.usuario_caja (
    idusuario      varchar(10) NOT NULL REFERENCES seguridad.usuarios,
    idcaja         integer NOT NULL REFERENCES configuracion.caja,
    idturno        varchar(2) REFERENCES configuracion.turno,
    predeterminado boolean NOT NULL DEFAULT false,
    estado         char(1) NOT NULL DEFAULT 'A',
    cod_usuario    varchar(10),
    fecha_registro timestamp DEFAULT now(),
    PRIMARY KEY (idusuario, idcaja)
);

-- The users' warehouses: the table that the product screens read, with the default and state that
-- user management keeps.
ALTER TABLE configuracion.almacen_usuario ADD COLUMN predeterminado boolean NOT NULL DEFAULT false,
                                          ADD COLUMN estado char(1) NOT NULL DEFAULT 'A',
                                          ADD COLUMN cod_usuario varchar(10),
                                          ADD COLUMN fecha_registro timestamp DEFAULT now();
INSERT INTO seguridad.usuario_caja (idusuario, idcaja, idturno, predeterminado, cod_usuario)
SELECT '001', min(idcaja), '01', true, '001' FROM configuracion.caja WHERE idtienda = '001';
UPDATE configuracion.almacen_usuario SET predeterminado = true, cod_usuario = '001' WHERE idusuario = '001' AND idalmacen = 1;

-- LogUsuarios.v_listar_usuarios_res: 0 login, 1 responsible, 2 document, 3 state, 4 user's code.
CREATE VIEW seguridad.v_usuarios_res AS
SELECT u.camp2 AS usuario, coalesce(p.nombre || ' ' || p.nom_paterno || ' ' || p.nom_materno, '') AS responsable,
       coalesce(p.dni, '') AS nro_documento, u.estado, u.idusuario
  FROM seguridad.usuarios u
  LEFT JOIN configuracion.personal p ON p.idpersonal = u.idpersonal;

-- LogCaja.SeleccionarCajaUsuario: 0 box's code, 1 box, 2 user, 3 store, 9 user (what the sales screens
-- bill with), 10 shift's code, 11 shift, 12 default.
CREATE VIEW seguridad.v_usuario_caja AS
SELECT uc.idcaja, c.descripcion AS caja, uc.idusuario, c.idtienda, c.idsucursal, uc.estado, uc.cod_usuario,
       uc.fecha_registro, u.camp2 AS usuario, uc.idusuario AS idusuario_caja, uc.idturno, t.descripcion AS turno, uc.predeterminado
  FROM seguridad.usuario_caja uc
  JOIN configuracion.caja c ON c.idcaja = uc.idcaja
  JOIN seguridad.usuarios u ON u.idusuario = uc.idusuario
  LEFT JOIN configuracion.turno t ON t.idturno = uc.idturno;

-- LogAlmacen.ListadoAlmacenUserDet: 0 warehouse's code, 1 user, 2 state, 4 default, 5 name.
CREATE VIEW seguridad.v_usuario_almacen AS
SELECT ua.idalmacen, ua.idusuario, ua.estado, ua.cod_usuario, ua.predeterminado, a.nombre
  FROM configuracion.almacen_usuario ua
  JOIN configuracion.almacen a ON a.idalmacen = ua.idalmacen;

-- LogPedidos.listarSeriePedidos: the order series that user management keeps on the user:
-- 0 user, 1 store, 2 login, 3 series, 4 state A or I.
CREATE VIEW seguridad.v_serie_pedidos AS
SELECT idusuario, idtienda, camp2 AS usuario, idseriepedido AS serie,
       CASE WHEN estado IN ('1', 'A') THEN 'A' ELSE 'I' END AS estado
  FROM seguridad.usuarios;

-- LogCliente.ListarDirecionCliente: the clients' addresses, 0-13 as configuracion.v_listar_direcciones_clientes_std_cuentas
-- (3 the route as text), then 14 the client's name and 15 RUC, which the export to the accounting system writes.
CREATE VIEW configuracion.v_listar_direcciones_clientes AS
SELECT d.idcliente, d.iddircliente, d.direccion, r.idruta::varchar AS idruta, r.nombre AS ruta, z.idzona, z.nombre AS zona,
       t.iddistrito, t.nombre AS distrito, p.idprovincia, p.nombre AS provincia, p.iddpto, dp.nombre AS departamento,
       d.estado, c.razon_social AS nombre, c.nro_documento AS ruc
  FROM configuracion.dircliente d
  JOIN configuracion.cliente c ON c.idcliente = d.idcliente
  JOIN configuracion.ruta r ON r.idruta = d.idruta
  JOIN configuracion.zona z ON z.idzona = r.idzona
  JOIN configuracion.distrito t ON t.iddistrito = z.iddistrito
  JOIN configuracion.provincia p ON p.idprovincia = t.idprovincia
  JOIN configuracion.departamento dp ON dp.iddpto = p.iddpto;
