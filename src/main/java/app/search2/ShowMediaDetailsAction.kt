/*
 * Opens the media details dialog at a clicked position. It first loads the shared details view
 * model with the attachments and with every Message currently held by the media adapter.
 */
package app.search2

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetailsViewModel
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class ShowMediaDetailsAction(val position: Int, val fragment: SearchAllFragment, val attachments: ArrayList<Attachment>) {
    fun invoke() {
        val fragmentMediaDetails = FragmentMediaDetails()
        fragmentMediaDetails.setClickItemData(position)
        (fragment.mediaDetailsViewModel.value as FragmentMediaDetailsViewModel).setMediaList(attachments)
        val vm = fragment.mediaDetailsViewModel.value as FragmentMediaDetailsViewModel
        val items = fragment.mediaAdapter.getItems()
        ArrayList<Message>().apply {
            for (item in items) {
                // Headers and other non-Message rows are skipped, so the list holds messages only.
                if (item is Message) add(item)
            }
            vm.setMessages(this)
        }
        // Showing comes after the view model is filled, so the dialog has its data when it opens.
        fragmentMediaDetails.show(
            fragment.childFragmentManager,
            "MediaDetails"
        )
    }
}
