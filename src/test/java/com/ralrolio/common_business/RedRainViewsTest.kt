/*
 * Robolectric checks of three red-rain views, each attached to a HomeActivity that is set up
 * lazily on first use. JUnit makes a new test instance per method, so each test gets its own
 * activity. The falling-view test inflates the game fragment's binding and waits in wall-clock
 * time for its listener. The tap-result and flip-digit tests advance only the main looper's clock.
 */
package com.ralrolio.common_business

import android.os.Looper
import android.widget.FrameLayout
import com.garrilix.walk.home.activity.HomeActivity
import com.ralrolio.common_business.databinding.FragmentRedEnvelopRainFallingBinding
import com.ralrolio.common_business.redenveloprain.view.NumberFlipView
import com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections

/** The red-rain views: falling game, tap result, flip digits. */
@RunWith(RobolectricTestRunner::class)
class RedRainViewsTest {

    private val activity by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    @Test
    fun cashReachingMidScreenEndsTheRainOnce() {
        val binding = FragmentRedEnvelopRainFallingBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        // The list is synchronized and polled with Thread.sleep, so the listener may safely be
        // called from a thread other than the test's.
        val calls = Collections.synchronizedList(mutableListOf<Boolean>())
        binding.redFallingView.setOnRedPacketClickListener(object : RedPacketFallingView.RedPacketClickListener {
            override fun onRedPacketClick(touchX: Int, touchY: Int, isClick: Boolean) {
                calls += isClick
            }

            override fun onItemClick(item: RedPacketFallingView.MoveModel, touchX: Int, touchY: Int) {}
        })
        binding.redFallingView.startFalling(true)
        // Runs the work that startFalling posted to the main looper before the wall-clock wait
        // begins.
        shadowOf(Looper.getMainLooper()).idle()
        // Waits at most ten seconds for the first callback. The extra 200 ms afterwards lets a
        // second, unwanted callback land before the check. A single false then means the rain
        // ended once, and not through a tap.
        val end = System.currentTimeMillis() + 10_000
        while (calls.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        Thread.sleep(200)
        assertEquals(listOf(false), calls.toList())
    }

    @Test
    fun tapResultGoesAwayAfterHalfASecond() {
        val binding = FragmentRedEnvelopRainFallingBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        val view = binding.redTipView
        // Expected to add two children at once. Idling 600 ms, past the half second, must remove
        // both.
        view.showClickResult(10, 10, 50, 50, "5", true)
        assertEquals(2, view.childCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(0, view.childCount)
    }

    @Test
    fun flipViewCountsUpToTheEndValue() {
        val view = NumberFlipView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        // Stays null unless the end listener fires, so the check tells "never called" apart from
        // "called with false".
        var finished: Boolean? = null
        view.setEndAnimationListener { finished = it }
        view.setValueAnimated(0f, 1f, 400, 0.25f, "%.2f")
        // Two seconds of main-looper time is far longer than the 400 passed to setValueAnimated,
        // so the animation has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(finished == true)
    }
}
