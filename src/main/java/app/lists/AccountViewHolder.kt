/*
 * Holds an account row's binding, whose root becomes the row view.
 */
package app.lists

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemAccountBinding

class AccountViewHolder(val binding: ItemAccountBinding) :
    RecyclerView.ViewHolder(binding.getRoot())
