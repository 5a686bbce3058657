package unnamed

/** A request's outcome: the data and the result code, or the error text and code. */
interface RequestCallback<T> {
    fun onSuccess(data: T, resultCode: Int)

    fun onError(message: String?, resultCode: Int) {}
}

/** A callback that hands the data on, or null when the request fails. */
fun <T> RequestCallback(result: (T?) -> Unit): RequestCallback<T?> = object : RequestCallback<T?> {
    override fun onSuccess(data: T?, resultCode: Int) = result(data)

    override fun onError(message: String?, resultCode: Int) = result(null)
}
