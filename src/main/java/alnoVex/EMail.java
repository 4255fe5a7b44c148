/*
 * Checks a string against a rough e-mail shape: 6 to 64 characters, a nonempty part before the
 * first "@", and a dot near the end that does not directly follow the "@".
 */
package alnoVex;

//Valida un correo electr√≥nico con el patron 
//    *@*.*
//    *@*.*.**
public class EMail implements Validator {

    private static Validator instancia;

    private EMail() {
    }

    /**
     * Creates the single EMail on the first call and returns that same object on later calls.
     */
    public static Validator getInstancia() {
        if (instancia == null) {
            instancia = new EMail();
        }
        return instancia;
    }

    @Override
    public boolean validar(String value) {
        // verificar tama√±o 
        if (value == null || value.isEmpty()) {
            return false;
        }
        if (value.length() > 64) {
            return false;
        }
        if (value.length() < 6) {
            return false;
        }
        int indiceArroba = value.indexOf("@");
        if (indiceArroba == -1) {
            return false;
        }
        String usuario = value.substring(0, indiceArroba);
        if (usuario.length() == 0) {
            return false;
        }
        int fin1 = value.indexOf(".", value.length() - 3);
        if (fin1 == -1) {
            int fin2 = value.indexOf(".", value.length() - 4);
            if (fin2 == -1) {
                return false;
            } else {
                if (value.length() - 4 - (indiceArroba + 1) == 0) {
                    return false;
                }
            }
        } else {

            if (value.length() - 3 - (indiceArroba + 1) == 0) {
                return false;
            }
            int fin2 = value.indexOf(".", value.length() - 7);

            if (fin2 != fin1) {
                if (value.length() - 7 - (indiceArroba + 1) == 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
