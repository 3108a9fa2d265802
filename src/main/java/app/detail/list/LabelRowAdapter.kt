/*
 * Fills two-column rows from PaymentFields items, with the title on the left and the value on the
 * right passed through highlightCurrency. There is no per-field formatting. onCreateViewHolder
 * wraps each inflated row in an ActionViewHolder, and onBindViewHolder casts back to that type, so
 * the two must stay in step.
 */
package app.detail.list

import adddetails.model.PaymentFields
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DualTextBinding
import app.holders.ActionViewHolder
import app.ui3.highlightCurrency

/**
 * Same two-column layout as the other row adapters, bound to PaymentFields items and held in
 * ActionViewHolder.
 */
class LabelRowAdapter(
    diffCallback: DiffUtil.ItemCallback<PaymentFields>,
) : ListAdapter<PaymentFields, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PaymentFields>() {
            // Full equality decides identity, so an edited field makes DiffUtil replace the row
            // instead of rebinding it.
            override fun areItemsTheSame(
                oldItem: PaymentFields,
                newItem: PaymentFields,
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: PaymentFields,
                newItem: PaymentFields,
            ) =
                oldItem.fieldName == newItem.fieldName &&
                        oldItem.fieldTitle == newItem.fieldTitle &&
                        oldItem.fieldValue == newItem.fieldValue &&
                        oldItem.displayOrder == newItem.displayOrder
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val action =
            DualTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
            )
        // The holder type created here must match the cast in onBindViewHolder, or binding fails
        // with a ClassCastException.
        return ActionViewHolder(action)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        with(
            (holder as ActionViewHolder)
                .binding,
        ) {
            firstText.text = item.fieldTitle
            // Every value goes through highlightCurrency whatever its field name, because this
            // adapter checks no names.
            secondText.highlightCurrency(item.fieldValue)
        }
    }
}
