package unnamed

/** The app's configuration under the name the daily sign-in uses: the one bean [AdConfigManager] holds. */
object AppConfigHolder {
    @JvmField
    val appConfig = AdConfigManager.appConfig
}
