package org.elretec.amipro.Tables;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class Calculadora {

  /**
   * Every operation here rounds to 4 significant digits, not 4 decimals: 1234.5 becomes 1235 and
   * 0.123456 becomes 0.1235.
   */
  public static MathContext DEFAULT_MATH_CONTEXT = new MathContext(4, RoundingMode.HALF_UP);
  /**
   * Built through crearBigDecimal, so it carries the same 4-digit context; 100 fits exactly.
   */
  public static BigDecimal CIEN = crearBigDecimal(100);

  private Calculadora()
  {
  }
  /**
   * Indica si un numero es negativo.
   * @param valor
   * @return
   */
  public static boolean isNegativo(float valor) {
    // The float is rounded to 4 significant digits first, but rounding never changes the sign, so
    // only zero (including -0.0) reports false.
    BigDecimal b = crearBigDecimal(valor);
    return b.signum() == -1;
  }
  /**
   * crea un BigDecimal a partir de un float.
   * @param valor
   * @return
   */
  public static BigDecimal crearBigDecimal(float valor) {
    // The exact binary value of the float is rounded here, so 0.1f becomes 0.1000 and not its long
    // binary expansion. NaN or infinite input throws NumberFormatException.
    return new BigDecimal(valor, DEFAULT_MATH_CONTEXT);
  }
  /**
   * crea un BigDecimal a partir de un String, conviertiendolo a float hasta por ahora xD.
   * @param valor
   * @return
   */
  public static BigDecimal crearBigDecimal(String valor) {
    // Goes through float, so digits beyond float precision are lost before the 4-digit rounding.
    // Null or unparsable text throws from Float.valueOf.
    return crearBigDecimal(Float.valueOf(valor));
  }
  /**
   * acumula valor respetando el maximo de 4 digitos.
   * @param acumulador
   * @param aAcumular
   * @return
   */
  public static float acumular(float acumulador, float aAcumular) {
    BigDecimal total = crearBigDecimal(acumulador);
    // Both operands are already rounded to 4 digits before the add, and the sum is rounded again:
    // 1234 + 0.6 gives 1235.
    total = total.add(crearBigDecimal(aAcumular), DEFAULT_MATH_CONTEXT);
    return total.floatValue();
  }
  /**
   * Suma de valores respetando el maximo de 4 digitos.
   * @param sumando1
   * @param sumando2
   * @return
   */
  public static float sumar(float sumando1, float sumando2) {
    BigDecimal resultado = crearBigDecimal(sumando1);
    resultado = resultado.add(crearBigDecimal(sumando2), DEFAULT_MATH_CONTEXT);
    return resultado.floatValue();
  }
  /**
   * Multiplica respetando el maximo de 4 digitos.
   * @param factor1
   * @param factor2
   * @return
   */
  public static float multiplicar(float factor1, float factor2) {
    BigDecimal resultado = crearBigDecimal(factor1);
    resultado =resultado.multiply(crearBigDecimal(factor2), DEFAULT_MATH_CONTEXT);
    return resultado.floatValue();
  }
  /**
   * Divide respetando el maximo de 4 digitos.
   * @param dividendo
   * @param divisor
   * @return
   * @throws ArithmeticException si el divisor es cero.
   */
  public static float Dividir(float dividendo, float divisor) {
    BigDecimal resultado = crearBigDecimal(dividendo);
    // The result is rounded to 4 digits, so 1 / 3 gives 0.3333. A zero divisor throws
    // ArithmeticException.
    resultado = resultado.divide(crearBigDecimal(divisor), DEFAULT_MATH_CONTEXT);
    return resultado.floatValue();
  }
  
  /**
   * Returns precioBruto increased by porcentaje percent: (100 + 18) * 50 / 100 = 59. Each step is
   * rounded to 4 digits, so large prices lose precision.
   */
  public static float aplicarPorcentaje(float precioBruto, float porcentaje) {
    BigDecimal resultado = CIEN;
    resultado = resultado.add(crearBigDecimal(porcentaje), DEFAULT_MATH_CONTEXT);
    resultado = resultado.multiply(crearBigDecimal(precioBruto), DEFAULT_MATH_CONTEXT);
    resultado = resultado.divide(CIEN, DEFAULT_MATH_CONTEXT);
    return resultado.floatValue();
  }

  
  public static double TotalSinIgv(float preIncluido, float valIgv){
     System.out.println(valIgv);
     BigDecimal resultado= crearBigDecimal(preIncluido);
     // Like the other methods, the quotient is rounded with the 4-digit context.
     resultado =resultado.divide(crearBigDecimal(valIgv), DEFAULT_MATH_CONTEXT);
     return resultado.doubleValue();
  }
  
  
  /**
   * Computes cantidad * precio * (1 + iva/100): 2 units at 10 with iva 21 give 121 * 10 * 2 / 100
   * = 24.2.
   */
  public static float  calcularPrecioCompraConIva(float cantidad,float precio,float iva){
      BigDecimal resultado = CIEN;
      resultado = resultado.add(crearBigDecimal(iva), DEFAULT_MATH_CONTEXT);
      resultado = resultado.multiply(crearBigDecimal(precio), DEFAULT_MATH_CONTEXT);
      resultado = resultado.multiply(crearBigDecimal(cantidad), DEFAULT_MATH_CONTEXT);
      resultado = resultado.divide(CIEN, DEFAULT_MATH_CONTEXT);
      return resultado.floatValue();
  }

  /**
   * Inverse of adding iva: divides by (1 + iva/100), so 121 with iva 21 gives 121 / 1.21 = 100.
   */
  public static float  sacarIva(float precioConIva,float iva){
      BigDecimal precio = crearBigDecimal(precioConIva);
      BigDecimal factorIva = crearBigDecimal(iva);
      factorIva = factorIva.divide(CIEN, DEFAULT_MATH_CONTEXT);
      factorIva = factorIva.add(BigDecimal.ONE, DEFAULT_MATH_CONTEXT);
      precio = precio.divide(factorIva, DEFAULT_MATH_CONTEXT);
      return precio.floatValue();
  }

}
