package com.garrilix.answer.mvvm.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import backend.BackendRule
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.network.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ResultHandler

/** answer J7: the 7-day strip shows the backend's sign-in list; the signed-in day is marked and disabled. */
@RunWith(RobolectricTestRunner::class)
class AnswerSignInAdapterTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun rowsFollowTheSignInList() {
        val vm = object : ViewModel() {}
        val signed = MutableLiveData<SignInResultBean.Result>()
        ApiService.requester(vm).loadAssets("1", "1", ResultHandler({ signed.value = it }, { signed.value = null }))
        backend.await { signed.isInitialized }
        val list = MutableLiveData<AnswerSignInBean.Result>()
        ApiService.requester(vm).loadGoals(ResultHandler({ list.value = it }, {}))
        backend.await { list.isInitialized }

        val context = RuntimeEnvironment.getApplication()
        val adapter = AnswerSignInAdapter(context, list.value!!.daily_gold!!.toMutableList())
        val parent = ListView(context)
        assertEquals(7, adapter.count)

        val today = adapter.getView(0, null, parent)
        assertEquals("第1天", today.findViewById<TextView>(R.id.tv_day)!!.text.toString())
        assertEquals(context.getColor(R.color.white), today.findViewById<TextView>(R.id.tv_day)!!.currentTextColor)
        assertEquals(View.VISIBLE, today.findViewById<ImageView>(R.id.iv_sign_success)!!.visibility)
        assertFalse(today.findViewById<View>(R.id.cl_main)!!.isEnabled)

        // The recycled row of day 1 shows day 2: no longer today's style, not signed, enabled.
        val next = adapter.getView(1, today, parent)
        assertEquals("第2天", next.findViewById<TextView>(R.id.tv_day)!!.text.toString())
        assertEquals(context.getColor(R.color.color_896433), next.findViewById<TextView>(R.id.tv_day)!!.currentTextColor)
        assertEquals(View.GONE, next.findViewById<ImageView>(R.id.iv_sign_success)!!.visibility)
        assertTrue(next.findViewById<View>(R.id.cl_main)!!.isEnabled)
    }
}
