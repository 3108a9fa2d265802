/*
 * Shows call log entries in a RecyclerView and filters them by a search text. Each row gets a
 * CallLogHolder that shares the adapter's fragment, and setItems replaces the displayed list as a
 * whole. Filtering reads the full list from originalItems and matches each entry by display name
 * or phone number. publishResults then swaps in the matches, updates the fragment's empty state
 * and restarts its scroll listener's paging. Both fragment and originalItems must be set before
 * holders are built or a filter runs.
 */
package app.calllog.item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import app.ui.binding.CallLogItemBinding
import com.app.velvilix.databinding.FragmentCallsOverviewBinding
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.LazyHolder
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment

class CallLogAdapter(
    listener: OnItemClickListener,
) : BaseRecyclerAdapter<CallMessage>(listener), Filterable {

    /**
     * Must be assigned before the first holder is created, since createBaseViewHolder copies it
     * into every holder and the filter calls back into it.
     */
    lateinit var fragment: BaseLogFragment<*>

    /**
     * Full unfiltered list; the filter casts it to Iterable and Collection of CallMessage, so it
     * must hold such a collection, not null, whenever filtering runs.
     */
    var originalItems: Any? = null
    /**
     * Set in publishResults to the last applied constraint as a string.
     */
    var searchQuery: String? = null

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<CallMessage> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = CallLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CallLogHolder(binding.root).apply {
            this.binding = binding
            this.fragment = this@CallLogAdapter.fragment
            // Read once when the holder is created, so each holder keeps the value it got then.
            this.presenceCheck = LazyHolder.lazyValue.value
            // Every holder is tagged 1, whatever viewType was requested; CallLogRowClickListener
            // forwards this value.
            this.viewType = 1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setItems(items: ArrayList<CallMessage>) {
        // items must not be dataItems itself, since clearing first would empty the source before
        // it is copied.
        if(dataItems.isNotEmpty()) {
            dataItems.clear()
        }
        dataItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
       return CallLogFilter()
    }

    /**
     * Returns the position it is given as the view type; createBaseViewHolder ignores it.
     */
    override fun getItemViewType(viewType: Int): Int {
        return viewType
    }

    inner class CallLogFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {

            // A null constraint becomes "null" in the search string below.
            val filteredList: MutableList<CallMessage> = ArrayList()
            val results = FilterResults()

            // Example: constraint "Ann" gives "ann"; an empty constraint gives "", which every
            // name contains, so all items pass.
            val searchString = constraint.toString().lowercase()
            val itr: Iterator<CallMessage>?
            itr = (originalItems as Iterable<CallMessage>).iterator()

            while (itr.hasNext()) {
                val item = itr.next()
                // Runs on Filter's worker thread and clears the selection on every original item,
                // matched or not.
                item.isSelected = false
                var name = item.name

                // Fallback chain: empty name, then roomName, then the default user name string;
                // e.g. name "" and roomName "Team" match the query "tea".
                if (name.isEmpty()) {
                    name = item.roomName
                }

                // Jitsi calls are matched by name only
                var phoneNumber = (if (!item.isJitsiCall) {
                    item
                } else {
                    null
                })?.phoneNumber ?: ""

                if (name.isNullOrEmpty()) {
                    name = VelvilixApp.appContext().getString(R.string.default_user_name)
                }
                // The phone number is compared as it is, against the lowercased query.
                if (name.lowercase().contains(searchString)
                    ||
                    phoneNumber.contains(searchString)
                ) {
                    filteredList.add(item)
                }

            }
            results.values = filteredList
            return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // Runs on the main thread after performFiltering.
            searchQuery = charSequence.toString()
            // When originalItems is empty, the displayed list is left as it was.
            if ((originalItems as Collection<CallMessage>).isNotEmpty() && filterResults?.values != null) {
                val list = filterResults.values as? ArrayList<CallMessage>
                if (list != null) {
                    // Every shown item carries the lowercased query in searchText.
                    list.forEach { it.searchText = charSequence.toString().lowercase() }
                    setItems(list)

                    fragment.updateEmptyState(list.size)

                    // Resets paging to its start and calls onScrolled with zero deltas on the
                    // overview's recycler view; if viewDataBinding is null, that call is skipped.
                    fragment.scrollListener?.apply {
                        this.currentPage = 0
                        this.previousTotal = -1
                        this.loading = true
                        (fragment.viewDataBinding as FragmentCallsOverviewBinding?)?.let {
                            this.onScrolled(it.recyclerView, 0, 0)
                        }
                    }
                }
            }
        }
    }
}
