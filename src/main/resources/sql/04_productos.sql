-- Products, their prices by price list, unit and price type, price lists, brands, colours,
-- sizes, the warehouses of each user and the system flags that the product screen reads; seed
-- rows and menu rows (codes 3000-3999). Groups, sub-groups and units are in 01_catalogos.sql.

-- System flags (LogConfiguracion): a row with estado true turns the behaviour idflagconfig on;
-- the forms read the rows with the operacion they expect (1: no colour and size, 10: codes
-- made by the program, 12: stock control, 18: default price list valor). Column order as the
-- forms read them by index (0 flag, 2 on, 7 valor). Only 18 is seeded here (after the price lists); every
-- other default stands.
CREATE TABLE IF NOT EXISTS sistema.flag_config (
    idflagconfig   integer       NOT NULL,
    descripcion    varchar(100)  NOT NULL DEFAULT '',
    estado         boolean       NOT NULL DEFAULT true,
    operacion      boolean       NOT NULL DEFAULT true,
    idtienda       varchar(3),
    cod_usuario    varchar(10),
    fecha_registro timestamp     DEFAULT now(),
    valor          numeric(12,2) NOT NULL DEFAULT 0,
    PRIMARY KEY (idflagconfig, operacion)
);

-- The warehouses that each user works in; the first is the user's default.
CREATE TABLE configuracion.almacen_usuario (
    idusuario      varchar(10)  NOT NULL,
    idalmacen      integer      NOT NULL REFERENCES configuracion.almacen,
    PRIMARY KEY (idusuario, idalmacen)
);
INSERT INTO configuracion.almacen_usuario VALUES ('001', 1);

-- Brands, colours and sizes have text codes: the product form selects them by the code as text.
CREATE TABLE configuracion.marca (
    idmarca        varchar(3)   PRIMARY KEY,
    nombre         varchar(60)  NOT NULL,
    estado         char(1)      DEFAULT '1'
);
INSERT INTO configuracion.marca (idmarca, nombre) VALUES ('01', 'GENERICO'), ('02', 'SAMSUNG'), ('03', 'LG');

-- Colours: 0 id, 1 code, 2 name (the name is what the combo shows).
CREATE TABLE configuracion.color (
    idcolor        varchar(3)   PRIMARY KEY,
    codigo         varchar(5)   NOT NULL,
    nombre         varchar(40)  NOT NULL
);
INSERT INTO configuracion.color VALUES ('01', 'BL', 'BLANCO'), ('02', 'NG', 'NEGRO');

CREATE TABLE configuracion.talla (
    idtalla        varchar(3)   PRIMARY KEY,
    nombre         varchar(20)  NOT NULL
);
INSERT INTO configuracion.talla VALUES ('01', 'UNICA'), ('02', 'GRANDE');

-- Price types (contado, credito...), each price row is of one.
CREATE TABLE configuracion.tipos_precio (
    idtipos_precio varchar(2)   PRIMARY KEY,
    descripcion    varchar(40)  NOT NULL,
    estado         char(1)      DEFAULT 'A'
);
INSERT INTO configuracion.tipos_precio VALUES ('01', 'CONTADO', 'A'), ('02', 'CREDITO', 'A');

-- Price lists: estado 'A' active, 'I' inactive.
CREATE TABLE configuracion.listaprecios (
    idlistaprecios serial       PRIMARY KEY,
    nombre         varchar(50)  NOT NULL,
    fec_inicio     timestamp    NOT NULL DEFAULT date_trunc('day', now()),
    fec_caduca     timestamp    NOT NULL DEFAULT date_trunc('day', now()) + interval '1 year',
    estado         char(1)      NOT NULL DEFAULT 'A',
    observaciones  varchar(200),
    idusuario      varchar(10),
    fecha_registro timestamp    DEFAULT now()
);
INSERT INTO configuracion.listaprecios (nombre, idusuario) VALUES ('LISTA GENERAL', '001');
-- The orders' and sales' lines take their price from the default list: flag 18, valor its number.
INSERT INTO sistema.flag_config (idflagconfig, descripcion, estado, operacion, valor) VALUES (18, 'LISTA DE PRECIOS PREDETERMINADA', true, true, 1);

