/*
 * Shows bill accounts as RecyclerView rows, one row for each entry of the shared `items` list, and
 * sends row taps to the selection logic. onBindViewHolder builds an ItemSelectionHandler for the
 * row's position, wraps it in an ItemClickAction and sets that as the row's click function. The
 * handler later reads `items` and `selectedItems` back from this adapter and calls `itemListener`
 * or `actionListener`. updateBills swaps the list contents and lets DiffUtil redraw only the rows
 * that changed.
 */
package dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBillBinding
import app.focus.setClickFunction
import app.ui2.ImageLoader
import billpayment.BillDetailResponse
import com.galtero.sdk.R

/**
 * `items` is the caller's own list and updateBills changes it in place, so the caller and the
 * adapter see the same contents.
 */
class BillAccountsAdapter(
    val items: ArrayList<BillDetailResponse>,
    val itemListener: (BillDetailResponse, Int, Boolean) -> Unit,
    val actionListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the selection across binds and is changed only by ItemSelectionHandler; as a HashSet
     * it relies on BillDetailResponse's equals and hashCode, so equal bills count as one entry.
     */
    val selectedItems = HashSet<BillDetailResponse>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns BillItemViewHolder,
        // whatever the viewType.
        val itemViewHolder = holder as BillItemViewHolder
        val item = items[position]
        // The handler keeps this bind-time index and looks the bill up again in `items` on each
        // click.
        val clickAction = ItemSelectionHandler(this, position)
        itemViewHolder.binding.label.text = item.billName ?: ""
        with(itemViewHolder.binding.root) {
            setClickFunction( ItemClickAction( clickAction, item ) )
            // Both branches set the icon and the background on every bind because views are
            // recycled, and a reused row would otherwise keep the other kind's look.
            if (item.isAddNewAccountEnabled) {
                itemViewHolder.binding.icon.background = null
                itemViewHolder.binding.icon.setImageResource(R.drawable.ic_plus_icon)
                itemViewHolder.itemView.background =
                    ContextCompat.getDrawable(context, R.drawable.bill_add_btn_bg)

                itemViewHolder.binding.icon.setPadding(30, 30, 30, 30)
            }else {
                // A null logo URL is passed as an empty string, together with the dashed
                // placeholder drawable.
                ImageLoader.loadBillerLogo(context, item.logoUrl ?: "", itemViewHolder.binding.icon, R.drawable.bg_placeholder_dashed)
                itemViewHolder.itemView.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_light_gray_border_selected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemBillBinding.inflate( LayoutInflater.from(parent.context), parent, false)
        return BillItemViewHolder(binding)
    }

    /**
     * Replaces the rows with [bills] in place (the list stays the one the adapter was given) and
     * redraws only what changed, matching rows by bill id.
     */
    fun updateBills(bills: List<BillDetailResponse>) {
        // Copies are taken first because `items` is cleared next. Example: old [A,B] and new [B,C]
        // give A removed, B kept and C inserted.
        val diff = DiffUtil.calculateDiff(BillItemDiffCallback(ArrayList(items), ArrayList(bills)))
        items.clear()
        items.addAll(bills)
        // Dispatching after the refill means the rebinds it triggers read the new rows.
        diff.dispatchUpdatesTo(this)
    }

    // DiffUtil Callback to compare old and new lists
    inner class BillItemDiffCallback(
        private val oldList: ArrayList<BillDetailResponse>,
        private val newList: ArrayList<BillDetailResponse>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * A matching id makes two entries the same row even if their fields differ, and
         * areContentsTheSame then decides whether to rebind.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compare items by their bill ID
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        /**
         * Uses BillDetailResponse's equals, the same test the selection set uses.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compare the contents of the items to check for changes
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

}
