package unnamed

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
}
