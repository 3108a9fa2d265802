/*
 * Turns the current recording into an attachment: copies it to a path from getRecordingDraftPath,
 * clears the audio cache, commits it with the view-once flag, then resets that flag.
 */
package com.app.velvilix.util.recorderview

import android.net.Uri

import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.ui.util.Attachment

import java.io.File
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment

fun NewConversationFragment.commitRecording() {
    val attachments = ArrayList<Attachment>()
    val path = getRecordingDraftPath(VelvilixApp.instance, conversation, false)
    val file = File(path)

    recordingMergeManager.get().copyFile(audioFilePath!!.path, file.path)
    deleteAudioCacheFile()
    val uri = Uri.fromFile(file)
    attachments.add(Attachment(
        uri,
        Attachment.Type.RECORDING,
        "audio/mpeg"
    ))
    attachments[0].setViewOnceMessage(isAudioViewOnce)
    commitAttachments(attachments)
    // Reset only after setViewOnceMessage has applied the flag to this attachment.
    isAudioViewOnce = false
    audioRecordDelegate.setAudioViewOnce(false)
}
