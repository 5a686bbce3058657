/*
 * Checks MusicService through Robolectric's service controller. The manifest must resolve an
 * explicit intent to it, onBind after create must return a MusicService.MusicBinder, and destroy
 * must run without throwing.
 */
package com.garrilix.mvvm.music

import android.content.Intent
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The service is declared, hands out its binder once created, and releases its player on destroy. */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    @Test
    fun bindsAndReleases() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MusicService::class.java)
        // resolveService returns null when the manifest lacks the service, so this line guards the
        // declaration.
        assertNotNull(app.packageManager.resolveService(intent, 0))
        val controller = Robolectric.buildService(MusicService::class.java, intent).create()
        assertTrue(controller.get().onBind(intent) is MusicService.MusicBinder)
        controller.destroy()
    }
}
