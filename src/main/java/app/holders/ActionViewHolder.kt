/*
 * Holds a DualTextBinding and passes its root view to RecyclerView.ViewHolder, with nothing added.
 */
package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding2.DualTextBinding

class ActionViewHolder(val binding: DualTextBinding) : RecyclerView.ViewHolder(binding.root) {
}
