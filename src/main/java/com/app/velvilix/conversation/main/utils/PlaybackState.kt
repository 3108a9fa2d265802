package com.app.velvilix.conversation.main.utils

/**
 * Represents the current playback state.
 */
enum class PlaybackState {
    PLAYING,
    PAUSED,
    IDLE
}
