-- P16: what the shared lookup lists (listados) read.

-- Ubigeo: departments, provinces, districts (codes of 2, 4 and 6 digits), and the sales zones of
-- each district.
CREATE TABLE configuracion.departamento (
    iddpto         varchar(2)  PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
CREATE TABLE configuracion.provincia (
    idprovincia    varchar(4)  PRIMARY KEY,
    iddpto         varchar(2)  NOT NULL REFERENCES configuracion.departamento,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
CREATE TABLE configuracion.distrito (
    iddistrito     varchar(6)  PRIMARY KEY,
    idprovincia    varchar(4)  NOT NULL REFERENCES configuracion.provincia,
    nombre         varchar(60) NOT NULL,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);
CREATE TABLE configuracion.zona (
    idzona         varchar(4)  PRIMARY KEY,
    nombre         varchar(60) NOT NULL,
    iddistrito     varchar(6)  NOT NULL REFERENCES configuracion.distrito,
    estado         char(1)     DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp   DEFAULT now()
);

-- LogProvincia.SeleccionarProvDpto: 0 cod, 1 nombreprov, 2 nombredpto, 3 cod_dpto, 4 idprovincia.
CREATE VIEW configuracion.v_provincias AS
SELECT p.idprovincia AS cod, p.nombre AS nombreprov, d.nombre AS nombredpto, d.iddpto AS cod_dpto, p.idprovincia
  FROM configuracion.provincia p
  JOIN configuracion.departamento d ON d.iddpto = p.iddpto;

-- LogProvincia.SeleccionarUbigeo: 0 iddistrito, 1 departamento, 2 provincia, 3 distrito, 4 idprovincia.
CREATE VIEW configuracion.v_ubigeo AS
SELECT t.iddistrito, d.nombre AS departamento, p.nombre AS provincia, t.nombre AS distrito, p.idprovincia
  FROM configuracion.distrito t
  JOIN configuracion.provincia p ON p.idprovincia = t.idprovincia
  JOIN configuracion.departamento d ON d.iddpto = p.iddpto;

-- LogDistrito.SeleccionarDptoProvDist: 0 cod_dist, 1 ubigeo, 2 distrito, 3 provincia, 4 idprovincia.
CREATE VIEW configuracion.v_distritos AS
SELECT iddistrito AS cod_dist, departamento || ' - ' || provincia || ' - ' || distrito AS ubigeo,
       distrito, provincia, idprovincia
  FROM configuracion.v_ubigeo;

-- LogZona.SeleccionarDptoProvDistZona: 0 cod_zona, 1 nombrezona, 2 ubigeo, 3 iddistrito, 4 idprovincia.
CREATE VIEW configuracion.v_zonas AS
SELECT z.idzona AS cod_zona, z.nombre AS nombrezona, v.ubigeo, z.iddistrito, v.idprovincia
  FROM configuracion.zona z
  JOIN configuracion.v_distritos v ON v.cod_dist = z.iddistrito;

INSERT INTO configuracion.departamento (iddpto, nombre, cod_usuario) VALUES
    ('04', 'AREQUIPA', '001'),
    ('15', 'LIMA', '001');
INSERT INTO configuracion.provincia (idprovincia, iddpto, nombre, cod_usuario) VALUES
    ('0401', '04', 'AREQUIPA', '001'),
    ('1501', '15', 'LIMA', '001'),
    ('1508', '15', 'HUAURA', '001');
INSERT INTO configuracion.distrito (iddistrito, idprovincia, nombre, cod_usuario) VALUES
    ('040101', '0401', 'AREQUIPA', '001'),
    ('040103', '0401', 'CAYMA', '001'),
    ('150101', '1501', 'LIMA', '001'),
    ('150122', '1501', 'MIRAFLORES', '001'),
    ('150801', '1508', 'HUACHO', '001');
INSERT INTO configuracion.zona (idzona, nombre, iddistrito, cod_usuario) VALUES
    ('0001', 'CENTRO', '150101', '001'),
    ('0002', 'MALECON', '150122', '001'),
    ('0003', 'CERCADO AQP', '040101', '001');

-- LogCommon.v_sucursal, the stores that frmListarSucursal lists: 0 id_sucursal (the store's code
-- as a number, as the security screen compares it), 1 nombre, 2 direccion, 3 idsucursal,
-- 4 sucursal, 5 id_empresa, 6 empresa.
CREATE VIEW sistema.v_sucursal AS
SELECT t.idtienda::integer AS id_sucursal, t.descripcion AS nombre, t.direccion, s.idsucursal,
       s.descripcion AS sucursal, e.id_empresa, e.razon_social AS empresa
  FROM sistema.tienda t
  JOIN sistema.sucursal s ON s.idsucursal = t.idsucursal
  JOIN sistema.empresa e ON e.id_empresa = s.id_empresa;

INSERT INTO sistema.tienda (idtienda, idsucursal, descripcion, direccion)
VALUES ('002', '001', 'TIENDA NORTE', 'Av. Norte 456') ON CONFLICT DO NOTHING;
