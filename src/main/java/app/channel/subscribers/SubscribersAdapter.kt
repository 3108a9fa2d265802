/*
 * Shows a channel's subscribers in a RecyclerView, with one placeholder row when nothing is shown,
 * and filters them by name or phone number. Two lists are kept. items is the unfiltered source,
 * set by diffUtilRefresh. The base adapter's dataItems holds the rows on screen, which the filter
 * replaces through setItems. Each subscriber holder gets mode and createdBy only when it is
 * created, so holders that already exist keep their old values after setRole or setCreatedBy.
 */
package app.channel.subscribers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import app.conversation.holder.PlaceholderViewHolder
import app.conversation.holder.SubscriberViewHolder
import app.ui.alphascroll.SectionIndexMap
import app.ui.binding.SubscriberItemBinding
import subscriber.Subscriber as ContactItem
import app.util4.ignoreStringCompanion
import app.util4.removeWhitespace
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import java.util.Locale

class SubscribersAdapter(fragment: SubscribersFragment) : BaseRecyclerAdapter<ContactItem>(fragment), SectionIndexMap, Filterable {
    /**
     * This field is always null, so every holder gets an empty click handler.
     */
    private val itemClickListener: ((Any) -> Unit)? = null

    // The subscriber list has no letter sections.
    override val sectionMap: HashMap<String, Int>
        get() = HashMap()

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ContactItem> {
        // getItemViewType returns view type 1, the placeholder, when no rows are shown.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_placeholder, parent, false)
            // the placeholder layout must contain its text view
            view.findViewById<AppCompatTextView>(R.id.placeholder_text)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.placeholder_text))
            PlaceholderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_subscriber_item, parent, false)
            val binding = SubscriberItemBinding.bind(view)
            val holder = SubscriberViewHolder<ContactItem>(itemClickListener ?: {}, view)
            holder.binding = binding
            holder.mode = mode
            // createdBy is passed as the holder's ownJid.
            holder.ownJid = createdBy
            holder
        }
    }

    /**
     * Unfiltered source list; filtering reads from here and only pushes results into the displayed
     * data.
     */
    // Own JVM accessor names: getItems() is the base adapter's list of shown rows.
    @get:JvmName("getSourceItems")
    @set:JvmName("setSourceItems")
    var items = ArrayList<ContactItem>()
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val filteredItems =
                        ArrayList<ContactItem>()
                // A null constraint becomes the text "null" through toString. An empty constraint
                // matches every item, because contains("") is true.
                val input = constraint.toString()
                        .lowercase(Locale.ROOT)
                for (item in items) {
                    val item_name = item.displayName
                    // Because && binds tighter than ||, an item matches on its lowercased name or
                    // on its mobile number with whitespace removed. For example, input "ann"
                    // matches "Anna". Input "555 12" never matches a mobile number, because the
                    // stripped number has no spaces while the input keeps them.
                    if (item_name != null && item_name!!.lowercase(Locale.ROOT).contains(input) || item.mobile.removeWhitespace()!!.contains(input)) {
                        filteredItems.add(item)
                    }
                }
                results.values = filteredItems
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Results are published only when the source list has entries, so filtering before
                // the first load leaves the shown rows unchanged.
                if (items!!.isNotEmpty()) {
                    setItems(results!!.values as ArrayList<ContactItem>)
                }
            }
        }
    }

    private var createdBy: String

    init {
        // This starting value lasts until setCreatedBy replaces it.
        createdBy = String.ignoreStringCompanion()
    }

    /**
     * The default of 2 is the subscribers request type, so rows start without the admin role
     * label.
     */
    var mode = 2

    /** Kept by the search menu before a search replaces the shown rows. */
    var allItems = ArrayList<ContactItem>()

    /** The request type (admins 1, subscribers 2): the rows show the role label for admins. */
    fun setRole(role: Int) {
        mode = role
    }

    /** Takes [newList] as both the source list and the shown rows, then applies the computed changes. */
    fun diffUtilRefresh(diffResult: DiffUtil.DiffResult, newList: List<ContactItem>) {
        // The source list and the shown rows each get their own copy of newList. Later changes to
        // newList don't reach the adapter, and the next filter searches the refreshed list.
        items = ArrayList(newList)
        dataItems = ArrayList(newList)
        // The data is swapped before dispatching, so the adapter reports the new counts when
        // RecyclerView applies the changes.
        diffResult.dispatchUpdatesTo(this)
    }
    fun setCreatedBy(createdBy: String) {
        this.createdBy = createdBy
    }

    override fun getItemId(i: Int): Long {
        // The id follows the position, not the subscriber, so a moved row gets a new id.
        return i.toLong()
    }

    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        // An empty list still reports one row for the placeholder: 0 items gives 1, and 5 items
        // gives 5.
        return if (itemCount == 0) 1 else itemCount
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type: all placeholder when dataItems is empty, otherwise
        // all subscriber rows.
        return if (dataItems.isEmpty()) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ContactItem>, position: Int) {

        // Placeholder holders are never bound, so they show their layout as inflated.
        if (holder is PlaceholderViewHolder)
        else
            super.onBindViewHolder(holder, position)
    }
}
