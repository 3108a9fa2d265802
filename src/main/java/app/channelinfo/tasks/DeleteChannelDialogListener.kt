package app.channelinfo.tasks

import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.utils.deleteChannel
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/** Deletes the channel once the dialog is confirmed and the connection check passes. */
class DeleteChannelDialogListener(
    private val fragment: ChannelInfoFragment,
) : DialogManager.DialogCheckListener {
    /**
     * Nothing happens when the connectivity check fails; the dialog is not reopened.
     */
    override fun onPositiveButtonClicked(removeFromServer: Boolean) {
        if (fragment.isNetworkAvailable()) {
            deleteChannel(fragment.conversation, fragment, removeFromServer)
        }
    }

    /**
     * The array variant is ignored, so only the single-flag callback deletes.
     */
    override fun onPositiveButtonClicked(removeFromServer: BooleanArray) = Unit
}
