/*
 * Shows the active transaction filters as colored chips. updateList swaps the chip list through a
 * DiffUtil pass that uses FilterDiffCallback. onBindViewHolder turns each SelectedFilter's
 * filterName into a label and a card color, and DATE chips show their date range. The chip's icon
 * is its only clickable part: it hands the chip's SelectedFilter to onItemClick through
 * FilterItemClickAction, and the ALL chip hides that icon.
 */
package app.lists

import com.app.velvilix.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemFilterBinding
import app.focus.MoneyFormat
import app.focus.setClickFunction
import transaction.TransactionLambdaTwo
import transactions.SelectedFilter

class TransactionFilter(

    private val onItemClick: TransactionLambdaTwo

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Chips in display order; only updateList changes it.
     */
    private val items = arrayListOf<SelectedFilter>()

    // ── Filter diff implementation
    inner class FilterDiffCallback(

        private val oldList: ArrayList<SelectedFilter>,
        private val newList: ArrayList<SelectedFilter>

    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {

            // Same chip only when the two SelectedFilter objects are equal.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {

            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]

            // Within this adapter the card color comes from filterName, so backgroundColor here
            // only decides whether DiffUtil rebinds the chip.
            return old.filterName == new.filterName &&
                    old.backgroundColor == new.backgroundColor
        }
    }

    override fun getItemCount(): Int = items.size

    /** Shows [newItems]: the diff against the chips shown (FilterDiffCallback) runs before they are replaced. */
    fun updateList(newItems: ArrayList<SelectedFilter>) {
        // items itself is passed as the old list; this works because calculateDiff finishes before
        // items is cleared below.
        val diffResult = DiffUtil.calculateDiff(FilterDiffCallback(items, newItems))
        items.clear()
        // addAll copies the elements, so adding or removing entries in the caller's newItems list
        // later does not change the chips shown.
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Only view type, so the FilterViewHolder cast in onBindViewHolder holds.
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position]
        val viewHolder = holder as FilterViewHolder
        val context = viewHolder.binding.root.context

        // The match is case-sensitive; a DATE chip gets a date-range label and the yellow color.
        val isDate = (item.filterName == "DATE")
        val dateRange = item.dateRange

        // Three names have string resources; any other name, DATE included, goes through
        // MoneyFormat.capitalizeWords.
        val humanR = when (item.filterName) {

            "TRANSFER" -> {

                context.getString(R.string.filter_transfer)
            }

            "REMITTANCE" -> {

                context.getString(R.string.filter_remitance)
            }

            "BILL_PAYMENT" -> {

                context.getString(R.string.filter_paybill)
            }

            else -> {

                MoneyFormat.capitalizeWords(item.filterName)
            }
        }

        // Example: a DATE chip whose dateRange is (A, B) shows "A to B", with each end passed
        // through capitalizeWords; a DATE chip without a dateRange falls back to humanR.
        val humanizedFilterName = if (isDate && dateRange != null) {

            val fromDate = MoneyFormat.capitalizeWords(dateRange.first)
            val toDate = MoneyFormat.capitalizeWords(dateRange.second)

            "$fromDate to $toDate"

        } else humanR

        viewHolder.binding.title.text = humanizedFilterName

        // The cases are checked top down, so DATE is matched first; names not listed here also get
        // yellow.
        val setColor = when {

            isDate -> ContextCompat.getColor(context, R.color.yellow)

            item.filterName == "TRANSFER" -> ContextCompat.getColor(context, R.color.transferBlue)

            item.filterName == "REMITTANCE" -> ContextCompat.getColor(context, R.color.remitanceYellow)

            item.filterName == "WITHDRAW" -> ContextCompat.getColor(context, R.color.cardinal)

            item.filterName == "BILL_PAYMENT" -> ContextCompat.getColor(context, R.color.payBillRed)

            item.filterName == "DEPOSIT" -> ContextCompat.getColor(context, R.color.green)

            item.filterName == "ALL" -> ContextCompat.getColor(context, R.color.black)

            else -> ContextCompat.getColor(context, R.color.yellow)
        }

        viewHolder.binding.card.setCardBackgroundColor(setColor)

        // The icon holds the chip's only click listener, so hiding it on ALL leaves that chip
        // unclickable.
        viewHolder.binding.icon.visibility = if (item.filterName != "ALL") View.VISIBLE else View.GONE

        //Pass click
        viewHolder.binding.icon.setClickFunction(FilterItemClickAction(onItemClick, item))
    }
}
