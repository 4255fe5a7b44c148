-- P13: services (faults and their solutions, service inventory), the Servicios menu.
CREATE SCHEMA IF NOT EXISTS servicios;

-- Codes are made by the database ("<<Autogenerando>>" on the screens) and compared as text.
CREATE SEQUENCE servicios.fallas_seq;
CREATE TABLE servicios.fallas (
    idfalla   varchar(10) PRIMARY KEY DEFAULT lpad(nextval('servicios.fallas_seq')::text, 4, '0'),
    nombre    varchar(50) NOT NULL,
    estado    char(1) NOT NULL DEFAULT 'A',
    idusuario varchar(10)
);

CREATE SEQUENCE servicios.soluciones_seq;
CREATE TABLE servicios.soluciones (
    idsolucion varchar(10) PRIMARY KEY DEFAULT lpad(nextval('servicios.soluciones_seq')::text, 4, '0'),
    idfalla    varchar(10) NOT NULL REFERENCES servicios.fallas,
    nombre     varchar(50) NOT NULL,
    estado     char(1) NOT NULL DEFAULT 'A',
    idusuario  varchar(10)
);

CREATE SEQUENCE servicios.inventario_seq;
CREATE TABLE servicios.inventario (
    idinvt    varchar(10) PRIMARY KEY DEFAULT lpad(nextval('servicios.inventario_seq')::text, 4, '0'),
    nombre    varchar(50) NOT NULL,
    estado    char(1) NOT NULL DEFAULT 'A',
    idusuario varchar(10)
);

INSERT INTO servicios.fallas (nombre, idusuario) VALUES ('NO ENCIENDE', '001'), ('RUIDO EN EL MOTOR', '001');
INSERT INTO servicios.soluciones (idfalla, nombre, idusuario) VALUES ('0001', 'CAMBIO DE BUJIA', '001');
INSERT INTO servicios.inventario (nombre, idusuario) VALUES ('ESPEJOS', '001'), ('LLAVES', '001');

-- Staff: P2 owns the table (same definition), made here only when its file has not made it.
CREATE SEQUENCE IF NOT EXISTS configuracion.personal_seq;
CREATE TABLE IF NOT EXISTS configuracion.personal (
    idpersonal           varchar(8)    PRIMARY KEY DEFAULT lpad(nextval('configuracion.personal_seq')::text, 3, '0'),
    nombre               varchar(50)   NOT NULL,
    direccion            varchar(50)   NOT NULL DEFAULT '',
    fecha_ingreso        timestamp,
    fecha_salida         timestamp,
    dni                  varchar(8)    NOT NULL,
    fec_nac              date,
    sueldo               numeric(10,2) NOT NULL DEFAULT 0,
    porcent_prod         numeric(6,2)  NOT NULL DEFAULT 0,
    email                varchar(30)   NOT NULL DEFAULT '',
    cod_barra            varchar(12)   NOT NULL DEFAULT '',
    foto                 varchar(250),
    idtienda             varchar(3),
    estado               char(1)       NOT NULL DEFAULT '1',
    carnet_essalud       varchar(20)   NOT NULL DEFAULT '',
    nom_paterno          varchar(20)   NOT NULL,
    nom_materno          varchar(20)   NOT NULL,
    telefono             varchar(12)   NOT NULL DEFAULT '',
    lug_nac              varchar(30)   NOT NULL DEFAULT '',
    fech_reingreso       timestamp,
    nro_hijos            integer       NOT NULL DEFAULT 0,
    carga_fam            integer       NOT NULL DEFAULT 0,
    clav_asisten         varchar(12)   NOT NULL DEFAULT '',
    hora_salida          varchar(10)   NOT NULL DEFAULT '',
    hora_entrada         varchar(10)   NOT NULL DEFAULT '',
    cuenta_banc          varchar(20)   NOT NULL DEFAULT '',
    cod_afp              varchar(20)   NOT NULL DEFAULT '',
    cod_afp_autogenerado varchar(20)   NOT NULL DEFAULT '',
    ruc                  varchar(11)   NOT NULL DEFAULT '',
    cod_ubigeo           varchar(6),
    situacion_laboral    char(1)       NOT NULL DEFAULT 'A',
    cod_usuario          varchar(10)
);

