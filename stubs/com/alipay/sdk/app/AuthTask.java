// Stand-in for the Alipay auth SDK (com.alipay.sdk.app.AuthTask): the app's request for an Alipay auth code.
// There is no Alipay here: a request with auth info is granted at once with a fresh auth code for the
// target named in the info; one without info fails with status 4000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Blocks like the real SDK's call, so callers run it off the main thread. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        if (authInfo == null || authInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "授权信息为空");
            result.put("result", "");
            return result;
        }
        String target = authInfo.replaceAll(".*target_id=([^&]*).*", "$1");
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&auth_code=" + UUID.randomUUID().toString().replace("-", "")
                + "&user_id=2088" + Math.abs(target.hashCode()) + "&alipay_open_id=ali_" + target);
        return result;
    }
}
