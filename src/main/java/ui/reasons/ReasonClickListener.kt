package ui.reasons

import android.view.View
import app.binding2.ReasonItemBinding

class ReasonClickListener(
    private val onReasonClick: (String) -> Unit,
    private val reason: String,
    private val expandable: Boolean,
    private val binding: ReasonItemBinding,
) : (View) -> Unit {

    override fun invoke(view: View) {
        onReasonClick(reason)
        // The reason is reported first. Only expandable rows then toggle the input and swap the
        // arrow icon, choosing it from the visibility before the toggle.
        if (expandable) {
            if (binding.otherReasonInput.visibility == View.VISIBLE) {
                binding.arrow.setImageResource(2131232298)
            } else {
                binding.arrow.setImageResource(2131231683)
            }
            binding.otherReasonInput.visibility =
                if (binding.otherReasonInput.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
