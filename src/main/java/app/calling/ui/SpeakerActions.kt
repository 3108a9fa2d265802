package app.calling.ui

import com.app.velvilix.conversation.main.calling.CallService
import javax.inject.Inject

/**
 * The speaker-switch exchange of an audio call: asking the peers to turn their speaker on,
 * withdrawing that request, and answering a request that came in.
 */
class SpeakerActions @Inject constructor() {

    fun requestSpeakerSwitch() {
        send("SWITCH_AUDIO_SPEAKER_ON_REQUEST")
    }

    fun cancelSpeakerSwitch() {
        val service = CallService.getInstance()
        // Only the side that sent a request withdraws it.
        if (!service.speakerRequestSender) return
        service.speakerRequestSender = false
        service.currentCallSession?.switchToAudioSpeakerIsGoingOn = false
        send("SWITCH_AUDIO_SPEAKER_OFF_REQUEST")
    }

    fun respondToSpeakerSwitch(accepted: Boolean) {
        val service = CallService.getInstance()
        service.isSwitchToAudioSpeakerRequestReceived = false
        service.currentCallSession?.switchToAudioSpeakerIsGoingOn = false
        send(if (accepted) "SWITCH_AUDIO_SPEAKER_ACCEPTED_RESPONSE" else "SWITCH_AUDIO_SPEAKER_DECLINED_RESPONSE")
    }

    /** Answers a peer's request; accepting also routes this side's audio to the speaker. */
    fun switchSpeaker(enabled: Boolean) {
        if (enabled) CallService.getInstance().enableSpeaker(true)
        respondToSpeakerSwitch(enabled)
    }

    private fun send(signal: String) {
        val session = CallService.getInstance().currentCallSession ?: return
        val peers = session.webrtcCallSession()?.peerConnectionList ?: return
        for (peerId in peers.keys.toList()) {
            session.sendCallSwitchAudioSpeakerRequest(peerId, signal)
        }
    }
}
