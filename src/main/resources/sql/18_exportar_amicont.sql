-- TRANSFERENCIA DE ARCHIVOS A CONTABILIDAD AMICONT (sistema.frmExportarAmicont) writes the month's
-- sales and purchases as the accounting system's DBF files (CabMov.dbf, DMov.dbf) into a folder.
-- Loaded after 17_compras.sql, as it reads the purchases.

-- The documents, columns as the export reads them: 0 key, 1 transa (VE sale, CO purchase), 2 seriecor
-- (year and month, YYMM), 3 correl (the document's number in the month), 4-6 type, series, number (its last 7 digits),
-- 7-9 the referred document, 10-13 dates (document, due, issue, record), 14 client or supplier code,
-- 15 name, 16 address, 17 RUC, 18 currency (S soles, D dollars), 19 annulled (S/N), 20 on credit,
-- 21 exchange rate, 22-25 gross, value, IGV and total in soles.
CREATE VIEW ventas.v_listar_cab_mov_exportar AS
SELECT m.id, m.transa, m.seriecor, lpad(row_number() OVER (PARTITION BY m.transa, m.seriecor ORDER BY m.fechaemi, m.id)::text, 7, '0') AS correl,
       m.tdoc, m.sdoc, m.ndoc, m.tref, m.sref, m.nref, m.fechadoc, m.fechavto, m.fechaemi, m.fechareg, m.procli,
       m.nombre, m.direcc, m.ruc, m.moneda, m.anulado, m.credito, m.tcambio, m.bruto * x.tc AS brutonac,
       m.bruto * x.tc AS valorvtan, m.igv * x.tc AS valorigvn, m.total * x.tc AS totalnac
  FROM (SELECT 'V' || f.idfacturacion AS id, 'VE'::varchar AS transa, to_char(f.fecha_emision, 'YYMM') AS seriecor,
               f.idtipcomprobante::varchar AS tdoc, f.serie::varchar AS sdoc, right(f.numero, 7)::varchar AS ndoc,
               coalesce(r.idtipcomprobante, '')::varchar AS tref, coalesce(r.serie, '')::varchar AS sref,
               coalesce(r.numero, '')::varchar AS nref, f.fecha_emision AS fechadoc, f.fecha_emision AS fechavto,
               f.fecha_emision AS fechaemi, f.fecha_registro::date AS fechareg, f.idcliente::varchar AS procli,
               f.cliente::varchar AS nombre, f.direccion::varchar AS direcc, f.nro_documento::varchar AS ruc,
               CASE f.iddivisa WHEN 1 THEN 'S' ELSE 'D' END AS moneda, CASE f.estado WHEN '0' THEN 'S' ELSE 'N' END AS anulado,
               f.idtipventa = 2 AS credito, f.tipocambio AS tcambio, f.subtotal AS bruto, f.igv, f.total
          FROM ventas.facturacion f
          LEFT JOIN ventas.facturacion r ON r.idfacturacion = f.idfact_referencia
         WHERE f.eliminado = 'N'
        UNION ALL
        SELECT 'C' || c.anio || c.idmeses || c.idcompra, 'CO', to_char(c.fecha_emision, 'YYMM'), c.idtipcomprobante,
               c.serie, right(c.nrocomprobante, 7), '', '', c.doc_referencia, c.fecha_emision,
               coalesce(c.fecha_vencimiento, c.fecha_emision), c.fecha_emision, c.fechareg::date, c.idproveedor,
               p.razon_social, coalesce(d.nomvia, ''), p.ruc, CASE c.iddivisa WHEN 1 THEN 'S' ELSE 'D' END,
               CASE c.estado WHEN 3 THEN 'S' ELSE 'N' END,
               EXISTS (SELECT 1 FROM compras.cuentas_xpagar x
                        WHERE x.anio = c.anio AND x.idmeses = c.idmeses AND x.idcompra = c.idcompra),
               c.tipo_cambio, c.valor_afecto + c.valor_exonerado, c.igv, c.total
          FROM compras.compras c
          JOIN configuracion.proveedor p ON p.idproveedor = c.idproveedor
          LEFT JOIN configuracion.dirproveedor d ON d.iddirproveedor = c.iddirproveedor) m
 CROSS JOIN LATERAL (SELECT CASE m.moneda WHEN 'S' THEN 1 ELSE m.tcambio END AS tc) x;

-- Their lines: 0 key, 1-6 as the documents, 7 client or supplier code, 8 currency, 9 exchange rate,
-- 10 description, 11 date (fecha), 12 unit, 13 quantity, 14 price, 15 % discount, 16 amount,
-- 17 amount in soles, 18 account (none kept).
CREATE VIEW ventas.v_listar_det_mov_exporta AS
SELECT c.id, c.transa, c.seriecor, c.correl, c.tdoc, c.sdoc, c.ndoc, c.procli, c.moneda, c.tcambio, l.glosa,
       c.fechaemi AS fecha, l.udespa, l.cantidad, l.precio, l.pordscto, l.monto AS montoitem,
       l.monto * CASE c.moneda WHEN 'S' THEN 1 ELSE c.tcambio END AS montoped, ''::varchar AS cuenta
  FROM ventas.v_listar_cab_mov_exportar c
  JOIN (SELECT 'V' || d.idfacturacion AS id, d.item, d.descripcion::varchar AS glosa, d.unidad::varchar AS udespa,
               d.cantidad, d.precio, d.dscto AS pordscto, d.importe AS monto
          FROM ventas.det_facturacion d
        UNION ALL
        SELECT 'C' || d.anio || d.idmeses || d.idcompra, d.item, p.descripcion, u.abreviatura, d.cantidad, d.precio,
               d.porcent_dscto, round(d.cantidad * d.precio * (1 - d.porcent_dscto / 100), 2)
          FROM compras.det_compras d
          JOIN configuracion.producto p ON p.idproducto = d.idproducto
          JOIN configuracion.unidadmedida u ON u.idunimed = d.idunimed) l ON l.id = c.id
 ORDER BY c.transa, c.seriecor, c.correl, l.item;
