/*
 * Shows BillDetail transfer history rows from TransferHistoryItemBinding. Callers fill the public
 * items list. onCreateViewHolder wraps each binding in a ChatViewHolder, and onBindViewHolder
 * fills in the name, logo, product or utility type, base amount, an fx amount for international
 * bills and a colored status badge. TransferDiffCallback gives DiffUtil the identity and content
 * checks over two BillDetail lists.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TransferHistoryItemBinding
import app.focus.MoneyFormat
import app.ui2.ImageLoader.loadBillerLogo
import app.ui3.highlightCurrency
import app.ui3.setGone
import app.ui3.setVisible
import billpayment.BillDetail
import com.app.velvilix.R
import holders.ChatViewHolder

internal class TransferHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<BillDetail> = arrayListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns a ChatViewHolder, so this cast holds; any other holder
        // type would throw ClassCastException.
        val binding = (holder as ChatViewHolder).binding
        val bill = items[position]

        val context = binding.root.context

        // billName is set as it is, so a null name shows empty text.
        binding.billNameText.text = bill.billName
        loadBillerLogo(context, bill.logoUrl ?: "", binding.logoImage, R.drawable.ic_qr_logo)

        // A true showSku picks the product label; false picks the utility label.
        binding.typeText.text = if (bill.showSku) {
            context.getString(R.string.type_product)
        } else {
            context.getString(R.string.type_utility)
        }

        // Amount + Currency
        binding.amountText.highlightCurrency(
            "${bill.baseCurrency} ${MoneyFormat.parseScaledDecimal(2, bill.baseAmount ?: "")}"
        )

        // FX Amount
        if (bill.isInternationalBill) {
            // Visibility follows isInternationalBill, not whether fxAmount exists. A null fxAmount
            // is formatted from an empty string.
            binding.fxAmountText.highlightCurrency(
                "${bill.targetCurrency} ${MoneyFormat.parseScaledDecimal(2, bill.fxAmount ?: "")}"
            )
            binding.fxAmountText.setVisible()
        } else {
            binding.fxAmountText.setGone()
        }

        // Status badge with color
        when (bill.status) {
            "SUCCESS" -> {
                // Status matching is exact and case-sensitive. Any other value, including null,
                // clears the badge text.
                binding.statusText.setTextColor(context.getColor(R.color.dark_green))
                binding.statusText.text = context.getString(R.string.status_success)
            }
            "FAILED" -> {
                binding.statusText.setTextColor(context.getColor(R.color.dark_red))
                binding.statusText.text = context.getString(R.string.status_failed)
            }
            "REFUNDED" -> {
                binding.statusText.setTextColor(context.getColor(R.color.dark_blue))
                binding.statusText.text = context.getString(R.string.status_refunded)
            }
            "IN_PROGRESS" -> {
                binding.statusText.setTextColor(context.getColor(R.color.dark_orange))
                binding.statusText.text = context.getString(R.string.status_in_progress)
            }
            else -> binding.statusText.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself; a view that
        // already has a parent cannot be added again.
        val binding = TransferHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatViewHolder(binding)
    }

    /**
     * Status is part of row identity, so a status change such as IN_PROGRESS to SUCCESS is
     * reported as a remove plus an insert, not as a content change.
     */
    inner class TransferDiffCallback(
        private val oldList: ArrayList<BillDetail>,
        private val newItems: ArrayList<BillDetail>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newItems.size

        /**
         * Rows match on bill name, status and billAmount. areContentsTheSame then compares whole
         * items with equals.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldItem = oldList[oldPos]
            val newItem = newItems[newPos]
            return oldItem.billName == newItem.billName
                    && oldItem.status == newItem.status
                    && oldItem.billAmount == newItem.billAmount
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean =
            oldList[oldPos] == newItems[newPos]
    }
}
