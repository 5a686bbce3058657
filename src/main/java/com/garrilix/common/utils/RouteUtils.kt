package com.garrilix.common.utils

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.garrilix.common.app.AppHolder
import com.garrilix.common.app.AppManager

/**
 * Opens a page by its route, "/group/Name": the activity of this app, declared in the manifest,
 * whose class is named Name. The extras go with it.
 */
object RouteUtils {

    @JvmStatic
    @JvmOverloads
    fun navigate(path: String, extras: Bundle? = null) {
        val name = path.substringAfterLast('/')
        val context = AppManager.getInstance().topActivity ?: AppHolder.context
        @Suppress("DEPRECATION")
        val activities = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities
        val target = activities?.firstOrNull { it.name.substringAfterLast('.') == name }
        if (target == null) {
            Log.w("RouteUtils", "no page for $path")
            return
        }
        val intent = Intent().setClassName(context, target.name)
        if (extras != null) intent.putExtras(extras)
        if (context === AppHolder.context) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

fun navigate(path: String, extras: Bundle? = null) = RouteUtils.navigate(path, extras)
