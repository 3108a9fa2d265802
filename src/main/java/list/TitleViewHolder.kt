/*
 * View holder for a title row that keeps a list item binding.
 */
package list

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemBinding

class TitleViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(
    binding.root
)
