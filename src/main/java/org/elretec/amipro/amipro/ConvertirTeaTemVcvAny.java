package org.elretec.amipro.amipro;

public class ConvertirTeaTemVcvAny {

    private double tasaAntesElevar, tasaDespuesElevar, indice, NUM, DEN;

    /**
     * For example, a TEA of 12 gives a TEM of 1.12^(1/12)-1, about 0.9489 (%). Rates are in
     * percent, not fractions.
     */
    public double convertirTeaToTeam(double tasa) {//Esta fórmula convierte la tasa efectiva anual (TEA) a tasa efectiva mensual (TEM).

        //(1+TEA/100)^(NUM/DEN)=1+TEM/100
        //NUM/DEN=1/12 para convertir TEA a TEM
        NUM = 1;
        DEN = 12;

        tasaAntesElevar = 1 + tasa / 100;//1+TEA/100
        indice = NUM / DEN;//NUM/DEN=1/12
        tasaDespuesElevar = Math.pow(tasaAntesElevar, indice);//(1+TEA/100)^(NUM/DEN)
        double temSalida = (tasaDespuesElevar - 1) * 100;//(1+TEA/100)^(NUM/DEN)=1+TEM/100
        return temSalida;
    }

    /**
     * For example, a TEM of 1 gives 1.01^12-1, about 12.6825 (%). Fields are overwritten by each
     * call, so one instance must not be shared across threads.
     */
    public double convertirTemToTea(double tasa) {

        //(1+TEM/100)^12=1+TEA/100
        tasaAntesElevar = 1 + tasa / 100;//(1+TEM/100)
        indice = DEN = 12;
        tasaDespuesElevar = Math.pow(tasaAntesElevar, indice);//(1+TEM/100)^12
        double teaSalida = (tasaDespuesElevar - 1) * 100;//(1+TEM/100)^12=1+TEA/100
        return teaSalida;
    }

    /**
     * NUM is a double, so 1/unidades is floating-point division. For example, 10 with unidades 2
     * gives 1.1^0.5-1, about 4.88 (%).
     */
    public double convertirAnyMayorToMenor(double tasa, int unidades) {

        //(1+X/100)^(1/Y)=1+Z/100
         
        tasaAntesElevar = 1 + tasa / 100;//1+X/100
        NUM = 1;
        indice = NUM / unidades;//(1/Y)
        tasaDespuesElevar = Math.pow(tasaAntesElevar, indice);//(1+X/100)^(1/Y)
        double anySalida = (tasaDespuesElevar - 1) * 100;
        return anySalida;
    }

    public double convertirAnyMenorToMayor(double tasa, int unidades) {

        //(1+Z/100)^Y=1+X/100
        tasaAntesElevar = 1 + tasa / 100;//1+Z/100
        indice = unidades;
        tasaDespuesElevar = Math.pow(tasaAntesElevar, indice);//(1+Z/100)^Y
        double anySalida = (tasaDespuesElevar - 1) * 100;//(1+Z/100)^Y=1+X/100
        return anySalida;
    }

    /**
     * What a loan of monto at the annual effective rate tasa (percent) costs in all when repaid in
     * cuotas equal monthly instalments (the monthly rate of convertirTeaToTeam); with no interest,
     * monto itself.
     */
    public double CalcuLarMontoPagar(double monto, double tasa, double cuotas) {
        double tem = convertirTeaToTeam(tasa) / 100;
        if (tem == 0) {
            return monto;
        }
        return monto * tem / (1 - Math.pow(1 + tem, -cuotas)) * cuotas;
    }
}
