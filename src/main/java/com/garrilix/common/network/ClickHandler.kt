package com.garrilix.common.network

/** Retries a page's failed load. */
interface ClickHandler {
    fun retry()
}
