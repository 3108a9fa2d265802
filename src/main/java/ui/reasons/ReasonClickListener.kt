/*
 * Function-typed click handler that always reports its reason first, then, only when expandable,
 * toggles the reason input and its arrow.
 */
package ui.reasons

import android.view.View
import app.binding2.ReasonItemBinding
import com.app.velvilix.R

class ReasonClickListener(
    private val onReasonClick: (String) -> Unit,
    private val reason: String,
    private val expandable: Boolean,
    private val binding: ReasonItemBinding,
) : (View) -> Unit {

    override fun invoke(view: View) {
        onReasonClick(reason)
        // The arrow follows the old visibility: a visible input gets the down arrow and hides,
        // while a gone or invisible one gets the up arrow and shows.
        if (expandable) {
            if (binding.otherReasonInput.visibility == View.VISIBLE) {
                binding.arrow.setImageResource(R.drawable.ic_reason_arrow_down)
            } else {
                binding.arrow.setImageResource(R.drawable.ic_reason_arrow_up)
            }
            binding.otherReasonInput.visibility =
                if (binding.otherReasonInput.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
