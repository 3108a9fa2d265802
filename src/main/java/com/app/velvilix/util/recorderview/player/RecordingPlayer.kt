/*
 * Plays one recorded audio file inside an inflated layout with a play button and a seek bar. bind
 * stores the file path and panel callback and wires the button and the bar. togglePlayback
 * switches the state between PLAY and PAUSE, and setState turns each state into button selection
 * and calls on a SensorPlaybackController. onPlayerEvent takes playback events back in: it
 * releases the controller on stop, error or completion, and it moves the bar on progress. The bar
 * counts in steps of 100 ms, so durations are divided by 100 going in and seek positions are
 * multiplied by 100 coming out.
 */
package com.app.velvilix.util.recorderview.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.playback.PlaybackEvent
import app.playback.SensorPlaybackController
import app.ui.binding.PlayerBinding
import com.app.velvilix.R
import com.app.velvilix.util.recorderview.SlidePanelView
import app.log.Logger2
import app.util4.showView
import app.util4.simpleTagName
import java.io.File
import playback.PlayerState
import playback.PlayerState.PAUSE
import playback.PlayerState.PLAY
import playback.PlayerState.PRE_INIT
import playback.PlayerState.STOP
import playback.RecordingPlayerCallback
import playback.RecordingPlayerClickListener

/**
 * Passes defStyleAttr 0 to RelativeLayout and acts as its own seek bar listener, which bind
 * installs.
 */
class RecordingPlayer(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0), SeekBar.OnSeekBarChangeListener {

    /**
     * Null until the first PLAY from a non-paused state, and null again after release; each PLAY
     * from PRE_INIT or STOP replaces it with a new controller.
     */
    @JvmField
    var audioPlayer: SensorPlaybackController? = null

    /**
     * Null whenever audioPlayer is null.
     */
    val mediaPlayer get() = audioPlayer?.mediaPlayer

    @JvmField
    var filePath: String? = null

    @JvmField
    var callback: SlidePanelView.SlidePanelCallback? = null

    /**
     * Bar position picked by the current drag, in 100 ms steps; it is used only when seekMoved is
     * set.
     */
    @JvmField
    var seekProgress: Int = 0

    /**
     * Set only by a user drag, and cleared at both the start and the end of each touch.
     */
    private var seekMoved: Boolean = false

    /**
     * togglePlayback reads this to pick the next state.
     */
    @JvmField
    var state: PlayerState = PRE_INIT

    @JvmField
    val binding: PlayerBinding

    init {
        // With attachToRoot false, inflate returns the layout's own root, which is then added by
        // hand and passed to PlayerBinding.bind.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_recorder_player, this, false)
        addView(view)
        binding = PlayerBinding.bind(view)
    }

    private fun setState(state: PlayerState) {
        // The old state is kept before the field is overwritten, because PLAY needs it to tell a
        // resume from a fresh start.
        val oldState = this.state
        this.state = state
        when (state) {
            PRE_INIT -> {
            }
            PLAY -> {
                binding.playButton.isSelected = true
                // Only PAUSE to PLAY resumes the same controller; from PRE_INIT or STOP a new
                // controller is built, so the old one is not continued.
                if (oldState == PAUSE) {
                    audioPlayer?.resume()
                } else {
                    // Runs before the new controller is assigned, so max comes from the previous
                    // controller's duration, or is 0 after release; later ProgressUpdate events
                    // set the real max.
                    resetProgress()
                    val controller = SensorPlaybackController(context)
                    audioPlayer = controller
                    if (controller.isPlaying() || controller.getMessage() != null) controller.stop()
                    controller.setListener(eventHandler)
                    val path = filePath
                    // With a null path the controller is kept, but nothing is prepared, run or
                    // registered.
                    controller.pendingPath = path
                    if (path != null) {
                        controller.wakeLock?.acquire()
                        // A relative path resolves against the process working directory.
                        val absolutePath = File(path).absolutePath
                        val task = controller.player
                        task.preparePlayer(0, 3, absolutePath)
                        // run is called directly, so the player task runs on the thread that
                        // called setState.
                        task.run()
                        controller.registerSensor()
                    }
                }
            }
            PAUSE -> {
                binding.playButton.isSelected = false
                audioPlayer?.pause()
            }
            STOP -> {
                binding.playButton.isSelected = false
                // A failing stop is logged, not thrown; the button already shows stopped and the
                // controller is kept.
                runCatching { audioPlayer?.stop() }
                    .onFailure {
                        Logger2.error(simpleTagName(), it.localizedMessage.orEmpty())
                    }
            }
        }
    }

