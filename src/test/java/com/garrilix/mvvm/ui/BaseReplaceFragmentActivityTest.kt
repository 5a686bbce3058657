/*
 * Starts LocalVideoSelectFragment through BaseReplaceFragmentActivity.start, then builds the host
 * activity from the recorded intent, since Robolectric does not launch started activities itself.
 * The host must place the fragment in R.id.content with a shown view. A back press must publish
 * true on finishEvent and leave the host finishing.
 */
package com.garrilix.mvvm.ui

import com.example.library_mvvm.R
import com.garrilix.cvideo.ui.fragment.LocalVideoSelectFragment
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The host of the pages that the code opens with BaseReplaceFragmentActivity.start: here the local video picker. */
@RunWith(RobolectricTestRunner::class)
class BaseReplaceFragmentActivityTest {

    @Test
    fun hostsTheStartedFragmentAndFinishesOnBack() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.start(LocalVideoSelectFragment(), home)

        val intent = shadowOf(home).nextStartedActivity
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val page = host.supportFragmentManager.findFragmentById(R.id.content)
        assertTrue(page is LocalVideoSelectFragment)
        assertTrue(page!!.requireView().isShown)

        var finished: Boolean? = null
        // observeForever needs no lifecycle owner. finished stays null if nothing is emitted,
        // which the equality check below would catch.
        host.finishEvent.observeForever { finished = it }
        host.onBackPressedDispatcher.onBackPressed()
        assertEquals(true, finished)
        assertTrue(host.isFinishing)
    }
}
