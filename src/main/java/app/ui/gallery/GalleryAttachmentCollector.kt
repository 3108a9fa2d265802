package app.ui.gallery

import Ww.o_2
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment

suspend fun collectGalleryAttachments(fragment: GalleryDirectoryFragment, attachments: ArrayList<Any?>) {
    val viewModel = fragment.conversationViewModel.value as ConversationOperationViewModel
    // When l() reports true, the flow is replaced with a new one from o_2.a before k() receives
    // the attachments.
    if (viewModel.galleryAttachmentFlow.l()) {
        viewModel.galleryAttachmentFlow = o_2.a(0, 6, null)
    }
    val galleryAttachmentFlow = viewModel.galleryAttachmentFlow
    galleryAttachmentFlow.k(attachments)
}
