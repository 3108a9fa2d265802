/*
 * Wraps one audio message layout, looks up its child views once, and updates play state, runtime
 * text, progress and the playback speed label as playback events arrive. The constructor reads the
 * bound Message from the layout tag and takes the view under the progress id as either a seek bar
 * or a linear progress indicator. Only a seek bar gets this listener. updatePlaybackProgress
 * writes to whichever progress view exists and to the runtime text, and onStart and onPause flip
 * the play button's selected state. resetPlayerUi restores the idle look and then clears
 * currentMessage and the seek bar reference, so later calls that depend on them do nothing.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.audio

import android.content.Context
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.util.views.avatarview.view.AvatarView
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.call.bridge.ChatUtils2.formatDuration
import app.playback2.PlaybackSpeed
import app.util4.hideView
import app.util4.invisibleView
import app.util4.showView

class AudioMessageViewWrapper(private val audioLayout: ConstraintLayout) : SeekBar.OnSeekBarChangeListener {
    private var progressSeekBar: AppCompatSeekBar? = null
    /**
     * Null once resetPlayerUi runs, and the voice indicator and speed logic both return early
     * without it.
     */
    var currentMessage: Message? = null
    private var playPause: AppCompatImageButton? = null
    private var textViewRuntime: AppCompatTextView? = null
    private var userImage: AvatarView? = null
    private var imageViewAudioIndicator: AppCompatImageView? = null
    private var textViewAudioSpeed: AppCompatTextView? = null

    /**
     * Set only when the progress view is not a seek bar, so at most one of progressBar and
     * progressSeekBar is non-null.
     */
    private var progressBar: LinearProgressIndicator? = null

    init {
        currentMessage = audioLayout.tag as? Message
        textViewRuntime = audioLayout.findViewById(R.id.textViewRuntime)

        // The layout holds either a seek bar or a linear progress indicator under the same id
        val mProgress = audioLayout.findViewById<View>(R.id.progress)
        if (mProgress is AppCompatSeekBar) {
            progressSeekBar = mProgress
        } else {
            // Any other view type, or a missing view, makes this cast throw while the wrapper is
            // being built.
            progressBar = mProgress as LinearProgressIndicator
        }

        // Layouts with an indicator register no listener, so only seek-bar layouts can seek.
        progressSeekBar?.setOnSeekBarChangeListener(this)
        playPause = audioLayout.findViewById(R.id.imageViewPlayPause)
        userImage = audioLayout.findViewById(R.id.profile)
        imageViewAudioIndicator = audioLayout.findViewById(R.id.imageViewAudioIndicator)
        textViewAudioSpeed = audioLayout.findViewById(R.id.playback_speed)
    }

    /**
     * Compares floats for exact equality with the enum values, and any speed matching neither FAST
     * nor MEDIUM gets the normal label.
     */
    private fun getAudioPlayerSpeedString(context: Context, speed: Float): String {
        return if (speed == PlaybackSpeed.FAST.value)
            context.getString(R.string.labelPlaybackSpeedFast)
        else if (speed == PlaybackSpeed.MEDIUM.value)
            context.getString(R.string.labelPlaybackSpeedMedium)
        else
            context.getString(R.string.labelPlaybackSpeedNormal)
    }

    /* voice/audio*/
    private fun handleVoiceIndicator() {
        // A missing or empty body returns here and leaves the indicator as it was.
        val body = currentMessage?.body?.takeIf { it.isNotEmpty() } ?: return
        val messageType = currentMessage?.type

        // audio and voice message types
        if (messageType == 53 || messageType == 66) {
            if (body.endsWith(".m4a")) {
                imageViewAudioIndicator?.showView()
            } else {
                // Invisible rather than hidden, so the indicator keeps its layout space.
                imageViewAudioIndicator?.invisibleView()
            }
        } else {
            imageViewAudioIndicator?.invisibleView()
        }
    }

    private fun hidePlaybackSpeedControls() {
        userImage?.showView()
        // Checked because resetPlayerUi clears currentMessage, and handleVoiceIndicator would
        // return early without it anyway.
        if (currentMessage != null)
            handleVoiceIndicator()
        textViewAudioSpeed?.hideView()
    }

    private fun showPlaybackSpeedControls() {
        userImage?.invisibleView()
        imageViewAudioIndicator?.invisibleView()
        textViewAudioSpeed?.showView()
    }

    private fun updateAudioPlayerSpeed(speed: Float) {
        textViewAudioSpeed?.apply {
            text = getAudioPlayerSpeedString(context, speed)
        }
    }

    fun controlPlaybackSpeedForAudioAndVoice(playbackSpeed: Float) {
        // Layouts without a playback speed view skip all of this.
        if (textViewAudioSpeed == null) return
        val body = currentMessage?.body?.takeIf { it.isNotEmpty() } ?: return
        val messageType = currentMessage?.type

        // audio and voice message types
        if (messageType == 53 || messageType == 66) {
            // For a matching type whose body has another extension, nothing changes and the
            // controls keep their previous state.
            if (body.endsWith(".m4a")) {
                showPlaybackSpeedControls()
                updateAudioPlayerSpeed(playbackSpeed)
            }
        } else {
            hidePlaybackSpeedControls()
        }
    }

    /**
     * Follows currentMessage, so it reads null after resetPlayerUi even though the layout's own
     * tag is unchanged.
     */
    val tag: Message?
        get() = currentMessage

    val isVisible: Boolean
        get() = audioLayout.visibility == View.VISIBLE

    fun onPause() {
        playPause?.apply {
            isSelected = false
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Detect what we are dragging from the parent view.
        val cl = seekBar.parent as ConstraintLayout
        // Assumes the seek bar's direct parent is a ConstraintLayout tagged with a Message, and
        // throws otherwise.
        val clm = (cl.tag as Message)
        // Only seek when the user drags the bar of the current message
        if (fromUser && clm.uuid.equals(currentMessage?.uuid, true)
        ) {
            val playerIsPlaying =
                VelvilixApp.instance.audioPlayer.isPlaying()
            // Seek only while the player is playing
            if (playerIsPlaying)
                // The bar's progress value goes to seekTo unchanged, on the same scale
                // updatePlaybackProgress writes into the bar.
                VelvilixApp.instance.audioPlayer
                    .seekTo(progress)
        }
    }

    fun onStart() {
        playPause?.isSelected = true
        progressSeekBar?.isEnabled = true
    }

    /**
     * Seeking happens in onProgressChanged via fromUser, so the touch callbacks are empty.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    fun resetPlayerUi() {
        playPause?.apply {
            isSelected = false
        }

        currentMessage?.let {
            // A runtime of zero or less hides the text instead of showing a zero duration.
            if (it.fileParams.runtime > 0) {
                textViewRuntime?.showView()
                textViewRuntime?.text = formatDuration(it.fileParams.runtime)
            } else {
                textViewRuntime?.hideView()
            }
            handleVoiceIndicator()
        }

        // Zeroed and disabled before the reference is dropped, because the wrapper cannot reach
        // the bar afterwards.
        progressSeekBar?.progress = 0
        progressSeekBar?.isEnabled = false
        progressSeekBar = null
        hidePlaybackSpeedControls()

        // Cleared last, because the runtime text, handleVoiceIndicator and
        // hidePlaybackSpeedControls above all read it.
        currentMessage = null
    }

    fun updatePlaybackProgress(current: Int, duration: Int) {
        // Both progress views get the same raw value, measured against whatever maximum the layout
        // defines.
        progressBar?.progress = current
        progressSeekBar?.progress = current
        textViewRuntime?.run {
            showView()
            text = "${formatDuration(current)} / ${formatDuration(duration)}"
        }
    }
}
