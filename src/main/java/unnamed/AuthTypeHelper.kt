package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import androidx.fragment.app.FragmentActivity

/** How the daily sign-in checks the phone: 1, the one-click check with the carrier, when the device has a SIM ready; else 2, the SMS check. */
object AuthTypeHelper {
    @JvmStatic
    fun getAuthType(activity: FragmentActivity): Int =
        if ((activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState == TelephonyManager.SIM_STATE_READY) 1 else 2
}
