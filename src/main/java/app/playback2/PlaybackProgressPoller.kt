/*
 * Prepares a media player for an audio path and then polls its progress. preparePlayer writes the
 * speed, start position and reset flags into the shared AudioPlayer state. It then replaces that
 * state's MediaPlayer and starts async preparation, and the AudioPlayer receives the prepare and
 * completion callbacks. run sends a progress event with the current position and duration to the
 * controller's listener, then re-posts itself to the main-thread handler.
 */
package app.playback2

import android.os.Handler
import android.os.Looper
import app.log.Logger2
import app.playback.PlaybackEvent
import app.playback.SensorPlaybackController
import app.util4.simpleTagName as getShortClassName
import media.playback.AudioPlayer

/**
 * Posts the current position and duration to the controller's listener
 * every 50 ms on the main thread.
 */
internal class PlaybackProgressPoller(
    val playerState: AudioPlayer,
    private val player: SensorPlaybackController,
) : Runnable {

    /**
     * Bound to the main looper, so every run, and every listener call, happens on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val PROGRESS_UPDATE_INTERVAL = 50L
        // Shared by all instances and read only when a player is prepared, so changing it does not
        // affect a player that is already prepared.
        var playbackSpeed = PlaybackSpeed.NORMAL
    }

    /**
     * Resets the [AudioPlayer] state, releases the previous player and
     * starts preparing a new one for [path] asynchronously.
     */
    fun preparePlayer(startPosition: Int, streamType: Int, path: String) {
        val currentPlaybackSpeed = playbackSpeed
        // The speed is never set below 0.1.
        playerState.playbackSpeed = currentPlaybackSpeed.value.coerceAtLeast(0.1f)
        playerState.startPosition = startPosition
        playerState.isPrepared = false
        playerState.isCompleted = false

        // The old player is released before the new one replaces it, so only one native player is
        // held at a time.
        playerState.mediaPlayer?.release()
        val mediaPlayer = com.app.velvilix.conversation.main.services.MediaPlayer().also { playerState.mediaPlayer = it }

        try {
            mediaPlayer.reset()
            mediaPlayer.setAudioStreamType(streamType)
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnPreparedListener(playerState)
            mediaPlayer.setOnCompletionListener(playerState)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Logger2.error(getShortClassName(mediaPlayer), "initialize error: ${e.message}")
            // Setup failures go to the owner's error handler instead of being thrown to the
            // caller.
            playerState.owner.handleError()
        }
    }

    override fun run() {
        val position = playerState.getCurrentPosition()
        val duration = playerState.getDuration()
        player.getListener()?.invoke(
            PlaybackEvent.ProgressUpdate(
                message = player.getMessage(),
                progress = position,
                duration = duration,
            )
        )
        // Re-posting makes this loop every 50 ms for as long as the runnable stays queued.
        handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
    }
}
