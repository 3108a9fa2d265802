package com.app.velvilix.conversation.main.calling.event

/**
 * audioState defaults to -1 and enablePlayPauseButton to true when omitted.
 */
data class PauseAudioPlayerEvent(val enablePlayPauseButton: Boolean = true,val audioCompleted: Boolean = false,val audioState: Int = -1) {
    companion object {
        /** The event of a finished playback, in the form the AI chat's player posts it. */
        operator fun invoke(isPausedOnComplete: Boolean) = PauseAudioPlayerEvent(audioCompleted = isPausedOnComplete)
    }
}