-- Products. The flags are '1' or '0'; generico keeps "description|model" as typed.
CREATE TABLE configuracion.producto (
    idproducto           varchar(20)  PRIMARY KEY,
    descripcion          varchar(150) NOT NULL,
    descripcion_larga    varchar(250) NOT NULL DEFAULT '',
    codbar               varchar(30),
    codigo_equivalente   varchar(10),
    idsubgrupo           integer      NOT NULL REFERENCES configuracion.subgrupo,
    idmarca              varchar(3)   REFERENCES configuracion.marca,
    idcolor              varchar(3)   REFERENCES configuracion.color,
    idtalla              varchar(3)   REFERENCES configuracion.talla,
    idcombo              integer      DEFAULT 0,
    generico             varchar(200),
    inc_serie            char(1)      DEFAULT '0',
    inc_barra            char(1)      DEFAULT '0',
    prod_serv            char(1)      DEFAULT '0',
    estado               char(1)      DEFAULT '1',
    impuesto             numeric(10,2) DEFAULT 0,
    porcent_igv          numeric(5,2) DEFAULT 0,
    partida_arancelaria  varchar(20),
    ubica_almacen        varchar(60)  DEFAULT '',
    pide_objetivos       char(1)      DEFAULT '0',
    obs_compra           varchar(250) DEFAULT '',
    obs_venta            varchar(250) DEFAULT '',
    controla_stock       char(1)      DEFAULT '1',
    dev_envaces          char(1)      DEFAULT '0',
    reintegro_tributario char(1)      DEFAULT '0',
    perecible            char(1)      DEFAULT '0',
    vende_pack           char(1)      DEFAULT '0',
    sujeto_persepcion    char(1)      DEFAULT '0',
    idusuario            varchar(10),
    fec_creacion         timestamp    DEFAULT now()
);

-- Stock of each product in each warehouse, in its base unit: available, in transit, committed.
CREATE TABLE configuracion.producto_almacen (
    idproducto         varchar(20)   NOT NULL REFERENCES configuracion.producto ON DELETE CASCADE,
    idalmacen          integer       NOT NULL REFERENCES configuracion.almacen,
    stock              numeric(12,3) NOT NULL DEFAULT 0,
    stock_transito     numeric(12,3) NOT NULL DEFAULT 0,
    stock_comprometido numeric(12,3) NOT NULL DEFAULT 0,
    PRIMARY KEY (idproducto, idalmacen)
);

-- Prices of a product by price list, unit and price type.
CREATE TABLE configuracion.lista_precios_producto (
    idlistaprecios  integer       NOT NULL REFERENCES configuracion.listaprecios,
    idproducto      varchar(20)   NOT NULL REFERENCES configuracion.producto ON DELETE CASCADE,
    idunimed        integer       NOT NULL REFERENCES configuracion.unidadmedida,
    idtipos_precio  varchar(2)    NOT NULL REFERENCES configuracion.tipos_precio,
    costo           numeric(12,4) NOT NULL DEFAULT 0,
    flete           numeric(12,4) NOT NULL DEFAULT 0,
    otros_costos    numeric(12,4) NOT NULL DEFAULT 0,
    peso            numeric(12,4) NOT NULL DEFAULT 0,
    costo_unitario  numeric(12,4) NOT NULL DEFAULT 0,
    pvp             numeric(12,4) NOT NULL DEFAULT 0,
    porcent_utilidad numeric(12,4) NOT NULL DEFAULT 0,
    val_unidad      numeric(12,4) NOT NULL DEFAULT 1,
    val_minimo      numeric(12,4) NOT NULL DEFAULT 0,
    precio1 numeric(12,4) NOT NULL DEFAULT 0, precio2 numeric(12,4) NOT NULL DEFAULT 0,
    precio3 numeric(12,4) NOT NULL DEFAULT 0, precio4 numeric(12,4) NOT NULL DEFAULT 0,
    precio5 numeric(12,4) NOT NULL DEFAULT 0,
    porcent_util1 numeric(12,4) NOT NULL DEFAULT 0, porcent_util2 numeric(12,4) NOT NULL DEFAULT 0,
    porcent_util3 numeric(12,4) NOT NULL DEFAULT 0, porcent_util4 numeric(12,4) NOT NULL DEFAULT 0,
    porcent_util5 numeric(12,4) NOT NULL DEFAULT 0,
    predeterminado  boolean       NOT NULL DEFAULT false,
    estado          char(1)       NOT NULL DEFAULT '1',
    idusuario       varchar(10),
    fecha_registro  timestamp     DEFAULT now(),
    PRIMARY KEY (idlistaprecios, idproducto, idunimed, idtipos_precio)
);

