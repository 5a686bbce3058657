/*
 * Checks ClickThrottle's keyed and fixed click gates against real wall-clock sleeps.
 * NumberFormatUtilTest checks NumberFormatUtil's two-decimal, trimmed and six-decimal output. Each
 * throttle test sleeps before its first call, so that call does not fall inside a window left by
 * an earlier call.
 */
package com.garrilix.common.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickThrottleTest {

    @Test
    fun keyedGateRefusesTheSameKeyInsideTheWindowAndPassesAnotherKey() {
        Thread.sleep(2)
        assertTrue(ClickThrottle.canClick("goChargeSkill", 0))
        // The same key is refused right after its pass when the window is 800 ms.
        assertFalse(ClickThrottle.canClick("goChargeSkill", 800))
        // A different key keeps its own time, so it passes once and is then refused inside its own
        // window.
        assertTrue(ClickThrottle.canClick("other", 800))
        assertFalse(ClickThrottle.canClick("other", 800))
    }

    @Test
    fun keyedGateKeepsRefusingSteadyRepeatsUntilAQuietGap() {
        Thread.sleep(2)
        assertTrue(ClickThrottle.canClick("tap", 0))
        Thread.sleep(600)
        assertFalse(ClickThrottle.canClick("tap", 1000))
        Thread.sleep(600)
        // The call comes 1200 ms after the pass and is still refused. The earlier refusal was 600
        // ms before, so a refused call also restarts the window.
        assertFalse(ClickThrottle.canClick("tap", 1000))
        Thread.sleep(1100)
        // Only after a 1100 ms gap, longer than the 1000 ms window, does the key pass again.
        assertTrue(ClickThrottle.canClick("tap", 1000))
    }

    @Test
    fun fixedGateCountsItsWindowFromTheLastPass() {
        Thread.sleep(1001)
        assertTrue(ClickThrottle.canClickSlow())
        Thread.sleep(500)
        // Refused 500 ms after the pass, so the fixed window is longer than 500 ms.
        assertFalse(ClickThrottle.canClickSlow())
        Thread.sleep(600)
        // Passes 1100 ms after the pass although the refusal was only 600 ms ago, so the window
        // counts from the last pass and not from the refusal.
        assertTrue(ClickThrottle.canClickSlow())
    }
}

@RunWith(RobolectricTestRunner::class)
class NumberFormatUtilTest {

    @Test
    fun twoDecimalsKeepZerosTrimmedDropsThemAndHalvesRoundToEven() {
        assertEquals("1.50", NumberFormatUtil.formatTwoDecimals(1.5))
        assertEquals("0.30", NumberFormatUtil.formatTwoDecimals(0.3))
        assertEquals("1.5", NumberFormatUtil.formatTrimmed(1.5))
        assertEquals("2", NumberFormatUtil.formatTrimmed(2.0))
        // 0.125 gives 0.12, not 0.13: the half rounds to the even digit.
        assertEquals("0.12", NumberFormatUtil.formatTrimmed(0.125))
        assertEquals("0.000001", NumberFormatUtil.formatSixDecimals(0.000001))
    }
}
