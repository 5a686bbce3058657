package com.common.setting.uitls

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtil {
    /** Runs [onGranted] when [permission] is held; else asks the system for it (the user taps again once granted). */
    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, onGranted: () -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
        }
    }
}
