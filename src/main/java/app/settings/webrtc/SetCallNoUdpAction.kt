/*
 * Stores the enabled flag under "webrtc_call_is_no_udp" through the view model's preference
 * manager.
 */
package app.settings.webrtc

class SetCallNoUdpAction(val viewModel: CallSettingsViewModel, val enabled: Boolean) {

    suspend operator fun invoke() {
        viewModel.preferenceManager.putBoolean("webrtc_call_is_no_udp", enabled)
    }
}
