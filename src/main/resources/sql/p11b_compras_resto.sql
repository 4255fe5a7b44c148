-- P11 (rest): what the purchase dialogs left out of the first purchase files need.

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
