/*
 * Prints eight dates, each the 15th of a month. Today's year and 1-based month are read back from
 * formatted text and passed to the zero-based Calendar.set, then moved ahead by 0 to 7 months.
 */
package ixnoZo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class demoFechas {
	
	public static void main(String[] args) {
		for (int i = 0; i < 8; i++) {
			SimpleDateFormat formatof = new SimpleDateFormat("dd/MM/yyyy");
			String hoy = formatof.format(new Date());
			
			String[] dataTemp = hoy.split("/");
			
			Calendar c = Calendar.getInstance();
			c.set(Integer.parseInt(dataTemp[2]), Integer.parseInt(dataTemp[1]), 15);
			c.add(Calendar.MONTH, i);
			
			SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
			String cadenaFecha = formato.format(c.getTime()); 
			System.out.println("Fecha : "+cadenaFecha);
		}
	}
}
