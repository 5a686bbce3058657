package unnamed

/** Companion base of a class with one instance, built on first use. */
open class SingletonHolder<out T>(creator: () -> T) {

    private val single: T by lazy(creator)

    fun getInstance(): T = single
}

open class NoArgSingletonHolder<out T>(creator: () -> T) : SingletonHolder<T>(creator)