-- Service orders: one per client visit (key idservicio, anio_serv, idmeses_serv), the client as
-- printed on it; estado P pending, I in process, T finished. Each vehicle or article brought in is
-- a line (det_servicio) with its technician (idpersonal, the staff code as a number) and dates;
-- estado P pending, T finished.
CREATE TABLE servicios.servicios (
    idservicio    varchar(10)  NOT NULL,
    anio_serv     varchar(4)   NOT NULL DEFAULT to_char(current_date, 'YYYY'),
    idmeses_serv  varchar(2)   NOT NULL DEFAULT to_char(current_date, 'MM'),
    nro_servicio  varchar(20)  NOT NULL,
    fecha         date         NOT NULL DEFAULT current_date,
    idcliente     varchar(10),
    cliente       varchar(150) NOT NULL,
    ruc           varchar(15)  NOT NULL DEFAULT '',
    documento     varchar(30)  NOT NULL DEFAULT '',
    estado        char(1)      NOT NULL DEFAULT 'P',
    serv_ped      char(1)      NOT NULL DEFAULT 'N',
    codigo_pedido varchar(12)  NOT NULL DEFAULT '',
    idtienda      varchar(3)   NOT NULL DEFAULT '001',
    idusuario     varchar(10),
    PRIMARY KEY (idservicio, anio_serv, idmeses_serv)
);
CREATE TABLE servicios.det_servicio (
    idservicio       varchar(10) NOT NULL,
    anio_serv        varchar(4)  NOT NULL,
    idmeses_serv     varchar(2)  NOT NULL,
    iddetalle        varchar(10) NOT NULL,
    nro_serie        varchar(30) NOT NULL DEFAULT '',
    nro_motor        varchar(30) NOT NULL DEFAULT '',
    modelo           varchar(60) NOT NULL DEFAULT '',
    color            varchar(30) NOT NULL DEFAULT '',
    placa            varchar(10) NOT NULL DEFAULT '',
    anio_fabricacion varchar(4)  NOT NULL DEFAULT '',
    kilometraje      varchar(10) NOT NULL DEFAULT '',
    fecha_entrada    timestamp   NOT NULL DEFAULT now(),
    fec_terminado    timestamp,
    fecha_entrega    timestamp,
    fecha_prevista   date,
    hora_prevista    varchar(10) NOT NULL DEFAULT '',
    idpersonal       integer     NOT NULL,
    requerimiento    text        NOT NULL DEFAULT '',
    informe          text        NOT NULL DEFAULT '',
    serv_garantia    char(1)     NOT NULL DEFAULT 'N',
    entregado_por    varchar(60) NOT NULL DEFAULT '',
    estado           char(1)     NOT NULL DEFAULT 'P',
    PRIMARY KEY (idservicio, anio_serv, idmeses_serv, iddetalle),
    FOREIGN KEY (idservicio, anio_serv, idmeses_serv) REFERENCES servicios.servicios
);

-- LogServicios.V_LISTAR_TECNICOS_SERV: 0 id (a number, as the forms compare it), 1 name, 2 O (has
-- unfinished service lines) or L (free), 3 area (the store where they work); active staff.
CREATE VIEW servicios.v_listar_tecnicos_serv AS
SELECT p.idpersonal::integer AS idpersonal, trim(p.nom_paterno || ' ' || p.nom_materno || ' ' || p.nombre) AS personal,
       CASE WHEN EXISTS (SELECT 1 FROM servicios.det_servicio d WHERE d.idpersonal = p.idpersonal::integer AND d.estado <> 'T')
            THEN 'O' ELSE 'L' END AS estado,
       coalesce(t.descripcion, '') AS area
  FROM configuracion.personal p
  LEFT JOIN sistema.tienda t ON t.idtienda = p.idtienda
 WHERE p.estado = '1' AND p.idpersonal ~ '^[0-9]+$';

INSERT INTO configuracion.personal (nombre, nom_paterno, nom_materno, dni, idtienda, cod_usuario) VALUES
    ('CARLOS', 'RAMOS', 'TORRES', '40111222', '001', '001'), ('LUIS', 'MENDOZA', 'SALAS', '40333444', '001', '001');

INSERT INTO servicios.servicios (idservicio, anio_serv, idmeses_serv, nro_servicio, cliente, ruc, documento, estado, idusuario)
VALUES ('1', to_char(current_date, 'YYYY'), to_char(current_date, 'MM'), 'S001-00000001', 'JUAN PEREZ QUISPE', '41234567', 'BVT/B001-00000001', 'I', '001');
UPDATE servicios.servicios SET serv_ped = 'S', codigo_pedido = 'PED-0001', idcliente = '3' WHERE idservicio = '1';
INSERT INTO servicios.det_servicio (idservicio, anio_serv, idmeses_serv, iddetalle, nro_serie, nro_motor, modelo, color, placa,
        anio_fabricacion, kilometraje, fecha_prevista, hora_prevista, idpersonal, requerimiento)
