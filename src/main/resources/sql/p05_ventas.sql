-- P5: sales (invoicing). The clients and their addresses that the sale is made to, the sales
-- documents (ventas.facturacion) that invoicing writes and the later parts read, and the menu
-- Ventas (codmenu and item 5000..5999).
CREATE SCHEMA IF NOT EXISTS ventas;

-- The ubigeo, zones and instalments (ventas.cuotas) are made by p16, which loads after this file:
-- the columns that name them have no foreign key here, and LogCliente joins them at query time.

-- Sales routes (frmRuta keeps them): a route runs through a zone.
CREATE TABLE IF NOT EXISTS configuracion.ruta (
    idruta         varchar(4)   PRIMARY KEY,
    nombre         varchar(60)  NOT NULL,
    idzona         varchar(4),
    estado         char(1)      DEFAULT '1',
    cod_usuario    varchar(10),
    fecha_registro timestamp    DEFAULT now()
);
INSERT INTO configuracion.ruta (idruta, nombre, idzona, cod_usuario) VALUES
    ('0001', 'RUTA CENTRO', '0001', '001'),
    ('0002', 'RUTA MALECON', '0002', '001')
ON CONFLICT DO NOTHING;

-- Clients (the client screens keep them). idcliente is numeric text (the lists sort by
-- idcliente::numeric); codigo is what the sales forms show. tipo_persona N natural, J juridica;
-- estado_civil S single, C married; auto_credito S when credit is approved without review;
-- copropietario S when the spouse co-owns (the sale then counts the client as married).
CREATE TABLE IF NOT EXISTS configuracion.cliente (
    idcliente      varchar(10)   PRIMARY KEY,
    codigo         varchar(15)   NOT NULL,
    nombre         varchar(150)  NOT NULL,
    nom_comercial  varchar(150)  NOT NULL DEFAULT '',
    nro_documento  varchar(11)   NOT NULL,
    tipo_persona   char(1)       NOT NULL DEFAULT 'N',
    estado_civil   char(1)       NOT NULL DEFAULT 'S',
    linea_credito  numeric(12,2) NOT NULL DEFAULT 0,
    auto_credito   char(1)       NOT NULL DEFAULT 'N',
    copropietario  char(1)       NOT NULL DEFAULT 'N',
    estado         char(1)       NOT NULL DEFAULT 'A',
    cod_usuario    varchar(10),
    fecha_registro timestamp     DEFAULT now()
);

-- A client's addresses, each on a route and zone of a district; estado A active, I inactive.
CREATE TABLE IF NOT EXISTS configuracion.dircliente (
    iddircliente   varchar(10)   PRIMARY KEY,
    idcliente      varchar(10)   NOT NULL REFERENCES configuracion.cliente,
    direccion      varchar(200)  NOT NULL,
    idruta         varchar(4)    REFERENCES configuracion.ruta,
    idzona         varchar(4),
    iddistrito     varchar(6)    NOT NULL,
    estado         char(1)       NOT NULL DEFAULT 'A'
);

-- Sales documents (header). idfacturacion is the movement number; the document is
-- idtipcomprobante + serie_documento + nro_documento. estado A active; anulado S when voided;
-- estado_credito S for a sale on credit of dias_credito days, its instalments in ventas.cuotas.
CREATE TABLE IF NOT EXISTS ventas.facturacion (
    idfacturacion    varchar(12)   PRIMARY KEY,
    fecha_mov        timestamp     NOT NULL DEFAULT now(),
    idtipcomprobante varchar(3)    NOT NULL REFERENCES configuracion.tipcomprobante,
    serie_documento  varchar(4)    NOT NULL,
    nro_documento    varchar(10)   NOT NULL,
    idcliente        varchar(10)   NOT NULL REFERENCES configuracion.cliente,
    iddircliente     varchar(10)   REFERENCES configuracion.dircliente,
    idrutacli        varchar(4),
    idpersonal       varchar(10)   NOT NULL DEFAULT '',
    idtienda         varchar(3)    NOT NULL,
    iddivisa         integer       NOT NULL DEFAULT 1,
    idtipocambio     integer,
    idtransaccion    varchar(3),
    idtipooperacion  integer,
    estado_credito   char(1)       NOT NULL DEFAULT 'N',
    dias_credito     integer       NOT NULL DEFAULT 0,
    porcent_igv      numeric(5,2)  NOT NULL DEFAULT 0,
    porcent_dscto    numeric(5,2)  NOT NULL DEFAULT 0,
    monto_subtotal   numeric(12,2) NOT NULL DEFAULT 0,
    monto_igv        numeric(12,2) NOT NULL DEFAULT 0,
    monto_total      numeric(12,2) NOT NULL DEFAULT 0,
    retencion        numeric(12,2) NOT NULL DEFAULT 0,
    glosa            varchar(250)  NOT NULL DEFAULT '',
    estado           char(1)       NOT NULL DEFAULT 'A',
    anulado          char(1)       NOT NULL DEFAULT 'N',
    facturado        char(1)       NOT NULL DEFAULT 'S',
    impreso          char(1)       NOT NULL DEFAULT 'N',
    nro_impresiones  integer       NOT NULL DEFAULT 0,
    idusuario        varchar(10),
    fecha_registro   timestamp     DEFAULT now(),
    UNIQUE (idtipcomprobante, serie_documento, nro_documento)
);

INSERT INTO configuracion.cliente (idcliente, codigo, nombre, nom_comercial, nro_documento, tipo_persona,
        estado_civil, linea_credito, auto_credito, copropietario, cod_usuario) VALUES
    ('1', 'C0001', 'CLIENTES VARIOS', '', '00000000', 'N', 'S', 0, 'N', 'N', '001'),
    ('2', 'C0002', 'JUAN PEREZ QUISPE', '', '41234567', 'N', 'C', 1500, 'S', 'N', '001'),
    ('3', 'C0003', 'FERRETERIA EL PERNO SAC', 'EL PERNO', '20456789012', 'J', 'S', 5000, 'N', 'N', '001')
ON CONFLICT DO NOTHING;
INSERT INTO configuracion.dircliente (iddircliente, idcliente, direccion, idruta, idzona, iddistrito) VALUES
    ('1', '1', 'Av. Principal 123, Lima', '0001', '0001', '150101'),
    ('2', '2', 'Av. Arequipa 800, Lima', '0001', '0001', '150101'),
    ('3', '3', 'Jr. Lampa 120, Lima', '0001', '0001', '150101'),
    ('4', '3', 'Malecon Cisneros 500, Miraflores', '0002', '0002', '150122')
ON CONFLICT DO NOTHING;

-- The credit sale whose instalments ventas.cuotas holds (sale '3'), made to the client's address
-- in Miraflores.
INSERT INTO ventas.facturacion (idfacturacion, fecha_mov, idtipcomprobante, serie_documento, nro_documento,
        idcliente, iddircliente, idrutacli, idpersonal, idtienda, idtransaccion, estado_credito, dias_credito,
        porcent_igv, monto_subtotal, monto_igv, monto_total, impreso, nro_impresiones, idusuario) VALUES
    ('3', current_date - 60, '01', 'F001', '00000003', '3', '4', '0002', '001', '001', '20', 'S', 90,
        18, 254.24, 45.76, 300.00, 'S', 1, '001')
ON CONFLICT DO NOTHING;
