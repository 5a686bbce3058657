package com.garrilix.common.utils

/** Companion base of a class with one instance, built on first use from an argument. */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {

    @Volatile
    private var single: T? = null

    fun getInstance(arg: A): T = single ?: synchronized(this) {
        single ?: creator(arg).also { single = it }
    }
}
