package unnamed

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** A request callback in one lambda: the payload read into T on success, null on failure. */
class SingleResultHandler<T> @PublishedApi internal constructor(type: Type, onResult: (T?) -> Unit) :
    ResultHandler<T>(type, onResult, { onResult(null) }) {

    companion object {
        inline operator fun <reified T> invoke(noinline onResult: (T?) -> Unit): SingleResultHandler<T> =
            SingleResultHandler<T>(object : TypeToken<T>() {}.type, onResult)
    }
}

/** Other names of SingleResultHandler that callers use. */
typealias SuccessHandler<T> = SingleResultHandler<T>
typealias ApiCallback<T> = SingleResultHandler<T>
