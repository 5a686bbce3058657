// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask) and for Alipay's own record of its
// trades. There is no Alipay account here to pay with: an order stays unpaid (status 6001, as when the
// payer leaves Alipay without paying) unless a test pays it through payOrder, the payer's side. The
// backend stand-in asks isPaid, as a merchant's server asks Alipay's trade query, before it draws.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PayTask {
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();

    public PayTask(Activity activity) {
    }

    /** Blocks like the real SDK's call, so callers run it off the main thread. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String trade = tradeNo(orderInfo);
        if (trade.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单信息有误");
        } else if (!PAID.contains(trade)) {
            result.put("resultStatus", "6001");
            result.put("memo", "支付未完成");
        } else {
            result.put("resultStatus", "9000");
            result.put("memo", "支付成功");
        }
        result.put("result", "{\"out_trade_no\":\"" + trade + "\"}");
        return result;
    }

    /** The payer pays the order in Alipay. Only a test calls this. */
    public static void payOrder(String orderInfo) {
        PAID.add(tradeNo(orderInfo));
    }

    /** Alipay's trade query: whether the trade was paid. */
    public static boolean isPaid(String tradeNo) {
        return PAID.contains(tradeNo);
    }

    private static String tradeNo(String orderInfo) {
        if (orderInfo == null) return "";
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) return pair.substring("out_trade_no=".length());
        }
        return "";
    }
}