SELECT '1', to_char(current_date, 'YYYY'), to_char(current_date, 'MM'), '1', 'LBMPCML3XC1000123', 'MT1P52FMH0001', 'WAVE 110', 'ROJO',
       'AB-1234', '2012', '1500', current_date + 2, '17:00', idpersonal, 'MANTENIMIENTO GENERAL'
  FROM servicios.v_listar_tecnicos_serv WHERE personal = 'RAMOS TORRES CARLOS';

-- The works to do on a line (det_trabajos), P pending or T done, with the technician's remark.
CREATE TABLE servicios.det_trabajos (
    iddet_trabajo serial       PRIMARY KEY,
    idservicio    varchar(10)  NOT NULL,
    anio_serv     varchar(4)   NOT NULL,
    idmeses_serv  varchar(2)   NOT NULL,
    iddetalle     varchar(10)  NOT NULL,
    idtrabajo     varchar(10)  NOT NULL DEFAULT '',
    trabajo       varchar(100) NOT NULL,
    estado        char(1)      NOT NULL DEFAULT 'P',
    observacion   text         NOT NULL DEFAULT '',
    FOREIGN KEY (idservicio, anio_serv, idmeses_serv, iddetalle) REFERENCES servicios.det_servicio
);

-- The operation states that the end of a line offers.
CREATE TABLE servicios.estado_operacion (
    idestado    varchar(2)  PRIMARY KEY,
    descripcion varchar(30) NOT NULL
);
INSERT INTO servicios.estado_operacion VALUES ('01', 'CONTADO'), ('02', 'CREDITO'), ('03', 'GARANTIA');

-- LogServicios.v_listar_detalle_servicio(_r): a line by column number (see LogServicios); the
-- listings read dates as dd/MM/yyyy, the line's dialogs as the database writes them.
CREATE VIEW servicios.v_listar_detalle_servicio_r AS
SELECT d.nro_serie, d.nro_motor, d.modelo, d.color, d.placa,
       to_char(d.fecha_entrada, 'YYYY-MM-DD HH24:MI:SS') AS fecha_entrada,
       coalesce(to_char(d.fec_terminado, 'YYYY-MM-DD HH24:MI:SS'), '') AS fec_terminado,
       coalesce(to_char(d.fecha_entrega, 'YYYY-MM-DD HH24:MI:SS'), '') AS fecha_entrega,
       s.nro_servicio, coalesce(to_char(d.fecha_prevista, 'YYYY-MM-DD'), '') AS fecha_prevista,
       d.hora_prevista, d.idservicio, s.cliente, s.ruc, s.documento, d.serv_garantia, d.entregado_por,
       coalesce(d.idpersonal::text, '') AS idpersonal, s.idtienda, d.anio_fabricacion,
       to_char(s.fecha, 'YYYY-MM-DD') AS fecha, d.iddetalle, d.anio_serv, d.idmeses_serv,
       coalesce(s.idcliente, '') AS idcliente, s.estado AS estado_servicio, s.serv_ped, s.codigo_pedido,
       coalesce(s.idusuario, '') AS idusuario, coalesce(t.personal, '') AS tecnico, coalesce(t.area, '') AS area,
       d.requerimiento, d.informe, d.kilometraje, to_char(d.fecha_entrada, 'HH24:MI') AS hora_entrada,
       (SELECT count(*) FROM servicios.det_trabajos w WHERE (w.idservicio, w.anio_serv, w.idmeses_serv, w.iddetalle)
               = (d.idservicio, d.anio_serv, d.idmeses_serv, d.iddetalle)) AS trabajos,
       (SELECT count(*) FROM servicios.det_trabajos w WHERE (w.idservicio, w.anio_serv, w.idmeses_serv, w.iddetalle)
               = (d.idservicio, d.anio_serv, d.idmeses_serv, d.iddetalle) AND w.estado = 'T') AS trabajos_terminados,
       coalesce(to_char(d.fecha_entrega, 'HH24:MI'), '') AS hora_entrega, d.idpersonal AS idtecnico, d.estado
  FROM servicios.det_servicio d
  JOIN servicios.servicios s USING (idservicio, anio_serv, idmeses_serv)
  LEFT JOIN servicios.v_listar_tecnicos_serv t ON t.idpersonal = d.idpersonal;

