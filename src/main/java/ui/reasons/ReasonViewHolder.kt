package ui.reasons

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReasonItemBinding

/**
 * binding is public so callers can reach the row's views directly.
 */
class ReasonViewHolder(val binding: ReasonItemBinding) : RecyclerView.ViewHolder(binding.root)
