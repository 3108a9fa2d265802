/*
 * Merges a finished recording into the conversation's draft audio file. Once the merge succeeds,
 * it loads the merged draft into the recorder view on the main dispatcher, and for a send action
 * it also sends the recording. A null file or a failed merge changes nothing.
 */
package com.app.velvilix.conversation.schedulemessage.view

import com.app.velvilix.VelvilixApp
import com.app.velvilix.util.recorderview.AudioRecordView
import kotlinx.coroutines.withContext
import java.io.File

private suspend fun ScheduledMessagesFragment.processRecordingFileReady(f: File?, recorderAction: AudioRecordView.RecorderAction) {
    f?.let {
        val draftPath = getRecordingDraftPath(VelvilixApp.instance, conversation, true, isAudioViewOnce)
        val merged =
            recordingMergeManager.get().mergeRecording(draftPath, it.path)
        if (merged) {
            audioFilePath = File(draftPath)
            // Only the view updates switch to the main dispatcher, while the merge runs in the
            // caller's context.
            withContext(mainDispatcher) {
                binding.audioRecorder.setPlayableRecording(audioFilePath!!)
                if (recorderAction is AudioRecordView.RecorderAction.RecordingSend) {
                    onRecordingSend(recorderAction.recording)
                }
            }
        }
    }
}
