/*
 * Turns the store splash switch on in AdConfigManager's app config, then shows the inner splash
 * over the home activity through its presenter. The test checks that the splash attaches to the
 * content view, counts one show event, and ends when its skip view is clicked. The switch is
 * shared across tests, so the After method turns it off again.
 */
package com.garrilix.ad.msdk.presenter

import android.view.View
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AdConfigManager
import unnamed.CountEventTracker

@RunWith(RobolectricTestRunner::class)
class InnerSplashPresenterTest {

    @After
    fun switchOff() {
        AdConfigManager.appConfig.setStoreKpSwitch(false)
    }

    @Test
    fun splashShowsOverTheScreenAndItsSkipEndsIt() {
        AdConfigManager.appConfig.setStoreKpSwitch(true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var destroyed = 0
        val presenter = InnerSplashPresenter.getInstance(activity)
            .setListener(object : InnerSplashPresenter.SplashDestroyListener {
                override fun onSplashDestroyed() {
                    destroyed++
                }
            })
        idle()
        // The count is read just before the show because the tracker is a shared instance that
        // earlier tests may already have raised.
        val shows = CountEventTracker.getInstance().count("count_splash_show")

        presenter.showRewardVideo(activity, false)
        idle()
        val splash = presenter.getSplashView()!!
        assertSame(activity.findViewById(android.R.id.content), splash.parent)
        assertEquals(shows + 1, CountEventTracker.getInstance().count("count_splash_show"))

        // Clicking skip calls the listener once and hides the splash, but it leaves the activity's
        // content view in place.
        findText(splash, "跳过")!!.performClick()
        idle()
        assertEquals(1, destroyed)
        assertEquals(View.GONE, splash.visibility)
        assertNotNull(activity.findViewById(android.R.id.content))
    }
}
