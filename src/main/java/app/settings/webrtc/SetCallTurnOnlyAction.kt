/*
 * Stores the enabled flag under "webrtc_call_turn_only" through the view model's preference
 * manager.
 */
package app.settings.webrtc

class SetCallTurnOnlyAction(val viewModel: CallSettingsViewModel, val enabled: Boolean) {

    suspend operator fun invoke() {
        viewModel.preferenceManager.putBoolean("webrtc_call_turn_only", enabled)
    }
}
