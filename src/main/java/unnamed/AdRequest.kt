package unnamed

import android.app.Activity

/**
 * A reward video request: its type (5000 pays a place's ContinueEvent, 1014 a withdrawal's), the place code, the task,
 * the did and the page's listener. Pages build it under several names (RewardAdRequest, AdVideoRequest,
 * AdRequestBuilder, RewardAdHelper) and setters; each build form returns the request itself.
 */
open class AdRequest(val activity: Activity?, val type: Int) {
    var position = 0
        private set
    var taskId = ""
        private set
    var did = ""
        private set
    private var pageListener: RewardAdListener? = null

    fun setAdInfo(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId ?: ""
        this.did = did ?: ""
    }

    fun setPosition(position: Int, taskId: String?, did: String?) = setAdInfo(position, taskId, did)
    fun setParams(position: Int, taskId: String?, did: String?) = setAdInfo(position, taskId, did)
    fun setRequestParams(position: Int, taskId: String?, did: String?) = setAdInfo(position, taskId, did)
    fun setEventInfo(position: Int, taskId: String?, did: String?) = setAdInfo(position, taskId, did)
    fun setSlot(position: Int, taskId: String?, did: String?) = setAdInfo(position, taskId, did)
    fun setRewardInfo(position: Int, taskId: String?, did: String?) = setAdInfo(position, taskId, did)

    fun setListener(listener: RewardAdListener?) {
        pageListener = listener
    }

    fun setCallback(listener: RewardAdListener?) = setListener(listener)

    fun getListener(): RewardAdListener? = pageListener

    fun build(): AdRequest = this
    fun getParams(): AdRequest = this
    fun adParams(): AdRequest = this
    fun buildConfig(): AdRequest = this
    fun getAdConfig(): AdRequest = this
    fun buildAdRequest(): AdRequest = this
}

class RewardAdRequest(activity: Activity?, type: Int) : AdRequest(activity, type)

class AdVideoRequest(activity: Activity?, type: Int) : AdRequest(activity, type)

class AdRequestBuilder(activity: Activity?, type: Int) : AdRequest(activity, type)

class RewardAdHelper(activity: Activity?, type: Int) : AdRequest(activity, type) {
    /** Lets go of the page's listener once the reward is taken. */
    fun release() = setListener(null)
}
