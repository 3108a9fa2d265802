/*
 * Shows a confirmation dialog whose message embeds the collected QR text, and hands the chosen
 * conversations to a GroupLinkDialogListener so that confirming sends the group link to them.
 */
package app.channelinfo.tasks

import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment
import java.util.ArrayList

/** Asks for confirmation before the group link is shared. */
class GroupLinkDialogLauncher(
    private val fragment: ChannelInfoFragment,
    private val qr: StringBuilder,
    private val invite: ArrayList<Conversation>,
) {
    fun show() {
        val fragment = fragment
        val dialog = fragment.dialogManager
        val fragment2 = fragment
        // qr is turned into a string here, so text appended after show() does not change the
        // message.
        dialog.showConfirmationDialog(
            fragment2.requireContext(),
            fragment2.getString(R.string.kv_connection_state_30),
            fragment2.resources.getString(R.string.bookmark_title_string_16, qr.toString()),
            fragment2.getString(R.string.eventlog_string_10),
            fragment.getString(R.string.app_creation_string_123),
            GroupLinkDialogListener(fragment, invite)
        )
    }
}
