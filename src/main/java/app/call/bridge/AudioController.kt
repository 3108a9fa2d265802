package app.call.bridge

import android.media.MediaRecorder
import app.log.Logger2
import com.app.velvilix.VelvilixApp
import com.app.velvilix.util.recorderview.AudioRecordView
import java.io.File

/**
 * Records voice notes in segments: each start records a new m4a segment; a pause or a send closes
 * it and hands it to the listener (which merges it into the conversation's draft); a stop throws
 * the running segment away.
 */
class AudioController(private val listener: Listener) {

    interface Listener {
        /** A closed segment, with the action that closed it (Pause or RecordingSend). */
        fun onRecordingFileReady(file: File?, recorderActions: AudioRecordView.RecorderAction)

        /** Recording ended without a segment to hand over. */
        fun recorderNotInProgress()
    }

    enum class State { IDLE, RECORDING, PAUSED }

    var state: State = State.IDLE

    val isRecording: Boolean
        get() = state == State.RECORDING

    val isPaused: Boolean
        get() = state == State.PAUSED

    private var recorder: MediaRecorder? = null
    private var segment: File? = null

    fun startRecording() {
        if (isRecording) return
        val file = File(VelvilixApp.appContext().cacheDir, "segment_${System.currentTimeMillis()}.m4a")
        try {
            val mediaRecorder = MediaRecorder()
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            segment = file
            state = State.RECORDING
        } catch (e: Exception) {
            Logger2.error(TAG, "startRecording failed", e)
            releaseRecorder()
            file.delete()
            state = State.IDLE
            listener.recorderNotInProgress()
        }
    }

    fun dispatch(action: AudioRecordView.RecorderAction) {
        when (action) {
            is AudioRecordView.RecorderAction.Pause -> {
                if (isRecording) {
                    val file = closeSegment()
                    state = State.PAUSED
                    listener.onRecordingFileReady(file, action)
                }
            }
            is AudioRecordView.RecorderAction.RecordingSend -> {
                val file = if (isRecording) closeSegment() else null
                state = State.IDLE
                // A paused recording has no open segment: the draft already holds all of it.
                listener.onRecordingFileReady(file, action)
            }
            else -> {
                closeSegment()?.delete()
                state = State.IDLE
            }
        }
    }

    /** Stops the running segment; null when none was running or it could not be finalised. */
    private fun closeSegment(): File? {
        val mediaRecorder = recorder ?: return null
        val file = segment
        val stopped = try {
            mediaRecorder.stop()
            true
        } catch (e: RuntimeException) {
            // Stopping right after the start leaves no valid data.
            false
        }
        releaseRecorder()
        if (!stopped) {
            file?.delete()
            return null
        }
        return file
    }

    private fun releaseRecorder() {
        recorder?.release()
        recorder = null
        segment = null
    }

    private companion object {
        const val TAG = "AudioController"
    }
}
