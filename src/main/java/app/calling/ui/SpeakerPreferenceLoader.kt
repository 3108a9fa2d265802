/*
 * Decides audio routing for a call from the saved speaker-switch preference and the number of
 * available audio devices. The preference is stored in the fragment's videoRequestShown flag.
 * Then, on the main dispatcher, two devices toggle between speaker and earpiece or headset, while
 * three devices open a chooser dialog. Moving to speaker with the preference on also sets shared
 * CallService flags and has speakerManager send a switch request. Moving away from speaker
 * withdraws or answers such a request.
 */
package app.calling.ui

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.calling.classes.AudioOutputTypes
import com.app.velvilix.conversation.main.calling.classes.VelvilixAudioManager
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import app.call.bridge.DialogManager
import kotlinx.coroutines.withContext

class SpeakerPreferenceLoader(private val fragment: AudioCallFragment) {
    /**
     * Reads the speaker switch preference, then routes audio on the main dispatcher
     * depending on how many audio devices are available.
     */
    suspend fun load() {
        // The preference defaults to false when unset; the flag decides below whether speaker
        // changes go through speakerManager.
        fragment.videoRequestShown =
            fragment.preferenceManager.getBooleanOr("enable_switch_audio_speaker", false)

        withContext(fragment.mainDispatcher) {
            val availableAudioDevicesSize = VelvilixAudioManager.getInstance(
                VelvilixApp.appContext()
            ).getMapOfAudioDevice().size

            // Device counts other than 2 or 3 change nothing.
            when (availableAudioDevicesSize) {
                2 -> {
                    // With two devices this acts as a toggle: earpiece or headset moves to
                    // speaker, and speaker moves back. A null session or any other audioOption
                    // matches neither branch, so nothing happens.
                    if (fragment.callViewModel.currentCallSession
                            ?.audioOption == AudioOutputTypes.EARPIECE.ordinal
                        ||
                        fragment.callViewModel.currentCallSession
                            ?.audioOption == AudioOutputTypes.HEADSET.ordinal
                    ) {
                        fragment.selectAudioOutput(AudioOutputTypes.SPEAKER.ordinal)
                        if (fragment.videoRequestShown) {
                            // Both sender flags are set before switchToSpeaker, so they are
                            // already in place when the request goes out.
                            CallService.getInstance().currentCallSession?.switchToAudioSpeakerIsGoingOn =
                                true
                            CallService.getInstance().speakerRequestSender = true
                            fragment.speakerManager.switchToSpeaker()
                        }
                    } else if (fragment.callViewModel.currentCallSession
                            ?.audioOption == AudioOutputTypes.SPEAKER.ordinal
                    ) {
                        // Leaving speaker clears the sender flag first, then reads the in-progress
                        // and received flags to choose how to undo the switch.
                        CallService.getInstance().speakerRequestSender = false
                        val isSpeakerIsOpenedBefore =
                            CallService.getInstance().currentCallSession?.switchToAudioSpeakerIsGoingOn == true
                        val switchToAudioSpeakerRequestReceived =
                            CallService.getInstance().isSwitchToAudioSpeakerRequestReceived
                        // Together these conditions hold when a speaker switch was in progress and
                        // either no request was received or speakerEnabled is set.
                        if (isSpeakerIsOpenedBefore && !switchToAudioSpeakerRequestReceived ||
                            isSpeakerIsOpenedBefore && switchToAudioSpeakerRequestReceived && fragment.speakerEnabled
                        ) {
                            // Routing goes to earpiece and the pending speaker switch is withdrawn
                            // through speakerManager.
                            fragment.selectAudioOutput(AudioOutputTypes.EARPIECE.ordinal)
                            fragment.speakerManager.withdrawSpeakerSwitch()
                        } else if (isSpeakerIsOpenedBefore && switchToAudioSpeakerRequestReceived) {
                            fragment.selectAudioOutput(AudioOutputTypes.EARPIECE.ordinal)
                            fragment.speakerManager.respondToSpeakerSwitch(false)
                        } else {
                            // With no switch in progress, earpiece is used if the device map
                            // contains it; otherwise headset is used.
                            if (VelvilixAudioManager.getInstance(
                                    VelvilixApp.appContext()
                                ).getMapOfAudioDevice().containsKey(AudioOutputTypes.EARPIECE.ordinal)
                            ) fragment.selectAudioOutput(AudioOutputTypes.EARPIECE.ordinal)
                            else
                                fragment.selectAudioOutput(AudioOutputTypes.HEADSET.ordinal)
                        }
                    }
                }

                3 -> {  /*show audio options dialog and let user to choose*/

                    // The dialog lists the devices from getAudioDeviceTypedArray and preselects
                    // the position of the current audioOption, using 0 when there is no session.
                    fragment.outgoingDialog =
                        fragment.dialogManager.createDialog(
                            fragment.requireContext(),
                            VelvilixAudioManager.getInstance(
                                VelvilixApp.appContext()
                            ).getAudioDeviceTypedArray(),
                            object : DialogManager.AlertItemClickListener {
                                override fun onItemClicked(pos: Int) {
                                    // The clicked list position is mapped back to a device
                                    // ordinal, which is typed as nullable.
                                    val audioDevice: Int? = VelvilixAudioManager.getInstance(
                                        VelvilixApp.appContext()
                                    ).getAudioDeviceOrdinal(pos)
                                    // Choosing speaker with the preference on sets the same flags
                                    // as the two-device path, routes to speaker, then sends the
                                    // switch request.
                                    if (fragment.videoRequestShown && audioDevice == AudioOutputTypes.SPEAKER.ordinal) {
                                        CallService.getInstance().currentCallSession?.switchToAudioSpeakerIsGoingOn =
                                            true
                                        CallService.getInstance().speakerRequestSender = true
                                        fragment.selectAudioOutput(AudioOutputTypes.SPEAKER.ordinal)
                                        fragment.speakerManager.switchToSpeaker()
                                    } else {
                                        // Any other choice withdraws a speaker switch before
                                        // routing to the chosen device.
                                        fragment.speakerManager.withdrawSpeakerSwitch()
                                        /*deal with audio routing settings*/
                                        fragment.selectAudioOutput(audioDevice!!)
                                    }
                                }
                            },
                            VelvilixAudioManager.getInstance(VelvilixApp.appContext())
                                .getSelectedAudioOutputPosition(
                                    fragment.callViewModel.currentCallSession?.audioOption
                                        ?: 0
                                )
                        )
                    // The dialog just stored in outgoingDialog is the one shown here.
                    fragment.outgoingDialog!!.show()
                }
            }
        }
    }
}
