package com.garrilix.common.utils

import android.content.pm.PackageManager
import com.garrilix.common.app.AppHolder

object AppInstallUtils {
    /** Whether the package manager knows an app by this package name. */
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        AppHolder.context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
