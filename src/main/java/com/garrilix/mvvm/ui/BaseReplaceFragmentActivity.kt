package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.library_mvvm.R
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Hosts one fragment on a page of its own. The fragment travels as its class name and arguments, so
 * it is made again with the page. Leaving (back key or the header's back) goes to the fragment when
 * it observes [closeLiveData]; otherwise [finishEvent] fires and the page finishes.
 */
class BaseReplaceFragmentActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    private val finishLiveData = MutableLiveData<Boolean>()
    private val closeLiveData = MutableLiveData<Boolean>()

    /** Fires true when the page is about to finish. */
    val finishEvent: LiveData<Boolean>
        get() = finishLiveData

    /** Fires when the user asks to leave and the fragment decides what happens. */
    fun closeLiveData(): LiveData<Boolean> = closeLiveData

    /** True when the fragment handles leaving itself (it observes [closeLiveData]). */
    fun needCloseDialog(): Boolean = closeLiveData.hasObservers()

    fun setHeaderShow(show: Boolean) {
        mDatabind.header.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun layoutId(): Int = R.layout.activity_replace_fragment

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.headerBack.setOnClickListener { leave() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leave()
            }
        })
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: return finish()
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
            replaceFragment(fragment, R.id.content)
        }
    }

    private fun leave() {
        if (needCloseDialog()) {
            closeLiveData.value = true
        } else {
            finish()
        }
    }

    /** The page's own back buttons finish it directly: [finishEvent] fires for them too, once. */
    override fun finish() {
        val first = !isFinishing
        super.finish()
        if (first) finishLiveData.value = true
    }

    companion object {
        private const val EXTRA_FRAGMENT = "replace_fragment_class"
        private const val EXTRA_ARGUMENTS = "replace_fragment_arguments"

        /** The intent that opens [fragment] on a page of its own. */
        fun newIntent(fragment: Fragment, activity: Activity?): Intent =
            Intent(activity ?: appContext, BaseReplaceFragmentActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                .putExtra(EXTRA_ARGUMENTS, fragment.arguments)

        fun start(fragment: Fragment, activity: Activity?) {
            activity?.startActivity(newIntent(fragment, activity))
        }

        /** Opens the page through [launcher], so the caller gets its result. */
        fun start(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(newIntent(fragment, activity))
        }

        fun launch(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>) =
            start(fragment, activity, launcher)

        fun from(fragment: Fragment, activity: Activity?) = start(fragment, activity)

        fun startFragment(fragment: Fragment, activity: Activity?) = start(fragment, activity)

        fun replaceFragment(fragment: Fragment, activity: Activity?) = start(fragment, activity)
    }
}
