package app.calling.ui

import android.view.View
import app.pin.DialogHelper
import com.app.velvilix.ui.calling.audio.AudioCallFragment
import com.app.velvilix.conversation.main.calling.CallSession

/**
 * The options button of a ringing incoming audio call: offers the busy replies, behind the PIN
 * dialog when the conversation asks for one.
 */
class OptionsClickListener(private val fragment: AudioCallFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = fragment.callViewModel
        val session = presenter.currentCallSession ?: return
        if (session.callState != CallSession.CallState.NEW_CALL || presenter.callDirection != CallSession.Direction.INCOMING) return
        if (presenter.hasConversation()) {
            val activity = fragment.activity ?: return
            DialogHelper.showExtendedPrivacyDialog(activity, fragment.childFragmentManager, PinDialogCallback(fragment))
        } else {
            fragment.showBusyCallOptions()
        }
    }
}
