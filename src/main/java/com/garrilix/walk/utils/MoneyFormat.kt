package com.garrilix.walk.utils

object MoneyFormat {
    /** An amount without trailing zeros ("12.50" → "12.5", "3.00" → "3"); not a number → "0". */
    @JvmStatic
    fun format(value: String?): String = value?.trim()?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: "0"
}
