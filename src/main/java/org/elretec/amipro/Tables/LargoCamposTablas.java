package org.elretec.amipro.Tables;

/**
 * En esta clase estan todos los largos de los campos de las
 * entidades(tablas) en la BBDD.
 */
public final class LargoCamposTablas {
    /**
   * el CUIT.
   */
    public static final int CUIT = 13;
    /**
   * el nombre.
   */
    public static final int NOMBRE = 60;
    /**
   * el largo del apellido.
   */
    public static final int APELLIDO = 60;
    /**
   * el largo del telefono.
   */
    public static final int TELEFONO = 15;
    /**
   * el largo de la calle.
   */
    public static final int CALLE = 60;
    /**
   * el largo de la altura de una calle.
   */
    public static final int CALLE_ALTURA = 5;
    /**
   * el largo del departamento.
   */
    public static final int DEPTO = 2;
    /**
   * el largo del piso.
   */
    public static final int PISO = 2;
    /**
   * el largo del MAIL.
   */
    public static final int MAIL = 60;
    /**
   * el largo del campo de observaciones.
   */
    public static final int OBSERVACIONES = 255;
    /**
   * el largo del campo stock.
   */
    public static final int STOCK = 9;
    /**
   * el largo del campo precio.
   */
    public static final int PRECIO = 9;
    /**
   * el largo del campo iva.
   */
    public static final int IVA = 7;
    /**
   * El largo de decimales que puede haber en un campo decimal.
   */
    public static final int DECIMALES = 4;
    /**
   * El largo del campo codigo.
   */
    public static final int CODIGO = 6;
    /**
   * El largo del campo codigo producto de las tablas de proveedores.
   */
    public static final int CODIGO_PRODUCTO_PROVEEDOR = 20;
    /**
   * El largo del campo de numeracion de documentos asosciados a una
   * sucursal.
   */
    public static final int NUMERACION_DOCUMENTOS_SUCURSAL = 4;
    /**
   * El largo del campo de numero de documento en la tabla DOCUMENTOS.
   */
    public static final int NUMERACION_DOCUMENTOS_DOCUMENTO = 8;
    /**
   * El largo del campo cantidad que se usa en varios formularios (ej venta
   * de mostrador)
   */
    public static final int CANTIDAD = 9;
    /**
     * Letter code of a document type, kept separate from its descriptive name below.
     */
    public static final int TIPO_DOCUMENTO_LETRA = 3;
    public static final int TIPO_DOCUMENTO_NOMBRE = 30;
    /**
   * el largo del documento del cliente.
   */
    public static final int DOCUMENTO_CLIENTE = 8;
}
