/*
 * Switches the call's audio output, or asks the user to pick one, depending on how many audio
 * devices VelvilixAudioManager reports. AudioDeviceSetup moves to the main thread and runs
 * AudioOutputDialogCoroutine. With two devices it toggles between the speaker and the other
 * device; with three it shows a choice dialog whose clicks go to AudioDeviceClickListener. Every
 * path that changes output ends in fragment.applyAudioOutput with an AudioOutputTypes ordinal.
 */
package app.calling.video

import app.call.bridge.DialogManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.ui.calling.video.VideoCallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioDeviceSetup(
    private val fragment: VideoCallFragment
) {
    suspend operator fun invoke() {
        // The main thread is needed because the three-device path builds and shows a dialog.
        withContext(Dispatchers.Main) {
            AudioOutputDialogCoroutine(fragment)()
        }
    }

    class AudioOutputDialogCoroutine(
        private val fragment: VideoCallFragment
    ) {
        suspend operator fun invoke() {
            val count = VelvilixAudioManager.getInstance(VelvilixApp.appContext()).getMapOfAudioDevice().size
            // Any device count other than two or three does nothing.
            when (count) {
                2 -> {
                    // For example, on BLUETOOTH or HEADSET it switches to SPEAKER, and on SPEAKER
                    // it switches to BLUETOOTH if that device is present, else to HEADSET. With a
                    // null session or any other option, the output stays unchanged.
                    when {
                        fragment.callViewModel.currentCallSession?.audioOption == AudioOutputTypes.BLUETOOTH.ordinal || 
                        fragment.callViewModel.currentCallSession?.audioOption == AudioOutputTypes.HEADSET.ordinal -> {
                            fragment.applyAudioOutput(AudioOutputTypes.SPEAKER.ordinal)
                        }
                        fragment.callViewModel.currentCallSession?.audioOption == AudioOutputTypes.SPEAKER.ordinal -> {
                            val deviceList = VelvilixAudioManager.getInstance(VelvilixApp.appContext()).getMapOfAudioDevice()
                            
                            when {
                                deviceList.containsKey(AudioOutputTypes.BLUETOOTH.ordinal) ->
                                    fragment.applyAudioOutput(AudioOutputTypes.BLUETOOTH.ordinal)
                                else -> fragment.applyAudioOutput(AudioOutputTypes.HEADSET.ordinal)
                            }
                        }
                    }
                }
                3 -> {
                    // The dialog preselects the position of the current audio option, using 0 when
                    // there is no session, and the created dialog is kept on the fragment.
                    fragment.alertDialog = fragment.dialogManager.createDialog(
                        fragment.requireContext(),
                        VelvilixAudioManager.getInstance(VelvilixApp.appContext()).getAudioDeviceTypedArray(),
                        AudioDeviceClickListener(fragment),
                        VelvilixAudioManager.getInstance(VelvilixApp.appContext()).getSelectedAudioOutputPosition(
                            fragment.callViewModel.currentCallSession?.audioOption ?: 0
                        )
                    )
                    fragment.alertDialog?.show()
                }
            }
        }

        class AudioDeviceClickListener(
            private val fragment: VideoCallFragment
        ) : DialogManager.AlertItemClickListener {
            // Applies the audio device picked at the given dialog position.
            override fun onItemClicked(position: Int) {
                fragment.applyAudioOutput(
                    VelvilixAudioManager.getInstance(VelvilixApp.appContext()).getAudioDeviceOrdinal(position)!!
                )
            }
        }
    }
}
