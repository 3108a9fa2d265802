package com.app.velvilix.conversation.schedulemessage.view

import android.net.Uri
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.util.ResultUnwrapper
import java.io.File

internal suspend fun saveRecordingAttachment(
    fragment: ScheduledMessagesFragment,
    value: Any?
) {
    val uriList = ResultUnwrapper.unwrapToList<Attachment>(value)

    // Set up file paths
    val path = fragment.getRecordingDraftPath(
        VelvilixApp.instance,
        fragment.conversation,
        false
    )
    val destination = File(path)
    val mergeManager = fragment.recordingMergeManager.get()
    // Throws if audioFilePath or its path is null, so a recording must exist before saving. The
    // merge writes into the draft path that the attachment URI points to.
    mergeManager.mergeRecording(destination.path, fragment.audioFilePath?.path!!)
    // The cache file is deleted only after the merge has read it.
    fragment.deleteAudioCacheFile()

    val uri: Uri = Uri.fromFile(destination)
    val attachment = Attachment(uri, Attachment.Type.RECORDING, "audio/mpeg")
    uriList.add(attachment)

    fragment.runOnUiThread {

        // Only the recording that was just appended gets the view-once flag, not any unwrapped
        // item already in the list.
        attachment.isViewOnceMessage = fragment.isAudioViewOnce
        (fragment.scheduleAttachments(uriList))
    }
}
