/*
 * Checks that BigIntegerMath.divideRound rounds 7/2 = 3.5 by the given mode. HALF_UP gives 4 and
 * DOWN truncates to 3. FLOOR on -7/2 = -3.5 gives -4, toward negative infinity rather than zero.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigInteger
import java.math.RoundingMode

class BigIntegerMathTest {

    @Test
    fun quotientIsRoundedByTheGivenMode() {
        val seven = BigInteger.valueOf(7)
        val two = BigInteger.valueOf(2)
        assertEquals(BigInteger.valueOf(4), BigIntegerMath.divideRound(seven, two, RoundingMode.HALF_UP))
        assertEquals(BigInteger.valueOf(3), BigIntegerMath.divideRound(seven, two, RoundingMode.DOWN))
        assertEquals(BigInteger.valueOf(-4), BigIntegerMath.divideRound(seven.negate(), two, RoundingMode.FLOOR))
    }
}
