package unnamed

/**
 * Stands in for the customer-service SDK's set-up before its page opens. Here the customer service is the web
 * page the caller opens next (the withdrawal's waiter_url), so there is nothing to set up.
 */
object CustomerServiceHelper {
    @JvmStatic
    fun prepare() {
    }
}
