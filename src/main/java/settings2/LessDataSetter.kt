/*
 * Suspend action that stores the less-data flag under less_data_activation in the view model's
 * preferences.
 */
package settings2

class LessDataSetter(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.preferenceManager.putBoolean2(
            "less_data_activation",
            enabled
        )
    }
}
