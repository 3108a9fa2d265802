/*
 * Holds a filter chip's ItemFilterBinding for TransactionFilter to bind.
 */
package app.lists

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemFilterBinding

class FilterViewHolder(val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root)
