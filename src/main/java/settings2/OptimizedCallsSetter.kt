/*
 * Suspend action that stores the optimized calls flag under webrtc_call_optimized_calls in the
 * view model's preferences.
 */
package settings2

class OptimizedCallsSetter(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.preferenceManager.putBoolean2(
            "webrtc_call_optimized_calls",
            enabled
        )
    }
}
