/*
 * Binds TransactionFields items into two-column rows. The title goes in the first cell, and the
 * value goes in the second, formatted according to the item's field name. ListAdapter diffs each
 * submitted list with the callback passed in, such as DIFF_CALLBACK, and getCreatedAt searches
 * whatever list is currently submitted.
 */
package app.detail.list

import adddetails.model.TransactionFields
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DualTextBinding
import app.holders.GridViewHolder
import app.ui3.highlightCurrency
import app.ui3.utcToDateString
import app.ui3.utcToLocalDateTime

/**
 * Two-column row adapter. The value cell is formatted by field name: `"created_at"` -> local
 * date+time via [utcToLocalDateTime], `"expected_delivery_date"` -> date-only via
 * [utcToDateString], everything else -> plain currency-highlighted text.
 */
class DateRowAdapter(
    diffCallback: DiffUtil.ItemCallback<TransactionFields>,
) : ListAdapter<TransactionFields, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Exposes the callback as a static field, so Java callers can pass
         * DateRowAdapter.DIFF_CALLBACK straight to the constructor.
         */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TransactionFields>() {
            // Rows match only when the items are fully equal, so any changed value makes DiffUtil
            // treat the row as removed and re-added rather than updated in place.
            override fun areItemsTheSame(
                oldItem: TransactionFields,
                newItem: TransactionFields,
            ) = oldItem == newItem

            // Runs only for pairs already accepted by areItemsTheSame and compares the four shown
            // or ordering fields.
            override fun areContentsTheSame(
                oldItem: TransactionFields,
                newItem: TransactionFields,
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
        return GridViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = getItem(position)
        with(
            (holder as GridViewHolder).binding,
        ) {
            val rawValue = item.fieldValue
            // Matching is exact and case-sensitive, so a field named "Created_At" takes the else
            // branch and shows as plain highlighted text.
            val createdAt = item.fieldName == "created_at"
            firstText.text = item.fieldTitle
            when {
                createdAt -> {
                    val context = root.context
                    secondText.text = utcToLocalDateTime(context, rawValue)
                }

                // A row named "expected_delivery_date" shows only the date part of its UTC value,
                // while "created_at" above also shows the local time.
                item.fieldName == "expected_delivery_date" -> secondText.text = utcToDateString(rawValue)
                else -> secondText.highlightCurrency(item.fieldValue)
            }
        }
    }

    /**
     * Returns the raw `created_at` value of the first matching row, or null when there is none.
     */
    fun getCreatedAt(): String? =
        currentList.firstOrNull { it.fieldName == "created_at" }?.fieldValue
}
