/*
 * Defines the closed set of events passed to a playback listener; each carries the message
 * concerned, and start and progress events add the speed or the position and duration.
 */
package app.playback

import com.app.velvilix.conversation.main.entities.Message

sealed class PlaybackEvent {
    data class PlaybackStarted(val playbackSpeed: Float, val message: Message?) : PlaybackEvent()
    data class PlaybackPaused(val message: Message? = null) : PlaybackEvent()
    data class PlaybackStopped(val message: Message? = null) : PlaybackEvent()
    data class PlaybackCompleted(val message: Message? = null) : PlaybackEvent()
    data class ProgressUpdate(val progress: Int, val duration: Int, val message: Message?) : PlaybackEvent()
    data class PlaybackError(val message: Message? = null) : PlaybackEvent()
}
