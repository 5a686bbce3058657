package unnamed

/** The app's configuration under the name the home page's target withdrawal uses: the one bean [AdConfigManager] holds. */
object AppConfigModel {
    @JvmField
    val mAppConfigBean = AdConfigManager.appConfig
}
