/*
 * Bottom-sheet listener bound to one fixed list of recorded audio attachments: choosing an item
 * commits them to the fragment, and cancelling deletes them.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetManager
import com.app.velvilix.conversation.main.ui.util.Attachment

class AudioRecordingListener(
    private val fragment: FragmentParentVelvilixAI,
    private val audioFileAttachment: List<Attachment>
) : BottomSheetManager.BottomSheetListener {
    override fun onListItemClicked(position: Int) {
        // The clicked position is ignored, so every item commits the same list with the fixed code
        // 12305.
        fragment.commitAttachments(audioFileAttachment, 12305)
    }

    override fun onCancelled() {
        fragment.deleteAudioFileAttachments(audioFileAttachment)
    }
}
