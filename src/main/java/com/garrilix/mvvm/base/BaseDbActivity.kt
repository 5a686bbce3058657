package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * Base of the data-bound activities: sets the binding DB as content (from [layoutId], or from the
 * binding class when no layout id is given), creates the ViewModel VM, then runs initView and
 * createObserver.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    /** The activity's layout; 0 inflates the binding class DB. */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = inflateBinding(this, 1, layoutId(), layoutInflater, null)
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        initView(savedInstanceState)
        createObserver()
    }

    /** Shows [fragment] in the container [containerId]. */
    fun replaceFragment(fragment: Fragment, @IdRes containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