-- The technical sheet of a product (characteristics dialog), by column number as it reads it:
-- 0 id, 1 brand, 2 colour, 3 class, 4 year of make, 5 model, 6 engine power, 7 fuel, 8 body,
-- 9 wheel formula, 10 wheels, 11 axles, 12 length, 13 width, 14 height, 15 gross weight, 16 net
-- weight, 17 payload, 18 seats, 19 passengers, 20 cylinders, 21 displacement, 22 version.
CREATE TABLE configuracion.caracteristicas_producto (
    idcaracteristica serial PRIMARY KEY,
    idmarca          varchar(10),
    color            varchar(40) NOT NULL DEFAULT '',
    cat_clase        varchar(40) NOT NULL DEFAULT '',
    anio_fabricacion varchar(10) NOT NULL DEFAULT '',
    modelo           varchar(60) NOT NULL DEFAULT '',
    potencia_motor   varchar(30) NOT NULL DEFAULT '',
    combustible      varchar(30) NOT NULL DEFAULT '',
    carroceria       varchar(40) NOT NULL DEFAULT '',
    formula_rodante  varchar(20) NOT NULL DEFAULT '',
    nro_ruedas       varchar(10) NOT NULL DEFAULT '',
    nro_ejes         varchar(10) NOT NULL DEFAULT '',
    longitud         varchar(20) NOT NULL DEFAULT '',
    ancho            varchar(20) NOT NULL DEFAULT '',
    altura           varchar(20) NOT NULL DEFAULT '',
    peso_bruto       varchar(20) NOT NULL DEFAULT '',
    peso_neto        varchar(20) NOT NULL DEFAULT '',
    carga_util       varchar(20) NOT NULL DEFAULT '',
    nro_asientos     varchar(10) NOT NULL DEFAULT '',
    nro_pasajeros    varchar(10) NOT NULL DEFAULT '',
    nro_cilindros    varchar(10) NOT NULL DEFAULT '',
    cilindrada       varchar(20) NOT NULL DEFAULT '',
    version          varchar(40) NOT NULL DEFAULT '',
    idproducto       varchar(20) NOT NULL REFERENCES configuracion.producto ON DELETE CASCADE,
    nroserie         varchar(40),
    nro_chasis       varchar(40),
    nro_motor        varchar(40),
    traccion         varchar(20),
    codigo_cayman    varchar(20),
    dist_entre_ejes  varchar(20),
    nro_puertas      varchar(10),
    anio_modelo      varchar(10),
    nro_unidad       varchar(20)
);

-- Products with the names of their group, sub-group (familia) and brand, by column name.
CREATE VIEW configuracion.v_productos AS
SELECT p.*, p.estado AS std_prod, s.idgrupo, g.nombre AS grupo, s.nombre AS familia, m.nombre AS marca
  FROM configuracion.producto p
  JOIN configuracion.subgrupo s ON s.idsubgrupo = p.idsubgrupo
  JOIN configuracion.grupo g ON g.idgrupo = s.idgrupo
  LEFT JOIN configuracion.marca m ON m.idmarca = p.idmarca;

