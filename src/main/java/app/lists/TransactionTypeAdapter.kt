/*
 * Lists transaction types as rows, each with a localized title and a checkbox icon drawn from its
 * FilterTransactions isSelected flag. A tap on the row or on the checkbox flips isSelected on the
 * shared FilterTransactions object, reports it to onTypeToggled and redraws that row; the two
 * listener classes carry the same steps. This adapter never changes transactionTypes, so the
 * position captured at bind time stays the row that the listener redraws.
 */
package app.lists

import com.app.velvilix.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemTransactionTypeBinding
import app.focus.MoneyFormat
import app.focus.setClickFunction
import transactions.FilterTransactions

class TransactionTypeAdapter(
    private val context: Context,
    private val transactionTypes: List<FilterTransactions>,
    val onTypeToggled: ClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row count is the size of the list given at construction.
     */
    override fun getItemCount(): Int = transactionTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_type, parent, false)
        return TransactionTypeViewHolder(ItemTransactionTypeBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val transactionType = transactionTypes[position]
        val viewHolder = holder as TransactionTypeViewHolder

        viewHolder.binding.title.text = when (transactionType.title)
        {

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

                // The same title mapping as TransactionFilter; a null title is passed on as an
                // empty string.
                MoneyFormat.capitalizeWords(transactionType.title.orEmpty())
            }
        }

        // The drawable follows isSelected, so the listeners' notifyItemChanged is what updates the
        // icon after a tap.
        val setResource =
            if (transactionType.isSelected) R.drawable.icon_checkbox_selected_green
            else R.drawable.icon_checkbox_unselected

        viewHolder.binding.checkBox.setButtonDrawable(setResource)

        //Pass click

        viewHolder.binding.root.setClickFunction(TransactionTypeRowClickListener(transactionType, this, position))
        // A tap on either view flips the state once, and the position captured here is the row
        // that gets redrawn.
        viewHolder.binding.checkBox.setClickFunction(TransactionTypeCheckBoxListener(transactionType, this, position))
    }

    class TransactionTypeViewHolder(val binding: ItemTransactionTypeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
