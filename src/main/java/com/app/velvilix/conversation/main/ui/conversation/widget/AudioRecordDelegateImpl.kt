package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import app.call.bridge.AudioController
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.util.recorderview.AudioRecordView
import java.io.File

/**
 * Drives the chat input's voice recorder, an [AudioRecordView] that lives in a ViewStub. The
 * recording itself is done by the screen's [AudioController] (MediaRecorder segments); the view
 * exists only after the first showAudioRecordingView, so until then the setters only keep their
 * state and hand it to the view once it is inflated.
 */
class AudioRecordDelegateImpl : AudioRecordDelegate {
    private var recordView: AudioRecordView? = null
    private var viewStub: ViewStub? = null
    private var audioController: AudioController? = null
    private var fragment: Fragment? = null
    private var callback: AudioRecordView.RecordCallback? = null
    private var callRunning = false
    private var touchDisabled = false
    private var isAudioViewOnce = false
    private var conversationMode = Conversation.MODE_SINGLE

    /** The recorder view draws no wave, so an amplitude has nothing to show. */
    override fun setAmplitudeValue(value: Float) {}

    override fun setRecordListeners(fragment: Fragment, callback: AudioRecordView.RecordCallback) {
        this.fragment = fragment
        this.callback = callback
        recordView?.let { bindRecordView(it) }
    }

    /**
     * First call inflates the stub and binds the recorder; later calls just show it again.
     */
    override fun showAudioRecordingView(viewStub: ViewStub?, audioController: AudioController) {
        this.viewStub = viewStub
        this.audioController = audioController
        viewStub?.run {
            // A stub that still has a parent has not been inflated yet.
            if (this.parent != null) {
                this.setOnInflateListener { _, inflated ->
                    recordView = (inflated as AudioRecordView).also { bindRecordView(it) }
                }
                this.inflate()
            } else {
                this.showView()
            }
        }
    }

    private fun bindRecordView(view: AudioRecordView) {
        fragment?.let { view.setActivity(it) }
        view.setCallback(callback)
        view.setCallRunning(callRunning)
        view.setRecordingTouchDisable(touchDisabled)
    }

    override fun hideAudioRecordingView() {
        viewStub?.hideView()
    }

    /** Tells the screen whether a recorded take is there to preview. */
    override fun handleAudioPreview() {
        callback?.recordPreviewStatus(recordView?.playableRecording != null)
    }

    override fun setPlayableRecording(audioFilePath: File) {
        recordView?.setPlayableRecording(audioFilePath)
    }

    /** A running recording is paused (its take kept); otherwise the preview player is stopped. */
    override fun stopRecordingOrPlaying() {
        if (audioController?.isRecording == true) {
            pauseRecording()
        } else {
            stopPrePlayRecorderPlayer()
        }
    }

    override fun stopPrePlayRecorderPlayer() {
        recordView?.recordUiManager?.state?.currentHolder?.player?.stop()
    }

    override fun resumeRecordingWaveAnimation() {
        recordView?.binding?.recorder?.resume()
    }

    override fun showWaveView() {
        recordView?.binding?.recordingContainer?.visibility = View.VISIBLE
    }

    override fun hideWaveView() {
        recordView?.binding?.recordingContainer?.visibility = View.GONE
    }

    override fun resetRecordingAnimation() {
        recordView?.binding?.recorder?.reset()
    }

    override fun pauseRecordingWaveAnimation() {
        recordView?.binding?.recorder?.pause()
    }

    override fun pauseRecording() {
        recordView?.binding?.recorder?.pause()
        callback?.onRecordPause()
    }

    override fun cancelLongPress() {
        recordView?.cancelLongPress()
    }

    /** A recording cancelled from outside the recorder: the screen drops it and the view resets. */
    override fun cancelExternal() {
        val recordTime = recordView?.binding?.recorder?.elapsed ?: 0L
        recordView?.resetRecordingState()
        callback?.onRecordCancel(recordTime)
    }

    override fun invalidate() {
        recordView?.invalidate()
    }

    override fun stopAndSendAudio() {
        recordView?.stopRecordingAudio()
    }

    override fun setAudioViewOnce(isAudioViewOnce: Boolean) {
        this.isAudioViewOnce = isAudioViewOnce
    }

    override fun setRecordingTouchDisable(disable: Boolean) {
        touchDisabled = disable
        recordView?.setRecordingTouchDisable(disable)
    }

    /** The send button shows while a recorded take is ready to send. */
    override fun updateForceButton() {
        recordView?.binding?.sendButton?.visibility =
            if (recordView?.playableRecording != null) View.VISIBLE else View.GONE
    }

    override fun setRecorderDisable() {
        recordView?.binding?.recordButton?.isEnabled = false
    }

    override fun setRecorderEnable() {
        recordView?.binding?.recordButton?.isEnabled = true
    }

    override fun enableRecorderWithDelay() {
        recordView?.postDelayed({ setRecorderEnable() }, 500)
    }

    override fun pauseRecordingTimer() {
        recordView?.binding?.recorder?.pause()
    }

    /**
     * Shows the bar at zero and starts the controller; the controller records its segments in the
     * cache and the screen merges them into the draft at [path].
     */
    override fun initiateRecording(path: String) {
        recordView?.prepareRecording()
        recordView?.binding?.recorder?.startFromZero()
        audioController?.startRecording()
    }

    override fun setConversationMode(conversationMode: Int) {
        this.conversationMode = conversationMode
    }

    override fun setCallRunning(isRunning: Boolean) {
        callRunning = isRunning
        recordView?.setCallRunning(isRunning)
    }
}
