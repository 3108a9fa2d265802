/*
 * Copies the current audio file to a draft path, deletes the audio cache file, and commits the
 * copy as a recording attachment appended to the unwrapped attachment list.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.net.Uri
import app.media.mp4.RecordingMergeManager
import com.app.velvilix.util.ResultUnwrapper
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.ui.util.Attachment
import java.io.File

internal class RecordingSendWork(private val fragment: ChannelFragment) {

  suspend fun run(it: Any?) {
    val attachments = ResultUnwrapper.unwrap(it) as ArrayList<Attachment>
    val path = fragment.getRecordingDraftPath(VelvilixApp.instance, fragment.conversation, false)
    val result = File(path)
    (fragment.recordingMergeManager.get() as RecordingMergeManager).copyFile(fragment.audioFilePath?.path!!, result.path)
    fragment.deleteAudioCacheFile()
    attachments.add(Attachment(Uri.fromFile(result), Attachment.Type.RECORDING, "audio/mpeg"))
    fragment.commitAttachments(attachments)
  }
}
