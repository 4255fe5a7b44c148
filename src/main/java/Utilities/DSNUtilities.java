/*
 * Static helpers for turning null into empty strings, checking digits, computing an eleven-digit
 * check digit, joining and logging, plus three scrapers that turn HTML text into DSNDatosValores
 * lists. Each scraper splits the HTML on "<", keeps the pieces that start with a chosen tag name,
 * puts the "<" back, strips tags with MatchExprepsion, then decodes a few entities and uppercases
 * with ReplaceCharacters. The scrapers differ in how they group cell text into records.
 * GetDatosRepresentantes also writes the static numPaginas that GetNumeroPaginas reads, so that
 * value is shared by all callers.
 */
package Utilities;

import Structs.DSNDatosValores;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DSNUtilities {

   
    /**
     * Maps null to the empty string and returns any other value unchanged.
     */
    public static String CheckIsNull(String strCadena){
        
            if (strCadena == null) strCadena = "";
            return strCadena;
    }

    /**
     * Returns the int value of an all-digit string and 0 otherwise; "042" gives 42, while "" and
     * "-5" give 0. Digit strings past the int range, such as "99999999999", make parseInt throw
     * NumberFormatException, and null input throws NullPointerException.
     */
    public static int CheckIsNumeric(String strNum){
                
            int numReturn = 0;
            if(strNum.matches("[0-9]+")) numReturn = Integer.parseInt(strNum);
                
            return numReturn;
    }

    /**
     * The pattern uses *, so the empty string counts as numeric; "123" is true and "12a" is false.
     */
    public static boolean IsNumeric(String strNumDoc){

            if (strNumDoc.matches("[0-9]*")) return true; else return false;
    }

    /**
     * An eight-character all-digit number gets the prefix "10" and a computed check digit, giving
     * eleven digits. Any other input comes back unchanged, with null taken as "", e.g. "1234567"
     * or "1234567a".
     */
    public static String ConvertToRUC(String numDoc){
            String strNuevoDoc;
          
            numDoc = CheckIsNull(numDoc);
        
            if (numDoc.length() != 8) {
                    strNuevoDoc = numDoc;
            }else {
            
                    if (IsNumeric(numDoc) == false) strNuevoDoc = numDoc;
                    else{
                            numDoc = "10" + numDoc.trim();
                            // The ten digits are weighted 5,4,3,2,7,6,5,4,3,2; for "12345678" the
                            // prefixed "1012345678" gives products 5,0,3,4,21,24,25,24,21,16,
                            // which sum to 143.
                            int dig01 = Integer.parseInt( numDoc.substring(0,1) ) * 5;
                            int dig02 = Integer.parseInt( numDoc.substring(1,2) ) * 4;
                            int dig03 = Integer.parseInt( numDoc.substring(2,3) ) * 3;
                            int dig04 = Integer.parseInt( numDoc.substring(3,4) ) * 2;
                            int dig05 = Integer.parseInt( numDoc.substring(4,5) ) * 7;
                            int dig06 = Integer.parseInt( numDoc.substring(5,6) ) * 6;
                            int dig07 = Integer.parseInt( numDoc.substring(6,7) ) * 5;
                            int dig08 = Integer.parseInt( numDoc.substring(7,8) ) * 4;
                            int dig09 = Integer.parseInt( numDoc.substring(8,9) ) * 3;
                            int dig10 = Integer.parseInt( numDoc.substring(9,10) ) * 2;
		
                            int intSuma= dig01 +dig02 +dig03 +dig04 +dig05 +dig06 +dig07 +dig08 +dig09 +dig10;
		
                            // 143 % 11 is 0, so 11 - 0 = 11, which maps to digit 1 and gives
                            // "10123456781". A remainder of 1 gives 10, which maps to 0, and any
                            // other remainder gives 11 minus it, always a single digit.
                            int intResiduo = intSuma % 11;
                            int intResta = 11-intResiduo;
		
                            int digchk;
		
                            if (intResta == 10) { digchk = 0; } 
                            else if (intResta == 11) { digchk = 1;} 
                            else {  digchk  = intResta;  }
		
                            strNuevoDoc = numDoc + "" + Integer.toString(digchk);
                    }
            }
            return strNuevoDoc;
    }

    /**
     * True only for an eleven-character all-digit string whose last digit equals the check digit
     * computed from the first ten; "10123456781" passes and "10123456782" fails. A null argument
     * throws NullPointerException at the length check.
     */
    public static boolean CheckRUC(String numDoc){
            boolean result = false;

            if (numDoc.length() != 11) return false;

            if (result ==false){

                    result = IsNumeric(numDoc);
                    if(result ){
            
                            int dig01 = Integer.parseInt(numDoc.substring(0, 1)) * 5;
                            int dig02 = Integer.parseInt(numDoc.substring(1, 2)) * 4;
                            int dig03 = Integer.parseInt(numDoc.substring(2, 3)) * 3;
                            int dig04 = Integer.parseInt(numDoc.substring( 3, 4)) * 2;
                            int dig05 = Integer.parseInt(numDoc.substring(4, 5)) * 7;
                            int dig06 = Integer.parseInt(numDoc.substring(5, 6)) * 6;
                            int dig07 = Integer.parseInt(numDoc.substring(6, 7)) * 5;
                            int dig08 = Integer.parseInt(numDoc.substring(7, 8)) * 4;
                            int dig09 = Integer.parseInt( numDoc.substring(8, 9)) * 3;
                            int dig10 = Integer.parseInt( numDoc.substring(9, 10)) * 2;
                            int dig11 = Integer.parseInt(numDoc.substring(10, 11));
		
                            // Uses the same weights and remainder mapping as ConvertToRUC, so any
                            // eleven-digit value that ConvertToRUC builds from eight digits passes
                            // here.
                            int suma = dig01+ dig02+ dig03+ dig04 +dig05+ dig06+ dig07+ dig08+ dig09+ dig10;
                            int residuo = suma % 11;
                            int resta = 11 -residuo;
		
                            int digchk;
		
                            if (resta ==10) { digchk = 0;}
                            else if (resta  == 11) { digchk = 1; }
                            else {  digchk = resta; }
		
                            if (dig11 ==digchk) result = true; else result = false;
            
                    }
            }
            return result;
    }

    /**
     * Replaces every match of pattern in line with replace, or returns line itself when nothing
     * matches. The pattern is compiled on each call, and replace follows the Matcher.replaceAll
     * rules, so $ and \ in it are special.
     */
    public static String MatchExprepsion(String pattern, String line,String replace ){
            Pattern p;
            Matcher m;
            
            p = Pattern.compile(pattern);
            m = p.matcher(line);
            while ( m.find() ) line = m.replaceAll(replace);
            
            return line;
    }
    
    /**
     * Builds label/value records from TD and OPTION cells: cell text ending in ":" starts a new
     * record labelled with that text, and any other text goes into the current record's value
     * list. For "<td>Estado:</td><td>Activo</td>", the pieces "td>Estado:" and "td>Activo" yield
     * one record with label "ESTADO:" and value "ACTIVO".
     */
    public static List<DSNDatosValores> GetDatos(String strHtml){
        
        List<DSNDatosValores> info = new ArrayList<DSNDatosValores>();
        String[] elemtentos = strHtml.split("<");
        DSNDatosValores datos = null;
        
        String linea;
        String pattern = "([<])([^>]*)([>])";
        
        for (int pos = 0; pos <= elemtentos.length-1 ; pos++) {

            linea = elemtentos[pos];
            
            // The piece is tested without trimming, so one starting with whitespace is skipped,
            // while GetDatosTrabajador trims before testing.
            if (linea.toUpperCase().startsWith("TD")){
                
                    // The "<" removed by split is put back so the tag pattern can match the tag
                    // and strip it.
                    linea = "<" + linea;
                    
                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                    
                    linea  = ReplaceCharacters(linea);

                    if(!"".equals(linea.trim())){
                        // A new label closes the record in progress, which is added to info before
                        // the fresh one starts.
                        if(linea.trim().endsWith(":")){
                            if (datos != null){
                                info.add(datos);
                                datos = null;
                            }
                        
                            datos = new DSNDatosValores();
                            datos.setDato(""+ReplaceCharacters(linea).toUpperCase().trim());
                        }else{
                            
                            // Values seen before any label go into an unlabelled record.
                            if (datos ==null) datos = new DSNDatosValores();
                            datos.getValor().add(""+ReplaceCharacters(linea).toUpperCase().trim());
                        }
                    }
                    
            }
            
            if (linea.toUpperCase().startsWith("OPTION")){
                
                    linea = "<" + linea;
                    
                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                    
                    linea  = ReplaceCharacters(linea);

                    if(!"".equals(linea.trim())){
                        if(linea.trim().endsWith(":")){
                            if (datos != null){
                                info.add(datos);
                            }
                        
                            datos = new DSNDatosValores();
                            datos.setDato(""+ReplaceCharacters(linea).toUpperCase().trim());
                        }else{
                            if (datos ==null) datos = new DSNDatosValores();
                            datos.getValor().add(""+ReplaceCharacters(linea).toUpperCase().trim());
                        }
                    }
                    
            }
            
        }
        // The last record is never followed by a new label, so it is added here; empty input gives
        // an empty list.
        if (datos != null) info.add(datos);
        return info;
    }
    
    /**
     * Builds one record per row: a cell longer than four characters whose first four characters
     * are digits starts a record labelled with its text, and an all-digit cell adds itself as a
     * value and pushes the record into info. The cells "1234ABC" then "15" give one record
     * labelled "1234ABC" with value "15"; digit cells that come before any such label are dropped.
     */
    public static  List<DSNDatosValores> GetDatosTrabajador(String strHtml){
        
        List<DSNDatosValores> info = new ArrayList<DSNDatosValores>();
        String[] elementos = strHtml.split("<");
        DSNDatosValores datos = null;
        
        String linea;
        String pattern = "([<])([^>]*)([>])";
        
        boolean vol = false;
        
        for (int pos = 0; pos <= elementos.length-1; pos++) {
                
            linea = elementos[pos] ;
            
            if (linea.toUpperCase().trim().startsWith("TD")){
                    
                    linea = "<" + linea;
                    
                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                    
                    linea = ReplaceCharacters(linea);
                    
                    if(!"".equals(linea.trim())){
                        // A cell of five or more digits, such as "12345", both starts a record
                        // here and becomes its own value below, so that record is added at once.
                        if (linea.length() >4){
                            if(IsNumeric(linea.substring(0,4))){
                                
                                  datos = new DSNDatosValores();
                                  datos.setDato(""+ReplaceCharacters(linea).toUpperCase().trim());

                              }   
                        }
 
                        
                        if (IsNumeric(linea) && datos != null){
                                datos.getValor().add(""+ReplaceCharacters(linea).toUpperCase().trim());
                                vol = true;
                        }
                        
                        // datos is not cleared after being added, so another all-digit cell before
                        // the next label appends to the same object and adds it to info again.
                        if (vol  && datos != null){
                                info.add(datos);
                                vol =false;
                        }
                    }
            }
            
        }
        
        return info;
    }

/**
 * Turns each non-empty TD cell into a record that holds only a label. With isLocales false every
 * TD cell counts; with isLocales true, cells count only after a TH header reading "DIRECCIÓN", and
 * checkValue then stays true for the rest of the call.
 */
public static  List<DSNDatosValores> GetDatosRepresentantes(String strHtml, boolean isLocales){
            
            List   <DSNDatosValores> info = new ArrayList<DSNDatosValores>();
            String[] elementos = strHtml.split("<");
            DSNDatosValores datos;
            boolean checkValue = false;
            
            String linea;
            String pattern = "([<])([^>]*)([>])";
        
            for (int pos = 0; pos <= elementos.length-1; pos++) {
                    linea = elementos[pos];
                    
                    if (isLocales ==true){
                            
                            
                            if (linea.toUpperCase().trim().startsWith("TH")){
                                    linea = "<" + linea;
                                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                                    linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                                    
                                    linea = linea.trim().toUpperCase();
                                   
                                    // The header text has been trimmed and uppercased, and
                                    // "Dirección" uppercases to "DIRECCIÓN", so the header matches
                                    // in any letter case.
                                    if ((linea == null ? "Direcci\u00f3n".toUpperCase() == null : linea.equals("Direcci\u00f3n".toUpperCase()))){
                                        checkValue = true;
                                    }
                            }
                            
                            // CadVer is a copy, so the page-count check can strip tags while linea
                            // stays raw for the cell test below.
                            String CadVer= linea;

                            if (CadVer.toUpperCase().trim().startsWith("TD")){
                                    CadVer = "<" + CadVer;
                                    CadVer = DSNUtilities.MatchExprepsion(pattern, CadVer,"");
                                    CadVer = DSNUtilities.MatchExprepsion(pattern, CadVer,"");
                                    CadVer = DSNUtilities.MatchExprepsion(pattern, CadVer,"");
                                    CadVer = CadVer.trim().toUpperCase();
                                    
                                    // The page count is the last space-separated word of the raw
                                    // piece: "td>1 a 3" sets numPaginas to "3".
                                    if( CadVer.contains("1 A".toUpperCase())){
                                            String[] pag = linea.trim().split(" ");
                                             numPaginas = pag[pag.length-1];
                                    }
                            }
           
                    }else{
                        checkValue = true;
                    }
                    
                    
                    if ((checkValue) && (linea.toUpperCase().startsWith("TD"))){
                            linea = "<" + linea;
                            
                            linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                            linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                            linea = DSNUtilities.MatchExprepsion(pattern, linea,"");
                            linea = linea.trim();
                            linea = ReplaceCharacters(linea);
                    
                            if(!"".equals(linea.trim())){
                                    // Each cell gets its own record, and no values are added to
                                    // it.
                                    datos = new DSNDatosValores();
                                    datos.setDato(""+ReplaceCharacters(linea).toUpperCase().trim());
                                    if (datos != null) info.add(datos);
                                    
                            }
                    }
            }
            
            return info;
        
    }

    /**
     * Puts delimiter only between elements, so ["a","b"] with "," gives "a,b" and an empty
     * collection gives "".
     */
    public static String join(Collection<?> s, String delimiter) {
        StringBuilder builder       = new StringBuilder();
        Iterator iter         = s.iterator();
        while (iter.hasNext()) {
            builder.append(iter.next());
            if (!iter.hasNext()) {
                break;
            }
            builder.append(delimiter);
        }
        return builder.toString();
    }
    
    /**
     * Unlike the Collection overload, this trims each element, skips blank ones and puts delimiter
     * after every kept element: {"a"," ","b "} with "," gives "a,b,". A null array gives "", and a
     * null element throws NullPointerException.
     */
    public static String join(String[] s, String delimiter) {
        StringBuilder builder = new StringBuilder();
        String cad;

        if(s!=null){
            for (int pos = 0; pos <= s.length-1; pos++) {
                cad = s[pos];
               if (!"".equals(cad.trim()))
                builder.append(s[pos].toString().trim()).append(delimiter);
            }
        }
        return builder.toString();
       
    }
    
    /**
     * Prints only non-blank text, below a "Log:" line; null input throws NullPointerException.
     */
    public static void Imprimir(String cadena){
       
            if (!"".equals(cadena.trim())){
                   System.out.println("Log: \n"+cadena+"\n");
            }
    }

    /**
     * The keys are uppercase because ReplaceCharacters uppercases its text before matching.
     * "&AMP;NTILDE;" covers an ñ entity that was escaped twice.
     */
    static Hashtable htmlspecialcharstable = new Hashtable();
    static{
        htmlspecialcharstable.put("&AACUTE;", "\u00c1" );
        htmlspecialcharstable.put("&EACUTE;", "\u00c9" );
        htmlspecialcharstable.put("&IACUTE;", "\u00cd" );
        htmlspecialcharstable.put("&OACUTE;", "\u00d3" );
        htmlspecialcharstable.put("&UACUTE;", "\u00da" );
        htmlspecialcharstable.put("&ORDM;", "\u00b0" );
        htmlspecialcharstable.put("&DEG;", "\u00b0" );
        htmlspecialcharstable.put("&AMP;NTILDE;", "\u00d1" );
    }

    /**
     * Uppercases first so that lowercase entities like &aacute; match the uppercase keys. Then
     * each known entity is replaced by its accented capital.
     */
    public static String ReplaceCharacters(String s) {
        s = s.toUpperCase().trim();
        // Hashtable returns its keys in no fixed order. That does not change the result, because
        // no key contains another and each replacement is a single character without "&".
        Enumeration en = htmlspecialcharstable.keys();
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            String val = (String) htmlspecialcharstable.get(key);
            if (val != null) {
                s = s.replace(key, val);
            }
        }
            s = s.toUpperCase().trim();
            return s;
    }
    /**
     * Shared by every caller and kept between calls. It is null until GetDatosRepresentantes,
     * called with isLocales true, finds a cell containing "1 A", and after that it keeps the last
     * value found even when a later call finds none.
     */
    static String numPaginas;

    public static String GetNumeroPaginas(){
        return numPaginas;
    }
    
}
