/*
 * Dialog listener whose positive button builds a URL from the preference base URL and the
 * conversation's "group_link" attribute, then passes it with the invite list to
 * sendLinkToConversations.
 */
package app.channelinfo.tasks

import app.call.bridge.ChatUtils2
import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment
import java.util.ArrayList

class GroupLinkDialogListener(
    private val fragment: ChannelInfoFragment,
    private val invite: ArrayList<Conversation>,
) : DialogManager.DialogButtonListener {
    override fun onDialogDismissed() = Unit

    override fun onNegativeButtonClicked() = Unit

    override fun onNeutralButtonClicked() = Unit

    override fun onPositiveButtonClicked() {
        // The attribute is null when the fragment has no conversation, and buildQrCodeUrl receives
        // it unchecked.
        val url = ChatUtils2.buildQrCodeUrl(
            fragment.preferenceManager.getAddToGroupQrBaseUrl(),
            fragment.conversation?.getAttribute("group_link")
        )
        ChatUtils2.sendLinkToConversations(url, fragment.linksUtils, invite)
    }
}