    /**
     * Does nothing, and leaves state unchanged, while no controller exists.
     */
    fun stop() {
        runCatching {
            audioPlayer?.let { setState(STOP) }
        }.onFailure {
            Logger2.error(simpleTagName(), it.localizedMessage.orEmpty())
        }
    }

    /**
     * A null url is accepted, and PLAY then builds a controller that plays nothing. The preview
     * status is reported as true only after the view has been reset.
     */
    fun bind(url: String?, callback: SlidePanelView.SlidePanelCallback?) {
        filePath = url
        this.callback = callback
        with (binding) {
            seekBar.showView()
            playButton.setOnClickListener(RecordingPlayerClickListener(this@RecordingPlayer, binding))
            seekBar.setOnSeekBarChangeListener(this@RecordingPlayer)
            seekBar.progress = 0
            // PRE_INIT only sets the state field, so the button selection is left as it was.
            setState(PRE_INIT)
            resetProgress()
        }
        callback?.recordPreviewStatus(true)
    }

    fun release() {
        try {
            // If reset throws, the null assignment is skipped and the old controller stays in
            // audioPlayer.
            audioPlayer?.reset()
            audioPlayer = null
        } catch (exception: Exception) {
            Logger2.error(simpleTagName(), exception.localizedMessage.orEmpty())
        }
    }

    fun resetProgress() {
        with(binding.seekBar) {
            // Integer division to 100 ms steps: a 12,345 ms duration gives max 123, and with no
            // controller max becomes 0.
            max = (audioPlayer?.getDuration() ?: 0) / 100
            progress = 0
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set in code by ProgressUpdate arrives with fromUser false, so it is never taken
        // as a seek.
        if (fromUser) {
            seekProgress = progress
            seekMoved = true
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekProgress = 0
        seekMoved = false
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // This converts the bar position back to milliseconds, so a position of 57 seeks to 5,700
        // ms. Nothing seeks unless the user dragged during this touch, because the moved flag resets
        // when tracking starts.
        if (seekMoved) {
            audioPlayer?.seekTo(seekProgress * 100)
        }
        seekProgress = 0
        seekMoved = false
    }

    companion object {
        @JvmStatic
        fun togglePlayback(player: RecordingPlayer, binding: PlayerBinding) {
            try {
                with(player) {
                    when (state) {
                        PLAY -> setState(PAUSE)
                        STOP, PAUSE, PRE_INIT -> {
                            setState(PLAY)
                            // Called only after setState(PLAY) returns without throwing.
                            callback?.onPlayBeforeSend()
                        }
                    }
                }
            } catch (exception: IllegalStateException) {
                binding.playButton.isSelected = false
                exception.printStackTrace()
            }
        }

        @JvmStatic
        fun onPlayerEvent(player: RecordingPlayer, event: PlaybackEvent) {
            // Started and paused events change nothing.
            when (event) {
                is PlaybackEvent.PlaybackStarted -> {}
                is PlaybackEvent.PlaybackPaused -> {}
                is PlaybackEvent.PlaybackStopped,
                is PlaybackEvent.PlaybackError -> {
                    // Only the controller is dropped; the state, the bar and the button stay as
                    // they were.
                    player.release()
                }
                is PlaybackEvent.PlaybackCompleted -> {
                    // release runs first, so resetProgress finds no controller and sets max and
                    // progress to 0; PRE_INIT then makes the next press build a new controller.
                    player.release()
                    player.resetProgress()
                    player.setState(PRE_INIT)
                    player.binding.playButton.isSelected = false
                }
                is PlaybackEvent.ProgressUpdate -> {
                    // Ignored while stopped. A 30,000 ms duration at 4,500 ms gives max 300 and
                    // progress 45.
                    if (player.state != STOP) {
                        with (player.binding.seekBar) {
                            max = event.duration / 100
                            progress = event.progress / 100
                        }
                    }
                }
            }
        }
    }

    /**
     * One handler per view, given to every new controller in setState.
     */
    @JvmField
    val eventHandler = RecordingPlayerCallback(this)
}
