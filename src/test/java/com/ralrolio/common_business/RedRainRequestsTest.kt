/*
 * One test makes the red-rain requests through ApiService.create(vm) against BackendRule. It waits
 * on each callback with backend.await and checks the results with fresh fetchRedInfo reads. The
 * order matters: sign-in sets the amount and five chances, one rain uses a chance and starts the
 * cooling, the coin update adds the rain's money, and a claimed task gives the chance back.
 */
package com.ralrolio.common_business

import androidx.lifecycle.ViewModel
import backend.BackendRule
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedInfoBean
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.network.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiCallback
import unnamed.ResultHandler

/** The red-rain requests as its view models make them (ApiService.create(vm)), and the rules behind them. */
@RunWith(RobolectricTestRunner::class)
class RedRainRequestsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A bare view model that ApiService.create takes for every request.
     */
    private val vm = object : ViewModel() {}

    /**
     * Starts fetchRedInfo and blocks until its callback has set the bean, so each call reads the
     * backend's present state.
     */
    private fun info(): RedInfoBean {
        var bean: RedInfoBean? = null
        ApiService.create(vm).fetchRedInfo(ApiCallback { bean = it })
        backend.await { bean != null }
        return bean!!
    }

    @Test
    fun signRainAndTasksMoveTheAmountAndTheChances() {
        var sign: RedSignInfoBean? = null
        ApiService.create(vm).redEnvelopRainSign("2", ApiCallback { sign = it })
        backend.await { sign != null }
        // The amount after sign-in, which every later amount is measured from.
        val start = sign!!.uGold.toDouble()
        assertEquals(start, info().red.toDouble(), 0.001)
        assertEquals("5", info().shengYuTimes)

        // One rain: a chance is used, the cooling starts, and a second rain is refused meanwhile.
        var fall: RedFallInfoBean? = null
        ApiService.create(vm).redFallConsume(ResultHandler({ fall = it }, {}))
        backend.await { fall != null }
        var refused: RequestFailModel? = null
        ApiService.create(vm).redFallConsume(ResultHandler({}, { refused = it }))
        backend.await { refused != null }
        // While the first rain's cooling runs, a second consume fails with code 4103.
        assertEquals(4103, refused!!.code)

        // The coins caught count one fen each, up to the rain's maximum.
        var update: RedUpdateInfoBean? = null
        ApiService.create(vm).redFallCoinUpdate("5000", 0, ApiCallback { update = it })
        backend.await { update != null }
        // "5000" caught coins are capped at the rain's maximum, counted in fen. For example, with
        // start 10.00 and maximumAvailable 30, the amount becomes 10.30.
        assertEquals(start + fall!!.maximumAvailable / 100.0, update!!.red.toDouble(), 0.001)
        val afterRain = info()
        // The rain used one of five chances, and is_cool 1 shows the cooling.
        assertEquals("4", afterRain.shengYuTimes)
        assertEquals(1, afterRain.is_cool)

        // A started page task is claimable once and gives one more chance.
        var started = false
        ApiService.create(vm).taskStart("1", ApiCallback<Any> { started = true })
        backend.await { started }
        // Starting task "1" sets its status to "1", which makes it claimable.
        assertEquals("1", info().renwu.first { it.id == "1" }.status)
        var claimed = false
        ApiService.create(vm).taskReward("1", ApiCallback<Any> { claimed = true })
        backend.await { claimed }
        var again: RequestFailModel? = null
        // A second claim of the same task reaches the failure handler.
        ApiService.create(vm).taskReward("1", ResultHandler<Any>({}, { again = it }))
        backend.await { again != null }
        assertNotNull(again)
        // The claim brought the chances back from 4 to 5.
        assertEquals("5", info().shengYuTimes)
    }
}
