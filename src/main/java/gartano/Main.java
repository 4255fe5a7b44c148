/*
 * Prints 70 random amounts and then a fixed list of inputs, each followed by what
 * Numero_a_Letra.Convertir returns for it with a random boolean flag. The fixed inputs cover a
 * negative with leading zeros, leading zeros alone, three decimals, a lone fraction, nine and ten
 * nines, and a dot as separator.
 */
package gartano;

//clase de prueba
public class Main {
    public static void main(String[] args) {
        Numero_a_Letra NumLetra = new Numero_a_Letra();
        // prueba numeros al azar  <--------------------
        for (int i = 0; i <= 69; i++) {
            String numero = RandomNumero();//generear aleatoriamente un numero
            System.out.println(numero + " literal = " + NumLetra.Convertir(numero, band()));
        }

        //test ractificando codigo <-----------------------------

        String numero = "-0100100,70";
        System.out.println(numero + " literal = " + NumLetra.Convertir(numero, band()));

        numero = "003,70";
        System.out.println(numero + " literal = " + NumLetra.Convertir(numero, band()));

        numero = "28,745";
        System.out.println(numero + " literal = " + NumLetra.Convertir(numero, band()));

        numero = "0,5";
        System.out.println(numero + " literal = " + NumLetra.Convertir(numero, band()));
        //test casos extremos <--------------------------------------
        numero = "999999999";
        System.out.println(numero + " literal = " + NumLetra.Convertir(numero, band()));
        numero = "9999999999";
        System.out.println(numero + " literal = " + NumLetra.Convertir(numero, band()));
        numero = "48803770";
        System.out.println(numero + " literal = " + NumLetra.Convertir(numero, band()));
        numero = "20004.70";
        System.out.println(numero + " literal = " + NumLetra.Convertir(numero, band()));

    }

    /**
     * One draw r picks the range: about 20% up to 999999997, 40% up to 999997, 20% up to 997 and
     * 20% up to 97, since the int cast truncates. The result always ends in ",50", for example
     * "4521,50".
     */
    private static String RandomNumero() {// obtiene un numero random
        int num = 0;
        //0.2 = 20 %
        //0.8 = 80 %
        double r = Math.random();
        if (r < 0.2) {
            num = (int) (Math.random() * 999999998);
        } else {
            if (r < 0.6) {
                num = (int) (Math.random() * 999998);
            } else {
                if (r < 0.8) {
                    num = (int) (Math.random() * 998);
                } else {
                    num = (int) (Math.random() * 98);
                }
            }
        }
        return num + ",50";
    }

    /**
     * Returns true only for draws above 0.5, about half the time.
     */
    private static boolean band() {
        if (Math.random() > 0.5) {
            return true;
        } else {
            return false;
        }
    }
}
