-- What the purchase dialogs need beyond 17_compras.sql.

-- A supplier's instalment may carry interest and a late fee and be a bill of exchange (letra):
-- monto_cuota stays what is owed (capital + interest); the late fee is kept apart.
ALTER TABLE compras.cuotas_xpagar ADD COLUMN IF NOT EXISTS interes numeric(12,2) NOT NULL DEFAULT 0,
    ADD COLUMN IF NOT EXISTS mora numeric(12,2) NOT NULL DEFAULT 0, ADD COLUMN IF NOT EXISTS nro_letra varchar(20);

-- LogCreditos.v_lista_cuotasctas_xpagar (creditos.frmEditaCuotaCtasPagar): 0 account, 1 instalment id, 2 number,
-- 3 due date, 4 capital, 5 interest, 6 amount with late fee, 7 paid, 8 state, 9-13 supplier and document,
-- 14 letter, 15-19 currency, store and purchase, 20 balance, 21 late fee.
CREATE VIEW compras.v_lista_cuotasctas_xpagar AS
SELECT c.idcuenta_xpagar, c.idcuota, c.nrocuota, c.fecha_vencimiento::timestamp AS fecha_vencimiento, q.monto_cuota - q.interes AS capital,
       q.interes, q.monto_cuota + q.mora AS monto_cuota, c.pagado, c.estado, c.idproveedor, c.razon_social, c.ruc, c.documento,
       c.fecha_emision, coalesce(q.nro_letra, '') AS nro_letra, c.moneda, c.iddivisa, c.idtienda, c.anio, c.idmeses, c.saldo, q.mora
  FROM compras.v_cta_corriente_proveedores c
  JOIN compras.cuotas_xpagar q ON q.idcuota = c.idcuota;

-- What a purchase document is for: 1 goods (the purchase voucher), 2 expenses (the expenses register);
-- the purchases of a supplier as compras.frmRecordComprasproveedor lists them (LogCompras.listarComprasTem).
ALTER TABLE compras.compras ADD COLUMN IF NOT EXISTS tipo_operacion char(1) NOT NULL DEFAULT '1';
CREATE VIEW compras.v_listar_compras_tem AS
SELECT c.anio, c.idmeses, c.idcompra, t.abreviatura, p.razon_social, c.serie, c.nrocomprobante, c.valor_afecto, c.valor_exonerado,
       c.valor_afecto + c.valor_exonerado AS valor_venta, c.igv, c.total, d.abreviatura AS moneda, c.estado::varchar AS estado,
       to_char(c.fecha_emision, 'DD/MM/YYYY') AS fecha_emision, c.idproveedor, c.tipo_operacion, c.idtipcomprobante AS idtipo_comprobante
  FROM compras.compras c
  JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = c.idtipcomprobante
  JOIN configuracion.proveedor p ON p.idproveedor = c.idproveedor
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
 ORDER BY c.fecha_emision, c.anio, c.idmeses, c.idcompra;

-- LogCompras.v_compras (compras.listados.frmSearchCompras), by column number as the search reads them: 1 issue date,
-- 6 year, 7 purchase, 8 registered, 12 IGV, 24 total, 25 exempt value, 31 month, 37 taxed value, 41 supplier's RUC,
-- 42 supplier, 44 currency, 46 kind (goods or expenses), 47 state, 50 document; the other columns are the purchase's
-- keys and figures again (c*), and the filters id_empresa, doc_compra, nom_proveedor, doc_proveedor, id_proveedor,
-- fec_ingsistema, anio, id_mes, id_compra.
CREATE VIEW compras.v_compras AS
SELECT e.id_empresa::integer AS id_empresa, c.fecha_emision::timestamp::text AS fecha_doc, c.idtienda AS c2, c.idproveedor AS c3,
       c.idtipcomprobante AS c4, c.serie AS c5, c.anio, c.idcompra AS id_compra, to_char(c.fechareg, 'DD/MM/YYYY') AS fecha_reg,
       c.nrocomprobante AS c9, c.iddivisa AS c10, c.tipo_cambio AS c11, c.igv, c.glosa AS c13, c.doc_referencia AS c14,
       c.idordencompra AS c15, c.iddirproveedor AS c16, c.idusuario AS c17, c.fecha_vencimiento AS c18, c.valor_afecto AS c19,
       c.valor_exonerado AS c20, c.igv AS c21, c.total AS c22, c.estado AS c23, c.total, c.valor_exonerado, c.fechareg AS fec_ingsistema,
       c.idproveedor AS id_proveedor, c.idtienda AS c28, c.idtipcomprobante AS c29, c.serie AS c30, c.idmeses AS id_mes,
       c.nrocomprobante AS c32, c.iddivisa AS c33, c.tipo_cambio AS c34, c.glosa AS c35, c.doc_referencia AS c36, c.valor_afecto,
       c.idordencompra AS c38, c.iddirproveedor AS c39, c.idusuario AS c40, p.ruc AS doc_proveedor, p.razon_social AS nom_proveedor,
       d.descripcion AS c43, d.abreviatura AS moneda, t.descripcion AS c45,
       CASE WHEN c.tipo_operacion = '2' THEN 'GASTOS' ELSE 'MERCADERIA' END AS tipo_compra,
       CASE WHEN c.estado = 1 THEN 'ACTIVO' ELSE 'ANULADO' END AS estado, c.fechareg AS c48, c.fecha_emision AS c49,
       t.abreviatura || ' ' || c.serie || '-' || c.nrocomprobante AS doc_compra
  FROM compras.compras c
  JOIN configuracion.proveedor p ON p.idproveedor = c.idproveedor
  JOIN configuracion.tipcomprobante t ON t.idtipcomprobante = c.idtipcomprobante
  JOIN configuracion.divisa d ON d.iddivisa = c.iddivisa
  JOIN sistema.tienda ti ON ti.idtienda = c.idtienda
  JOIN sistema.sucursal s ON s.idsucursal = ti.idsucursal
  JOIN sistema.empresa e ON e.id_empresa = s.id_empresa;
