/*
 * Finds installed printers by name and sends JasperReports output to them. The lookup methods scan
 * the services returned by PrintServiceLookup and return the first one whose name equals the given
 * string, or null. Each print method finds its printer with the one-argument lookup and builds a
 * print request attribute set. Two of them fill the set with paper, printable area, copies and
 * orientation, while imprimir leaves it empty. Each then hands the report, the service and the set
 * to a JRPrintServiceExporter, whose exportReport call does the printing. All methods are static
 * and share no state.
 */
package org.elretec.amipro.util;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.OrientationRequested;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;

public class Impresoras {

/**
 * Returns the names of all print services. The names are joined behind a leading comma and then
 * split. With printers A and B the buffer is ",A,B," and the result is {"", "A", "B"}: split keeps
 * the empty first entry and drops the empty last one. With no printers the buffer is "," and the
 * result is an empty array. A name that contains a comma comes back as several entries.
 */
public static String[] getNombresImpresorasSistema() {
		PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
		StringBuffer impresoras = new StringBuffer();
		impresoras.append(",");

		for (int i = 0; i < services.length; i++) {
			impresoras.append(services[i].getName()).append(",");
		}

		return impresoras.toString().split(",");
	}

	
	/**
	 * Matches the exact, case-sensitive name among all print services. Null or empty input returns
	 * null without a lookup, and so does a name that matches nothing. If two services share a
	 * name, the first in lookup order wins.
	 */
	public static PrintService getImpresoraSistema(String nombreImpresora)
	{
		if (nombreImpresora == null || nombreImpresora.equals(""))
			return null;

		
		PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);

		for (int i = 0; i < services.length; i++) {
			if (services[i].getName().equals(nombreImpresora))
				return services[i];
		}

