/*
 * Returns the search screen to its starting state. It hides the loading and empty views, blanks
 * the query, rebuilds the recycler view and then empties all eight result adapters.
 */
package app.search2

import app.chat.media.SearchCategory
import app.ui.binding.FragmentMediaBinding
import app.util4.gone
import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

/**
 * Resets the search view state and clears every result adapter;
 * the category filter is reset only when [resetFilter] is set.
 */
class SearchResetCoroutine(private val fragment: SearchAllFragment, private val resetFilter: Boolean) {
    suspend fun reset() {
        with (fragment.viewDataBinding as FragmentMediaBinding) {
            loadingView.gone()
            tvEmptyMsg.gone()
        }

        // When resetFilter is false the current searchFilter is kept, so only the results, the
        // query and the views are reset.
        if (resetFilter) {
            fragment.searchFilter = SearchCategory.NONE.ordinal
        }

        String.ignoreStringCompanion()
        fragment.query = ""

        fragment.setupRecyclerView()

        fragment.conversationAdapter.submitList(null)
        fragment.channelAdapter.clearItems()
        fragment.messagesAdapter.clearItems()
        fragment.contactsAdapter.clearItems()
        fragment.linksAdapter.clearItems()
        fragment.documentAdapter.clearItems()
        fragment.audioAdapter.clearItems()
        fragment.mediaAdapter.clearItems()
    }
}
