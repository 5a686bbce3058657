// Stand-in for JetpackMvvm's NetworkStateManager (me.hgj.jetpackmvvm, not served): the app-wide
// network-state channel that pages observe.
package me.hgj.jetpackmvvm.network.manager

import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

class NetworkStateManager private constructor() {

    val mNetworkStateCallback = UnPeekLiveData<NetState>()

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}
