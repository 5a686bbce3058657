package com.garrilix.common.bean

/** A reply read only for its outcome: the user the request acted on. */
open class BaseRequestModel {
    var user_id: String? = null
}
