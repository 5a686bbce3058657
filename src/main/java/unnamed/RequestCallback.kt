package unnamed

/** A request's outcome: the data and the result code, or the error text and code. */
interface RequestCallback<T> {
    fun onSuccess(data: T, resultCode: Int)
    fun onError(message: String?, resultCode: Int) {}
}
