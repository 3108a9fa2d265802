/*
 * Contract for the audio recording panel of a conversation. It covers inflating the panel from a
 * ViewStub with an AudioController, wiring record callbacks through a fragment, and driving the
 * wave animation and timer. It also covers previewing a recorded File and enabling, disabling or
 * pausing the recorder.
 */
package com.app.velvilix.conversation.main.ui.conversation.widget

import android.view.ViewStub
import androidx.fragment.app.Fragment
import app.call.bridge.AudioController
import com.app.velvilix.util.recorderview.AudioRecordView
import java.io.File

interface AudioRecordDelegate {

    fun setAmplitudeValue(value: Float)

    fun setRecordListeners(fragment: Fragment, callback: AudioRecordView.RecordCallback)

    fun showAudioRecordingView(viewStub: ViewStub?, audioController: AudioController)

    fun hideAudioRecordingView()

    fun handleAudioPreview()

    /**
     * Takes the recording as a File, while initiateRecording takes its path as a String.
     */
    fun setPlayableRecording(audioFilePath: File)

    fun stopRecordingOrPlaying()

    fun stopPrePlayRecorderPlayer()

    fun resumeRecordingWaveAnimation()

    fun showWaveView()

    fun hideWaveView()

    fun resetRecordingAnimation()

    fun pauseRecordingWaveAnimation()

    fun pauseRecording()

    fun cancelLongPress()

    fun cancelExternal()

    fun invalidate()

    fun stopAndSendAudio()

    fun setAudioViewOnce(isAudioViewOnce: Boolean)

    fun setRecordingTouchDisable(disable: Boolean)

    fun updateForceButton()

    fun setRecorderDisable()

    fun setRecorderEnable()

    fun enableRecorderWithDelay()

    fun pauseRecordingTimer()

    fun initiateRecording(path: String)

    fun setConversationMode(conversationMode: Int)

    fun setCallRunning(isRunning: Boolean)
}
