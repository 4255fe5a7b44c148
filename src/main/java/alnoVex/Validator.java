package alnoVex;

/**
 * Interface utilizada para construir distintas validaciones concretas.
 */
public interface Validator
{
   
    /**
     * Returns true when value passes this concrete check; EMail is one such check.
     */
    public boolean validar(String value);
}
