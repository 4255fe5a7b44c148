-- Warehouse (almacen). Extends the products and stock of 04_productos.sql and the guides of
-- 02_listados.sql.

-- The Almacen menu (codmenu 12000) and its screens, with admin's right.
INSERT INTO seguridad.menus (codmenu, descripcion, menu_item, item, formulario, fk_codmenu, item_orden, maximizado, icono) VALUES
 (12000, 'Almacen', true, 12000, NULL, NULL, NULL, '0', NULL),
 (12010, 'Consulta de Stock', false, 12010, 'org.elretec.amipro.almacen.frmConsultaStock', 12000, 1, '0', NULL),
 (12020, 'Consulta de Guias de Remision', false, 12020, 'org.elretec.amipro.almacen.frmReporteGuiasRemision', 12000, 2, '0', NULL),
 (12030, 'Stock por Almacen', false, 12030, 'org.elretec.amipro.almacen.frmStokporAlmacen', 12000, 3, '0', NULL),
 (12040, 'Confirmacion de Transferencias', false, 12040, 'org.elretec.amipro.almacen.frmConfirmacionTransferencia', 12000, 4, '0', NULL);

INSERT INTO seguridad.roles (idusuario, codmenu, rol, toolbar)
SELECT '001', codmenu, true, false FROM seguridad.menus WHERE codmenu BETWEEN 12000 AND 12999
ON CONFLICT DO NOTHING;


-- LogAlmacen.v_listar_stock_producto, by column number: 0 familia, 1 idproducto, 2 producto,
-- 3 grupo, 4 origen (not kept: empty), 5 idgrupo.
CREATE VIEW almacen.v_listar_stock_producto AS
SELECT s.nombre AS familia, p.idproducto, p.descripcion AS producto, g.nombre AS grupo, ''::varchar AS origen, g.idgrupo
  FROM configuracion.producto p
  JOIN configuracion.subgrupo s ON s.idsubgrupo = p.idsubgrupo
  JOIN configuracion.grupo g ON g.idgrupo = s.idgrupo
 ORDER BY s.nombre, p.idproducto;

-- LogAlmacen.v_listar_stock_almacen: 0 idproducto, 1-9 its stock in the first nine warehouses by
-- code (the columns of frmStokporAlmacen), 10 its stock in all of them.
CREATE VIEW almacen.v_listar_stock_almacen AS
SELECT idproducto, coalesce(alm1, 0) AS alm1, coalesce(alm2, 0) AS alm2, coalesce(alm3, 0) AS alm3,
       coalesce(alm4, 0) AS alm4, coalesce(alm5, 0) AS alm5, coalesce(alm6, 0) AS alm6, coalesce(alm7, 0) AS alm7,
       coalesce(alm8, 0) AS alm8, coalesce(alm9, 0) AS alm9, total
  FROM (SELECT s.idproducto,
       sum(s.stock) FILTER (WHERE a.n = 1) AS alm1, sum(s.stock) FILTER (WHERE a.n = 2) AS alm2,
       sum(s.stock) FILTER (WHERE a.n = 3) AS alm3, sum(s.stock) FILTER (WHERE a.n = 4) AS alm4,
       sum(s.stock) FILTER (WHERE a.n = 5) AS alm5, sum(s.stock) FILTER (WHERE a.n = 6) AS alm6,
       sum(s.stock) FILTER (WHERE a.n = 7) AS alm7, sum(s.stock) FILTER (WHERE a.n = 8) AS alm8,
       sum(s.stock) FILTER (WHERE a.n = 9) AS alm9, sum(s.stock) AS total
  FROM configuracion.producto_almacen s
  JOIN (SELECT idalmacen, row_number() OVER (ORDER BY idalmacen) AS n FROM configuracion.almacen) a ON a.idalmacen = s.idalmacen
 GROUP BY s.idproducto) t;

-- Initial inventory: what each warehouse held of a product when the system started, at its cost
-- (the same table and rows as 30_reportes.sql, which loads after this file); the seeded
-- stock (04_productos.sql), as nothing seeded has moved it since.
CREATE TABLE IF NOT EXISTS almacen.inventario_inicial (
    idalmacen  integer       NOT NULL REFERENCES configuracion.almacen,
    idproducto varchar(20)   NOT NULL REFERENCES configuracion.producto,
    fecha      date          NOT NULL DEFAULT current_date,
    cantidad   numeric(12,3) NOT NULL,
    costo      numeric(12,4) NOT NULL DEFAULT 0,
    PRIMARY KEY (idalmacen, idproducto)
);
INSERT INTO almacen.inventario_inicial (idalmacen, idproducto, fecha, cantidad, costo) VALUES
    (1, '000001', current_date - 60, 10, 950), (1, '000002', current_date - 60, 5, 480)
