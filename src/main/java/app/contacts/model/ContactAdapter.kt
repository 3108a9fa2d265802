/*
 * Feeds contact rows into a RecyclerView, choosing a holder and layout for each row from its
 * contactType, which holds a ContactItemType ordinal. The full list lives in contacts, while the
 * shown rows are the base adapter's items. ContactFilter scans contacts on each search and
 * replaces the shown rows with the matches. query keeps the last published search text, so
 * isFilterInPlace tells whether rows are narrowed. Rows can also be replaced through
 * diffUtilRefresh with a precomputed DiffResult, and letterIndex is served as the section map.
 */
package app.contacts.model

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import app.contactlist.holders.ContactItemHolder
import app.contactlist.holders.ContactPermissionHolder
import app.contactlist.holders.HeaderHolder
import app.contactlist.holders.InviteButtonHolder
import app.contactlist.holders.SearchResultHolder
import app.contactlist.holders.SimpleTextHolder
import app.contactsync.ContactItem
import app.chat.callbacks.ContactActionListener
import app.chat.callbacks.RefreshListener
import app.chat.callbacks.ToggleListener
import app.contacts.clicks.ContactWithoutCallHolder
import app.contacts.clicks.CreateItemHolder
import app.forward.ContactEligibilityFilter
import app.forward.ConversationModeFilter
import app.ui.alphascroll.SectionIndexMap
import app.ui.binding.CaptionBinding
import app.ui.binding.ContactItemBinding
import app.ui.binding.ContactPermissionBinding
import app.ui.binding.ContactWithoutCallBinding
import app.ui.binding.CreateItemBinding
import app.ui.binding.ForwardContactBinding
import app.ui.binding.SearchResultBinding
import app.ui.binding.SingleTextBinding2
import app.ui.binding.TextPairBinding5
import app.util4.ignoreStringCompanion
import app.util4.removeWhitespace
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.LazyHolder
import com.app.velvilix.base.OnItemClickListener
import app.forward.ForwardContactHolder
import java.util.Locale
import androidx.recyclerview.widget.DiffUtil

