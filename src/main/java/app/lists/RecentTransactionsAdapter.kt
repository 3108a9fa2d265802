/*
 * Shows transactions in a RecyclerView. setItems copies a new list into the public items and then
 * updateList diffs it against currentList, the list that item counts and binding actually read.
 * Each row's bind works out, from the item's status and type strings and the adapter's currency,
 * the icon, status label and colours, the counterparty name, a signed amount and whether a "send
 * again" link appears. Because rows are recycled, bind sets every view property on every path it
 * takes, except where noted.
 */
package app.lists

import com.app.velvilix.R
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemTransactionBinding2
import app.focus.setClickFunction
import app.util4.empty
import app.ui3.highlightCurrency
import app.ui3.setGone
import app.ui3.setVisible
import app.ui3.underlineText
import app.ui3.utcToLocalDateTime
import androidx.core.content.ContextCompat
import transactions.TransactionItem

class RecentTransactionsAdapter(
    private val onItemClicked: (TransactionItem) -> Unit,
    private val currency: String,
    private val onSendAgain: (TransactionItem) -> Unit,
    private val canSendAgain: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * A copy of the last list given to setItems; binding never reads it.
     */
    val items = ArrayList<TransactionItem>()
    /**
     * The list the adapter displays, replaced in place by updateList.
     */
    private val currentList = ArrayList<TransactionItem>()


    /**
     * After this call items and currentList hold the same entries; calling updateList directly
     * leaves items unchanged.
     */
    fun setItems(newList: ArrayList<TransactionItem>)
    {
        items.clear()
        items.addAll(newList)
        updateList(newList)
    }

    class DiffCallback(
        private val oldList: ArrayList<TransactionItem>,
        private val newList: ArrayList<TransactionItem>
    ) : DiffUtil.Callback()
    {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
        {
            // Identity uses TransactionItem's own equality, so when equals compares fields, an
            // edited transaction counts as a removal plus an insertion.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
        {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Compares the listed fields one by one; title, which bind writes back onto the item,
            // is not among them.
            return oldItem.id == newItem.id &&
                    oldItem.type == newItem.type &&
                    oldItem.amount == newItem.amount &&
                    oldItem.reference == newItem.reference &&
                    oldItem.description == newItem.description &&
                    oldItem.status == newItem.status &&
                    oldItem.fee == newItem.fee &&
                    oldItem.createdAt == newItem.createdAt &&
                    oldItem.sender == newItem.sender &&
                    oldItem.note == newItem.note &&
                    oldItem.channel == newItem.channel &&
                    oldItem.recipient == newItem.recipient &&
                    oldItem.beneficiary == newItem.beneficiary &&
                    oldItem.date == newItem.date

        }
    }

    fun updateList(newList: ArrayList<TransactionItem>)
    {
        // oldList is the same object as currentList, so the diff must be calculated before it is
        // cleared; clearing first would give the callback an old size of 0.
        val oldList = currentList
        val diffResult = DiffUtil.calculateDiff(
            DiffCallback(oldList, newList)
        )

        oldList.clear()
        oldList.addAll(newList)

        // Dispatching after the contents are replaced means onBindViewHolder reads the new entries
        // for the positions it is told about.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Inner so that bind can reach canSendAgain and onSendAgain; its currency is the adapter's
     * value, passed in by onCreateViewHolder.
     */
    inner class TransactionViewHolder(
        val binding: ItemTransactionBinding2,
        val currency: String,
    ) : RecyclerView.ViewHolder(binding.root)
    {

        @SuppressLint("SetTextI18n")
        fun bind(
            item: TransactionItem
        )
        {
            // The link appears only when the adapter allows it and the status is "SUCCESS"; every
            // branch sets visibility so a recycled row can't keep an old link.
            if (!canSendAgain)
            {
                binding.tvSendAgain.setGone()
            } else
            {
                if (item.status == "SUCCESS")
                {
                    binding.tvSendAgain.setVisible()
                    binding.tvSendAgain.underlineText()
                    binding.tvSendAgain.setClickFunction { onSendAgain(item) }
                } else binding.tvSendAgain.setGone()
            }

            // An empty date clears the text so the row doesn't show the previous item's date.
            if (item.date.isNotEmpty())
            {
                val formattedDate =
                    utcToLocalDateTime(binding.root.context, item.date)

                binding.tvDate.text = formattedDate
            } else binding.tvDate.text = String.empty()

            // Status picks the icon first; type decides only for statuses not listed, such as
            // "SUCCESS". For example, a "DEPOSIT" that is "PENDING" gets the pending icon. An
            // unlisted type with such a status leaves the icon as it was.
            when (item.status)
            {
                "INITIATED" -> binding.ivIcon.setImageResource(R.drawable.ic_info_initiated)
                "CANCELLED" -> binding.ivIcon.setImageResource(R.drawable.ic_info_failed)
                "IN_PROGRESS" -> binding.ivIcon.setImageResource(R.drawable.ic_info_initiated)
                "PENDING" -> binding.ivIcon.setImageResource(R.drawable.ic_info_pending)
                "HOLD" -> binding.ivIcon.setImageResource(R.drawable.ic_info_pending)
                "REFUNDED" -> binding.ivIcon.setImageResource(R.drawable.ic_deposit)
                "READY_FOR_PICK_UP" -> binding.ivIcon.setImageResource(R.drawable.ic_info_initiated)
                "FAILED" -> binding.ivIcon.setImageResource(R.drawable.ic_info_failed)

                else ->
                {

                    when (item.type)
                    {
                        "REMITTANCE" -> binding.ivIcon.setImageResource(R.drawable.ic_transaction)
                        "BILL_PAYMENT" -> binding.ivIcon.setImageResource(R.drawable.ic_transfer_outgoing)
                        "WITHDRAW" -> binding.ivIcon.setImageResource(R.drawable.ic_withdraw)
                        "DEPOSIT" -> binding.ivIcon.setImageResource(R.drawable.ic_deposit)
                        "TRANSFER" -> binding.ivIcon.setImageResource(R.drawable.ic_transfer_incoming)
                        "DEBIT_CARD" -> binding.ivIcon.setImageResource(R.drawable.ic_deposit)
                        else ->
                        {}


                    }
                }
            }


            val status = item.status
            // Visibility and typefaces are reset before the status branches, because a recycled
            // row may still be hidden or bold from a "SUCCESS" or "FAILED" item.
            binding.tvStatus.setVisible()
            binding.tvStatus.typeface = Typeface.DEFAULT
            binding.tvName.typeface = Typeface.DEFAULT
            val context = binding.root.context
            var sign = String.empty()


            // Each branch yields the status label, its colour and the amount colour; "SUCCESS" and
            // unknown statuses get an empty label, and "SUCCESS" also hides the label.
            val (statusText, statusColor, amountColor) = when (status)
            {
                "SUCCESS" ->
                {
                    binding.tvStatus.setGone()
                    Triple(
                        "",
                        R.color.blue_text,
                        R.color.blue_text

                    )
                }

                "FAILED" ->
                {
                    binding.tvStatus.typeface =
                        Typeface.DEFAULT_BOLD
                    binding.tvName.typeface =
                        Typeface.DEFAULT_BOLD
                    Triple(
                        context.getString(R.string.failed),
                        R.color.error_text,
                        R.color.error
                    )

                }

                "CANCELLED" ->
                {
                    binding.tvStatus.typeface =
                        Typeface.DEFAULT_BOLD
                    binding.tvName.typeface =
                        Typeface.DEFAULT_BOLD
                    Triple(
                        context.getString(R.string.cancelled),
                        R.color.error_text,
                        R.color.error
                    )
                }

                "PENDING" ->
                {
                    Triple(
                        context.getString(R.string.pending),
                        R.color.blue_text,
                        R.color.blue_text
                    )
                }

                "IN_PROGRESS" ->
                {
                    binding.tvStatus.typeface =
                        Typeface.DEFAULT_BOLD
                    binding.tvName.typeface =
                        Typeface.DEFAULT_BOLD
                    Triple(
                        context.getString(R.string.in_progress),
                        R.color.blue,
                        R.color.blue_text
                    )
                }

                "HOLD" ->
                {
                    binding.tvStatus.typeface =
                        Typeface.DEFAULT_BOLD
                    binding.tvName.typeface =
                        Typeface.DEFAULT_BOLD
                    Triple(
                        context.getString(R.string.on_hold),
                        R.color.error_text,
                        R.color.blue_text
                    )
                }

                "INITIATED" ->
                {
                    binding.tvStatus.typeface =
                        Typeface.DEFAULT_BOLD
                    binding.tvName.typeface =
                        Typeface.DEFAULT_BOLD
                    Triple(
                        context.getString(R.string.initiated),
                        R.color.blue,
                        R.color.blue_text
                    )
                }

                "READY_FOR_PICK_UP" ->
                {
                    binding.tvStatus.typeface =
                        Typeface.DEFAULT_BOLD
                    binding.tvName.typeface =
                        Typeface.DEFAULT_BOLD
                    Triple(
                        context.getString(R.string.ready_for_pickup),
                        R.color.blue,
                        R.color.blue_text
                    )
                }

                "REFUNDED" ->
                {
                    Triple(
                        context.getString(R.string.refund),
                        R.color.blue_text,
                        R.color.blue_text
                    )
                }

                "TIMEOUT" ->
                {
                    Triple(
                        context.getString(R.string.timeout),
                        R.color.blue_text,
                        R.color.blue_text
                    )
                }

                else ->
                {

                    Triple(
                        "",
                        R.color.blue_text,
                        R.color.blue_text
                    )
                }

            }

            binding.tvStatus.text = statusText
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, statusColor))
            binding.tvAmount.setTextColor(ContextCompat.getColor(context, amountColor))


            when (item.type)
            {
                "REMITTANCE" ->
                {
                    // Missing parts become empty strings, so a beneficiary with no middle name
                    // shows two spaces between first and last name.
                    binding.tvName.text =
                        "${item.beneficiary?.firstName.orEmpty()} ${item.beneficiary?.middleName.orEmpty()} ${item.beneficiary?.lastName.orEmpty()}"

                }

                "BILL_PAYMENT",
                "DEPOSIT",
                "WITHDRAW",
                "ALL",
                "DEBIT_CARD",
                "TRANSFER" ->
                {

                    // A bill payment shows its recipient and other listed types show the sender. A
                    // transfer shows the recipient when the sender's currency equals the adapter's
                    // currency, otherwise the sender. A null sender or currency becomes the string
                    // "null" through toString() and so doesn't match.
                    val party = when (item.type)
                    {
                        "BILL_PAYMENT" -> item.recipient

                        "TRANSFER" ->
                        {

                            val isCurrencyMatch = (item.sender?.currency.toString() == currency)

                            if (isCurrencyMatch)
                            {
                                item.recipient
                            } else item.sender

                        }

                        else -> item.sender
                    }

                    // Falls back to the account number when the display name is null or empty.
                    // Types not listed above clear `tvName`.
                    binding.tvName.text = party?.displayName.orEmpty()
                        .ifEmpty { party?.accountNumber.orEmpty() }

                }

                else -> binding.tvName.text = String.empty()

            }

            // Writes the shown name back onto the shared item, so it stays on that object after
            // binding.
            item.title = binding.tvName.text.toString()


            // Split the amount text at its first space so the sign sits right before the value
            val currencyCode = item.formattedAmount.substringBefore(" ")


            // For "USD 25.00" this gives "USD" and "25.00", and a "DEPOSIT" then shows "USD
            // +25.00".
            val amount = item.formattedAmount.substringAfter(" ", item.formattedAmount)

            // Outgoing types get "+" only when refunded, and incoming types always get it. A
            // transfer gets "+" when the sender's currency differs from the adapter's, which
            // matches the case where the sender is shown as the counterparty, or when it was
            // refunded.
            when (item.type)
            {
                "REMITTANCE",
                "BILL_PAYMENT",
                "WITHDRAW" ->
                {
                    if (item.status == "REFUNDED") sign = "+"
                    else sign = ""

                }

                "DEPOSIT",
                "DEBIT_CARD" ->
                {
                    sign = "+"
                }

                "TRANSFER" ->
                {
                    val isCurrencyMatch = (item.sender?.currency.toString() == currency)
                    sign =
                        if (!isCurrencyMatch || item.status == "REFUNDED") "+"

                        else ""

                }

                else ->
                {
                    sign = ""
                }
            }


            binding.tvAmount.highlightCurrency("$currencyCode $sign$amount")

            // The listener is set again on each bind so that it captures the item now in this row.
            binding.root.setClickFunction {
                onItemClicked(item)
            }


        }


    }

    /**
     * There is only one view type, so viewType is not used.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder
    {
        val binding = ItemTransactionBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TransactionViewHolder(binding, currency)
    }

    /**
     * The cast holds because onCreateViewHolder only creates TransactionViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    )
    {
        (holder as TransactionViewHolder).bind(
            currentList[position]
        )
    }

    /**
     * The count comes from currentList, so it follows the last diffed list rather than items.
     */
    override fun getItemCount() = currentList.size
}
