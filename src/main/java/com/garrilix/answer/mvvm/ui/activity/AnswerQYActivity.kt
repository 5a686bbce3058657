/*
 * Hosts one AnswerQYFragment in the content container and lets it intercept the back key;
 * onDestroy drops the held reference.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerQYActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {
    private var fragment: AnswerQYFragment? = null
    override fun layoutId(): Int {
        return R.layout.activity_replace_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (fragment == null) {
            fragment = AnswerQYFragment()
        }
        fragment?.let { replaceFragment(it, R.id.content) }
    }

    override fun onBackPressed() {
        // When the fragment reports true it handles back itself; false or a null fragment gets the
        // default behaviour.
        if (fragment?.isFinishable() == true) {
            fragment?.onBackClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fragment = null
    }
}
