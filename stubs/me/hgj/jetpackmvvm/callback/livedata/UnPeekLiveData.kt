// Stand-in for JetpackMvvm's UnPeekLiveData (me.hgj.jetpackmvvm, not served): a LiveData observed for
// the life of a fragment's view.
package me.hgj.jetpackmvvm.callback.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class UnPeekLiveData<T> : MutableLiveData<T>() {

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }
}
