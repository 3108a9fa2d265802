package app.playback

import app.chat.tasks.IndexedFunction
import com.app.velvilix.conversation.main.entities.Message
import app.playback2.PlaybackSpeed

/**
 * Positions and durations are plain Int values, as passed to the underlying media player.
 */
interface PlaybackController {
    fun play(message: Message?, startPosition: Int, useEarpiece: Boolean)
    fun pause()
    fun resume()
    fun stop()
    fun reset()
    fun seekTo(position: Int)
    fun setListener(listener: ((PlaybackEvent) -> Unit)?)
    fun getMessage(): Message?
    fun isPlaying(): Boolean
    fun isPaused(): Boolean
    fun getCurrentPosition(): Int
    fun getDuration(): Int
    fun setStateListener(listener: IndexedFunction)
    fun getListener(): ((PlaybackEvent) -> Unit)?
    fun getPlaybackSpeed(): PlaybackSpeed
    fun toggleSpeed()

    /** The message being played, in the call form of the chat bot screens ([getMessage]). */
    fun currentEntity(): Message? = getMessage()

    /** [setListener] in the call form of the chat bot screens. */
    fun setPlayerListener(listener: ((PlaybackEvent) -> Unit)?) = setListener(listener)

    /** [getPlaybackSpeed] in the call form of the chat bot screens. */
    fun playbackSpeed(): PlaybackSpeed = getPlaybackSpeed()
}
