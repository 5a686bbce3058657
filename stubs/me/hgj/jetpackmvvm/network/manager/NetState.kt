// Stand-in for JetpackMvvm's NetState (me.hgj.jetpackmvvm, not served): whether the network is up.
package me.hgj.jetpackmvvm.network.manager

class NetState(val isSuccess: Boolean = true)
