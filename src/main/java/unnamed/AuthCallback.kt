package unnamed

/** The result of a report: the reported object and a code on success, the reporter's tag and a code on failure. */
interface AuthCallback<T> {
    fun onFail(tag: String, response: Int)

    fun onSuccess(obj: T, response: Int)
}
