package app.calling.ui

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.withResumed
import app.call.bridge.CallUtils
import app.util4.hideView
import app.util4.showView
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects call-state Booleans and updates the text view's visibility to match each one.
 */
class ResumeStateCollector(private val fragment: Fragment, private val textView:AppCompatTextView):FlowCollector<Boolean>{

    /**
     * withResumed waits until the fragment is at least RESUMED, then runs the block. The view is
     * shown only when the remote call is on hold and value is false.
     */
    override suspend fun emit(value: Boolean) {

        fragment.lifecycle.withResumed {

            val isGroupCall = CallUtils.isRemoteCallOnHold()

            if (isGroupCall && !value) {
                textView.showView()
            } else {
                textView.hideView()
            }
        }
    }
}
