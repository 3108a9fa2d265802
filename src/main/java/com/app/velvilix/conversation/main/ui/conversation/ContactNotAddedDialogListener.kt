/*
 * Handles the buttons of a dialog: only the positive button acts, sending a group QR code link to
 * the given conversations, while every other button and dismissal does nothing.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.DialogManager
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.utils.LinksUtils

public  class ContactNotAddedDialogListener(private val fragment: ChannelFragment,
    private val conversationList: ArrayList<Conversation>
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        var baseUrl = fragment.preferenceManager.getAddToGroupQrBaseUrl()
        // Joins the base URL with the current conversation's group_link attribute, passing null
        // when no conversation is set.
        baseUrl = ChatUtils.buildQrCodeUrl(baseUrl, fragment.conversation?.getAttribute("group_link"))
        ChatUtils.sendLinkToConversations(baseUrl, fragment.linksUtils.get() as LinksUtils, conversationList)
    }

    override fun onNegativeButtonClicked() {

    }

    override fun onNeutralButtonClicked() {

    }

    override fun onDialogDismissed() {

    }
}
