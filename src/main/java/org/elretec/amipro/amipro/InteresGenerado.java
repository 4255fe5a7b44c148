package org.elretec.amipro.amipro;

public class InteresGenerado {

    private double tasaAntesElevar, tasaDespuesElevar;

    /**
     * Returns only the compound interest, not P plus the interest. For example, P=1000, i=5, n=2
     * gives 102.5.
     */
    public double InteresGenerado(double P, double i, int n) {//P: valor presente, i: interes periodico, n: numero de periodos
        
        // (1+i/100)^n
        // ((1+i/100)^n)-1
        //I = P * (((1+i/100)^n)-1)
        tasaAntesElevar = 1 + i / 100;//(1+i/100)
        tasaDespuesElevar = Math.pow(tasaAntesElevar, n);
        double I = P * (tasaDespuesElevar - 1);
        return I;
    }
}
