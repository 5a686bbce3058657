package unnamed

/** The end of an Alipay account binding started by [ZfbHelper]. */
interface ZfbBindListener {
    fun onZfbBound()

    fun onZfbBindFailed(msg: String?)
}