-- A product's prices, by column number as the screens read them: 0 list, 1 product, 2 unit,
-- 3 cost, 4 freight, 7 state, 8 weight, 9 default, 10 value of the unit, 11 unit cost,
-- 14 adjusted cost, 16 other costs, 18 price type, 26 unit's name, 31 minimum, 32-36 prices
-- 1-5, 37-41 profit percentages 1-5; std_lista_precio and std_tip_precio are the list's and
-- the price type's states.
CREATE VIEW configuracion.v_lista_precios_productos AS
SELECT lp.idlistaprecios, lp.idproducto, lp.idunimed, lp.costo, lp.flete, p.descripcion,
       l.nombre AS lista, lp.estado, lp.peso, lp.predeterminado, lp.val_unidad, lp.costo_unitario,
       lp.pvp, lp.porcent_utilidad, lp.costo_unitario AS costo_ajuste, t.descripcion AS tipo_precio,
       lp.otros_costos, l.estado AS std_lista_precio, lp.idtipos_precio, t.estado AS std_tip_precio,
       lp.idusuario, lp.fecha_registro, u.abreviatura, u.equivalencia, l.fec_inicio, l.fec_caduca,
       u.nombre AS unidad, p.idsubgrupo, p.codbar, p.codigo_equivalente, p.estado AS std_prod,
       lp.val_minimo, lp.precio1, lp.precio2, lp.precio3, lp.precio4, lp.precio5,
       lp.porcent_util1, lp.porcent_util2, lp.porcent_util3, lp.porcent_util4, lp.porcent_util5
  FROM configuracion.lista_precios_producto lp
  JOIN configuracion.producto p ON p.idproducto = lp.idproducto
  JOIN configuracion.listaprecios l ON l.idlistaprecios = lp.idlistaprecios
  JOIN configuracion.tipos_precio t ON t.idtipos_precio = lp.idtipos_precio
  JOIN configuracion.unidadmedida u ON u.idunimed = lp.idunimed;

-- A product's stock by warehouse and by each unit it is priced in (the stock divided by the
-- unit's equivalence), by column number: 0 warehouse, 1 unit, 2 in transit, 3 available,
-- 4 committed, 8 warehouse code; filtered by idproducto, idalmacen, idunimed, idtienda.
CREATE VIEW configuracion.v_producto_stock AS
SELECT a.nombre AS almacen, u.nombre AS unidad, round(s.stock_transito / coalesce(u.equivalencia, 1), 3) AS stock_transito,
       round(s.stock / coalesce(u.equivalencia, 1), 3) AS stock,
       round(s.stock_comprometido / coalesce(u.equivalencia, 1), 3) AS stock_comprometido,
       s.idproducto, u.idunimed, a.idtienda, s.idalmacen
  FROM configuracion.producto_almacen s
  JOIN configuracion.almacen a ON a.idalmacen = s.idalmacen
  LEFT JOIN (SELECT DISTINCT idproducto, idunimed FROM configuracion.lista_precios_producto) p ON p.idproducto = s.idproducto
  LEFT JOIN configuracion.unidadmedida u ON u.idunimed = p.idunimed;

-- Two products with a price each, for the screens that sell and move them.
INSERT INTO configuracion.producto (idproducto, descripcion, descripcion_larga, codigo_equivalente, idsubgrupo,
                                    idmarca, generico, idusuario) VALUES
    ('000001', 'REFRIGERADORA 300L', 'REFRIGERADORA  SAMSUNG  RT300', '00001', 1, '02', 'REFRIGERADORA|RT300', '001'),
    ('000002', 'COCINA 4 HORNILLAS', 'COCINA  LG  CK4', '00002', 2, '03', 'COCINA|CK4', '001');
INSERT INTO configuracion.producto_almacen (idproducto, idalmacen, stock) VALUES ('000001', 1, 10), ('000002', 1, 5);
INSERT INTO configuracion.lista_precios_producto (idlistaprecios, idproducto, idunimed, idtipos_precio, costo,
        costo_unitario, precio1, porcent_util1, predeterminado, idusuario) VALUES
    (1, '000001', 1, '01', 1000, 1000, 1300, 30, true, '001'),
    (1, '000002', 1, '01', 500, 500, 600, 20, true, '001');

-- Menu rows under Configuracion (codmenu 1).
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden) VALUES
 (3000, 'Lista de Precios', false, 3000, 'org.elretec.amipro.configuracion.frmListaPrecios', 1, 30),
 (3001, 'Producto', false, 3001, 'org.elretec.amipro.configuracion.frmProducto', 1, 31),
 (3002, 'Productos', false, 3002, 'org.elretec.amipro.configuracion.frmMaestroProductos', 1, 32),
 (3003, 'Kit de Productos', false, 3003, 'org.elretec.amipro.configuracion.frmKitproductos', 1, 33);

INSERT INTO seguridad.roles (idusuario, codmenu, rol)
SELECT '001', codmenu, true FROM seguridad.menus WHERE codmenu BETWEEN 3000 AND 3999;
