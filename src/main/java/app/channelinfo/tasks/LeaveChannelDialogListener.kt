/*
 * Dialog listener that acts only on the positive button, and only while isNetworkAvailable()
 * returns true; otherwise the click is ignored.
 */
package app.channelinfo.tasks

import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.utils.leaveChannel
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/** Leaves the channel once the dialog is confirmed and the connection check passes. */
class LeaveChannelDialogListener(
    private val fragment: ChannelInfoFragment,
) : DialogManager.DialogButtonListener {
    override fun onDialogDismissed() = Unit

    override fun onNegativeButtonClicked() = Unit

    override fun onNeutralButtonClicked() = Unit

    override fun onPositiveButtonClicked() {
        if (fragment.isNetworkAvailable()) {
            // fragment.conversation may be null here and is passed to leaveChannel without a
            // check.
            leaveChannel(fragment.conversation, "none", fragment)
        }
    }
}
