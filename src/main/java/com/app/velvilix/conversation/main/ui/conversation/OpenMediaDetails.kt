/*
 * Opens the media details dialog for a message's attachments, or shows a content-not-available
 * toast when the list is empty.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails
import com.app.velvilix.conversation.main.ui.util.Attachment
import app.util4.showToast

internal fun ConversationCommonOperationExtendedFragment.openMediaDetails(
    attachments: List<Attachment>,
    positionSelected: Int,
    deleteRequestCallBack: (Boolean) -> Unit,
    message: Message
) {
    if (attachments.isNotEmpty()) {
        // Create and show the media details fragment
        val fragment = FragmentMediaDetails()
        fragment.setClickItemData(positionSelected, deleteRequestCallBack)
        // The view model is filled before show, so the dialog reads the selected message,
        // attachments and whole adapter message list from this shared state.
        fragmentMediaDetailsViewModel.selectedMessage = message
        fragmentMediaDetailsViewModel.mediaList = attachments
        fragmentMediaDetailsViewModel.messages = getAdapterMessageList()
        fragment.show(childFragmentManager, "MediaDetails")
    } else {
        // No toast appears if the fragment is detached from its activity.
        activity?.let { it.showToast(it.getString(R.string.text_content_not_available)) }
    }
}
