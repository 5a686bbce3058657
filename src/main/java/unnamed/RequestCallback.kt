package unnamed

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** A request callback in one lambda: the reply read into T, or null when the request failed. */
class RequestCallback<T> @PublishedApi internal constructor(type: Type, onResult: (T?) -> Unit) :
    ResultHandler<T>(type, onResult, { onResult(null) }) {

    companion object {
        inline operator fun <reified T> invoke(noinline onResult: (T?) -> Unit): RequestCallback<T> =
            RequestCallback(object : TypeToken<T>() {}.type, onResult)
    }
}
