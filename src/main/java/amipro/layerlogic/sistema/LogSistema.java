package amipro.layerlogic.sistema;

import amipro.layeridentidad.sistema.IdSistema;
import gartano.Numero_a_Letra;
import java.math.BigDecimal;

/** System helpers of the printed documents: an amount in words, as a voucher shows it. */
public class LogSistema {

    /** importeTotal in capital Spanish words ("CIENTO VEINTE CON 50/100"). */
    public String numeros_letras(IdSistema id) {
        // valueOf and toPlainString give decimal text without exponent, so 120.5 goes in as
        // "120.5".
        return new Numero_a_Letra().Convertir(BigDecimal.valueOf(id.getImporteTotal()).toPlainString(), true);
    }
}
