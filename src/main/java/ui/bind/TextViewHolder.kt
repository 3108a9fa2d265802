/*
 * Binds any item to a single text view through toString().
 */
package ui.bind

import android.view.View
import app.ui.binding.SingleTextBinding2
import com.app.velvilix.base.BindingViewHolder

class TextViewHolder(view: View) : BindingViewHolder<Any>(view) {
    /**
     * This must be assigned before bindItem runs, or reading the lateinit property throws.
     */
    lateinit var binding: SingleTextBinding2
    override fun bindItem(item: Any) {
        item as? String
        binding.textView.text = item.toString()
    }
}
