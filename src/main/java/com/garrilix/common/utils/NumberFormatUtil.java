/*
 * Formats doubles as decimal strings with fixed patterns, building a new DecimalFormat on each
 * call; formatAmount and formatMoney only pick one of the two-decimal styles.
 */
package com.garrilix.common.utils;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtil {
    static {
        Locale loc = Locale.CHINA;
    }

    //保留两位小数
    public static String formatTwoDecimals(double num){
        // The pattern 0.00 pads: 3 becomes 3.00 and 0.5 becomes 0.50.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }

    //保留两位小数，并且去除多余的0
    public static String formatTrimmed(double num){
        // The pattern #.## drops trailing zeros and an empty fraction: 3.0 becomes 3, 2.50 becomes
        // 2.5, and 0.4 becomes .4 because # requires no integer digit.
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(num);
    }

    /** The withdrawal amount, as formatTwoDecimals. */
    public static String formatAmount(double num){
        return formatTwoDecimals(num);
    }

    /** A money reward, as formatTrimmed. */
    public static String formatMoney(double num){
        return formatTrimmed(num);
    }

    //保留3位小数
    public static String formatThreeDecimals(double num){
        DecimalFormat df = new DecimalFormat("0.000");
        return df.format(num);
    }
    //保留6位小数
    public static String formatSixDecimals(double num){
        DecimalFormat df = new DecimalFormat("0.000000");
        return df.format(num);
    }

}
