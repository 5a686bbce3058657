package com.garrilix.cvideo.view

import android.content.Context
import me.hgj.jetpackmvvm.base.appContext

/** The application context, for players that outlive a page. */
object AppContextHolder {
    fun getGlobalContext(): Context = appContext
}
