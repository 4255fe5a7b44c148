-- The serial numbers of the products in stock (motorcycles, vehicles, appliances), one row a
-- unit: where it is (idalmacen), in which unit it came (id_unimed_compra), its state (estado A: in
-- stock; F: gone out with the sale or exit idfacturacion), the order that holds it (idpedido, '--'
-- when free), the transfer guide that last moved it (idguia_traslado), the purchase or entry note it
-- came with, and its technical sheet.
CREATE TABLE almacen.series_productos (
    idserie          serial       PRIMARY KEY,
    idproducto       varchar(20)  NOT NULL REFERENCES configuracion.producto,
    nroserie         varchar(40)  NOT NULL,
    idalmacen        integer      REFERENCES configuracion.almacen,
    id_unimed_compra varchar(10)  NOT NULL DEFAULT '1',
    estado           char(1)      NOT NULL DEFAULT 'A',
    idpedido         varchar(12)  NOT NULL DEFAULT '--',
    idfacturacion    varchar(12),
    idguia_traslado  varchar(12),
    anio             varchar(4)   NOT NULL DEFAULT '',
    idmeses          varchar(2)   NOT NULL DEFAULT '',
    idcompra         varchar(10)  NOT NULL DEFAULT '',
    id_movalmacen    bigint,
    fec_compra       date,
    item             integer      NOT NULL DEFAULT 1,
    idmarca          varchar(3)   REFERENCES configuracion.marca,
    modelo           varchar(60)  NOT NULL DEFAULT '',
    color            varchar(40)  NOT NULL DEFAULT '',
    nro_chasis       varchar(40)  NOT NULL DEFAULT '',
    nro_motor        varchar(40)  NOT NULL DEFAULT '',
    version          varchar(40)  NOT NULL DEFAULT '',
    traccion         varchar(20)  NOT NULL DEFAULT '',
    peso_bruto       varchar(20)  NOT NULL DEFAULT '',
    codigo_cayman    varchar(20)  NOT NULL DEFAULT '',
    potencia_motor   varchar(30)  NOT NULL DEFAULT '',
    nro_ejes         varchar(10)  NOT NULL DEFAULT '',
    peso_neto        varchar(20)  NOT NULL DEFAULT '',
    combustible      varchar(30)  NOT NULL DEFAULT '',
    dist_entre_ejes  varchar(20)  NOT NULL DEFAULT '',
    nro_puertas      varchar(10)  NOT NULL DEFAULT '',
    anio_fabricacion varchar(10)  NOT NULL DEFAULT '',
    carroceria       varchar(40)  NOT NULL DEFAULT '',
    longitud         varchar(20)  NOT NULL DEFAULT '',
    nro_asientos     varchar(10)  NOT NULL DEFAULT '',
    anio_modelo      varchar(10)  NOT NULL DEFAULT '',
    formula_rodante  varchar(20)  NOT NULL DEFAULT '',
    ancho            varchar(20)  NOT NULL DEFAULT '',
    nro_pasajeros    varchar(10)  NOT NULL DEFAULT '',
    nro_unidad       varchar(20)  NOT NULL DEFAULT '',
    nro_ruedas       varchar(10)  NOT NULL DEFAULT '',
    altura           varchar(20)  NOT NULL DEFAULT '',
    nro_cilindros    varchar(10)  NOT NULL DEFAULT '',
    cilindrada       varchar(20)  NOT NULL DEFAULT '',
    carga_util       varchar(20)  NOT NULL DEFAULT '',
    UNIQUE (idproducto, nroserie)
);

