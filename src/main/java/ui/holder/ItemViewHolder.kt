/*
 * RecyclerView holder that keeps an ItemBinding2 and uses its root as the item view.
 */
package ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBinding2

internal class ItemViewHolder(
    val binding: ItemBinding2
) : RecyclerView.ViewHolder(binding.root)
