/*
 * Wraps a media player for a SensorPlaybackController and serves as its completion and prepared
 * listener. onPrepared applies playbackSpeed, starts playback, seeks to startPosition and notifies
 * the owner. onCompletion marks the owner's message IDLE, emits PlaybackCompleted, then resets the
 * owner, releases its wake lock and unregisters its sensor. playbackSpeed and startPosition are
 * read only in onPrepared, so they take effect only if set before it runs.
 */
package media.playback

import android.media.MediaPlayer
import android.media.PlaybackParams
import app.playback.PlaybackEvent
import app.playback.SensorPlaybackController
import com.app.velvilix.conversation.main.utils.PlaybackState
import app.util4.simpleTagName as getShortClassName
import app.log.Logger2

class AudioPlayer(val owner: SensorPlaybackController) :
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener {

    var mediaPlayer: com.app.velvilix.conversation.main.services.MediaPlayer? = null
    var isStarted: Boolean = false
    var isPrepared: Boolean = false
    var isCompleted: Boolean = false
    var startPosition: Int = 0
    var playbackSpeed: Float = 1.0f

    /**
     * Current position in milliseconds
     */
    fun getCurrentPosition(): Int {
        return mediaPlayer?.getCurrentPosition() ?: 0
    }

    /**
     * Total duration in milliseconds
     */
    fun getDuration(): Int {
        return try {
            // Duration is 0 until onPrepared sets isPrepared, and an IllegalStateException from
            // the player also gives 0.
            if (isPrepared) mediaPlayer?.getDuration() ?: 0 else 0
        } catch (e: IllegalStateException) {
            Logger2.error(this.getShortClassName(), "getDuration error: ${e.message}")
            0
        }
    }

    override fun onCompletion(player: MediaPlayer?) {
        val o = owner
        o.getMessage()?.setPlaybackState(PlaybackState.IDLE)
        o.getListener()?.invoke(PlaybackEvent.PlaybackCompleted(o.getMessage()))
        o.reset()
        o.releaseWakeLock()
        o.unregisterSensor()
    }

    override fun onPrepared(player: MediaPlayer?) {
        val o = owner
        isPrepared = true
        // Any exception while setting params, starting or seeking goes to owner.handleError, and
        // isPrepared stays true.
        try {
            player?.run {
                playbackParams = PlaybackParams().apply {
                    setSpeed(playbackSpeed)
                }

                start()
                seekTo(startPosition)
                o.notifyPlaybackStarted()
            }
        } catch (e: Exception) {
            Logger2.error(this.getShortClassName(), "onPrepared error: ${e.message}")
            o.handleError()
        }
    }

}
