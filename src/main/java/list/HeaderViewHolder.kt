/*
 * View holder for a header row that keeps a list item binding.
 */
package list

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemBinding

class HeaderViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(
    binding.root
)
