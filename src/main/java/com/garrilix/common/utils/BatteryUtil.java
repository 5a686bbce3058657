/*
 * Reads battery facts: level and temperature come from the sticky battery-changed broadcast
 * through getBatteryIntExtra, and capacity comes by reflection from the platform's internal power
 * profile.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryUtil {
    /**
     * 电池电量
     * level/100
     */
    public static int getBatteryLevel(Context context) {
        return getBatteryIntExtra(context, BatteryManager.EXTRA_LEVEL, 0);
    }

    /**
     * 温度
     * temperature/10
     */
    public static int getBatteryTemperature(Context context) {
        return getBatteryIntExtra(context, BatteryManager.EXTRA_TEMPERATURE, 0);
    }

    /**
     * 电池容量
     *
     * @param onlyNumber true 纯数字, false 带单位mAh
     */
    public static String getBatteryCapacityText(Context context, boolean onlyNumber) {
        double batteryCapacity = 0;//电池容量
        try {
            Class<?> c = Class.forName("com.android.internal.os.PowerProfile");
            Object pp = c.getConstructor(Context.class).newInstance(context);
            // On any reflective failure the capacity stays 0, so the text reads 0.0 or 0.0mAh.
            batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity").invoke(pp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenating a double keeps the decimal: a capacity of 4000 becomes 4000.0, or
        // 4000.0mAh.
        return "" + batteryCapacity + (onlyNumber ? "" : "mAh");
    }

    private static int getBatteryIntExtra(Context context, String key, int def) {
        // A null receiver only fetches the last sticky battery intent and leaves nothing
        // registered; when there is no such intent, def is returned.
        Intent batteryBroadcast = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (null == batteryBroadcast) {
            return def;
        }
        return batteryBroadcast.getIntExtra(key, def);
    }
}
