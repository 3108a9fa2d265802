/*
 * Shows a RecyclerView list of beneficiaries. It keeps the full list in items and the rows on
 * screen in filteredItems, and both filter and submitList replace that subset and rebind every
 * row. onBindViewHolder fills each row from its model: the name, the optional transfer and message
 * texts, the review state, and a delivery-option label and icon. Depending on isSelectionMode, a
 * row shows either a delete icon or a click on the whole row. Clicks reach the caller through the
 * constructor lambdas.
 */
package app.beneficiary.list

import adddetails.model.BeneficiaryModel
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBeneficiaryBinding
import app.focus.setClickFunction
import app.forms.ActiveStatusClickListener
import app.forms.DateFieldViewHolder
import app.forms.EnabledStatusClickListener
import app.forms.ItemClickListener
import app.ui3.setGone
import app.ui3.setVisible
import app.ui3.underlineText
import java.util.Locale
import com.app.velvilix.R

class BeneficiariesAdapter(
    var items: ArrayList<BeneficiaryModel>,
    internal val onItemClicked: (BeneficiaryModel) -> Unit = {},
    private val onBeneficiarySelected: ((BeneficiaryModel) -> Unit),
    internal val onDeleteItemClicked: ((BeneficiaryModel) -> Unit) = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Read on each bind, so a change shows only on rows bound afterwards; nothing here calls
    // notify when it changes.
    var isSelectionMode: Boolean = false
    // Set by the list screen when it submits a non-empty list.
    var showEmpty: Boolean = false
    internal val selectionSet: HashSet<BeneficiaryModel> = HashSet()
    // Until filter or submitList runs, this is the same list object as items, not a copy.
    private var filteredItems: ArrayList<BeneficiaryModel> = items

    // Matches a case-insensitive substring of "first last"; for example, query "Ann" matches
    // firstName "Joanna", lastName "Lee", because "joanna lee" contains "ann".
    fun filter(query: String) {
        val q = query.lowercase(Locale.ENGLISH)
        filteredItems = if (q.isNotBlank()) {
            items.filter {
                "${it.firstName} ${it.lastName}".lowercase(Locale.ENGLISH).contains(q)
            } as ArrayList<BeneficiaryModel>
        } else {
            // A blank query such as "  " shows a copy of every item.
            ArrayList(items)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredItems.size

    // posit indexes filteredItems, so positions follow the filtered order, not items.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, posit: Int) {
        // The cast holds because onCreateViewHolder only creates DateFieldViewHolder.
        val viewHolder = holder as DateFieldViewHolder
        val dataModel = filteredItems[posit]
        // Both lambdas ignore their argument and always pass this row's dataModel.
        val onItemClick: (BeneficiaryModel) -> Unit = { onItemClicked(dataModel) }
        val onDeleteClick: (BeneficiaryModel) -> Unit = { onDeleteItemClicked(dataModel) }
        val isSelectionMode = isSelectionMode
        viewHolder.binding.apply {
            // Null names become empty, so a model with only lastName "Lee" shows " Lee".
            textViewName.text =
                "${dataModel.firstName ?: ""} ${dataModel.lastName ?: ""}"
            // takeIf makes an empty string hide the view, just as null does.
            val transfered = dataModel.transferredIn?.takeIf { it.isNotEmpty() }
            if (transfered != null) {
                textViewTransferredIn.text = transfered
                textViewTransferredIn.setVisible()
            } else textViewTransferredIn.setGone()

            if (dataModel.message?.isNotEmpty() == true) {
                textViewMessage.text = dataModel.message ?: ""
                textViewMessage.setVisible()
            } else textViewMessage.setGone()
            // Under review replaces any message set above with a fixed text, greys the name and
            // adds an info icon.
            val isUnderReview = dataModel.status == "UNDER_REVIEW"
            if (isUnderReview) {
                val context = root.context
                textViewMessage.setText(context.getString(R.string.under_review))
                textViewName.setTextColor(context.getColor(R.color.medium_gray))
                textViewMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.under_review_info, 0)
                textViewUnderReview.setText(context.getString(R.string.under_review_beneficiary_message))
                textViewUnderReview.setVisible()
            } else {
                // The name turns grey only when both tests hold; status "INACTIVE" with isEnabled
                // true stays black.
                val color =
                    if (dataModel.status != "ACTIVE" && !dataModel.isEnabled) R.color.medium_gray
                    else R.color.black_1
                textViewName.setTextColor(root.context.getColor(color))
                textViewUnderReview.setGone()
                // Clears the review icon that a recycled row may still carry.
                textViewMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            if (dataModel.requiredAdditionalDetails) textViewAdditionalDetails.setVisible()
            else textViewAdditionalDetails.setGone()

            val option = dataModel.deliveryOption.orEmpty().uppercase(Locale.ROOT)
            // True when the row is under review or not enabled; for example, ACTIVE with isEnabled
            // false gives grey icons.
            val isDisabled = (!isUnderReview && dataModel.isEnabled).not()

            // The first match wins in the order CASH, BANK, WALLET, UPI, so "BANK_CASH" shows cash
            // pickup. WALLET uses the same icon either way, and any other or empty option falls
            // back to cash with the ready icon.
            val (text, iconRes) = when {
                option.contains("CASH", true) -> R.string.cash_pickup to
                        if (isDisabled) R.drawable.ic_cash_dis else R.drawable.ic_cash_ready

                option.contains("BANK", true) -> R.string.bank_deposit to
                        if (isDisabled) R.drawable.ic_bank_grey else R.drawable.ic_bank_blue

                option.contains("WALLET", true) -> R.string.mobile_wallet to R.drawable.ic_wallet

                option.contains("UPI", true) -> R.string.upi_deposit to
                        if (isDisabled) R.drawable.ic_upi_grey else R.drawable.ic_upi_blue

                else -> R.string.cash_pickup to R.drawable.ic_cash_ready
            }

            textViewDeliveryOption.text = root.context.getString(text)
            imageViewDeliveryOption.setImageResource(iconRes)

            // Only enabled models make the delete icon visible. The container click listener is
            // cleared in this branch.
            if (isSelectionMode) {
                if (dataModel.isEnabled)
                    imageViewDelete.setVisible()
                else imageViewDelete.setGone()
                constraintLayoutBeneficiaryContainer.setOnClickListener(null)
                imageViewDelete.setClickFunction(
                    ActiveStatusClickListener(dataModel,
                        onActiveClick = onDeleteClick
                    )
                )
            } else {
                imageViewDelete.setGone()
                constraintLayoutBeneficiaryContainer.setClickFunction(
                    EnabledStatusClickListener(dataModel,
                        onActiveClick = onItemClick)
                )
            }
        }
        // Set on every bind, whether or not the view is visible.
        viewHolder.binding.textViewAdditionalDetails.underlineText()
        viewHolder.binding.textViewAdditionalDetails.setClickFunction(ItemClickListener(
            onClick = {
                onBeneficiarySelected(dataModel)
            }, dataModel))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the same layout.
        val inflater = ItemBeneficiaryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DateFieldViewHolder(inflater)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newItems: List<BeneficiaryModel>) {
        // Copies newItems, so later changes to the caller's list don't alter the rows until the
        // next submit.
        items = ArrayList(newItems)
        filteredItems = ArrayList(newItems)
        notifyDataSetChanged()
    }
}
