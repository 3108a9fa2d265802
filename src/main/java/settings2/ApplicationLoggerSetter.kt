/*
 * Suspend action that stores the application logger consent flag under
 * settings_application_logger.
 */
package settings2

class ApplicationLoggerSetter(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.preferenceManager.putBoolean2("settings_application_logger", enabled)
    }
}
