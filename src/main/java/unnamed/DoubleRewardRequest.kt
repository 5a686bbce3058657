package unnamed

import com.garrilix.common.bean.GoldBean

/**
 * Asks the server to pay an earlier reward's gold once more. The callback gets the gold with code 200, a server
 * refusal as a GoldBean carrying its message with the refusal's code, and a network failure as an error.
 */
class DoubleRewardRequest(private val callback: RequestCallback<GoldBean?>) {

    fun execute(token: String, did: String, taskId: String) {
        ApiRequester().doubleReward(token, did, taskId, object : ApiRequester.ResultCallback<Any?> {
            override fun onSuccess(result: Any?, code: Int, msg: String?) {
                callback.onSuccess(ResultHandler.convert<GoldBean>(result, GoldBean::class.java), code)
            }

            override fun onFailed(onServer: Boolean, code: Int, msg: String?) {
                if (onServer) callback.onSuccess(GoldBean().apply { this.msg = msg ?: "" }, code)
                else callback.onError(msg ?: "", code)
            }
        })
    }
}
