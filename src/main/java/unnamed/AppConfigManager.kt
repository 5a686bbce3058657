package unnamed

/** The app's configuration under the name the red-rain page uses: the one bean [AdConfigManager] holds. */
object AppConfigManager {
    val appConfig: AppConfigBean? get() = AdConfigManager.appConfig
}
