/*
 * Suspend action that stores the HD video call flag under webrtc_hd_video_call in the view model's
 * preferences.
 */
package settings2

class HdVideoCallSetter(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.preferenceManager.putBoolean2(
            "webrtc_hd_video_call",
            enabled
        )
    }
}
