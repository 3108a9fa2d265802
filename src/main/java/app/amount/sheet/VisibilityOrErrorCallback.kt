/*
 * Acts by mode: mode 0 sets a Boolean state to false, and any other mode shows or hides a view
 * holder's included layout.
 */
package app.amount.sheet

import androidx.compose.runtime.MutableState
import app.contactdetails.viewholder.ParticipantViewHolder
import app.util4.hideView
import app.util4.showView

class VisibilityOrErrorCallback(
    val target: Any,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            // The argument is ignored, so this clears the flag whether or not a Throwable is
            // passed.
            0 -> (target as MutableState<Boolean>).value = false

            else -> {
                if (it as Boolean) (target as ParticipantViewHolder).binding.includedLayout.root.showView() else (target as ParticipantViewHolder).binding.includedLayout.root.hideView()
            }
        }
    }
}
