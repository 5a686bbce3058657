package com.garrilix.mvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates a page's binding: from [layoutId] when it is set, else through the static
 * `inflate(LayoutInflater, ViewGroup, boolean)` of the binding class that the page names as type
 * argument [index] of its generic superclass.
 */
@Suppress("UNCHECKED_CAST")
internal fun <DB : ViewDataBinding> inflateBinding(
    page: Any, index: Int, layoutId: Int, inflater: LayoutInflater, container: ViewGroup?
): DB {
    if (layoutId != 0) {
        return DataBindingUtil.inflate(inflater, layoutId, container, false)
    }
    var type: Class<*> = page.javaClass
    while (type.genericSuperclass !is ParameterizedType) {
        type = type.superclass
    }
    val bindingClass = (type.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<*>
    val inflate = bindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    return inflate.invoke(null, inflater, container, false) as DB
}
