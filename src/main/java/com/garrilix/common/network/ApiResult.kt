package com.garrilix.common.network

/** The state of a page's data: loading, loaded, loaded but empty, or failed with a message. */
class ApiResult<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        @JvmStatic
        fun <T> loading(data: T?) = ApiResult(Status.LOADING, data, null)

        @JvmStatic
        fun <T> success(data: T?) = ApiResult(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> empty(data: T?) = ApiResult(Status.EMPTY, data, null)

        @JvmStatic
        fun <T> error(message: String?) = ApiResult<T>(Status.ERROR, null, message)

        @JvmStatic
        fun <T> fail(message: String?) = error<T>(message)
    }
}
