package app.calling.ui

import androidx.appcompat.widget.AppCompatTextView
import app.call.bridge.CallUtils
import app.util4.hideView
import app.util4.showView

/**
 * Works as a function that applies the same visibility rule as ResumeStateCollector, but at once
 * and without waiting for any lifecycle state.
 */
class ToggleViewVisibility(private val visible: Boolean, private val textView:AppCompatTextView):() -> Unit {
    override fun invoke() {
        // The view is shown only when this returns true and visible is false.
        val isGroupCall = CallUtils.isRemoteCallOnHold()

        if (isGroupCall && !visible) {
            textView.showView()
        } else {
            textView.hideView()
        }
    }

}
