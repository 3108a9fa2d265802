package app.ui.gallery

import com.app.velvilix.conversation.main.ui.util.Attachment
import kotlinx.coroutines.channels.Channel
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment

/**
 * Sends a batch of attachments to the fragment's view model over its channel. If that channel is
 * closed for sending, it is first replaced with a new rendezvous Channel. send suspends until a
 * receiver takes the list.
 */
suspend fun collectGalleryAttachments(fragment: GalleryDirectoryFragment, attachments: ArrayList<Any?>) {
    val viewModel = fragment.conversationViewModel as ConversationOperationViewModel
    if (viewModel.galleryAttachmentFlow.isClosedForSend) {
        viewModel.galleryAttachmentFlow = Channel()
    }
    val galleryAttachmentFlow = viewModel.galleryAttachmentFlow
    galleryAttachmentFlow.send(attachments as List<Attachment>)
}
