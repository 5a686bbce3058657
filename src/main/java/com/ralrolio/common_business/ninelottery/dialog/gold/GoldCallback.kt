package com.ralrolio.common_business.ninelottery.dialog.gold

/**
 * The reply of a GoldRequest: the bean with its result code, or a failure. unnamed.GoldCallback is
 * another type of the same name (the home pages' gold), so this form sits beside GoldDialogAds.
 */
interface GoldCallback<T> {
    fun onSuccess(bean: T, errorCode: Int)

    fun onFailure(errMsg: String, code: Int)
}
