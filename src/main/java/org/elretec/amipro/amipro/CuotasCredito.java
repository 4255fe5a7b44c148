/*
 * Computes the fixed instalment that repays a loan in equal periodic payments.
 */
package org.elretec.amipro.amipro;

public class CuotasCredito {

    public double calcularCuotaConstante(double capital, double tasa, int periodo) {
        double cuota = 0;
        tasa = tasa / 100;
        double tasaAntesElevar = 1 + tasa;//(1+tasa)
        double tasaDespuesElevar = Math.pow(tasaAntesElevar, periodo);
        double numerador = tasaDespuesElevar * tasa;
        double denominador = tasaDespuesElevar - 1;
        // Annuity formula capital·i(1+i)^n/((1+i)^n−1); 1000 at 10% over 2 periods gives
        // 1000·0.121/0.21 ≈ 576.19; a rate of 0 gives 0/0, so NaN.
        cuota = capital * (numerador / denominador);
        return cuota;

    }

}
