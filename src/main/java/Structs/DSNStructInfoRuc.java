/*
 * Builds a taxpayer record from label/value pairs, each a DSNDatosValores whose label decides
 * which fields its values fill. SetValue and getDatos hold separate copies of the same parsing;
 * getDatos also returns the parsed fields as a 23-element list in a fixed order. Each assignment
 * is guarded by an emptiness check on its target, or on a field filled with it, so across repeated
 * calls the first matching pair wins and later duplicates are ignored. toString renders the
 * fields, the three nested lists and the error code and message as a text report.
 * CabeceraDirecciones turns the list of locals into a three-column table model.
 */
package Structs;

import Utilities.DSNUtilities;

import utils.ModelClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DSNStructInfoRuc {

    /**
     * No setter writes these text fields; they change only inside SetValue and getDatos, which
     * fill each one while it is still empty.
     */
    private String strNumRuc = "";
    private String strNombreRazonSocial = "";
    private String strTipoContribuyente = "";
    private String strProfesionOficio = "";
    private String strNombreComercial = "";
    private String strCondicionContribuyente = "";
    private String strEstadoContribuyente = "";
    private String strFechaInscripcion = "";
    private String strFechaInicioActividad = "";
    private String strDepartamento = "";
    private String strProvincia = "";
    private String strDistrito = "";
    private String strDireccion = "";
    private String strTelefono = "";
    private String strFax = "";
    private String strActividadComercio = "";
    private String strCIIUPrincial = "";
    private String strDESCCIIUPrincial = "";
    private String strSecundarioI = "";
    private String strSecundarioII = "";
    private String strBuenContribuyente = "";
    private String strAgenteRetencionIgv = "";
    private String strPercepcionIgvVenta = "";
    private String strPercepcionIgvCombustble = "";
    /**
     * Created in the constructor and replaceable through the setters; toString iterates all three
     * and CabeceraDirecciones iterates the locals, so none of them may be set to null.
     */
    private List<DSNStructTranajadores> listNumTrabajadores;
    private List<DSNStructRepresentantes> listRepresentantesLegales;
    private List<DSNStructLocal> listLocales;
    /**
     * Error code and message are written only through setErrorNumber and setErrorDescription;
     * parse failures are passed to DSNUtilities.Imprimir and never reach these fields.
     */
    private int intErrorNumber = 0;
    private String strErrorDescription = "";

    /**
     * Starts with three empty lists, every text field empty and error code 0.
     */
    public DSNStructInfoRuc() {
        this.listNumTrabajadores = new ArrayList<>();
        this.listRepresentantesLegales = new ArrayList<>();
        this.listLocales = new ArrayList<>();
    }

    /**
     * Sections come in a fixed order: scalar fields, declared workers, legal representatives,
     * locals, then error code and message; each list section prints a tab-separated header line
     * and then appends every element's own toString unchanged.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Informacion De RUC \n");
        sb.append("N° RUC: ").append(this.strNumRuc).append("\n");
        sb.append("Razon Social: ").append(this.strNombreRazonSocial).append("\n");
        sb.append("Tipo Contribuyente: ").append(this.strTipoContribuyente).append("\n");
        sb.append("Profesion/Oficio: ").append(this.strProfesionOficio).append("\n");
        sb.append("Nombre Comercial: ").append(this.strNombreComercial).append("\n");
        sb.append("Condicion Contribuyente: ").append(this.strCondicionContribuyente).append("\n");
        sb.append("Estado Conntribuyente: ").append(this.strEstadoContribuyente).append("\n");
        sb.append("Fecha Inscripcion: ").append(this.strFechaInscripcion).append("\n");
        sb.append("Fecha Inicio Actividad: ").append(this.strFechaInicioActividad).append("\n");
        sb.append("Departamento: ").append(this.strDepartamento).append("\n");
        sb.append("Provincia: ").append(this.strProvincia).append("\n");
        sb.append("Distrito: ").append(this.strDistrito).append("\n");
        sb.append("Direccion: ").append(this.strDireccion).append("\n");
        sb.append("Telefono: ").append(this.strTelefono).append("\n");
        sb.append("Fax: ").append(this.strFax).append("\n");
        sb.append("Actividad de Comercio: ").append(this.strActividadComercio).append("\n");
        // Code and description share one line joined by " - ", the same combination getDatos
        // places at index 16.
        sb.append("CIIU Principal: ").append(this.strCIIUPrincial).append(" - ").append(this.strDESCCIIUPrincial).append("\n");
        sb.append("Secundario I: ").append(this.strSecundarioI).append("\n");
        sb.append("Secundario II: ").append(this.strSecundarioII).append("\n");
        sb.append("Buen Contribuyente: ").append(this.strBuenContribuyente).append("\n");
        sb.append("Agente Retencion IGV: ").append(this.strAgenteRetencionIgv).append("\n");
        sb.append("Percepcion IGV Venta: ").append(this.strPercepcionIgvVenta).append("\n");
        sb.append("Percepcion IGV Combustble: ").append(this.strPercepcionIgvCombustble).append("\n");

        // Listado de Trabajadores
        sb.append("Periodo y Numero de Trabajadores Declarados:\n");
        sb.append("Periodo \t\tN. Trabajadores\n");
        Iterator<DSNStructTranajadores> Trab = this.listNumTrabajadores.iterator();
        while (Trab.hasNext()) {
            sb.append(Trab.next().toString());
        }

        // Listado de Representantes Legales
        sb.append("Lista de Representantes Legales \n");
        sb.append("T.Documento \tN. Documento\tNombre\t\t\t\t\tCargo\t\tFecha\n");
        Iterator<DSNStructRepresentantes> rpl = this.listRepresentantesLegales.iterator();
        while( rpl.hasNext() ) {
            sb.append(rpl.next().toString());
        }
        // Listado de Locales
        sb.append("Lista de Direcciones de Locales: \n");
        sb.append("Codigo\t\tTipo\t\t\tDirección\n");
        Iterator<DSNStructLocal> loc = this.listLocales.iterator();
        while( loc.hasNext() ) {
            sb.append(loc.next().toString());
        }

        sb.append("Error Code: ").append(Integer.toString(this.intErrorNumber)).append("\n");
        sb.append("Error Message: ").append(this.strErrorDescription).append("\n");

        DSNStructLocal doc= new DSNStructLocal();
        
        System.err.println("***************"+doc.direcciones.getValueAt(0, 0));
        System.err.println("direcciones :"+doc.direcciones.getRowCount());
        
        for(int i=0;i<doc.direcciones.getRowCount();i++)
        {
            System.err.println("--"+doc.direcciones.getValueAt(i, 1));
        }
        
        return sb.toString();
    }
    
    /**
     * Builds a new model on every call with the columns Codigo, Tipo and Dirección, adding one row
     * per local in list order from its code, establishment type and address getters; an empty
     * local list gives headers with no rows.
     */
    public ModelClass CabeceraDirecciones()
    {
        ModelClass Model= new ModelClass();
                
        Model.addColumn("Codigo");
        Model.addColumn("Tipo");
        Model.addColumn("Dirección");
        
        Iterator<DSNStructLocal> loc = this.listLocales.iterator();
        while( loc.hasNext() ) {
            DSNStructLocal doc= loc.next();
            Model.addRow(new Object[]{doc.getCodigo(), doc.getTipoEstablecimiento(), doc.getDireccion()});
        }
        return Model;
    }

    public String getNumeroRuc() {
        return strNumRuc;
    }

    public String getRazonSocial() {
        return strNombreRazonSocial;
    }

    public String getTipoContribuyente() {
        return strTipoContribuyente;
    }

    public String getProfesionOficio() {
        return strProfesionOficio;
    }

    public String getNombreComercial() {
        return strNombreComercial;
    }

    public String getCondicionContribuyente() {
        return strCondicionContribuyente;
    }

    public String getEstadoContribuyente() {
        return strEstadoContribuyente;
    }

    public String getFechaInscripcion() {
        return strFechaInscripcion;
    }

    public String getFechaInicioActividad() {
        return strFechaInicioActividad;
    }

    public String getDepartamento() {
        return strDepartamento;
    }

    public String getProvincia() {
        return strProvincia;
    }

    public String getDistrito() {
        return strDistrito;
    }

    public String getDireccion() {
        return strDireccion;
    }

    public String getTelefono() {
        return strTelefono;
    }

    public String getFax() {
        return strFax;
    }

    public String getActividadComercio() {
        return strActividadComercio;
    }

    public String getCIIUPrincial() {
        return strCIIUPrincial;
    }

    public String getDescCIIUPrincial() {
        return strDESCCIIUPrincial;
    }

    public String getSecundarioI() {
        return strSecundarioI;
    }

    public String getSecundarioII() {
        return strSecundarioII;
    }
    
    public String getBuenContribuyente() {
        return this.strBuenContribuyente;
    }

    public String getAgenteRetencionIgv() {
        return strAgenteRetencionIgv;
    }

    public String getPercepcionIgvVenta() {
        return strPercepcionIgvVenta;
    }

    public String getPercepcionIgvCombustble() {
        return strPercepcionIgvCombustble;
    }
    
    /**
     * Returns the list held by this object itself, so adding to it changes what toString prints.
     */
    public List<DSNStructTranajadores> getNumTrabajadores() {
        return this.listNumTrabajadores;
    }

    /**
     * Returns the held list itself, as getNumTrabajadores does.
     */
    public List<DSNStructRepresentantes> getRepresentantesLegales() {
        return this.listRepresentantesLegales;
    }

    public List<DSNStructLocal> getLocales() {
        return this.listLocales;
    }

    public int getErrorNumber() {
        return this.intErrorNumber;
    }

    public String getErrorDescription() {
        return this.strErrorDescription;
    }

    /**
     * Replaces the list reference; later toString calls iterate whatever list is passed here.
     */
    public void setTrabajadores(List<DSNStructTranajadores> listTrabajadores) {
        this.listNumTrabajadores = listTrabajadores;
    }

    public void setRepresentantesLegales(List<DSNStructRepresentantes> listRepresentantesLegales) {
        this.listRepresentantesLegales = listRepresentantesLegales;
    }

    public void setLocales(List<DSNStructLocal> listLocales) {
        this.listLocales = listLocales;
    }
    
    /**
     * Runs the label-driven parse on one pair, then copies the current fields into a new list:
     * indexes 0 to 15 follow the declaration order from RUC to foreign-trade activity, 16 is CIIU
     * code and description joined by " - ", and 17 to 22 are the two secondary activities and the
     * four register entries. A null pair returns an empty list; a pair with no values skips
     * parsing but still returns all 23 current fields.
     */
    public ArrayList getDatos(DSNDatosValores info) {
        List<String> valores;
        ArrayList data= new ArrayList();
        String field;
        String cadena;
        
        if (info != null) {
            // Labels are compared after lowercasing and trimming, so case and outer spaces don't
            // matter, but the trailing colon and accents must match: "Número de RUC:" matches
            // while "Numero de RUC:" does not.
            field = info.getDato().toLowerCase();
            try {
                if (info.getValor().size() > 0) {
                    valores = info.getValor();
                    /*** Obteniendo Numero De RUC **/
                    if ((field.trim().toLowerCase().equalsIgnoreCase("número de ruc:")) && ("".equals(this.strNumRuc))) {
                        // RUC is the first 11 characters of the first value and the name starts
                        // two characters after the first hyphen: "12345678901 - ABC" gives
                        // "12345678901", hyphen at 12, name from 14, "ABC". Both are guarded by
                        // the RUC alone; a value shorter than 11 characters throws here and jumps
                        // to the catch before any list entry is added.
                        this.strNumRuc = valores.get(0).substring(0, 11);
                        this.strNombreRazonSocial = valores.get(0).substring(valores.get(0).indexOf("-") + 2).toUpperCase().trim();
                    }
                    /*** Obteniendo Tipo De Contribuyente */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("tipo contribuyente:")) && ("".equals(this.strTipoContribuyente))) {
                        // Single-valued labels read only the first value, uppercased and trimmed;
                        // extra values are ignored.
                        this.strTipoContribuyente = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo El Nombre Comercial */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("nombre comercial:")) && ("".equals(this.strNombreComercial))) {
                        this.strNombreComercial = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Profesion U Oficio */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("profesión u oficio:")) && ("".equals(this.strProfesionOficio))) {
                        this.strProfesionOficio = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Condicion Del Contribuyente */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("condición del contribuyente:")) && ("".equals(this.strCondicionContribuyente))) {
                        this.strCondicionContribuyente = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Estado Del Contribuyente */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("estado del contribuyente:")) && ("".equals(this.strEstadoContribuyente))) {
                        this.strEstadoContribuyente = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Fecha De Inscripcion */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("fecha de inscripción:")) && ("".equals(this.strFechaInscripcion))) {
                        this.strFechaInscripcion = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Fecha Inicio De Actividades */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("fecha de inicio de actividades:")) && ("".equals(this.strFechaInicioActividad))) {
                        this.strFechaInicioActividad = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Direccion Del Domicilio Fiscal */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("dirección del domicilio fiscal:"))) {
                        String strCadena = "";
                        // Lowercasing first lets the department replacements below match whatever
                        // casing the source used; the split expects the form "street department -
                        // province - district".
                        String[] strInf = valores.get(0).toLowerCase().split("-");
                        // Guarded by the district alone, so the first address with three or more
                        // hyphen pieces fills district, province, department and address together,
                        // and fewer pieces leave all four untouched.
                        if ((strInf.length >= 3) && ("".equals(this.strDistrito))) {
                            // strCadena gets the multi-word department names joined with "_", so
                            // strDepartamento below takes the whole department as one word.
                            strCadena = strInf[ strInf.length - 3 ].replace("la libertad", "la_libertad");
                            strCadena = strCadena.replace("madre de dios", "madre_de_dios");
                            strCadena = strCadena.replace("san martin", "san_martin");
                            strCadena = strCadena.trim();
                            // For "Av Sol 123 Lima - Lima - Miraflores" the pieces are "av sol 123
                            // lima ", " lima " and " miraflores", giving district MIRAFLORES,
                            // province LIMA and, from the last word of the first piece, department
                            // LIMA.
                            this.strDistrito = strInf[ strInf.length - 1 ].toUpperCase().trim();
                            this.strProvincia = strInf[ strInf.length - 2 ].toUpperCase().trim();
                            String[] strPedacitos = strCadena.split(" ");
                            this.strDepartamento = strPedacitos[ strPedacitos.length - 1 ].toUpperCase().trim().replace("_"," ");
                            strPedacitos[ strPedacitos.length - 1 ] = "";
                            // Province and district pieces are blanked so the join below keeps
                            // only the street text.
                            strInf[ strInf.length - 1 ] = "";
                            strInf[ strInf.length - 2 ] = "";
                            strInf[ strInf.length - 3 ] = strInf[ strInf.length - 3 ].trim();
                            // Cuts the department's length off the end of the trimmed third-last
                            // piece; restoring the space keeps "LA LIBERTAD" the same 11
                            // characters as "la libertad", so the cut still lines up. In the
                            // example "av sol 123 lima" is 15 characters, minus 4 leaves "AV SOL
                            // 123".
                            strInf[ strInf.length - 3 ] = strInf[ strInf.length - 3 ].substring( 0, strInf[ strInf.length - 3 ].length() - strDepartamento.length() ).toUpperCase().trim();
                            // Pieces before the third-last, present when the street itself
                            // contains hyphens, are also part of this join.
                            this.strDireccion = DSNUtilities.join(strInf, " ");
                        }
                    }
                    /*** Obteniendo Telefono De Contacto del Domicilio Fiscal */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("teléfono(s):")) && ("".equals(this.strTelefono))) {
                        this.strTelefono = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Fax De Contacto del Domicilio Fiscal */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("fax:")) && ("".equals(this.strFax))) {
                        this.strFax = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Actividad de Comercio Exterior */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("actividad de comercio exterior:")) && ("".equals(this.strActividadComercio))) {
                        this.strActividadComercio = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Datos De Actividades CIIU y Secundarios */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("actividad(es) económica(s):"))) {
                        String cadValor;
                        for( int pos = 0; pos < valores.size(); pos++ ) {
                            cadena = valores.get(pos).trim().toLowerCase();
                            // Every value is examined, one activity per value; the text before the
                            // first hyphen names its role, and a value with no hyphen makes this
                            // substring throw, ending the pair in the catch.
                            cadValor = cadena.substring(0, cadena.indexOf("-")).trim().toUpperCase();
                            if (( cadValor.equalsIgnoreCase("PRINCIPAL")) && ("".equals(this.strCIIUPrincial))) {
                                String[] val = cadena.split("-");
                                // Main activity is kept only when the value splits into exactly
                                // three pieces: "Principal - 1234 - comercio" gives code "1234"
                                // and description "COMERCIO", while a description with its own
                                // hyphen gives four pieces and is skipped.
                                if (val.length == 3 ) {
                                    this.strCIIUPrincial = val[1].toUpperCase().trim();
                                    this.strDESCCIIUPrincial = val[2].toUpperCase().trim();
                                }
                            }
                            if (( cadValor.equalsIgnoreCase("SECUNDARIA 1")) && ("".equals(this.strSecundarioI))) {
                                String[] val = cadena.split("-");
                                if( val.length > 1 ) {
                                    // The role piece is emptied rather than removed, and the array
                                    // is rejoined through DSNUtilities.join with " - " and
                                    // uppercased, so every piece after the role is kept.
                                    val[0] = "";
                                    this.strSecundarioI = DSNUtilities.join(val, " - ").toUpperCase();
                                }
                            }
                            // Same handling as the first secondary activity, guarded by its own
                            // field.
                            if (( cadValor.equalsIgnoreCase("SECUNDARIA 2")) && ("".equals(this.strSecundarioII))) {
                                String[] val = cadena.trim().split("-");
                                if( val.length > 1 ) {
                                    val[0] = "";
                                    this.strSecundarioII = DSNUtilities.join(val, " - ").toUpperCase();
                                }
                            }
                        }
                    }
                    /*** Obteniendo Datos De Padrones Y Agente Retencion */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("padrones :"))){
                        for( int pos = 0; pos < valores.size(); pos++) {
                            cadena = valores.get(pos).trim();
                            // The else-if chain sends each value to the first matching phrase
                            // only, and each field keeps the first value that matched it.
                            if( cadena.contains("Buenos Contribuyentes") ) {
                                if( "".equals(this.strBuenContribuyente) ) {
                                    this.strBuenContribuyente = cadena.toUpperCase().trim();
                                }
                            } else if( cadena.contains("Agentes de Percepción de IGV - Combustible") ) {
                                if( "".equals(this.strPercepcionIgvCombustble) ) {
                                    this.strPercepcionIgvCombustble = cadena.toUpperCase().trim(); 
                                } 
                            } else if( cadena.contains("Retención de IGV (R.S.181-2002)") ) {
                                if( "".equals(this.strAgenteRetencionIgv) ) {
                                    this.strAgenteRetencionIgv = cadena.toUpperCase().trim(); 
                                }
                            } else if( cadena.contains("Percepción de IGV - Venta Interna") ) {
                                if( "".equals(this.strPercepcionIgvVenta) ) {
                                    this.strPercepcionIgvVenta = cadena.toUpperCase().trim();
                                }
                            }
                        }
                    }
                }
                
                // Reached after parsing whether or not values were present; callers index into
                // this order, so adding or moving an entry shifts every later index.
                data.add( this.strNumRuc );
                data.add( this.strNombreRazonSocial );
                data.add( this.strTipoContribuyente );
                data.add( this.strProfesionOficio );
                data.add( this.strNombreComercial );
                data.add( this.strCondicionContribuyente );
                data.add( this.strEstadoContribuyente );
                data.add( this.strFechaInscripcion );
                data.add( this.strFechaInicioActividad );
                data.add( this.strDepartamento );
                data.add( this.strProvincia );
                data.add( this.strDistrito );
                data.add( this.strDireccion );
                data.add( this.strTelefono );
                data.add( this.strFax );
                data.add( this.strActividadComercio );
                data.add( this.strCIIUPrincial + " - " + this.strDESCCIIUPrincial );
                data.add( this.strSecundarioI );
                data.add( this.strSecundarioII );
                data.add( this.strBuenContribuyente );
                data.add( this.strAgenteRetencionIgv );
                data.add( this.strPercepcionIgvVenta );
                data.add( this.strPercepcionIgvCombustble );
                System.err.println("verr : "+data.get(0));
            } catch (Exception ex) {
                DSNUtilities.Imprimir("Error: " + ex.toString() + "\n");
            }
        }
        return data;
    }
    
    /**
     * Applies one label/value pair with the same rules as getDatos but returns nothing; its
     * parsing is a separate copy, so a label or format change has to be made in both.
     */
    public void SetValue(DSNDatosValores info) {
        List<String> valores;
        String field;
        String cadena;
        if (info != null) {
            field = info.getDato().toLowerCase();
            System.err.println(""+info.getDato());
            try {
                if (info.getValor().size() > 0) {
                    valores = info.getValor();
                    /*** Obteniendo Numero De RUC **/
                    if ((field.trim().toLowerCase().equalsIgnoreCase("número de ruc:")) && ("".equals(this.strNumRuc))) {
                        this.strNumRuc = valores.get(0).substring(0, 11);
                        this.strNombreRazonSocial = valores.get(0).substring(valores.get(0).indexOf("-") + 2).toUpperCase().trim();
                    }
                    /*** Obteniendo Tipo De Contribuyente */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("tipo contribuyente:")) && ("".equals(this.strTipoContribuyente))) {
                        this.strTipoContribuyente = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo El Nombre Comercial */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("nombre comercial:")) && ("".equals(this.strNombreComercial))) {
                        this.strNombreComercial = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Profesion U Oficio */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("profesión u oficio:")) && ("".equals(this.strProfesionOficio))) {
                        this.strProfesionOficio = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Condicion Del Contribuyente */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("condición del contribuyente:")) && ("".equals(this.strCondicionContribuyente))) {
                        this.strCondicionContribuyente = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Estado Del Contribuyente */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("estado del contribuyente:")) && ("".equals(this.strEstadoContribuyente))) {
                        this.strEstadoContribuyente = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Fecha De Inscripcion */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("fecha de inscripción:")) && ("".equals(this.strFechaInscripcion))) {
                        this.strFechaInscripcion = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Fecha Inicio De Actividades */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("fecha de inicio de actividades:")) && ("".equals(this.strFechaInicioActividad))) {
                        this.strFechaInicioActividad = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Direccion Del Domicilio Fiscal */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("dirección del domicilio fiscal:"))) {
                        String strCadena = "";
                        String[] strInf = valores.get(0).toLowerCase().split("-");
                        // Same address split and district guard as in getDatos, including the
                        // department-length cut on the third-last piece.
                        if ((strInf.length >= 3) && ("".equals(this.strDistrito))) {
                            strCadena = strInf[ strInf.length - 3 ].replace("la libertad", "la_libertad");
                            strCadena = strCadena.replace("madre de dios", "madre_de_dios");
                            strCadena = strCadena.replace("san martin", "san_martin");
                            strCadena = strCadena.trim();
                            this.strDistrito = strInf[ strInf.length - 1 ].toUpperCase().trim();
                            this.strProvincia = strInf[ strInf.length - 2 ].toUpperCase().trim();
                            String[] strPedacitos = strCadena.split(" ");
                            this.strDepartamento = strPedacitos[ strPedacitos.length - 1 ].toUpperCase().trim().replace("_"," ");
                            strPedacitos[ strPedacitos.length - 1 ] = "";
                            strInf[ strInf.length - 1 ] = "";
                            strInf[ strInf.length - 2 ] = "";
                            strInf[ strInf.length - 3 ] = strInf[ strInf.length - 3 ].trim();
                            strInf[ strInf.length - 3 ] = strInf[ strInf.length - 3 ].substring( 0, strInf[ strInf.length - 3 ].length() - strDepartamento.length() ).toUpperCase().trim();
                            this.strDireccion = DSNUtilities.join(strInf, " ");
                        }
                    }
                    /*** Obteniendo Telefono De Contacto del Domicilio Fiscal */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("teléfono(s):")) && ("".equals(this.strTelefono))) {
                        this.strTelefono = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Fax De Contacto del Domicilio Fiscal */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("fax:")) && ("".equals(this.strFax))) {
                        this.strFax = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Actividad de Comercio Exterior */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("actividad de comercio exterior:")) && ("".equals(this.strActividadComercio))) {
                        this.strActividadComercio = valores.get(0).toUpperCase().trim();
                    }
                    /*** Obteniendo Datos De Actividades CIIU y Secundarios */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("actividad(es) económica(s):"))) {
                        String cadValor;
                        for( int pos = 0; pos < valores.size(); pos++ ) {
                            cadena = valores.get(pos).trim().toLowerCase();
                            // As in getDatos, a value without a hyphen throws here and stops the
                            // rest of this pair.
                            cadValor = cadena.substring(0, cadena.indexOf("-")).trim().toUpperCase();
                            if (( cadValor.equalsIgnoreCase("PRINCIPAL")) && ("".equals(this.strCIIUPrincial))) {
                                String[] val = cadena.split("-");
                                if (val.length == 3 ) {
                                    this.strCIIUPrincial = val[1].toUpperCase().trim();
                                    this.strDESCCIIUPrincial = val[2].toUpperCase().trim();
                                }
                            }
                            if (( cadValor.equalsIgnoreCase("SECUNDARIA 1")) && ("".equals(this.strSecundarioI))) {
                                String[] val = cadena.split("-");
                                if( val.length > 1 ) {
                                    val[0] = "";
                                    this.strSecundarioI = DSNUtilities.join(val, " - ").toUpperCase();
                                }
                            }
                            if (( cadValor.equalsIgnoreCase("SECUNDARIA 2")) && ("".equals(this.strSecundarioII))) {
                                String[] val = cadena.trim().split("-");
                                if( val.length > 1 ) {
                                    val[0] = "";
                                    this.strSecundarioII = DSNUtilities.join(val, " - ").toUpperCase();
                                }
                            }
                        }
                    }
                    /*** Obteniendo Datos De Padrones Y Agente Retencion */
                    if ((field.trim().toLowerCase().equalsIgnoreCase("padrones :"))){
                        for( int pos = 0; pos < valores.size(); pos++) {
                            cadena = valores.get(pos).trim();
                            if( cadena.contains("Buenos Contribuyentes") ) {
                                if( "".equals(this.strBuenContribuyente) ) {
                                    this.strBuenContribuyente = cadena.toUpperCase().trim();
                                }
                            } else if( cadena.contains("Agentes de Percepción de IGV - Combustible") ) {
                                if( "".equals(this.strPercepcionIgvCombustble) ) {
                                    this.strPercepcionIgvCombustble = cadena.toUpperCase().trim(); 
                                } 
                            } else if( cadena.contains("Retención de IGV (R.S.181-2002)") ) {
                                if( "".equals(this.strAgenteRetencionIgv) ) {
                                    this.strAgenteRetencionIgv = cadena.toUpperCase().trim(); 
                                }
                            } else if( cadena.contains("Percepción de IGV - Venta Interna") ) {
                                if( "".equals(this.strPercepcionIgvVenta) ) {
                                    this.strPercepcionIgvVenta = cadena.toUpperCase().trim();
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Failures are only passed to DSNUtilities.Imprimir; the caller gets no signal,
                // and fields filled before the exception stay filled.
                DSNUtilities.Imprimir("Error: " + ex.toString() + "\n");
            }
        }
    }

    /**
     * Stored as given and shown only by toString; parsing never sets it.
     */
    public void setErrorNumber(int intErrorNumber) {
        this.intErrorNumber = intErrorNumber;
    }

    /**
     * Stored as given and printed by toString after the error code.
     */
    public void setErrorDescription(String strErrorDescription) {
        this.strErrorDescription = strErrorDescription;
    }

}
