/*
 * Shifts a date by whole months or days with a Calendar in the default time zone and returns a new
 * Date; negative counts move it backward.
 */
package org.elretec.amipro.amipro;

import java.util.Calendar;
import java.util.Date;

public class OperacionesFecha {
    
        public Date AumentarMeses(Date fechaInicio, int meses) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(fechaInicio);
        // Calendar clamps the day to the target month, so Jan 31 plus 1 month gives Feb 28, or Feb
        // 29 in a leap year.
        calendario.add(Calendar.MONTH, meses); // suma los meses indicados
        Date fechaFin = calendario.getTime();
        return fechaFin;
    }
    
    public Date AumentardDias(Date fechaInicio, int dias) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(fechaInicio);
        // Adding to DAY_OF_YEAR rolls over into the next year, so Dec 31 plus 1 gives Jan 1.
        calendario.add(Calendar.DAY_OF_YEAR, dias);
        return calendario.getTime();
    }

}
