package com.garrilix.common.app

import me.hgj.jetpackmvvm.base.Ktx
import org.robolectric.Robolectric

/**
 * Robolectric starts this in place of BaseApplication (by its name). Android creates the manifest's
 * content providers before the application's onCreate; Robolectric does not, so this does it.
 */
class TestBaseApplication : BaseApplication() {
    override fun onCreate() {
        Robolectric.setupContentProvider(Ktx::class.java)
        super.onCreate()
    }
}
