package unnamed

import com.common.ct.bean.SoundIndicator
import com.common.ct.bean.SoundTypeListBean

/** The online tone library's requests. */
class SoundRequest {
    /** One page ([page] from "0", [pageSize] tones) of the tab [id]. */
    fun requestSoundTypeList(id: String, page: String, pageSize: String, callback: RequestCallback<SoundTypeListBean.Result?>) =
        ApiRequester().loadSoundList(id, page, pageSize, ResultHandler({ callback.onSuccess(it, 200) }, { callback.onError(it.errMsg, it.code) }))

    /** The library's tabs. */
    fun requestSoundIndicatorList(callback: RequestCallback<SoundIndicator?>) =
        ApiRequester().loadSoundTaps(ResultHandler({ callback.onSuccess(it, 200) }, { callback.onError(it.errMsg, it.code) }))
}
