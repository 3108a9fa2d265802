/*
 * Shows each PaymentRow as a tappable option with its amount in the base currency and, when
 * present, a converted amount in the target currency, both formatted with scale 2. The selection
 * lives in each row's own selected flag, which the adapter writes into the list it was given. A
 * tap clears the flag on every row, sets it on the tapped row, redraws the whole list and then
 * passes that row to onOptionSelected.
 */
package app.billpayment3

import com.app.velvilix.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.BillOptionItemBinding
import app.focus.MoneyFormat
import app.focus.setClickFunction
import app.ui3.highlightCurrency
import app.ui3.setGone
import app.ui3.setVisible
import billpayment.PaymentRow
import list.ActionClickListener
import list.RowViewHolder
import selection.OnBillOptionSelected

class BillOptionsAdapter(
    private val billOptionsList: List<PaymentRow>, private val onOptionSelected: OnBillOptionSelected
) : RecyclerView.Adapter<RowViewHolder>() {

    override fun getItemCount(): Int = billOptionsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val binding = BillOptionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = billOptionsList[position]
        // Amount line, and the fx line hidden when there is no fx amount.
        holder.binding.amountText.highlightCurrency(
            "${item.baseCurrency ?: ""} ${MoneyFormat.parseScaledDecimal(2, item.amount ?: "")}"
        )

        val fxAmount = item.fxAmount
        // A null fxAmount and an empty fxAmount both hide the line.
        if (fxAmount.isNullOrEmpty()) {
            holder.binding.fxText.setGone()
        } else {
            holder.binding.fxText.highlightCurrency(
                "${item.targetCurrency ?: ""} ${MoneyFormat.parseScaledDecimal(2, fxAmount)}"
            )
            holder.binding.fxText.setVisible()
        }

        // Both branches set the background so a recycled row never keeps a stale selection.
        holder.binding.backgroundView.apply {
            setBackgroundResource(
                if (item.selected) R.drawable.bill_option_box_bg_selected else R.drawable.bill_option_box_bg_unselected
            )
        }
        // Single selection: clear all, mark the tapped option, then report it.
        holder.binding.root.setClickFunction(ActionClickListener(
            { _ ->
                billOptionsList.forEach { it.selected = false }
                // The position here is the one captured when this row was bound.
                billOptionsList[position].selected = true
                // Every row is rebound because the row that was selected before can sit anywhere
                // in the list and must redraw unselected.
                notifyDataSetChanged()
                onOptionSelected.invoke(billOptionsList[position])
            }, item
        )
        )
    }
}
