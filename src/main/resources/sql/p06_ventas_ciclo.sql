-- Sales cycle (frmFacturacion, frmNewFactura, frmImprimirPedidos, frmIngSaldosIniciales): an order's header
-- by position, as LogPedidos.listarPedidosEdit's callers read it.
CREATE VIEW ventas.v_listar_pedidos_edit AS
SELECT p.idpedido, p.nro_comprobante, to_char(p.fecha_emision, 'DD/MM/YYYY') AS fecha_emision, p.idtipventa,
       p.idformapago, p.iddivisa, p.subtotal, p.igv, p.total, p.serie, p.idtipcomprobante, p.iddircliente,
       p.idruta, p.idpersonal, p.idtienda, p.idcliente, p.importe_bruto, p.tot_dscto, p.estado_credito,
       p.anulado, p.facturado, '' AS monto_letras, p.idtipcomprobante AS tip_comprobante, p.gen_guia,
       p.idtipo_operacion, p.pendiente_despacho, p.monto_adelanto, p.total - p.monto_adelanto AS monto_pendiente,
       0::numeric(12,2) AS adelanto_facturado
  FROM ventas.pedido p;
