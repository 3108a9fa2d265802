/*
 * Shows the text view only when CallUtils reports a remote hold, the call is not connected and the
 * given flag is false; in every other case it hides the view.
 */
package app.calling.video

import androidx.appcompat.widget.AppCompatTextView
import app.call.bridge.CallUtils
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.ui.calling.video.VideoCallFragment

class ToggleViewVisibility(
    private val fragment: VideoCallFragment,
    private val isRemoteOnHold: Boolean,
    private val view: AppCompatTextView
) : Function0<Unit> {
    override fun invoke() {
        val shouldShow = CallUtils.isRemoteCallOnHold() && !fragment.callViewModel.isConnected && !isRemoteOnHold
        if (shouldShow) {
            view.showView()
        } else {
            view.hideView()
        }
    }
}
