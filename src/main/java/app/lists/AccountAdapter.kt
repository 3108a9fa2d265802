/*
 * Shows payout sources as selectable rows. setItems diffs the new list against the shown one and
 * dispatches only the changes. Binding loads each row's logo and text and draws a highlighted
 * border when the item is selected. It also wires a click that toggles the item in the selection,
 * redraws the row and notifies the callback. selectedItems exposes that live selection.
 */
package app.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemAccountBinding
import app.focus.setClickFunction
import app.payments.dto.PayoutSourceModel
import app.ui3.humanizeSnakeCase
import com.app.velvilix.R
import com.bumptech.glide.Glide
import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet

class AccountAdapter(
    private val callback: LinkAccountBottomSheet.SelectionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<PayoutSourceModel>()
    /**
     * Membership uses model equality, and setItems never clears this set, so items dropped from
     * the list stay selected.
     */
    private val selected = HashSet<PayoutSourceModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAccountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AccountViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder1 = holder as AccountViewHolder
        val item = items[position]
        holder1.binding.apply {
            // The logo source is logoAlt when non-empty, otherwise logo, otherwise an empty
            // string; ic_cimb is the placeholder.
            Glide.with(root.context)
                .load(item.logoAlt.orEmpty().ifEmpty { item.logo.orEmpty() })
                .placeholder(R.drawable.ic_cimb)
                .into(logo)

            // An empty name falls back to accountType; if that is null too, the text is set to
            // null.
            name.text =
                item.name.orEmpty().ifEmpty { item.accountType }?.humanizeSnakeCase()
            iban.text = item.iban.orEmpty()

            val isSelected =
                selected.contains(item)
            // The border is chosen from the set only while binding, so a selection change shows
            // only after this row is rebound.
            background.setBackgroundResource(
                if (isSelected) R.drawable.gradient_border_bg else R.drawable.bg_white_border_radius_20
            )
            // The toggle uses the holder's current adapter position, redraws that row so its border
            // follows the selection, and then tells the callback.
            val toggleSelection        = { item: PayoutSourceModel ->
                if (selected.contains(item)) {
                    selected.remove(item)
                } else {
                    selected.add(item)
                }
                val currentPosition = holder1.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) notifyItemChanged(currentPosition)
                callback.invoke()
            }
            // The click captures this bind's item, and each rebind replaces the lambda for the
            // recycled row.
            root.setClickFunction { toggleSelection.invoke(item) }
        }
    }

    override fun getItemCount(): Int = items.size

    /** The chosen rows. */
    val selectedItems: Set<PayoutSourceModel> get() = selected

    /** Shows [list] in place of the rows, redrawing only what changed (AccountDiffCallback). */
    fun setItems(list: List<PayoutSourceModel>) {
        // Both lists are copied, so the callback keeps the old rows even after items is cleared
        // and refilled below.
        val diff = DiffUtil.calculateDiff(AccountDiffCallback(ArrayList(items), ArrayList(list)))
        items.clear()
        items.addAll(list)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Rows match only when the models are equal, and matched rows count as unchanged only if the
     * fields listed below agree.
     */
    class AccountDiffCallback(
        private val oldItems: ArrayList<PayoutSourceModel>,
        private val newItems: ArrayList<PayoutSourceModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size
        /**
         * This is identity by equality, so whether an edited item counts as a change or as a
         * removal plus an insertion depends on the model's equals.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }

        /**
         * This is called only for pairs that areItemsTheSame matched; returning false redraws that
         * row in place.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return oldItem.id == newItem.id &&
                    oldItem.identifier == newItem.identifier &&
                    oldItem.accountId == newItem.accountId &&
                    oldItem.walletId == newItem.walletId &&
                    oldItem.createdAt == newItem.createdAt &&
                    oldItem.accountType == newItem.accountType &&
                    oldItem.accountNumber == newItem.accountNumber &&
                    oldItem.iban == newItem.iban &&
                    oldItem.bankName == newItem.bankName &&
                    oldItem.name == newItem.name &&
                    oldItem.leanId == newItem.leanId &&
                    oldItem.logo == newItem.logo &&
                    oldItem.currency == newItem.currency &&
                    oldItem.updatedAt == newItem.updatedAt &&
                    oldItem.status == newItem.status

        }
    }
}
