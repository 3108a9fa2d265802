/*
 * Holds a transaction row's binding, whose root becomes the row view.
 */
package app.lists

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemTransactionBinding

class TransactionViewHolder(val binding: ItemTransactionBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
