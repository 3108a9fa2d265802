/*
 * Runs one search for a category index, query and page on the view model's IO dispatcher. The
 * category decides which view model search calls are made. The outer loader only switches context
 * and then delegates to SearchTypeLoader.
 */
package app.search2

import androidx.lifecycle.viewModelScope
import app.usecase5.PagedSearchUseCase
import app.chat.media.SearchCategory
import kotlinx.coroutines.withContext

class SearchPageLoader(private val type: Int, private val page: Int, private val viewModel: SearchViewModel, private val query: String) {
    suspend fun load() {
        withContext(viewModel.ioDispatcher) {
            SearchTypeLoader(type, page, viewModel, query).load()
        }
    }

    class SearchTypeLoader(
        private val type: Int,
        private val page: Int,
        private val viewModel: SearchViewModel,
        private val query: String,
    ) {
        suspend fun load() {
            // Type is compared with SearchCategory ordinals, so a value that matches no branch
            // does nothing. Only the channel branch uses page.
            when {
                type == SearchCategory.AUDIO.ordinal -> viewModel.searchMessages(query)
                type == SearchCategory.DOCUMENTS.ordinal -> viewModel.searchMedia(query)
                type == SearchCategory.PHOTO.ordinal || type == SearchCategory.VIDEOS.ordinal || type == SearchCategory.GIFS.ordinal -> viewModel.searchByType(type, query)
                type == SearchCategory.CHANNELS.ordinal -> {
                    // Any earlier channel search job held in scope is cancelled before the new one
                    // is started and stored, so a newer query replaces the one still running.
                    viewModel.scope?.cancel(null)
                    viewModel.scope = viewModel.channelSearchUseCase.execute(viewModel.StatusCallback(), PagedSearchUseCase.PagedSearchParams().also { it.queryString = query; it.page = page }, viewModel.viewModelScope, viewModel.ioDispatcher)
                }
                type == SearchCategory.LINKS.ordinal -> viewModel.searchLinks(query)
                type == SearchCategory.UNREAD.ordinal -> viewModel.searchConversations(query, true)
                // NONE is the unfiltered case. It starts conversation searches (all conversations,
                // not only unread ones), then contact, media and message searches, in that order.
                type == SearchCategory.NONE.ordinal -> {
                    viewModel.searchConversations(query, false)
                    viewModel.searchContacts(query)
                    viewModel.searchMedia(query)
                    viewModel.searchMessages(query)
                }
            }
        }
    }
}
