/*
 * Holds a RowBinding2, and its root view serves as the item view.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding2.RowBinding2

class RowViewHolder(val binding: RowBinding2) : RecyclerView.ViewHolder(binding.root)
