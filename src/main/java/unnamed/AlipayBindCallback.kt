package unnamed

/** The end of an Alipay binding started by [ActionsHelper]. */
interface AlipayBindCallback {
    fun onBindAlipaySuccess()

    fun onBindAlipayFailed(errorMsg: String?)
}
