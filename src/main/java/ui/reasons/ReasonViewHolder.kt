package ui.reasons

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReasonItemBinding
import app.focus.setClickFunction

/**
 * binding is public so callers can reach the row's views directly.
 */
class ReasonViewHolder(val binding: ReasonItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private var otherTextWatcher: OtherTextWatcher? = null

    /**
     * Shows the reason and reports a tap on it; the last reason of the list is the free-text one,
     * whose tap opens the input and whose text is reported as it is typed.
     */
    fun bind(reason: String, onReasonClick: (String) -> Any?, onOtherTextChanged: (String) -> Any?) {
        binding.reasonText.text = reason
        val expandable = bindingAdapterPosition == (bindingAdapter?.itemCount ?: 0) - 1
        binding.root.setClickFunction(ReasonClickListener({ onReasonClick(it) }, reason, expandable, binding))
        otherTextWatcher?.let { binding.otherReasonInput.removeTextChangedListener(it) }
        otherTextWatcher = null
        if (expandable) {
            otherTextWatcher = OtherTextWatcher({ onOtherTextChanged(it) }, binding)
            binding.otherReasonInput.addTextChangedListener(otherTextWatcher)
        }
    }
}
