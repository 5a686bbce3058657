/*
 * Divides two BigIntegers as BigDecimals at scale zero, rounding by the given mode; for 5/2,
 * HALF_EVEN gives 2 and HALF_UP gives 3.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigIntegerMath {
  static {
    new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    Math.log(10.0);
    Math.log(2.0);
  }

  public static BigInteger divideRound(BigInteger p, BigInteger q, RoundingMode mode) {
    return new BigDecimal(p).divide(new BigDecimal(q), 0, mode).toBigIntegerExact();
  }
}
