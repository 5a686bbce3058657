package com.garrilix.common.utils

/** Mainland China mobile numbers: 11 digits, starting 13 to 19. */
object PhoneUtils {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = phone != null && MOBILE.matches(phone)
}
