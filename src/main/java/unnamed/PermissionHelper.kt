package unnamed

import com.common.withdraw.util.YiDunAuthUtil

/** After the phone permission is granted: the one-click login's token and access code, or two empty strings. */
class PermissionHelper private constructor() {
    fun fetchResult(callback: (String, String) -> Unit) = YiDunAuthUtil.instance.getPhoneToken(callback)

    companion object {
        val instance = PermissionHelper()
    }
}
