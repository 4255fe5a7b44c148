/*
 * Carries one user's security settings as plain data, with no logic of its own. Each field has a
 * getter and a setter that read or replace it directly, with no checks. A setter therefore accepts
 * null or any number, and the next getter returns exactly that value. Calls may come in any order,
 * and the last set wins. Nothing ties one field to another. The grid fields hold the caller's
 * objects, not copies. A fresh instance has null references, zero numbers and every flag false.
 */
package amipro.layeridentidad.seguridad;

import javax.swing.table.TableModel;
import org.amipro.TableModel.ListTableModel;

/**
 * A user as the security screen (Security.frmGestionseguridad) saves it: login and password, staff member,
 * state and profile, rights (modelRoles: 0 granted, 2 menu code), cash boxes, warehouses, stores and
 * document series (grids in the screen's column order) and the rights flags; condicion filters the reads.
 */
public class IdSeguridad {

    /**
     * op is 0 until it is set; nothing in this class reads it, so its meaning is whatever the
     * writer and the reader of the object agree on.
     */
    private int op;
    /**
     * condicion starts null here, unlike the empty string that IdUsuarios and IdCitas start with;
     * Java string concatenation turns null into the text "null", so code that appends it should
     * set it first or test for null.
     */
    private String condicion;
    private String accion;
    private String tabla;
    private String id_usuario;
    private String id_Colaborador;
    private String usuario;
    private String clave;
    /**
     * online is a boolean here, while IdUsuarios keeps its online as a String, so moving a value
     * between the two classes needs a conversion.
     */
    private boolean online;
    private String rpta;
    /**
     * idEstado and id_perfil are primitives, so they can never be null: an unset one reads 0,
     * which can't be told apart from a stored 0.
     */
    private int idEstado;
    private int id_perfil;
    /**
     * roles and modelRoles are two independent fields of different declared types; setting one
     * leaves the other as it was.
     */
    private ListTableModel roles;
    /**
     * The five TableModel fields keep the caller's model objects themselves, so rows edited in a
     * model after the set are what a later get returns, and two holders given the same model share
     * its rows.
     */
    private TableModel modelRoles;
    private TableModel modelCaja;
    private TableModel modelAlmacen;
    private TableModel ussSucursal;
    private TableModel modelDocs;
    private String lista_precio;
    /**
     * clave_credito is kept as the text given; this class applies no encoding or masking to it.
     */
    private String clave_credito;
    /**
     * Every boolean field defaults to false, so each of these flags is off on a new object until
     * its setter is called with true.
     */
    private boolean autoriza_credito;
    private boolean controla_stock;
    private boolean anular_docsventa;
    private boolean anular_docscompra;
    private boolean anular_guiasventa;
    private boolean anular_cuotaporcobrar;
    private boolean anular_movcoutas;
    private boolean generar_descargocuotas;
    private boolean generar_anticipos;
    /**
     * serie_pedido sits among the flags but is text, and is null until set.
     */
    private String serie_pedido;
    private boolean modifica_precio;
    private boolean aprobar_lineacredito;
    private boolean otorga_descuentos;
    private boolean editar_pedidos;
    private boolean editar_ventas;
    private boolean solicitar_clave;
    private boolean todas_ventas;
    /**
     * id_sucursal is text, id_usscusucursal a long and id_almacen an int, so ids moved between
     * them need conversion; for example 3000000000 fits id_usscusucursal, but cast to int it wraps
     * to -1294967296.
     */
    private String id_sucursal;
    private long id_usscusucursal;
    private int id_almacen;

