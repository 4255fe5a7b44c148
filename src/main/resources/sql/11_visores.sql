-- Sales viewers (payment dialogs that invoicing opens).

-- Consumption vouchers that an order generates (frmPedidos' "Generar Vales de Consumo": issue date,
-- amount, note, expiry, state) and a sale redeems (frmVisorVentasFact, "Canje por Vales"); estado
-- 'A' while not yet redeemed.
CREATE SEQUENCE ventas.vales_seq;
CREATE TABLE ventas.vales (
    idvale             integer       PRIMARY KEY DEFAULT nextval('ventas.vales_seq'),
    nro_vale           varchar(12)   NOT NULL UNIQUE,
    idpedido           varchar(12)   REFERENCES ventas.pedido,
    monto              numeric(12,2) NOT NULL DEFAULT 0,
    fecha_emision      timestamp     NOT NULL DEFAULT now(),
    fecha_vencimiento  timestamp,
    glosa              varchar(200)  NOT NULL DEFAULT '',
    estado             char(1)       NOT NULL DEFAULT 'A'
);
