package com.app.velvilix.conversation.main.services

import android.media.AudioManager

/**
 * The platform player that also remembers the stream type it was set to, so the voice-message
 * player can tell whether a proximity change needs a restart on the other stream.
 */
class MediaPlayer : android.media.MediaPlayer() {

    private var audioStreamType = AudioManager.STREAM_MUSIC

    @Deprecated("Deprecated in Java")
    override fun setAudioStreamType(streamtype: Int) {
        super.setAudioStreamType(streamtype)
        audioStreamType = streamtype
    }

    fun getAudioStreamType(): Int = audioStreamType
}