open class ContactAdapter(
    onItemClickListener: OnItemClickListener? = null,
    private val clickListener: ContactActionListener? = null,
    private val longClickListener: RefreshListener? = null,
    private val selectionListener: ToggleListener? = null,
    private val callback: ((Any) -> Unit)? = null
) : BaseRecyclerAdapter<ContactItem>(onItemClickListener), SectionIndexMap, Filterable {
    /**
     * Returned as sectionMap; stays null until a caller assigns it.
     */
    var letterIndex: HashMap<String, Int>? = null
    var contactEligibilityFilter: ContactEligibilityFilter? = null
    var conversationModeFilter: ConversationModeFilter? = null
    /**
     * Unfiltered source that ContactFilter scans; changing it does not change the shown rows until
     * a filter runs.
     */
    var contacts: ArrayList<ContactItem> = arrayListOf()
    var query: String

    /**
     * query starts empty, so isFilterInPlace is false until a non-empty search is published.
     */
    init {
        String.ignoreStringCompanion()
        query = ""
    }

    override val sectionMap: HashMap<String, Int>?
        get() = letterIndex

    /** True while a search query filters the shown rows. */
    fun isFilterInPlace(): Boolean = query.isNotEmpty()

    /**
     * Precondition: the list must really be an ArrayList, or the cast throws ClassCastException.
     * The shown rows stay as they are.
     */
    fun setContacts(contacts: List<ContactItem>) {
        this.contacts = contacts as ArrayList<ContactItem>
    }

    /** Takes [newList] as the shown rows, then applies the changes computed for it. */
    open fun diffUtilRefresh(diffResult: DiffUtil.DiffResult, newList: ArrayList<ContactItem>) {
        // The new list must be in place before dispatching, because the notify calls make the view
        // read rows back from the adapter.
        dataItems = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun createBaseViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ContactItem> {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, so each branch matches one ContactItemType ordinal
        // stored in a row's contactType.
        return when (viewType) {
            ContactItemType.NON_VELVILIX_CONTACT.ordinal -> {
                val binding = SearchResultBinding.inflate(inflater, parent, false)
                SearchResultHolder(binding.root).apply {
                    this.binding = binding
                    this.avatarListener = longClickListener
                    this.rowListener = clickListener
                }
            }
            ContactItemType.HEADER.ordinal -> {
                val binding = TextPairBinding5.inflate(inflater, parent, false)
                SimpleTextHolder(binding.root as AppCompatTextView).apply {
                    this.binding = binding
                }
            }
            ContactItemType.FULL_WIDTH_HEADER.ordinal -> {
                val binding = SingleTextBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                HeaderHolder(binding.root).apply { this.binding = binding }
            }
            ContactItemType.EMPTY_CONTACT.ordinal -> {
                val binding =
                    CaptionBinding.inflate(inflater, parent, false)
                InviteButtonHolder(binding.root).apply {
                    this.binding = binding as CaptionBinding
                    this.listener = longClickListener
                }
            }

            ContactItemType.CONTACT_PERMISSION.ordinal -> {
                val binding =
                    ContactPermissionBinding.inflate(inflater, parent, false)
                // Returns directly instead of yielding from the when. selectionListener must be
                // set for this row type, or !! throws.
                return ContactPermissionHolder(binding, selectionListener!!)
            }

            ContactItemType.VELVILIX_CONTACT_WITHOUT_CALL.ordinal -> {
                val binding = ContactWithoutCallBinding.inflate(inflater, parent, false)
                ContactWithoutCallHolder(binding.root).apply {
                    this.binding = binding
                    this.listener = clickListener
                }
            }

            ContactItemType.CREATE_ITEM.ordinal -> {
                val binding = CreateItemBinding.inflate(inflater, parent, false)
                CreateItemHolder(binding.root).apply {
                    this.binding = binding
                }
            }

            ContactItemType.FORWARD_CONTACT.ordinal -> {
                val binding = ForwardContactBinding.inflate(inflater, parent, false)
                ForwardContactHolder(
                    binding,
                    contactEligibilityFilter,
                    conversationModeFilter
                )
            }

            ContactItemType.VELVILIX_CONTACT.ordinal -> {
                val binding = ContactItemBinding.inflate(inflater, parent, false)
                // The lazy value is read once per created holder, so a later change only reaches
                // holders created after it.
                val isOnlineVisibilityOn = LazyHolder.lazyValue.value
                ContactItemHolder<ContactItem>(callback, binding.root).apply {
                    this.binding = binding
                    this.listener = clickListener
                    this.visibilityCheck = isOnlineVisibilityOn
                }
            }

            else -> {
                // Any contactType that matches none of the ordinals above ends here.
                throw IllegalStateException("Invalid view type")
            }
        }
    }

    override fun getFilter(): Filter {
        return ContactFilter()
    }

    /**
     * Uses the phone digits as a stable id when the number starts with "+". For example, "+12 345"
     * yields "12345" and id 12345. A number without "+", with no digits, or too long for a Long
     * falls back to the position. Two rows with the same number get the same id.
     */
    override fun getItemId(position: Int): Long {
        val item = getItems()[position]
        val phone = item.phoneNumber.takeIf { it.isNotBlank() && it.startsWith("+") }
        val digitsOnly = phone?.removePrefix("+")
            ?.filter { it.isDigit() }
            ?.takeIf { it.isNotBlank() }

        val numericId = digitsOnly?.toLongOrNull()
        return numericId ?: position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return getItems()[position].contactType
    }

    private inner class ContactFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes the text "null" here, and that text is what gets matched.
            val currentQuery = constraint.toString()
            val filterResults = FilterResults()
            val filterPattern = constraint.toString()
                .lowercase(Locale.ROOT)
            val filteredList = arrayListOf<ContactItem>()
            for (contact in contacts) {
                // A row matches when its lowercased name contains the lowercased pattern, or when
                // its phone without whitespace contains it. An empty pattern matches every row.
                if (contact.name.lowercase(Locale.ROOT).contains(filterPattern) ||
                    contact.phoneNumber.removeWhitespace().contains(filterPattern)
                ) {
                    // With a non-empty query, create-item and header rows are dropped. With an
                    // empty query, every row is kept, which restores the full list.
                    if (currentQuery.isNotEmpty()) {
                        if (contact.contactType != ContactItemType.CREATE_ITEM.ordinal && contact.contactType != ContactItemType.HEADER.ordinal) {
                            filteredList.add(contact)
                        }
                    } else {
                        filteredList.add(contact)
                    }
                }
            }
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // query is stored before the rows change, so isFilterInPlace already agrees with the
            // new rows.
            query = charSequence.toString()
            // When contacts is empty, the shown rows are left as they were, even though query has
            // changed.
            if (contacts.isNotEmpty()) {
                val filtered = filterResults?.values as ArrayList<ContactItem>
                val filterPattern = query.lowercase(Locale.ROOT)
                // The filtered rows are the same objects held in contacts, so this tag persists on
                // them across later searches.
                filtered.forEach { it.extraInfo = filterPattern }
                setItems(filtered)
            }
        }
    }
}
