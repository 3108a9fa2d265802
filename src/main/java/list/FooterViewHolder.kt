/*
 * View holder for a footer row that keeps a list item binding.
 */
package list

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemBinding

class FooterViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(
    binding.root
)
