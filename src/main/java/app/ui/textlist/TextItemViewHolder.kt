/*
 * Shows one string by writing it into the subtitle text of the bound item layout.
 */
package app.ui.textlist

import app.binding.LayoutTextListItemBinding
import com.app.velvilix.base.BindingViewHolder

class TextItemViewHolder(
    val binding: LayoutTextListItemBinding
) : BindingViewHolder<String>(binding.root) {
    override fun bindItem(item: String) {
        binding.subtitleText.text = item
    }
}
