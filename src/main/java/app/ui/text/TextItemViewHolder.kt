/*
 * Shows each string item unchanged as the text of the binding's textView.
 */
package app.ui.text

import app.ui.binding.TextLayoutBinding
import com.app.velvilix.base.BindingViewHolder

class TextItemViewHolder(val binding: TextLayoutBinding) :
    BindingViewHolder<String>(binding.root) {
    override fun bindItem(item: String) {
        binding.textView.text = item
    }
}
