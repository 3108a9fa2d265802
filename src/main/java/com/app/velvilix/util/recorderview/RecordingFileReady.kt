/*
 * Merges a finished recording segment into the conversation's draft recording file, then on the
 * main dispatcher makes the merged file playable and, for a send action, sends it.
 */
package com.app.velvilix.util.recorderview

import com.app.velvilix.VelvilixApp
import com.app.velvilix.util.recorderview.AudioRecordView

import java.io.File

import kotlinx.coroutines.withContext
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment

suspend fun NewConversationFragment.recordingFileReady(file: File?, recorderActions: AudioRecordView.RecorderAction) {
    if (file != null) {
        //Add the recording file in output file
        val fileName = getRecordingDraftPath(VelvilixApp.instance, conversation, true, isAudioViewOnce)
        recordingMergeManager.get().mergeRecording(fileName, file.path).let {
            if (it) {
                audioFilePath = File(fileName)
            } else {
                // On a failed merge the UI step is skipped and audioFilePath keeps its old value.
                return@let
            }
            // Only the delegate and send calls switch to mainDispatcher; the merge runs on the
            // caller's context.
            withContext(mainDispatcher) {
                audioRecordDelegate.setPlayableRecording(audioFilePath!!)
                when (recorderActions) {
                    is AudioRecordView.RecorderAction.RecordingSend -> {
                        // Now ready to send
                        onRecordingSend(recorderActions.recording)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
