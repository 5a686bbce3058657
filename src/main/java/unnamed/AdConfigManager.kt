package unnamed

import com.garrilix.common.bean.AdIdConfigBean
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator

/**
 * Holds the app's configuration ([AppConfigBean]): the ad switches the presenters read and the settings the pages
 * read. Callers reach the one bean under several names (appConfig, config, appConfigBean, instance, getInstance()).
 */
object AdConfigManager {
    @JvmField
    val appConfig = AppConfigBean()

    @JvmField
    val config = appConfig

    @JvmField
    val appConfigBean = appConfig

    @JvmField
    val instance = appConfig

    @JvmStatic
    fun getInstance(): AppConfigBean = appConfig

    val ad_cddn_list: AppConfigBean.AdCddn? get() = appConfig.ad_cddn_list

    /** Loads the configuration from the server into the one bean and hands its ad ids to [AdCodeIds]; then [done] runs, also when the request fails. */
    @JvmStatic
    fun load(done: () -> Unit) = ApiRequester().loadSettings(object : ApiRequester.ResultCallback<Any?> {
        override fun onSuccess(result: Any?, code: Int, msg: String?) {
            val gson = GsonBuilder().registerTypeAdapter(AppConfigBean::class.java, InstanceCreator { appConfig }).create()
            gson.fromJson(gson.toJsonTree(result), AppConfigBean::class.java)
            AdCodeIds.saveConfig(ResultHandler.convert(result, AdIdConfigBean::class.java))
            done()
        }

        override fun onFailed(onServer: Boolean, code: Int, msg: String?) = done()
    })
}
