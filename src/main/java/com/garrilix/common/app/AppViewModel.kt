package com.garrilix.common.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

/** The app-wide view model: state and events that pages of several modules share. */
class AppViewModel : BaseViewModel() {

    /** Set when the signed-in account changes; pages reload their account data. */
    val accountChangeEvent = UnPeekLiveData<Boolean>()

    /** Set when the charge-video list should reload. */
    val needRefresh = MutableLiveData<Boolean>()

    private val finishCg = MutableLiveData<Boolean>()

    private val charging = UnPeekLiveData<Boolean>()

    private var batteryReceiver: BroadcastReceiver? = null

    /** The application the receiver is registered with. */
    private var receiverContext: Context? = null

    /** Set when a quiz checkpoint is finished. */
    fun finishCgEvent(): MutableLiveData<Boolean> = finishCg

    /** Whether the device is charging, from the system's battery broadcasts (registered on first use). */
    fun chargingState(): UnPeekLiveData<Boolean> {
        if (receiverContext !== AppHolder.mApp) {
            receiverContext = AppHolder.mApp
            batteryReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    val now = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                    if (charging.value != now) charging.value = now
                }
            }
            AppHolder.mApp.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                ?.let { batteryReceiver!!.onReceive(AppHolder.mApp, it) }
        }
        return charging
    }
}

/** The one AppViewModel of the app. */
@get:JvmName("appViewModelInstance")
val appViewModel: AppViewModel by lazy { AppViewModel() }

fun getAppViewModel(): AppViewModel = appViewModel