    /**
     * Every accessor below reads or writes its own field directly, with no side effects.
     */
    public int getOp() { return op; }
    public void setOp(int op) { this.op = op; }
    public String getCondicion() { return condicion; }
    public void setCondicion(String condicion) { this.condicion = condicion; }
    public String getAccion() { return accion; }
    public void setAccion(String accion) { this.accion = accion; }
    public String getTabla() { return tabla; }
    public void setTabla(String tabla) { this.tabla = tabla; }
    public String getId_usuario() { return id_usuario; }
    public void setId_usuario(String id_usuario) { this.id_usuario = id_usuario; }
    public String getId_Colaborador() { return id_Colaborador; }
    public void setId_Colaborador(String id_Colaborador) { this.id_Colaborador = id_Colaborador; }
    public String getUsuario() { return usuario; }
    public void setUsuario(String usuario) { this.usuario = usuario; }
    public String getClave() { return clave; }
    public void setClave(String clave) { this.clave = clave; }
    /**
     * Boolean properties use the is prefix, so JavaBeans tools see this one as the property
     * online.
     */
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public String getRpta() { return rpta; }
    public void setRpta(String rpta) { this.rpta = rpta; }
    public int getIdEstado() { return idEstado; }
    public void setIdEstado(int idEstado) { this.idEstado = idEstado; }
    public int getId_perfil() { return id_perfil; }
    public void setId_perfil(int id_perfil) { this.id_perfil = id_perfil; }
    /**
     * getRoles hands back the stored ListTableModel itself, so a caller that changes it changes
     * what this object holds.
     */
    public ListTableModel getRoles() { return roles; }
    public void setRoles(ListTableModel roles) { this.roles = roles; }
    public TableModel getModelRoles() { return modelRoles; }
    public void setModelRoles(TableModel modelRoles) { this.modelRoles = modelRoles; }
    public TableModel getModelCaja() { return modelCaja; }
    public void setModelCaja(TableModel modelCaja) { this.modelCaja = modelCaja; }
    public TableModel getModelAlmacen() { return modelAlmacen; }
    public void setModelAlmacen(TableModel modelAlmacen) { this.modelAlmacen = modelAlmacen; }
    public TableModel getUssSucursal() { return ussSucursal; }
    public void setUssSucursal(TableModel ussSucursal) { this.ussSucursal = ussSucursal; }
    public TableModel getModelDocs() { return modelDocs; }
    public void setModelDocs(TableModel modelDocs) { this.modelDocs = modelDocs; }
    public String getLista_precio() { return lista_precio; }
    public void setLista_precio(String lista_precio) { this.lista_precio = lista_precio; }
    public String getClave_credito() { return clave_credito; }
    public void setClave_credito(String clave_credito) { this.clave_credito = clave_credito; }
    public boolean isAutoriza_credito() { return autoriza_credito; }
    public void setAutoriza_credito(boolean autoriza_credito) { this.autoriza_credito = autoriza_credito; }
    public boolean isControla_stock() { return controla_stock; }
    public void setControla_stock(boolean controla_stock) { this.controla_stock = controla_stock; }
    public boolean isAnular_docsventa() { return anular_docsventa; }
    public void setAnular_docsventa(boolean anular_docsventa) { this.anular_docsventa = anular_docsventa; }
    public boolean isAnular_docscompra() { return anular_docscompra; }
    public void setAnular_docscompra(boolean anular_docscompra) { this.anular_docscompra = anular_docscompra; }
    public boolean isAnular_guiasventa() { return anular_guiasventa; }
    public void setAnular_guiasventa(boolean anular_guiasventa) { this.anular_guiasventa = anular_guiasventa; }
    public boolean isAnular_cuotaporcobrar() { return anular_cuotaporcobrar; }
    public void setAnular_cuotaporcobrar(boolean anular_cuotaporcobrar) { this.anular_cuotaporcobrar = anular_cuotaporcobrar; }
    public boolean isAnular_movcoutas() { return anular_movcoutas; }
    public void setAnular_movcoutas(boolean anular_movcoutas) { this.anular_movcoutas = anular_movcoutas; }
    public boolean isGenerar_descargocuotas() { return generar_descargocuotas; }
    public void setGenerar_descargocuotas(boolean generar_descargocuotas) { this.generar_descargocuotas = generar_descargocuotas; }
    public boolean isGenerar_anticipos() { return generar_anticipos; }
    public void setGenerar_anticipos(boolean generar_anticipos) { this.generar_anticipos = generar_anticipos; }
    public String getSerie_pedido() { return serie_pedido; }
    public void setSerie_pedido(String serie_pedido) { this.serie_pedido = serie_pedido; }
    public boolean isModifica_precio() { return modifica_precio; }
    public void setModifica_precio(boolean modifica_precio) { this.modifica_precio = modifica_precio; }
    public boolean isAprobar_lineacredito() { return aprobar_lineacredito; }
    public void setAprobar_lineacredito(boolean aprobar_lineacredito) { this.aprobar_lineacredito = aprobar_lineacredito; }
    public boolean isOtorga_descuentos() { return otorga_descuentos; }
    public void setOtorga_descuentos(boolean otorga_descuentos) { this.otorga_descuentos = otorga_descuentos; }
    public boolean isEditar_pedidos() { return editar_pedidos; }
    public void setEditar_pedidos(boolean editar_pedidos) { this.editar_pedidos = editar_pedidos; }
    public boolean isEditar_ventas() { return editar_ventas; }
    public void setEditar_ventas(boolean editar_ventas) { this.editar_ventas = editar_ventas; }
    public boolean isSolicitar_clave() { return solicitar_clave; }
    public void setSolicitar_clave(boolean solicitar_clave) { this.solicitar_clave = solicitar_clave; }
    public boolean isTodas_ventas() { return todas_ventas; }
    public void setTodas_ventas(boolean todas_ventas) { this.todas_ventas = todas_ventas; }
    public String getId_sucursal() { return id_sucursal; }
    public void setId_sucursal(String id_sucursal) { this.id_sucursal = id_sucursal; }
    public long getId_usscusucursal() { return id_usscusucursal; }
    public void setId_usscusucursal(long id_usscusucursal) { this.id_usscusucursal = id_usscusucursal; }
    public int getId_almacen() { return id_almacen; }
    public void setId_almacen(int id_almacen) { this.id_almacen = id_almacen; }
}