ON CONFLICT DO NOTHING;

-- The moves of the kardex (almacen.v_kardex_movimientos) are in 27_kardex.sql, after the transfers.

-- LogInventarios.ISP_kardex_valorado_COSTO_PROMEDIO: the kardex of the products and warehouses that
-- the condition names (on producto and d), between two dates, valued at the average cost: an
-- entry adds at its cost, an exit (a sale, or a guide of the given document type and state) leaves
-- at the average cost of the moment; the balance carries the moves before the first date, whose rows are not
-- returned. Columns: 0 codarti ... 11-13 entry, 14-16 exit, 17-19 balance
-- (quantity, unit cost, total), 20 movi, 21 fila, 22 idunimed, 23 idalmacen.
CREATE FUNCTION almacen.isp_kardex_valorado_costo_promedio(p_desde timestamp, p_hasta timestamp,
        p_tipdoc varchar, p_estado varchar, p_condicion text)
RETURNS TABLE (codarti varchar, descrip varchar, grupo varchar, linea varchar, unidmed varchar,
        contenido numeric, fecha timestamp, tipodoc varchar, documento varchar, cliprov varchar, ruc varchar,
        cant1 numeric, c_unid1 numeric, total1 numeric, cant2 numeric, c_unid2 numeric, total2 numeric,
        cant3 numeric, c_unid3 numeric, total3 numeric, movi varchar, fila integer, idunimed integer, idalmacen integer)
LANGUAGE plpgsql AS $$
DECLARE
    r record;
    clave text := '';
BEGIN
    fila := 0;
    FOR r IN EXECUTE 'SELECT d.*, producto.descripcion, g.nombre AS grupo, s.nombre AS linea, u.abreviatura, u.equivalencia'
            || ' FROM almacen.v_kardex_movimientos d JOIN configuracion.producto producto ON producto.idproducto = d.idproducto'
            || ' JOIN configuracion.subgrupo s ON s.idsubgrupo = producto.idsubgrupo JOIN configuracion.grupo g ON g.idgrupo = s.idgrupo'
            || ' JOIN configuracion.unidadmedida u ON u.idunimed = d.idunimed '
            || p_condicion
            || ' AND d.fecha <= $2 AND (d.movi = ''E'' OR NOT d.guia OR (d.idtipcomprobante = $3 AND d.estado = $4))'
            || ' ORDER BY d.idproducto, d.idalmacen, d.fecha, d.movi'
            USING p_desde, p_hasta, p_tipdoc, p_estado
    LOOP
        IF clave <> r.idproducto || '/' || r.idalmacen THEN
            clave := r.idproducto || '/' || r.idalmacen;
            cant3 := 0; c_unid3 := 0; total3 := 0;
        END IF;
        codarti := r.idproducto; descrip := r.descripcion; grupo := r.grupo; linea := r.linea;
        unidmed := r.abreviatura; contenido := r.equivalencia; fecha := r.fecha; tipodoc := r.tipodoc;
        documento := r.documento; cliprov := r.cliprov; ruc := r.ruc; movi := r.movi;
        idunimed := r.idunimed; idalmacen := r.idalmacen;
        cant1 := 0; c_unid1 := 0; total1 := 0; cant2 := 0; c_unid2 := 0; total2 := 0;
        IF r.movi = 'E' THEN
            cant1 := r.cantidad; c_unid1 := r.costo; total1 := round(r.cantidad * r.costo, 2);
            cant3 := cant3 + cant1; total3 := total3 + total1;
        ELSE
            cant2 := r.cantidad; c_unid2 := c_unid3; total2 := round(r.cantidad * c_unid3, 2);
            cant3 := cant3 - cant2; total3 := total3 - total2;
        END IF;
        c_unid3 := CASE WHEN cant3 <> 0 THEN round(total3 / cant3, 4) ELSE c_unid3 END;
        IF r.fecha >= p_desde THEN
            fila := fila + 1;
            RETURN NEXT;
        END IF;
    END LOOP;
END $$;

-- The line of the seeded transfer guide 3 (awaiting its receipt).
INSERT INTO almacen.det_guiaremision (idguiaremision, item, idproducto, descripcion, cantidad) VALUES
    ('3', 1, '000001', 'REFRIGERADORA 300L', 1);
