/*
 * Lists billers grouped under section headers, binding section entries to RowViewHolder and
 * billers to ListViewHolder. Clicking an active biller runs a BillItemSelectAction, which calls
 * the listener, toggles that biller in selectedItems and refreshes the row. items is what the list
 * displays, and allItems is the full list that updateItems refills.
 */
package ui.billaccounts

import billpayment.BillerInfo
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ImageLoader
import app.focus.setClickFunction
import app.viewholder.ListViewHolder
import app.viewholder.RowViewHolder
import app.binding2.ListItemBinding2
import app.binding2.RowBinding2
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment
import android.view.LayoutInflater
import android.view.ViewGroup

internal class BillerAdapter(
    var items: ArrayList<BillerInfo>,
    val listener: AddNewBillAccountFragment.BillerClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * allItems is the same ArrayList object as items at construction, not a copy, so clearing it
     * in updateItems also clears the list passed to the constructor.
     */
    val allItems = items

    /**
     * Membership relies on BillerInfo's equals and hashCode, so two equal billers count as one
     * selection.
     */
    val selectedItems = HashSet<BillerInfo>()

    /** Replaces the full list with [newItems] and shows it unfiltered. */
    fun updateItems(newItems: List<BillerInfo>) {
        allItems.clear()
        allItems.addAll(newItems)
        // Pointing items back at allItems drops any narrower list that was assigned to items, so
        // the full list shows again.
        items = allItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    // 1 = section row, 2 = biller item
    override fun getItemViewType(position: Int) = if (items[position].isSectionView) 1 else 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when (holder) {
            is ListViewHolder -> {
                val item = items[pos]

                val bind = holder.binding

                // The action captures pos at bind time and reads adapter.items at that index when
                // clicked.
                val action = BillItemSelectAction(
                    this@BillerAdapter,
                    pos
                )

                bind.apply {

                    title.text = item.billerName

                    val context = root.context

                    ImageLoader.loadBillerLogo(context, item.logoUrl, icon, R.drawable.ic_biller_placeholder)

                    // Inactive billers are drawn at 30% opacity, and this branch sets a click
                    // function that does nothing.
                    if (item.active) {
                        // Alpha and click are set in both branches because holders are recycled; a
                        // reused row would otherwise keep a previous biller's opacity or click.
                        root.alpha = 1f

                        root.setClickFunction {
                            action(item)
                        }
                    } else {
                        root.alpha = .3f

                        root.setClickFunction { }
                    }
                }
            }

            is RowViewHolder -> {
                val item = items[pos]

                val bind = holder.binding

                // Section rows show only the categoryName of the entry at that position.
                bind.text.text = item.categoryName
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): RecyclerView.ViewHolder {
        // The second parameter is the view type from getItemViewType: 2 inflates a biller item,
        // and anything else, such as 1 for a section, inflates a header row.
        return if (pos == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false)
            val bind = ListItemBinding2.bind(view)

            ListViewHolder(bind)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row, parent, false)
            val bind = RowBinding2.bind(view)

            RowViewHolder(bind)
        }
    }
}
