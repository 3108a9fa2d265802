/*
 * Clears the results of one search category, then switches between the results list and the
 * empty-result message. Categories are matched by SearchCategory ordinal, so they follow enum
 * order. A value matching no branch clears nothing but still refreshes visibility. The fragment's
 * filterTYpe decides which item count drives that visibility.
 */
package app.search2

import app.chat.media.SearchCategory
import app.util4.hideView as gone
import app.util4.showView as show
import com.app.velvilix.ui.search.frag.searchall.clearItems
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

/**
 * Clears the adapter of the given category, then shows either the results
 * or the empty message.
 */
class SearchEmptyStateCoroutine(private val category: Int, private val fragment: SearchAllFragment) {
    suspend fun update() {
        when (category) {
            SearchCategory.PHOTO.ordinal, SearchCategory.VIDEOS.ordinal, SearchCategory.GIFS.ordinal -> {
                fragment.mediaAdapter.clearItems()
            }

            SearchCategory.LINKS.ordinal -> {
                fragment.linksAdapter.clearItems()
            }

            SearchCategory.AUDIO.ordinal -> {
                fragment.audioAdapter.clearItems()
            }

            SearchCategory.CONTACTS.ordinal -> {
                fragment.contactsAdapter.clearItems()
            }

            SearchCategory.MESSAGES.ordinal -> {
                fragment.textAdapter.clearItems()
            }

            SearchCategory.DOCUMENTS.ordinal -> {
                fragment.documentAdapter.clearItems()
            }

            SearchCategory.CONVERSATIONS.ordinal -> {
                // The conversation adapter is emptied by submitting a null list rather than by
                // clearing items.
                fragment.conversationAdapter.submitList(null)
            }

            SearchCategory.CHANNELS.ordinal -> {
                fragment.channelAdapter.clearItems()
            }
        }

        // With no filter, the concatenated adapter's total count decides: any items show the list,
        // and zero items show the empty message.
        if (fragment.filterTYpe == SearchCategory.NONE.ordinal) {
            if (fragment.concatAdapter.itemCount != 0) {
                val mediaBinding = fragment.viewDataBinding
                mediaBinding.recyclerviewSearchAll.show()
                mediaBinding.textViewEmptyResult.gone()
            }
            else {
                val mediaBinding = fragment.viewDataBinding
                mediaBinding.recyclerviewSearchAll.gone()
                mediaBinding.textViewEmptyResult.show()
            }
        }
        else {
            val mediaBinding = fragment.viewDataBinding
            val adapter = mediaBinding.recyclerviewSearchAll.adapter
            // For a filtered view the recycler's own adapter decides. For example, an adapter
            // holding 0 items hides the list and shows the message, while a null adapter or one
            // with items shows the list.
            if (adapter != null && adapter.itemCount == 0) {
                val currentBinding = fragment.viewDataBinding
                currentBinding.recyclerviewSearchAll.gone()
                currentBinding.textViewEmptyResult.show()
            }
            else {
                mediaBinding.recyclerviewSearchAll.show()
                mediaBinding.textViewEmptyResult.gone()
            }
        }
    }
}
