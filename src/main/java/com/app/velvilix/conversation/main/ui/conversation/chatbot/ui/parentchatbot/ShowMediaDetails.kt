/*
 * Opens the media details dialog at the selected position after loading the shared view model with
 * the message, the attachments and the full message list. With no attachments, it shows a toast
 * instead.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails
import com.app.velvilix.conversation.main.ui.util.Attachment

fun FragmentParentVelvilixAI.showMediaDetails(
    attachments: List<Attachment>,
    positionSelected: Int,
    deleteRequestCallBack: (isDelete: Boolean) -> Unit,
    message: Message
) {
    if (attachments.isNotEmpty()) {
        val openMedia = FragmentMediaDetails()
        openMedia.setClickItemData(positionSelected, deleteRequestCallBack)
        // The dialog reads the message and lists from this shared view model, and only the
        // position and delete callback are passed to it directly.
        fragmentMediaDetailsViewModel.selectedMessage = message
        fragmentMediaDetailsViewModel.mediaList = attachments
        fragmentMediaDetailsViewModel.messages = messageList
        openMedia.show(childFragmentManager, "MediaDetails")
    } else {
        activity?.let {
            it.showToast(activity?.getString(R.string.no_media_found))
        }
    }
}
