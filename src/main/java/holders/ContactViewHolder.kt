/*
 * RecyclerView holder that keeps a list-item binding and uses its root as the item view.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListItemBinding

class ContactViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
