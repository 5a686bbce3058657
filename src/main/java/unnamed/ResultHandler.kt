package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A request callback in two lambdas. The payload that ApiRequester hands on (the reply's parsed
 * JSON) is read into T, the type the caller expects; `ResultHandler({ ... }, { ... })` takes T
 * from the callback type the request method asks for, or from `ResultHandler<T>(...)`.
 */
open class ResultHandler<T> @PublishedApi internal constructor(
    private val type: Type,
    private val onSuccess: (T?) -> Unit,
    private val onFailure: (RequestFailModel) -> Unit,
) : ApiRequester.ResultCallback<T> {

    companion object {
        private val gson = Gson()

        inline operator fun <reified T> invoke(
            noinline onSuccess: (T?) -> Unit,
            noinline onFailure: (RequestFailModel) -> Unit = {},
        ): ResultHandler<T> = ResultHandler<T>(object : TypeToken<T>() {}.type, onSuccess, onFailure)

        /** The payload read into [type]; null stays null. */
        @JvmStatic
        fun <T> convert(payload: Any?, type: Type): T? {
            @Suppress("UNCHECKED_CAST")
            return if (payload == null) null else gson.fromJson<T>(gson.toJsonTree(payload), type)
        }
    }

    override fun onSuccess(result: T?, code: Int, msg: String?) {
        onSuccess(convert<T>(result, type))
    }

    override fun onFailed(onServer: Boolean, code: Int, msg: String?) {
        onFailure(RequestFailModel(msg ?: "", code))
    }
}
