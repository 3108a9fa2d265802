/*
 * Row holder that keeps the item binding and passes its root view to RecyclerView.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBinding

class ItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
