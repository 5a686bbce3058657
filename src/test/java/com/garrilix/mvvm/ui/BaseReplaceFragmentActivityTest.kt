package com.garrilix.mvvm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * No first-commit page that the code opens through BaseReplaceFragmentActivity compiles yet, so the
 * page here is a stand-in fragment; the launch path is the one the pages use.
 */
@RunWith(RobolectricTestRunner::class)
class BaseReplaceFragmentActivityTest {

    class PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { text = requireArguments().getString("title") }
    }

    @Test
    fun hostsTheStartedFragmentAndFinishesOnBack() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(PageFragment().apply { arguments = Bundle().apply { putString("title", "page") } }, home)

        val intent = shadowOf(home).nextStartedActivity
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val page = host.supportFragmentManager.findFragmentById(R.id.content)
        assertTrue(page is PageFragment)
        assertEquals("page", (page!!.view as TextView).text.toString())

        var finished: Boolean? = null
        host.finishEvent.observeForever { finished = it }
        host.onBackPressedDispatcher.onBackPressed()
        assertEquals(true, finished)
        assertTrue(host.isFinishing)
    }
}
