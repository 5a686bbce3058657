package unnamed

import com.garrilix.common.bean.GoldBean
import com.ralrolio.common_business.ninelottery.dialog.gold.GoldCallback

/** Told of a doubled gold reward, or of its error; the reward video's callback is one. */
typealias GoldListener = RewardCallback

/** Doubles a gold reward (did: the reward's id) at the backend; a refusal comes back as a bean with its message. */
class GoldRequest(private val callback: GoldCallback<GoldBean?>) {

    fun request(userId: String, did: String, taskId: String) {
        DoubleRewardRequest(object : RequestCallback<GoldBean?> {
            override fun onSuccess(data: GoldBean?, resultCode: Int) = callback.onSuccess(data, resultCode)

            override fun onError(errMsg: String?, resultCode: Int) = callback.onFailure(errMsg.orEmpty(), resultCode)
        }).execute(userId, did, taskId)
    }
}
