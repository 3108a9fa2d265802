/*
 * Renders ReferenceDetails items as two-column rows, pairing each title with its value formatted
 * by highlightCurrency. Rows live in ListViewHolder instances created in onCreateViewHolder and
 * cast back in onBindViewHolder. The submitted list is diffed with the given callback, typically
 * DIFF_CALLBACK.
 */
package app.detail.list

import adddetails.model.ReferenceDetails
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DualTextBinding
import app.holders.ListViewHolder
import app.ui3.highlightCurrency

class ValueRowAdapter(
    diffCallback: DiffUtil.ItemCallback<ReferenceDetails>,
) : ListAdapter<ReferenceDetails, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReferenceDetails>() {
            // Two items count as the same row only when they are equal as whole objects, so any
            // change leads to a remove-and-insert.
            override fun areItemsTheSame(
                oldItem: ReferenceDetails,
                newItem: ReferenceDetails,
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ReferenceDetails,
                newItem: ReferenceDetails,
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
        // The cast in onBindViewHolder expects a ListViewHolder, so the holder type created here
        // must not change on its own.
        return ListViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        with(
            (holder as ListViewHolder)
                .binding,
        ) {
            firstText.text = item.fieldTitle
            // The value is highlighted the same way for every row, since no field-name branching
            // exists here.
            secondText.highlightCurrency(item.fieldValue)
        }
    }
}
