/*
 * Shows PayoutSourceModel accounts as rows with a logo, a title and the IBAN. addDataItems
 * replaces the rows through a DiffUtil pass built on TransactionDiffCallback. onBindViewHolder
 * styles each row from its status and the adapter flags selectionMode and deleteEnabled.
 * setSelectionMode flips selectionMode, empties selectedItems when switching off, and rebinds
 * every row. Row clicks go to ActiveClickAction, and clicks on a row's divider go to a
 * DelegatingClickAction built with the onItemDeleteClicked callback given to the constructor.
 */
package app.lists

import com.app.velvilix.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.account2.AccountStatus
import app.binding2.ItemTransactionBinding
import app.focus.setClickFunction
import app.payments.dto.PayoutSourceModel
import app.ui3.humanizeSnakeCase
import app.ui3.setGone
import app.ui3.setVisible
import com.bumptech.glide.Glide

class TransactionAdapter(
    private val onItemDeleteClicked: (PayoutSourceModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing rows for every position; only addDataItems and the row click handler change it, and
     * getItemCount reads its size.
     */
    private val items = arrayListOf<PayoutSourceModel>()
    internal val onItemClick: (PayoutSourceModel) -> Unit = {}

    internal val deleteEnabled = false

    /**
     * Read in onBindViewHolder to decide divider visibility on enabled rows; change it through
     * setSelectionMode so that the rows are rebound.
     */
    internal var selectionMode = false
    /**
     * Matched by equals and hashCode of PayoutSourceModel; setSelectionMode(false) empties it, and
     * onBindViewHolder reads it to pick the row background.
     */
    internal val selectedItems = hashSetOf<PayoutSourceModel>()

    // ── Transaction Diff implementation
    inner class TransactionDiffCallback(
        private val oldList: ArrayList<PayoutSourceModel>,
        private val newList: ArrayList<PayoutSourceModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        // Rows count as the same item only when the whole models are equal, so a change visible to
        // equals makes DiffUtil treat the row as a removal plus an insertion rather than an
        // update.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        // Reached only for pairs that passed areItemsTheSame; compares the listed fields one by
        // one to decide whether the row needs rebinding.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.id == new.id &&
                    old.identifier == new.identifier &&
                    old.accountId == new.accountId &&
                    old.walletId == new.walletId &&
                    old.createdAt == new.createdAt &&
                    old.accountType == new.accountType &&
                    old.accountNumber == new.accountNumber &&
                    old.iban == new.iban &&
                    old.bankName == new.bankName &&
                    old.name == new.name &&
                    old.leanId == new.leanId &&
                    old.logo == new.logo &&
                    old.currency == new.currency &&
                    old.updatedAt == new.updatedAt &&
                    old.status == new.status
        }
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        if (!enabled) selectedItems.clear()
        // Full rebind because the divider visibility of every enabled row depends on
        // selectionMode.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /** The rows become [list]; DiffUtil (TransactionDiffCallback) redraws only the rows that changed. */
    fun addDataItems(list: List<PayoutSourceModel>) {
        // The callback gets snapshots of the current and incoming rows, and the diff is fully
        // computed before items is cleared, so it compares the old rows against the new ones.
        val diff = DiffUtil.calculateDiff(TransactionDiffCallback(ArrayList(items), ArrayList(list)))
        items.clear()
        items.addAll(list)
        // Dispatched only after items holds the new rows, so the positions RecyclerView rebinds
        // already point at the new data.
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Only view type, so the ItemViewHolder cast in onBindViewHolder holds.
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val viewHolder = holder as ItemViewHolder

        // Logo: alternative logo first, then the regular logo

        val imageUrl = when {
            // Example: an empty logoAlt and a set logo loads logo; if both are null or empty, the
            // empty string is loaded.
            !item.logoAlt.isNullOrEmpty() -> item.logoAlt
            !item.logo.isNullOrEmpty() -> item.logo
            else -> ""
        }

        // The load is tied to the row's context, and default_user is shown while the image loads.
        Glide.with(viewHolder.binding.root.context).load(imageUrl)
            .placeholder(R.drawable.default_user)
            .into(viewHolder.binding.image)

        // Title: name, falling back to the account type

        viewHolder.binding.title.text = item.name.orEmpty().ifEmpty { item.accountType }?.humanizeSnakeCase()

        // Subtitle: IBAN

        viewHolder.binding.subtitle.text = if (item.iban != null) "${item.iban}" else ""

        // ── Selected / unselected background of active accounts while deleting is enabled

        if (AccountStatus.valueOf(item.status.toString()) == AccountStatus.ACTIVE && deleteEnabled) {

            // Reached only when status names ACTIVE and deleteEnabled is true; the condition above
            // needs status to name an AccountStatus constant, because valueOf throws otherwise.
            // Membership is by equals.
            val isSelected = selectedItems.contains(item)

            if (isSelected) {
                viewHolder.binding.background.setBackgroundResource(R.drawable.background_selected_accounts)
            } else viewHolder.binding.background.setBackgroundResource(R.drawable.background_unselected_accounts)

        }

        // ── Disable inactive accounts from being selected

        val isDisabled = item.status != AccountStatus.ACTIVE.name

        // Enabled look for ACTIVE rows, and for every row while deleteEnabled is true; any other
        // status, null included, gets the status badge, a hidden divider and 40% opacity.
        if (!isDisabled || deleteEnabled) {

            viewHolder.binding.statusText.setGone()
            viewHolder.binding.statusImage.setGone()

            // The divider carries the delete click, so on enabled rows it appears only in
            // selection mode.
            viewHolder.binding.divider.visibility = if (selectionMode) View.VISIBLE else View.GONE

            viewHolder.binding.container.alpha = 1.0f
        }

        else {

            viewHolder.binding.statusText.setVisible()
            viewHolder.binding.statusImage.setVisible()
            // A GONE divider takes no clicks, so the delete click cannot fire for a disabled row.
            viewHolder.binding.divider.setGone()

            viewHolder.binding.container.alpha = 0.4f
        }

        // ── Toggle Selection And Add Listeners for each

        viewHolder.binding.root.setClickFunction(

            ActiveClickAction(item, deleteEnabled) {
                // The holder's current position is read at click time. The row at that index is
                // swapped for a copy and redrawn.
                val pos = viewHolder.adapterPosition
                // NO_POSITION means the holder no longer stands for a row, for example after
                // removal while the click was pending; indexing items with it would be invalid.
                if (pos != RecyclerView.NO_POSITION) {
                    val old = items[pos]
                    val new = old.copy()

                    items.set(pos, new)
                    notifyItemChanged(pos)
                }
            }
        )

        // Wired on every bind, but it can only fire on rows where the divider is visible.
        viewHolder.binding.divider.setClickFunction(

            DelegatingClickAction(onItemDeleteClicked, item)
        )
    }


    class ItemViewHolder(val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root)

}
