/*
 * Merges a finished recording into the conversation's draft file, then prepares it for sending on
 * the main dispatcher.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.media.mp4.RecordingMergeManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.util.recorderview.AudioRecordView
import kotlinx.coroutines.withContext
import java.io.File

internal class RecordingFileReadyWork(private val file: File?, private val fragment: ChannelFragment, private val recorderActions: AudioRecordView.RecorderAction) {

  suspend fun run() {
    // A null file skips everything; a failed merge skips the send preparation.
    if (file != null) {
      val path = fragment.getRecordingDraftPath(VelvilixApp.instance, fragment.conversation, true)
      val mergedSuccessfully = (fragment.recordingMergeManager.get() as RecordingMergeManager).mergeRecording(path, file.path)
      if (mergedSuccessfully) {
        // The merged draft becomes the current audio file before send preparation runs.
        fragment.audioFilePath = File(path)
        withContext(fragment.mainDispatcher) { fragment.prepareRecordingSend(recorderActions) }
      }
    }
  }
}
