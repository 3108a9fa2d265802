/*
 * Puts conversation search results into the conversation adapter, or switches to the conversations
 * filter when nothing matches.
 */
package app.search2

import androidx.lifecycle.lifecycleScope
import app.chat.media.SearchCategory
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Conversational
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class SearchConversationsCollector(
    private val fragment: SearchAllFragment
) {

    suspend operator fun invoke(result: List<Conversation>) {
        if (result.isNotEmpty()) {
            fragment.showResults()
            // The results are copied into a new Conversational list, which is passed to the
            // adapter together with the fragment's lifecycle scope.
            val items = ArrayList<Conversational>()
            items.addAll(result)
            fragment.conversationAdapter.updateItems(
                items = items,
                lifecycleScope = fragment.lifecycleScope
            )
        } else {
            fragment.onFilterChanged(SearchCategory.CONVERSATIONS.ordinal)
        }
    }
}
