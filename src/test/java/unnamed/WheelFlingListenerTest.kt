package unnamed

import android.os.Looper
import android.view.MotionEvent
import com.contrarywind.view.WheelView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WheelFlingListenerTest {

    @Test
    fun flingUpScrollsTheWheelOnByInertia() {
        val wheel = WheelView(RuntimeEnvironment.getApplication())
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 300f, 0)
        val up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 0f, 100f, 0)

        WheelFlingListener(wheel).onFling(down, up, 0f, -3000f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        wheel.computeScroll()

        assertTrue(wheel.scrollY > 0)
    }
}
