package unnamed

/** The answer of one request: the data with its result code, or an error message with its code. */
interface RequestCallback<T> {
    fun onSuccess(data: T, resultCode: Int)

    fun onError(errMsg: String, resultCode: Int)
}

/** A callback that hands the data on, or null when the request fails. */
fun <T> RequestCallback(result: (T?) -> Unit): RequestCallback<T?> = object : RequestCallback<T?> {
    override fun onSuccess(data: T?, resultCode: Int) = result(data)

    override fun onError(errMsg: String, resultCode: Int) = result(null)
}
