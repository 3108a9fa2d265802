package app.playback

import app.playback2.PlaybackSpeed
import com.app.velvilix.conversation.main.entities.Message

// The controller's state in the property form the AI chat screen reads it in.

val PlaybackController.message: Message?
    get() = getMessage()

val PlaybackController.currentPosition: Int
    get() = getCurrentPosition()

val PlaybackController.duration: Int
    get() = getDuration()

val PlaybackController.playbackSpeed: PlaybackSpeed
    get() = getPlaybackSpeed()

val PlaybackController.isPlaying: Boolean
    get() = isPlaying()

val PlaybackController.isPaused: Boolean
    get() = isPaused()

/** [PlaybackController.setListener] under the name the AI chat screen calls it by. */
fun PlaybackController.setEventListener(listener: ((PlaybackEvent) -> Unit)?) = setListener(listener)
