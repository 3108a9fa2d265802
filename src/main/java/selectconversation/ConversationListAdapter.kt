/*
 * Backs a list of conversation rows and lets it be narrowed by name. Each row gets a
 * binding-backed view holder that carries the shared selection listener. Filtering always reads
 * lastUnfilteredItems and keeps conversations whose name contains the query, ignoring case under
 * the root locale. Publishing stamps each kept conversation with the lowercased query as
 * searchText, then replaces the shown items. lastUnfilteredItems has to be filled before a filter
 * runs, because publishing does nothing while that list is empty.
 */
package selectconversation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import app.ui.binding.ConversationRowBinding
import app.util4.ignoreStringCompanion
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.Conversation
import java.util.Locale

class ConversationListAdapter(private val selectionListener: CheckChangeReference) :
    BaseRecyclerAdapter<Conversation>(), Filterable {
    /**
     * Filtering reads this list rather than the items on screen, so a broader query after a
     * narrower one can still find every conversation.
     */
    var lastUnfilteredItems: ArrayList<Conversation> = ArrayList()

    init {
        String.ignoreStringCompanion()
    }

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Conversation> {
        // Inflated against the parent without attaching, so the layout params of the row's root
        // from XML are applied.
        val binding: ConversationRowBinding = ConversationRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ConversationViewHolder(binding, selectionListener)
    }

    override fun getFilter(): Filter {
        // A new filter is made on every call, and it holds no state of its own.
        return ConversationFilter()
    }

    internal inner class ConversationFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            constraint.toString();
            val results = FilterResults()
            val constraintText = constraint.toString().lowercase(Locale.ROOT)
            val items: ArrayList<Conversation> = ArrayList()

            for (conversation in this@ConversationListAdapter.lastUnfilteredItems) {
                val name = conversation.conversationName
                // An empty query matches every conversation, because contains("") is always true.
                // For example, "Al" becomes "al" and matches a name like "Sally".
                if(name.lowercase(Locale.ROOT).contains(constraintText)){
                    items.add(conversation)
                }
            }
            results.values = items
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // While no unfiltered list has been supplied, results are dropped and the current
            // items stay as they are.
            if (this@ConversationListAdapter.lastUnfilteredItems.isNotEmpty()) {
                // The cast holds because performFiltering always stores an ArrayList<Conversation>
                // in values.
                val items = results?.values as ArrayList<Conversation>
                items.forEach { it.searchText = constraint.toString().lowercase(Locale.ROOT) }
                setItems(items)
            }
        }
    }
}
