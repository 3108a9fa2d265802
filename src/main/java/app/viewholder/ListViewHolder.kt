/*
 * Holds a ListItemBinding2, and its root view serves as the item view.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemBinding2

class ListViewHolder(val binding: ListItemBinding2) : RecyclerView.ViewHolder(binding.root)
