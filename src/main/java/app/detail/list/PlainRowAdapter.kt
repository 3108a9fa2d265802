/*
 * Shows BeneficiariesFields items as two-column rows: the title in the first cell and the value,
 * passed through highlightCurrency, in the second. Each inflated row is held in a
 * BindingViewHolder, which onBindViewHolder casts back to. Diffing follows the callback passed in,
 * normally DIFF_CALLBACK.
 */
package app.detail.list

import adddetails.model.BeneficiariesFields
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DualTextBinding
import app.holders.BindingViewHolder
import app.ui3.highlightCurrency

class PlainRowAdapter(
    diffCallback: DiffUtil.ItemCallback<BeneficiariesFields>,
) : ListAdapter<BeneficiariesFields, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BeneficiariesFields>() {
            // Identity is plain equality, so a beneficiary row whose value changes counts as a
            // different item to DiffUtil.
            override fun areItemsTheSame(
                oldItem: BeneficiariesFields,
                newItem: BeneficiariesFields,
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: BeneficiariesFields,
                newItem: BeneficiariesFields,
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
        val binding =
            DualTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
            )
        // onBindViewHolder relies on this exact holder type through its cast.
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        with(
            (holder as BindingViewHolder)
                .binding,
        ) {
            firstText.text = item.fieldTitle
            // No field name is checked here, so every value gets the same currency highlighting.
            secondText.highlightCurrency(item.fieldValue)
        }
    }
}
