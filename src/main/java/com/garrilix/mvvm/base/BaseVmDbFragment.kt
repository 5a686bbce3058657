package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * Base of the data-bound pages: inflates the binding DB (from [layoutId], or from the binding class
 * when no layout id is given), creates the ViewModel VM, then runs initView, createObserver and
 * initData.
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    lateinit var mActivity: AppCompatActivity

    /** The page's layout; 0 inflates the binding class DB. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = inflateBinding(this, 1, layoutId(), inflater, container)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** A popup builder on this page's activity. */
    fun popupBuilder(): XPopup.Builder = XPopup.Builder(mActivity)

    fun newPopupBuilder(): XPopup.Builder = popupBuilder()

    fun createPopupBuilder(): XPopup.Builder = popupBuilder()

    /** True once the page has no view or activity left to update. */
    fun isPageInvalid(): Boolean {
        val host = activity
        return !isAdded || view == null || host == null || host.isFinishing || host.isDestroyed
    }

    fun isInvalid(): Boolean = isPageInvalid()

    fun isInvalidState(): Boolean = isPageInvalid()

    fun isPageClosed(): Boolean = isPageInvalid()

    fun isDetachedFromUi(): Boolean = isPageInvalid()

    val isViewDetached: Boolean
        get() = isPageInvalid()
}
