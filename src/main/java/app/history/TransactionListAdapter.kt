/*
 * Shows bill payment entries (Accounts) as RecyclerView rows built from ListItemBinding. Callers
 * fill the public items list themselves. onCreateViewHolder wraps each inflated binding in a
 * ContactViewHolder, and onBindViewHolder reads it back, hides the views this row never uses, and
 * fills in the bill name, reference, logo, base amount, optional fx amount and service charge.
 * TransactionDiffCallback gives DiffUtil the identity and content checks for two Accounts lists.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemBinding
import app.focus.MoneyFormat
import app.ui2.ImageLoader
import app.ui3.highlightCurrency
import app.ui3.setGone
import app.ui3.setVisible
import billpayment.Accounts
import com.app.velvilix.R
import holders.ContactViewHolder
import java.math.BigDecimal

class TransactionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<Accounts>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a ContactViewHolder; any
        // other holder type would throw ClassCastException.
        val binding = (holder as ContactViewHolder).binding
        val item = items[position]
        binding.apply {

            // These views are hidden on every bind, and nothing in this adapter shows them.
            imageTwo.setGone()
            imageThree.setGone()
            textFour.text = item.billName ?: ""
            textThree.setGone()
            textSix.setGone()

            // Only the first field value is shown as the reference. An empty fieldsData list or a
            // null value gives "" and hides the view.
            val referenceId = item.fieldsData.firstOrNull()?.fieldValue ?: ""
            textTwo.apply {
                text = referenceId
                visibility = if (referenceId.isNotEmpty()) View.VISIBLE else View.GONE
            }

            ImageLoader.loadBillerLogo(root.context, item.logoUrl ?: "", imageOne, R.drawable.ic_qr_logo)
            textOne.highlightCurrency(
                "${item.baseCurrency ?: ""} ${
                    MoneyFormat.parseScaledDecimal(2, item.baseAmount ?: "")
                }"
            )

            val fxAmount = item.fxAmount

            textFive.apply {
                // The fx line appears only when fxAmount is non-empty. A null targetCurrency
                // leaves just a leading space before the number.
                if (!fxAmount.isNullOrEmpty()) {
                    this.highlightCurrency(
                        "${item.targetCurrency ?: ""} ${MoneyFormat.parseScaledDecimal(2, fxAmount)}"
                    )
                    this.setVisible()
                } else {
                    this.setGone()
                }
            }

            val serviceCharge = item.defaultServiceCharge.orEmpty()
            // A charge counts only if its parsed value is above zero; otherwise the
            // no_service_charge string is shown. When shown, the raw defaultServiceCharge string
            // is printed rather than the parsed value, e.g. "USD 1.5" for base currency USD and
            // charge "1.5".
            val serviceChargeDisplayValue = if (serviceCharge.isNotEmpty()
                && MoneyFormat.parseScaledDecimal(2, serviceCharge) > BigDecimal.ZERO
            ) "${item.baseCurrency} ${item.defaultServiceCharge}"
            else root.context.getString(R.string.no_service_charge)

            textEight.highlightCurrency(serviceChargeDisplayValue)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ContactViewHolder(binding)
    }

    /**
     * Rows match on amounts and currencies, so a changed amount is reported as a removal plus an
     * insertion rather than an in-place update.
     */
    inner class TransactionDiffCallback(
        private val oldList: ArrayList<Accounts>,
        private val newItems: ArrayList<Accounts>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newItems.size
        /**
         * Rows match on bill name, base amount and currency, target currency and fx amount;
         * areContentsTheSame then compares whole items with equals.
         */
        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val old = oldList[oldPos]
            val new = newItems[newPos]
            return old.billName == new.billName
                && old.baseAmount == new.baseAmount
                && old.baseCurrency == new.baseCurrency
                && old.targetCurrency == new.targetCurrency
                && old.fxAmount == new.fxAmount
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean =
            oldList[oldPos] == newItems[newPos]
    }
}
