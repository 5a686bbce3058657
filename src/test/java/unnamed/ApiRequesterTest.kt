/*
 * Drives requests the way a view model does: ApiService.requester(vm) with a ResultHandler whose
 * success and failure lambdas record the outcome. Each test then polls with backend.await until a
 * lambda has run. The rule's server answers the sign-in and list calls. One test stops that server
 * to get a transport failure. Another points NetworkClient.BASE_URL at a bare local HttpServer
 * whose body carries only a status.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import backend.BackendRule
import com.garrilix.common.R
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.network.ApiService
import com.sun.net.httpserver.HttpServer
import com.zzxy.httplibrary.NetworkClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress

/** Requests made as AnswerHomeViewModel makes them: ApiService.requester(vm) and a ResultHandler. */
@RunWith(RobolectricTestRunner::class)
class ApiRequesterTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * An empty ViewModel, passed only as the owner that ApiService.requester takes.
     */
    private val vm = object : ViewModel() {}

    /**
     * Holds whichever outcome arrives. Both lambdas set done, so an await on done ends on success
     * and on failure alike.
     */
    private class Reply<T> {
        var done = false
        var value: T? = null
        var fail: RequestFailModel? = null

        fun handler(): (T?) -> Unit = { value = it; done = true }
        fun failure(): (RequestFailModel) -> Unit = { fail = it; done = true }
    }

    /** requestAnswerSignIn(type, day), then requestAnswerSignInList: the sign-in shows in the list. */
    @Test
    fun answerSignInIsSavedAndListed() {
        // As AnswerHomeViewModel: LiveData.setValue in the lambdas, which holds only on the main thread.
        val signInResult = MutableLiveData<SignInResultBean.Result>()
        // Signs in with "1", "1". The reply is expected to report day 1 and a total of 0.10.
        ApiService.requester(vm).loadAssets("1", "1", ResultHandler({
            signInResult.value = it
        }, {
            signInResult.value = null
        }))
        // isInitialized turns true on any setValue, including the null set by the failure lambda.
        // A failed sign-in therefore gets past the wait and breaks on the !! below.
        backend.await { signInResult.isInitialized }
        assertEquals(1, signInResult.value!!.day)
        assertEquals("0.10", signInResult.value!!.total_money)

        val answerSignInResult = MutableLiveData<AnswerSignInBean.Result>()
        // The failure lambda does nothing, so a failed list request makes the await time out
        // instead of failing an assertion.
        ApiService.requester(vm).loadGoals(ResultHandler({
            answerSignInResult.value = it
        }, {
        }))
        backend.await { answerSignInResult.isInitialized }
        val days = answerSignInResult.value!!.daily_gold!!
        // A week of seven days in which only today, the first entry, is signed, so the week is not
        // yet finished.
        assertEquals(7, days.size)
        assertEquals(1, days[0].is_signed)
        assertEquals(true, days[0].is_today)
        assertEquals(0, days[1].is_signed)
        assertEquals(false, answerSignInResult.value!!.signed_finish)
    }

    /** A second sign-in on the same day is refused, and the refusal reaches the failure lambda. */
    @Test
    fun refusedRequestReachesFailurePath() {
        val first = Reply<SignInResultBean.Result>()
        // Only completion matters here. This first sign-in just uses up the day's sign-in.
        ApiService.requester(vm).loadAssets("1", "1", ResultHandler(first.handler(), first.failure()))
        backend.await { first.done }
        val second = Reply<SignInResultBean.Result>()
        // Same arguments on the same day: the server refuses with code 2001, and only the failure
        // lambda runs.
        ApiService.requester(vm).loadAssets("1", "1", ResultHandler(second.handler(), second.failure()))
        backend.await { second.done }
        assertNull(second.value)
        assertEquals("今日已签到", second.fail!!.errMsg)
        assertEquals(2001, second.fail!!.code)
    }

    /** No server at the base URL: the caller gets network_error, code -1, not on the server. */
    @Test
    fun transportFailureGivesNetworkError() {
        // With nothing listening at the base URL, the call fails before any reply. onFailed gets
        // onServer false, code -1 and the app's network_error string.
        backend.server.stop()
        var got: Triple<Boolean, Int, String>? = null
        ApiRequester().loadTopics(object : ApiRequester.ResultCallback<AnswerRollingBean.Result> {
            override fun onSuccess(result: AnswerRollingBean.Result?, code: Int, msg: String?) {}
            override fun onFailed(onServer: Boolean, code: Int, msg: String) {
                got = Triple(onServer, code, msg)
            }
        })
        backend.await { got != null }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(Triple(false, -1, app.getString(R.string.network_error)), got)
    }

    /** A refusal with neither msg nor result still reaches onFailed (ApiRequester:227 threw before). */
    @Test
    fun refusalWithoutMessageReachesOnFailed() {
        // Port 0 lets the system pick a free loopback port, read back from bare.address.port.
        val bare = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        bare.createContext("/") { ex ->
            val body = "{\"status\":500}".toByteArray()
            // The HTTP status is 200. The refusal comes only from the body's status field, which
            // has neither msg nor result.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        bare.start()
        try {
            System.setProperty(NetworkClient.BASE_URL, "http://${InetAddress.getLoopbackAddress().hostAddress}:${bare.address.port}/")
            val reply = Reply<Any>()
            ApiService.requester(vm).loadScores("13800000000", "1", ResultHandler(reply.handler(), reply.failure()))
            backend.await { reply.done }
            assertNotNull(reply.fail)
            assertEquals(500, reply.fail!!.code)
            assertNull(reply.value)
        } finally {
            // Stop with zero delay, so the test does not wait on open exchanges.
            bare.stop(0)
        }
    }
}
