/*
 * Dialog button listener whose positive button opens the fragment's invite link; dismissal and the
 * negative and neutral buttons do nothing.
 */
package app.channelinfo.tasks

import app.call.bridge.DialogManager
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

class CloseFragmentDialogListener(
    private val fragment: ChannelInfoFragment,
) : DialogManager.DialogButtonListener {
    override fun onDialogDismissed() = Unit

    override fun onNegativeButtonClicked() = Unit

    override fun onNeutralButtonClicked() = Unit

    override fun onPositiveButtonClicked() {
        fragment.openInviteLink()
    }
}
