/*
 * Wraps a DualTextBinding, using its root as the RecyclerView item view; there is no other
 * behaviour.
 */
package app.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding2.DualTextBinding

class BindingViewHolder(val binding: DualTextBinding) : RecyclerView.ViewHolder(binding.root) {

}
