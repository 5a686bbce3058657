package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/** A property delegate that holds its value weakly: it reads null once the value is collected. */
class KWeakReference<T> {

    private var ref: WeakReference<T>? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        ref = value?.let { WeakReference(it) }
    }
}
