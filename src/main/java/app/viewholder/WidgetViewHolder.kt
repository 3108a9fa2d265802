/*
 * Holds a WidgetBinding, and its root view serves as the item view.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.binding2.WidgetBinding

class WidgetViewHolder(val binding: WidgetBinding) : RecyclerView.ViewHolder(binding.root)