CREATE VIEW servicios.v_listar_detalle_servicio AS
SELECT nro_serie, nro_motor, modelo, color, placa,
       to_char(fecha_entrada::timestamp, 'DD/MM/YYYY HH24:MI') AS fecha_entrada,
       coalesce(to_char(nullif(fec_terminado, '')::timestamp, 'DD/MM/YYYY'), '') AS fec_terminado,
       coalesce(to_char(nullif(fecha_entrega, '')::timestamp, 'DD/MM/YYYY'), '') AS fecha_entrega,
       nro_servicio, coalesce(to_char(nullif(fecha_prevista, '')::date, 'DD/MM/YYYY'), '') AS fecha_prevista,
       hora_prevista, idservicio, cliente, ruc, documento, serv_garantia, entregado_por, idpersonal, idtienda,
       anio_fabricacion, to_char(fecha::date, 'DD/MM/YYYY') AS fecha, iddetalle, anio_serv, idmeses_serv,
       idcliente, estado_servicio, serv_ped, codigo_pedido, idusuario, tecnico, area, requerimiento, informe,
       kilometraje, hora_entrada, trabajos, trabajos_terminados, hora_entrega, idtecnico, estado
  FROM servicios.v_listar_detalle_servicio_r;

-- LogServicios.v_listar_trabajos_Servicios: 0 work id, 1 work, 2 line, 3 state, 4-6 the order's
-- key, 7 technician, 8 id of the line's work, 9 remark.
CREATE VIEW servicios.v_listar_trabajos_servicios AS
SELECT w.idtrabajo, w.trabajo, w.iddetalle, w.estado, w.idservicio, w.anio_serv, w.idmeses_serv,
       coalesce(d.idpersonal::text, '') AS idpersonal, w.iddet_trabajo, w.observacion
  FROM servicios.det_trabajos w
  JOIN servicios.det_servicio d USING (idservicio, anio_serv, idmeses_serv, iddetalle);

INSERT INTO servicios.det_trabajos (idservicio, anio_serv, idmeses_serv, iddetalle, idtrabajo, trabajo)
SELECT '1', to_char(current_date, 'YYYY'), to_char(current_date, 'MM'), '1', t, n
  FROM (VALUES ('01', 'CAMBIO DE ACEITE'), ('02', 'REGULACION DE FRENOS')) v(t, n);

-- The parts that a line used (det_componentes).
CREATE TABLE servicios.det_componentes (
    idcomponente serial        PRIMARY KEY,
    idservicio   varchar(10)   NOT NULL,
    anio_serv    varchar(4)    NOT NULL,
    idmeses_serv varchar(2)    NOT NULL,
    iddetalle    varchar(10)   NOT NULL,
    idproducto   varchar(15)   NOT NULL DEFAULT '',
    descripcion  varchar(200)  NOT NULL,
    cantidad     numeric(12,2) NOT NULL,
    FOREIGN KEY (idservicio, anio_serv, idmeses_serv, iddetalle) REFERENCES servicios.det_servicio
);
INSERT INTO servicios.det_componentes (idservicio, anio_serv, idmeses_serv, iddetalle, descripcion, cantidad)
VALUES ('1', to_char(current_date, 'YYYY'), to_char(current_date, 'MM'), '1', 'ACEITE 20W50 1/4 GL', 1);

-- The inventory items that a line came in with (det_inventario).
CREATE TABLE servicios.det_inventario (
    idservicio   varchar(10) NOT NULL,
    anio_serv    varchar(4)  NOT NULL,
    idmeses_serv varchar(2)  NOT NULL,
    iddetalle    varchar(10) NOT NULL,
    idinvt       varchar(10) NOT NULL REFERENCES servicios.inventario,
    PRIMARY KEY (idservicio, anio_serv, idmeses_serv, iddetalle, idinvt),
    FOREIGN KEY (idservicio, anio_serv, idmeses_serv, iddetalle) REFERENCES servicios.det_servicio
);

-- The Servicios menu (codmenu 13000) and its screens, with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (13000, 'Servicios', true, 13000, NULL, NULL, NULL, '0', NULL)
ON CONFLICT DO NOTHING;
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (13010, 'Registro de Fallas', false, 13010, 'org.elretec.amipro.servicios.frmRegistraFalla', 13000, 1, '0', NULL),
 (13020, 'Registro de Soluciones', false, 13020, 'org.elretec.amipro.servicios.frmRegistrarSoluciones', 13000, 2, '0', NULL),
 (13030, 'Inventario de Servicios', false, 13030, 'org.elretec.amipro.servicios.frmRegInventarioSer', 13000, 3, '0', NULL),
 (13040, 'Listado de Servicios', false, 13040, 'org.elretec.amipro.servicios.frmListadoServiciosTecnicos', 13000, 4, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 13000 AND 13999
ON CONFLICT DO NOTHING;
