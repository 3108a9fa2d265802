package com.app.velvilix.conversation.main.calling.model

/**
 * Audio-call bitrates the server settings give (stored as JSON under "audio_bitrate"); a field the
 * server leaves out stays null and keeps the bitrate RtcClient already chose.
 */
data class AudioBitrateConfig(
    val maxBitrate: Long?,
    val minBitrate: Long?,
    val currentBitrate: Long?,
)
