// Stand-in for JetpackMvvm's getVmClazz (me.hgj.jetpackmvvm, not served): the ViewModel class that a
// page names as the first type argument of its generic superclass.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    var type: Class<*> = obj.javaClass
    while (type.genericSuperclass !is ParameterizedType) {
        type = type.superclass
    }
    return (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as VM
}