		return null;
	}

	
	/**
	 * Applies the same match, but only among services that support the given flavor and
	 * attributes; a null flavor or attribute set means that constraint is not used. There is no
	 * empty-name check, but a null name matches nothing, since equals(null) is false.
	 */
	public static PrintService getImpresoraSistema(String nombreImpresora, DocFlavor myFormat, PrintRequestAttributeSet aset)
	{
		
		PrintService[] services = PrintServiceLookup.lookupPrintServices(myFormat, aset);

		for (int i = 0; i < services.length; i++) {
			if (services[i].getName().equals(nombreImpresora))
				return services[i];
		}

		return null;
	}


        /**
         * Prints on the named printer on A4, with an optional copy count and orientation. If the
         * name matches no printer, it returns without printing and without any error. A numCopias
         * of -1 leaves the copy count to the printer. Any other value below 1 makes the Copies
         * constructor throw IllegalArgumentException.
         */
        public static void imprimirJasperImpresora(JasperPrint jasperPrint, boolean horizontal, int numCopias, String tipoImpresora) throws JRException
    {
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        
        PrintService impresoraPredeterminada = getImpresoraSistema(tipoImpresora);

        if (impresoraPredeterminada == null) return;
                        
        boolean imprimirA4= true;
        
        if (numCopias != -1) printRequestAttributeSet.add(new Copies(numCopias));
        
        float alto = 0f;
        float ancho = 0f;
        
        int unidad = MediaSize.INCH;
        // MediaSize.MM is the conversion factor for millimetres, so the sheet sizes read below and
        // the printable area are all in mm.
        unidad = MediaSize.MM;
        
        if (imprimirA4)
        {
            printRequestAttributeSet.add(MediaSize.ISO.A4.getMediaSizeName());
            
            alto = MediaSize.ISO.A4.getY(unidad);
            ancho = MediaSize.ISO.A4.getX(unidad);

            // The printable area starts 12 mm from the left and 100 mm from the top. Its width and
            // height are what remains of the A4 sheet, 210 x 297 mm, after those offsets.
            printRequestAttributeSet.add(new MediaPrintableArea(12, 100, ancho - 12, alto - 100, unidad));
        } 
        else
        {
            printRequestAttributeSet.add(MediaSize.JIS.B5.getMediaSizeName());
            
            alto = MediaSize.ISO.B5.getY(unidad);
            ancho = MediaSize.ISO.B5.getX(unidad);

            printRequestAttributeSet.add(new MediaPrintableArea(5, 200, ancho, alto, unidad));
        }

        // Only the orientation request changes when horizontal is true. The printable area
        // computed above stays in the same portrait-based numbers.
        OrientationRequested orientation = OrientationRequested.PORTRAIT;
        
        if (horizontal)
        	orientation = OrientationRequested.LANDSCAPE;
        printRequestAttributeSet.add(orientation);
        
        
        PrintService service = impresoraPredeterminada;
        // The exporter takes its input through setParameter: the report, the target service and
        // the attribute set. exportReport then sends the pages to that service, and any
        // JRException it throws reaches the caller.
        JRExporter exporter = new JRPrintServiceExporter();
                             
        exporter.setParameter(JRExporterParameter.JASPER_PRINT,jasperPrint );
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, service );
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
        exporter.exportReport();
    }
    
    /**
     * Takes the same steps as imprimirJasperImpresora: the same silent return for an unknown
     * printer, the same copy rule, and the same A4 paper, printable area and orientation requests.
     */
    public static void imprimirImpresora(JasperPrint jasperPrint, boolean horizontal, int numCopias, String tipoImpresora) throws JRException
    {
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        
        PrintService impresoraPredeterminada = getImpresoraSistema(tipoImpresora);

        if (impresoraPredeterminada == null) return;
                        
        boolean imprimirA4= true;
        
        if (numCopias != -1) printRequestAttributeSet.add(new Copies(numCopias));
        
        float alto = 0f;
        float ancho = 0f;
        
        int unidad = MediaSize.INCH;
        unidad = MediaSize.MM;
        
        if (imprimirA4)
        {
            printRequestAttributeSet.add(MediaSize.ISO.A4.getMediaSizeName());
            
            alto = MediaSize.ISO.A4.getY(unidad);
            ancho = MediaSize.ISO.A4.getX(unidad);

            printRequestAttributeSet.add(new MediaPrintableArea(12, 100, ancho - 12, alto - 100, unidad));
        } 
        else
        {
            printRequestAttributeSet.add(MediaSize.JIS.B5.getMediaSizeName());
            
            alto = MediaSize.ISO.B5.getY(unidad);
            ancho = MediaSize.ISO.B5.getX(unidad);
            
            float w = jasperPrint.getPageWidth() / 72f;
            float h = jasperPrint.getPageHeight() / 72f;
            printRequestAttributeSet.add(new MediaPrintableArea(5, 200, w, h, unidad));
        }

        OrientationRequested orientation = OrientationRequested.PORTRAIT;
        
        if (horizontal)
        	orientation = OrientationRequested.LANDSCAPE;
        printRequestAttributeSet.add(orientation);
        
        
        PrintService service = impresoraPredeterminada;
        JRExporter exporter = new JRPrintServiceExporter();
                             
        exporter.setParameter(JRExporterParameter.JASPER_PRINT,jasperPrint );
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, service );
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
        exporter.exportReport();
    }
    
    /**
     * Prints with an empty attribute set, so paper, copies and orientation are left to the printer
     * and the report. Unlike the two methods above, it does not return early when no printer
     * matches: whatever the lookup returned, null included, goes to the exporter.
     */
    public static void imprimir(JasperPrint jasperPrint, boolean horizontal, String tipoImpresora) throws JRException
    {
        PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
        
        PrintService impresoraPredeterminada = getImpresoraSistema(tipoImpresora);

        float w = jasperPrint.getPageWidth() / 72f;
        float h = jasperPrint.getPageHeight() / 72f;

        PrintService service = impresoraPredeterminada;
        JRExporter exporter = new JRPrintServiceExporter();
                             
        exporter.setParameter(JRExporterParameter.JASPER_PRINT,jasperPrint );
        // Sets UTF-8 as the exporter's character encoding. The other two print methods do not set
        // this parameter.
        exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "UTF-8");
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE, service );
        exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
        exporter.exportReport();
    }

}
