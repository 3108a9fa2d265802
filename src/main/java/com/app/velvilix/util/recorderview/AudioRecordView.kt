package com.app.velvilix.util.recorderview

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.binding.AudioRecordViewBinding
import java.io.File

/**
 * The chat input's voice recorder: press and hold the record button to record, release to send,
 * slide away (a cancelled touch) to drop it. It only drives the screen through [Callback]; the
 * recording itself is done by the screen's AudioController.
 */
class AudioRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What the recorder asks of the screen and tells it. */
    interface Callback {
        /** Whether recording may start; [touched] is true while the record button is held. */
        fun isReady(touched: Boolean): Boolean
        fun onRecordStart(audio: Boolean, isRecordingState: Boolean)
        fun onRecordEnd(recordTime: Long)
        fun onRecordCancel(recordTime: Long)
        fun onRecordPause()
        fun onRecordResume()
        fun onRecordingSend(recordTime: Long?)
        fun onBasketAnimationEnd()
        fun onCallRunning()
        fun recordPreviewStatus(previewStatus: Boolean)
        fun onPlayBeforeSend()
        fun onTapToCancel()
        fun slideToCancel()
        fun setViewOnce(viewOnce: Boolean)
        fun showViewOnceDialog()
    }

    /** The callback the conversation screens' record delegate is given. */
    interface RecordCallback : Callback

    /** What the screen asks its AudioController to do with the running recording. */
    sealed class RecorderAction {
        class Stop(val recordTime: Long) : RecorderAction()
        class Pause(val recordTime: Long) : RecorderAction()
        class RecordingSend(val recordTime: Long) : RecorderAction() {
            /** [recordTime] under the name the conversation screens read. */
            val recording: Long
                get() = recordTime
        }
        object Reset : RecorderAction()
    }

    var binding: AudioRecordViewBinding? = null
        private set

    /** The recorded takes' players on this view; the chat stops the one that is playing. */
    var recordUiManager: RecordUiManager? = null

    private var recordCallback: Callback? = null
    val callback: Callback?
        get() = recordCallback

    private var host: Fragment? = null
    private var callRunning = false
    private var touchDisabled = false
    private var draftingEnabled = true
    private var locked = false
    private var recordingStarted = false

    /** The recording the preview plays, once the first segment is merged into the draft. */
    var playableRecording: File? = null
        private set

    init {
        val viewBinding = AudioRecordViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding = viewBinding
        setTouchListener(viewBinding)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(viewBinding: AudioRecordViewBinding) {
        viewBinding.recordButton.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> onPress()
                MotionEvent.ACTION_UP -> onRelease(cancelled = false)
                MotionEvent.ACTION_CANCEL -> onRelease(cancelled = true)
            }
            true
        }
    }

    private fun onPress() {
        if (touchDisabled) return
        if (callRunning) {
            recordCallback?.onCallRunning()
            return
        }
        val callback = recordCallback ?: return
        if (callback.isReady(true)) {
            recordingStarted = true
            binding?.recorder?.startFromZero()
            callback.onRecordStart(true, true)
        }
    }

    private fun onRelease(cancelled: Boolean) {
        if (!recordingStarted || locked) return
        recordingStarted = false
        val recordTime = binding?.recorder?.elapsed ?: 0L
        binding?.recorder?.pause()
        if (cancelled) {
            recordCallback?.onRecordCancel(recordTime)
        } else {
            recordCallback?.onRecordEnd(recordTime)
        }
    }

    /** Ends the running recording as a release of the button would, even while locked. */
    fun stopRecordingAudio() {
        locked = false
        onRelease(cancelled = false)
    }

    fun setActivity(fragment: Fragment) {
        host = fragment
    }

    fun setCallback(callback: Callback?) {
        recordCallback = callback
    }

    fun setCallRunning(callRunning: Boolean) {
        this.callRunning = callRunning
    }

    fun setRecordingTouchDisable(disable: Boolean) {
        touchDisabled = disable
    }

    fun setDraftingEnabled(enabled: Boolean) {
        draftingEnabled = enabled
    }

    /** While locked the recording goes on after the button is released. */
    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /** Shows the recording bar with the time at zero. */
    fun prepareRecording() {
        binding?.let {
            it.recorder.reset()
            it.statusText.text = ""
            it.recordingContainer.visibility = View.VISIBLE
        }
    }

    fun setPlayableRecording(file: File) {
        playableRecording = file
    }

    /**
     * A status for the user: a string is shown in the bar; a raw resource (the "recording in
     * progress" tone) is played.
     */
    fun showStatusText(resId: Int) {
        if (resources.getResourceTypeName(resId) == "raw") {
            MediaPlayer.create(context, resId)?.apply {
                setOnCompletionListener { it.release() }
                start()
            }
        } else {
            binding?.statusText?.setText(resId)
        }
    }

    /** Back to the idle recorder: time reset, bar hidden, nothing held. */
    fun resetRecordingState() {
        recordingStarted = false
        locked = false
        binding?.let {
            it.recorder.reset()
            it.recordingContainer.visibility = View.GONE
            it.sendButton.visibility = View.GONE
        }
    }

    fun resetAfterSend() {
        resetRecordingState()
        playableRecording = null
    }

    /** Shows the record button again after a discarded recording. */
    fun resetBasket() {
        binding?.recordButton?.visibility = View.VISIBLE
    }
}
