package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.common.bean.walk.HomeMeUserInfo
import com.garrilix.walk.home.presenter.MePresenter
import com.garrilix.walk.utils.MoneyFormat
import unnamed.ApiRequester
import unnamed.ResultHandler

private class MePageReply {
    var user: HomeMeUserInfo.DataBean? = null
    var features: List<HomeMeFeatures.DataBean.ListBean>? = null
}

/** Loads the "me" page (backend path bbz/me_page): the user header, a divider, then the feature entries. */
class MeModel(private var presenter: MePresenter?) {

    fun loadData(userKey: String, type: String, page: Int) {
        ApiRequester().loadMePage(userKey, type, page, ModelCallback({ presenter != null }, { result, _ ->
            val reply = ResultHandler.convert<MePageReply>(result, MePageReply::class.java)
            val list = ArrayList<Any>()
            if (reply?.user != null) {
                // The reply's numbers arrive as decimals: gold is shown whole, as HomeMeView shows it.
                list.add(HomeMeUserInfo(reply.user?.apply { gold = MoneyFormat.format(gold) }))
                list.add(HomeMeDivider())
                reply.features?.let { list.addAll(it) }
            }
            presenter?.showItems(list, page)
        }, { msg, _ -> presenter?.showMessage(msg, page) }))
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStop() {}

    fun onDestroy() = clearCallbacks()

    fun clearCallbacks() {
        presenter = null
    }
}
