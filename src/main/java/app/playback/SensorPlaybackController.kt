/*
 * Plays a message's audio file through a progress poller that wraps an AudioPlayer, and holds a
 * proximity wake lock and a proximity sensor listener while audio runs. play prepares the player
 * and starts polling; pause, stop and handleError cancel polling, release the lock and unregister
 * the sensor, and resume restores all three. The controller edits the poller's shared playerState
 * (media player, isPrepared, isStarted) directly, and the player reaches back through its owner to
 * the notify methods, which set the message's state and forward events to the listener. When the
 * proximity reading calls for the other audio stream, onSensorChanged restarts playback on that
 * stream through startPlayback.
 */
package app.playback

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import media.playback.AudioPlayer
import app.chat.tasks.IndexedFunction
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.PlaybackState
import app.util4.simpleTagName as getShortClassName
import java.io.File
import app.log.Logger2
import app.playback2.PlaybackSpeed
import app.playback2.PlaybackProgressPoller
import app.util4.simpleTagName

class SensorPlaybackController(context: Context) : PlaybackController, SensorEventListener {

    private val sensorManager: SensorManager
    private val proximitySensor: Sensor?
    internal val player: PlaybackProgressPoller
    val mediaPlayer get() = player.playerState.mediaPlayer
    var wakeLock: PowerManager.WakeLock? = null

    private var listener: ((PlaybackEvent) -> Unit)? = null
    private var message: Message? = null
    var pendingPath: String? = null
    private var stateListener: IndexedFunction? = null