-- LogProducto.ListarSeriesproductos, by column number as the series dialogs read it: 0 idproducto,
-- 1 idcompra, 2 idmeses, 3 anio, 4 nroserie, 5 modelo, 6 idmarca, 7 color, 8 fec_compra, 9 item,
-- 10 id_unimed_compra, 11 nro_chasis, 12 version, 13 traccion, 14 peso_bruto, 15 codigo_cayman,
-- 16 potencia_motor, 17 nro_ejes, 18 peso_neto, 19 nro_motor, 20 combustible, 21 dist_entre_ejes,
-- 22 nro_puertas, 23 anio_fabricacion, 24 carroceria, 25 longitud, 26 nro_asientos, 27 anio_modelo,
-- 28 formula_rodante, 29 ancho, 30 nro_pasajeros, 31 nro_unidad, 32 nro_ruedas, 33 altura,
-- 34 nro_cilindros, 35 cilindrada, 36 carga_util, 37 idpedido, 38 idserie, 39 estado, 40 idalmacen,
-- 41 idfacturacion, 42 id_movalmacen, 43 idunimed (the unit as text), 44 cayman (the Cayman code
-- again, where the entry note reads it); the forms filter by these names.
CREATE VIEW almacen.v_listar_series_productos AS
SELECT idproducto, idcompra, idmeses, anio, nroserie, modelo, idmarca, color, fec_compra, item, id_unimed_compra,
       nro_chasis, version, traccion, peso_bruto, codigo_cayman, potencia_motor, nro_ejes, peso_neto, nro_motor,
       combustible, dist_entre_ejes, nro_puertas, anio_fabricacion, carroceria, longitud, nro_asientos, anio_modelo,
       formula_rodante, ancho, nro_pasajeros, nro_unidad, nro_ruedas, altura, nro_cilindros, cilindrada, carga_util,
       idpedido, idserie, estado, idalmacen, idfacturacion, id_movalmacen, id_unimed_compra AS idunimed,
       codigo_cayman AS cayman
  FROM almacen.series_productos;

-- Three refrigerators of the seeded stock of 000001 in the main warehouse, by serial number.
INSERT INTO almacen.series_productos (idproducto, nroserie, idalmacen, idmarca, modelo, color, nro_motor, nro_chasis) VALUES
    ('000001', 'RT300-0001', 1, '02', 'RT300', 'BLANCO', 'M-0001', 'CH-0001'),
    ('000001', 'RT300-0002', 1, '02', 'RT300', 'PLATA', 'M-0002', 'CH-0002'),
    ('000001', 'RT300-0003', 1, '02', 'RT300', 'BLANCO', 'M-0003', 'CH-0003');

-- A serial number recorded on a sale or exit (ventas.det_series_facturacion) leaves the stock (F,
-- with the document); dropped from it, it is back in stock. One recorded on an order
-- (ventas.det_series_pedido) is held by the order until dropped from it.
CREATE FUNCTION almacen.series_documento() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
    IF TG_TABLE_NAME = 'det_series_facturacion' THEN
        UPDATE almacen.series_productos SET estado = CASE WHEN TG_OP = 'DELETE' THEN 'A' ELSE 'F' END,
               idfacturacion = CASE WHEN TG_OP = 'DELETE' THEN NULL ELSE NEW.idfacturacion END
         WHERE (idproducto, nroserie) = (SELECT (CASE WHEN TG_OP = 'DELETE' THEN OLD ELSE NEW END).idproducto,
                                                (CASE WHEN TG_OP = 'DELETE' THEN OLD ELSE NEW END).nroserie);
    ELSE
        UPDATE almacen.series_productos SET idpedido = CASE WHEN TG_OP = 'DELETE' THEN '--' ELSE NEW.idpedido END
         WHERE (idproducto, nroserie) = (SELECT (CASE WHEN TG_OP = 'DELETE' THEN OLD ELSE NEW END).idproducto,
                                                (CASE WHEN TG_OP = 'DELETE' THEN OLD ELSE NEW END).nroserie);
    END IF;
    RETURN NULL;
END $$;
CREATE TRIGGER series_stock AFTER INSERT OR DELETE ON ventas.det_series_facturacion
    FOR EACH ROW EXECUTE FUNCTION almacen.series_documento();
CREATE TRIGGER series_stock AFTER INSERT OR DELETE ON ventas.det_series_pedido
    FOR EACH ROW EXECUTE FUNCTION almacen.series_documento();
