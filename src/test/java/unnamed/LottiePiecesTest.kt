package unnamed

import android.graphics.PointF
import com.airbnb.lottie.model.DocumentData
import com.airbnb.lottie.value.Keyframe
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LottiePiecesTest {

    private fun text(s: String) = DocumentData().apply { text = s }

    @Test
    fun documentTextHoldsItsStartUntilTheKeyframeEnds() {
        val start = text("a")
        val end = text("b")
        val animation = DocumentDataKeyframeAnimation(listOf(Keyframe(null, start, end, null, 0f, 10f)))
        animation.setProgress(0.5f)
        assertSame(start, animation.value)
        animation.setProgress(1f)
        assertSame(end, animation.value)
    }

    @Test
    fun pathKeyframeHasAPathOnlyBetweenTwoPoints() {
        val moving = PathKeyframe(null, Keyframe(null, PointF(0f, 0f), PointF(10f, 5f), null, 0f, 10f))
        assertNotNull(moving.path)
        val still = PathKeyframe(null, Keyframe(null, PointF(3f, 3f), PointF(3f, 3f), null, 0f, 10f))
        assertNull(still.path)
    }
}