    init {
        Handler(Looper.getMainLooper())
        // Both the AudioPlayer and the poller receive this controller, and pause and resume reach
        // it again through playerState.owner to update the message and fire events.
        player = PlaybackProgressPoller(AudioPlayer(this), this)

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        if (wakeLock == null) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            wakeLock = powerManager?.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                SensorPlaybackController::class.java.simpleName
            )
            // Without reference counting, one release frees the lock however many times play and
            // resume have acquired it, so repeated acquires never leave it held.
            wakeLock?.setReferenceCounted(false)
        }
    }

    override fun setListener(listener: ((PlaybackEvent) -> Unit)?) {
        this.listener = listener
    }

    override fun play(message: Message?, startPosition: Int, useEarpiece: Boolean) {
        this.message = message
        // With no message or no file path nothing is prepared and no event fires, but the message
        // is still stored, so getMessage and getDuration reflect it.
        val pathNullable = message?.getRelativeFilePath()
        if (pathNullable != null) {
            wakeLock?.acquire()
            // The earpiece uses the voice call stream; onSensorChanged later swaps between this
            // stream and the music stream.
            val stream = if (useEarpiece) AudioManager.STREAM_VOICE_CALL else AudioManager.STREAM_MUSIC
            val absolutePath = File(pathNullable).absolutePath
            player.preparePlayer(startPosition, stream, absolutePath)
            // Running the poller once starts its update cycle; the other methods stop it by
            // removing the poller from its handler.
            player.run()
            registerSensor()
        }
    }

    override fun pause() {
        val audioPlayer = player.playerState
        val mp = audioPlayer.mediaPlayer
        // Only a prepared player that is really playing is paused; in every case polling stops and
        // the lock and sensor are dropped below.
        if (mp != null && audioPlayer.isPrepared && mp.isPlaying) {
            try {
                // isStarted acts as the paused flag that isPaused reports and resume clears.
                audioPlayer.isStarted = true
                mp.pause()
                val owner = audioPlayer.owner
                owner.message?.setPlaybackState(PlaybackState.PAUSED)
                owner.listener?.invoke(PlaybackEvent.PlaybackPaused(owner.message))
            } catch (e: Exception) {
                Logger2.error(mp.getShortClassName(), "pause error: ${e.message}")
            }
        }
        player.handler.removeCallbacks(player)
        releaseWakeLock()
        unregisterSensor()
    }

    override fun resume() {
        val audioPlayer = player.playerState
        val mediaPlayer = audioPlayer.mediaPlayer
        // Polling, the wake lock and the sensor are restored below even when there is no media
        // player.
        if (mediaPlayer != null) {
            audioPlayer.isStarted = false
            mediaPlayer.start()
            audioPlayer.owner.notifyPlaybackStarted()
        }
        player.run()
        wakeLock?.acquire()
        registerSensor()
    }

    override fun stop() {
        val audioPlayer = player.playerState
        val mp = audioPlayer.mediaPlayer
        if (mp != null && audioPlayer.isPrepared) {
            try {
                mp.stop()
                // Clearing isPrepared makes later pause, seekTo and toggleSpeed skip this player
                // until a new one is prepared.
                audioPlayer.isPrepared = false
                audioPlayer.owner.notifyPlaybackStopped()
            } catch (e: Exception) {
                Logger2.error(mp.getShortClassName(), "stop error: ${e.message}")
            }
        }
        player.handler.removeCallbacks(player)
        releaseWakeLock()
        unregisterSensor()
    }

    override fun reset() {
        // Polling stops first so the poller does not touch the player while it is released; stop
        // and release sit in separate try blocks so a failing stop still lets release run.
        player.handler.removeCallbacks(player)
        val audioPlayer = player.playerState
        try {
            audioPlayer.mediaPlayer?.stop()
        } catch (_: Exception) {
        }
        try {
            audioPlayer.mediaPlayer?.release()
        } catch (_: Exception) {
        }
        audioPlayer.mediaPlayer = null
        audioPlayer.isPrepared = false
        audioPlayer.isStarted = false
        // The message returns to IDLE with no listener event, and the wake lock and sensor are
        // left alone, so callers such as startPlayback release them before calling reset.
        message?.setPlaybackState(PlaybackState.IDLE)
        message = null
        pendingPath = null
    }

    override fun seekTo(position: Int) {
        // Seeks are dropped unless audio is playing, so a seek while paused has no effect.
        if (isPlaying()) {
            val audioPlayer = player.playerState
            val mediaPlayer = audioPlayer.mediaPlayer
            if (mediaPlayer != null && audioPlayer.isPrepared) {
                try {
                    mediaPlayer.seekTo(position)
                } catch (e: Exception) {
                    Logger2.error(mediaPlayer.getShortClassName(), "seekTo error: ${e.message}")
                }
            }
        }
    }

    override fun getMessage(): Message? = message

    override fun isPlaying(): Boolean {
        return try {
            val audioPlayer = player.playerState
            try {
                val mediaPlayer = audioPlayer.mediaPlayer
                // Any exception while asking the player, such as an IllegalStateException from a
                // MediaPlayer in the wrong state, counts as not playing.
                mediaPlayer != null && mediaPlayer.isPlaying && audioPlayer.isPrepared
            } catch (e: Exception) {
                Logger2.error(audioPlayer.getShortClassName(), "isPlaying error: ${e.message}")
                false
            }
        } catch (e: IllegalStateException) {
            false
        }
    }

    override fun isPaused(): Boolean {
        return try {
            player.playerState.isStarted
        } catch (_: IllegalStateException) {
            false
        }
    }

    override fun getCurrentPosition(): Int = player.playerState.getCurrentPosition()

    override fun getDuration(): Int {
        // Returns 0 when neither a message nor a pending path is set, without asking the player.
        return when {
            message != null -> player.playerState.getDuration()
            pendingPath != null -> player.playerState.getDuration()
            else -> 0
        }
    }

    override fun setStateListener(listener: IndexedFunction) {
        stateListener = listener
    }

    override fun getListener(): ((PlaybackEvent) -> Unit)? = listener

    /**
     * The speed lives on the poller's companion object, so it is shared by every controller and
     * kept across messages.
     */
    override fun getPlaybackSpeed(): PlaybackSpeed = PlaybackProgressPoller.playbackSpeed

    override fun toggleSpeed() {
        val currentValue = PlaybackProgressPoller.playbackSpeed.value
        // Cycles NORMAL to MEDIUM to FAST and back to NORMAL; any other stored value also goes to
        // NORMAL, so MEDIUM becomes FAST and FAST becomes NORMAL.
        val next = if (currentValue == PlaybackSpeed.NORMAL.value) {
            PlaybackSpeed.MEDIUM
        } else if (currentValue == PlaybackSpeed.MEDIUM.value) {
            PlaybackSpeed.FAST
        } else {
            PlaybackSpeed.NORMAL
        }

        // The shared speed is updated before the check below, so a non-positive value is still
        // stored there even though the player is not changed.
        PlaybackProgressPoller.playbackSpeed = next
        val audioPlayer = player.playerState
        val playbackSpeed = next.value
        if (playbackSpeed <= 0f) {
            return
        }
        // The speed is kept on playerState even without a prepared player, and is applied at once
        // through PlaybackParams only when a prepared player exists.
        audioPlayer.playbackSpeed = playbackSpeed
        val mediaPlayer = audioPlayer.mediaPlayer
        if (mediaPlayer != null && audioPlayer.isPrepared) {
            try {
                val params = PlaybackParams()
                params.setSpeed(playbackSpeed)
                mediaPlayer.setPlaybackParams(params)
            } catch (e: Exception) {
                Logger2.error(mediaPlayer.getShortClassName(), "setPlaybackSpeed error: ${e.message}")
            }
        }
    }

    /**
     * Tears down the player like reset, but keeps the message so the PlaybackError event can name
     * it, and also releases the wake lock and sensor.
     */
    fun handleError() {
        message?.setPlaybackState(PlaybackState.IDLE)
        player.handler.removeCallbacks(player)
        val audioPlayer = player.playerState
        try {
            audioPlayer.mediaPlayer?.stop()
        } catch (_: Exception) {
        }
        try {
            audioPlayer.mediaPlayer?.release()
        } catch (_: Exception) {
        }
        audioPlayer.mediaPlayer = null
        audioPlayer.isPrepared = false
        audioPlayer.isStarted = false
        listener?.invoke(PlaybackEvent.PlaybackError(message))
        releaseWakeLock()
        unregisterSensor()
    }

    fun notifyPlaybackStarted() {
        message?.setPlaybackState(PlaybackState.PLAYING)
        // The started event carries the shared speed value, so the listener sees the speed in
        // force when playback begins or resumes.
        listener?.let { listenerCopy ->
            val currentSpeed = PlaybackProgressPoller.playbackSpeed
            val speed = currentSpeed.value
            val mySpeed = speed
            listenerCopy(PlaybackEvent.PlaybackStarted(mySpeed, message))
        }
    }

    fun notifyPlaybackStopped() {
        message?.setPlaybackState(PlaybackState.IDLE)
        listener?.invoke(PlaybackEvent.PlaybackStopped(message))
    }

    /**
     * Restarts playback at startPosition on the given stream, taking the message's file path first
     * and pendingPath second; the old player is stopped and released before a new one is prepared.
     */
    fun startPlayback(startPosition: Int, stream: Int) {
        val messageNullable = message
        if (messageNullable != null) {
            val pathNullable = messageNullable.getRelativeFilePath()
            if (pathNullable != null) {
                player.handler.removeCallbacks(player)
                val audioPlayer = player.playerState
                try {
                    audioPlayer.mediaPlayer?.stop()
                } catch (_: Exception) {
                }
                try {
                    audioPlayer.mediaPlayer?.release()
                } catch (_: Exception) {
                }
                audioPlayer.mediaPlayer = null
                audioPlayer.isPrepared = false
                audioPlayer.isStarted = false
                val absolutePath = File(pathNullable).absolutePath
                player.preparePlayer(startPosition, stream, absolutePath)
                // The wake lock and sensor are left as they were, so a restart from
                // onSensorChanged keeps them active.
                player.run()
                return
            }
        }

        val pathNullable = pendingPath
        if (pathNullable != null) {
            player.handler.removeCallbacks(player)
            val audioPlayer = player.playerState
            try {
                audioPlayer.mediaPlayer?.stop()
            } catch (_: Exception) {
            }
            try {
                audioPlayer.mediaPlayer?.release()
            } catch (_: Exception) {
            }
            audioPlayer.mediaPlayer = null
            audioPlayer.isPrepared = false
            audioPlayer.isStarted = false
            val absolutePath = File(pathNullable).absolutePath
            player.preparePlayer(startPosition, stream, absolutePath)
            player.run()
            return
        }

        // With neither path available, playback ends completely and the message returns to IDLE.
        releaseWakeLock()
        unregisterSensor()
        reset()
    }

    fun registerSensor() {
        if (proximitySensor != null) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
        // stateListener is told true here and false in unregisterSensor even on devices that have
        // no proximity sensor.
        stateListener?.invoke(true)
    }

    fun unregisterSensor() {
        if (proximitySensor != null) {
            sensorManager.unregisterListener(this, proximitySensor)
        }
        stateListener?.invoke(false)
    }

    fun releaseWakeLock() {
        val wakeLockNullable = wakeLock
        if (wakeLockNullable != null && wakeLockNullable.isHeld) {
            wakeLockNullable.release()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_PROXIMITY) {
            return
        }
        // Readings are ignored unless audio is playing, so a paused or stopped player is never
        // restarted.
        if (!isPlaying()) {
            return
        }

        val value = event.values[0]
        // A reading below 5 counts as near, except when it equals the sensor's maximum range; for
        // example 0 selects the voice call stream, while 3 on a sensor whose range is 3 selects
        // music, and 5 or more always selects music.
        val stream = if (value < 5.0f) {
            val maxRange = proximitySensor?.maximumRange
            if (maxRange != null && value == maxRange) {
                AudioManager.STREAM_MUSIC
            } else {
                AudioManager.STREAM_VOICE_CALL
            }
        } else {
            AudioManager.STREAM_MUSIC
        }

        val currentPosition = player.playerState.getCurrentPosition()
        val currentStream = player.playerState.mediaPlayer?.getAudioStreamType() ?: AudioManager.STREAM_MUSIC
        // If the player already uses the chosen stream, nothing restarts, so repeated readings on
        // one side do not interrupt audio.
        if (currentStream == stream) {
            return
        }

        try {
            // Restart on the new stream about one second earlier
            val targetPosition = if (currentPosition > 1000) currentPosition - 1000 else currentPosition
            startPlayback(targetPosition, stream)
        } catch (e: Exception) {
            // A failed restart ends playback fully and sends a stopped event so the listener does
            // not wait on a dead player.
            Logger2.warn(this.simpleTagName(), e.message ?: "")
            releaseWakeLock()
            unregisterSensor()
            reset()
            notifyPlaybackStopped()
        }
    }
}
